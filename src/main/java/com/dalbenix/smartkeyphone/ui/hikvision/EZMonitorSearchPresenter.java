/*
 * Presenter for monitor search that reads stored history from MonitorPrefs and filters an
 * in-memory video list. Filtering runs in SearchFilterEmitter, and SearchResultConsumer brings the
 * single result list back to onResults.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.content.Context;

import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;
import com.dalbenix.smartkeyphone.util.MonitorPrefs;

import java.util.List;

import io.reactivex.Observable;

public class EZMonitorSearchPresenter extends BasePresenter<EZMonitorSearchContract.SearchView> {

    public EZMonitorSearchPresenter(Context context, EZMonitorSearchContract.SearchView view) {
        super(context, view);
    }

    public void loadSearchHistory() {
        List<String> history = MonitorPrefs.getInstance().getSearchHistory();
        // An empty or missing history produces no callback, so the view keeps whatever it showed
        // before.
        if (ListUtil.isNotEmpty(history) && view != null) {
            view.onSearchHistoryLoaded(history);
        }
    }

    /**
     * Each call starts a new subscription that is not registered with addDisposable, and the
     * keyword is matched case-sensitively against video names.
     */
    public void search(String keyword,List<EZMonitorVideoEntity.ListBean> videoList) {
        Observable.create(SearchFilterEmitter.create(videoList, keyword))
                .compose(RxSchedulers.ioMainSingle())
                .subscribe(SearchResultConsumer.create(this));
    }

    /**
     * Takes a raw List and only forwards it when the view is still set.
     */
    void onResults(List data) throws Exception {
        if (view != null) {
            view.onSearchResult(data);
        }
    }
}
