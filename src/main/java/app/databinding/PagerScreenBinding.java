/*
 * Holds references to a screen rooted in a LinearLayoutCompat. The screen has five FrameLayouts, a
 * tab title, a content frame, a ViewPager2 with a CustomIndicatorView, a
 * LocationPermissionCheckList, two texts and a SuperHybridVideoView. The views are passed in whole
 * through the constructor, which only stores them, and getRoot returns the LinearLayoutCompat.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.CustomIndicatorView;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.LocationPermissionCheckList;
import smartwatch.bt.sync.notifier.wearos.appclient.ui.widget.SuperHybridVideoView;

import androidx.viewbinding.ViewBinding;

public final class PagerScreenBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Five FrameLayouts of one type, told apart only by constructor position, so callers must pass
     * them in the declared order.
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
    public final AppCompatTextView tabTitle;
    /**
     * Same type as the five numbered frames but kept separate. It is the eighth constructor
     * argument, right after tabTitle, so mixing it up with a numbered frame would still compile.
     */
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * pager and pageIndicator are stored independently; nothing in this binding links the
     * indicator to the pager.
     */
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final CustomIndicatorView pageIndicator;
    @NonNull
    public final LocationPermissionCheckList permissionList;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final SuperHybridVideoView videoView;

    /**
     * Takes the views in field order, fourteen in all counting the root. They are stored as given,
     * with no lookup or check.
     */
    public PagerScreenBinding(@NonNull LinearLayoutCompat root, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
                              @NonNull FrameLayout thirdFrame, @NonNull FrameLayout fourthFrame, @NonNull FrameLayout fifthFrame,
                              @NonNull AppCompatTextView tabTitle, @NonNull FrameLayout contentFrame, @NonNull ViewPager2 pager,
                              @NonNull CustomIndicatorView pageIndicator, @NonNull LocationPermissionCheckList permissionList,
                              @NonNull TextView firstText, @NonNull TextView secondText, @NonNull SuperHybridVideoView videoView) {
        this.root = root;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.fifthFrame = fifthFrame;
        this.tabTitle = tabTitle;
        this.contentFrame = contentFrame;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
        this.permissionList = permissionList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
