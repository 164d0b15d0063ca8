/*
 * Shows the user's latest deliveries in a pull-to-refresh list and acts as the view for
 * ExpressPresenter, which answers its requests through the show and on callbacks. Menu taps open
 * other delivery screens, and list rows and presenter results open detail, sending or logistics
 * screens with a Bundle. Payment takes two steps: showSendWithNote stores the method in payType
 * and asks for signing data, then showQueryResult starts Alipay or WeChat payment. The outcome of
 * that payment reaches payHandler as a message code, and payHandler shows a toast and refreshes
 * the list.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.adapter.DeliveryExpressAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.bean.TheLatestExpress;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryLogisticsDetailsFragment;
import com.dalbenix.smartkeyphone.ui.delivery.DeliverySearchFragment;
import com.dalbenix.smartkeyphone.ui.delivery.MyDeliveryIssuedFragment;
import com.dalbenix.smartkeyphone.ui.delivery.MyRecipientListFragment;
import com.dalbenix.smartkeyphone.ui.delivery.MyShippingDetailsFragment;
import com.dalbenix.smartkeyphone.ui.delivery.MyShippingListFragment;
import com.dalbenix.smartkeyphone.ui.person.UserInfoFragment;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.ActionSheetBuilder;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递
 */
public class DeliveryHomeFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, ExpressContract.ExpressView {
    /**
     * These are set by the generated binder and cleared by ButterKnife.unbind in onDestroyView, so
     * callbacks that can arrive late check prLayout for null first.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_delivery_dynamic)
    RecyclerView rvDeliveryDynamic;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.tv_delivery_dynamic_empty)
    TextView tvDeliveryDynamicEmpty;

    /**
     * Created on the first non-empty result and dropped in onDestroyView, so a recreated view gets
     * a new adapter attached to its new RecyclerView.
     */
    private DeliveryExpressAdapter deliveryAdapter;
    /**
     * The one list instance handed to the adapter; each non-empty result refills it in place.
     */
    private List<TheLatestExpress> expressList = new ArrayList<>();
    /**
     * Read from the fragment arguments in initView and passed on to the issued-delivery screens.
     */
    private String communityId;
    /**
     * Set in showSendWithNote and read in showQueryResult, where "appAlipay" and "appTecentPay"
     * pick a payment branch.
     */
    private String payType = null;

