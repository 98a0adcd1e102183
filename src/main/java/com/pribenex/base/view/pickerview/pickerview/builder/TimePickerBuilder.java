package com.pribenex.base.view.pickerview.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.pribenex.base.view.pickerview.pickerview.configure.PickerOptions;
import com.pribenex.base.view.pickerview.pickerview.view.TimePickerView;
import com.syterix.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Collects the settings of a date/time picker; build() makes the TimePickerView.
 */
public class TimePickerBuilder {
    private final Context mContext;
    private final PickerOptions mOptions = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mOptions.timeSelectListener = listener;
    }

    /**
     * The picker is shown inside this view group instead of the activity's content view.
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mOptions.decorView = decorView;
        return this;
    }

    /**
     * Six flags: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        mOptions.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * True draws the label once beside the selected item, false after every item.
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        mOptions.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setTitleSize(int sp) {
        mOptions.textSizeTitle = sp;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        mOptions.textColorTitle = color;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mOptions.textContentCancel = text;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mOptions.textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mOptions.textContentConfirm = text;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mOptions.textColorConfirm = color;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int sp) {
        mOptions.textSizeContent = sp;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        mOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        return this;
    }

    /**
     * The wheels only offer dates from startDate to endDate (either may be null for no limit).
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    /**
     * The date selected when the picker opens.
     */
    public TimePickerBuilder setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mOptions);
    }
}
