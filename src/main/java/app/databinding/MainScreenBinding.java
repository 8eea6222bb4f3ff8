/*
 * Builds the home screen binding from the act_main layout. inflate creates the layout with no
 * parent, and bind looks up twenty-eight child views by id under its FrameLayout root, passing
 * them to the constructor in a fixed order. The children include project widgets such as
 * RippleConnect, ConnectStateLayout, CurtainGuideLayout, RotatingImageView and
 * SuperHybridVideoView, alongside plain frames, icons, texts, dividers and an edit field. Each
 * binding holds references into one inflated tree only. getRoot gives back the FrameLayout to
 * place on screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.ConnectStateLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CurtainGuideLayout;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.RippleConnect;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView;
import smartwatch.bt.sync.notifier.wearos.uikit.common.RotatingImageView;
import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import wearos.smart.watch.bt.sync.notifier.R;

public final class MainScreenBinding implements ViewBinding {

    /**
     * The inflated act_main root. bind casts whatever view it receives to FrameLayout, so the
     * layout's top element has to be one.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RippleConnect rippleConnect;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final ConnectStateLayout connectStateLayout;
    @NonNull
    public final AppCompatEditText inputEdit;
    /**
     * Five FrameLayouts found by the ids firstFrame to fifthFrame. They share a type, so only
     * their position in the constructor and in bind keeps them apart.
     */
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final FrameLayout thirdFrame;
    @NonNull
    public final FrameLayout fourthFrame;
    @NonNull
    public final FrameLayout fifthFrame;
    @NonNull
    public final CurtainGuideLayout curtainGuideLayout;
    /**
     * Seven AppCompatImageView icons, with the RotatingImageView placed between the second and
     * third in both the field list and the constructor. bind supplies them in that same order.
     */
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final RotatingImageView rotatingIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatImageView fourthIcon;
    @NonNull
    public final AppCompatImageView fifthIcon;
    @NonNull
    public final AppCompatImageView sixthIcon;
    @NonNull
    public final AppCompatImageView seventhIcon;
    @NonNull
    public final LinearLayoutCompat buttonBar;
    @NonNull
    public final ShapeTextView actionText;
    /**
     * Typed as plain View, so any view class placed under these ids in the layout can be bound
     * here.
     */
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SuperHybridVideoView videoView;

    /**
     * Only stores the references. With twenty-nine parameters, many sharing a type, the argument
     * order in bind must follow this list exactly, or views land in the wrong fields without a
     * compile error.
     */
    public MainScreenBinding(@NonNull FrameLayout root, @NonNull RippleConnect rippleConnect, @NonNull AppCompatImageView logoImage,
                             @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout, @NonNull ConnectStateLayout connectStateLayout,
                             @NonNull AppCompatEditText inputEdit, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
                             @NonNull FrameLayout thirdFrame, @NonNull FrameLayout fourthFrame, @NonNull FrameLayout fifthFrame,
                             @NonNull CurtainGuideLayout curtainGuideLayout, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
                             @NonNull RotatingImageView rotatingIcon, @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fourthIcon,
                             @NonNull AppCompatImageView fifthIcon, @NonNull AppCompatImageView sixthIcon, @NonNull AppCompatImageView seventhIcon,
                             @NonNull LinearLayoutCompat buttonBar, @NonNull ShapeTextView actionText, @NonNull View firstDivider,
                             @NonNull View secondDivider, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
                             @NonNull ImageView imageView, @NonNull SuperHybridVideoView videoView) {
        this.root = root;
        this.rippleConnect = rippleConnect;
        this.logoImage = logoImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.connectStateLayout = connectStateLayout;
        this.inputEdit = inputEdit;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.fifthFrame = fifthFrame;
        this.curtainGuideLayout = curtainGuideLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.rotatingIcon = rotatingIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.buttonBar = buttonBar;
        this.actionText = actionText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.imageView = imageView;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the home screen's layout (act_main). */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false returns the layout's own root, so inflate can pass it
        // straight to bind. The root is not attached anywhere; the caller has to place getRoot()
        // on screen itself.
        return bind(inflater.inflate(R.layout.act_main, null, false));
    }

    /**
     * Looks up each id under root and its descendants. Each result is cast to the type of the
     * parameter it fills, so an id bound to a view of the wrong type throws ClassCastException
     * while the arguments are built.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View root) {
        return new MainScreenBinding((FrameLayout) root,
                root.findViewById(R.id.rippleConnect),
                root.findViewById(R.id.logoImage),
                root.findViewById(R.id.firstLayout),
                root.findViewById(R.id.secondLayout),
                root.findViewById(R.id.connectStateLayout),
                root.findViewById(R.id.inputEdit),
                root.findViewById(R.id.firstFrame),
                root.findViewById(R.id.secondFrame),
                root.findViewById(R.id.thirdFrame),
                root.findViewById(R.id.fourthFrame),
                root.findViewById(R.id.fifthFrame),
                root.findViewById(R.id.curtainGuideLayout),
                root.findViewById(R.id.firstIcon),
                root.findViewById(R.id.secondIcon),
                root.findViewById(R.id.rotatingIcon),
                root.findViewById(R.id.thirdIcon),
                root.findViewById(R.id.fourthIcon),
                root.findViewById(R.id.fifthIcon),
                root.findViewById(R.id.sixthIcon),
                root.findViewById(R.id.seventhIcon),
                root.findViewById(R.id.buttonBar),
                root.findViewById(R.id.actionText),
                root.findViewById(R.id.firstDivider),
                root.findViewById(R.id.secondDivider),
                root.findViewById(R.id.titleTextView),
                root.findViewById(R.id.subtitleTextView),
                root.findViewById(R.id.imageView),
                root.findViewById(R.id.videoView));
    }
}
