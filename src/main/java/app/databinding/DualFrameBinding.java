/*
 * Inflates the act_splash layout, looks up its flContainer FrameLayout and wraps the root and that
 * child in one binding. inflate always inflates without attaching. It adds the root to parent only
 * when asked, then passes the root to bind, which checks the child exists before building the
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

public final class DualFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout secondFrame;

    public DualFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout secondFrame) {
        this.rootView = rootView;
        this.secondFrame = secondFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DualFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, inflate returns the layout's own root rather than parent, which is
        // the view bind needs. When attachToParent is true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.act_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualFrameBinding bind(@NonNull View rootView) {
        FrameLayout secondFrame = rootView.findViewById(R.id.flContainer);
        // A missing flContainer fails here with its full resource name in the message, so no
        // binding is ever built with a null child.
        if (secondFrame == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.flContainer));
        }
        // The root passed in must itself be a FrameLayout, or this cast throws ClassCastException.
        return new DualFrameBinding((FrameLayout) rootView, secondFrame);
    }
}
