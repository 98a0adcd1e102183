/*
 * Public fields with defaults, filled by the builder and read once when TimePickerView is
 * constructed.
 */
package com.pribenex.base.view.pickerview.pickerview.configure;

import android.view.ViewGroup;

import com.syterix.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings collected by TimePickerBuilder and read by TimePickerView.
 */
public class PickerOptions {
    public OnTimeSelectListener timeSelectListener;
    public ViewGroup decorView;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * Indexes match type: year, month, day, hour, minute, second.
     */
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean centerLabel = true;
    /**
     * Null opens the picker at the current time.
     */
    public Calendar date;
    /**
     * Null bounds fall back to the years 1900 and 2100 in TimePickerView.
     */
    public Calendar startDate;
    public Calendar endDate;

    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    /**
     * Text sizes are in sp.
     */
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    /**
     * Colours are ARGB ints.
     */
    public int textColorTitle = 0xff000000;
    public int textColorCancel = 0xff057dff;
    public int textColorConfirm = 0xff057dff;
    public int textColorCenter = 0xff2a2a2a;
    public int textColorOut = 0xffa8a8a8;
    public int dividerColor = 0xffd5d5d5;
    public float lineSpacingMultiplier = 1.6f;
}
