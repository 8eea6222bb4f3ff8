/*
 * Pairs a FrameLayout root with a second FrameLayout. The constructor stores both references as
 * given, and getRoot returns the root so the whole tree can be shown or attached.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PairFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout secondFrame;

    public PairFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout secondFrame) {
        this.rootView = rootView;
        this.secondFrame = secondFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
