package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.wearclient.component.lazyscale.LazyScaleColumn;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the watch's list of one app's messages (act_msg_v2_list).
 */
public final class ActivityBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LazyScaleColumn listView;

    @NonNull
    public final TextView tvClearAll;

    private ActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        listView = rootView.findViewById(R.id.listView);
        tvClearAll = rootView.findViewById(R.id.tvClearAll);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityBinding((FrameLayout) inflater.inflate(R.layout.act_msg_v2_list, null, false));
    }
}
