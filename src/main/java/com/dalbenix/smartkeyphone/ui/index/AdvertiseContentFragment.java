/*
 * Shows one category of "Y6" advertisements as a vertical list. The "title" argument picks which
 * category is kept. AdvertisePresenter loads the data on lazy init, on pull-to-refresh and on
 * retry from the loading view, then calls back into showAdvertise or one of the failure methods.
 * Those callbacks drive both the PullRefreshLayout and the LoadingDataView state. A tapped item
 * with a URL opens ActionDetailFragment through the parent fragment.
 */
package com.dalbenix.smartkeyphone.ui.index;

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
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.AdvertAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.ui.neighbor.ActionDetailFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * As the IndexView, this fragment receives showAdvertise and onAdvertiseEmpty from the presenter.
 * As the OnRefreshDataListener, it gets retry taps from flLoadingData.
 */
public class AdvertiseContentFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LoadingDataView.OnRefreshDataListener, IndexContract.IndexView {

    @Bind(R.id.rv_advertise_more)
    RecyclerView rvAdvertiseMore;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    private AdvertAdapter adapter;
    private String title;
    /**
     * Holds the items of this fragment's category. The adapter is created with it, and later loads
     * refill it in place before adapter.refresh(). The failure handlers check whether it is empty
     * to decide whether to replace the list with an error state.
     */
    private List<AdvertiseByPosition.Y6Bean> advertiseList = new ArrayList<>();

    /**
     * Pass a non-null bundle with a "title" entry: initView reads getArguments() directly and
     * filters on that title.
     */
    public static AdvertiseContentFragment newInstance(Bundle bundle) {
        AdvertiseContentFragment ft = new AdvertiseContentFragment();
        ft.setArguments(bundle);
        return ft;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, and every load call casts presenter to AdvertisePresenter,
     * so this must keep returning that type.
     */
    protected AdvertisePresenter newPresenter() {
        return new AdvertisePresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advertise_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing title falls back to "", so only items whose typeName equals "" would be shown.
        title = getArguments().getString("title", "");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-to-refresh repeats the same "Y6" request for the current user; every result path
        // calls prLayout.finishRefresh() to end the spinner.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                String userId = UserDataManager.getCurrentUserId();
                ((AdvertisePresenter) presenter).loadAdvertise(userId, "Y6", null);
            }
        });
    }

    /**
     * Ignores positions with no item and items with a null URL. The item body is passed on as
     * "PhotoUrl". The detail page is started from the parent fragment, so this fragment must sit
     * inside a BaseFragment or the cast throws ClassCastException.
     */
    @Override
    public void onItemClick(View view, int position) {
        AdvertiseByPosition.Y6Bean advertise = adapter.getItem(position);
        if (advertise != null) {
            if (advertise.getUrl() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("title", advertise.getTitle());
                bundle.putString("url", advertise.getUrl());
                bundle.putString("PhotoUrl", advertise.getBody());
                ((BaseFragment) getParentFragment()).start(ActionDetailFragment.newInstance(bundle), 2);
            }
        }
    }

    /**
     * The first load happens here, when the fragment is first made visible, rather than in
     * initView.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        String userId = UserDataManager.getCurrentUserId();
        ((AdvertisePresenter) presenter).loadAdvertise(userId, "Y6", null);
    }

    /**
     * A retry puts the loading view back into its loading state before repeating the request.
     */
    @Override
    public void onRefreshData() {
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String userId = UserDataManager.getCurrentUserId();
        ((AdvertisePresenter) presenter).loadAdvertise(userId, "Y6", null);
    }

    /**
     * Existing content is kept on failure; the server-error state replaces the list only when
     * nothing has been loaded yet.
     */
    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(advertiseList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(advertiseList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // The network error message is shown even when the old list stays visible.
        ActivityHelper.showNetworkError((Context) activity);
    }

    /**
     * Keeps only items whose typeName equals title. For example, with typeNames "A", "B", "A" and
     * title "A", two items remain and the content state is shown. With no match, the state is
     * empty. When the Y6 list itself is null or empty, advertiseList is not cleared but the state
     * still switches to empty.
     */
    @Override
    public void showAdvertise(AdvertiseByPosition advertise) {
        List<AdvertiseByPosition.Y6Bean> y6List = advertise.getY6();
        prLayout.finishRefresh();
        if (CommonUtils.isListNotEmpty(y6List)) {
            advertiseList.clear();
            for (AdvertiseByPosition.Y6Bean y6Bean : y6List) {
                if (title.equals(y6Bean.getTypeName())) {
                    advertiseList.add(y6Bean);
                }
            }
            if (CommonUtils.isListNotEmpty(advertiseList)) {
                flLoadingData.setState(LoadingDataView.STATE_CONTENT);
                setupAdapter(advertiseList);
            } else {
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }
        } else {
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    /**
     * Handled like a server failure: the error state appears only if no items are already shown.
     */
    @Override
    public void onAdvertiseEmpty() {
        prLayout.finishRefresh();
        if (CommonUtils.isListEmpty(advertiseList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * The first call creates the adapter, gives the RecyclerView a vertical layout and registers
     * this fragment for item clicks. Later calls only refresh, because the list was already
     * refilled. onDestroyView nulls adapter, so a recreated view builds a fresh one.
     */
    private void setupAdapter(List<AdvertiseByPosition.Y6Bean> advertiseList) {
        if (adapter == null) {
            adapter = new AdvertAdapter(context, advertiseList, R.layout.recycler_item_index_more_advert_view);
            setLinearLayout(rvAdvertiseMore, LinearLayoutManager.VERTICAL);
            rvAdvertiseMore.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.refresh();
        }
    }

    /**
     * Clearing the list and dropping the adapter makes the next view start empty. That lets the
     * failure handlers show error states again and makes setupAdapter rebuild the adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        advertiseList.clear();
        adapter = null;
    }

}
