package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** Binding of dlg_sys_notify_permissions: the allow button and the secondary action. */
public final class DialogSysNotifyPermissionsBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnAction;

    @NonNull
    public final TextView tvAction;

    public DialogSysNotifyPermissionsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView btnAction,
            @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.tvAction = tvAction;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
