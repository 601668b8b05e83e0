package app.poetry.main.core.util;

import java.util.Calendar;

/** Solar-calendar festival of a date for the home title: the Qingming solar term. */
public class FestivalHelper {
    private final Calendar calendar;

    public FestivalHelper(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getFestival() {
        // Qingming in April of a 21st-century year: [Y*D+C]-[Y/4], Y = year % 100.
        int y = calendar.get(Calendar.YEAR) % 100;
        int qingming = (int) (y * 0.2422 + 4.81) - y / 4;
        boolean isQingming = calendar.get(Calendar.MONTH) == Calendar.APRIL
                && calendar.get(Calendar.DAY_OF_MONTH) == qingming;
        return isQingming ? "清明" : "";
    }
}
