package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.LocationPermissionCheckList;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView;

/** Binding of dlg_ask_permissions, the permission guide sheet. */
public final class PermissionDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final AppCompatTextView btnAction;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final AppCompatImageView ivWarning;

    @NonNull
    public final LocationPermissionCheckList permissionList;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SuperHybridVideoView videoViewMain;

    public PermissionDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull Space bottomSpace,
            @NonNull AppCompatTextView btnAction, @NonNull ImageView ivMain, @NonNull AppCompatImageView ivWarning,
            @NonNull LocationPermissionCheckList permissionList, @NonNull TextView tvAction, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle, @NonNull SuperHybridVideoView videoViewMain) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.btnAction = btnAction;
        this.ivMain = ivMain;
        this.ivWarning = ivWarning;
        this.permissionList = permissionList;
        this.tvAction = tvAction;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.videoViewMain = videoViewMain;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
