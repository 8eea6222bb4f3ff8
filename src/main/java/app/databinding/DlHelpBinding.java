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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CustomIndicatorView;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView;
import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of dl_help, the step-by-step help sheet. */
public final class DlHelpBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMain;
    @NonNull
    public final SuperHybridVideoView videoView;
    @NonNull
    public final View alphaCover;
    @NonNull
    public final ViewPager2 guideBanner;
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final CustomIndicatorView indicator;
    @NonNull
    public final LinearLayout llReplay;
    @NonNull
    public final ImageView ivReplay;
    @NonNull
    public final TextView tvReplay;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final TextView tvStillTrouble;

    public DlHelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivMain,
            @NonNull SuperHybridVideoView videoView, @NonNull View alphaCover, @NonNull ViewPager2 guideBanner,
            @NonNull TextView tvIndex, @NonNull TextView tvTitle, @NonNull CustomIndicatorView indicator,
            @NonNull LinearLayout llReplay, @NonNull ImageView ivReplay, @NonNull TextView tvReplay,
            @NonNull TextView btnNext, @NonNull TextView tvStillTrouble) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivMain = ivMain;
        this.videoView = videoView;
        this.alphaCover = alphaCover;
        this.guideBanner = guideBanner;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
        this.indicator = indicator;
        this.llReplay = llReplay;
        this.ivReplay = ivReplay;
        this.tvReplay = tvReplay;
        this.btnNext = btnNext;
        this.tvStillTrouble = tvStillTrouble;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DlHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dl_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DlHelpBinding((FrameLayout) root, root.findViewById(R.id.ivClose), root.findViewById(R.id.ivMain),
                root.findViewById(R.id.videoView), root.findViewById(R.id.alphaCover), root.findViewById(R.id.guideBanner),
                root.findViewById(R.id.tvIndex), root.findViewById(R.id.tvTitle), root.findViewById(R.id.indicator),
                root.findViewById(R.id.llReplay), root.findViewById(R.id.ivReplay), root.findViewById(R.id.tvReplay),
                root.findViewById(R.id.btnNext), root.findViewById(R.id.tvStillTrouble));
    }
}
