/*
 * Static helpers with no shared state: an event hook that logs, a connectivity check, conversions
 * for the server's stored poem texts, keyword highlighting, a typeface chosen from the saved
 * preference, window and system brightness, and a file path from a content URI.
 */
package common.helper;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.poetry.main.core.util.PreferenceHelper;

import java.util.Arrays;

/**
 * The app's shared helpers: events, network state, the server's stored text forms, fonts and
 * brightness.
 */
public class StatisticsUtil {
    /**
     * Order matters: a name's index picks the font asset file, and index 0 means the system
     * default.
     */
    public static final String[] FONT_NAMES = {"默认体", "标题体", "好身体", "快乐体", "文艺体", "竹石体"};
    /**
     * The line marker in the server's stored texts.
     */
    public static final String LINE_MARK = "<br %/>";

    /**
     * Analytics stand-in: the event is written to the log.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("appdev", "event: " + eventId);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String formatContent(String content) {
        // Markers are dropped first, then every whitespace character, so "a<br %/> b" becomes
        // "ab".
        return content == null ? "" : content.replace(LINE_MARK, "").replaceAll("\\s", "");
    }

    /**
     * Notes and translation are stored as a JSON array of {title, content}; the contents are
     * joined, one line per line marker.
     */
    public static String formatText(String text) {
        StringBuilder builder = new StringBuilder();
        try {
            for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                // A missing content field or a non-object element throws, and the catch below
                // turns that into the raw-text fallback.
                builder.append(element.getAsJsonObject().get("content").getAsString());
            }
        } catch (RuntimeException e) {
            // Clears anything joined before the failure, so the fallback is the raw text alone,
            // still with markers turned into newlines.
            builder.setLength(0);
            builder.append(text);
        }
        // For example, an array with contents "x<br %/>y" and "z" yields three lines: x, y, z.
        return builder.toString().replace(LINE_MARK, "\n");
    }

    public static String formatAuthor(String dynasty, String author) {
        return "〔" + dynasty + "〕" + author;
    }

    public static CharSequence highlightKeyword(String keyword, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // An empty keyword must return here: indexOf of an empty string finds index i again, so
        // the loop would never advance.
        if (keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        // Each search resumes after the previous match, so matches never overlap: "aa" in "aaaa"
        // is colored at 0–2 and 2–4.
        for (int i = spannable.toString().indexOf(keyword); i >= 0; i = spannable.toString().indexOf(keyword, i + keyword.length())) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0EACFF")), i, i + keyword.length(), 0);
        }
        return spannable;
    }

    /**
     * Sets the typeface of the "fontStyle" preference: assets/fonts/font<index in FONT_NAMES>.ttf,
     * the system default for 默认体 (aapt takes only ASCII asset names).
     */
    public static void applyTextStyle(Activity activity, TextView title, TextView author, TextView content) {
        // An unknown stored name gives -1 and, like index 0, keeps the default typeface; index 5
        // loads fonts/font5.ttf.
        int index = Arrays.asList(FONT_NAMES).indexOf(PreferenceHelper.getString("fontStyle", FONT_NAMES[0]));
        Typeface typeface = Typeface.DEFAULT;
        if (index > 0) {
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/font" + index + ".ttf");
        }
        title.setTypeface(typeface);
        author.setTypeface(typeface);
        content.setTypeface(typeface);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Maps 0–255 to the window's 0–1 brightness, so 128 becomes about 0.5; only this window
        // changes.
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }

    public static void saveBrightness(Activity activity, int brightness) {
        // Writes the device-wide setting; the platform refuses this call without the
        // write-settings permission.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static String getPathFromUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // Null when the resolver returns no cursor or no rows.
        return path;
    }
}
