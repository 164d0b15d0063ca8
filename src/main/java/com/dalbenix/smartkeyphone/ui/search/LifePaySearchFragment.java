/*
 * Search screen over the user's payment records. It first shows the records passed in under
 * "payRecordList", then sends each text change and keyboard search into a PublishSubject. A 500 ms
 * debounce lets only the last text of a typing burst reach LifePaySearchConsumer, loadRecords and
 * the presenter's server query. Answers come back through showRecords or showError; tapping a
 * result saves its subject name to the "lifePayRecord" history and opens the bill details.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.os.Bundle;

import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;
import com.dalbenix.smartkeyphone.ui.life.BillDetailsFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LifePaySearchFragment extends SearchFragment<LifePayRecordList> implements SearchFragment.OnSearchTextChangedListener ,LifePayContract.LifePayView{


    private LifePayContract.LifePayDataSource presenter;
    private List<LifePayRecordList> records = null;
    private final PublishSubject<String> searchSubject = PublishSubject.create();
    private Disposable searchDisposable;

    public static LifePaySearchFragment newInstance(Bundle bundle) {
        LifePaySearchFragment fragment = new LifePaySearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initSearchView() {
        svSearch.setHintTitle("请输入月份/缴费类型");
        setHistoryKey("lifePayRecord");
        setSearchListener(this);
        // Records passed in by the caller show at once; server results later replace them in this
        // same list.
        records = getArguments().getParcelableArrayList("payRecordList");
        presenter = new LifePayPresenter(this);
        // Disposing any earlier subscription first keeps a repeated initSearchView from leaving
        // two live streams on the same subject.
        if (searchDisposable != null) searchDisposable.dispose();
        // For example, typing "2", "20", "201" less than 500 ms apart yields a single query for
        // "201", emitted 500 ms after the last keystroke.
        searchDisposable = searchSubject
                .debounce(500L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioMainSingle())
                .subscribe(LifePaySearchConsumer.create(this));
        if(records != null){
            showResults(records);
        }
    }

    @Override
    public void onSearchText(String text) {
        LogUtil2.i("输入内容>>>>"+text);
        //延迟500ms后查询缴费记录
        searchSubject.onNext(text);
    }

    @Override
    public void onDestroy() {
        if (searchDisposable != null) searchDisposable.dispose();
        super.onDestroy();
    }

    void loadRecords(String text) throws Exception {
        String userId = UserDataManager.getCurrentUserId();
        // Asks for 15 records with pagination argument "0", no type filter and the typed text as
        // keywords.
        presenter.queryRecords(userId,15,"0",null,text);

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Override
    protected void onResultSelected(Object item) {
        LifePayRecordList record = (LifePayRecordList) item;
        // The history entry is the record's subject name, not the text that was typed.
        saveHistory(record.getEstateCostSubjectName());
        //进入缴费详情界面
        Bundle bundle = new Bundle();
        bundle.putParcelable("payInfo",record);
        start(BillDetailsFragment.newInstance(bundle));
    }

    @Override
    public void showError(String info) {
        // A null message falls back to a fixed not-found toast.
        ActivityHelper.showToast(context,info == null ? "未找到缴费记录!" : info);
    }

    @Override
    public void showRecords(List<LifePayRecordList> recordLists) {
        LogUtil2.i("缴费记录列表>>>>>>>"+ JsonUtil.getInstance().toJson(recordLists));
        // Each answer replaces the shown results in the same list, so only the latest one shows.
        if(records == null) records = new ArrayList<>();
        records.clear();
        records.addAll(recordLists);
        showResults(records);
    }
}
