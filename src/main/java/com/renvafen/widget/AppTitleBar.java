/*
 * A title bar built in code. It has a back area and a left title on the left, a centred
 * single-line title, and a right group of two icons and a text, with most pieces hidden until a
 * setter gives them content. onMeasure fixes the height and narrows the title to the space between
 * the side groups, and onLayout then places the title centred or pushed aside so it keeps clear of
 * them. The XML attributes title, leftTitle, rightTitle and rightImage go through the same setters
 * as code does.
 */
package com.renvafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvafen.common.R;

/**
 * 标题栏：左侧返回区和左标题，中间标题，右侧文字和两个图标
 */
public class AppTitleBar extends RelativeLayout {

    private final LinearLayout leftLayout;
    private final TextView leftTitle;
    private final TextView titleView;
    private final TextView rightTitle;
    private final ImageView rightImage;
    private final ImageView rightImage2;
    private final LinearLayout rightLayout;

    public AppTitleBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // with wrap_content the bar is one bar high: its children match the parent's height
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // At density 3.0 this makes a wrap_content bar exactly 144 pixels tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the title fits between the side groups: centred where there's room, else narrowed to the gap
        int gap = getMeasuredWidth() - leftEdge() - rightLayout.getMeasuredWidth();
        if (titleView.getMeasuredWidth() > gap) {
            // A negative gap clamps to zero width, and the title keeps the height it was just
            // measured at.
            titleView.measure(MeasureSpec.makeMeasureSpec(Math.max(gap, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(titleView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = titleView.getMeasuredWidth();
        // The title is centred unless that would run into the right group, but it is never placed
        // left of the left edge. With the 1080-pixel bar above and a 350-pixel title, the centre
        // is 365 and the right group at 600 gives 250, so left is max(250, 250) = 250.
        int left = Math.max(leftEdge(), Math.min((r - l - width) / 2, rightLayout.getLeft() - width));
        titleView.layout(left, titleView.getTop(), left + width, titleView.getBottom());
    }

    /** The right edge of the left-hand back area and left title, as measured. */
    private int leftEdge() {
        // GONE views take no space, so a hidden back area contributes 0. The sum equals the left
        // title's right edge, because that title sits RIGHT_OF the back area at the bar's left.
        return (leftLayout.getVisibility() == GONE ? 0 : leftLayout.getMeasuredWidth())
                + (leftTitle.getVisibility() == GONE ? 0 : leftTitle.getMeasuredWidth());
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        // A background from XML or a style is kept; only a bar without one gets the default
        // colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_color);
        }
        setMinimumHeight(dp(48));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        TextView back = newText(context, 16);
        back.setText(R.string.title_bar_back);
        leftLayout.addView(back);
        leftLayout.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        // RIGHT_OF needs a view id, so one is generated here before the left title refers to it.
        leftLayout.setId(generateViewId());
        addView(leftLayout, leftParams);

        leftTitle = newText(context, 16);
        leftTitle.setPadding(padding, 0, padding, 0);
        leftTitle.setVisibility(GONE);
        LayoutParams leftTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftTitleParams.addRule(RIGHT_OF, leftLayout.getId());
        addView(leftTitle, leftTitleParams);

        titleView = newText(context, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is capped at 200dp; onMeasure may narrow it further but never widens it past
        // its measured size.
        titleView.setMaxWidth(dp(200));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Both icons and the right text start hidden. Inside the group they sit left to right as
        // the second icon, the first icon, then the text.
        rightImage2 = newImage(context, padding);
        rightImage = newImage(context, padding);
        rightTitle = newText(context, 16);
        rightTitle.setPadding(padding, 0, padding, 0);
        rightTitle.setVisibility(GONE);
        rightLayout.addView(rightImage2, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        rightLayout.addView(rightTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        if (attrs != null) {
            // Attributes are read only when the bar is inflated from XML. A missing title gives
            // null text, while missing side titles and a missing image leave those pieces hidden.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);
            setTitle(a.getString(R.styleable.AppTitleBar_title));
            String left = a.getString(R.styleable.AppTitleBar_leftTitle);
            if (left != null) setLeftTitle(left);
            String right = a.getString(R.styleable.AppTitleBar_rightTitle);
            if (right != null) setRightTitle(right);
            int image = a.getResourceId(R.styleable.AppTitleBar_rightImage, 0);
            if (image != 0) setRightImageResource(image);
            // Recycling returns the TypedArray to the shared pool, so it must not be read
            // afterwards.
            a.recycle();
        }
    }

    private int dp(int value) {
        // Unlike the dialogs' dp, this uses applyDimension, but the int cast still truncates: 12dp
        // at density 2.625 is 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(getResources().getColor(R.color.title_bar_text));
        return tv;
    }

    private ImageView newImage(Context context, int padding) {
        ImageView iv = new ImageView(context);
        iv.setPadding(padding, 0, padding, 0);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setVisibility(GONE);
        return iv;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** 左侧返回区，设置点击后才显示 */
    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
        leftLayout.setVisibility(VISIBLE);
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title);
        // Any string, even an empty one, shows the left title; setRightTitle, by contrast, hides
        // its text when empty.
        leftTitle.setVisibility(VISIBLE);
    }

    public void setLeftTitleClickListener(OnClickListener listener) {
        leftTitle.setOnClickListener(listener);
    }

    public void setRightTitle(String title) {
        rightTitle.setText(title);
        // Null or empty text hides the right title, so passing "" removes it.
        rightTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        // Setting an image always shows the icon; only the second icon has a separate visibility
        // setter.
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    public void setRightImage2Resource(int resId) {
        rightImage2.setImageResource(resId);
        rightImage2.setVisibility(VISIBLE);
    }

    public void setRightImage2ClickListener(OnClickListener listener) {
        rightImage2.setOnClickListener(listener);
    }

    public void setRightImage2Visibility(boolean visible) {
        rightImage2.setVisibility(visible ? VISIBLE : GONE);
    }
}
