package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout;
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the notification manager screen (act_notification_mgr).
 */
public final class NotificationMgrBinding implements ViewBinding {

    @NonNull
    private final SafeAreaLayout rootView;

    @NonNull
    public final SafeAreaLayout rootLayout;

    @NonNull
    public final ActionBarLayout actionBar;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout llGoPro;

    @NonNull
    public final TextView tvGoPro;

    @NonNull
    public final RecyclerView skeletonList;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmallBannerLayout smallBanner;

    private NotificationMgrBinding(@NonNull SafeAreaLayout rootView, @NonNull SafeAreaLayout rootLayout, @NonNull ActionBarLayout actionBar, @NonNull EditText etSearch, @NonNull LinearLayout llGoPro, @NonNull TextView tvGoPro, @NonNull RecyclerView skeletonList, @NonNull RecyclerView recyclerView, @NonNull SmallBannerLayout smallBanner) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.actionBar = actionBar;
        this.etSearch = etSearch;
        this.llGoPro = llGoPro;
        this.tvGoPro = tvGoPro;
        this.skeletonList = skeletonList;
        this.recyclerView = recyclerView;
        this.smallBanner = smallBanner;
    }

    @NonNull
    @Override
    public SafeAreaLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationMgrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationMgrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_notification_mgr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationMgrBinding bind(@NonNull View rootView) {
        SafeAreaLayout rootLayout = (SafeAreaLayout) rootView;
        ActionBarLayout actionBar = rootView.findViewById(R.id.actionBar);
        EditText etSearch = rootView.findViewById(R.id.etSearch);
        LinearLayout llGoPro = rootView.findViewById(R.id.llGoPro);
        TextView tvGoPro = rootView.findViewById(R.id.tvGoPro);
        RecyclerView skeletonList = rootView.findViewById(R.id.skeletonList);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        SmallBannerLayout smallBanner = rootView.findViewById(R.id.smallBanner);
        return new NotificationMgrBinding((SafeAreaLayout) rootView, rootLayout, actionBar, etSearch, llGoPro, tvGoPro, skeletonList, recyclerView, smallBanner);
    }
}
