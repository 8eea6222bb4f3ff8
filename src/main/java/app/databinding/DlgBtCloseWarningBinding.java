package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of dlg_bt_close_warning: the "later" and "turn off" buttons. */
public final class DlgBtCloseWarningBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnLater;

    @NonNull
    public final TextView btnOff;

    public DlgBtCloseWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLater, @NonNull TextView btnOff) {
        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnOff = btnOff;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgBtCloseWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_bt_close_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView btnLater = root.findViewById(R.id.btnLater);
        TextView btnOff = root.findViewById(R.id.btnOff);
        if (btnLater == null || btnOff == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(btnLater == null ? R.id.btnLater : R.id.btnOff));
        }
        return new DlgBtCloseWarningBinding((LinearLayout) root, btnLater, btnOff);
    }
}
