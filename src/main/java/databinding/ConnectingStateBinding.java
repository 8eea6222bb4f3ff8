package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.sku.ConnectIAPCardView;
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeLinearLayout;

/**
 * Views of the connecting screen (act_connecting_state), found by ConnectingStateActivity.
 */
public final class ConnectingStateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LottieAnimationView adLoadingView;

    @NonNull
    public final FrameLayout blockA;

    @NonNull
    public final FrameLayout blockB;

    @NonNull
    public final FrameLayout blockD;

    @NonNull
    public final FrameLayout blockE;

    @NonNull
    public final FrameLayout blockE2;

    @NonNull
    public final AppCompatTextView btnDown;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final FrameLayout flBottomCard;

    @NonNull
    public final FrameLayout flTopAction;

    @NonNull
    public final ConnectIAPCardView iapCard;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ImageView ivFail;

    @NonNull
    public final ShapeLinearLayout llHelp;

    @NonNull
    public final LinearLayoutCompat llTitleBlock;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final SmallBannerLayout smallBanner;

    @NonNull
    public final TextView tvTipMain;

    @NonNull
    public final TextView tvTipSub;

    @NonNull
    public final SuperHybridVideoView videoView;

    public ConnectingStateBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout adContainer,
            @NonNull LottieAnimationView adLoadingView,
            @NonNull FrameLayout blockA,
            @NonNull FrameLayout blockB,
            @NonNull FrameLayout blockD,
            @NonNull FrameLayout blockE,
            @NonNull FrameLayout blockE2,
            @NonNull AppCompatTextView btnDown,
            @NonNull LinearLayoutCompat container,
            @NonNull FrameLayout flBottomCard,
            @NonNull FrameLayout flTopAction,
            @NonNull ConnectIAPCardView iapCard,
            @NonNull AppCompatImageView ivClose,
            @NonNull ImageView ivFail,
            @NonNull ShapeLinearLayout llHelp,
            @NonNull LinearLayoutCompat llTitleBlock,
            @NonNull LinearProgressIndicator progressBar,
            @NonNull SmallBannerLayout smallBanner,
            @NonNull TextView tvTipMain,
            @NonNull TextView tvTipSub,
            @NonNull SuperHybridVideoView videoView) {
        this.root = root;
        this.adContainer = adContainer;
        this.adLoadingView = adLoadingView;
        this.blockA = blockA;
        this.blockB = blockB;
        this.blockD = blockD;
        this.blockE = blockE;
        this.blockE2 = blockE2;
        this.btnDown = btnDown;
        this.container = container;
        this.flBottomCard = flBottomCard;
        this.flTopAction = flTopAction;
        this.iapCard = iapCard;
        this.ivClose = ivClose;
        this.ivFail = ivFail;
        this.llHelp = llHelp;
        this.llTitleBlock = llTitleBlock;
        this.progressBar = progressBar;
        this.smallBanner = smallBanner;
        this.tvTipMain = tvTipMain;
        this.tvTipSub = tvTipSub;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
