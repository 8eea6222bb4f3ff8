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

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.PermissionCheckItemView;
import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of dlg_keep_alive_guide: close icon, picture, texts, the two permission items and the action button. */
public final class KeepAliveGuideBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final PermissionCheckItemView permissionProtected;

    @NonNull
    public final PermissionCheckItemView permissionAutoStart;

    @NonNull
    public final TextView tvAction;

    public KeepAliveGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivTitle,
            @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull PermissionCheckItemView permissionProtected,
            @NonNull PermissionCheckItemView permissionAutoStart, @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.permissionProtected = permissionProtected;
        this.permissionAutoStart = permissionAutoStart;
        this.tvAction = tvAction;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KeepAliveGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_keep_alive_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new KeepAliveGuideBinding((LinearLayout) root, root.findViewById(R.id.ivClose),
                root.findViewById(R.id.ivTitle), root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvSubTitle),
                root.findViewById(R.id.permissionProtected), root.findViewById(R.id.permissionAutoStart),
                root.findViewById(R.id.tvAction));
    }
}
