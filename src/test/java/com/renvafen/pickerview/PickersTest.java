/*
 * Robolectric tests of the TimePickerView and OptionsPicker dialogs. Each test shows a picker and
 * finds its NumberPicker wheels in the newest dialog through TestViews. It turns them as a user
 * would, presses the button with the given text ("确定" to confirm, "取消" to cancel), and checks what
 * the listener added to results. wheel counts NumberPickers from 0 in the order TestViews finds
 * them: year, month, day for the time picker, and the three option columns for OptionsPicker.
 */
package com.renvafen.pickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.renvafen.widget.TestViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private Activity activity;
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Months are passed 1-based, so month - 1 matches Calendar's 0-based months. clear() zeroes
     * seconds and milliseconds, so equal dates compare equal.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, 0);
        return c.getTime();
    }

    /**
     * Returns the index-th NumberPicker under the newest dialog's window, or null when the dialog
     * has fewer, as the hour-wheel check relies on.
     */
    private NumberPicker wheel(int index) {
        return TestViews.findByType(TestViews.latestDialog().getWindow().getDecorView(), NumberPicker.class, index);
    }

    /** Turns a wheel as a user does: the value changes and its listener hears of it. */
    private static void turn(NumberPicker picker, int value) throws Exception {
        // Plain setValue does not run the OnValueChangeListener, while setValueInternal with
        // notify true does. The method is private, so it is reached by reflection.
        Method change = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        change.setAccessible(true);
        change.invoke(picker, value, true);
    }

    @Test
    public void datePickerDeliversTheChosenDay() throws Exception {
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setDate(date(2024, 3, 15, 9, 30));
        picker.setOnTimeSelectListener(results::add);
        picker.show();

        // Wheels 0 to 2 are year, month and day; a fourth would be the hour.
        assertNull("no hour wheel for YEAR_MONTH_DAY", wheel(3));
        turn(wheel(2), 20);
        TestViews.findInLatestDialog("确定").performClick();

        // This type sets hour and minute to 0 in the result, even though 9:30 was set.
        assertEquals(Arrays.asList(date(2024, 3, 20, 0, 0)), results);
        assertFalse(picker.isShowing());

        picker.show();
        // Showing the same picker again keeps the day chosen last time.
        assertEquals("reopens at the chosen day", 20, wheel(2).getValue());
    }

    @Test
    public void changingTheMonthClampsTheDay() throws Exception {
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.ALL);
        picker.setTime(date(2024, 1, 31, 18, 45));
        picker.setOnTimeSelectListener(results::add);
        picker.show();

        // Moving Jan 31 to February 2024, a leap year, caps the day wheel at 29, and moving to
        // 2023 caps it at 28. The confirmed date is 28 Feb 2023 and keeps 18:45.
        turn(wheel(1), 2);
        assertEquals(29, wheel(2).getMaxValue());
        turn(wheel(0), 2023);
        assertEquals(28, wheel(2).getMaxValue());
        TestViews.findInLatestDialog("确定").performClick();

        assertEquals(Arrays.asList(date(2023, 2, 28, 18, 45)), results);
    }

    @Test
    public void cancelDeliversNothing() {
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
        picker.setOnTimeSelectListener(results::add);
        picker.show();
        TestViews.findInLatestDialog("取消").performClick();
        assertEquals(0, results.size());
        assertFalse(picker.isShowing());
    }

    @Test
    public void linkedOptionsFollowTheFirstColumn() throws Exception {
        OptionsPicker<String> picker = new OptionsPicker<>(activity);
        picker.setTitle("选择地区");
        picker.setPicker(Arrays.asList("广东", "浙江"),
                Arrays.asList(Arrays.asList("广州", "深圳"), Arrays.asList("杭州")),
                Arrays.asList(Arrays.asList(Arrays.asList("天河", "越秀"), Arrays.asList("南山")),
                        Arrays.asList(Arrays.asList("西湖", "滨江", "余杭"))), true);
        // The listener gets the chosen index of each of the three columns.
        picker.setOnOptionsSelectListener((a, b, c) -> results.add(a + "," + b + "," + c));
        picker.show();

        // Picking 浙江 at index 1 swaps the second column for its one city and the third for that
        // city's three districts. Index 2 in the third column is 余杭, so the result is 1,0,2.
        turn(wheel(0), 1);
        assertArrayEquals(new String[]{"杭州"}, wheel(1).getDisplayedValues());
        assertArrayEquals(new String[]{"西湖", "滨江", "余杭"}, wheel(2).getDisplayedValues());
        turn(wheel(2), 2);
        TestViews.findInLatestDialog("确定").performClick();

        assertEquals(Arrays.asList("1,0,2"), results);
    }

    @Test
    public void emptyThirdColumnIsHiddenAndReportsZero() throws Exception {
        OptionsPicker<String> picker = new OptionsPicker<>(activity);
        // The second and third lists are null: the third wheel is hidden, and the unused columns
        // report index 0.
        picker.setPicker(Arrays.asList("男", "女"), null, null, false);
        picker.setOnOptionsSelectListener((a, b, c) -> results.add(a + "," + b + "," + c));
        picker.show();
        assertEquals(View.GONE, wheel(2).getVisibility());
        turn(wheel(0), 1);
        TestViews.findInLatestDialog("确定").performClick();
        assertEquals(Arrays.asList("1,0,0"), results);
    }
}
