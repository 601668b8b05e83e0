// Stand-in for the QMUI tab segment: just the members LibraryFragment calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {
    public static final int MODE_FIXED = 1;

    public static class Tab {
        public CharSequence text;
        public Tab(CharSequence text) { this.text = text; }
    }

    public List<Tab> tabs = new ArrayList<>();
    public ViewPager pager;
    public boolean hasIndicator;
    public Drawable indicator;
    public int normalColor, selectedColor;

    public QMUITabSegment(Context context, AttributeSet attrs) { super(context, attrs); }

    public QMUITabSegment addTab(Tab tab) {
        tabs.add(tab);
        return this;
    }

    /**
     * useAdapterTitle is ignored, so tabs come only from addTab, unlike QMUI, which takes titles
     * from the pager's adapter when it is true.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        (pager = viewPager).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
    }

    // Fixed mode only.
    public void setMode(int mode) { }
    /**
     * This does nothing in this stub, whereas QMUI sizes the indicator to the tab's content.
     */
    public void setIndicatorWidthAdjustContent(boolean adjust) { }
    public void setHasIndicator(boolean has) { hasIndicator = has; }
    public void setIndicatorDrawable(Drawable drawable) { indicator = drawable; }
    public void setDefaultNormalColor(int color) { normalColor = color; }
    public void setDefaultSelectedColor(int color) { selectedColor = color; }

    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).text);
            tab.setGravity(Gravity.CENTER);
            int index = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            addView(tab, new LayoutParams(0, -1, 1));
        }
        select(pager.getCurrentItem());
    }

    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == index ? selectedColor : normalColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, hasIndicator && i == index ? indicator : null);
        }
    }
}
