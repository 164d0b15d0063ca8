/*
 * Wraps an inflated text field with a clear icon, a help line and a character counter, and keeps
 * the icon and counter in step with the text. Construction inflates the views, applies XML
 * attributes, seeds the counter with "0", and then registers this object as the field's
 * TextWatcher and the icon's click handler. From then on every edit, including the one caused by
 * clearing, passes through onTextChanged, the only place where icon visibility and the count
 * change.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.res.AttrStyleables;

public class ChangeUserInfoEdit extends LinearLayout implements TextWatcher {

    private EditText inputEdit;

    private ImageView deleteIcon;

    private TextView helpText;

    private TextView countText;

    private TextView maxCountText;

    public ChangeUserInfoEdit(Context context) {
        this(context, null);
    }

    public ChangeUserInfoEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeUserInfoEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_change_user_info_edit_view, this);
        inputEdit = (EditText) findViewById(R.id.et_input_content);
        deleteIcon = (ImageView) findViewById(R.id.iv_input_delete);
        helpText = (TextView) findViewById(R.id.tv_input_help);
        countText = (TextView) findViewById(R.id.tv_input_count);
        maxCountText = (TextView) findViewById(R.id.tv_input_max_count);
        applyAttributes(context, attrs);
        // No text change fires before the user types, so the counter needs an explicit starting
        // value.
        countText.setText("0");
        inputEdit.addTextChangedListener(this);
        deleteIcon.setOnClickListener(this::clearInput);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.ChangeUserInfoEditView);
            String editHint = a.getString(0);
            if (editHint != null) {
                inputEdit.setHint(editHint);
            }
            String help = a.getString(1);
            helpText.setText(help);
            // A max of 0, the default when the attribute is absent, means no limit: no filter is
            // installed and the max label keeps its layout text.
            int max = a.getInteger(2, 0);
            if (max != 0) {
                // setFilters replaces every filter already on the field; with max 20, input stops
                // at 20 characters and the label reads "/20".
                InputFilter[] inputFilters = {new InputFilter.LengthFilter(max)};
                inputEdit.setFilters(inputFilters);
                maxCountText.setText(String.format("/%1$s", max));
            }
            a.recycle();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing "abc" shows the icon and sets the count to 3; deleting back to empty hides the
        // icon and resets the count to "0".
        if (s.length() > 0) {
            deleteIcon.setVisibility(VISIBLE);
            countText.setText(String.valueOf(s.length()));
        }
        else {
            deleteIcon.setVisibility(GONE);
            countText.setText("0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    void clearInput(View v) {
        // Clearing the Editable triggers onTextChanged with an empty sequence, which hides the
        // icon and zeroes the counter.
        inputEdit.getText().clear();
    }

    public EditText getInputEdit() {
        return inputEdit;
    }
}
