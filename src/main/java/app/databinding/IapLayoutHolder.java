package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.IapBuyLoading;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.sku.SKUChipStyleLayout;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the purchase screen (act_iap): the plan's price, the monthly/yearly chip, Subscribe (textView), the
 * terms links, and the overlays shown while the plans load (loadingContainer, contentLayout) and while a purchase
 * goes on (iapBuyLoading).
 */
public final class IapLayoutHolder implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final SKUChipStyleLayout skuChip;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final View toolbarBackground;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final IapBuyLoading iapBuyLoading;

    private IapLayoutHolder(@NonNull View root) {
        this.rootView = (FrameLayout) root;
        this.scrollView = root.findViewById(R.id.scrollView);
        this.headerImage = root.findViewById(R.id.headerImage);
        this.priceText = root.findViewById(R.id.priceText);
        this.skuChip = root.findViewById(R.id.skuChip);
        this.textView = root.findViewById(R.id.textView);
        this.linkText = root.findViewById(R.id.linkText);
        this.toolbarBackground = root.findViewById(R.id.toolbarBackground);
        this.loadingContainer = root.findViewById(R.id.loadingContainer);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.iapBuyLoading = root.findViewById(R.id.iapBuyLoading);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IapLayoutHolder inflate(@NonNull LayoutInflater inflater) {
        return new IapLayoutHolder(inflater.inflate(R.layout.act_iap, null, false));
    }
}