    public static DeliveryHomeFragment newInstance(Bundle args) {
        DeliveryHomeFragment fragment = new DeliveryHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onReload() {
        super.onReload();
        // onReload and lazyInit send the same request for the current user's phone, so a pull
        // refresh repeats the first load.
        String phone = UserDataManager.getCurrentPhone();
        ((ExpressPresenter) presenter).loadExpressList(phone, "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_home;
    }

    @Override
    protected void lazyInit(Bundle savedInstanceState) {
        super.lazyInit(savedInstanceState);
        String phone = UserDataManager.getCurrentPhone();
        ((ExpressPresenter) presenter).loadExpressList(phone, "1");
    }

    void openSelfPickupIssued(Bundle bundle, View view){
        // The two action-sheet options open the same MyDeliveryIssuedFragment and differ only in
        // the "type" value, "0" here and "1" in openMailIssued.
        bundle.putString("type", "0");
        bundle.putString("communityId", communityId);
        start(MyDeliveryIssuedFragment.newInstance(bundle));
    }

    void openMailIssued(Bundle bundle, View view){
        bundle.putString("type", "1");
        bundle.putString("communityId", communityId);
        start(MyDeliveryIssuedFragment.newInstance(bundle));
    }
    void onBackClick(View view) {
        pop();
    }

    /**
     * 打开用户信息
     * @param view
     */
    void openUserInfo(View view){
        start(new UserInfoFragment());
    }

    @OnClick({R.id.iv_go_shipping_delivery, R.id.ll_delivery_shipping,R.id.ll_delivery_recipient, R.id.ll_delivery_look_up})
    public void onClick(View view) {
        // A new Bundle is made for each click; the action-sheet lambdas capture it, so type and
        // communityId are added only once an option is picked.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_go_shipping_delivery:
                new ActionSheetBuilder(context).init().setFirstOption(v -> openSelfPickupIssued(bundle, v))
                .setSecondOption(v -> openMailIssued(bundle, v))
                .show();
                break;
            case R.id.ll_delivery_shipping:
                start(MyShippingListFragment.newInstance(bundle));
                break;
            case R.id.ll_delivery_recipient:
                start(MyRecipientListFragment.newInstance(bundle));
                break;
            case R.id.ll_delivery_look_up:
                start(DeliverySearchFragment.newInstance(bundle));
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
        rvDeliveryDynamic.setNestedScrollingEnabled(false);
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance with a Bundle; communityId is null when that key is absent.
        communityId = getArguments().getString("communityId");

        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // A pull calls onReload, which reloads the list; the spinner stops in
                // showExpressList, showListError or a failure callback.
                onReload();
            }
        });
    }

    /**
     * presenter is cast to ExpressPresenter across this class, so createPresenter has to return
     * one.
     */
    protected ExpressPresenter newPresenter() {
        return new ExpressPresenter(context, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the adapter makes the next showLatestExpress build a new one for the new view.
        deliveryAdapter = null;
    }

    private void showLatestExpress(List<TheLatestExpress> mRes){
        rvDeliveryDynamic.setVisibility(View.VISIBLE);
        tvDeliveryDynamicEmpty.setVisibility(View.GONE);
        // On the first call, set up the layout manager, divider, adapter and row clicks. Later
        // calls only call refreshData, because the adapter already holds expressList, which
        // showExpressList has refilled.
        if (deliveryAdapter == null) {
            deliveryAdapter = new DeliveryExpressAdapter(context, mRes, (ExpressPresenter) presenter,
                    R.layout.recycler_item_delivery_home_recipient_view,
                    R.layout.recycler_item_delivery_home_shipping_wait_view,
                    R.layout.recycler_item_delivery_home_shipping_send_view);
            setLinearLayout(rvDeliveryDynamic, 1);
            rvDeliveryDynamic.addItemDecoration(new DividerItemDecoration(activity, 0, 1,
                    activity.getResources().getColor(R.color.divider_list)));
            rvDeliveryDynamic.setAdapter(deliveryAdapter);
            deliveryAdapter.setOnItemClickListener(this);
        } else {
            deliveryAdapter.refreshData();
        }
    }

    @Override
    public void showExpressList(List<TheLatestExpress> mRes) {
        // The refresh spinner stops before the result is checked. A null or empty list hides the
        // RecyclerView and shows the empty text, but it leaves the old items in expressList.
        prLayout.finishRefresh();
        if (CommonUtils.isListNotEmpty(mRes)) {
            // Clearing and refilling keeps the same list object the adapter was built with,
            // instead of replacing it.
            expressList.clear();
            expressList.addAll(mRes);
            showLatestExpress(expressList);
        } else {
            rvDeliveryDynamic.setVisibility(View.GONE);
            tvDeliveryDynamicEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReceiptSuccess() {
        if (prLayout != null) {
            // startRefresh goes through the pull listener to onReload, so the list reloads after a
            // receipt succeeds.
            prLayout.startRefresh();
        }
    }

    @Override
    public void showReceiptFailed() {
        ToastUtil.showError(context, "获取数据失败，请重试");
    }

    @Override
    public void showListError() {
        // Only logs and stops the spinner; the rows already on screen stay.
        LogUtil2.error("获取最新快递动态失败...........");
        prLayout.finishRefresh();
    }
    /**
     *  服务器异常
     */
    @Override
    public void onServerFailure() {
        // A server failure hides loading and stops the spinner with no message; a network failure
        // also shows a network error.
        activity.hideLoading();
        prLayout.finishRefresh();
    }
    /**
     * 网络异常
     */
    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        prLayout.finishRefresh();
        ActivityHelper.showNetworkError((Context) activity);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The row's send part becomes a MyDeliveryShippingList through a JSON round trip: the
        // SendBean is serialized and parsed as the other type, so fields with matching JSON names
        // carry over. A parse exception is printed and nothing opens.
        TheLatestExpress theLatestExpress = deliveryAdapter.getItem(position);
        if (theLatestExpress != null) {
            TheLatestExpress.SendBean sendBean = theLatestExpress.getSend();
            if (sendBean != null) {
                Gson gson = JsonUtil.getGson();
                String jsonStr = gson.toJson(sendBean);
                try {
                    MyDeliveryShippingList reward = gson.fromJson(jsonStr, MyDeliveryShippingList.class);
                    if (reward != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ShippingInfo", reward);
                        start(MyShippingDetailsFragment.newInstance(bundle));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showEmptyList() {
        // 提示完善个人信息
        new AlertDialogBuilder(context).init()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("亲爱的用户，请先完善你的个人信息才可以签收哦!")
                .setPositiveButton(getString(R.string.confirm), v -> openUserInfo(v))
                .show();
    }

    @Override
    public void showSendDetail(TheLatestExpress.SendBean sendBean) {
        if(sendBean != null) {
            EaseUser.UserCommunityListBean selectedCommunity = UserDataManager.getSelectedCommunity();
            if (selectedCommunity != null) {
                Bundle bundle = new Bundle();
                String deliveryCompanyName = sendBean.getDeliveryCompanyName();
                // Trimming means spaces around the name do not affect the comparison below.
                deliveryCompanyName = deliveryCompanyName.trim();
                bundle.putString("communityId", selectedCommunity.getCommunityId());
                // "type" is "1" only when the trimmed name equals this exact literal and "0"
                // otherwise; for example, a name with trailing spaces still matches after the
                // trim.
                bundle.putString("type", "顺丰快递".equals(deliveryCompanyName) ? "1" : "0");
                Gson gson = JsonUtil.getGson();
                String jsonStr = gson.toJson(sendBean);

                try {
                    // Same JSON round trip as onItemClick; a parse failure is printed and the
                    // screen does not open.
                    MyDeliveryShippingList reward = gson.fromJson(jsonStr, MyDeliveryShippingList.class);
                    if (reward != null) {
                        bundle.putParcelable("ShippingInfo", reward);
                        start(MyDeliveryIssuedFragment.newInstance(bundle));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showSubmitFailed() {
        activity.hideLoading();
        ToastUtil.showError(context, "参数错误，请重试!");
    }

    @Override
    public void showSend(TheLatestExpress.SendBean sendBean) {
        if(sendBean != null){
            Bundle bundle = new Bundle();
            // Unlike the JSON conversions above, only these five fields are copied, so the other
            // fields of data keep their defaults.
            MyDeliveryShippingList data = new MyDeliveryShippingList();
            data.setDeliveryCompanyName(sendBean.getDeliveryCompanyName());
            data.setDeliveryCompanyCode(sendBean.getDeliveryCompanyCode());
            data.setDeliveryNum(sendBean.getDeliveryNum());
            data.setDeliveryCompanyPhone(sendBean.getDeliveryCompanyPhone());
            data.setDeliveryCompanyImage(sendBean.getDeliveryCompanyImage());
            bundle.putParcelable("ShippingInfo", data);
            start(DeliveryLogisticsDetailsFragment.newInstance(bundle));
        }
    }

    @Override
    public void showSendWithNote(TheLatestExpress.SendBean sendBean, String type) {
        // This loading indicator is hidden in showQueryResult, showSubmitFailed, onServerFailure
        // or onNetworkFailure.
        activity.showLoading("正在支付...");
        // Stored before the request because the signed answer arrives later in showQueryResult,
        // which needs it to choose a payment branch.
        payType = type;
        // 获取用户id
        String userId = UserDataManager.getCurrentUserId();
        // For example, a total of 12.5 gives the body "快递支付: 12.5元".
        String body = "快递支付: " + sendBean.getTotalMoney() + "元";
        ((ExpressPresenter) presenter).loadExpressDetail(type, sendBean.getTotalMoney(), "快递支付",
                body, userId, "3", sendBean.getId());
    }

    @Override
    public void showQuerySuccess() {
        // The success toast shows only when the view is still bound; the refresh reloads the list
        // through onReload.
        if (prLayout != null) {
            prLayout.startRefresh();
            ToastUtil.showSuccess(context, "取消成功!");
        }
    }

    @Override
    public void showQueryFailed() {
        ToastUtil.showError(context, "取消失败,请重试!");
    }

    @Override
    public void showSendFailed() {
        ToastUtil.showError(context, "确定配送方式失败,请重试!");
    }

    @Override
    public void showExpress(TheLatestExpress expressId, String type) {
        // Both dialogs cannot be cancelled and must be confirmed before confirmExpress runs. Type
        // "1" also starts a refresh, and any other type shows nothing.
        if ("0".equals(type)) {
            // 提示信息
            new AlertDialogBuilder(context).init()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("您已确定自提签收，快递状态已改为“已签收”，如您还未领取快递，可自行前往物业处领取")
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deliveryAdapter.confirmExpress(expressId);
                        }
                    }).show();
        } else if ("1".equals(type)) {
            new AlertDialogBuilder(context).init()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("您已确定本快递为物业配送，物业即将为您配送快递，请耐心等待")
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deliveryAdapter.confirmExpress(expressId);
                            prLayout.startRefresh();
                        }
                    }).show();
        }
    }

    @Override
    public void showQueryResult(String extraSign) {
        activity.hideLoading();
        // Loading is hidden first. A payType other than the two cases below starts no payment.
        switch (payType) {
            case "appAlipay":
                // 支付宝支付
                new AlipayHelper(context, extraSign, new AlipayHelper.AlipayCallback() {
                    @Override
                    public void onPending() {

                    }

                    @Override
                    public void onCancel() {
                        payHandler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onSuccess() {
                        payHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(int error_code) {
                        payHandler.sendEmptyMessage(2);
                    }
                }).pay(payHandler);
                break;
            case "appTecentPay":
                // 微信支付
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
                        msgApi.registerApp(MyConstant.getWxAppId(context));
                        // Without the WeChat app, code 0 shows the not-installed message and no
                        // request is built.
                        boolean isPaySupported = msgApi.isWXAppInstalled();
                        if (!isPaySupported) {
                            payHandler.sendEmptyMessage(0);
                        } else {
                            try {
                                // extraSign is parsed as WxPayInfoBean JSON. A parse exception
                                // sends code 2, and a null result sends nothing and ends silently.
                                WxPayInfoBean wexinPay = JsonUtil.getGson().fromJson(extraSign, WxPayInfoBean.class);
                                if (wexinPay != null) {
                                    PayReq req = new PayReq();
                                    // setup is called before pay on the same helper instance,
                                    // which gets the parsed data, the empty request and the
                                    // registered API.
                                    WeChatPayHelper.getInstance().setup(context, wexinPay, req, msgApi);
                                    WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                                        @Override
                                        public void onReject() {

                                        }

                                        @Override
                                        public void onCancel() {
                                            payHandler.sendEmptyMessage(3);
                                        }

                                        @Override
                                        public void onReturn() {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            payHandler.sendEmptyMessage(1);
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            payHandler.sendEmptyMessage(2);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                payHandler.sendEmptyMessage(2);
                            }
                        }
                    }
                });
                break;

        }
    }

    /**
     * Tied to the main looper, so toasts and prLayout calls run on the UI thread whichever thread
     * posts the code. Codes: 0 means WeChat is missing, 1 success, 2 failure and 3 cancel; any
     * other code is ignored.
     */
    private Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showError(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 1:
                    ToastUtil.showSuccess(context, "支付成功!");
                    // 刷新信息
                    if (prLayout != null) {
                        prLayout.startRefresh();
                    }
                    break;
                case 2:
                    ToastUtil.showError(context, "支付失败了，请重试下吧!");
                    break;
                case 3:
                    ToastUtil.showError(context, "支付取消!");
                    break;
            }
        }
    };
}
