/*
 * Converts between server timestamps, Date and Calendar values and display strings, and answers
 * day comparisons and ages. Most methods that take a server value treat it as seconds and multiply
 * by 1000. isCurrentDateSame, getDate(long, String) and isTimeValid take milliseconds instead, so
 * mixing the two is the main trap. Ages come from rendering a timestamp, parsing it back and
 * comparing its fields with today's.
 */
package com.dradalio.governeye.utils;

import android.arch.persistence.room.TypeConverter;
import android.text.format.DateFormat;

import com.dradalio.governeye.model.protestmarch.PmBookedDatesData;

import io.reactivex.annotations.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    public static final String DATE_MONTH_FORMAT = "dd MMM";
    private static final String TAG = "DateTimeUtils";
    public static final String HOUR_MINUTE_FORMAT = "hh:mm a";
    public static final String DD_MM_YYYY = "dd-MM-yyyy";
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    public static final int THIRTY_MINUTES = 30 * MINUTE_MILLIS;
    public static final String FEED_DATE_FORMAT = "MMM dd, yyyy";

    /**
     * Takes seconds and joins FEED_DATE_FORMAT and HOUR_MINUTE_FORMAT with " at ", in the default
     * zone and locale.
     */
    public static String getFeedTime(long serverDate) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverDate * 1000);
        SimpleDateFormat sdf1 = new SimpleDateFormat(FEED_DATE_FORMAT, Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat(HOUR_MINUTE_FORMAT, Locale.getDefault());
        String day = sdf1.format(calendar.getTime());
        String days = sdf2.format(calendar.getTime());
        return day + " at " + days;
    }

    public static String getDate(String format, long serverDate) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverDate * 1000);
        return DateFormat.format(format, calendar).toString();
    }

    /**
     * Despite the name, takes milliseconds and shows hours only when there is at least one. For
     * example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05", while
     * 125,000 ms gives "02:05".
     */
    public static String getTimeInSecond(long millis) {
        if (TimeUnit.MILLISECONDS.toHours(millis) != 0) {
            return String.format(
                    Locale.getDefault(),"%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millis))
            );
        } else {
            return String.format(
                    Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millis))
            );
        }
    }

    /**
     * Takes seconds and yields "dd-MM-yyyy HH:mm"; getUserAge and getUserDOB parse this exact
     * pattern back, so changing it here breaks them.
     */
    public static String getDate(long serverDate) {
        final Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(serverDate * 1000);
        return DateFormat.format("dd-MM-yyyy HH:mm", calendar).toString();
    }

    /**
     * Room converters: milliseconds on both sides, and null maps to null.
     */
    @TypeConverter
    public static Date toDate(@Nullable Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(@Nullable Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * Derives whole years by borrowing: a day not yet reached this month takes one from the month,
     * and a month not yet reached takes one from the year. Example: born on day 15 of month index
     * 7, today day 10 of month 8 in year Y. Since 10 < 15, the month becomes 7; since 7 < 8, the
     * year drops to Y - 1, giving Y - 1 - birth year.
     */
    private static String getAge(int year, int month, int day) {
        final String TIMEZONE_IST = "IST";
        Calendar userDob = Calendar.getInstance();
        userDob.setTimeZone(TimeZone.getTimeZone(TIMEZONE_IST));
        userDob.set(year, month, day);
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getTimeZone(TIMEZONE_IST));
        int currentDay = today.get(Calendar.DAY_OF_MONTH);
        int currentMonth = today.get(Calendar.MONTH) + 1;
        int currentYear = today.get(Calendar.YEAR);
        if (currentDay < day) {
            currentMonth--;
        }
        // month is zero-based while currentMonth is one-based
        if (currentMonth < month + 1) {
            currentYear--;
        }
        int age = currentYear - year;
        return String.valueOf(age);
    }

    /**
     * Renders the seconds value with getDate, then parses it back at minute precision before
     * taking the age; a parse failure yields "N/A".
     */
    public static String getUserAge(long timestamp) {
        String date = getDate(timestamp);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        try {
            Date currentDate = sdf1.parse(date);
            return getAgeFromDate(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
    }

    /**
     * Splits the date into fields in the default zone; Calendar.MONTH is zero-based, which getAge
     * allows for.
     */
    private static String getAgeFromDate(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(date);
        return getAge(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
    }

    public static String getAgeFromString(String date) {
        // Parses "yyyy-MM-dd" with the default locale; text that does not match gives "N/A".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = format.parse(date);
            return getAgeFromDate(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
    }

    public static String getUserDOB(long timestamp) {
        String date = getDate(timestamp);
        // Parsing with the shorter pattern reads only the leading day, month and year, so the time
        // part is dropped before reformatting.
        SimpleDateFormat sdf1 = new SimpleDateFormat(DD_MM_YYYY, Locale.getDefault());
        try {
            Date currentDate = sdf1.parse(date);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(currentDate);
            return sdf1.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
            return "N/A";
        }
    }

    /**
     * Takes milliseconds and compares year and day of year, so it is true for any moment of today
     * in the default zone.
     */
    public static boolean isCurrentDateSame(long timeStamp) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(timeStamp);
        Calendar c2 = Calendar.getInstance();
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static String getDate(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static String getDate(long timeInMilli, String pattern) {
        Date date = new Date();
        date.setTime(timeInMilli);
        Calendar siteTimeCal = Calendar.getInstance();
        siteTimeCal.setTime(date);
        return getDate(siteTimeCal, pattern);
    }

    /**
     * Returns null instead of throwing when the text does not match the pattern.
     */
    @Nullable
    public static Long getLongData(String pattern, String date) {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Each booked date is a seconds value held in a string, and a non-numeric one throws
     * NumberFormatException. Only day, month and year are compared, so any time on that day
     * matches.
     */
    public static boolean compareDate(Calendar calendar, List<PmBookedDatesData> bookedDates) {
        for (PmBookedDatesData bookedDate : bookedDates) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(Long.parseLong(bookedDate.getDate()) * 1000);
            if (calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) &&
                    calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) &&
                    calendar.get(Calendar.DATE) == calendar1.get(Calendar.DATE)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBeforeToday(Date pastDate) {
        final Date today = new Date();
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        return pastDate.before(today);
    }

    /**
     * Takes seconds and checks the moment against the start of today via isBeforeToday.
     */
    public static boolean isPreviousDate(long timeInMilli) {
        Calendar siteTimeCal = Calendar.getInstance();
        siteTimeCal.setTimeInMillis(timeInMilli * 1000);
        return isBeforeToday(siteTimeCal.getTime());
    }

    /**
     * Both arguments are milliseconds, and the result is true when time is older than the allowed
     * window. With THIRTY_MINUTES, a time 31 minutes ago gives true and one 29 minutes ago gives
     * false.
     */
    public static boolean isTimeValid(long time, long mAllowedDuration) {
        long allowedTime = System.currentTimeMillis() - mAllowedDuration;
        return time < allowedTime;
    }
}
