/*
 * A horizontally scrolling row of text tabs tied to a ViewPager. setViewPager rebuilds one tab per
 * title and makes a tap jump straight to that page. It also listens for page changes to restyle
 * the tabs and scroll the selected one into place. updateTabs gives the current tab the larger
 * size and red colour, and the rest the normal size and dark grey.
 */
package com.priravan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的文字标签栏
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Single child of the scroll view; a tab's child index equals its page index.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private float selectedTextSize = 15f;
    private float normalTextSize = 14f;
    /**
     * Pixels added to the selected tab's left edge when scrolling to it; zero by default.
     */
    private int scrollOffset;
    /**
     * Index of the highlighted tab, kept in step with the pager's selected page.
     */
    private int currentTab;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sizes are in sp and take effect on the existing tabs at once.
     */
    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        updateTabs();
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager, String[] titles) {
        viewPager = pager;
        // Clears old tabs so a second call replaces them rather than adding to them.
        tabsContainer.removeAllViews();
        // 12 dp in pixels on each side; at density 3 that is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps without animation; the page listener then restyles the tabs and
                    // scrolls.
                    viewPager.setCurrentItem(position, false);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Example: a tab whose left edge is at 400 px, with an offset of -100, scrolls
                    // to 300.
                    smoothScrollTo(tab.getLeft() + scrollOffset, 0);
                }
            }
        });
        // Reflects the pager's current page before any page change fires.
        currentTab = pager.getCurrentItem();
        updateTabs();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /**
     * Returns null for a position outside the tabs.
     */
    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(selected ? Color.parseColor("#FF4A4A") : Color.parseColor("#333333"));
        }
    }
}
