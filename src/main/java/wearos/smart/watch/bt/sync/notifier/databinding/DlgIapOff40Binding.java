package wearos.smart.watch.bt.sync.notifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.TimeCountDownView;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the offer dialog (dlg_iap_off_40): the intro card (container0) and the offer card (container1).
 */
public final class DlgIapOff40Binding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container0;

    @NonNull
    public final LottieAnimationView lottie0;

    @NonNull
    public final TextView tvStillThink;

    @NonNull
    public final TextView tvHaveAGift;

    @NonNull
    public final TextView tvNewComer;

    @NonNull
    public final TextView tvSpecialOffer;

    @NonNull
    public final TextView tvOff;

    @NonNull
    public final TextView tvPercentSyb;

    @NonNull
    public final TextView tvOffSyb;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TimeCountDownView timeCountDownView;

    @NonNull
    public final ConstraintLayout clOffCard;

    @NonNull
    public final TextView tvOffTitle;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvNowPrice;

    @NonNull
    public final TextView tvSKUTip;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvSubscription;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvTerms;

    private DlgIapOff40Binding(@NonNull View root) {
        this.rootView = (FrameLayout) root;
        this.container0 = root.findViewById(R.id.container0);
        this.lottie0 = root.findViewById(R.id.lottie0);
        this.tvStillThink = root.findViewById(R.id.tvStillThink);
        this.tvHaveAGift = root.findViewById(R.id.tvHaveAGift);
        this.tvNewComer = root.findViewById(R.id.tvNewComer);
        this.tvSpecialOffer = root.findViewById(R.id.tvSpecialOffer);
        this.tvOff = root.findViewById(R.id.tvOff);
        this.tvPercentSyb = root.findViewById(R.id.tvPercentSyb);
        this.tvOffSyb = root.findViewById(R.id.tvOffSyb);
        this.container1 = root.findViewById(R.id.container1);
        this.ivClose = root.findViewById(R.id.ivClose);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.timeCountDownView = root.findViewById(R.id.timeCountDownView);
        this.clOffCard = root.findViewById(R.id.clOffCard);
        this.tvOffTitle = root.findViewById(R.id.tvOffTitle);
        this.tvOriginalPrice = root.findViewById(R.id.tvOriginalPrice);
        this.tvNowPrice = root.findViewById(R.id.tvNowPrice);
        this.tvSKUTip = root.findViewById(R.id.tvSKUTip);
        this.llBottom = root.findViewById(R.id.llBottom);
        this.tvSubscription = root.findViewById(R.id.tvSubscription);
        this.tvPolicy = root.findViewById(R.id.tvPolicy);
        this.tvTerms = root.findViewById(R.id.tvTerms);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgIapOff40Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_iap_off_40, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DlgIapOff40Binding(root);
    }
}
