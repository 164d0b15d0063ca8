/*
 * Shows one shop order in detail, with buttons to urge, cancel or return, reorder and comment on
 * it. initView reads the order id from the arguments and asks the presenter to load it. The
 * presenter answers through the view callbacks: showDetails fills the views, stores the order and
 * picks which buttons appear from its pay type and goods state. onClick works from that stored
 * order, so most buttons do nothing until showDetails has run. Follow-up screens are opened
 * through the parent fragment's start, so the parent must be a BaseFragment, and the order data is
 * copied into Bundles for them.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.anim.DefaultNoAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.GoodsOrderDetailAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.bean.MyOrderStatusList;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailsContentFragment extends MVPBaseFragment<ShopOrderPresenter> implements
        LoadingDataView.OnRefreshDataListener, MyOrderDetailsContract.MyOrderDetailsView {

    /**
     * Read once from the "orderId" argument. It is reused for refresh, cancel and the urge button,
     * so it has to stay the same for the fragment's whole life.
     */
    private String orderId;

    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    @Bind(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.rv_buy_goods)
    RecyclerView rvBuyGoods;
    @Bind(R.id.tv_expand_goods)
    TextView tvExpandGoods;
    @Bind(R.id.tv_order_delivery_name)
    TextView tvOrderDeliveryName;
    @Bind(R.id.tv_order_delivery_phone)
    TextView tvOrderDeliveryPhone;
    @Bind(R.id.tv_order_delivery_cost)
    TextView tvOrderDeliveryCost;
    @Bind(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @Bind(R.id.tv_order_actual_price)
    TextView tvOrderActualPrice;
    @Bind(R.id.tv_order_delivery_time)
    TextView tvOrderDeliveryTime;
    @Bind(R.id.tv_order_delivery_contact)
    TextView tvOrderDeliveryContact;
    @Bind(R.id.tv_order_delivery_address)
    TextView tvOrderDeliveryAddress;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @Bind(R.id.bt_urge_order)
    Button btUrgeOrder;
    @Bind(R.id.bt_back_order)
    Button btBackOrder;
    @Bind(R.id.bt_order_comment)
    Button btOrderComment;

    /**
     * Created on the first setupGoodsList call. Later calls only notify it of changes.
     */
    private GoodsOrderDetailAdapter goodsAdapter;
    /**
     * The full goods list from the last loaded details. After showDetails it is never null,
     * because a missing list is replaced by an empty one.
     */
    private List<ShopOrderDetailsByOrderId.GoodsListBean> goodsList;

    /**
     * The list that setupGoodsList hands over. It is always cleared and refilled in place, never
     * replaced, so every call passes the same list object.
     */
    private List<ShopOrderDetailsByOrderId.GoodsListBean> displayedGoods = new ArrayList<>();
    /**
     * Stays null until the first showDetails. The error callbacks use that null to choose between
     * a full-screen error state and keeping the details already shown.
     */
    private ShopOrderDetailsByOrderId orderDetail = null;

    /**
     * The args Bundle must hold a String under "orderId", which initView reads without checking
     * for it.
     */
    public static MyOrderDetailsContentFragment newInstance(Bundle args) {
        MyOrderDetailsContentFragment fragment = new MyOrderDetailsContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_details_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flLoadingData.setOnRefreshDataListener(this);
        rvBuyGoods.setNestedScrollingEnabled(false);

        // Without arguments, getArguments returns null and this line throws. The fragment
        // therefore has to be created through newInstance.
        orderId = getArguments().getString("orderId");
        presenter.loadOrderDetails(orderId);
    }

    @OnClick({R.id.tv_expand_goods, R.id.tv_order_delivery_phone, R.id.bt_urge_order,
            R.id.bt_back_order, R.id.bt_again_order, R.id.bt_order_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_expand_goods:
                // Toggles between the first three goods and all of them. subList(0, 3) relies on
                // there being more than three goods. showDetails makes the toggle visible
                // only in that case.
                if (!CommonUtils.isListEmpty(goodsList)) {
                    // With five goods loaded, the first tap finds 3 shown, which is not 5, so it
                    // shows all five and switches the label to collapse. The next tap finds 5
                    // equal to 5 and cuts the list back to the first three.
                    if (displayedGoods.size() == goodsList.size()) {
                        displayedGoods.clear();
                        displayedGoods.addAll(goodsList.subList(0, 3));
                        setupGoodsList(displayedGoods);
                        tvExpandGoods.setText("展开更多");
                        tvExpandGoods.setSelected(false);
                    } else {
                        displayedGoods.clear();
                        displayedGoods.addAll(goodsList);
                        setupGoodsList(displayedGoods);
                        tvExpandGoods.setText("点击收起");
                        tvExpandGoods.setSelected(true);
                    }
                }
                break;
            case R.id.tv_order_delivery_phone:
                // The call dialog opens only when the order has a sender phone. Its positive
                // button goes to onCallShop, which reads the same number again.
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getSenderPhone())) {
                    new AlertDialogBuilder(context)
                            .builder()
                            .setTitle("温馨提示")
                            .setMessage("您是否拨打电话: " + orderDetail.getSenderPhone() + " ?")
                            .setPositiveButton("拨打电话", this::onCallShop)
                            .setNegativeButton("取消", v -> { })
                            .show();
                }
                break;
            case R.id.bt_urge_order:
                presenter.deleteOrder(orderId);
                break;
            case R.id.bt_back_order:
                if (orderDetail != null) {
                    String payType = orderDetail.getPayType();
                    String orderState = orderDetail.getGoodsState();

                    // Same rule as the label set in showDetails. With an empty pay type, or
                    // pay type "2" with goods state other than "2", the order is cancelled here
                    // after confirmation. Otherwise the full detail goes to OrderBackFragment.
                    if (TextUtils.isEmpty(payType) || ("2".equals(payType)
                            && !"2".equals(orderState))) {
                        new AlertDialogBuilder(context)
                                .builder()
                                .setTitle("温馨提示")
                                .setMessage("您是否要取消当前订单?")
                                .setPositiveButton("确认", this::onCancelOrder)
                                .setNegativeButton("取消", v -> { })
                                .show();
                    } else {
                        // The whole detail object is handed on as a Parcelable, so
                        // OrderBackFragment gets every field of the order, not a copy of a few.
                        Bundle args = new Bundle();
                        args.putParcelable("orderInfo", orderDetail);
                        ((BaseFragment) getParentFragment()).start(OrderBackFragment.newInstance(args));
                    }
                }
                break;
            case R.id.bt_again_order:
                if (orderDetail != null) {
                    // Builds a minimal shop entry from the order, holding its name, picture and
                    // id, so that ShopHomeFragment opens the same shop. The "startType" value
                    // "againOrder" tells that fragment it is a reorder.
                    ShopListByTypeId shopInfo = new ShopListByTypeId();

                    shopInfo.setShopName(orderDetail.getShopTitle());
                    shopInfo.setPeriPicture(orderDetail.getPeriPicture());
                    shopInfo.setShopId(orderDetail.getShopId());
                    List<ShopOrderDetailsByOrderId.GoodsListBean> buyGoods = orderDetail.getGoodsList();
                    Bundle args = new Bundle();
                    args.putString("startType", "againOrder");
                    // The "againGoodsList" key is added only when the order has goods, so the
                    // receiving fragment has to cope with it being absent.
                    if (CommonUtils.isListNotEmpty(buyGoods)) {
                        // This local list hides the field of the same name. Only name, id and buy
                        // count are copied for each good.
                        List<MyOrderListBean.GoodsListBean> goodsList = new ArrayList<>();
                        for (ShopOrderDetailsByOrderId.GoodsListBean b : buyGoods) {
                            MyOrderListBean.GoodsListBean c = new MyOrderListBean.GoodsListBean();
                            c.setGoodsName(b.getGoodsName());
                            c.setGoodsId(b.getGoodsId());
                            c.setBuyNumber(b.getBuyNumber());
                            goodsList.add(c);
                        }
                        // The cast only satisfies the method's signature. putParcelableArrayList
                        // needs an ArrayList, and this local list is one.
                        args.putParcelableArrayList("againGoodsList",
                                (ArrayList<? extends Parcelable>) goodsList);
                    }
                    args.putParcelable("AreaServiceItem", shopInfo);
                    ((BaseFragment) getParentFragment()).start(ShopHomeFragment.newInstance(args));
                }
                break;
            case R.id.bt_order_comment:
                if (orderDetail != null) {
                    Bundle args = new Bundle();
                    // Turns the detail into the list-style bean that is passed to
                    // OrderCommentFragment. Note that getOrderNo goes into orderNum.
                    MyOrderListBean orderInfo = new MyOrderListBean();

                    orderInfo.setActualPayPrice(orderDetail.getActualPayPrice());
                    orderInfo.setGoodsState(orderDetail.getGoodsState());
                    orderInfo.setOrderId(orderDetail.getOrderId());
                    orderInfo.setShopId(orderDetail.getShopId());
                    orderInfo.setShopTitle(orderDetail.getShopTitle());
                    orderInfo.setPeriPicture(orderDetail.getPeriPicture());
                    orderInfo.setPayType(orderDetail.getPayType());
                    orderInfo.setOrderNum(orderDetail.getOrderNo());

                    List<MyOrderListBean.GoodsListBean> goods = new ArrayList<>();

                    // Loops over the field goodsList rather than displayedGoods, so every good is
                    // carried over even while the list is collapsed.
                    for (ShopOrderDetailsByOrderId.GoodsListBean b : goodsList) {
                        MyOrderListBean.GoodsListBean c = new MyOrderListBean.GoodsListBean();
                        c.setBuyNumber(b.getBuyNumber());
                        c.setGoodsId(b.getGoodsId());
                        c.setGoodsName(b.getGoodsName());
                        c.setGoodsUrl(b.getGoodsUrl());
                        c.setGoodsNumber(b.getGoodsNumber());
                        goods.add(c);
                    }
                    orderInfo.setGoodsList(goods);
                    args.putParcelable("orderInfo", orderInfo);
                    ((BaseFragment) getParentFragment()).start(OrderCommentFragment.newInstance(args));
                }
                break;
        }
    }

    @Override
    public void showDetails(final ShopOrderDetailsByOrderId orderDetails) {
        flLoadingData.setState(LoadingDataView.STATE_CONTENT);

        orderDetail = orderDetails;

        ActivityHelper.loadImage(context, ivShopAvatar, orderDetail.getPeriPicture(),
                R.drawable.list_shop_avatar_place, 2, 0xffadf7f8);
        tvShopName.setText(orderDetail.getShopTitle());

        String goodsState = orderDetail.getGoodsState();
        String payType = orderDetail.getPayType();

        // The urge button shows only when a pay type is set and the goods state is "0" or "1".
        btUrgeOrder.setVisibility(!TextUtils.isEmpty(orderDetail.getPayType()) && ("0".equals(goodsState)
                || "1".equals(goodsState)) ? View.VISIBLE : View.GONE);
        // The back button is hidden for goods states "3", "5", "6", "7" and "8", and shown for
        // every other state, including null.
        btBackOrder.setVisibility("3".equals(goodsState) || "5".equals(goodsState)
                || "6".equals(goodsState) || "7".equals(goodsState)
                || "8".equals(goodsState) ? View.GONE : View.VISIBLE);

        // Picks the cancel label for an empty pay type, or for pay type "2" when the goods state
        // is not "2", and the return label otherwise. This matches the branch taken in onClick for
        // the same button.
        btBackOrder.setText(TextUtils.isEmpty(payType) ? "取消订单" : ("2".equals(payType)
                ? ("2".equals(goodsState) ? "退单" : "取消订单") : "退单"));

        btOrderComment.setVisibility("5".equals(goodsState) || "6".equals(goodsState)
                ? View.VISIBLE : View.GONE);

        goodsList = orderDetail.getGoodsList();
        // A missing list becomes empty, so the size check below and the loops in onClick never
        // dereference null.
        if (goodsList == null)
            goodsList = new ArrayList<>();

        // Only the first three goods are shown until the list is expanded
        displayedGoods.clear();
        // Example: with four goods, the expand view is shown and the first three go into
        // displayedGoods. With three or fewer, all of them are shown and the expand view is left
        // as it was.
        if (goodsList.size() > 3) {
            tvExpandGoods.setVisibility(View.VISIBLE);
            displayedGoods.addAll(goodsList.subList(0, 3));
        } else {
            displayedGoods.addAll(goodsList);
        }
        setupGoodsList(displayedGoods);

        tvOrderDeliveryTime.setText(orderDetail.getRstimatedTime());
        // %1$s formats the value as a string, so a send price of 5 gives "¥5" and a null gives
        // "¥null".
        tvOrderDeliveryCost.setText(String.format("¥%1$s", orderDetail.getSendPrice()));
        tvOrderTotalPrice.setText(String.format("总计¥%1$s 实付", orderDetail.getTotalMoney()));
        tvOrderActualPrice.setText(String.format("¥%1$s", orderDetail.getActualPayPrice()));

        tvOrderDeliveryName.setText(String.format("%1$s,", orderDetail.getSenderName()));
        tvOrderDeliveryPhone.setText(orderDetail.getSenderPhone());
        tvOrderDeliveryContact.setText(String.format("%1$s %2$s", orderDetail.getBuyerName(),
                orderDetail.getBuyerPhone()));
        tvOrderDeliveryAddress.setText(orderDetail.getSendAddress());

        tvOrderNumber.setText(orderDetail.getOrderNo());
        tvOrderTime.setText(orderDetail.getOrderTime());
        // An empty pay type gets the awaiting-payment label. "0", "1" and "2" each get their own
        // label, and any other value falls through to the last label.
        tvOrderPayType.setText(TextUtils.isEmpty(payType) ? "等待支付" : ("0".equals(payType) ? "支付宝"
                : "1".equals(payType) ? "微信" : "2".equals(payType) ? "货到付款" : "钱包"));
    }

    /**
     * Every caller passes displayedGoods. After the first call the argument is ignored and the
     * adapter is only notified, which works only because the list object stays the same.
     */
    private void setupGoodsList(List<ShopOrderDetailsByOrderId.GoodsListBean> list) {
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsOrderDetailAdapter(this.context, list,
                    R.layout.recycler_item_shop_issued_order_goods_list_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvBuyGoods.setLayoutManager(layoutManager);

            // The divider is added only on this first pass, because each addItemDecoration call
            // stacks one more decoration on the RecyclerView.
            rvBuyGoods.addItemDecoration(new DividerItemDecoration(context,
                    0, (int)
                    getResources().getDimension(R.dimen.app_view_size_5),
                    context.getResources().getColor(R.color.common_bg)));
            rvBuyGoods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNetworkFailure() {
        // A failure after details have loaded keeps them on screen and only shows the network
        // error message. The error state is used only before anything has loaded.
        if (orderDetail == null)
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Same rule as for network failures, but with no extra message.
        if (orderDetail == null)
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void onRefreshData() {
        // Called by the LoadingDataView's listener registered in initView. It shows the loading
        // state and requests the same order again.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        presenter.loadOrderDetails(orderId);
    }

    @Override
    protected FragmentAnimator createAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    protected ShopOrderPresenter createPresenter() {
        // The presenter gets this fragment as its view, which is why the fragment receives the
        // callbacks that follow.
        return new ShopOrderPresenter(this.context, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, so anything that touches those fields after
        // this point will find null.
        ButterKnife.unbind(this);
    }

    // 订单状态列表
    @Override
    public void showStatusList(List<MyOrderStatusList> statusLists) {
    }

    @Override
    public void hideLoading() {
        // Shows the toast confirming an urge request and leaves the loading view as it is.
        ToastUtil.show(this.context, "已提交催单请求，我们将尽快为您送达!");
    }

    @Override
    public void showDetailsError(String message) {
    }

    @Override
    public void showLoading() {
        flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
    }

    @Override
    public void showEmpty() {
        // Hides the back button after the cancel message, so the same order cannot be cancelled
        // again from this screen.
        ToastUtil.show(this.context, "订单已经取消!");
        btBackOrder.setVisibility(View.GONE);
    }

    @Override
    public void showStatusError(String message) {
        // Uses the default cancel-failure text when no message comes back.
        ToastUtil.show(this.context, TextUtils.isEmpty(message) ? "取消订单失败，请重试!" : message);
    }

    /**
     * Positive-button action of the cancel dialog opened from the back button. The view argument
     * is not used.
     */
    void onCancelOrder(View view) {
        presenter.cancelOrder(orderId);
    }

    void onCallShop(View view) {
        // Reached only from the dialog in onClick, which opens only when orderDetail and its
        // sender phone are set.
        ActivityHelper.callPhone(this.context, orderDetail.getSenderPhone());
    }

    @Override
    public void showMessage(String message) {

    }
}
