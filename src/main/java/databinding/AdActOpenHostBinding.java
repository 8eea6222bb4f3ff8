package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

/** Binding of ad_act_open_host: the full-screen page shown while the app-open ad loads. */
public final class AdActOpenHostBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    public AdActOpenHostBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @NonNull
    public static AdActOpenHostBinding inflate(@NonNull LayoutInflater inflater) {
        return new AdActOpenHostBinding((FrameLayout) inflater.inflate(R.layout.ad_act_open_host, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
