package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Binding of the ad debug screen (act_test_ad): its two number inputs.
 */
public final class ActivityTestAdBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText countInput;

    public ActivityTestAdBinding(@NonNull LinearLayout root, @NonNull EditText editText,
            @NonNull EditText countInput) {
        this.root = root;
        this.editText = editText;
        this.countInput = countInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTestAdBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.act_test_ad, null, false);
        return new ActivityTestAdBinding((LinearLayout) root,
                (EditText) root.findViewById(R.id.editText),
                (EditText) root.findViewById(R.id.countInput));
    }
}
