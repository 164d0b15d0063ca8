/*
 * Shows up to three NumberPicker wheels in a PickerDialog and reports the chosen indexes when
 * confirm is pressed. The settings from setPicker, setTitle, setCyclic and setCancelable are read
 * only when show builds a new dialog, so they must be set before it. With linkage on, options2 is
 * indexed by the first wheel and options3 by the first two, and a change on an earlier wheel
 * refills the later ones. Without linkage, wheel two shows options2[0] and wheel three shows
 * options3[0][0]. Wheels with no items are hidden and report 0.
 */
package com.renvafen.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * 一到三列的选项选择器（如省、市、区）；联动时后一列随前一列的选择变化，点“确定”回调各列序号
 */
public class OptionsPicker<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private List<T> options1 = Collections.emptyList();
    /**
     * May be null, and a null list or a missing entry hides wheel two.
     */
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private boolean linkage;
    private String title = "";
    private boolean cyclic1, cyclic2, cyclic3;
    private boolean cancelable = true;
    private OnOptionsSelectListener listener;
    private PickerDialog pickerDialog;
    /**
     * These are created in show and stay null until then, so the confirm callback and the fill
     * helpers rely on show having run.
     */
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPicker(Context context) {
        this.context = context;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3, boolean linkage) {
        // A null first list becomes empty, and fill then hides wheel one.
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        pickerDialog = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The first wheel is read directly, while the others go through valueOf so
                    // hidden wheels report 0; for example, with cities but no districts the result
                    // is (province, city, 0).
                    listener.onOptionsSelect(wheel1.getValue(), valueOf(wheel2), valueOf(wheel3));
                }
            }
        });
        pickerDialog.titleView.setText(title);
        pickerDialog.dialog.setCanceledOnTouchOutside(cancelable);
        // All three wheels are added each time, and fill later hides the unused ones.
        wheel1 = pickerDialog.addWheel(null);
        wheel2 = pickerDialog.addWheel(null);
        wheel3 = pickerDialog.addWheel(null);
        fill(wheel1, options1, cyclic1);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Changing the first wheel resets wheel two to its first item, and through
                // fillSecond it also resets wheel three.
                if (linkage) fillSecond();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) fillThird();
            }
        });
        // Fills wheels two and three once for the first wheel's starting value of 0 before the
        // dialog appears.
        fillSecond();
        pickerDialog.dialog.show();
    }

    private static int valueOf(NumberPicker wheel) {
        // fill sets a hidden wheel to GONE, so any visibility other than VISIBLE reports 0.
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    private void fillSecond() {
        int index = linkage ? wheel1.getValue() : 0;
        // An index past the end of options2 gives null, which hides wheel two instead of throwing.
        fill(wheel2, options2 != null && index < options2.size() ? options2.get(index) : null, cyclic2);
        fillThird();
    }

    private void fillThird() {
        int first = linkage ? wheel1.getValue() : 0;
        int second = linkage ? valueOf(wheel2) : 0;
        List<T> list = null;
        // Both indexes are bounds-checked; for example, first = 2 with an options3 of size 2
        // leaves the list null and hides wheel three.
        if (options3 != null && first < options3.size() && second < options3.get(first).size()) {
            list = options3.get(first).get(second);
        }
        fill(wheel3, list, cyclic3);
    }

    /** 用列表的文字填一列并选中第一项；列表为空时隐藏这一列 */
    private static <T> void fill(NumberPicker wheel, List<T> list, boolean cyclic) {
        if (list == null || list.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(list.get(i));
        }
        // Displayed values are cleared before the range changes, so the old array is never paired
        // with a larger range; then the new names are set for 0 to n-1.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        // Cyclic wheels scroll from the last item back round to the first.
        wheel.setWrapSelectorWheel(cyclic);
    }

    public boolean isShowing() {
        // Before show there is no dialog, so this returns false and dismiss does nothing.
        return pickerDialog != null && pickerDialog.dialog.isShowing();
    }

    public void dismiss() {
        if (pickerDialog != null) pickerDialog.dialog.dismiss();
    }
}
