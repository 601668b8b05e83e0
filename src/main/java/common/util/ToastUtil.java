package common.util;

import android.widget.Toast;

import com.sydelin.hp13.t5y.App;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A prompt that asks the user to act stays longer.
     */
    public static void showPrompt(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_LONG).show();
    }
}
