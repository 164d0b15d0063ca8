/*
 * Settings row with an icon and a title, inflated from a fixed layout and filled from XML
 * attributes. applyAttributes() runs after the child views are found. It reads styleable index 0
 * as the icon and index 1 as the title.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baideshi.community.R;

/**
 * 设置项控件
 */
public class SettingItemView extends LinearLayout {

    private ImageView iconView;
    private TextView titleText;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SettingItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView(context, attr);
    }

    /**
     * 处理自定义属性
     *
     * @param context
     * @param attrs
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.baideshi.community.R.styleable.SettingItemView);
            Drawable icon = ta.getDrawable(0);
            // A missing icon attribute keeps whatever image the layout set.
            if (icon != null) iconView.setImageDrawable(icon);

            String title = ta.getString(1);
            // Unlike the icon, the title is always applied. A missing attribute gives null, which
            // TextView shows as empty text.
            titleText.setText(title);

            ta.recycle();
        }
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_setting_item_view, this);

        iconView = (ImageView) findViewById(R.id.iv_item_image);
        titleText = (TextView) findViewById(R.id.tv_item_text);

        applyAttributes(context, attrs);
    }
}
