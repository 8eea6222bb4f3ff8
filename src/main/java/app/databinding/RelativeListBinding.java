/*
 * Couples a RelativeLayout root with the RecyclerView it contains. The constructor stores both,
 * and getRoot returns the RelativeLayout. Nothing here sets an adapter or layout manager on
 * recyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RelativeListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public RelativeListBinding(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView) {
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return relativeLayout;
    }
}
