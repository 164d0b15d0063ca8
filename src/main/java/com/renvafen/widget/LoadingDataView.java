/*
 * Covers content with a status screen: a spinner while loading, a message with an optional image
 * and retry button for errors or empty data, or nothing at all. setState is the one place that
 * decides which children show. The title, image and custom empty-view setters store their value
 * and rerun setState, so a visible empty screen updates at once. The retry button calls whichever
 * refresh listener was set last, and the view starts hidden.
 */
package com.renvafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvafen.common.R;

/**
 * 盖住列表的数据状态页：加载中、加载失败、空数据、网络错误，或隐藏以露出内容
 */
public class LoadingDataView extends FrameLayout {

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SERVER_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_NETWORK_ERROR = 4;
    public static final int STATE_CONTENT = 5;
    /** 空数据，带重新加载 */
    public static final int STATE_EMPTY_RETRY = 6;

    public interface OnRefreshDataListener {
        void onRefreshData();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    private final LinearLayout loadingLayout;
    private final LinearLayout messageLayout;
    private final ImageView messageImage;
    private final TextView messageText;
    private final Button retryButton;
    private View emptyDataView;
    private String emptyDataTitle;
    private int emptyDataImage;
    /**
     * Holds the last value passed to setState, kept so the setters can reapply it.
     */
    private int state = STATE_HIDDEN;
    private OnRefreshDataListener onRefreshDataListener;

    public LoadingDataView(Context context) {
        this(context, null);
    }

    public LoadingDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyDataTitle = context.getString(R.string.loading_data_empty);
        // Being clickable makes the overlay take touches so the covered content does not get them;
        // setState later changes this per state.
        setClickable(true);
        setBackgroundResource(R.color.loading_data_background);

        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.addView(new ProgressBar(context));
        TextView loadingText = newText(context);
        loadingText.setText(R.string.loading_data_loading);
        loadingLayout.addView(loadingText);
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER);
        messageImage = new ImageView(context);
        messageLayout.addView(messageImage);
        messageText = newText(context);
        messageLayout.addView(messageText);
        retryButton = new Button(context);
        retryButton.setText(R.string.loading_data_retry);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefreshData();
                }
            }
        });
        messageLayout.addView(retryButton);
        // Both layouts fill the frame, and the message layout is added after the loading one, so
        // it draws above it.
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The view stays gone until a visible state is set.
        setState(STATE_HIDDEN);
    }

    private TextView newText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(getResources().getColor(R.color.widget_text_gray));
        // Converts 12 dp to pixels. At density 2 this is 24, and the cast drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    public void setState(int state) {
        this.state = state;
        // Hidden and content both collapse the overlay to GONE and leave the children and texts as
        // they were.
        if (state == STATE_HIDDEN || state == STATE_CONTENT) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Example: STATE_EMPTY with no custom view and no image leaves the overlay visible but not
        // clickable. The loading layout is gone, the message shows the empty title, and both the
        // image and retry are gone.
        boolean empty = state == STATE_EMPTY || state == STATE_EMPTY_RETRY;
        // 空数据时不拦截触摸, 下拉可以传到下面的下拉刷新布局
        setClickable(!empty);
        loadingLayout.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        // The message layout shows in every visible state except loading. In empty states it shows
        // only when no custom empty view replaces it.
        messageLayout.setVisibility(state == STATE_LOADING || (empty && emptyDataView != null) ? GONE : VISIBLE);
        if (emptyDataView != null) {
            emptyDataView.setVisibility(empty ? VISIBLE : GONE);
        }
        // Retry is hidden only for plain empty; both error states and empty-with-retry show it. A
        // number outside the defined states shows the message and retry and keeps the last text.
        retryButton.setVisibility(state == STATE_EMPTY ? GONE : VISIBLE);
        if (state == STATE_SERVER_ERROR) {
            messageText.setText(R.string.loading_data_server_error);
            messageImage.setVisibility(GONE);
        } else if (state == STATE_NETWORK_ERROR) {
            messageText.setText(R.string.loading_data_network_error);
            messageImage.setVisibility(GONE);
        } else if (empty) {
            messageText.setText(emptyDataTitle);
            // An image id of 0 means no image.
            messageImage.setVisibility(emptyDataImage != 0 ? VISIBLE : GONE);
            if (emptyDataImage != 0) messageImage.setImageResource(emptyDataImage);
        }
    }

    public int getState() {
        return state;
    }

    public void setLoadState(int state) {
        setState(state);
    }

    public void setStatus(int state) {
        setState(state);
    }

    public void setLoadingState(int state) {
        setState(state);
    }

    public void showCount(int state) {
        setState(state);
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.onRefreshDataListener = listener;
    }

    /**
     * Wraps the other listener type; null clears the listener instead of wrapping it.
     */
    public void setOnRefreshDataListener(final OnRetryListener listener) {
        setOnRefreshDataListener(listener == null ? null : new OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                listener.onRetry();
            }
        });
    }

    public void setEmptyDataTitle(String title) {
        this.emptyDataTitle = title;
        // The state is reapplied only while an empty state is showing, so the visible title
        // changes at once.
        if (state == STATE_EMPTY || state == STATE_EMPTY_RETRY) setState(state);
    }

    public void setEmptyDataTitle(int resId) {
        setEmptyDataTitle(getContext().getString(resId));
    }

    public void setEmptyDataImage(int resId) {
        this.emptyDataImage = resId;
        if (state == STATE_EMPTY || state == STATE_EMPTY_RETRY) setState(state);
    }

    /** 用自定义的空数据视图代替默认的图片和文字 */
    public void setEmptyDataView(View view) {
        // The previous custom view is taken out of this frame before it is replaced. Passing null
        // goes back to the built-in image and text.
        if (emptyDataView != null) removeView(emptyDataView);
        emptyDataView = view;
        if (view != null) {
            // A view that already has a parent is not added here, but setState still shows and
            // hides it.
            if (view.getParent() == null) {
                // Added last, so it draws on top of the other children.
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        // Reapplied so the new view's visibility matches the current state.
        setState(state);
    }
}
