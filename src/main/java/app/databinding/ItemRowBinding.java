/*
 * Binds a row built from one of two layouts. Each has a ConstraintLayout and two TextViews, and
 * its third view is a TextView in one and an AppCompatImageView in the other. Each constructor
 * records its variant number and stores that third view in the shared view field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {

    // Which of the two layouts this binding was created for
    public final int variant;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Typed as View because it holds a TextView when variant is 1 and an AppCompatImageView when
     * variant is 0.
     */
    @NonNull
    public final View view;

    public ItemRowBinding(@NonNull ConstraintLayout layout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView textView) {
        this.variant = 1;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.view = textView;
    }

    @NonNull
    public ConstraintLayout getLayout() {
        return layout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Both variants return layout, and default falls through to the same case, so any variant
        // value yields the same root.
        switch (variant) {
            default:
            case 1:
                return layout;
        }
    }

    public ItemRowBinding(@NonNull ConstraintLayout layout, @NonNull AppCompatImageView icon, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.variant = 0;
        this.layout = layout;
        this.view = icon;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
