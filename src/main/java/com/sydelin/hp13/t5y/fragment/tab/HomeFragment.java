/*
 * Home tab that shows random poems as swipeable cards over a background chosen by festival,
 * weather or time of day. initData opens a blocking loading dialog and sends the first request.
 * RandomPoetryCallback, FlingListener, ItemClickListener and WeatherNowCallback then read and
 * write this fragment's public fields directly, so the list, adapter, load counter and weather
 * values are shared state. The chosen background is stored under the preference key "bgVar", and
 * updateLunarTitle reads it back to add a suffix to the lunar date title.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.SearchResultActivity;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.bean.RandomPoetryBean;
import com.sydelin.hp13.t5y.netApi.GetRandomNetApi;
import com.sydelin.hp13.t5y.tool.CustomView.SwipeFlingAdapterView;

import common.helper.StatisticsUtil;
import app.poetry.main.core.adapter.PoetryAdapter;
import app.poetry.main.core.base.BaseFragment;
import app.poetry.main.core.util.LunarDate;
import app.poetry.main.core.util.PreferenceHelper;
import app.poetry.main.core.util.FestivalHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import anim.util.AnimatorUtil;

import ui.dialog.layer.DialogHolder;
import ui.dialog.layer.ActionDialog;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.iv_home_vip)
    public ImageView ivHomeVip;
    @BindView(R.id.swipe_view)
    public SwipeFlingAdapterView swipeFlingAdapterView;
    /**
     * Null until the first non-empty response, when RandomPoetryCallback builds it from poetryList
     * and attaches it to the swipe view.
     */
    public PoetryAdapter poetryAdapter;
    @BindView(R.id.search_btn)
    public ConstraintLayout search_btn;
    @BindView(R.id.search_title)
    public TextView search_title;
    @BindView(R.id.lunar_calendar_title)
    public TextView lunar_calendar_title;
    /**
     * Both dialogs are built on demand by the show methods below, and each build replaces the
     * previous reference.
     */
    public DialogHolder loadingDialog;
    public DialogHolder networkErrorDialog;
    public String cityCode;
    public String cityName;
    /**
     * Empty until WeatherNowCallback stores trimmed values; an empty windScale makes
     * updateBackgroundByWeather skip the wind check.
     */
    public String weatherText = "";
    public String windScale = "";
    /**
     * Replaced by the first response list, then grown by later responses and shrunk from index 0
     * as cards are swiped.
     */
    public ArrayList<RandomPoetryBean> poetryList = new ArrayList<>();
    /**
     * Counts non-empty responses; a value of 1 tells RandomPoetryCallback to set up the adapter
     * and listeners, and higher values tell it to append.
     */
    public int loadCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showLoadingDialog();
        requestRandomPoetry();
    }


    /**
     * With "-" and ":" removed, the 24-hour pattern becomes "yyyyMMdd HHmmss"; index 8 is the
     * space, so characters 9 and 10 are the two-digit hour, "00" to "23".
     */
    public final String getCurrentHour() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        String digits = dateString.replace("-", "").replace(":", "");
        String hour = digits.substring(9, 11).trim();
        return hour;
    }

    /**
     * 根据天气更新背景
     */

    public void updateBackgroundByWeather() {

        // Checks run in a fixed order and the first match wins: a wind scale of 6 or more beats
        // any weather text, and clear or cloudy text beats overcast, snow and rain. Text matching
        // none of them still gets a day or night background, and only a null text leaves "bgVar"
        // unchanged.
        if (!windScale.equals("") && Integer.parseInt(windScale)>=6) {
            //更新风景
            PreferenceHelper.putString("bgVar", "风");
        } else if (weatherText != null && (weatherText.contains("多云") || weatherText.contains("晴"))) {
            Log.d("appdev", "currentTime: " + getCurrentHour());
            int hour = Integer.parseInt(getCurrentHour());
            if (hour > 18) {
                //更新晴夜
                PreferenceHelper.putString("bgVar", "晴夜");
            } else {
                //更新晴日
                PreferenceHelper.putString("bgVar", "晴日");
            }
        } else if (weatherText != null && (weatherText.contains("阴") || weatherText.contains("雾"))) {
            //更新阴天
            PreferenceHelper.putString("bgVar", "阴");
        } else if (weatherText != null && (weatherText.contains("雪") || weatherText.contains("霜")||weatherText.contains("冰雹"))) {
            //更新雪景
            PreferenceHelper.putString("bgVar", "雪");
        } else if (weatherText != null && weatherText.contains("雨")) {
            PreferenceHelper.putString("bgVar", "雨");
        } else if (weatherText != null) {
            int hour = Integer.parseInt(getCurrentHour());
            if (hour > 18) {
                //更新晴夜
                PreferenceHelper.putString("bgVar", "晴夜");
            } else {
                //更新晴日
                PreferenceHelper.putString("bgVar", "晴日");
            }
        }

    }


    @OnClick({R.id.iv_home_vip, R.id.search_btn})
    public void onViewClicked(View view) {
        // Taps inside the fast-click window are dropped, and an id other than the two bound ones
        // leaves the intent null, so nothing is started.
        if (BaseFragment.isFastClick()) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_home_vip:
                StatisticsUtil.onEvent(requireActivity(), "018_1.0.0_paid10");
                intent = new Intent(requireActivity(), BuyVipActivity.class);
                intent.putExtra("type", "home");
                break;
            case R.id.search_btn:
                intent = new Intent(requireActivity(), SearchResultActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 显示loading
     */
    public final void showLoadingDialog() {
        // Every call builds a fresh dialog and stores it in the field, which requestRandomPoetry
        // and RandomPoetryCallback later dismiss through its controller; touch-outside and back
        // press are both disabled, so only code closes it.
        DialogHolder loadingDialog = this.loadingDialog = new DialogHolder(requireActivity());
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelableOnTouchOutside(false);
        loadingDialog.setCancelableOnBackPressed(false);
        loadingDialog.setBackgroundColor(getResources().getColor(
                R.color.color_000000_40));
        loadingDialog.setGravity(Gravity.CENTER);
        loadingDialog.setDuration(1000L);
        loadingDialog.setContentAnim(new ActionDialog.AnimationProvider() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorUtil.inAnimator(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorUtil.outAnimator(view);
            }
        });
        loadingDialog.show();
    }

    /**
     * 显示网络错误弹窗
     */
    public final void showNetworkErrorDialog() {
        DialogHolder networkErrorDialog = this.networkErrorDialog = new DialogHolder(requireActivity());
        networkErrorDialog.setContentView(R.layout.dialog_network_error);
        networkErrorDialog.setCancelableOnTouchOutside(false);
        networkErrorDialog.setCancelableOnBackPressed(false);
        networkErrorDialog.setBackgroundColor(getResources().getColor(
                R.color.color_000000_40));
        networkErrorDialog.setGravity(Gravity.CENTER);
        networkErrorDialog.setDuration(1000L);
        networkErrorDialog.setContentAnim(new ActionDialog.AnimationProvider() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorUtil.inAnimator(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorUtil.outAnimator(view);
            }
        });
        // The refresh button closes the error dialog, brings a loading dialog back and repeats the
        // request, so a retry follows the same path as initData.
        networkErrorDialog.setOnClick(R.id.ll_btn_refresh, new ActionDialog.OnDialogButtonListener() {
            @Override
            public void onClick(DialogHolder dialog, View dialogView) {
                dialog.controller.dismiss();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.show();
                } else {
                    showLoadingDialog();
                }
                requestRandomPoetry();
            }
        });
        networkErrorDialog.show();
    }
    /**
     * 网络请求
     */
    public final void requestRandomPoetry() {
        // The connectivity check runs before any request; when offline, the loading dialog is
        // closed, the error dialog is shown instead, and no callback fires.
        if (!StatisticsUtil.isNetworkAvailable(requireActivity())) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.controller.dismiss();

            }
            // An existing error dialog is reused when it is hidden; in the other cases
            // showNetworkErrorDialog builds one.
            if (networkErrorDialog != null && !networkErrorDialog.isShowing()) {
                networkErrorDialog.show();
            } else {
                showNetworkErrorDialog();
            }
            return;
        }
        // Each request gets a new RandomPoetryCallback bound to this fragment; the host activity
        // is cast to BaseActivity, so the fragment must live in one.
        GetRandomNetApi.getRandomResult((BaseActivity) requireActivity(), "50", new RandomPoetryCallback(this));
    }

    /**
     * 根据当前时间更新背景
     */
    public static void setDayNightBackground(HomeFragment homeFragment) {
        // Static so callbacks can apply it with only a fragment reference: an hour of "19" parses
        // to 19, which is above 18 and stores "晴夜", while "18" stores "晴日".
        int hour = Integer.parseInt(homeFragment.getCurrentHour());
        String str = hour > 18 ? "晴夜" : "晴日";
        PreferenceHelper.putString("bgVar",str);
    }

    /**
     * 获取阴历月日
     */
    public final String getLunarYearText() {
        // The text is LunarDate's string form plus the stem-branch year and zodiac, cut to the
        // four characters at indexes 5 to 8; callers compare the result to month-day strings such
        // as "正月十五".
        LunarDate lunarDate = new LunarDate();
        String lunarYearText = lunarDate.toString();
        // With this offset, lunar year 1900 (庚子) gives stems[6] and branches[0].
        int offset = lunarDate.year - 1900 + 36;
        String stem = String.valueOf(LunarDate.stems[offset % 10]);
        String branch = String.valueOf(LunarDate.branches[offset % 12]);
        String year = stem + branch + "年";
        int yearNumber = lunarDate.year;
        String shengxiao = String.valueOf(LunarDate.zodiacs[(yearNumber - 4) % 12]);
        lunarYearText = lunarYearText + " " + year + " " + shengxiao;
        lunarYearText = lunarYearText.substring(5, 9).trim();
        return lunarYearText;
    }

    /**
     * 更新阴历标题
     */
    public final void updateLunarTitle() {
        Calendar calendar = Calendar.getInstance();
        LunarDate lunarDate = new LunarDate();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        lunarDate.setDate(year, month, day);
        // Both lookups are one-based, so lunar month 1 and day 15 read monthChars[0] and
        // dayNames[14] and give the month character, "月", then the day name.
        String yueText = String.valueOf(LunarDate.monthChars[lunarDate.month - 1]);
        String riText = LunarDate.dayNames[lunarDate.day - 1];
        yueText = yueText + "月" + riText;
        FestivalHelper fh = new FestivalHelper(calendar);
        //获取阴历节日
        String lunarFestival = fh.getFestival();
        // The fixed month-day strings override whatever FestivalHelper returned, so those six days
        // always get their festival name.
        String lunarYearText = getLunarYearText();
        switch (lunarYearText) {
            case "腊月卅十":
                lunarFestival = "除夕";
                break;
            case "正月十五":
                lunarFestival = "元宵";
                break;
            case "伍月初五":
                lunarFestival = "端午";
                break;
            case "柒月初七":
                lunarFestival = "七夕";
                break;
            case "捌月十五":
                lunarFestival = "中秋";
                break;
            case "玖月初九":
                lunarFestival = "重阳";
                break;
        }
        // A festival suffix takes priority over the background name and ends the method early.
        if (lunarFestival.length() > 0) {
            yueText = yueText + "·" + lunarFestival;
            lunar_calendar_title.setText(yueText);
            return ;
        }

        // Only the six weather and time values are appended; festival values such as "春节" stored
        // by RandomPoetryCallback, or an unset key, leave the bare lunar date.
        String bgVar = PreferenceHelper.getString("bgVar","");
        if (bgVar.equals("晴日")) {
            yueText = yueText + "·晴日";
        } else if (bgVar.equals("晴夜")) {
            yueText = yueText + "·晴夜";
        } else if (bgVar.equals("阴")) {
            yueText = yueText + "·阴";
        } else if (bgVar.equals("雨")) {
            yueText = yueText + "·雨";
        } else if (bgVar.equals("雪")) {
            yueText = yueText + "·雪";
        } else if (bgVar.equals("风")) {
            yueText = yueText + "·风";
        }
        lunar_calendar_title.setText(yueText);

    }

    @Override
    public void onResume() {
        super.onResume();
        updateLunarTitle();
        boolean checkPro = PreferenceHelper.getBoolean("isPro", false);
        // The VIP icon is hidden for users marked "isPro" and whenever BFYMethod reports that ads
        // are off.
        if (checkPro || !BFYMethod.isShowAd()) {
            ivHomeVip.setVisibility(View.GONE);
        } else {
            ivHomeVip.setVisibility(View.VISIBLE);
        }
    }
}
