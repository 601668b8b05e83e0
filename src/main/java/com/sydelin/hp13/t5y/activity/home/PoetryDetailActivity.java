/*
 * Shows one poem across four swipeable pages, with a row of four tabs above them and a line under
 * the chosen tab. initView reads the poem id from the intent and checks the Realm for a
 * CollectionBean with that id to choose the like icon. It then works out each tab's x offset from
 * the screen width, builds the four fragments into the ViewPager and wires the click and page
 * listeners. Last, it starts the detail request, whose callback is given this activity. The static
 * helpers take the activity as an argument and read its public fields, such as the tab offsets.
 */
package com.sydelin.hp13.t5y.activity.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.bean.CollectionBean;
import com.sydelin.hp13.t5y.bean.PoetryDetailBean;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailAppreciationFragment;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailNotesFragment;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailTextFragment;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailTranslationFragment;
import com.sydelin.hp13.t5y.netApi.DetailNetApi;

import app.poetry.detail.FontSettingsBinder;
import app.poetry.detail.PoetryAnimator;
import app.poetry.detail.PoetryClickListener;
import app.poetry.detail.PoetryDetailCallback;
import app.poetry.detail.TabClickListener;
import app.poetry.detail.TabPageListener;
import app.search.adapter.SearchPagerAdapter;
import io.realm.Realm;
import ui.dialog.layer.DialogHolder;

import java.util.ArrayList;
import java.util.List;

/** A poem in four tabs (text, notes, translation, appreciation) with collect, share and settings. */
public class PoetryDetailActivity extends BaseActivity {
    /**
     * Comes from the "id" intent extra, and the same value is used for the Realm lookup, the text
     * fragment and the detail request.
     */
    public String poetryId;
    public PoetryDetailBean poetryDetailBean;
    /**
     * True when the Realm holds at least one CollectionBean whose id equals poetryId; it decides
     * the like icon in initView.
     */
    public boolean isCollected;
    /**
     * Opened with getDefaultInstance in initView and used for the collection lookup.
     */
    public Realm realm;
    public ImageView ivCollection, imgLine;
    public List<Fragment> fragments = new ArrayList<>();
    public TextView tvText, tvNotes, tvTranslation, tvAppreciation, tvFontStyleName;
    /**
     * The offsets are pixel x positions where tabs 1, 2 and 3 begin, and tab 0 starts at 0; on a
     * 1080 px wide screen they are 270, 540 and 810.
     */
    public int currentIndex, notesOffset, translationOffset, appreciationOffset;
    public ViewPager viewPager;
    public Animation lineAnimation;
    public AppCompatSeekBar seekBar;
    public DialogHolder fontDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poetry_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        poetryId = getIntent().getStringExtra("id");
        realm = Realm.getDefaultInstance();
        // Any number of matching rows above zero counts as collected, so duplicate rows change
        // nothing.
        isCollected = realm.where(CollectionBean.class).equalTo("id", poetryId).findAll().size() > 0;
        ivCollection = findViewById(R.id.iv_detail_like);
        ivCollection.setImageResource(isCollected ? R.mipmap.ic_collected : R.mipmap.ic_detail_like);
        tvText = findViewById(R.id.tv_text);
        tvNotes = findViewById(R.id.tv_notes);
        tvTranslation = findViewById(R.id.tv_translation);
        tvAppreciation = findViewById(R.id.tv_appreciation);
        imgLine = findViewById(R.id.img_line);
        // The four tabs share the screen width equally.
        int tabWidth = getResources().getDisplayMetrics().widthPixels / 4;
        // The integer division drops any remainder, so a 1081 px wide screen still gives 270, 540
        // and 810.
        notesOffset = tabWidth;
        translationOffset = tabWidth * 2;
        appreciationOffset = tabWidth * 3;
        // Tab 0 is highlighted at the start to match the pager's first page.
        selectTab(this, tvText, new TextView[]{tvNotes, tvTranslation, tvAppreciation});

        // Only the text page is given the poem id.
        DetailTextFragment textFragment = new DetailTextFragment();
        textFragment.poetryId = poetryId;
        fragments.add(textFragment);
        // The order of these adds is the page order, and it must match tab indexes 0 to 3 as used
        // by the offsets and createLineAnimation.
        fragments.add(new DetailNotesFragment());
        fragments.add(new DetailTranslationFragment());
        fragments.add(new DetailAppreciationFragment());
        viewPager = findViewById(R.id.view_pager);
        // All four pages stay added, so PoetryDetailCallback can fill each of them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new TabPageListener(this));

        // Back, like, more and share all share one PoetryClickListener that holds this activity.
        setClickListeners(new int[]{R.id.iv_detail_back, R.id.iv_detail_like, R.id.iv_detail_more, R.id.iv_detail_share}, new PoetryClickListener(this));
        setClickListeners(new int[]{R.id.ll_text, R.id.ll_notes, R.id.ll_translation, R.id.ll_appreciation}, new TabClickListener(this));
        // The request starts only after the pager and fragments are set up, and NetClient delivers
        // its answer on the main thread.
        DetailNetApi.getDetailResult(this, poetryId, new PoetryDetailCallback(this));
    }

    /** The reading settings: brightness and font. */
    public static void showMore(PoetryDetailActivity activity) {
        // A new dialog is built on each call, anchored to the bottom over a dimmed backdrop, with
        // FontSettingsBinder filling its controls and PoetryAnimator animating its content.
        DialogHolder dialog = new DialogHolder(activity);
        dialog.setContentView(R.layout.dialog_detail_more);
        dialog.setBackgroundColor(activity.getResources().getColor(R.color.color_000000_40));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.bindData(new FontSettingsBinder(activity));
        dialog.setContentAnim(new PoetryAnimator(activity));
        dialog.show();
    }

    /**
     * Gives the selected tab the highlight colour and every tab in others the dimmed colour, so
     * the caller must pass the other three tabs.
     */
    public static void selectTab(PoetryDetailActivity activity, TextView selected, TextView[] others) {
        selected.setTextColor(activity.getResources().getColor(R.color.color_0eacff_100));
        for (TextView other : others) {
            other.setTextColor(activity.getResources().getColor(R.color.color_999999_100));
        }
    }

    /** Slides the line from tab fromIndex to the x offset toOffset. */
    public static Animation createLineAnimation(PoetryDetailActivity activity, int fromIndex, int toOffset) {
        // fromIndex must be 0 to 3 or the array access throws. For example, on a 1080 px screen,
        // from 1 to offset 810 slides the line from x 270 to x 810, while y stays at 0.
        int[] offsets = {0, activity.notesOffset, activity.translationOffset, activity.appreciationOffset};
        return new TranslateAnimation(offsets[fromIndex], toOffset, 0, 0);
    }
}
