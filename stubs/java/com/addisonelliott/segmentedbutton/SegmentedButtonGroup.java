// Stand-in for the segmented control of the SegmentedButton library
// (com.addisonelliott.segmentedbutton), which no registry serves: a horizontal row whose child
// views are the segments. Tapping a child selects it. Only the members this app calls.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private int position = 0;
    private OnPositionChangedListener listener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        mark(child, indexOfChild(child) == position);
        child.setOnClickListener(v -> select(indexOfChild(v)));
    }

    /**
     * The listener is told only when the position changes.
     */
    private void select(int newPosition) {
        if (newPosition == position) return;
        position = newPosition;
        for (int i = 0; i < getChildCount(); i++) mark(getChildAt(i), i == position);
        if (listener != null) listener.onPositionChanged(position);
    }

    /** The selected segment is shown whole, the others faded. */
    private static void mark(View segment, boolean selected) {
        segment.setSelected(selected);
        segment.setAlpha(selected ? 1f : 0.5f);
    }

    public int getPosition() {
        return position;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }
}
