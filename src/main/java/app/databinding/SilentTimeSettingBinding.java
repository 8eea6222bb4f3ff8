package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.FixedTimeView;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.NumberPickerView;
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeConstraintLayout;
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeTextView;

/** Binding of dlg_silent_time_setting (looked up by SilentTimeDialog): From/Till tabs, hour and minute wheels, Off/On. */
public final class SilentTimeSettingBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ShapeTextView btnOff;
    @NonNull
    public final ShapeTextView btnOn;
    @NonNull
    public final ShapeConstraintLayout clForm;
    @NonNull
    public final ShapeConstraintLayout clTill;
    @NonNull
    public final NumberPickerView listHour;
    @NonNull
    public final NumberPickerView listMin;
    @NonNull
    public final FixedTimeView tvFrom;
    @NonNull
    public final FixedTimeView tvTill;

    public SilentTimeSettingBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView btnOff,
            @NonNull ShapeTextView btnOn, @NonNull ShapeConstraintLayout clForm, @NonNull ShapeConstraintLayout clTill,
            @NonNull NumberPickerView listHour, @NonNull NumberPickerView listMin, @NonNull FixedTimeView tvFrom,
            @NonNull FixedTimeView tvTill) {
        this.rootView = rootView;
        this.btnOff = btnOff;
        this.btnOn = btnOn;
        this.clForm = clForm;
        this.clTill = clTill;
        this.listHour = listHour;
        this.listMin = listMin;
        this.tvFrom = tvFrom;
        this.tvTill = tvTill;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
