package com.sydelin.hp13.t5y.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's activities: sets the layout, binds its views and hands on to initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Time of the last click that isFastClick saw.
     */
    public static long lastClickTime;

    public interface OnDebouncedClickListener extends View.OnClickListener {
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    /**
     * True when the last click came less than 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public void setClickListeners(int[] ids, OnDebouncedClickListener listener) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }
}
