/*
 * Search bar made of an input field, a clear icon and a cancel button. initView() inflates the
 * layout and wires the clear icon and the keyboard search action. It then applies XML attributes,
 * which must come last because they write to queryEdit. The view is its own TextWatcher: each text
 * change toggles the clear icon and is forwarded to an optional OnTextChangedListener. A keyboard
 * search reaches OnSearchListener only with non-empty text, and the cancel button clears the text
 * before running the caller's listener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baideshi.community.R;

/**
 * 搜索栏控件
 */
public class SearchView extends RelativeLayout implements TextWatcher {

    private OnSearchListener searchListener;
    private OnTextChangedListener textChangedListener;

    private EditText queryEdit;
    private ImageView clearButton;
    private TextView cancelButton;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SearchView(Context context, AttributeSet attr, int defStyle) {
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
            // Only the string at styleable index 17 is read; when present, it replaces the
            // layout's hint. recycle() returns the TypedArray and must follow the last read.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.baideshi.community.R.styleable.SearchView);
            String hint = ta.getString(17);
            if (hint != null) queryEdit.setHint(hint);
            ta.recycle();
        }
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.ease_common_search_bar, this);
        queryEdit = (EditText) findViewById(R.id.et_search);
        clearButton = (ImageView) findViewById(R.id.iv_input_delete);
        cancelButton = (TextView) findViewById(R.id.tv_search_cancel);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the TextWatcher, so onTextChanged() hides this icon again.
                queryEdit.getText().clear();
            }
        });
        queryEdit.addTextChangedListener(this);

        queryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Example: text tea calls onSearch with tea, and empty text calls nothing.
                // Whitespace is not trimmed, so a single space still counts as a keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 软键盘点击搜索按钮
                    String keyword = v.getText().toString();
                    if (searchListener != null && keyword.length() > 0) {
                        searchListener.onSearch(keyword);
                    }
                    // The search action is reported as handled even when no listener ran. Other
                    // actions return false and keep the default editor behavior.
                    handled = true;
                }
                return handled;
            }
        });

        applyAttributes(context, attrs);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public EditText getQuery() {
        return queryEdit;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Typing, setText() and clear() all land here, so setEditTextContent() and clearQuery()
        // also notify textChangedListener.
        if (text.length() > 0) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
        if (textChangedListener != null) {
            textChangedListener.onTextChanged2(text, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置编辑栏内容
     *
     * @param text
     */
    public void setEditTextContent(String text) {
        if (text != null) {
            queryEdit.setText(text);
            // Moves the cursor to the end of the new text. Null input leaves the field unchanged.
            queryEdit.setSelection(text.length());
        }
    }

    /**
     * 设置输入栏提示文字
     *
     * @param title
     */
    public void setHintTitle(String title) {
        queryEdit.setHint(title);
    }

    /**
     * 软键盘点击搜索监听器
     *
     * @param listener
     */
    public void setOnClickSoftInputSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * 清空输入栏
     */
    public void clearQuery() {
        queryEdit.getText().clear();
    }

    /**
     * 取消监听器
     *
     * @param listener
     */
    public void setOnCancelClickListener(final View.OnClickListener listener) {
        // The given listener must be non-null. The text is cleared before it runs, so it sees an
        // empty field.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryEdit.getText().clear();
                listener.onClick(v);
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged2(CharSequence text, int start, int before, int count);
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }
}
