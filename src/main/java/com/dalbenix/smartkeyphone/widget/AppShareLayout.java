/*
 * Inflates a fixed icon-and-title row into this LinearLayout and fills it from XML attributes.
 * Each constructor leads to the three-argument one, which inflates the layout first and only then
 * applies attributes, because the icon and title views must exist before they can be set.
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
import com.dalbenix.smartkeyphone.res.AttrStyleables;

public class AppShareLayout extends LinearLayout {

    private ImageView iconImage;

    private TextView titleText;

    public AppShareLayout(Context context) {
        this(context, null);
    }

    public AppShareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.list_item_app_share_view, this);
        iconImage = (ImageView) findViewById(R.id.iv_app_share_img);
        titleText = (TextView) findViewById(R.id.tv_app_share_text);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 of the styleable holds the icon drawable and index 1 the title; a missing
            // attribute yields null, and the inflated layout keeps whatever it already shows.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.AppShareLayoutView);
            Drawable drawable = a.getDrawable(0);
            if (drawable != null) {
                iconImage.setImageDrawable(drawable);
            }
            String title = a.getString(1);
            if (title != null) {
                titleText.setText(title);
            }
            // The TypedArray is handed back to its pool here and must not be read after this call.
            a.recycle();
        }
    }
}
