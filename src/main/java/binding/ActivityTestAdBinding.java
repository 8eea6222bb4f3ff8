package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Binding of the ad debug screen (act_test_ad): its two number inputs, their save buttons and the action list.
 */
public final class ActivityTestAdBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText countInput;

    @NonNull
    public final Button saveNumber;

    @NonNull
    public final Button saveCount;

    @NonNull
    public final RecyclerView list;

    public ActivityTestAdBinding(@NonNull LinearLayout root, @NonNull EditText editText,
            @NonNull EditText countInput, @NonNull Button saveNumber, @NonNull Button saveCount,
            @NonNull RecyclerView list) {
        this.root = root;
        this.editText = editText;
        this.countInput = countInput;
        this.saveNumber = saveNumber;
        this.saveCount = saveCount;
        this.list = list;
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
                (EditText) root.findViewById(R.id.countInput),
                (Button) root.findViewById(R.id.saveNumber),
                (Button) root.findViewById(R.id.saveCount),
                (RecyclerView) root.findViewById(R.id.list));
    }
}
