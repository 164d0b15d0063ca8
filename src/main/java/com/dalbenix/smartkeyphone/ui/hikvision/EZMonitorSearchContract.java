/*
 * Contract for the monitor search screen: one callback for stored search history and one for the
 * filtered video list that EZMonitorSearchPresenter produces.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.EZMonitorVideoEntity;

import java.util.List;

public interface EZMonitorSearchContract {

    interface SearchView extends FailureCallback {
        void onSearchHistoryLoaded(List<String> history);
        void onSearchResult(List<EZMonitorVideoEntity.ListBean.VideoBean> results);
    }
}
