package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ActionBarLayout;
import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of act_help_index: the action bar over the list of help items. */
public final class ActivityHelpIndexBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarLayout actionBar;

    @NonNull
    public final RecyclerView rvList;

    private ActivityHelpIndexBinding(@NonNull LinearLayout rootView, @NonNull ActionBarLayout actionBar,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.act_help_index, null, false));
    }

    @NonNull
    public static ActivityHelpIndexBinding bind(@NonNull View rootView) {
        int id = R.id.actionBar;
        ActionBarLayout actionBar = rootView.findViewById(id);
        if (actionBar != null) {
            id = R.id.rvList;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList != null) {
                return new ActivityHelpIndexBinding((LinearLayout) rootView, actionBar, rvList);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
