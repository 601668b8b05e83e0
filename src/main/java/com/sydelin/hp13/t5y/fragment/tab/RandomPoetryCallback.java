/*
 * Receives the random-poem response for HomeFragment. A failure closes the loading dialog and
 * shows the network error dialog. The first non-empty list becomes the fragment's list and
 * adapter, closes the loading dialog and picks a background: a lunar festival first, then live
 * weather for the saved city, then the time of day. Later lists are appended to the cards already
 * shown.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import android.util.Log;

import com.sydelin.hp13.t5y.bean.CityCodeBean;
import com.sydelin.hp13.t5y.bean.RandomPoetryBean;
import com.sydelin.hp13.t5y.netApi.GetRandomNetApi;
import com.qweather.sdk.view.QWeather;

import app.poetry.main.core.adapter.PoetryAdapter;
import app.poetry.main.core.util.PreferenceHelper;
import app.poetry.main.core.util.FestivalHelper;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

public class RandomPoetryCallback implements GetRandomNetApi.RandomResultCallback {
    /**
     * Shared with FlingListener, ItemClickListener and WeatherNowCallback, which all reach the
     * fragment through it.
     */
    public final HomeFragment homeFragment;

    public RandomPoetryCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFaild() {
        // Same handling as the offline branch of requestRandomPoetry, so a retry from the error
        // dialog works the same either way.
        if (homeFragment.loadingDialog != null && homeFragment.loadingDialog.isShowing()) {
            homeFragment.loadingDialog.controller.dismiss();

        }
        if (homeFragment.networkErrorDialog != null && !homeFragment.networkErrorDialog.isShowing()) {
            homeFragment.networkErrorDialog.show();
        } else {
            homeFragment.showNetworkErrorDialog();
        }
    }
    @Override
    public void onSuccess(ArrayList<RandomPoetryBean> datalist) {
        // A null or empty list changes nothing: loadCount stays put and, on the first load, the
        // loading dialog stays open.
        if (datalist != null && datalist.size() > 0) {
            homeFragment.loadCount = homeFragment.loadCount + 1;
            // Only this first branch creates the adapter and registers the click and fling
            // listeners, so the append branch relies on an earlier first load.
            if (homeFragment.loadCount == 1) {
                homeFragment.poetryList = datalist;
                homeFragment.poetryAdapter = new PoetryAdapter(homeFragment, homeFragment.poetryList);
                homeFragment.swipeFlingAdapterView.setAdapter(homeFragment.poetryAdapter);
                homeFragment.poetryAdapter.notifyDataSetChanged();

                //关闭加载中Loading弹窗
                if (homeFragment.loadingDialog != null && homeFragment.loadingDialog.isShowing()) {
                    homeFragment.loadingDialog.controller.dismiss();
                }

                //设置日期背景图
                Calendar calendar = Calendar.getInstance();
                FestivalHelper fh = new FestivalHelper(calendar);
                //获取阴历节日
                String lunarFestival = fh.getFestival();

                // Six fixed lunar month-day strings map to festival backgrounds, with the last day
                // of the twelfth month giving "春节"; other days get "清明节" only when FestivalHelper
                // reports "清明".
                String lunarYearText = homeFragment.getLunarYearText();
                String bgVar = "";
                switch (lunarYearText) {
                    case "腊月卅十":
                        bgVar = "春节";
                        break;
                    case "正月十五":
                        bgVar = "元宵节";
                        break;
                    case "伍月初五":
                        bgVar = "端午节";
                        break;
                    case "柒月初七":
                        bgVar = "七夕节";
                        break;
                    case "捌月十五":
                        bgVar = "中秋节";
                        break;
                    case "玖月初九":
                        bgVar = "重阳节";
                        break;
                    default:
                        if (lunarFestival.equals("清明")) {
                            bgVar = "清明节";
                        }
                }
                // A festival background skips the weather lookup entirely.
                if (!bgVar.equals("")) {
                    //保存节日背景图变量
                    PreferenceHelper.putString("bgVar",bgVar);
                    //刷新卡片列表
                    homeFragment.poetryAdapter.notifyDataSetChanged();
                } else {
                    boolean weatherRequested = false;
                    homeFragment.cityName = PreferenceHelper.getString("city", "");
                    if (!homeFragment.cityName.equals("")) {
                        homeFragment.realm.beginTransaction();
                        Log.d("appdev", "city: " + homeFragment.cityName);
                        RealmQuery<CityCodeBean> query = homeFragment.realm.where(CityCodeBean.class);
                        // The saved city name is matched without "市", so a name ending in that
                        // character still finds its record.
                        query.equalTo("city", homeFragment.cityName.replace("市", ""));
                        RealmResults<CityCodeBean> results = query.findAll();
                        homeFragment.realm.commitTransaction();
                        // The first matching record supplies the code, which is sent to QWeather
                        // with a "CN" prefix; WeatherNowCallback later sets the background, title
                        // and cards, so the fallback below is skipped.
                        if (results.size() > 0) {
                            //查询天气结果
                            CityCodeBean data = results.get(0);
                            homeFragment.cityCode = data.getCityCode();
                            Log.d("appdev", "CityCode: " + homeFragment.cityCode);
                            QWeather.getWeatherNow(
                                    homeFragment.getContext(),
                                    "CN" + homeFragment.cityCode,
                                    new WeatherNowCallback(this));
                            weatherRequested = true;
                        }
                    }
                    // With no saved city or no match, the day or night background is stored before
                    // updateLunarTitle reads it.
                    if (!weatherRequested) {
                        //设置日期背景图
                        HomeFragment.setDayNightBackground(homeFragment);
                        //更新阴历标题
                        homeFragment.updateLunarTitle();
                        homeFragment.poetryAdapter.notifyDataSetChanged();
                    }
                }

                //监听点击事件
                homeFragment.swipeFlingAdapterView.setOnItemClickListener(new ItemClickListener(this));
                //滑动事件
                homeFragment.swipeFlingAdapterView.setFlingListener(new FlingListener(this));
            } else {
                // Appends to the list the adapter was built from, which FlingListener also trims
                // from the front.
                homeFragment.poetryList.addAll(datalist);
                homeFragment.poetryAdapter.notifyDataSetChanged();
            }
        }
    }

}
