/*
 * Stacks a search history page and a search result page in one FrameLayout and shows one at a
 * time. The constructor inflates both pages, looks up their ListViews and adds a delete-history
 * footer to the history list. setMode() switches pages: 1 shows history, 2 shows results, and any
 * other value hides both. Callers fill the lists through getLvHistory() and getLvResult().
 */
package com.dalbenix.smartkeyphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;

/**
 * 包含搜索历史和搜索结果的视图
 */

public class SearchResultView extends FrameLayout {

    private View historyView;
    private View resultView;
    private View deleteHistoryFooter;
    private ListView historyList;
    private ListView resultList;
    /**
     * Starts at 1, so a new view shows the history page.
     */
    private int currentMode = 1;

    public SearchResultView(Context context) {
        this(context, null);
    }

    public SearchResultView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SearchResultView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        if (historyView == null) {
            this.historyView = ActivityHelper.inflate(context, R.layout.search_history_page_view);
            addView(historyView);
            // findViewById searches this view's subtree, so the lookup works only after the page
            // has been added.
            historyList = (ListView) findViewById(R.id.lv_search_history);
        }

        if (resultView == null) {
            this.resultView = ActivityHelper.inflate(context, R.layout.search_result_page_view);
            addView(resultView);
            resultList = (ListView) findViewById(R.id.lv_search_result);
        }

        this.deleteHistoryFooter = ActivityHelper.inflate(context, R.layout.search_delete_history_view);
        historyList.addFooterView(deleteHistoryFooter);

        setMode(currentMode);
    }

    public ListView getLvHistory() {
        return historyList;
    }

    public ListView getLvResult() {
        return resultList;
    }

    public void showDeleteFooter() {
        // Adds the footer only when the history list has none, so repeated calls do not stack
        // copies.
        if (historyList.getFooterViewsCount() == 0)
            historyList.addFooterView(deleteHistoryFooter);
    }

    public void hideDeleteFooter() {
        if (historyList.getFooterViewsCount() >= 0)
            historyList.removeFooterView(deleteHistoryFooter);
    }

    public void setMode(int mode) {
        this.currentMode = mode;
        historyView.setVisibility(mode == 1 ? VISIBLE : GONE);
        resultView.setVisibility(mode == 2 ? VISIBLE : GONE);

    }
}
