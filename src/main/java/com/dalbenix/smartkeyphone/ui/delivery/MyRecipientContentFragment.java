/*
 * Shows a paged list of the user's incoming parcels, filtered by the "state" argument, in a
 * pull-to-refresh RecyclerView with a load-more footer. Every load goes through
 * MyRecipientPresenter.loadRecipientList with the current phone, a page size of "5", a cursor and
 * state. The presenter answers through showRecipientList or one of the failure callbacks.
 * pageIndex is "0" for a fresh load and the last item's autoId for the next page, and loadingMore
 * tells showRecipientList whether to append or replace. Confirming a pickup mode in a dialog
 * removes that parcel from the local list.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.MyDeliveryRecipientAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyDeliveryRecipientList;
import com.dalbenix.smartkeyphone.ui.person.UserInfoFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyRecipientContentFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener ,
        LoadingDataView.OnRefreshDataListener, DeliveryContract.DeliveryRecipientView {

    private MyDeliveryRecipientAdapter adapter;
    @Bind(R.id.rv_my_recipient)
    RecyclerView rvMyRecipient;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    /**
     * Cursor sent as the page index. "0" asks for the first page; otherwise it holds the autoId of
     * the last loaded item, so the next request continues after it.
     */
    private String pageIndex = "0";
    /**
     * Set by onLoadMore and cleared by every fresh load. showRecipientList appends when it is true
     * and replaces the list when it is false.
     */
    private boolean loadingMore = false;
    /**
     * Backs the adapter. The failure callbacks read it so that they show a full-screen error only
     * when nothing is on screen yet.
     */
    private List<MyDeliveryRecipientList.JsonBean> recipients = new ArrayList<>();
    /**
     * Filter read from the "state" argument in initViews and sent unchanged with every load.
     */
    private String state;

    public static MyRecipientContentFragment newInstance(Bundle bundle) {
        MyRecipientContentFragment fragment = new MyRecipientContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter, divider and load-more wrapper are built on the first call for each view; later
     * calls just notify wrappedAdapter. recipients is changed in place with clear and addAll, not
     * reassigned while the view exists, so it stays the list given to the adapter on the first
     * call.
     */
    private void showRecipients(List<MyDeliveryRecipientList.JsonBean> recipientList) {
        if (adapter == null) {
            adapter = new MyDeliveryRecipientAdapter(context, recipientList, R.layout.recycler_item_delivery_recipient_list_view, (DeliveryContract.DeliveryRecipientPresenter) presenter);
            setLinearLayout(rvMyRecipient, 1);
            rvMyRecipient.addItemDecoration(new DividerItemDecoration(context, 0, 1, context.getResources().getColor(R.color.divider_list)));
            wrappedAdapter = createLoadMoreView(adapter, rvMyRecipient);
            rvMyRecipient.setAdapter(wrappedAdapter);

            adapter.setOnItemClickListener(this);
        } else {
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Load-more wrapper around adapter, and the adapter actually set on the RecyclerView, so
     * notifications and footer changes go through it. It stays null until the first non-empty
     * result.
     */
    private LoadMoreAdapter wrappedAdapter = null;

    @Override
    protected void onReload() {
        super.onReload();
        String phone = UserDataManager.getCurrentPhone();
        // Pull-to-refresh path: resetting the flag and cursor makes the answer replace the list,
        // while the loading view is left as it is.
        loadingMore = false;
        pageIndex = "0";
        ((MyRecipientPresenter) presenter).loadRecipientList(phone, "5", pageIndex, state);

    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        String phone = UserDataManager.getCurrentPhone();
        loadingMore = true;
        // The next page starts after the last item shown. For example, with five items loaded, the
        // cursor becomes the fifth item's autoId. This needs at least one item in recipients.
        pageIndex =recipients.get(recipients.size()-1).getAutoId();
        ((MyRecipientPresenter) presenter).loadRecipientList(phone, "5", pageIndex, state);
    }

    /**
     * 加载fragment
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_recipient_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding the views and dropping the adapter makes the next view's first non-empty
        // result build a new adapter, divider and wrapper for the new RecyclerView. Clearing
        // recipients lets onSupportVisible see an empty list and reload.
        ButterKnife.unbind(this);
        recipients.clear();
        adapter = null;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load when the fragment is lazily initialised. pageIndex is still "0" here unless
        // an earlier load changed it.
        String phone = UserDataManager.getCurrentPhone();
        ((MyRecipientPresenter) presenter).loadRecipientList(phone, "5", pageIndex,state);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter10();
    }

    @Override
    public void showLoading() {
        // Handled like onServerFailure: stops the pull indicator and hands the wrapper to
        // showEmpty. It shows the server-error page only if the list is empty, so items already on
        // screen stay visible.
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);
        if (CommonUtils.isListEmpty(recipients)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }

    }

    @Override
    public void onNetworkFailure() {
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);

        if (CommonUtils.isListEmpty(recipients)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        // The network-error notice appears even when items remain on screen.
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        prLayout.finishRefresh();
        showEmpty(wrappedAdapter);

        if (CommonUtils.isListEmpty(recipients)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * Fragment切换时执行的操作
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (presenter != null) {
            // Reloads from the first page on becoming visible only when nothing has been loaded,
            // so returning to this page keeps the current list.
            if (CommonUtils.isListEmpty(recipients)) {
                onRefreshData();
            }
        }
    }

    @Override
    public void onRefreshData() {
        // flLoadingData is null before binding and after unbind, so a retry tap or a visibility
        // change without a view does nothing.
        if (flLoadingData != null) {
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            loadingMore = false;
            pageIndex = "0";
            String phone = UserDataManager.getCurrentPhone();
            ((MyRecipientPresenter) presenter).loadRecipientList(phone, "5", pageIndex, state);
        }
    }

    void removeRecipient(MyDeliveryRecipientList.JsonBean recipientList, View view) {
        // Removes by equals, so the item handed to the dialog must be one held in recipients. The
        // adapter is then notified through showRecipients; no reload is requested.
        recipients.remove(recipientList);
        showRecipients(recipients);

    }

    protected MyRecipientPresenter createPresenter10() {
        // The load calls cast presenter to MyRecipientPresenter, so this must keep returning that
        // type.
        return new MyRecipientPresenter(context, this);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void showRecipientEdit(MyDeliveryRecipientList.JsonBean recipientList,String pickupMode) {
        // pickupMode "0" is self-pickup: the dialog says the parcel is now marked signed for and
        // can be collected at the property office. "1" says the property will deliver it. In both
        // cases confirming removes the item, and any other value shows nothing.
        if ("0".equals(pickupMode)) {
            new AlertDialogBuilder(context).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle("提示").setMessage("您已确定自提签收，快递状态已改为“已签收”，如您还未领取快递，可自行前往物业处领取")
                    .setPositiveButton(getString(R.string.confirm), view -> removeRecipient(recipientList, view))
                    .show();
        } else if ("1".equals(pickupMode)) {
            new AlertDialogBuilder(context).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("您已确定本快递为物业配送，物业即将为您配送快递，请耐心等待")
                    .setPositiveButton(getString(R.string.confirm), view -> removeRecipientAndRefresh(recipientList, view))
                    .show();
        }
    }

    @Override
    public void showEmpty() {
        // Toast saying that setting the delivery mode failed and asking the user to retry; the
        // list views are not touched.
        ToastUtil.showMessage(context,"确定配送方式失败,请重试!");
    }

    @Override
    public void showRecipientList(MyDeliveryRecipientList recipientList) {
        prLayout.finishRefresh();
        List<MyDeliveryRecipientList.JsonBean> json = recipientList.getJson();
        // Example: a fresh load returning five items replaces the list. onLoadMore then sends the
        // fifth autoId, and three more items are appended, giving eight. A later empty page with
        // loadingMore set only updates the footer, while an empty fresh load shows the empty-data
        // page.
        if (CommonUtils.isListNotEmpty(json)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                recipients.addAll(json);
            } else {
                recipients.clear();
                recipients.addAll(json);
                // Only a replacing load re-arms the footer.
                showLoading(wrappedAdapter);
            }
            showRecipients(recipients);

        } else {
            if (loadingMore) {
                showEmpty(wrappedAdapter);
            } else {

                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }

        }
    }

    @Override
    public void showSubmitSuccess() {
        // Asks the user to complete their personal information before signing for a parcel.
        // Confirming opens UserInfoFragment on the parent fragment's stack.
        new AlertDialogBuilder(context).builder().setCanceledOnTouchOutside(false)
                .setTitle("温馨提示").setMessage("亲爱的用户，请先完善你的个人信息才可以签收哦!")
                .setPositiveButton("确定", view -> openUserInfo(view))
                .show();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Needs the arguments bundle set through newInstance.
        state = getArguments().getString("state");
        flLoadingData.setEmptyDataImage(R.drawable.ic_my_recipient_empty_data);
        flLoadingData.setEmptyDataTitle("没有快递的日子很空虚!");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-to-refresh calls onReload, which makes a fresh first-page load.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                onReload();
            }
        });
    }

    void openUserInfo(View view) {
        // The parent must be a BaseFragment, so that the new screen is started on its stack rather
        // than inside this page.
        BaseFragment mParentFragment = (BaseFragment) getParentFragment();
        mParentFragment.start(new UserInfoFragment());
    }

    void removeRecipientAndRefresh(MyDeliveryRecipientList.JsonBean list, View view) {
        // Same steps as removeRecipient: only the local list shrinks and the adapter is notified.
        recipients.remove(list);
        showRecipients(recipients);

    }

    public void stopRefresh() {
        // prLayout is null once the view is unbound. The parent list fragment calls this whenever
        // it becomes visible again.
        if (prLayout != null) {
            prLayout.stopRefresh();	//结束加载
        }
    }

}
