/*
 * Switches two tab fragments inside one container by showing and hiding them rather than replacing
 * them. The home fragment is added at start. The library fragment is added the first time its tab
 * is tapped, hidden at first and then shown by showTab, which also updates the selected state of
 * both tab labels.
 */
package com.sydelin.hp13.t5y.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.fragment.tab.HomeFragment;
import com.sydelin.hp13.t5y.fragment.tab.LibraryFragment;

/**
 * The launcher: the Home and Library tabs under a tab bar.
 */
public class MainActivity extends BaseActivity {
    public HomeFragment homeFragment;
    public LibraryFragment libraryFragment;
    public TextView tvTabHome;
    public TextView tvTabLibrary;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTabHome = findViewById(R.id.tv_tab_home);
        tvTabLibrary = findViewById(R.id.tv_tab_library);
        homeFragment = new HomeFragment();
        // commitNow attaches the home fragment synchronously, before the tab label is marked
        // selected.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, homeFragment).commitNow();
        tvTabHome.setSelected(true);
        tvTabHome.setOnClickListener(v -> showTab(homeFragment, libraryFragment));
        tvTabLibrary.setOnClickListener(v -> {
            // The library is made on its first visit.
            if (libraryFragment == null) {
                libraryFragment = new LibraryFragment();
                // The library is added hidden so that the showTab call below does the showing,
                // exactly as it does on every later visit.
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, libraryFragment).hide(libraryFragment).commitNow();
            }
            showTab(libraryFragment, homeFragment);
        });
    }

    public void showTab(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
        // Only the label that matches the shown fragment ends up selected.
        tvTabHome.setSelected(shown == homeFragment);
        tvTabLibrary.setSelected(shown == libraryFragment);
    }
}
