package wearos.smart.watch.bt.sync.notifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.theme.ThemeCategoryLayout;
import wearos.smart.watch.bt.sync.notifier.R;

/**
 * Views of the notification theme screen (act_noti_theme).
 */
public final class ActNotiThemeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarLayout actionBar;

    @NonNull
    public final LinearLayout llWarning;

    @NonNull
    public final ThemeCategoryLayout categorySimple;

    @NonNull
    public final ThemeCategoryLayout categoryGradient;

    @NonNull
    public final ThemeCategoryLayout categoryColorful;

    private ActNotiThemeBinding(@NonNull LinearLayout rootView, @NonNull ActionBarLayout actionBar, @NonNull LinearLayout llWarning, @NonNull ThemeCategoryLayout categorySimple, @NonNull ThemeCategoryLayout categoryGradient, @NonNull ThemeCategoryLayout categoryColorful) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.llWarning = llWarning;
        this.categorySimple = categorySimple;
        this.categoryGradient = categoryGradient;
        this.categoryColorful = categoryColorful;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNotiThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNotiThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_noti_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNotiThemeBinding bind(@NonNull View rootView) {
        ActionBarLayout actionBar = rootView.findViewById(R.id.actionBar);
        LinearLayout llWarning = rootView.findViewById(R.id.llWarning);
        ThemeCategoryLayout categorySimple = rootView.findViewById(R.id.categorySimple);
        ThemeCategoryLayout categoryGradient = rootView.findViewById(R.id.categoryGradient);
        ThemeCategoryLayout categoryColorful = rootView.findViewById(R.id.categoryColorful);
        return new ActNotiThemeBinding((LinearLayout) rootView, actionBar, llWarning, categorySimple, categoryGradient, categoryColorful);
    }
}
