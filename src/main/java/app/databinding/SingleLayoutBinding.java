package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the root ConstraintLayout.
 */
public final class SingleLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public SingleLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
