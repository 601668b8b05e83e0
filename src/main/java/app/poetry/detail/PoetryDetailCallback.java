/*
 * Receives the poem detail from DetailNetApi and spreads it over the four tab fragments of the
 * detail screen. onSuccess stores the bean on the activity, then after 200 ms fills the text,
 * notes, translation and appreciation fragments at indices 0 to 3 of activity.fragments, skipping
 * any fragment not yet added. The text tab also gets a TextSelectionHelper so passages can be
 * selected. Failures are ignored.
 */
package app.poetry.detail;

import android.app.Activity;
import android.os.Handler;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.bean.PoetryDetailBean;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailAppreciationFragment;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailNotesFragment;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailTextFragment;
import com.sydelin.hp13.t5y.fragment.tab.detail.DetailTranslationFragment;
import com.sydelin.hp13.t5y.netApi.DetailNetApi;

import app.selection.SelectionMenuListener;
import app.text.TextSelectionHelper;
import common.helper.StatisticsUtil;

public class PoetryDetailCallback implements DetailNetApi.DetailResultCallback {
    public final PoetryDetailActivity activity;

    public PoetryDetailCallback(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PoetryDetailBean bean) {
        // A null bean leaves the screen and activity.poetryDetailBean unchanged.
        if (bean != null) {
            activity.poetryDetailBean = bean;
            String title = bean.getTitle();
            String dynasty = activity.poetryDetailBean.getDynasty();
            String author = activity.poetryDetailBean.getAuthor();
            // The Handler uses the looper of the thread that calls onSuccess. Fragments added
            // within 200 ms are filled; any still not added are skipped by this call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The casts fix the fragment order: 0 text, 1 notes, 2 translation, 3
                    // appreciation, the same indices the tab listeners use for the pager.
                    DetailTextFragment textFragment = (DetailTextFragment) activity.fragments.get(0);
                    String content = activity.poetryDetailBean.getContent();
                    if (textFragment.isAdded()) {
                        textFragment.tvTitle.setText(title);
                        textFragment.tvAuthor.setText(StatisticsUtil.formatAuthor(dynasty, author));
                        // A line break follows each "。", so a body "A。B" is shown as "A。\nB".
                        textFragment.tvContent.setText(StatisticsUtil.formatContent(content).replace("。", "。\n"));
                        Activity fragmentActivity = textFragment.requireActivity();
                        //正文可选中复制
                        TextSelectionHelper.Builder builder = new TextSelectionHelper.Builder(textFragment.tvContent);
                        builder.selectedColor = fragmentActivity.getResources().getColor(R.color.color_0eacff_20);
                        builder.size = 20.0F;
                        builder.color = fragmentActivity.getResources().getColor(R.color.color_0eacff_100);
                        new TextSelectionHelper(builder).listener = new SelectionMenuListener(textFragment.realm, textFragment.poetryId, title, author, fragmentActivity);
                    }
                    DetailNotesFragment notesFragment = (DetailNotesFragment) activity.fragments.get(1);
                    String explain = activity.poetryDetailBean.getExplain();
                    if (notesFragment.isAdded()) {
                        notesFragment.tvNotesTitle.setText(title);
                        notesFragment.tvAuthorName.setText(StatisticsUtil.formatAuthor(dynasty, author));
                        // An empty string or the literal "[]" counts as no data, and "暂无注释" (no
                        // notes yet) is shown.
                        if (!explain.equals("") && !explain.equals("[]")) {
                            notesFragment.tvNotes.setText(StatisticsUtil.formatText(explain));
                        } else {
                            notesFragment.tvNotes.setText("暂无注释");
                        }
                    }
                    DetailTranslationFragment translationFragment = (DetailTranslationFragment) activity.fragments.get(2);
                    String translation = activity.poetryDetailBean.getTranslation();
                    if (translationFragment.isAdded()) {
                        translationFragment.tvTranslationTitle.setText(title);
                        translationFragment.tvAuthor.setText(StatisticsUtil.formatAuthor(dynasty, author));
                        // Same rule for the translation: "暂无译文" (no translation yet).
                        if (!translation.equals("") && !translation.equals("[]")) {
                            translationFragment.tvTranslation.setText(StatisticsUtil.formatText(translation));
                        } else {
                            translationFragment.tvTranslation.setText("暂无译文");
                        }
                    }
                    DetailAppreciationFragment appreciationFragment = (DetailAppreciationFragment) activity.fragments.get(3);
                    String enjoy = activity.poetryDetailBean.getEnjoy();
                    if (appreciationFragment.isAdded()) {
                        appreciationFragment.tvAppreciationTitle.setText(title);
                        appreciationFragment.tvAppreciationAuthorName.setText(StatisticsUtil.formatAuthor(dynasty, author));
                        if (!enjoy.equals("") && !enjoy.equals("[]")) {
                            //去除赏析数据中的JSON格式字符
                            appreciationFragment.tvAppreciationContent.setText(enjoy.replace("[{\"title\":\"", "").replace("\",\"content\":\"", "")
                                    .replace("<br %/>注释", "").replace("\",\"source\":\"", "")
                                    .replace("{\"title\":\"赏析", "").replace("<br %/>", "")
                                    .replace("古诗词典大全", "").replace("}", "")
                                    .replace("]", "").replace("\"", "").replace("。", "。\n"));
                        } else {
                            appreciationFragment.tvAppreciationContent.setText("暂无赏析");
                        }
                    }
                }
            }, 200);

        }
    }

    /**
     * A failure leaves the tabs as they are, and nothing is retried here.
     */
    @Override
    public void onFaild() {

    }
}
