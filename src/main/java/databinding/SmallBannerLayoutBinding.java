package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of small_banner_layout (a merge layout): the ad container and the loading animation over it. */
public final class SmallBannerLayoutBinding implements ViewBinding {

    @NonNull
    public final ViewGroup root;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    public SmallBannerLayoutBinding(@NonNull ViewGroup root, @NonNull FrameLayout adContainer,
            @NonNull LottieAnimationView loadingAnimation) {
        this.root = root;
        this.adContainer = adContainer;
        this.loadingAnimation = loadingAnimation;
    }

    @NonNull
    public static SmallBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.small_banner_layout, parent);
        return new SmallBannerLayoutBinding(parent, parent.findViewById(R.id.adContainer),
                parent.findViewById(R.id.loadingAnimation));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
