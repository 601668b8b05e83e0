/*
 * Lays out up to three adapter items as a stacked deck and lets the user drag the front card away.
 * onLayout rebuilds every card from the adapter and gives only the front card the touch listener;
 * onTouch moves that card, then either flies it out or springs it back and reports a tap. After a
 * fly-out, the fling listener removes the first item and the next layout shows the rest. The
 * flying flag blocks layouts while a card is moving.
 */
package com.sydelin.hp13.t5y.tool.CustomView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Card stack: the adapter's first cards lie stacked, the top one in front. The top card follows a
 * drag; released past a quarter of the width it flies out, otherwise it springs back. A tap on
 * it is an item click.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> implements View.OnTouchListener {
    /**
     * MIN_LEFT is the remaining count at or below which onAdapterAboutToEmpty fires after a fling.
     */
    private static final int MAX_VISIBLE = 3, MIN_LEFT = 3;
    private Adapter adapter;
    private OnFlingListener flingListener;
    private OnItemClickListener clickListener;
    private boolean flying;
    private float downX, downY;
    /**
     * Any data change leads to the whole stack being rebuilt on the next layout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // The front card is the last child because onLayout adds items from back to front.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public void setSelection(int position) {
    }

    public void setFlingListener(OnFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The flung card stays in place until its animation has ended.
        if (flying) return;
        removeAllViewsInLayout();
        int n = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_VISIBLE);
        // The gap is 10 dp in pixels. The height leaves room for two gaps, so the backmost card,
        // shifted down by two gaps, still ends inside the padding.
        int gap = (int) (10 * getResources().getDisplayMetrics().density);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom() - gap * (MAX_VISIBLE - 1);
        // Added from the back, so the first item is the last child, drawn in front.
        for (int i = n - 1; i >= 0; i--) {
            // No view is reused: every layout builds fresh cards with a null convert view.
            View card = adapter.getView(i, null, this);
            addViewInLayout(card, -1, new LayoutParams(w, h), true);
            card.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            int top = getPaddingTop() + gap * i;
            card.layout(getPaddingLeft(), top, getPaddingLeft() + w, top + h);
            // Cards further back sit lower and narrower: item 1 at 95 percent width, item 2 at 90
            // percent.
            card.setScaleX(1 - 0.05f * i);
        }
        if (n > 0) getChildAt(n - 1).setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View card, MotionEvent e) {
        // Raw screen coordinates are used because the card itself moves; coordinates relative to
        // the card would shift with its own translation.
        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                card.setTranslationY(dy);
                // Rotation follows the drag: a drag across a quarter of the width tilts the card
                // by 3.75 degrees.
                card.setRotation(15 * dx / getWidth());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On a 1000-pixel-wide view the release must be more than 250 pixels sideways; a
                // cancel past that point flies out too.
                if (Math.abs(dx) > getWidth() / 4f) {
                    flyOut(card, dx);
                    break;
                }
                card.animate().translationX(0).translationY(0).rotation(0).setDuration(200);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Only an up within the touch slop on both axes counts as a tap, and the tapped
                // card is always reported as item 0.
                if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) < slop
                        && Math.abs(dy) < slop && clickListener != null) {
                    clickListener.onItemClicked(0, adapter.getItem(0));
                }
        }
        // Consuming every event keeps the whole gesture on this card.
        return true;
    }

    private void flyOut(View card, float dx) {
        flying = true;
        card.animate().translationX(Math.signum(dx) * getWidth() * 1.5f).setDuration(300).withEndAction(() -> {
            flying = false;
            if (flingListener != null) {
                flingListener.removeFirstObjectInAdapter();
                // The count is read after the listener's removal, so it reflects what the listener
                // left in the adapter.
                if (adapter.getCount() <= MIN_LEFT) flingListener.onAdapterAboutToEmpty(adapter.getCount());
            }
            requestLayout();
        });
    }

    public interface OnFlingListener {
        void removeFirstObjectInAdapter();

        void onAdapterAboutToEmpty(int itemsInAdapter);
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, Object dataObject);
    }
}
