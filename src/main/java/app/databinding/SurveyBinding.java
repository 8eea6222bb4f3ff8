package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeLinearLayout;

/** Binding of dlg_survey: close icon, the list of options and the submit button. */
public final class SurveyBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ShapeLinearLayout llList;

    @NonNull
    public final TextView tvAction;

    public SurveyBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull ShapeLinearLayout llList, @NonNull TextView tvAction) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llList = llList;
        this.tvAction = tvAction;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
