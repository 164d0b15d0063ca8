/*
 * Inflates a tab made of an icon, a label and an unread-count badge, and fills them from XML
 * attributes or later through its setters. Construction inflates first and then applies
 * attributes, so all three child views exist before any of them is set. The setters forward to
 * those views, and the badge's visibility is controlled separately from its text.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.res.AttrStyleables;

public class MainTabView extends LinearLayout {

    private ImageView tabImage;

    private TextView tabText;

    private TextView unReadCountText;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_main_tab_view, this);
        tabImage = (ImageView) findViewById(R.id.iv_tab_image);
        tabText = (TextView) findViewById(R.id.tv_tab_text);
        unReadCountText = (TextView) findViewById(R.id.tv_unread_msg_count);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.MainTabView);
            // Styleable indices: 0 label, 1 icon, 2 label colour, 3 badge text, 4 whether the
            // label shows.
            Drawable image = a.getDrawable(1);
            if (image != null) {
                tabImage.setImageDrawable(image);
            }
            String text = a.getString(0);
            // Unlike the icon and the colour, the label and badge text are set even when absent,
            // so a missing attribute clears the inflated text.
            tabText.setText(text);
            ColorStateList textColor = a.getColorStateList(2);
            if (textColor != null) {
                tabText.setTextColor(textColor);
            }
            String unReadCount = a.getString(3);
            unReadCountText.setText(unReadCount);
            // The label shows unless the attribute is false; without any attributes, its layout
            // visibility is left alone.
            boolean showText = a.getBoolean(4, true);
            if (showText) {
                tabText.setVisibility(VISIBLE);
            }
            else {
                tabText.setVisibility(GONE);
            }
            a.recycle();
        }
    }

    public void setTabImageResource(Drawable src) {
        tabImage.setImageDrawable(src);
    }

    public void setTabText(String title) {
        tabText.setText(title);
    }

    public void setTabTextColor(ColorStateList colorStateList) {
        tabText.setTextColor(colorStateList);
    }

    public void setUnReadMessageCount(String count) {
        unReadCountText.setText(count);
    }

    /**
     * Hiding uses GONE, so the badge frees its space in the row.
     */
    public void setUnReadVisible(boolean visible) {
        unReadCountText.setVisibility(visible ? VISIBLE : GONE);
    }
}
