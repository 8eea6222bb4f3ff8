package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapBuyLoading;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapStartLoading;
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout;

/**
 * Binding of the debug entry screen (act_test_entry).
 */
public final class ActTestEntryBinding implements ViewBinding {

    @NonNull
    public final SafeAreaLayout root;

    @NonNull
    public final ActionBarLayout actionBarLayout;

    @NonNull
    public final IapBuyLoading buyLoading;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final IapStartLoading startLoading;

    @NonNull
    public final FrameLayout topCover;

    @NonNull
    public final TextView tvLog;

    public ActTestEntryBinding(@NonNull SafeAreaLayout root, @NonNull ActionBarLayout actionBarLayout,
            @NonNull IapBuyLoading buyLoading, @NonNull RecyclerView list,
            @NonNull IapStartLoading startLoading, @NonNull FrameLayout topCover,
            @NonNull TextView tvLog) {
        this.root = root;
        this.actionBarLayout = actionBarLayout;
        this.buyLoading = buyLoading;
        this.list = list;
        this.startLoading = startLoading;
        this.topCover = topCover;
        this.tvLog = tvLog;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
