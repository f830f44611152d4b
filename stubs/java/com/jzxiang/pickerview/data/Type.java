package com.jzxiang.pickerview.data;

/**
 * Stand-in for com.jzxiang:pickerview's Type (not served by any registry): which fields the picker
 * shows. Only the year-month-day picker is used.
 */
public enum Type {
    YEAR_MONTH_DAY
}
