package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.uikit.common.AutoUppercaseTextView;

/**
 * Views of the countdown (view_time_count_down): minutes, seconds and hundredths with their units, found by
 * TimeCountDownView.
 */
public final class ViewTimeCountDownBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView dot1;

    @NonNull
    public final AppCompatImageView dot2;

    @NonNull
    public final AppCompatImageView lineCs;

    @NonNull
    public final AppCompatImageView lineMin;

    @NonNull
    public final AppCompatImageView lineSec;

    @NonNull
    public final TextView tvCs;

    @NonNull
    public final TextView tvMin;

    @NonNull
    public final TextView tvSec;

    @NonNull
    public final AutoUppercaseTextView unitCs;

    @NonNull
    public final AutoUppercaseTextView unitMin;

    @NonNull
    public final AutoUppercaseTextView unitSec;

    public ViewTimeCountDownBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView dot1, @NonNull AppCompatImageView dot2, @NonNull AppCompatImageView lineCs, @NonNull AppCompatImageView lineMin, @NonNull AppCompatImageView lineSec, @NonNull TextView tvCs, @NonNull TextView tvMin, @NonNull TextView tvSec, @NonNull AutoUppercaseTextView unitCs, @NonNull AutoUppercaseTextView unitMin, @NonNull AutoUppercaseTextView unitSec) {
        this.rootView = rootView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.lineCs = lineCs;
        this.lineMin = lineMin;
        this.lineSec = lineSec;
        this.tvCs = tvCs;
        this.tvMin = tvMin;
        this.tvSec = tvSec;
        this.unitCs = unitCs;
        this.unitMin = unitMin;
        this.unitSec = unitSec;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
