/*
 * Calls the network wrappers directly and records each callback as a string in answers. Success
 * records the poem's title, the author's name or a count, and failure records "failed". Each call
 * is followed by waitFor on the list's size, because replies are posted back to the main looper
 * after a background request. The last call points NetClient.baseUrl at a port with nothing
 * listening, so it takes the failure path.
 */
package com.sydelin.hp13.t5y.netApi;

import static org.junit.Assert.assertEquals;

import com.sydelin.hp13.t5y.App;
import com.sydelin.hp13.t5y.TestSupport;
import com.sydelin.hp13.t5y.bean.GetAuthorDesBean;
import com.sydelin.hp13.t5y.bean.PoetryDetailBean;
import com.sydelin.hp13.t5y.bean.RandomPoetryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetApiTest {
    /**
     * JUnit creates a new test instance for each test method, so answers starts empty every time.
     */
    private final List<String> answers = new ArrayList<>();

    private DetailNetApi.DetailResultCallback detailRecorder() {
        return new DetailNetApi.DetailResultCallback() {
            @Override
            public void onSuccess(PoetryDetailBean bean) {
                answers.add(bean.getTitle());
            }

            @Override
            public void onFaild() {
                answers.add("failed");
            }
        };
    }

    @Test
    public void randomHonoursTheCount() {
        GetRandomNetApi.getRandomResult(null, "3", new GetRandomNetApi.RandomResultCallback() {
            @Override
            public void onSuccess(ArrayList<RandomPoetryBean> list) {
                // Counting distinct ids means duplicates in the reply would bring the count below
                // the requested 3.
                answers.add(String.valueOf(list.stream().map(RandomPoetryBean::getId).distinct().count()));
            }

            @Override
            public void onFaild() {
                answers.add("failed");
            }
        });
        TestSupport.waitFor(() -> answers.size() == 1);
        assertEquals("3", answers.get(0));
    }

    @Test
    public void unknownIdOrAuthorAndServerDownTakeTheFailurePath() {
        // Poem id 1 is expected to succeed with the title 静夜思.
        DetailNetApi.getDetailResult(App.instance, "1", detailRecorder());
        TestSupport.waitFor(() -> answers.size() == 1);
        // An id the server does not know is expected to reach onFaild.
        DetailNetApi.getDetailResult(App.instance, "no-such-id", detailRecorder());
        TestSupport.waitFor(() -> answers.size() == 2);
        // An author with no description is expected to reach onFaild as well.
        SearchAuthorDesNetApi.searchAuthorDesResult(App.instance, "无名氏", new SearchAuthorDesNetApi.SearchAuthorDesResultCallback() {
            @Override
            public void onSuccess(GetAuthorDesBean bean) {
                answers.add(bean.getName());
            }

            @Override
            public void onFaild() {
                answers.add("failed");
            }
        });
        TestSupport.waitFor(() -> answers.size() == 3);
        // Port 1 on localhost refuses the connection, so the request fails before any reply.
        NetClient.baseUrl = "http://127.0.0.1:1/";
        DetailNetApi.getDetailResult(App.instance, "1", detailRecorder());
        TestSupport.waitFor(() -> answers.size() == 4);
        // The order matches the calls, because each call waits for its answer before the next one
        // starts.
        assertEquals(List.of("静夜思", "failed", "failed", "failed"), answers);
    }
}
