/*
 * Shows the current user's activities of one type in a vertical list inside a parent fragment.
 * initView reads the type from the arguments, and onLazyInitView then asks MyActivePresenter for
 * the user's activities of that type. The presenter answers through onActivesLoaded or one of the
 * failure callbacks. Loaded items are appended to activeList, which the adapter reads, while a
 * LoadingDataView switches between loading, content, empty and error states. Tapping an item that
 * has an app URL pushes a web page from the parent fragment.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyActivesAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyActivesList;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的活动内容fragment<br>
 */
public class MyActiveContentFragment extends MVPBaseFragment
        implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, MyActiveContract.ActiveContentListener {

    @Bind(R.id.rv_my_active) RecyclerView rvMyActive;
    @Bind(R.id.fl_loading_data) LoadingDataView flLoadingData;
    private MyActivesAdapter adapter;
    /**
     * Holds every item received so far and is shared with the adapter. Whether it is empty decides
     * if an error replaces the whole screen or only a message is shown.
     */
    private List<MyActivesList> activeList = new ArrayList<>();
    /**
     * Read from the "type" argument in initView and sent with every load request.
     */
    private String type = null;

    /**
     * The bundle must carry the "type" string, because initView reads getArguments() without a
     * null check.
     */
    public static MyActiveContentFragment newInstance(Bundle bundle) {
        MyActiveContentFragment fragment = new MyActiveContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on each non-empty result and builds a new adapter and a new divider decoration every
     * time it is called.
     */
    private void initRecyclerView() {
        adapter = new MyActivesAdapter(context, activeList, R.layout.recycler_item_my_active_list_item_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyActive.setLayoutManager(layoutManager);
        rvMyActive.addItemDecoration(new DividerItemDecoration(activity, 0,
                1, activity.getResources().getColor(R.color.divider_list)));
        rvMyActive.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_active_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Gives the next view a fresh empty list, so its first load starts from the loading state
        // instead of keeping items shown by the old view.
        activeList = new ArrayList<>();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load waits until the fragment is lazily initialised, which keeps pages that
        // are never shown from making requests.
        String uid = UserDataManager.getCurrentUserId();
        ((MyActivePresenter) presenter).loadActives(uid, type);
    }

    @Override
    public void onNetworkFailure() {
        // flLoadingData is null once the view has been unbound, so late failures are ignored.
        if(null != flLoadingData) {
            if(CommonUtils.isListEmpty(activeList)) {
                flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
            }
            ActivityHelper.showNetworkError((Context) activity);
        }
    }

    @Override
    public void onServerFailure() {
        if(null != flLoadingData) {
            if(CommonUtils.isListEmpty(activeList)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    @Override
    public void onRefreshData() {
        // A retry from the loading view only reloads when nothing is on screen yet.
        if(CommonUtils.isListEmpty(activeList)) {
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            String uid = UserDataManager.getCurrentUserId();
            ((MyActivePresenter) presenter).loadActives(uid, type);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        //禁用fragment切换动画
        return new DefaultNoAnimator();
    }

    @Override
    public void onLoadFailure() {
        if(null != flLoadingData) {
            if(CommonUtils.isListEmpty(activeList)) {
                flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
            }
        }
    }

    protected MyActivePresenter createPresenterInstance() {
        return new MyActivePresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments().getString("type");

        flLoadingData.setEmptyDataTitle("暂无活动哦!");
        flLoadingData.setOnRefreshDataListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items without an app URL do nothing. The web page is started from the parent, which must
        // be a BaseFragment.
        MyActivesList item = adapter.getItem(position);
        if(null != item && null != item.getAppUrl()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.getAppUrl());

            ((BaseFragment) getParentFragment()).start(WebViewFragment.newInstance(bundle));
        }
    }

    @Override
    public void onActivesLoaded(List<MyActivesList> activeList) {
        if(null != flLoadingData) {
            // Content is set first and then replaced by the empty state when the result holds no
            // items.
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if(CommonUtils.isListNotEmpty(activeList)) {
                // Results are appended, not swapped in. For example, two loads of 3 items each
                // would leave 6 items in the list.
                this.activeList.addAll(activeList);
                initRecyclerView();
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        }
    }
}
