package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SmallBannerLayout;
import smartwatch.bt.sync.notifier.wearos.uikit.common.SafeAreaLayout;
import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of act_settings: the action bar over the settings list, and the banner slot. */
public final class ActivitySettingsBinding implements ViewBinding {

    @NonNull
    private final SafeAreaLayout rootView;

    @NonNull
    public final SafeAreaLayout safeArea;

    @NonNull
    public final ActionBarLayout actionBar;

    @NonNull
    public final RecyclerView settingList;

    @NonNull
    public final SmallBannerLayout smallBanner;

    private ActivitySettingsBinding(@NonNull SafeAreaLayout rootView, @NonNull ActionBarLayout actionBar,
            @NonNull RecyclerView settingList, @NonNull SmallBannerLayout smallBanner) {
        this.rootView = rootView;
        this.safeArea = rootView;
        this.actionBar = actionBar;
        this.settingList = settingList;
        this.smallBanner = smallBanner;
    }

    @NonNull
    @Override
    public SafeAreaLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.act_settings, null, false));
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id = R.id.actionBar;
        ActionBarLayout actionBar = rootView.findViewById(id);
        if (actionBar != null) {
            id = R.id.settingList;
            RecyclerView settingList = rootView.findViewById(id);
            if (settingList != null) {
                id = R.id.smallBanner;
                SmallBannerLayout smallBanner = rootView.findViewById(id);
                if (smallBanner != null) {
                    return new ActivitySettingsBinding((SafeAreaLayout) rootView, actionBar, settingList, smallBanner);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
