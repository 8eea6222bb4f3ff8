package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the debug input sheet (dlg_test_input): the input field and its OK button.
 */
public final class TestInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final TextView tvOK;

    public TestInputBinding(@NonNull ConstraintLayout root, @NonNull AppCompatEditText etInput,
            @NonNull TextView tvOK) {
        this.root = root;
        this.etInput = etInput;
        this.tvOK = tvOK;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
