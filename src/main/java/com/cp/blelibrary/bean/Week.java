package com.cp.blelibrary.bean;

import java.util.List;

/**
 * A run of days (dialog.Utils.getWeekDay and friends): first and last date and each day.
 */
public class Week {
    public String start;
    public String end;
    public List<WeekDay> mWeekDays;

    public static class WeekDay {
        /** Short day name, e.g. "周一". */
        public String weekday;
        /** Date as yyyyMMdd. */
        public String dataday;
    }
}
