package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout;
import smartwatch.bt.sync.notifier.wearos.uikit.common.RotatingImageView;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the device search screen (act_devices_search_result).
 */
public final class DevicesSearchResultBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarLayout actionBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvBoundGroup;

    @NonNull
    public final FrameLayout boundListParent;

    @NonNull
    public final RecyclerView boundList;

    @NonNull
    public final RecyclerView unBoundList;

    @NonNull
    public final ViewBinding empty;

    @NonNull
    public final RotatingImageView ivLoading;

    @NonNull
    public final ImageView btnRefresh;

    @NonNull
    public final LinearLayout llHelp;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final View bottomMargin;

    @NonNull
    public final FrameLayout bottomLayout;

    @NonNull
    public final FrameLayout bigBanner;

    private DevicesSearchResultBinding(@NonNull LinearLayout rootView, @NonNull ActionBarLayout actionBar, @NonNull NestedScrollView scrollView, @NonNull TextView tvBoundGroup, @NonNull FrameLayout boundListParent, @NonNull RecyclerView boundList, @NonNull RecyclerView unBoundList, @NonNull ViewBinding empty, @NonNull RotatingImageView ivLoading, @NonNull ImageView btnRefresh, @NonNull LinearLayout llHelp, @NonNull TextView tvHelp, @NonNull View bottomMargin, @NonNull FrameLayout bottomLayout, @NonNull FrameLayout bigBanner) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.scrollView = scrollView;
        this.tvBoundGroup = tvBoundGroup;
        this.boundListParent = boundListParent;
        this.boundList = boundList;
        this.unBoundList = unBoundList;
        this.empty = empty;
        this.ivLoading = ivLoading;
        this.btnRefresh = btnRefresh;
        this.llHelp = llHelp;
        this.tvHelp = tvHelp;
        this.bottomMargin = bottomMargin;
        this.bottomLayout = bottomLayout;
        this.bigBanner = bigBanner;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevicesSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DevicesSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_devices_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The empty-state block, bound as its own small binding. */
    @NonNull
    private static ViewBinding emptyBinding(@NonNull View emptyRoot) {
        return () -> emptyRoot;
    }

    @NonNull
    public static DevicesSearchResultBinding bind(@NonNull View rootView) {
        ActionBarLayout actionBar = rootView.findViewById(R.id.actionBar);
        NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
        TextView tvBoundGroup = rootView.findViewById(R.id.tvBoundGroup);
        FrameLayout boundListParent = rootView.findViewById(R.id.boundListParent);
        RecyclerView boundList = rootView.findViewById(R.id.boundList);
        RecyclerView unBoundList = rootView.findViewById(R.id.unBoundList);
        ViewBinding empty = emptyBinding(rootView.findViewById(R.id.empty));
        RotatingImageView ivLoading = rootView.findViewById(R.id.ivLoading);
        ImageView btnRefresh = rootView.findViewById(R.id.btnRefresh);
        LinearLayout llHelp = rootView.findViewById(R.id.llHelp);
        TextView tvHelp = rootView.findViewById(R.id.tvHelp);
        View bottomMargin = rootView.findViewById(R.id.bottomMargin);
        FrameLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
        FrameLayout bigBanner = rootView.findViewById(R.id.bigBanner);
        return new DevicesSearchResultBinding((LinearLayout) rootView, actionBar, scrollView, tvBoundGroup, boundListParent, boundList, unBoundList, empty, ivLoading, btnRefresh, llHelp, tvHelp, bottomMargin, bottomLayout, bigBanner);
    }
}
