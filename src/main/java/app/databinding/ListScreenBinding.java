/*
 * Wraps the views of a ConstraintLayout screen that holds an edit field, an image, two
 * RecyclerViews, a NestedScrollView, a ShapeTextView, title and subtitle texts and two divider
 * views. bind looks each child up by id under the given root and hands them to the constructor in
 * a fixed order. The constructor only stores them, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import smartwatch.bt.sync.notifier.wearos.uikit.shape.ShapeTextView;

import androidx.viewbinding.ViewBinding;

import wearos.smart.watch.bt.sync.notifier.R;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView topRecyclerView;
    @NonNull
    public final RecyclerView bottomRecyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ShapeTextView shapeTextView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Parameter order must match the order in which bind passes the looked-up views. Several
     * parameters share a type, such as the two RecyclerViews and the two dividers, and swapped
     * arguments would still compile.
     */
    public ListScreenBinding(@NonNull ConstraintLayout root, @NonNull AppCompatEditText editText, @NonNull AppCompatImageView imageView,
                             @NonNull RecyclerView topRecyclerView, @NonNull RecyclerView bottomRecyclerView, @NonNull NestedScrollView scrollView,
                             @NonNull ShapeTextView shapeTextView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                             @NonNull View topDivider, @NonNull View bottomDivider) {
        this.root = root;
        this.editText = editText;
        this.imageView = imageView;
        this.topRecyclerView = topRecyclerView;
        this.bottomRecyclerView = bottomRecyclerView;
        this.scrollView = scrollView;
        this.shapeTextView = shapeTextView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Binds the views of act_feedback. */
    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // rootView must be the layout's ConstraintLayout root, or the cast throws
        // ClassCastException. Each findViewById searches rootView and its descendants, and its
        // result is cast to the type of the parameter it fills, so an id bound to a view of
        // another type throws ClassCastException here.
        return new ListScreenBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.editText), rootView.findViewById(R.id.imageView),
                rootView.findViewById(R.id.topRecyclerView), rootView.findViewById(R.id.bottomRecyclerView),
                rootView.findViewById(R.id.scrollView), rootView.findViewById(R.id.shapeTextView),
                rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.subtitleText),
                rootView.findViewById(R.id.topDivider), rootView.findViewById(R.id.bottomDivider));
    }
}
