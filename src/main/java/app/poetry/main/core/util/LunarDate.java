/*
 * Converts a Gregorian date to a lunar year, month and day. It counts the days from 1900-01-31,
 * taken as the first day of lunar 1900, and subtracts whole lunar years and then months, whose
 * lengths it unpacks from the hex table. The constructor uses today's date, and setDate can be
 * called again to recompute the public fields. toString renders the month as a character and the
 * day as a two-character name.
 */
package app.poetry.main.core.util;

import java.time.LocalDate;
import java.util.Calendar;

/** Chinese lunar date of a solar date (years 1900-2100, from the lunar-year table). */
public class LunarDate {
    public static final char[] stems = "甲乙丙丁戊己庚辛壬癸".toCharArray();
    public static final char[] branches = "子丑寅卯辰巳午未申酉戌亥".toCharArray();
    public static final char[] zodiacs = "鼠牛虎兔龙蛇马羊猴鸡狗猪".toCharArray();
    public static final char[] monthChars = "正贰叁肆伍陆柒捌玖拾冬腊".toCharArray();
    public static final String[] dayNames = ("初一 初二 初三 初四 初五 初六 初七 初八 初九 初十 十一 十二 十三 十四 十五 "
            + "十六 十七 十八 十九 二十 廿一 廿二 廿三 廿四 廿五 廿六 廿七 廿八 廿九 卅十").split(" ");
    // Five hex digits a year from 1900: bit 16 set = leap month of 30 days, bits 15..4 = months
    // 1..12 of 30 days, bits 3..0 = leap month (0 = none).
    private static final String INFO = "04bd804ae00a570054d50d2600d95016554056a009ad0055d204ae00a5b60a4d00d2501d2550b5400d6a00ada2095b014977"
            + "049700a4b00b4b506a5006d401ab5402b6009570052f204970065660d4a00ea5006e9505ad002b60186e3092e01c8d70c950"
            + "0d4a01d8a60b550056a01a5b4025d0092d00d2b20a9500b55706ca00b5501535504da00a5d014573052d00a9a80e95006aa0"
            + "0aea60ab5004b600aae40a570052600f2630d95005b57056a0096d004dd504ad00a4d00d4d40d2500d5580b5400b5a0195a6"
            + "095b0049b00a9740a4b00b27a06a5006d400af460ab600957004af504970064b0074a30ea5006b5805ac00ab60096d5092e0"
            + "0c9600d9540d4a00da5007552056a00abb7025d0092d00cab50a9500b4a00baa40ad50055d904ba00a5b015176052b00a930"
            + "0795406aa00ad5005b5204b600a6e60a4e00d2600ea650d53005aa0076a3096d004bd704ad00a4d01d0b60d2500d5200dd45"
            + "0b5a0056d0055b2049b00a5770a4b00aa501b25506d200ada014b6309370049f804970064b0168a60ea5006b201a6c40aae0"
            + "092e00d2e30c9600d5570d4a00da5005d55056a00a6d0055d4052d00a9b80a9500b4a00b6a60ad50055a00aba40a5b0052b0"
            + "0b273069300733706aa00ad5014b5504b600a570054e40d1600e9680d5200daa016aa6056d004ae00a9d40a2d00d1500f252"
            + "0d520";
    /**
     * These fields are filled by setDate: year counts from 1900, month runs 1..12 and keeps its
     * plain number inside a leap month, and day runs 1..30.
     */
    public int year, month, day;

    public LunarDate() {
        Calendar c = Calendar.getInstance();
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** month is zero-based, as Calendar gives it. */
    public void setDate(int y, int m, int d) {
        // This is the number of days since the table's origin; day 0 is the first day of lunar
        // 1900.
        long left = LocalDate.of(y, m + 1, d).toEpochDay() - LocalDate.of(1900, 1, 31).toEpochDay();
        // Whole lunar years are subtracted until the remainder fits inside one. For example, 400
        // days left with a first year of 354 days leaves year 1901 and 46 days.
        for (year = 1900; left >= yearDays(year); year++) left -= yearDays(year);
        int info = info(year);
        for (month = 1; left >= days(info, month); month++) {
            left -= days(info, month);
            // After the regular month whose number equals the low four bits is used up, the leap
            // month is tried. If the rest fits inside it, month stays at that number; otherwise
            // its days are subtracted as well.
            if (month == (info & 0xf)) { // the leap month follows and keeps the plain number
                if (left < days(info, 0)) break;
                left -= days(info, 0);
            }
        }
        // The remainder is a zero-based offset within the month, so 0 days left is day 1.
        day = (int) left + 1;
    }

    private static int info(int y) {
        // Each year takes five characters. 1900 reads characters 0..4 and 1901 reads characters
        // 5..9, which are parsed as one hex number.
        return Integer.parseInt(INFO.substring((y - 1900) * 5, (y - 1899) * 5), 16);
    }

    // Days of month m (1..12), or of the leap month for m = 0.
    private static int days(int info, int m) {
        // 0x10000 >> m selects bit 16 for m = 0 (the leap month) down to bit 4 for m = 12. For
        // example, m = 1 tests 0x8000.
        return (info & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        // The leap month's days count only when the low four bits name a month.
        int info = info(y), sum = (info & 0xf) != 0 ? days(info, 0) : 0;
        for (int m = 1; m <= 12; m++) sum += days(info, m);
        return sum;
    }

    @Override
    public String toString() {
        // The one-based fields are shifted down by one, so month 1 prints 正 and day 1 prints 初一.
        return year + "年" + monthChars[month - 1] + "月" + dayNames[day - 1];
    }
}
