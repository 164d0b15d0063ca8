/*
 * Builds an after-sales refund request for the order passed in the arguments under "orderInfo".
 * initView reads the order and defaults to whole-order return; once an order is present, initData
 * shows the actual paid price as the refund, clears all goods ticks, creates the reason rows,
 * restores the last refund account and wires the reason list. Choosing partial return shows the
 * goods, and each goods tap recomputes refundMoney from the ticked prices. A combined stream over
 * account text, amount text and reason changes enables the submit button, and submitting sends
 * reasons, goods JSON, amount and a signature in one request.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerViewAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.BackReasonAdapter;
import com.dalbenix.smartkeyphone.adapter.OrderGoodsAdapter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;
import com.dalbenix.smartkeyphone.bean.OrderBackOnlineReason;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.ui.balance.ChequeAccountFragment;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.math.BigDecimal;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * 申请售后
 *
 */

public class OrderBackOnlineFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.sv_order_back_online)
    ScrollView svOrderBackOnline;
    @Bind(R.id.tv_order_back_type_total)
    TextView tvOrderBackTypeTotal;
    @Bind(R.id.tv_order_back_type_part)
    TextView tvOrderBackTypePart;
    @Bind(R.id.rv_order_goods)
    RecyclerView rvOrderGoods;
    @Bind(R.id.tv_order_back_money)
    TextView tvOrderBackMoney;
    @Bind(R.id.rv_order_back_reason)
    RecyclerView rvOrderBackReason;
    @Bind(R.id.tv_cheque_account)
    TextView tvChequeAccount;
    @Bind(R.id.et_order_back_remark)
    EditText etOrderBackRemark;
    @Bind(R.id.bt_submit_order_back)
    Button btSubmitOrderBack;


    /**
     * Created on the first partial-return tap and reused; it wraps the order's own goods list, so
     * ticks made through it change the beans that submit reads.
     */
    private OrderGoodsAdapter goodsAdapter;
    private BackReasonAdapter reasonAdapter;
    private String goodsJson;
    private ShopOrderDetailsByOrderId order = null;
    /**
     * Fixed labels turned into reasonList rows by initData; the label text itself is what gets
     * sent for each chosen reason.
     */
    private String[] reasons = new String[]{"配送时间过长",
            "商品质量出现问题", "商品少送或错送", "商品与预期不符", "其他"};
    private List<OrderBackOnlineReason> reasonList = new ArrayList<>();
    /**
     * Amount sent and signed on submit; canSubmit requires it above zero. It comes either from
     * parsing the paid price or from summing ticked goods prices.
     */
    private float refundMoney = 0f;
    /**
     * Stays null until restored from preferences or returned by the account picker; submit does
     * nothing while it is null.
     */
    private MyChequeAccount chequeAccount = null;
    /**
     * Reused buffer for the comma-joined reason text, refilled on every submit.
     */
    private Editable selectedReasons = Editable.Factory.getInstance().newEditable("");

    /**
     * Does nothing without an order or goods list. The first call builds the adapter and later
     * calls only refresh it, but every call recomputes the amount, so switching from full to
     * partial return replaces the paid price with the sum of ticked goods.
     */
    private void showGoodsList() {
        if (order != null) {
            List<ShopOrderDetailsByOrderId.GoodsListBean> goodsList = order.getGoodsList();
            if (goodsList != null) {
                if (goodsAdapter == null) {
                    goodsAdapter = new OrderGoodsAdapter(mContext, goodsList, R.layout.recycler_item_order_back_goods_list_view);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvOrderGoods.setLayoutManager(manager);
                    rvOrderGoods.setAdapter(goodsAdapter);
                    goodsAdapter.setOnItemClickListener((view, position) -> onGoodsClick(goodsList, view, position));
                } else {
                    goodsAdapter.notifyDataSetChanged();
                }

                calculateRefund(goodsList);
            }
        }
    }

    /**
     * combineLatest emits only after all three sources have emitted; the text streams emit the
     * current text on subscribe and the adapter stream emits the adapter, so the button state is
     * set at once and again on each account, amount or reason change.
     */
    private void showReasons(List<OrderBackOnlineReason> reasons) {
        reasonAdapter = new BackReasonAdapter(mContext, reasons, R.layout.recycler_item_order_back_reason_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderBackReason.setLayoutManager(manager);
        rvOrderBackReason.addItemDecoration(new DividerItemDecoration(mActivity,
                0, 1, mActivity.getResources()
                .getColor(R.color.divider_list)));
        rvOrderBackReason.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(this::onReasonClick);

        Observable.combineLatest(RxTextView.textChanges(tvChequeAccount), RxTextView.textChanges(tvOrderBackMoney), RxRecyclerViewAdapter.dataChanges(reasonAdapter), this::canSubmit).subscribe(this::updateSubmitButton);

    }

    public static OrderBackOnlineFragment newInstance(Bundle args) {
        OrderBackOnlineFragment fragment = new OrderBackOnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs synchronously, so refundMoney is final on return. Example: ticked prices "12.5" and
     * "3.2" give 0 → 12.5 → 15.7, summed through BigDecimal of each float's string to avoid float
     * drift, and the label shows "¥15.7". With nothing ticked it stays 0 and "¥0.00".
     */
    private void calculateRefund(List<ShopOrderDetailsByOrderId.GoodsListBean> list) {
        refundMoney = 0f;
        List<Float> priceList = new ArrayList<>();
        // Resetting the label after zeroing refundMoney makes the submit stream re-check with zero
        // before any price is added.
        tvOrderBackMoney.setText(String.format("¥%1$s", "0.00"));
        Flowable.fromIterable(list).filter(ShopOrderDetailsByOrderId.GoodsListBean::isSelected).map(bean -> Float.valueOf(bean.getGoodsPrice())).subscribe(price -> accumulatePrice(priceList, list, price));
    }

    /**
     * A null price leaves both refundMoney and the label as they were.
     */
    private void showRefundMoney(String priceStr) {
        if (priceStr != null) {
            // refundMoney is set before the label changes, so the text change that triggers
            // canSubmit already sees the new amount.
            Flowable.just(priceStr).map(str -> Float.valueOf(str)).subscribe(this::setRefundMoney);
            tvOrderBackMoney.setText(String.format("¥%1$s", priceStr));
        }
    }

    /**
     * Clears every tick so partial return starts from an empty selection and an amount of zero.
     */
    private void deselectGoods(List<ShopOrderDetailsByOrderId.GoodsListBean> list) {
        if (list != null) {
            Flowable.fromIterable(list).subscribe(bean -> bean.setSelected(false));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_back_online;
    }

    @OnClick({R.id.tv_order_back_type_total, R.id.tv_order_back_type_part, R.id.rl_cheque_account, R.id.bt_submit_order_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_back_type_total:
                //全部退货
                tvOrderBackTypeTotal.setSelected(true);
                tvOrderBackTypePart.setSelected(false);
                rvOrderGoods.setVisibility(View.GONE);
                // Goods ticks are kept while hidden and are used again if the user switches back
                // to partial return.
                showRefundMoney(order.getActualPayPrice());
                break;
            case R.id.tv_order_back_type_part:
                //部分退货
                tvOrderBackTypeTotal.setSelected(false);
                tvOrderBackTypePart.setSelected(true);

                rvOrderGoods.setVisibility(View.VISIBLE);
                showGoodsList();
                break;
            case R.id.rl_cheque_account:
                //选择退款账号
                Bundle chequeBundle = new Bundle();
                ChequeAccountFragment chequeAccountFragment = ChequeAccountFragment.newInstance(chequeBundle);
                // Request code 1 is not checked on return; onFragmentResult reacts to result code
                // 10 only.
                startForResult(chequeAccountFragment, 1);
                break;
            case R.id.bt_submit_order_back:
                //提交退款申请
                if (order == null || order.getGoodsList() == null || chequeAccount == null) {
                    return;
                }
                mActivity.showLoading("正在提交...");

                selectedReasons.clear();
                //如果请求失败时，不重置,会导致重复选择原因
                final String remark = etOrderBackRemark.getText().toString().trim();

                //只拼接被选中的退款原因
                Flowable.fromIterable(reasonList).filter(OrderBackOnlineReason::isSelected).subscribe(this::appendReason);

                if (tvOrderBackTypePart.isSelected()) {
                    //部分退货
                    List<ShopOrderDetailsByOrderId.GoodsListBean> goodsList = new ArrayList<>();
                    Flowable.fromIterable(order.getGoodsList()).filter(ShopOrderDetailsByOrderId.GoodsListBean::isSelected).subscribe(goodsList::add);
                    goodsJson = JsonUtil.getInstance().toJson(goodsList);
                } else {
                    //全部退货
                    goodsJson = JsonUtil.getInstance().toJson(order.getGoodsList());
                }

                // The type is "1" for full and "2" for partial return. The last argument is the
                // MD5 of MyConstant's key followed by refundMoney as Java prints a float, so the
                // signed amount and the sent amount come from the same field.
                RetrofitClient.getCloudApi().applyBackOrderByOrderId(order.getOrderId(), tvOrderBackTypeTotal.isSelected() ? "1" : "2",
                        String.valueOf(refundMoney), chequeAccount.getId(), selectedReasons.toString(),
                        String.valueOf(chequeAccount.getType()), goodsJson, remark, Md5Util2.md5(MyConstant.getKey(mContext) + refundMoney))
                        .compose(RxSchedulers.ioMainSingle()).subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mActivity.hideLoading();
                        ToastUtil.show(mContext, "提交成功,我们会尽快处理!");
                        Bundle bundle = new Bundle();
                        // On success the order list fragment is started with the launch mode and
                        // pop option built here.
                        start(MyOrderFragment.newInstance(bundle).transaction().setLaunchMode(2).setWithPop(true).build());
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        mActivity.hideLoading();
                        ToastUtil.show(mContext, msg == null ? "提交失败，请重试!" : msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        mActivity.hideLoading();
                        // Timeouts get their own message; every other error shows the
                        // server-unavailable text.
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.show(mContext,  getString(R.string.message_server_timeout));
                        } else {
                            ToastUtil.show(mContext, getString(R.string.message_server_unavailable));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Triggers the binder's unbind, so all bound view fields are null from here on.
        ButterKnife.unbind(this);
        goodsJson = null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (order != null) {
            showRefundMoney(order.getActualPayPrice());
            deselectGoods(order.getGoodsList());
            for (String str : reasons) {
                OrderBackOnlineReason reason = new OrderBackOnlineReason();
                reason.setReason(str);
                reasonList.add(reason);
            }

            // A parse failure or a null parse result lands in the catch, leaving chequeAccount
            // null and submit blocked.
            try {
                String back = ModulePreference.getInstance().getJson("ChequeAccountHistory");
                if (back != null) {
                    chequeAccount = JsonUtil.getInstance().fromJson(back, MyChequeAccount.class);
                    tvChequeAccount.setText(chequeAccount.getAccount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called last so the first combined emission already sees the restored account text.
            showReasons(reasonList);
        }
    }

    /**
     * Returns true only when at least one reason is selected, the account label is not "未设置" and
     * refundMoney is above zero. moneyText only triggers the check; the amount is read from the
     * field. The loop stops at the first selected reason.
     */
    Boolean canSubmit(CharSequence accountText, CharSequence moneyText, BackReasonAdapter adapter) throws Exception {
        List<OrderBackOnlineReason> selectList = adapter.getData();
        LogUtil2.d("退款金额>>>>>>>" + refundMoney);

        for (OrderBackOnlineReason reason : selectList) {
            if (reason.isSelected()) {
                return !"未设置".equals(accountText) && refundMoney > 0 && reason.isSelected();
            }
        }

        return false;
    }

    /**
     * Only result code 10 with a non-null bundle is handled; the account is saved under
     * "ChequeAccountHistory", the key initData reads, so the choice is restored next time.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case 10:
                    chequeAccount = data.getParcelable("ChequeAccount");
                    if (chequeAccount != null) {
                        //保存至本地
                        ModulePreference.getInstance().saveJson("ChequeAccountHistory", chequeAccount);
                        tvChequeAccount.setText(chequeAccount.getAccount());
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        order = getArguments().getParcelable("orderInfo");
        tvOrderBackTypeTotal.setSelected(true);
        rvOrderGoods.setVisibility(View.GONE);
        rvOrderGoods.setNestedScrollingEnabled(false);
        rvOrderBackReason.setNestedScrollingEnabled(false);
        svOrderBackOnline.setOnTouchListener(this::onScrollTouch);
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * Several reasons can be selected at once; notifyDataSetChanged makes the adapter stream emit,
     * which re-runs canSubmit.
     */
    void onReasonClick(View view, int position) {
        OrderBackOnlineReason reason = reasonAdapter.getItem(position);
        if (reason != null) {
            if (reason.isSelected()) {
                reason.setSelected(false);
            } else {
                reason.setSelected(true);
            }
            reasonAdapter.notifyDataSetChanged();
        }
    }

    void appendReason(OrderBackOnlineReason reason) throws Exception {
        selectedReasons.append(String.format("%1$s%2$s", reason.getReason(), ","));
    }

    /**
     * Selected state is set together with enabled so the button's selected-state look follows
     * whether submitting is allowed.
     */
    void updateSubmitButton(Boolean isEnabled) throws Exception {
        btSubmitOrderBack.setEnabled(isEnabled);
        btSubmitOrderBack.setSelected(isEnabled);
    }

    void setRefundMoney(Float money) throws Exception {
        refundMoney = money;
    }

    /**
     * list is the goods list captured when the adapter was built, so the recomputed amount covers
     * the same beans being toggled.
     */
    void onGoodsClick(List list, View view, int position) {
        ShopOrderDetailsByOrderId.GoodsListBean goodsListBean = goodsAdapter.getItem(position);
        if (goodsListBean != null) {
            if (goodsListBean.isSelected()) {
                goodsListBean.setSelected(false);
            } else {
                goodsListBean.setSelected(true);
            }
            goodsAdapter.notifyDataSetChanged();

            calculateRefund(list);
        }
    }

    /**
     * priceList counts the ticked prices added so far. When it reaches the goods count, every item
     * is ticked and the shown amount is replaced by the paid price; with two goods both ticked,
     * this happens after the second price.
     */
    void accumulatePrice(List priceList, List goodsList, Float price) throws Exception {
        LogUtil2.d("price: " + price);

        refundMoney = new BigDecimal(Float.toString(refundMoney)).add(new BigDecimal(Float.toString(price))).floatValue();
        tvOrderBackMoney.setText(String.format("¥%1$s", refundMoney));

        priceList.add(price);
        if (priceList.size() == goodsList.size()) {
            LogUtil2.d("已经选中全部商品........");
            showRefundMoney(order.getActualPayPrice());
        }
    }

    /**
     * Touch-down or move anywhere in the scroll area hides the keyboard; returning false lets the
     * ScrollView still scroll.
     */
    boolean onScrollTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //当点击其它区域时，自动隐藏软键盘
                hideSoftInput();
                break;
        }
        return false;
    }
}
