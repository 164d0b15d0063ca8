/*
 * Builds a dialog of number wheels for year, month and day, adds an hour wheel for
 * YEAR_MONTH_DAY_HOUR and hour and minute wheels for ALL, and reports the chosen moment to a
 * listener when the dialog confirms. The setters only store settings, so they take effect at the
 * next show, which rebuilds the dialog and every wheel. The shared calendar is both the starting
 * point of each show and the store of the last confirmed time. The day wheel's upper bound follows
 * the year and month wheels through updateDayRange.
 */
package com.renvafen.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.renvafen.common.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择器：按 {@link Type} 显示年月日（时分）滚轮，点“确定”回调所选时间
 */
public class TimePickerView {

    public enum Type {
        /** 年月日时分 */
        ALL,
        YEAR_MONTH_DAY,
        YEAR_MONTH_DAY_HOUR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    /**
     * Holds the time the wheels open on; setTime and every confirm overwrite it.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;
    private PickerDialog pickerDialog;
    private NumberPicker year, month, day, hour, minute;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    public void setDate(Date date) {
        setTime(date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The wheel is labelled with the unit string, and its range is set before its value so the
     * value is checked against the new range rather than the old one; wrap-around follows cyclic.
     */
    private NumberPicker wheel(int unitRes, int min, int max, int value) {
        NumberPicker picker = pickerDialog.addWheel(context.getString(unitRes));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }

    public void show() {
        pickerDialog = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                // the next show starts from the chosen time
                calendar.setTime(getSelectedTime());
                if (listener != null) listener.onTimeSelect(calendar.getTime());
            }
        });
        pickerDialog.dialog.setCanceledOnTouchOutside(cancelable);
        // Clamps the stored year into the wheel range, so a stored year past endYear opens at
        // endYear.
        int currentYear = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        year = wheel(R.string.picker_year, startYear, endYear, currentYear);
        // Calendar months run 0 to 11, while the wheel shows 1 to 12.
        month = wheel(R.string.picker_month, 1, 12, calendar.get(Calendar.MONTH) + 1);
        // Starts at 1 to 31 because updateDayRange needs the year and month wheels created above,
        // and it then sets the real maximum and the stored day.
        day = wheel(R.string.picker_day, 1, 31, 1);
        updateDayRange(calendar.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps the chosen day where it fits: day 31 moved into a 30-day month becomes 30,
                // and February of a leap year allows up to 29.
                updateDayRange(day.getValue());
            }
        };
        year.setOnValueChangedListener(monthChange);
        month.setOnValueChangedListener(monthChange);
        // Wheels this type does not use stay null, and getSelectedTime reads them as 0.
        hour = null;
        minute = null;
        if (type != Type.YEAR_MONTH_DAY) {
            hour = wheel(R.string.picker_hour, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        }
        if (type == Type.ALL) {
            minute = wheel(R.string.picker_minute, 0, 59, calendar.get(Calendar.MINUTE));
        }
        pickerDialog.dialog.show();
    }

    /** 按所选年月设定天数上限，原来的日超出时取该月最后一天 */
    private void updateDayRange(int wantedDay) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Asks about day 1 of the chosen month on a cleared calendar, so getActualMaximum depends
        // only on that year and month.
        c.set(year.getValue(), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMaxValue(max);
        day.setValue(Math.min(wantedDay, max));
        day.setWrapSelectorWheel(cyclic);
    }

    /** 当前滚轮所选的时间，没有的字段为 0 */
    public Date getSelectedTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month goes back to 0-based and seconds are always 0; show must have run first,
        // because it creates the year, month and day wheels.
        c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue(), 0);
        return c.getTime();
    }

    public boolean isShowing() {
        return pickerDialog != null && pickerDialog.dialog.isShowing();
    }

    public void dismiss() {
        if (pickerDialog != null) pickerDialog.dialog.dismiss();
    }
}
