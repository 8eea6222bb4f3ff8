package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the welcome screen (act_welcome).
 */
public final class ActWelcomeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Button btnStart;

    private ActWelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull Button btnStart) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnStart = btnStart;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWelcomeBinding bind(@NonNull View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        Button btnStart = rootView.findViewById(R.id.btnStart);
        return new ActWelcomeBinding((LinearLayout) rootView, tvTitle, btnStart);
    }
}
