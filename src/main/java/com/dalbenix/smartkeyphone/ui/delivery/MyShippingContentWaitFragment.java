/*
 * Shows a paged, pull-to-refresh list of shipping records of one type, and lets the user pay for a
 * record through WeChat or Alipay. Each load goes through the presenter with the current user id,
 * the type from the arguments, a cursor id and the fixed value "5". The presenter then calls back
 * into showList or a failure method, which update the shared shippingList, the load-more footer
 * and the LoadingDataView state. Payment starts in showUpdated, which records the pay tag;
 * showMessage passes the returned data to the matching helper, whose callbacks post result codes
 * to a main-looper handler that shows a toast and refreshes on success. initView reads the type
 * and registers for EventBus commands, and onDestroyView undoes that registration.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.headerfooter.LoadMoreAdapter;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.widget.LoadingDataView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.adapter.DeliveryShippingAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShippingContentWaitFragment extends MVPBaseFragment
        implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, MyShippingContract.ShippingView {

    @Bind(R.id.rv_my_shipping_wait)
    RecyclerView rvMyShippingWait;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;

    /**
     * Created by the first showShippingList call and set back to null in onDestroyView, so a
     * recreated view builds a fresh adapter.
     */
    private DeliveryShippingAdapter shippingAdapter;
    /**
     * Load-more wrapper around shippingAdapter; the RecyclerView holds this wrapper, so footer
     * states and change notifications go through it.
     */
    private LoadMoreAdapter wrapperAdapter;

    /**
     * Shared with the adapter: showList changes it in place, and onLoadMore reads its last item as
     * the paging cursor, a lookup that throws on an empty list.
     */
    private List<MyDeliveryShippingList> shippingList = new ArrayList<>();
    /**
     * Paging cursor: "0" asks for the first page; otherwise it holds the autoId of the last loaded
     * record.
     */
    private String lastAutoId = "0";
    /**
     * Set before each request; tells showList whether a response is appended (true) or replaces
     * the list (false).
     */
    private boolean loadingMore = false;
    private String shippingType = null;
    /**
     * Set only in showUpdated and never cleared, so each later showMessage call routes by the last
     * tag chosen.
     */
    private String payType = null;

    /**
     * Uses the main looper so that results posted from startWxPay's worker thread or from the
     * payment helpers can touch views; code 1 also pulls to refresh so the list reloads after a
     * successful payment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {  //支付结果: 0未安装微信 1成功 2失败 3取消
                case 0:
                    ToastUtil.showFailure(context, "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef,\u6216\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u652f\u4ed8!");
                    break;
                case 1:
                    ToastUtil.showSuccess(context, "\u652f\u4ed8\u6210\u529f!");
                    prLayout.autoRefresh();
                    break;
                case 2:
                    ToastUtil.showFailure(context, "\u652f\u4ed8\u5931\u8d25\u4e86\uff0c\u8bf7\u91cd\u8bd5\u4e0b\u5427!");
                    break;
                case 3:
                    ToastUtil.showFailure(context, "\u652f\u4ed8\u53d6\u6d88!");
                    break;
                default:
                    break;
            }
        }
    };

    private void showShippingList(List<MyDeliveryShippingList> shippingLists) {
        // The adapter is built once per view around shippingList itself, so later edits to that
        // same list only need the wrapping LoadMoreAdapter notified.
        if (shippingAdapter == null) {
            shippingAdapter = new DeliveryShippingAdapter(context, shippingLists, R.layout.recycler_item_delivery_shipping_wait_view, (MyShippingPresenter) presenter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMyShippingWait.setLayoutManager(linearLayoutManager);
            rvMyShippingWait.addItemDecoration(new DividerItemDecoration(context, 0, 20, context.getResources().getColor(R.color.divider_list)));
            wrapperAdapter = createLoadMoreView(shippingAdapter, rvMyShippingWait);
            rvMyShippingWait.setAdapter(wrapperAdapter);
            shippingAdapter.setOnItemClickListener(this);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The bundle supplies the "type" key that initView reads; passing null leaves getArguments()
     * null there.
     */
    public static MyShippingContentWaitFragment newInstance(Bundle bundle) {
        MyShippingContentWaitFragment fragment = new MyShippingContentWaitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Called for pull-to-refresh; resets the cursor to "0" and switches off append mode, so
     * showList replaces the list with the first page.
     */
    @Override
    protected void onReload() {
        super.onReload();
        String usrId = UserDataManager.getCurrentUserId();
        loadingMore = false;
        lastAutoId = "0";
        ((MyShippingPresenter) presenter).loadShippingList(usrId, shippingType, lastAutoId, "5");
    }


    /**
     * With loaded autoIds 12, 9 and 7, the cursor becomes "7"; append mode makes showList add the
     * new page to the end of the list.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        String usrId = UserDataManager.getCurrentUserId();
        loadingMore = true;
        lastAutoId = shippingList.get(shippingList.size() - 1).getAutoId();
        ((MyShippingPresenter) presenter).loadShippingList(usrId, shippingType, lastAutoId, "5");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_shipping_content_wait;
    }

    /**
     * Resets the list and the adapter so the next view starts empty, but leaves lastAutoId and
     * loadingMore as they were.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Dropping pending messages keeps a late payment result from reaching prLayout after
        // unbind has nulled it.
        handler.removeCallbacksAndMessages(null);
        shippingList = new ArrayList<>();
        shippingAdapter = null;
    }

    /**
     * First load when the fragment is first shown; it uses whatever lastAutoId holds, which starts
     * as "0".
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        String usrId = UserDataManager.getCurrentUserId();
        ((MyShippingPresenter) presenter).loadShippingList(usrId, shippingType, lastAutoId, "5");
    }

    /**
     * Keeps rows that are already shown: the full-page network-error state appears only when the
     * list is empty, and the system network settings are opened afterwards.
     */
    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        showLoadFailed(wrapperAdapter);
        if (CommonUtils.isListEmpty(shippingList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.openNetworkSettings(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
        prLayout.finishRefresh();
        showLoadFailed(wrapperAdapter);
        if (CommonUtils.isListEmpty(shippingList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }


    /**
     * Reloads on becoming visible only if a presenter exists and nothing is listed, for example
     * after onDestroyView cleared shippingList.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (presenter != null && CommonUtils.isListEmpty(shippingList)) {
            onRefreshData();
        }
    }

    /**
     * Retry entry point for the LoadingDataView; the null check skips calls that arrive after
     * unbind has nulled the view.
     */
    @Override
    public void onRefreshData() {
        if (flLoadingData != null) {
            flLoadingData.setState(LoadingDataView.STATE_LOADING);
            loadingMore = false;
            lastAutoId = "0";
            String usrId = UserDataManager.getCurrentUserId();
            ((MyShippingPresenter) presenter).loadShippingList(usrId, shippingType, lastAutoId, "5");
        }

    }

    /**
     * Four cases: a non-empty page in append mode is added to the list; a non-empty first page
     * replaces the list and resets the footer; an empty page in append mode marks the footer
     * empty; an empty first page clears the list and shows the empty state. For example, a refresh
     * that returns 3 records after 10 were shown leaves exactly those 3.
     */
    @Override
    public void showList(List<MyDeliveryShippingList> list) {

        prLayout.finishRefresh();
        if (CommonUtils.isListNotEmpty(list)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            if (loadingMore) {
                shippingList.addAll(list);
            } else {
                shippingList.clear();
                shippingList.addAll(list);
                showLoading(wrapperAdapter);
            }
            showShippingList(shippingList);
        } else {
            if (loadingMore) {
                showEmpty(wrapperAdapter);
            } else {
                shippingList.clear();
                // The adapter is still notified with the cleared list so old rows do not remain
                // behind the empty state.
                showShippingList(shippingList);
                flLoadingData.setState(LoadingDataView.STATE_EMPTY);
            }

        }
    }


    /**
     * Subscribes to posted Strings: "refreshShippingList" triggers a pull-to-refresh, and null or
     * any other string is ignored.
     */
    @Subscribe
    public void updateState(String command) {
        if (command == null) return;
        switch (command) {
            case "refreshShippingList":
                refreshList();
                break;
            default:
                break;
        }
    }


    /**
     * Returns early if there is no record or no selected community. Otherwise it opens the issue
     * screen with the community id, the record, and a "type" of "1" when the trimmed company name
     * equals a fixed string, or "0" when it does not.
     */
    @Override
    public void showDetail(MyDeliveryShippingList shippingInfo) {
        if (shippingInfo == null) return;
        EaseUser.UserCommunityListBean cmyBean = UserDataManager.getSelectedCommunity();
        if (cmyBean == null) return;
        Bundle bundle = new Bundle();
        String companyName = shippingInfo.getDeliveryCompanyName().trim();
        bundle.putString("communityId", cmyBean.getCommunityId());
        bundle.putString("type", "\u987a\u4e30\u5feb\u9012".equals(companyName) ? "1" : "0");
        bundle.putParcelable("ShippingInfo", shippingInfo);
        // The cast requires this fragment to be hosted inside a BaseFragment, whose start performs
        // the navigation.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        parentFragment.start(MyDeliveryIssuedFragment.newInstance(bundle));
    }


    /**
     * Starts a payment: the tag is stored for showMessage and an order is submitted with orderType
     * "3". A total of "12.5" gives a body made of the fixed order name, ": 12.5" and a fixed
     * suffix.
     */
    @Override
    public void showUpdated(MyDeliveryShippingList shippingInfo, String tag) {
        loadingDialog.show("\u6b63\u5728\u652f\u4ed8...");
        payType = tag;
        String usrId = UserDataManager.getCurrentUserId();
        String orderName = "\u5feb\u9012\u652f\u4ed8";
        String body = orderName + ": " + shippingInfo.getTotalMoney() + "\u5143";
        String orderType = "3";
        ((MyShippingPresenter) presenter).submitShipping(tag, shippingInfo.getTotalMoney(), orderName, body, usrId, orderType, shippingInfo.getId());
    }

    /**
     * Dismisses the dialog and routes the presenter's payment data by payType; a null or unknown
     * tag does nothing further.
     */
    @Override
    public void showMessage(String data) {
        loadingDialog.dismiss();
        if (payType != null) {
            switch (payType) {
                case "appTecentPay": //微信支付
                    // WeChat setup runs on a worker thread, so its results reach the UI only
                    // through handler messages.
                    TaskExecutor.getInstance().execute(() -> startWxPay(data));
                    break;
                case "appAlipay": //支付宝支付

                    // Cancel, success and error become handler codes 3, 1 and 2; onPending posts
                    // nothing.
                    new AlipayHelper(context, data, new AlipayHelper.AlipayCallback() {
                        @Override
                        public void onPending() {

                        }

                        @Override
                        public void onCancel() {
                            handler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onSuccess() {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onError(int code) {
                            handler.sendEmptyMessage(2);
                        }

                    }).pay(handler);
                    break;
            }
        }

    }

    /**
     * Posts code 0 and stops if WeChat is not installed. Otherwise it parses the JSON into
     * WxPayInfoBean, fills a PayReq through WeChatPayHelper and starts the payment. A null parse
     * result posts nothing, and any exception posts code 2.
     */
    void startWxPay(String data) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        wxApi.registerApp(MyConstant.getWxAppId(context));
        if (!wxApi.isWXAppInstalled()) {
            handler.sendEmptyMessage(0);
            return;
        }
        try {
            WxPayInfoBean wxReq = JsonUtil.getInstance().fromJson(data, WxPayInfoBean.class);
            if (wxReq != null) {
                PayReq payReq = new PayReq();
                WeChatPayHelper.getInstance().setup(context, wxReq, payReq, wxApi);
                WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {

                    @Override
                    public void onSuccess() {
                        handler.sendEmptyMessage(1);
                    }

                    // Reject and return outcomes post no message, so no toast appears for them.
                    @Override
                    public void onReject() {
                    }

                    @Override
                    public void onReturn() {

                    }

                    @Override
                    public void onCancel() {
                        handler.sendEmptyMessage(3);

                    }

                    @Override
                    public void onError(int code) {
                        handler.sendEmptyMessage(2);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Acts like onServerFailure except that it leaves the loading dialog open: it ends the
     * refresh, marks the footer failed, and shows the server-error state only when the list is
     * empty.
     */
    @Override
    public void showLoading() {
        prLayout.finishRefresh();
        showLoadFailed(wrapperAdapter);
        if (CommonUtils.isListEmpty(shippingList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    /**
     * Triggers a pull-to-refresh, but only while the view is bound.
     */
    @Override
    public void showError() {
        if (prLayout != null) {
            prLayout.autoRefresh();
        }

    }

    @Override
    public void onComplete() {
        ToastUtil.showFailure(context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }

    /**
     * Closes the payment dialog that showUpdated opened, then shows a failure toast.
     */
    @Override
    public void showEmpty() {
        loadingDialog.dismiss();
        ToastUtil.showFailure(context, "\u6253\u5f00\u652f\u4ed8\u9875\u9762\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5!");
    }

    /**
     * Shows a success toast and refreshes, both only while the view is bound.
     */
    @Override
    public void hideLoading() {
        if (prLayout != null) {
            ToastUtil.showSuccess(context, "\u53d6\u6d88\u6210\u529f!");
            prLayout.autoRefresh();
        }
    }

    @Override
    public void showRefreshed() {
        ToastUtil.showFailure(context, "\u53d6\u6d88\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
    }

    /**
     * Delegates to the protected newPresenter, so a subclass can supply a different
     * MyShippingPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showShippingDetail(MyDeliveryShippingList shippingInfo) {

    }


    protected MyShippingPresenter newPresenter() {
        return new MyShippingPresenter(context, this);
    }

    /**
     * Used by the EventBus command; it does nothing once the view is unbound.
     */
    public void refreshList() {
        if (prLayout != null) {
            prLayout.autoRefresh();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView; EventBus rejects a second registration
        // of the same subscriber.
        EventBus.getDefault().register(this);
        shippingType = getArguments().getString("type");
        flLoadingData.setEmptyDataTitle("\u6682\u65e0\u8bb0\u5f55\u54e6!");
        flLoadingData.setOnRefreshDataListener(this);
        // Pull-to-refresh goes to onReload, while the LoadingDataView retry goes to onRefreshData.
        prLayout.setPullRefreshListener(new PullRefreshCallback() {

            @Override
            public void onRefresh() {
                onReload();
            }
        });
    }

    /**
     * The position indexes the inner adapter, since the listener was set on shippingAdapter; a
     * null item is ignored, otherwise the parent opens the detail screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        MyDeliveryShippingList shippingInfo = shippingAdapter.getItem(position);
        if (shippingInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("ShippingInfo", shippingInfo);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        parentFragment.start(MyShippingDetailsFragment.newInstance(bundle));
    }
}
