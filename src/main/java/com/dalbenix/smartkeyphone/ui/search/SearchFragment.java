/*
 * Shared base for the search screens: a search box above a view that shows either stored history
 * or results. initView first runs the subclass's initSearchView, which sets the history key and
 * may hand in starting results. It then loads that key's history and builds both adapters over the
 * fragment's own lists. Text changes filter the results locally and, through
 * OnSearchTextChangedListener, let the subclass fetch server results that return via showResults.
 * Tapping a result calls onResultSelected, and history keeps up to five queries, newest first.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.adapter.SearchHistoryAdapter;
import com.dalbenix.smartkeyphone.adapter.SearchResultAdapter;
import com.dalbenix.smartkeyphone.bean.SearchHistoryBean;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.widget.SearchResultView;
import com.dalbenix.smartkeyphone.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchFragment<T> extends BaseFragment implements SearchView.OnSearchListener, SearchView.OnTextChangedListener {

    @Bind(R.id.sr_search_view)
    SearchResultView srSearchView;
    @Bind(R.id.sv_search)
    protected SearchView svSearch;

    /**
     * The adapters are built over these lists, so while the view exists they are changed in place
     * and followed by notifyDataSetChanged.
     */
    private List<SearchHistoryBean> historyList = null;
    private List<T> resultList = null;
    private SearchResultAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    private String historyKey = null; //搜索记录的类别, 如 community、room、lifePayRecord

    protected abstract void initSearchView();

    @Override
    public boolean onBackPressedSupport() {
        LogUtil2.i("点击了返回键.................");
        setFragmentResult(30, new Bundle());
        svSearch.clearQuery();
        pop();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // With the lists nulled, a later showResults only stores its argument, and the next
        // initView builds fresh lists.
        this.historyList = null;
        this.resultList = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        //初始化搜索框
        initSearchView();

        svSearch.setOnCancelClickListener(SearchCancelClickListener.create(this));
        svSearch.setOnTextChangedListener(this);
        svSearch.setOnClickSoftInputSearchListener(this);

        //搜索记录
        historyList = ModulePreference.getInstance().getSearchHistory(historyKey);
        historyAdapter = new SearchHistoryAdapter(context, historyList, R.layout.list_item_search_history_view);
        srSearchView.getLvHistory().setAdapter(historyAdapter);
        srSearchView.getLvHistory().setOnItemClickListener(HistoryItemClickListener.create(this));
        if(historyList.size() == 0) srSearchView.hideDeleteFooter();

        //搜索结果
        if(resultList == null) resultList = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(context, resultList, R.layout.list_item_search_result_view);
        srSearchView.getLvResult().setAdapter(resultAdapter);
        srSearchView.getLvResult().setOnItemClickListener(ResultItemClickListener.create(this));
        showSoftInput(svSearch.getQuery());    //显示输入法
    }

    void onHistoryItemClick(AdapterView<?> parent, View v, int position, long id) {
        LogUtil2.i("点击了: " + position);
        // The footer follows the last history row, so its position equals the list size; with
        // three entries, positions 0 to 2 are entries and 3 clears them.
        if (position == historyList.size()) {//点击了历史记录的清除
            historyList.clear();
            ModulePreference.getInstance().clearSearchHistory(historyKey);
            historyAdapter.notifyDataSetChanged();
            srSearchView.hideDeleteFooter();
        } else {//设置搜索词替换到EditText中
            SearchHistoryBean bean = historyAdapter.getItem(position);
            svSearch.setEditTextContent(bean == null ? "" : bean.getSearchContent());
        }
    }

    void onCancelClick(View view) {
        LogUtil2.i("点击了取消..................");
        setFragmentResult(30,new Bundle());
        pop();
    }

    void onResultItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object item = resultAdapter.getItem(position);
        svSearch.clearQuery();
        onResultSelected(item);
    }

    protected abstract void onResultSelected(Object bean);

    @Override
    public void onSearch(String query) {
        LogUtil2.i("点击了了键盘搜索: " + query);
        // A keyboard search goes to the subclass as well, and the query is then saved to history,
        // an empty one included.
        if(searchListener != null){
            searchListener.onSearchText(query);
        }
        hideKeyboard();
        saveHistory(query);
    }

    @Override
    public void onTextChanged2(CharSequence query, int start, int before, int count) {
        // Nothing happens until initView has built resultAdapter. A non-empty query switches the
        // view to mode 2 and asks the subclass to search; an empty one switches to mode 1 and
        // refreshes the history list.
        if(resultAdapter != null){
            resultAdapter.getFilter().filter(query);
            if (query.length() > 0) {
                srSearchView.setMode(2);
                if(searchListener != null){
                    searchListener.onSearchText(query.toString());
                }
            } else {
                srSearchView.setMode(1);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    //请求结果显示
    protected void showResults(List<T> list) {
        // Before initView, or once the view is destroyed, only the field is set and initView builds
        // the adapter from it.
        if(resultAdapter != null && resultList != null){
            // If the subclass passes the very list already shown, clearing it first would empty
            // both, so the copy is skipped and only a refresh is made.
            if (list != resultList) {
                resultList.clear();
                resultList.addAll(list);
            }
            resultAdapter.notifyDataSetChanged();
        } else {
            resultList = list;
        }
    }

    //设置请求的类别
    protected void setHistoryKey(String key) {
        this.historyKey = key;
    }

    //保存搜索记录
    protected void saveHistory(String query) {
        // Duplicates are removed first, then with five entries the oldest is dropped. For example,
        // [a,b,c,d,e] plus "c" gives [c,a,b,d,e].
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setSearchContent(query);
        for (SearchHistoryBean b : historyList) { //判断搜索历史中是否存在，如果存在，则删除
            if (query.equals(b.getSearchContent())) {
                // Breaking right after the removal avoids continuing the for-each over a list that
                // was just changed.
                historyList.remove(b);
                break;
            }
        }
        // remove(4) drops the fifth entry, so a full list of five stays at five after the insert
        // below.
        if (historyList.size() >= 5) historyList.remove(4); //最多容纳5条历史记录
        historyList.add(0, bean);
        ModulePreference.getInstance().saveSearchHistory(historyList,historyKey);
        srSearchView.showDeleteFooter();
    }

    //接口回调输入内容
    public interface OnSearchTextChangedListener {
        void onSearchText(String text);
    }

    /**
     * Stays null unless a subclass calls setSearchListener; then text changes and keyboard
     * searches reach only the local filter and history.
     */
    private OnSearchTextChangedListener searchListener;

    protected void setSearchListener(OnSearchTextChangedListener listener) {
        this.searchListener = listener;
    }
}
