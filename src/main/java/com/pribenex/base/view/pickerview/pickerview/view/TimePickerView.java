/*
 * Keeps the chosen date in one Calendar, mSelected, which every wheel writes to and reads from;
 * the bounds are private copies. A wheel change writes its unit into mSelected and pulls the date
 * back inside the bounds. refreshWheels then rebuilds each smaller unit, because a unit's range
 * depends on the larger ones (the days of a month, the first month of the start year). mMins
 * records each wheel's lowest value, so a wheel index can be turned back into a value. The sheet
 * is a view added to and removed from a ViewGroup.
 */
package com.pribenex.base.view.pickerview.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.pickerview.pickerview.configure.PickerOptions;
import com.syterix.wheelview.adapter.WheelAdapter;
import com.syterix.wheelview.view.WheelView;

import java.util.Calendar;

/**
 * Date/time picker sheet with one WheelView per enabled unit (year, month, day, hour, minute,
 * second), shown over the bottom of the decor view. The wheels only offer dates inside the range;
 * changing a wheel re-limits the smaller units (e.g. the days of the chosen month). The confirm
 * button reports the selected date to the OnTimeSelectListener and closes the sheet; cancel or a
 * tap outside just closes it.
 */
public class TimePickerView {
    /**
     * Units in wheel order, largest first; the same unit index is used in mWheels and mMins.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context mContext;
    private final PickerOptions mOptions;
    private final FrameLayout mRootView;
    private final WheelView[] mWheels = new WheelView[FIELDS.length];
    /**
     * Lowest value on each wheel as shown (months 1-12); index + mMins[unit] gives the value.
     */
    private final int[] mMins = new int[FIELDS.length];
    /**
     * Starts at the current time. Hidden units keep their value from it or from the date option.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(Context context, PickerOptions options) {
        mContext = context;
        mOptions = options;
        // Clones, so later changes to the caller's calendars do not move the bounds.
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : defaultBound(1900, 0, 1, 0, 0, 0);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : defaultBound(2100, 11, 31, 23, 59, 59);
        if (options.date != null) mSelected.setTimeInMillis(options.date.getTimeInMillis());
        // A date outside the range is moved to the nearest bound before any wheel is filled.
        clampToRange();

        float density = context.getResources().getDisplayMetrics().density;
        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(0x60000000);
        // A tap on the dimmed area around the sheet dismisses it.
        mRootView.setClickable(true);
        mRootView.setOnClickListener(v -> dismiss());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Clickable, so taps inside the sheet are consumed here and never reach the root's
        // dismiss.
        content.setClickable(true);

        FrameLayout topBar = new FrameLayout(context);
        topBar.setBackgroundColor(0xfff5f5f5);
        int pad = (int) (15 * density);
        TextView cancel = text(options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel);
        cancel.setPadding(pad, 0, pad, 0);
        cancel.setOnClickListener(v -> dismiss());
        topBar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        TextView title = text(options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        topBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView submit = text(options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel);
        submit.setPadding(pad, 0, pad, 0);
        submit.setOnClickListener(v -> {
            if (mOptions.timeSelectListener != null) {
                // mSelected is pulled back inside the range after every wheel change, so the
                // reported date lies in it too.
                mOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), true, v);
            }
            dismiss();
        });
        topBar.addView(submit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        content.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.isCenterLabel(options.centerLabel);
            // A null labels array, or one too short for this wheel, gives no label.
            wheel.setLabel(options.labels != null && i < options.labels.length ? options.labels[i] : null);
            final int unit = i;
            wheel.setOnItemSelectedListener(index -> onWheelSelected(unit, index));
            // A null type shows all six wheels; a shorter array hides the units past its end.
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mRootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Fills every wheel, year first, before the sheet is shown.
        refreshWheels(0);
    }

    public void show() {
        // addView rejects a view that already has a parent, so a second show returns here.
        if (isShowing()) return;
        ViewGroup decor = mOptions.decorView;
        if (decor == null) {
            Activity activity = ViewUtils.getActivity(mContext);
            if (activity == null) return;
            // Without a decor view, the sheet covers the activity's content view.
            decor = activity.findViewById(android.R.id.content);
        }
        if (decor == null) return;
        decor.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mRootView.getParent() != null;
    }

    public void dismiss() {
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    private void onWheelSelected(int unit, int index) {
        // Example: a month wheel with min 3 at index 2 gives month 5 as shown.
        setField(unit, mMins[unit] + index);
        // Changing a larger unit can move the date past a bound, e.g. to a year before the start
        // with a month that is too early.
        clampToRange();
        // Only smaller units can change range; the changed wheel and the larger ones keep theirs.
        refreshWheels(unit + 1);
    }

    /**
     * Rebuilds the wheels from unit "from" down, limiting each to the range allowed by the larger
     * units and moving the selection inside it.
     */
    private void refreshWheels(int from) {
        for (int unit = from; unit < FIELDS.length; unit++) {
            int min = displayValue(unit, unit == 0 ? mStart.get(Calendar.YEAR) : minOf(unit));
            int max = displayValue(unit, unit == 0 ? mEnd.get(Calendar.YEAR) : maxOf(unit));
            // When the larger units equal the start's, this unit cannot go below the start's
            // value. Example: with start 2020-03-15 and 2020 chosen, the month wheel begins at 3.
            if (unit > 0 && sameAbove(unit, mStart)) min = displayValue(unit, mStart.get(FIELDS[unit]));
            if (unit > 0 && sameAbove(unit, mEnd)) max = displayValue(unit, mEnd.get(FIELDS[unit]));
            // mSelected already holds the values written for larger units earlier in this loop, so
            // sameAbove and the ranges see them.
            int value = displayValue(unit, mSelected.get(FIELDS[unit]));
            // Clamps into the wheel's range and writes the value back, so the next unit is
            // computed from a valid date.
            value = Math.max(min, Math.min(max, value));
            setField(unit, value);
            mMins[unit] = min;
            mWheels[unit].setAdapter(new NumericWheelAdapter(min, max));
            // The wheel is positioned by index, value - min.
            mWheels[unit].setCurrentItem(value - min);
        }
    }

