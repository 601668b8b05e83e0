/*
 * Robolectric tests for the library tab, keyword search, the author page and search history, run
 * against a local test server. Helpers scroll a row into view, run a search and wait until the
 * adapter takes the keyword, and read a name's hot-search count straight from the server.
 */
package app.search.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.TestSupport;
import com.sydelin.hp13.t5y.activity.MainActivity;
import com.sydelin.hp13.t5y.activity.detail.AuthorAllPoetryActivity;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.activity.home.SearchResultActivity;
import com.sydelin.hp13.t5y.fragment.tab.LibraryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.poetry.main.core.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static View row(RecyclerView list, int position) {
        // Scrolling first and then idling lets the list bind the row, so its view holder exists.
        list.scrollToPosition(position);
        TestSupport.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void search(SearchResultActivity s, String keyword) {
        s.keywordView.setText(keyword);
        TestSupport.tap(s.findViewById(R.id.tv_search));
        // Waiting on the adapter's keyword means the results for this keyword have arrived, not
        // earlier ones.
        TestSupport.waitFor(() -> keyword.equals(s.adapter.keyword));
    }

    // Each GET counts one more at the server too.
    private static int hot(String name) throws Exception {
        String body = new Scanner(new URL("http://127.0.0.1:8765/hot?name=" + URLEncoder.encode(name, "UTF-8")).openStream()).nextLine();
        // Keeps only the digits of the first line, so a line holding 7 among other characters
        // gives 7.
        return Integer.parseInt(body.replaceAll("\\D", ""));
    }

    @Test
    public void libraryPagesSwitchAndListPoems() {
        MainActivity main = TestSupport.startApp();
        TestSupport.tap(main.findViewById(R.id.tv_tab_library));
        LibraryFragment lib = main.libraryFragment;
        // The two pages load their lists separately, so the test waits for both adapters.
        TestSupport.waitFor(() -> lib.authorFragment.list.getAdapter() != null && lib.typeFragment.list.getAdapter() != null);
        assertEquals("李白", text(row(lib.authorFragment.list, 3), R.id.tv_live_time));
        assertEquals(4, lib.typeFragment.list.getAdapter().getItemCount());
        ViewPager pager = lib.viewPage;
        pager.beginFakeDrag();
        // A leftward drag of 70 percent of the width settles on page 1.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        TestSupport.idle(1000);
        assertEquals(1, pager.getCurrentItem());
        // Index 3 is the bottom compound drawable, the selected segment's indicator.
        assertNotNull(((TextView) lib.segment.getChildAt(1)).getCompoundDrawables()[3]);
        TestSupport.tap(lib.segment.getChildAt(0));
        TestSupport.idle(1000);
        assertEquals(0, pager.getCurrentItem());
        assertNull(((TextView) lib.segment.getChildAt(1)).getCompoundDrawables()[3]);
        TestSupport.tap(row(lib.typeFragment.list, 0));
        // The first type row opens the detail of poem 2.
        assertEquals("2", TestSupport.next(main, PoetryDetailActivity.class).getIntent().getStringExtra("id"));
        // A rebuilt view shows its two pages once each.
        main.getSupportFragmentManager().beginTransaction().detach(lib).attach(lib).commitNow();
        TestSupport.idle(1000);
        assertEquals(2, lib.viewPage.getAdapter().getCount());
        assertTrue(lib.authorFragment.getView().isShown());
    }

    @Test
    public void searchOpensAuthorAndPoemAndRecordsThem() throws Exception {
        MainActivity main = TestSupport.startApp();
        TestSupport.tap(main.homeFragment.search_btn);
        SearchResultActivity s = TestSupport.next(main, SearchResultActivity.class);
        search(s, "李");
        assertEquals(4, s.adapter.getItemCount());
        // A one-element array lets the lambda below change the count.
        int[] count = {hot("李白")};
        TestSupport.tap(row(s.resultView, 1));
        assertEquals("李白", TestSupport.next(s, AuthorAllPoetryActivity.class).authorName);
        TestSupport.waitFor(() -> {
            try {
                // Every poll is itself a GET that adds one, so the expected value rises with each
                // poll; only a report from the app pushes the count past it.
                return hot("李白") > ++count[0];
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        TestSupport.tap(row(s.resultView, 3));
        assertEquals("4", TestSupport.next(s, PoetryDetailActivity.class).getIntent().getStringExtra("id"));
        // History is stored as a JSON array of keywords.
        assertEquals("[\"李\"]", PreferenceHelper.getString("searchHistory", ""));
    }

    @Test
    public void authorPageListsPoemsAndDescription() throws Exception {
        AuthorAllPoetryActivity a = author("李白");
        TestSupport.waitFor(() -> a.adapter != null);
        assertEquals(4, a.adapter.getItemCount());
        TestSupport.tap(a.findViewById(R.id.tv_author_des));
        TestSupport.waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_author_time).equals("唐"));
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_content).startsWith("李白（701"));
        AuthorAllPoetryActivity u = author("无名");
        TestSupport.tap(u.findViewById(R.id.tv_author_des));
        // Real time passes so the author request can finish, then idling runs the posted
        // callbacks.
        Thread.sleep(500);
        TestSupport.idle();
        // An unknown author leaves the poem list without an adapter and the description name
        // blank.
        assertNull(u.adapter);
        assertEquals("", text(u.getWindow().getDecorView(), R.id.tv_author_name));
    }

    private static AuthorAllPoetryActivity author(String name) {
        Intent intent = new Intent().putExtra("authorName", name);
        return Robolectric.buildActivity(AuthorAllPoetryActivity.class, intent).setup().get();
    }

    // Row taps in the three layouts: what each row opens (author name, poem id; null: nothing).
    @Test
    public void rowsOpenWhatTheyShowInAllThreeLayouts() {
        SearchResultActivity s = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        assertEquals("[null, 苏轼, null]", opens(s, "苏轼"));
        assertEquals("[null, null, 5, 10, 11]", opens(s, "春"));
        assertEquals("[null, 孟浩然, null, 3]", opens(s, "孟"));
    }

    private static String opens(SearchResultActivity s, String keyword) {
        search(s, keyword);
        List<String> opened = new ArrayList<>();
        for (int p = 0; p < s.adapter.getItemCount(); p++) {
            TestSupport.tap(row(s.resultView, p));
            Intent i = shadowOf(s).getNextStartedActivity();
            // getNextStartedActivity consumes the intent, so each tap's result is read on its own;
            // null means the row opened nothing.
            opened.add(i == null ? null : i.hasExtra("authorName") ? i.getStringExtra("authorName") : i.getStringExtra("id"));
        }
        return opened.toString();
    }

    @Test
    public void historyEntrySearchesAgainAndEmptyOrUnmatchedKeywordsListNothing() {
        PreferenceHelper.putString("searchHistory", "[\"zzz\"]");
        SearchResultActivity s = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        // Clicking the first history entry runs that search again.
        s.historyView.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> "zzz".equals(s.adapter.keyword));
        assertEquals(0, s.adapter.getItemCount());
        s.keywordView.setText(" ");
        // A blank keyword lists nothing and adds no history entry.
        TestSupport.tap(s.findViewById(R.id.tv_search));
        assertEquals("zzz", s.historyView.getAdapter().getItem(0));
        assertEquals(0, s.adapter.getItemCount());
        search(s, "李");
        assertEquals(4, s.adapter.getItemCount());
    }
}
