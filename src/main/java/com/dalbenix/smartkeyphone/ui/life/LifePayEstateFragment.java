/*
 * Shows the unpaid bills of one room, lets the user tick bills, totals the ticked ones against the
 * account balance and starts a payment through one of two pay channels. initView reads the room,
 * community and subject from the arguments. initData and onRefreshData then ask the presenter for
 * bills, and its callbacks fill estateList and set the loading view's state. Every tick change
 * goes through calculateTotal, which rebuilds totalMoney, costBillIds and the recharge hint that
 * the pay button reads. pay records payChannel before submitting, so onPayParamsReceived can pick
 * the pay SDK, and SDK results come back as handler messages on the main thread.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalbenix.smartkeyphone.adapter.LifePayEstateAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;
import com.dalbenix.smartkeyphone.bean.WxPayInfoBean;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.util.AlipayHelper;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.WeChatPayHelper;
import com.dalbenix.smartkeyphone.widget.InputDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费
 */
public class LifePayEstateFragment extends MVPBaseFragment implements LoadingDataView.OnRefreshDataListener, LifePayEstateContract.View2 {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_estate_pay_room)
    TextView tvEstatePayRoom;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.tv_estate_pay_check_all)
    TextView tvEstatePayCheckAll;
    @Bind(R.id.rv_pay_estate)
    RecyclerView rvPayEstate;
    @Bind(R.id.et_pay_money)
    EditText etPayMoney;
    @Bind(R.id.tv_pay_estate_balance)
    TextView tvPayEstateBalance;
    @Bind(R.id.tv_pay_estate_total_money)
    TextView tvPayEstateTotalMoney;

    /**
     * Set in pay and read in onPayParamsReceived. While it is still null, payment parameters that
     * arrive are ignored.
     */
    private String payChannel = null;
    private LifePayEstateAdapter adapter;

    //当前选择的房间Id和小区Id
    private String buildingId, communityId;
    //当前房间的所有缴费账单
    private List<LifePayEstateEntity> estateList = new ArrayList<>();

    //当前缴费类型名称
    private String lifePayType;
    //当前选择的缴费面额
    private BigDecimal totalMoney = null;
    private String subjectId;  //缴费科目（物业费..）
    /**
     * Taken from the first bill of each non-empty load. An empty load leaves the previous value in
     * place.
     */
    private float balance; //物业账户余额
    /**
     * Used as a growable text buffer. calculateTotal clears it, accumulateEntity appends "id," for
     * each ticked bill, and pay sends its text.
     */
    private Editable costBillIds = Editable.Factory.getInstance().newEditable("");

    /**
     * The list argument is used only when the adapter is first created. Later calls only notify
     * the existing adapter, so callers keep passing the same estateList, which onLoadSuccess
     * refills in place.
     */
    private void setupAdapter(List<LifePayEstateEntity> list) {
        if (adapter == null) {
            adapter = new LifePayEstateAdapter(context, list, R.layout.recycler_item_life_pay_estate_list_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPayEstate.setLayoutManager(linearLayoutManager);
            rvPayEstate.setAdapter(adapter);
            adapter.setOnItemClickListener(this::onItemCheck);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public static LifePayEstateFragment newInstance(Bundle bundle) {
        LifePayEstateFragment fragment = new LifePayEstateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the total of the ticked bills and the minimum-recharge hint. Example: ticked bills
     * of 100.5 and 20 give a total of 120.5; with a balance of 30 the hint asks for 90.5; with a
     * balance of 200 it asks for 0.00; with a balance of 0 it asks for the full 120.5.
     */
    private void calculateTotal() {
        costBillIds.clear();
        final List<Float> list = new ArrayList<>();
        totalMoney = new BigDecimal("0.0");
        // Check-all is turned off first. accumulateEntity turns it back on only when the ticked
        // count reaches estateList's size, so an empty list or no ticks leaves it off.
        tvEstatePayCheckAll.setSelected(false);
        io.reactivex.Observable.fromIterable(estateList)
                .filter(LifePayEstateEntity::isSelected)
                .subscribe(entity -> accumulateEntity(list, entity));
        tvPayEstateTotalMoney.setText(String.format("¥%1$s", totalMoney.toPlainString()));
        float no_balance_money = totalMoney == null ? 0f : totalMoney.floatValue();
        if (balance == 0) {
            etPayMoney.setHint(String.format("请至少充值%1$s元", no_balance_money));
        } else {
            Object pay;
            // When the balance equals the total, this test fails and the subtraction yields zero.
            if (balance > no_balance_money)
                pay = "0.00";
            else
                pay = totalMoney.subtract(new BigDecimal(String.valueOf(balance))).toPlainString();
            etPayMoney.setHint(String.format("请至少充值%1$s元", pay));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_pay_estate;
    }

    /**
     * Handles the check-all toggle and the pay button. Both are wired by the view binder and told
     * apart by id.
     */
    @OnClick({R.id.tv_estate_pay_check_all, R.id.bt_estate_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_estate_pay_check_all: {
                // check all
                if (CommonUtils.isListEmpty(estateList)) { // 没有数据，全选失败
                    return;
                }
                //是否全选.
                if (tvEstatePayCheckAll.isSelected()) {
                    tvEstatePayCheckAll.setSelected(false);
                    io.reactivex.Observable.fromIterable(estateList)
                            .subscribe(entity -> entity.setSelected(false));
                } else {
                    tvEstatePayCheckAll.setSelected(true);
                    io.reactivex.Observable.fromIterable(estateList)
                            .subscribe(entity -> entity.setSelected(true));
                }
                setupAdapter(estateList);
                calculateTotal();
                break;
            }

            case R.id.bt_estate_pay: {
                final String payMoneyStr = etPayMoney.getText().toString().trim();
                // The pay button works from the total built by calculateTotal, so a total of zero
                // means no bill is ticked.
                float flag = totalMoney == null ? 0f : totalMoney.floatValue();
                if (flag == 0) {
                    ToastUtil.showToast(context, "请选择缴费账单!");
                    return;
                }
                try {
                    float payMoneyFloat;
                    if (payMoneyStr.isEmpty()) {
                        payMoneyFloat = 0f;
                    } else {
                        payMoneyFloat = Float.valueOf(payMoneyStr);
                    }
                    // The balance and the typed amount together must cover the total. Example:
                    // total 120.5 with balance 30 is refused when the field is empty (30 < 120.5)
                    // and accepted at 90.5 (120.5 is not below 120.5).
                    if (balance + payMoneyFloat < flag) {
                        ToastUtil.showToast(context, "金额不足，请充值!");
                        return;
                    }
                    // The dialog supplies the chosen channel. The raw typed text goes to pay,
                    // which falls back to the bill total when that text is empty.
                    new InputDialog(context, channel -> pay(payMoneyStr, flag, channel)).create().setCancelable(false).show();
                } catch (Exception e) {
                    // Reached when Float.valueOf cannot parse the typed text, for example "1.2.3".
                    ToastUtil.showToast(context, "请输入正确的充值金额!");
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Drops queued pay results so none is handled after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNetworkFailure() {
        // The error state replaces the list only when there is nothing to show, so bills already
        // loaded stay visible.
        if (CommonUtils.isListEmpty(estateList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        if (CommonUtils.isListEmpty(estateList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
        loadingDialog.dismiss();
    }

    /**
     * Called by the loading view's retry. It shows the loading state and reloads the bills for the
     * same room and subject.
     */
    @Override
    public void onRefreshData() {
        // 刷新数据
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        ((LifePayEstatePresenter) presenter).searchEstates(buildingId, subjectId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // load data.
        if (tvEstatePayRoom != null) {
            if (buildingId != null)
                ((LifePayEstatePresenter) presenter).searchEstates(buildingId, subjectId);
            else
                ToastUtil.showToast(context, "还没有房间哦,不需要缴费!");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    void onBackClick(View view) {
        // back
        pop();
    }

    /**
     * Runs on the main looper, so pay callbacks from the worker thread can show toasts and reload.
     * The codes are: 0 pay app missing, 1 success, 2 failure, 3 cancel.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 1:
                    // 支付成功，重新获取数据
                    ToastUtil.showSuccess(context, "支付成功!");
                    // After onDestroyView unbinds, this field is null, so the reload is skipped.
                    if (flLoadingData == null) break;
                    flLoadingData.setState(LoadingDataView.STATE_LOADING);
                    ((LifePayEstatePresenter) presenter).searchEstates(buildingId, subjectId);
                    break;
                case 2:
                    ToastUtil.showToast(context, "支付失败了，请重试下吧!");
                    break;
                case 3:
                    ToastUtil.showToast(context, "支付取消!");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPayParamsReceived(final String params) {
        loadingDialog.dismiss();
        // A channel other than the two handled here only dismisses the loading dialog.
        if (payChannel != null) {
            switch (payChannel) {
                case "appAlipay": // 支付宝支付
                    new AlipayHelper(context, params, new AlipayHelper.AlipayCallback() {
                        @Override
                        public void onSuccess() {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onPending() {
                        }

                        @Override
                        public void onCancel() {
                            handler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onError(int status) {
                            handler.sendEmptyMessage(2);
                        }
                    }).pay(handler);
                    break;
                case "appTecentPay": // 微信支付
                    // 开始微信支付
                    TaskExecutor.getInstance().execute(() -> payWithWeChat(params));
                    break;
            }
        }
    }

    @Override
    public void onPayFailure(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, message == null ? "提交支付信息失败，请重试!" : message);
    }

    /**
     * Registers the app with the WeChat SDK, parses params into a WxPayInfoBean and hands it to
     * WeChatPayHelper. Each outcome is mapped to a handler code.
     */
    void payWithWeChat(String params) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, MyConstant.getWxAppId(context), true);
        api.registerApp(MyConstant.getWxAppId(context));
        if (!api.isWXAppInstalled()) {
            handler.sendEmptyMessage(0);
        } else {
            try {
                WxPayInfoBean wxPayInfoBean = JsonUtil.getInstance().fromJson(params, WxPayInfoBean.class);
                // When parsing yields null, no message is sent and nothing further happens.
                if (wxPayInfoBean != null) {
                    PayReq req = new PayReq();
                    // 设置支付参数
                    WeChatPayHelper.getInstance().setup(context, wxPayInfoBean, req, api);
                    WeChatPayHelper.getInstance().pay(new WeChatPayHelper.PayListener() {
                        @Override
                        public void onSuccess() {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onCancel() {
                            handler.sendEmptyMessage(3);
                        }

                        @Override
                        public void onReturn() {
                        }

                        @Override
                        public void onReject() {
                        }

                        @Override
                        public void onError(int status) {
                            handler.sendEmptyMessage(2);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during parsing or setup is reported as a payment failure (code 2).
                handler.sendEmptyMessage(2);
            }
        }
    }

    protected LifePayEstatePresenter newPresenter() {
        return new LifePayEstatePresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onAddRoomClick);
        // getArguments must not be null here; newInstance always sets a bundle.
        buildingId = getArguments().getString("buildingId");
        String buildingName = getArguments().getString("buildingName");
        communityId = getArguments().getString("communityId");
        // When no type is given, "物业费" is used, and that text also appears in the payment message.
        lifePayType = getArguments().getString("lifePayType", "物业费");
        subjectId = getArguments().getString("subjectId");
        tvEstatePayRoom.setText(buildingName);
        // load.
        flLoadingData.setEmptyDataTitle("暂无缴费账单...");
        flLoadingData.setOnRefreshDataListener(this);
        /*加入RecyclerView的OnTouch事件*/
        rvPayEstate.setOnTouchListener(this::onTouch);
    }

    /**
     * 新建账单点击事件
     *
     * @param view
     */
    void onAddRoomClick(View view) {
        Bundle bundle = new Bundle();
        start(EstatePayWithFragment.newInstance(bundle));
    }

    /**
     * 单个item选择时
     *
     * @param view
     * @param position
     */
    void onItemCheck(View view, int position) {
        // Toggles one bill, then redraws and recalculates the total, which also updates the
        // check-all state.
        LifePayEstateEntity item = adapter.getItem(position);
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        adapter.notifyDataSetChanged();
        calculateTotal();
    }

    @Override
    public void onLoadFailure(String message) {
        if (CommonUtils.isListEmpty(estateList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
        ToastUtil.showToast(context, message == null ? "获取缴费信息失败，请稍后再试!" : message);
    }

    /**
     * 确认支付
     *
     * @param payAble 需要充值的金额（为空时按账单总额支付）
     * @param p       最终缴费账单总额（包括账户余额直接支付的金额）
     */
    void pay(String payAble, float p, String channel) {
        // 支付
        loadingDialog.show("正在支付...");
        float pays;
        // Example: with an empty field and a total of 120.5, the amount sent is 120.5; with 90.5
        // typed, 90.5 is sent and the message reads "物业费支付90.5元".
        if (payAble.isEmpty()) {
            pays = p;
        } else {
            pays = Float.valueOf(payAble);
        }
        payChannel = channel; //支付通道
        String userId = UserDataManager.getCurrentUserId();
        String payMsg = String.format("%1$s支付%2$s元", lifePayType, pays);
        ((LifePayEstatePresenter) presenter).submitPayment(payChannel, String.valueOf(pays), lifePayType, payMsg, userId, "6", costBillIds.toString(), communityId);
    }

    @Override
    public void onLoadSuccess(List<LifePayEstateEntity> list) {
        LogUtil2.info("缴费账单列表>>>>>>" + JsonUtil.getInstance().toJson(list));
        // An empty result empties estateList too, so no earlier bill stays in the total.
        if (CommonUtils.isListNotEmpty(list)) {
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            estateList.clear();
            estateList.addAll(list);
            setupAdapter(estateList);
            // The balance is read from the first bill only, so every bill is expected to carry the
            // same account balance.
            balance = list.get(0).getBalance();
            tvPayEstateBalance.setText(String.format("¥%1$s", (balance)));
            calculateTotal();
        } else {
            estateList.clear();
            setupAdapter(estateList);
            calculateTotal();
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    /**
     * add选中时执行的任务
     */
    void accumulateEntity(List list, LifePayEstateEntity item) throws Exception {
        // The amount passes through String.valueOf into BigDecimal, so the total adds the printed
        // value (for example 100.5) rather than the float's binary expansion.
        BigDecimal item_res_money = new BigDecimal(String.valueOf(item.getRestMoney()));
        totalMoney = totalMoney.add(item_res_money);
        // This list only counts ticked bills for the check-all comparison; its values are never
        // read.
        list.add(item.getRestMoney());//标注size.
        if (list.size() == estateList.size()) {
            tvEstatePayCheckAll.setSelected(true);
        } else {
            tvEstatePayCheckAll.setSelected(false);
        }
        // The ids end with a trailing comma; ticked bills 7 and 9 give "7,9,".
        costBillIds.append(String.format("%1$s%2$s", item.getCostBillId(), ","));
    }

    // on touch
    boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideKeyboard();
                break;
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
        // handles item taps.
        return false;
    }
}
