package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of dlg_low_memory_notice: the action button and the free/required space text. */
public final class LowMemoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvSpace;

    public LowMemoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAction, @NonNull TextView tvSpace) {
        this.rootView = rootView;
        this.tvAction = tvAction;
        this.tvSpace = tvSpace;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
