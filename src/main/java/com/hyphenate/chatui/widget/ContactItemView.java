/*
 * Builds a contact-list row by inflating a fixed layout into this LinearLayout and filling its
 * icon, label and divider from XML attributes. Both constructors run init, which reads the styled
 * attributes before inflating and then looks up the child views. The unread-count label stays
 * reachable through a field, so setUnreadCount only changes its text, while its visibility changes
 * only through hideUnreadCount and showUnreadCount.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baideshi.community.R;
import com.renvafen.widget.DividerLine;

/**
 * 联系人列表item控件
 *
 */
public class ContactItemView extends LinearLayout {
    private TextView unreadCountView;
    private DividerLine dividerLine;

    public ContactItemView(Context context) {
        super(context);
        init(context, null);
    }

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
        String text = ta.getString(1);
        Drawable resId = ta.getDrawable(0);
        // The divider is shown when the attribute is absent, so rows hide it only when asked to.
        boolean showDivider = ta.getBoolean(2, true);
        // All three values are copied out above because the array must not be read once it is
        // recycled.
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.em_widget_contact_item, this);
        ImageView imageIcon = (ImageView) findViewById(R.id.iv_item_image);
        unreadCountView = (TextView) findViewById(R.id.tv_unread_msg_count);
        dividerLine = (DividerLine) findViewById(R.id.dl_line);
        TextView textView = (TextView) findViewById(R.id.tv_item_text);

        // Without an icon attribute the image view keeps whatever the layout gives it.
        if (resId != null) {
            imageIcon.setImageDrawable(resId);
        }

        dividerLine.setVisibility(showDivider ? VISIBLE : GONE);
        textView.setText(text);
    }

    public void setUnreadCount(int size) {
        unreadCountView.setText(String.valueOf(size));
    }

    public void hideUnreadCount() {
        // INVISIBLE rather than GONE keeps the label's space, so the row's layout does not shift
        // when the count is hidden and shown again.
        unreadCountView.setVisibility(View.INVISIBLE);
    }

    public void showUnreadCount() {
        unreadCountView.setVisibility(View.VISIBLE);
    }
}
