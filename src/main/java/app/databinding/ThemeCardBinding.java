package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a theme preview card (view_theme_card): the card and its two labels.
 */
public final class ThemeCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout cardView;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvDesc;

    public ThemeCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cardView,
                            @NonNull TextView tvAppName, @NonNull TextView tvDesc) {
        this.root = root;
        this.cardView = cardView;
        this.tvAppName = tvAppName;
        this.tvDesc = tvDesc;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
