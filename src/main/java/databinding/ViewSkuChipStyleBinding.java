package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the chip-style plan (view_sku_chip_style), found by SKUChipStyleLayout.
 */
public final class ViewSkuChipStyleBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancelAnyTime;

    @NonNull
    public final TextView tvEnable;

    @NonNull
    public final TextView tvNoPay;

    @NonNull
    public final TextView tvPriceMonthDes;

    @NonNull
    public final TextView tvPriceYearDes;

    public ViewSkuChipStyleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancelAnyTime,
            @NonNull TextView tvEnable, @NonNull TextView tvNoPay, @NonNull TextView tvPriceMonthDes,
            @NonNull TextView tvPriceYearDes) {
        this.rootView = rootView;
        this.tvCancelAnyTime = tvCancelAnyTime;
        this.tvEnable = tvEnable;
        this.tvNoPay = tvNoPay;
        this.tvPriceMonthDes = tvPriceMonthDes;
        this.tvPriceYearDes = tvPriceYearDes;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
