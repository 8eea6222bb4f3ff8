/*
 * Wraps the act_network_disable layout as a lone ConstraintLayout root, with no references kept to
 * any child views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

public final class SingleLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public SingleLayoutBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and attach false returns the layout's own root. The cast
        // requires that root to be a ConstraintLayout, or it throws ClassCastException.
        return new SingleLayoutBinding((ConstraintLayout) inflater.inflate(R.layout.act_network_disable, null, false));
    }
}
