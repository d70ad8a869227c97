/*
 * Builds one clickable TextView per mark in setMarks and places them in a wrapping flow. onMeasure
 * and onLayout walk the children with the same rule, so the measured height matches the rows that
 * are laid out. The layout-params overrides make every child carry MarginLayoutParams, which both
 * passes cast to. A click reports the mark's index to whichever listener is set at that moment.
 */
package com.lornevik.vod.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ScreenUtils;

import java.util.List;

/**
 * Lays out text marks left to right, wrapping to a new row when a mark does not fit.
 */
public class AutoTextLayout extends ViewGroup {

    public interface OnMarkClickListener {
        void onMarkClick(int index);
    }

    /**
     * Read when a mark is clicked, not when marks are built, so it may be set before or after
     * setMarks; null makes clicks do nothing.
     */
    public OnMarkClickListener markClickListener;

    public AutoTextLayout(Context context) {
        super(context);
    }

    public AutoTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarkClickListener(OnMarkClickListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    /**
     * One TextView per mark: text size in sp, paddings and margins in dp.
     */
    public void setMarks(List<String> marks, Context context, int textSize,
                         int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                         int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // Old marks are dropped first, so each call replaces the whole set; an empty list leaves
        // the layout empty.
        removeAllViews();
        for (int i = 0; i < marks.size(); i++) {
            // The index is copied into a final local so each click handler reports its own
            // position.
            final int index = i;
            TextView textView = new TextView(context);
            textView.setText(marks.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setSingleLine(true);
            textView.setPadding(ScreenUtils.dp2px(context, paddingLeft), ScreenUtils.dp2px(context, paddingTop),
                    ScreenUtils.dp2px(context, paddingRight), ScreenUtils.dp2px(context, paddingBottom));
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dp2px(context, marginLeft), ScreenUtils.dp2px(context, marginTop),
                    ScreenUtils.dp2px(context, marginRight), ScreenUtils.dp2px(context, marginBottom));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markClickListener != null) markClickListener.onMarkClick(index);
                }
            });
            addView(textView, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row room is the given width minus horizontal padding, the same space
        // measureChildWithMargins offers each child.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A mark starts a new row only if it would overflow and the row already holds
            // something. With maxWidth 300 and marks 120, 120 and 100 wide, the third mark sees
            // 240 + 100 > 300 and wraps. A single mark wider than 300 still sits alone on its row
            // instead of leaving an empty one.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is added here, since the loop adds a row's height only when the next row
        // starts.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the spec size; height follows the rows within the spec's limits.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrapping test as onMeasure, here against the laid-out width, so the rows
        // match when both widths agree.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Margins only offset the child's box; its size is the measured size without them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
