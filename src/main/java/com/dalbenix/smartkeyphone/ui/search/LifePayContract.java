/*
 * Pairs the life-pay record query with the view that receives its answer. LifePayPresenter
 * implements the data source and reports to a LifePayView, which LifePaySearchFragment implements.
 */
package com.dalbenix.smartkeyphone.ui.search;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;

import java.util.List;

public interface LifePayContract {
    interface LifePayDataSource{
        void queryRecords(String userId, int resultCount, String paginType, String type, String keyWords);
    }
    interface LifePayView extends FailureCallback{
        void showError(String info);
        void showRecords(List<LifePayRecordList> recordLists);
    }
}
