package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.wearclient.component.lazyscale.LazyScaleColumn;
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.CurvedTimeTextView;
import smartwatch.bt.sync.notifier.wearos.wearclient.component.timeview.NormalTimeTextView;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the watch's message list (act_msg_v1_list).
 */
public final class MsgV1ListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LazyScaleColumn listView;

    @NonNull
    public final TextView tvClearAll;

    @NonNull
    public final View emptyView;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final NormalTimeTextView tvTime1;

    @NonNull
    public final CurvedTimeTextView tvTime2;

    private MsgV1ListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        listView = rootView.findViewById(R.id.listView);
        tvClearAll = rootView.findViewById(R.id.tvClearAll);
        emptyView = rootView.findViewById(R.id.emptyView);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        ivClose = rootView.findViewById(R.id.ivClose);
        tvTime1 = rootView.findViewById(R.id.tvTime1);
        tvTime2 = rootView.findViewById(R.id.tvTime2);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgV1ListBinding inflate(@NonNull LayoutInflater inflater) {
        return new MsgV1ListBinding((FrameLayout) inflater.inflate(R.layout.act_msg_v1_list, null, false));
    }
}
