package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of dlg_bottom_style: image, title, positive button and close button. */
public final class DlgBottomStyleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvClose;

    public DlgBottomStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle,
            @NonNull TextView tvPositive, @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvPositive = tvPositive;
        this.tvClose = tvClose;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgBottomStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_bottom_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DlgBottomStyleBinding((LinearLayout) root, root.findViewById(R.id.ivImage),
                root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvPositive), root.findViewById(R.id.tvClose));
    }
}
