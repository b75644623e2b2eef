/*
 * Static helpers for the BLE library. They convert dates and times between epoch milliseconds and
 * fixed text patterns, format durations and byte sizes, and build picker-style lists of months,
 * days, hours and weekdays. They also convert between Bitmap and Base64 and pull a short service
 * UUID out of scan data. The date helpers use a fresh Calendar or SimpleDateFormat in the default
 * time zone on each call, and several pair up: getTimes(long) writes the yyyyMMddHHmmss text that
 * strToDateLong reads, and getSummaryDay routes its input through strToDate. The only shared state
 * is three static fields: a gender value, a refresh flag and one loading Dialog, which Loading
 * replaces and LoadingCancel clears.
 */
package com.cp.blelibrary.dialog;

import android.app.Dialog;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.cp.blelibrary.Logger;
import com.cp.blelibrary.R;
import com.cp.blelibrary.ScanRecordUtil;
import com.cp.blelibrary.bean.DeviceBean;
import com.cp.blelibrary.bean.Week;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {

    /**
     * Prefix for every Logger call in this class, taken from the class's simple name.
     */
    private static String TAG = Utils.class.getSimpleName();

    /**
     * 获取M运动时间格式化
     *
     * @return
     */
    public static String getTimes() {
        // Formats the current wall-clock time as HH:mm:ss. A new SimpleDateFormat per call means
        // no formatter state is shared between threads, since SimpleDateFormat is not thread-safe.
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String d = format.format(new Date(time));
       Logger.i(TAG, "Time" + d);

        return d;

    }

    /**
     * 获取YYYYMMDD
     *
     * @param dateString
     * @return
     */
    public static String getSummaryDay(String dateString) {
        // Converts yyyy-MM-dd text to yyyyMMdd. It parses to local midnight through strToDate and
        // then reformats, so the input must meet strToDate's precondition.
        long time = strToDate(dateString);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String d = format.format(new Date(time));
        Logger.i(TAG, "Time" + d);

        return d;

    }

    /**
     * 获取月份
     *
     * @param time
     * @return
     */
    public static Integer getSummaryMonth(long time) {

        // Reads the two-digit month of the instant and parses it, so a March timestamp yields "03"
        // and then 3. The result is 1 to 12, not Calendar's 0-based MONTH.
        SimpleDateFormat format = new SimpleDateFormat("MM");
        String d = format.format(new Date(time));
        Logger.i(TAG, "Time" + d);

        return Integer.valueOf(d);

    }

    /**
     * @param time
     * @return
     */
    public static String getTimes(long time) {

        // Fourteen-digit timestamp text, the same pattern that strToDateLong parses back.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String d = format.format(new Date(time));
        Logger.i(TAG, "Time" + d);

        return d;

    }

    /**
     * @param time
     * @return 2019-12-23
     */
    public static String getDay(long time) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String d = format.format(new Date(time));
        Logger.i(TAG, "Time" + d);

        return d;

    }

    /**
     * 得到上一时间
     */
    public static long getOneDay(long curd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(curd);
        // add, unlike roll, carries into month and year, so a March 1 input returns the last day
        // of February at the same time of day. The formatted string only feeds the log.
        ca.add(Calendar.DATE, -1);   // 这里填入的时间

        Date dt = ca.getTime();               // 得到前一天的时间
        long dates = dt.getTime();           // 转成时间戳
        String enddate = format.format(dt);  // 转换一下格式
        Logger.i(TAG, "Time" + enddate);
        return dates;

    }

    /**
     * 得到周的时间
     */
    public static String getWeekDay(long curd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar ca = Calendar.getInstance();
        Date create_date = new Date(curd);
        ca.setTime(create_date);
        // Steps back seven days with add, so the 23rd of a month gives the 16th and month or year
        // ends are crossed correctly. Only the yyyyMMdd text is returned.
        ca.add(Calendar.DATE, -7);   // 这里填入的时间

        Date dt = ca.getTime();               // 得到七天前的时间
        long dates = dt.getTime();           // 转成时间戳
        String enddate = format.format(dt);  // 转换一下格式
        Logger.i(TAG, "Time" + enddate);

        return enddate;

    }


    /**
     * Steps back one month with roll, which never changes larger fields. For January the year is
     * rolled back first, and rolling MONTH then wraps January to December, giving December of the
     * prior year. Otherwise only the month drops and the time of day is kept; a day past the end
     * of the new month, such as March 31, is pinned to the last day of February.
     */
    public static long getMonth(long curd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        Date create_date = new Date(curd);
        ca.setTime(create_date);
        int currMonth = ca.get(Calendar.MONTH) + 1;
        // 当前月是1月时候
        if (currMonth == 1) {
            ca.roll(Calendar.YEAR, false);
        }
        ca.roll(Calendar.MONTH, false);// 将月份减1
        Date dt = ca.getTime();               // 得到前月时间
        String enddate = format.format(dt);  // 转换一下格式
        long dates = dt.getTime();           // 转成时间戳
        Logger.i(TAG, "MONTH:" + enddate + "--:" + currMonth);
        return dates;

    }

    /**
     * 年
     *
     * @param curd
     * @return
     */
    public static long getYear(long curd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        Date create_date = new Date(curd);
        ca.setTime(create_date);
        // Rolling YEAR down by one keeps month, day and time, giving the same wall-clock moment
        // one calendar year earlier. The yyyy-MM-dd text is only logged.
        ca.roll(Calendar.YEAR, false);// -1 年
        Date dt = ca.getTime();               // 得到前一年时间
        String enddate = format.format(dt);  // 转换一下格式
        long dates = dt.getTime();           // 转成时间戳
        Logger.i(TAG, "getYear:" + enddate);
        return dates;

    }

    /**
     * 2019-10-11
     *
     * @param curd
     * @return
     */
    public static long getFormatTime(long curd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        Date create_date = new Date(curd);
        ca.setTime(create_date);
        // Computes the same result as getYear: the instant one calendar year earlier, with the
        // formatted text only logged.
        ca.roll(Calendar.YEAR, false);// -1 年
        Date dt = ca.getTime();               // 得到前一年时间
        String enddate = format.format(dt);  // 转换一下格式
        long dates = dt.getTime();           // 转成时间戳

        Logger.i(TAG, "getYear:" + enddate);
        return dates;

    }

    /**
     * 长整形时间转换成2:22:22格式
     *
     * @param second
     * @return
     */
    public static String formatLongToTimeStr(Long second) {
        // The Long is narrowed to int, then split into parts. For example, 3725 becomes 62 minutes
        // and 5 seconds, then 1 hour and 2 minutes, printed as "01:02:05". Each part below 10 is
        // zero-padded; hours of 100 or more print in full.
        int seconds = second.intValue();
        int hour = 0;
        int minute = 0;

        if (seconds >= 60) {
            minute = seconds / 60;//转换分钟
            seconds = seconds % 60;//剩余秒数

        }
        if (minute >= 60) {
            hour = minute / 60;//小时
            minute = minute % 60;//剩余分

        }

        String strSecond = seconds + "";
        String strMinute = minute + "";
        String strHour = hour + "";
        if (seconds < 10) {
            strSecond = String.format("%02d", seconds);
        }
        if (minute < 10) {
            strMinute = String.format("%02d", minute);
        }
        if (hour < 10) {
            strHour = String.format("%02d", hour);
        }

        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * 长整形时间转换成00:02
     *
     * @param s
     * @return
     */
    public static String formatLong(Long s) {
        long minute = 0;
        // The input is narrowed to int. Below 60 the value is used unchanged as the seconds part.
        // Minutes are never folded into hours, so 125 gives "02:05" and 6000 gives "100:00".
        long second = s.intValue();

        if (second >= 60) {
            minute = Math.abs(second / 60);//转换分钟，过滤负数
            second = Math.abs(second % 60);//剩余秒数

        }

        String strSecond = String.format("%02d", second);
        String strMinute = "";
        if (minute < 100) {
            strMinute = String.format("%02d", minute);
        } else {
            strMinute = String.valueOf(minute);
        }
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(strMinute).append(":").append(strSecond);
        return stringBuilder.toString();
    }

    /**
     * 长整形时间转换成剩余的天、小时、分、秒
     *
     * @param second
     * @return
     */
    public static String formatLongToTimeStrs(Long second) {
        long hour = 0;
        long minute = 0;
        long days = 0;
        // Each unit is derived from the full total and then has the larger units subtracted. For
        // example, 90061 gives 1 day, 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 1 second
        // left over.
        days = second / (24 * 60 * 60);//天
        hour = second / 3600;//小时
        hour = hour - (24 * days);//剩余小时
        minute = second / 60;//分钟
        minute = minute - (24 * days) * 60 - (hour) * 60;//剩余分钟
        second = second - (24 * days) * 3600 - hour * 3600 - minute * 60;

        return "剩余：" + days + "天" + hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * 时间戳格式转换
     *
     * @param format
     * @return
     */
    public static String strToDateLong(String format) {

        // Reformats yyyyMMddHHmmss text as yyyy-MM-dd HH:mm, dropping the seconds. The
        // ParsePosition overload of parse returns null rather than throwing, so text that does not
        // parse yields an empty string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(format, pos);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = "";
        if (strtodate != null) {
            result = formatter1.format(strtodate);
        }

        return result;
    }

    /**
     * 时间戳格式转换
     *
     * @param date
     * @return
     */
    public static long strToDate(String date) {

        // Returns the epoch millis of local midnight on the given day. The ParsePosition overload
        // returns null for text it cannot parse and getTime is then called on that result, so
        // callers must pass a valid yyyy-MM-dd date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(date, pos);

        return strtodate.getTime();
    }


    /**
     * 根据格式处理时间
     *
     * @return
     */
    public static long strToDatefilter(String date, String format, String strDate) {

        // Parses date with the caller's pattern and returns its epoch millis. The re-formatted
        // NowTime and the getDay text go only to the log. As with strToDate, the input must parse,
        // because getTime is called on the result.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(date, pos);
        String NowTime = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        if (strtodate != null) {
            NowTime = dateFormat.format(strtodate);
        }
        Logger.i(TAG, "\nNowTime:" + NowTime + "--format:" + date + "--" + getDay(strtodate.getTime()));
        return strtodate.getTime();

    }


    /**
     * 当月最后一天
     *
     * @return 当月最后一天的日期（即当月天数）
     */
    public static int getCurrentMonthLastDay() {

        Calendar a = Calendar.getInstance();

        a.set(Calendar.DATE, 1);//把日期设置为当月第一天

        // roll on DATE wraps within the month without touching MONTH, so stepping back from day 1
        // lands on the month's last day. In a leap-year February this returns 29.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天

        return a.get(Calendar.DATE);

    }

    /**
     * Bitmap 转 Base64 字符串
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap returns null. Otherwise the bitmap is compressed to JPEG at quality 100
        // and Base64-encoded; Base64.DEFAULT inserts line breaks into the output. Closing again in
        // finally has no effect on a ByteArrayOutputStream.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String info) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] arr = Base64.decode(info, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(arr, 0, arr.length);
    }

    /**
     * 10进制转16进制
     *
     * @param n
     * @return
     */

    public static String integerToHexString(int n) {
        // Only the low byte is kept, so the result is always two uppercase hex digits. For
        // example, 5 gives "05", 300 (0x12C) gives "2C" and -1 gives "FF".
        int num = n & 0xFF;

        String hex = Integer.toHexString(num);
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }

        return hex.toUpperCase();

    }

    //获取 月份
    public static List<String> getYaer() {
        // i is incremented at the top of the body, so labels run "01" to "12" while the loop test
        // sees 0 to 11.
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; ) {
            i += 1;
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(String.valueOf(i));
            }

        }
        return months;
    }

    //根据年月 获取天数
    public static List<String> getMonth(int year, int moth) {
        List<String> months = new ArrayList<>();
        // Day labels from "01" to the month's length, with a 1-based month; a leap-year February
        // gives 29 entries. The bound is recomputed through getMonthLastDay on each pass.
        for (int i = 0; i < getMonthLastDay(year, moth); ) {
            i += 1;
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(String.valueOf(i));
            }

        }
        return months;
    }

    //获取 周
    public static List<Integer> getWeek() {
        // Integers 1 through 7, incremented before each add.
        List<Integer> months = new ArrayList<>();
        for (int i = 0; i < 7; ) {
            i += 1;
            months.add(i);

        }
        return months;
    }

    //获取星期 列
    public static List<String> getWeeks() {
        List<String> mWeek = new ArrayList<>();
        // Fixed English names starting with Monday, independent of locale and of Calendar's first
        // day of week.
        mWeek.add("Monday");
        mWeek.add("Tuesday");
        mWeek.add("Wednesday");
        mWeek.add("Thursday");
        mWeek.add("Friday");
        mWeek.add("Saturday");
        mWeek.add("Sunday");

        return mWeek;
    }

    //获取时间周期
    public static List<String> get24Time() {
        List<String> mTime = new ArrayList<>();

        // Hour labels on the hour from "00:00" to "22:00", zero-padded below 10. The last entry is
        // "23:59" rather than "23:00".
        for (int i = 0; i < 24; i++) {

            StringBuffer sb = new StringBuffer();
            if (i < 10) {
                sb.append(0).append(i).append(":00");
            } else if (i == 23) {
                sb.append(23).append(":59");
            } else {
                sb.append(i).append(":00");
            }
            mTime.add(String.valueOf(sb));

        }

        return mTime;
    }


    /**
     * 获取本周七天的日期
     */
    public static Week getWeekDay() {
        Calendar c = Calendar.getInstance();
        int firstDayOfWeek = c.getFirstDayOfWeek();//获取本地周几是第一天
        Week mWeek = new Week();
        List<Week.WeekDay> mWeekDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {//循环遍历本周7天的日期
            // Setting DAY_OF_WEEK relative to the locale's first day moves the calendar within the
            // week that contains today. The seven entries get short Chinese weekday names and
            // yyyyMMdd dates, and start and end take the first and seventh dates as yyyy-MM-dd.
            c.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i);
            Week.WeekDay weekDay = new Week.WeekDay();
            weekDay.weekday = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            weekDay.dataday = simpleDateFormat.format(c.getTime());

            if (i == 0) {
                mWeek.start = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            }
            if (i == 6) {
                mWeek.end = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            }
            mWeekDays.add(weekDay);
        }
        mWeek.mWeekDays = mWeekDays;

        return mWeek;
    }


    /**
     * @param num 前几周
     * @return
     */
    public static Week getBeforeWeekDay(int num) {

        Calendar ca = Calendar.getInstance();
        Date today = new Date();
        ca.setTime(today);
        // The target week is found by counting whole weeks from January 1 of the current year. For
        // example, week 10 with num 1 gives 8 * 7 = 56 days after January 1. A negative count
        // reaches back into the prior year through add, and cal1 keeps the current time of day.
        int weeks = ca.get(Calendar.WEEK_OF_YEAR) - 1 - num; // 获取到的周这里我们最好减一，否则每次都是本周
        int years = ca.get(Calendar.YEAR);
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.YEAR, years);
        cal1.set(Calendar.MONTH, 0);
        cal1.set(Calendar.DAY_OF_MONTH, 1);
        Calendar cal = (Calendar) cal1.clone();
        cal.add(Calendar.DATE, weeks * 7);     // 从年初加上周数对应的天数
        ca.setTime(cal.getTime());

        int firstDayOfWeeks = ca.getFirstDayOfWeek();//获取本地周几是第一天
        Week mWeek = new Week();
        List<Week.WeekDay> mWeekDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {//循环遍历本周7天的日期
            // Builds the seven dates around the located day exactly as getWeekDay() does for
            // today, logging each yyyyMMdd value.
            ca.set(Calendar.DAY_OF_WEEK, firstDayOfWeeks + i);
            Week.WeekDay weekDay = new Week.WeekDay();
            weekDay.weekday = ca.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINA);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            weekDay.dataday = simpleDateFormat.format(ca.getTime());
            if (i == 0) {
                mWeek.start = new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
            }
            if (i == 6) {
                mWeek.end = new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
            }
            //打印输出
            Logger.i("weekDay", "weekDay.day:" + weekDay.dataday);
            mWeekDays.add(weekDay);
        }
        mWeek.mWeekDays = mWeekDays;
        return mWeek;
    }


    //获取本月有多少天（包含闰年）
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // month is 1-based and converted to Calendar's 0-based MONTH. Setting DATE to 1 first
        // makes the roll of -1 wrap to the month's last day, so a non-leap February gives 28.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return a.get(Calendar.DATE);
    }

    /**
     * @return 当前月的日期
     */
    public static Week getmDay() {
        List<Week.WeekDay> mWeekDays = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        Week mWeek = new Week();

        // One entry for each day of the current month.
        for (int i = 0; i < getMonthLastDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1); ) {
            // i is advanced before use, so days 1 through the month's length are visited. Setting
            // DAY_OF_MONTH within range keeps c in the same month, so the loop bound stays the
            // same. Weekday names here are English short forms, unlike the Chinese names in the
            // week helpers.
            i += 1;
            c.set(Calendar.DAY_OF_MONTH, i);
            Week.WeekDay weekDay = new Week.WeekDay();
            weekDay.weekday = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            weekDay.dataday = simpleDateFormat.format(c.getTime());

            mWeekDays.add(weekDay);
        }
        mWeek.mWeekDays = mWeekDays;
        return mWeek;
    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(regex))
            return false;
        else
            return email.matches(regex);
    }


    /**
     * 字节数转合适的单位
     */
    public static String FormetFileSize(long fileSize) { //使用long类型
        // Units step by powers of 1024, and the value is printed with the "#.00" pattern, so 512
        // gives "512.00B" and 1536 gives "1.50KB". Only exactly zero returns the short "0B".
        DecimalFormat df = new DecimalFormat("#.00"); //格式化小数
        if (fileSize == 0) {
            return "0B";
        }
        String fileSizeString = "";
        if (fileSize < 1024) {
            //Formats the number to be displayed
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) { //2的20次方
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) { //2的30次方
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static void isEmil(String shares){

    }
    /**
     * Process-wide gender value shared by all callers; it starts at 1 until setGender changes it.
     */
    private static int mGender = 1;
    public static void setGender(int gender) {
        mGender = gender;
    }

    public static int getGender() {
        return mGender;
    }


    /**
     * Process-wide flag that starts true; callers set and read it through the accessors below.
     */
    private static boolean Refresh_Info = true;

    public static void setRefresh_Info(boolean info) {
        Refresh_Info = info;
    }

    public static boolean getRefresh_Info() {
        return Refresh_Info;
    }


    /**
     * The one tracked loading dialog: Loading replaces it and LoadingCancel clears it.
     */
    static Dialog progressDialog;

    public static void Loading(Context context) {
        // Cancelling first leaves the field null, so the check below always builds a new Dialog
        // with the current context.
        Utils.LoadingCancel();
        if (progressDialog == null) {
            progressDialog = new Dialog(context);
        }
        View view = View.inflate(context, R.layout.load_layout, null); // 进度条文件

        TextView Syncing_data = view.findViewById(R.id.Syncing_data);

        // 设置progressDialog 的自定义view
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);   //把返回按钮禁用了
        // 设置背景透明
        progressDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // The Syncing_data label from load_layout is hidden, and the rest of the layout stays
        // visible until LoadingCancel runs.
        Syncing_data.setVisibility(View.GONE);
        progressDialog.show();
    }

    public static void LoadingCancel() {

        // With no dialog tracked this does nothing. Otherwise the dialog is cancelled and the
        // field cleared, so the next Loading builds a fresh one.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

    }

    /**
     * List 去掉重复
     *
     * @param userList
     * @return
     */
    public static List<DeviceBean> removeRepeatList(List<DeviceBean> userList) {
        // Keying by getUUID leaves one bean per UUID. The result's order follows HashMap
        // iteration, not the input order, and a null list throws when iterated.
        Map<String, DeviceBean> userMap = new HashMap<String, DeviceBean>();
        for (DeviceBean user : userList) {
            userMap.put(user.getUUID(), user); // 以 UUID 去重，后出现的覆盖先出现的
        }
        List<DeviceBean> users = new ArrayList<DeviceBean>();
        for (Map.Entry<String, DeviceBean> entry : userMap.entrySet()) {
            users.add(entry.getValue());
        }
        return users;
    }

    public static int toHex(byte b) {
        // Widens a signed byte to 0 to 255; for example, (byte) 0xF0, which is -16, gives 240.
        return b & 0xFF;
    }
    public static String getuuid(ScanRecord result){
        String uuid = "";
        // Takes the first advertised service UUID and keeps characters 4 to 7 of its string form.
        // For a UUID built on the Bluetooth base UUID, such as
        // 0000180d-0000-1000-8000-00805f9b34fb, that is the 16-bit short form "180d". With no
        // service UUIDs the result is an empty string.
        List<ParcelUuid> parcelUuidList = result.getServiceUuids();

        if (parcelUuidList != null && !parcelUuidList.isEmpty()) {

            ParcelUuid pudata = parcelUuidList.get(0);
            if (pudata != null) {
                uuid = pudata.getUuid().toString();
                uuid = uuid.substring(4, 8);
            }

        }
        return uuid;
    }
    public static String getuuids(byte[] bytes){
        String uuid = "";
        // Parses the raw advertisement bytes with ScanRecordUtil and returns the first entry of
        // its getUuids16S list, or an empty string when that list is null or empty.
        List<String> adv = ScanRecordUtil.parseFromBytes(bytes).getUuids16S();

        if (adv != null&& !adv.isEmpty()) {

            uuid = adv.get(0);

        }
        return uuid;
    }

    public static String getVersionName(Context context) {
        // Looks up this app's own PackageInfo by package name; returns null if the lookup throws
        // NameNotFoundException.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }

    public static int getVersionCode(Context context) {
        // Same lookup as getVersionName, returning 0 when it fails.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;//包装信息，里面包含版本相关
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();


        }
        return versionCode;
    }
}
