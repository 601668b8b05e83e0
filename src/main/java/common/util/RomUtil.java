/*
 * Compares the device manufacturer, ignoring case, with one fixed maker name.
 */
package common.util;

import android.os.Build;

public class RomUtil {

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
