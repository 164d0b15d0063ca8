/*
 * A row with a title and a switch, with both set from XML attributes. switchKey names the entry in
 * TTLockPrefs that holds the switch state. The constructor only reads the attributes. init() loads
 * the saved value into the switch and then saves every later change.
 */
package com.dalbenix.smartkeyphone.widget.ttlock;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;

/**
 * A lock setting row with a switch. The switch is kept in TTLockPrefs under the row's
 * switchKey (false until turned on); init() shows the kept state and starts saving changes.
 */
public class SettingItemView extends LinearLayout {

    private final TextView titleText;
    private final SwitchCompat switchView;
    private final String key;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_ttlock_setting_item_view, this);
        titleText = (TextView) findViewById(R.id.tv_setting_title);
        switchView = (SwitchCompat) findViewById(R.id.sc_setting_switch);
        // The TypedArray is read once here and recycled right away, so the title and key are fixed
        // for the life of the view.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TTLockSettingItemView);
        titleText.setText(a.getString(R.styleable.TTLockSettingItemView_switchTitle));
        key = a.getString(R.styleable.TTLockSettingItemView_switchKey);
        a.recycle();
    }

    public void init() {
        // The listener is removed before setChecked so that loading the saved state does not write
        // it straight back.
        switchView.setOnCheckedChangeListener(null);
        // With no switchKey, the switch starts off and its changes are never saved.
        switchView.setChecked(key != null && TTLockPrefs.getInstance().getBoolean(key, false));
        // Each toggle is written immediately, and init can be called again to reload the saved
        // value.
        switchView.setOnCheckedChangeListener((button, checked) -> {
            if (key != null) {
                TTLockPrefs.getInstance().put(key, checked);
            }
        });
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }
}
