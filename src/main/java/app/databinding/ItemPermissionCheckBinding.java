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

/** Binding of item_permission_check: icon, title and check mark of one permission. */
public final class ItemPermissionCheckBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivCheck;

    public ItemPermissionCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle,
            @NonNull ImageView ivCheck) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.ivCheck = ivCheck;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPermissionCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_permission_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPermissionCheckBinding((LinearLayout) root, root.findViewById(R.id.ivIcon),
                root.findViewById(R.id.tvTitle), root.findViewById(R.id.ivCheck));
    }
}
