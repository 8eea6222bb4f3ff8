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

/** Binding of dlg_text_introduction: the space above the sheet, close icon, content text and action button. */
public final class DlgTextIntroductionBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View topSpace;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvAction;

    public DlgTextIntroductionBinding(@NonNull LinearLayout rootView, @NonNull View topSpace, @NonNull ImageView ivClose,
            @NonNull TextView tvContent, @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.topSpace = topSpace;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.tvAction = tvAction;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgTextIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_text_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.topSpace, R.id.ivClose, R.id.tvContent, R.id.tvAction};
        for (int id : ids) {
            if (root.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        return new DlgTextIntroductionBinding((LinearLayout) root, root.findViewById(R.id.topSpace),
                root.findViewById(R.id.ivClose), root.findViewById(R.id.tvContent), root.findViewById(R.id.tvAction));
    }
}
