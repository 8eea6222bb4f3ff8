package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the language picker screen (act_language_picker).
 */
public final class ActLanguagePickerBinding implements ViewBinding {

    @NonNull
    private final SafeAreaLayout rootView;

    @NonNull
    public final SafeAreaLayout safeAreaLayout;

    @NonNull
    public final RecyclerView lanList;

    @NonNull
    public final LinearLayout llPop;

    @NonNull
    public final TextView tvPop;

    @NonNull
    public final FrameLayout flSelect;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final FrameLayout flBottom;

    @NonNull
    public final FrameLayout flBottomCard;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LottieAnimationView adLoadingView;

    @NonNull
    public final FrameLayout flBannerContainerWrapper;

    @NonNull
    public final LinearLayout llBannerContainer;

    @NonNull
    public final LottieAnimationView bannerLoadingView;

    private ActLanguagePickerBinding(@NonNull SafeAreaLayout rootView, @NonNull SafeAreaLayout safeAreaLayout, @NonNull RecyclerView lanList, @NonNull LinearLayout llPop, @NonNull TextView tvPop, @NonNull FrameLayout flSelect, @NonNull ImageView ivSelect, @NonNull FrameLayout flBottom, @NonNull FrameLayout flBottomCard, @NonNull FrameLayout adContainer, @NonNull LottieAnimationView adLoadingView, @NonNull FrameLayout flBannerContainerWrapper, @NonNull LinearLayout llBannerContainer, @NonNull LottieAnimationView bannerLoadingView) {
        this.rootView = rootView;
        this.safeAreaLayout = safeAreaLayout;
        this.lanList = lanList;
        this.llPop = llPop;
        this.tvPop = tvPop;
        this.flSelect = flSelect;
        this.ivSelect = ivSelect;
        this.flBottom = flBottom;
        this.flBottomCard = flBottomCard;
        this.adContainer = adContainer;
        this.adLoadingView = adLoadingView;
        this.flBannerContainerWrapper = flBannerContainerWrapper;
        this.llBannerContainer = llBannerContainer;
        this.bannerLoadingView = bannerLoadingView;
    }

    @NonNull
    @Override
    public SafeAreaLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLanguagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_language_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLanguagePickerBinding bind(@NonNull View rootView) {
        SafeAreaLayout safeAreaLayout = (SafeAreaLayout) rootView;
        RecyclerView lanList = rootView.findViewById(R.id.lanList);
        LinearLayout llPop = rootView.findViewById(R.id.llPop);
        TextView tvPop = rootView.findViewById(R.id.tvPop);
        FrameLayout flSelect = rootView.findViewById(R.id.flSelect);
        ImageView ivSelect = rootView.findViewById(R.id.ivSelect);
        FrameLayout flBottom = rootView.findViewById(R.id.flBottom);
        FrameLayout flBottomCard = rootView.findViewById(R.id.flBottomCard);
        FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
        LottieAnimationView adLoadingView = rootView.findViewById(R.id.adLoadingView);
        FrameLayout flBannerContainerWrapper = rootView.findViewById(R.id.flBannerContainerWrapper);
        LinearLayout llBannerContainer = rootView.findViewById(R.id.llBannerContainer);
        LottieAnimationView bannerLoadingView = rootView.findViewById(R.id.bannerLoadingView);
        return new ActLanguagePickerBinding((SafeAreaLayout) rootView, safeAreaLayout, lanList, llPop, tvPop, flSelect, ivSelect, flBottom, flBottomCard, adContainer, adLoadingView, flBannerContainerWrapper, llBannerContainer, bannerLoadingView);
    }
}
