/*
 * Binds HomeFragment's layout to its fields: each view is found by id, cast to the field's type
 * and stored on the target. Clicks on the VIP icon and the search button are routed to
 * onViewClicked. unbind reverses this once and must not be called twice.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.tool.CustomView.SwipeFlingAdapterView;

/**
 * <p>
 * 绑定我们的控件的类的代码
 */
public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View ivHomeVipView;
    public View search_btnView;


    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {

        this.target = target;


        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error.
        View iv_home_vipView
                = Utils.findRequiredView(source, R.id.iv_home_vip, "field 'ivHomeVip' and method 'onViewClicked'");
        target.ivHomeVip = Utils.castView(iv_home_vipView, R.id.iv_home_vip, "field 'ivHomeVip'", ImageView.class);
        this.ivHomeVipView = iv_home_vipView;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, on top of the fragment's own fast-click check.
        iv_home_vipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.swipeFlingAdapterView =
                Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeFlingAdapterView'", SwipeFlingAdapterView.class);

        View search_btnView
                = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onViewClicked'");
        target.search_btn = Utils.castView(search_btnView, R.id.search_btn, "field 'search_btn'", ConstraintLayout.class);
        this.search_btnView = search_btnView;
        search_btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.search_title =
                Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", TextView.class);

        target.lunar_calendar_title =
                Utils.findRequiredViewAsType(source, R.id.lunar_calendar_title, "field 'lunar_calendar_title'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {

        HomeFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.ivHomeVip = null;
        target.swipeFlingAdapterView = null;
        target.search_btn = null;
        target.search_title = null;
        target.lunar_calendar_title = null;

        ivHomeVipView.setOnClickListener(null);
        this.ivHomeVipView = null;
        search_btnView.setOnClickListener(null);
        this.search_btnView = null;

    }
}
