package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of dlg_language_picker: close icon, language list and OK button. */
public final class SettingsPageState implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView tvOK;

    public SettingsPageState(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivClose,
                             @NonNull RecyclerView list, @NonNull TextView tvOK) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.list = list;
        this.tvOK = tvOK;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
