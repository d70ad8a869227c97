/*
 * Keeps a horizontal row of text tabs in step with a ViewPager. setViewPager rebuilds the tabs
 * from the adapter and registers pageListener. When a page is selected, the listener recolours the
 * tabs and scrolls the chosen one to the centre. A tab click only sets the pager's current item
 * and leaves the rest to that listener. selectedPosition is shared between setSelectedPosition and
 * onDraw, which paints the underline under that tab.
 */
package com.lornevik.bll.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lornevik.bll.R;

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle.
 * The selected tab is drawn in bll_main_color with a line under it; a tab click selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int NORMAL_TEXT_COLOR = 0xFF999999;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * May point past the last tab; getChildAt then returns null and onDraw draws no line.
     */
    private int selectedPosition = 0;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
            scrollToTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab row to the full width when the tabs together are narrower than the
        // strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this the underline would never be
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedColor = ContextCompat.getColor(context, R.color.bll_main_color);
        indicatorPaint.setColor(selectedColor);
        // Pixel sizes are worked out once here, e.g. dp(2) on a density-3 screen is 6 px.
        indicatorHeight = dp(2);
        tabPadding = dp(12);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager's page changes. Call it
     * again after the pager gets a new adapter.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its page changes no longer move this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter no tabs are built and the strip stays empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // With no tabs, the old selection is kept instead of the pager's current item.
        setSelectedPosition(count > 0 ? pager.getCurrentItem() : selectedPosition);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per tab, so each click selects that tab's own page.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** Marks the tab at position as selected. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : NORMAL_TEXT_COLOR);
            tab.setSelected(i == position);
        }
        // Redraws so onDraw moves the underline to the new tab.
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab, e.g. a 200 px tab at left 500 in a 600 px strip scrolls to 500 -
            // (600 - 200) / 2 = 300; smoothScrollTo clamps targets beyond either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(selectedPosition);
        if (tab != null) {
            int bottom = getHeight();
            // The line spans the tab minus its side padding, so it sits under the text, and is
            // indicatorHeight tall at the bottom edge.
            canvas.drawRect(tab.getLeft() + tabPadding, bottom - indicatorHeight, tab.getRight() - tabPadding, bottom,
                    indicatorPaint);
        }
    }
}
