/*
 * Makes the constraint layout's reported height only grow across measure passes, while the width
 * follows each pass.
 */
package com.android.ratelib.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MaxHeightConstraintLayout extends ConstraintLayout {
    /**
     * Starts at 0, so the first pass reports its own height; passes measuring 300 then 200 both
     * report 300.
     */
    public int maxMeasuredHeight;

    public MaxHeightConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /* Keeps the largest height measured so far, so the layout never shrinks. */
    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.maxMeasuredHeight = Math.max(this.maxMeasuredHeight, getMeasuredHeight());
        setMeasuredDimension(getMeasuredWidth(), this.maxMeasuredHeight);
    }
}