    /**
     * Sets one unit (months 1-12) without rolling over: a day past the end of the new month becomes
     * its last day.
     */
    private void setField(int unit, int displayValue) {
        // Calendar months run 0-11 but are shown 1-12.
        int calendarValue = unit == 1 ? displayValue - 1 : displayValue;
        if (unit < 2) {
            int day = mSelected.get(Calendar.DAY_OF_MONTH);
            // Day 1 first, so changing the month or year cannot roll into the next month. Example:
            // day 31 with month 2 of 2023 gives day min(31, 28) = 28.
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
            mSelected.set(FIELDS[unit], calendarValue);
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mSelected.set(FIELDS[unit], calendarValue);
        }
    }

    private int minOf(int unit) {
        return mSelected.getActualMinimum(FIELDS[unit]);
    }

    private int maxOf(int unit) {
        Calendar probe = (Calendar) mSelected.clone();
        // Works on a copy, so mSelected is unchanged; for the day unit the probe's day is set to 1
        // before asking for the month's last day.
        if (unit == 2) probe.set(Calendar.DAY_OF_MONTH, 1);
        return probe.getActualMaximum(FIELDS[unit]);
    }

    /**
     * Whether every unit larger than "unit" of the selection equals that of bound.
     */
    private boolean sameAbove(int unit, Calendar bound) {
        // Only units before unit are compared; for unit 1 that is just the year.
        for (int i = 0; i < unit; i++) {
            if (mSelected.get(FIELDS[i]) != bound.get(FIELDS[i])) return false;
        }
        return true;
    }

    /** Months are shown 1-12. */
    private static int displayValue(int unit, int calendarValue) {
        return unit == 1 ? calendarValue + 1 : calendarValue;
    }

    private void clampToRange() {
        // Copies the whole instant from the bound, so every unit lands on it, not just one.
        if (mSelected.before(mStart)) mSelected.setTimeInMillis(mStart.getTimeInMillis());
        if (mSelected.after(mEnd)) mSelected.setTimeInMillis(mEnd.getTimeInMillis());
    }

    private static Calendar defaultBound(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // Months are 0-based, so 11 is December. Fields not set here, such as milliseconds, keep
        // the current time's value.
        c.set(year, month, day, hour, minute, second);
        return c;
    }

    private TextView text(String text, int color, int sp) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static final class NumericWheelAdapter implements WheelAdapter<Integer> {
        private final int mMin;
        private final int mMax;

        NumericWheelAdapter(int min, int max) {
            mMin = min;
            // A max below min is raised to min, so a wheel always has at least one item.
            mMax = Math.max(min, max);
        }

        @Override
        public int getItemsCount() {
            return mMax - mMin + 1;
        }

        @Override
        public Integer getItem(int index) {
            // Out-of-range indexes give 0 instead of throwing.
            return index >= 0 && index < getItemsCount() ? mMin + index : 0;
        }

        @Override
        public int indexOf(Integer value) {
            // null gives -1; other values are not range-checked.
            return value == null ? -1 : value - mMin;
        }
    }
}
