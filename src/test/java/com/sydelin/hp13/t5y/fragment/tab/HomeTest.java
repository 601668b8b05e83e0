/*
 * Tests the home tab. The swipe card stack is driven with synthetic drags, and the offline path
 * checks the error dialog and its refresh. The weather rules that pick the stored bgVar background
 * and the title suffix are checked, and so are the VIP icon and search bar. The lunar date and
 * festival helpers are checked directly. On a festival day bgVar ends with 节 instead of a weather
 * value, so the weather assertions are skipped then. The day and night fallback depends on
 * getCurrentHour, with hours above 18 counting as night.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.TestSupport;
import com.sydelin.hp13.t5y.activity.MainActivity;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.activity.home.SearchResultActivity;
import com.sydelin.hp13.t5y.activity.vip.BuyVipActivity;
import com.sydelin.hp13.t5y.bean.CityCodeBean;
import com.sydelin.hp13.t5y.bean.RandomPoetryBean;
import com.sydelin.hp13.t5y.tool.CustomView.SwipeFlingAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.poetry.main.core.util.FestivalHelper;
import app.poetry.main.core.util.LunarDate;
import app.poetry.main.core.util.PreferenceHelper;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    // Drags the top card by dx and lets go (dx 0: a tap).
    private static void drag(SwipeFlingAdapterView swipe, float dx) {
        // Idles first so earlier card animations finish; the down, move and up events are 10 ms
        // apart, and the final 1000 ms idle lets a fling or snap-back complete.
        TestSupport.idle(500);
        float x = swipe.getWidth() / 2f, y = swipe.getHeight() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        TestSupport.idle(1000);
    }

    private static String bgVar() {
        return PreferenceHelper.getString("bgVar", "");
    }

    private static String title(HomeFragment h) {
        return h.lunar_calendar_title.getText().toString();
    }

    @Test
    public void cardsLoadFlingAwayAndOpenDetail() {
        MainActivity activity = TestSupport.startApp();
        HomeFragment home = activity.homeFragment;
        SwipeFlingAdapterView swipe = home.swipeFlingAdapterView;
        TestSupport.idle(500);
        // The stack lays out three cards at once.
        assertEquals(3, swipe.getChildCount());
        TextView top = swipe.getSelectedView().findViewById(R.id.home_card_title);
        assertEquals(home.poetryList.get(0).getTitle(), top.getText().toString());

        // Three cards left: a fling leaves few, so more load.
        home.poetryList.subList(3, home.poetryList.size()).clear();
        home.poetryAdapter.notifyDataSetChanged();
        RandomPoetryBean first = home.poetryList.get(0);
        // A drag of one eighth of the width (60 px on a 480 px view) is neither a fling nor a tap,
        // so the card springs back and nothing opens.
        drag(swipe, swipe.getWidth() / 8f);
        assertSame(first, home.poetryList.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A left drag of half the width flings the top card away and removes its poem from the
        // list.
        drag(swipe, -swipe.getWidth() / 2f);
        assertFalse(home.poetryList.contains(first));
        TestSupport.waitFor(() -> home.poetryList.size() > 3);

        RandomPoetryBean next = home.poetryList.get(0);
        // With dx 0 the drag counts as a tap, which opens the detail page with the top poem's id
        // passed as a string.
        drag(swipe, 0);
        PoetryDetailActivity detail = TestSupport.next(activity, PoetryDetailActivity.class);
        assertEquals(String.valueOf(next.getId()), detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void offlineShowsErrorDialogAndRefreshRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the fragment treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        TestSupport.idle();
        assertFalse(home.loadingDialog.isShowing());
        assertTrue(home.networkErrorDialog.isShowing());
        assertNull(home.poetryAdapter);

        shadowOf(cm).setActiveNetworkInfo(online);
        // The refresh button closes the error dialog and loads again, now online.
        TestSupport.tap(home.networkErrorDialog.getView(R.id.ll_btn_refresh));
        assertFalse(home.networkErrorDialog.isShowing());
        TestSupport.waitFor(() -> home.poetryAdapter != null);
        assertFalse(home.loadingDialog.isShowing());
        assertFalse(home.poetryList.isEmpty());
    }

    @Test
    public void savedCityWeatherPicksBackgroundAndTitle() {
        // The city is stored before start so the home tab asks for that city's weather.
        PreferenceHelper.putString("city", "广州");
        HomeFragment home = TestSupport.startApp().homeFragment;
        // The title gains its "·" part only once the weather or a fallback has been decided.
        TestSupport.waitFor(() -> title(home).contains("·"));
        assertTrue(title(home).startsWith(home.getLunarYearText() + "·"));
        // On a festival day the weather is skipped.
        if (!bgVar().endsWith("节")) {
            assertEquals("风", bgVar()); // 广州: 多云 at wind scale 7
            assertTrue(title(home).endsWith("·风"));
            TestSupport.idle(500);
            // Constant states are compared because each getDrawable call returns a new drawable
            // instance.
            assertSame(home.getResources().getDrawable(R.drawable.bg_card_wind, null).getConstantState(),
                    home.swipeFlingAdapterView.getSelectedView().getBackground().getConstantState());
        }
    }

    @Test
    public void cityWithoutCodeOrWeatherFallsBackToDayOrNight() {
        PreferenceHelper.putString("city", "拉萨"); // no row in city_code.csv
        assertDayOrNight(TestSupport.startApp().homeFragment);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        CityCodeBean lhasa = realm.createObject(CityCodeBean.class);
        lhasa.setCity("拉萨");
        lhasa.setCityCode("101140101"); // the weather server answers code 404
        realm.commitTransaction();
        // Clearing bgVar means the next assertion cannot pass on the value left over from the
        // first start.
        PreferenceHelper.putString("bgVar", "");
        assertDayOrNight(TestSupport.startApp().homeFragment);
    }

    private static void assertDayOrNight(HomeFragment home) {
        TestSupport.waitFor(() -> title(home).contains("·"));
        if (!bgVar().endsWith("节")) {
            // Only hours above 18 count as night: 18:xx and every early-morning hour give 晴日.
            assertEquals(Integer.parseInt(home.getCurrentHour()) > 18 ? "晴夜" : "晴日", bgVar());
        }
    }

    @Test
    public void withoutCityDayOrNightElseWeatherRules() {
        HomeFragment home = TestSupport.startApp().homeFragment;
        int hour = Integer.parseInt(home.getCurrentHour());
        if (!bgVar().endsWith("节")) {
            assertEquals(hour > 18 ? "晴夜" : "晴日", bgVar());
            assertTrue(title(home).endsWith("·" + bgVar()));
        }
        String clear = hour > 18 ? "晴夜" : "晴日";
        // Each row gives wind scale, weather text and expected bgVar. Scale 6 with 晴 gives 风 while
        // scale 5 stays clear. Hail and sleet map to 雪, fog to 阴, light rain to 雨, and cloud and
        // haze to clear.
        String[][] cases = {{"6", "晴", "风"}, {"5", "晴", clear}, {"", "多云", clear}, {"", "雾", "阴"},
                {"", "冰雹", "雪"}, {"", "雨夹雪", "雪"}, {"", "小雨", "雨"}, {"", "霾", clear}};
        for (String[] c : cases) {
            // The fields are set directly, so updateBackgroundByWeather is checked without any
            // network.
            home.windScale = c[0];
            home.weatherText = c[1];
            home.updateBackgroundByWeather();
            // The weather text serves as the failure message, naming the row that failed.
            assertEquals(c[1], c[2], bgVar());
        }
    }

    @Test
    public void vipIconAndSearchBarOpenTheirScreens() {
        PreferenceHelper.putBoolean("isPro", true);
        MainActivity activity = TestSupport.startApp();
        HomeFragment home = activity.homeFragment;
        assertEquals(View.GONE, home.ivHomeVip.getVisibility());
        PreferenceHelper.putBoolean("isPro", false);
        // onResume reads isPro again, so the icon comes back without restarting the app.
        home.onResume(); // as on coming back to the tab
        assertEquals(View.VISIBLE, home.ivHomeVip.getVisibility());
        TestSupport.tap(home.ivHomeVip);
        assertEquals("home", TestSupport.next(activity, BuyVipActivity.class).getIntent().getStringExtra("type"));
        TestSupport.tap(home.search_btn);
        TestSupport.next(activity, SearchResultActivity.class);
    }

    @Test
    public void lunarDateOfKnownDays() {
        LunarDate d = new LunarDate();
        d.setDate(2024, Calendar.FEBRUARY, 10);
        // Lunar new year 2024 fell on 10 February, so this date is 正月初一.
        assertEquals("2024年正月初一", d.toString());
        d.setDate(2024, Calendar.FEBRUARY, 9); // eve of a 30-day month
        assertEquals("2023年腊月卅十", d.toString());
        d.setDate(2026, Calendar.FEBRUARY, 16);
        assertEquals("2025年腊月廿九", d.toString());
        d.setDate(2025, Calendar.AUGUST, 1); // leap sixth month, day 8
        assertEquals("2025年陆月初八", d.toString());
        d.setDate(2025, Calendar.AUGUST, 23);
        // 23 August is the first day of the seventh month, and 1 August as day 8 puts the leap
        // month's first day on 25 July.
        assertEquals("2025年柒月初一", d.toString());
    }

    @Test
    public void festivalIsQingmingOnItsSolarTermDayOnly() {
        // Qingming is the solar-term day: 4 April in 2024 and 2025, 5 April in 2026.
        assertEquals("清明", festival(2024, Calendar.APRIL, 4));
        assertEquals("清明", festival(2025, Calendar.APRIL, 4));
        assertEquals("清明", festival(2026, Calendar.APRIL, 5));
        // The day before the 2026 term gives no festival, so a fixed 4 April is not enough.
        assertEquals("", festival(2026, Calendar.APRIL, 4));
        assertEquals("", festival(2024, Calendar.MARCH, 4));
    }

    private static String festival(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // set changes only the date; the time of day stays as it is now, and months are 0-based
        // Calendar constants.
        c.set(year, month, day);
        return new FestivalHelper(c).getFestival();
    }
}
