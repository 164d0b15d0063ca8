/*
 * Shows the order confirmation screen for one shop's cart and submits the order. initData reads
 * the cart items, shop details, delivery cost and delivery window from the arguments. loadData
 * fills the receiver from the current user and shows at most three items, with a toggle for the
 * rest. The user can change the address on another screen, which answers through an EventBus
 * event, and can pick a time in a dialog, which answers through a callback. On submit, values are
 * read back from the views and sent with the full cart, and on success this screen is replaced by
 * the payment screen.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.ScreenUtil;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.ShopOrderGoodsAdapter;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.bean.ShopIssuedOrder;
import com.dalbenix.smartkeyphone.bean.ShopSwitchDeliveryTime;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.ui.delivery.DeliverySwitchAddressFragment;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.widget.DeliveryTimeDialog;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;
import com.dalbenix.smartkeyphone.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


/**
 * 商城提交订单
 */

public class ShopIssuedOrderFragment extends BaseFragment {
    /**
     * Bound by the view binder: these are null before binding and after onDestroyView, so code
     * that can run outside that window must check them.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.sv_shop_issued_order)
    ObservableScrollView svShopIssuedOrder;
    @Bind(R.id.tv_shop_goods_receipt_address)
    TextView tvShopGoodsReceiptAddress;
    @Bind(R.id.tv_shop_goods_receipt_name)
    TextView tvShopGoodsReceiptName;
    @Bind(R.id.tv_shop_goods_receipt_phone)
    TextView tvShopGoodsReceiptPhone;
    @Bind(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_goods_delivery_time)
    TextView tvGoodsDeliveryTime;
    @Bind(R.id.rv_buy_goods)
    RecyclerView rvBuyGoods;
    @Bind(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @Bind(R.id.tv_expand_goods)
    TextView tvExpandGoods;
    @Bind(R.id.tv_goods_subtotal_price)
    TextView tvGoodsSubtotalPrice;
    @Bind(R.id.tv_shop_voucher)
    TextView tvShopVoucher;
    @Bind(R.id.et_order_remark)
    EditText etOrderRemark;
    @Bind(R.id.tv_shop_delivery_cost)
    TextView tvShopDeliveryCost;

    /**
     * Built on the first refreshGoodsList call and reused by every later one.
     */
    private ShopOrderGoodsAdapter goodsAdapter;
    private List<ShopHomeBean.GoodBean.GoodsListBean> goodsList;//购物车商品信息列表
    /**
     * The part of goodsList on screen, either its first three items or all of them. It is cleared
     * and refilled in place so that it stays the list the adapter was built with.
     */
    private List<ShopHomeBean.GoodBean.GoodsListBean> displayedGoods = new ArrayList<>();

    private String shopPicture;
    private String shopId;//商家Id
    /**
     * Shown in the cost view, handed to the time dialog and sent as a string with the order.
     */
    private float deliveryCost;//配送费
    private String beginTime;//配送开始时间
    private String endTime;//配送结束时间

    /**
     * Created on the first tap of the time row and reused on later taps.
     */
    private DeliveryTimeDialog timePicker;

    public static ShopIssuedOrderFragment newInstance(Bundle args) {
        ShopIssuedOrderFragment fragment = new ShopIssuedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_issued_order;
    }

    /**
     * The EventBus registration here is undone in onDestroyView. The fields filled from the
     * arguments are read later by loadData and onClick, so those depend on this running first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);

        //设置标题栏中的返回按钮
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // Lets the list move with the outer scroll view instead of scrolling on its own.
        rvBuyGoods.setNestedScrollingEnabled(false);

        //获取传递过来的值
        goodsList = getArguments().getParcelableArrayList("shoppingCartList");
        shopPicture = getArguments().getString("shopPicture");
        String shopName = getArguments().getString("shopName");
        shopId = getArguments().getString("shopId");
        String totalPrice = getArguments().getString("goodsTotalPrice");
        deliveryCost = getArguments().getFloat("deliveryCost");
        beginTime = getArguments().getString("beginTime");
        endTime = getArguments().getString("endTime");

        //设置界面数据
        ActivityHelper.loadImage(context, ivShopAvatar, shopPicture, R.drawable.list_shop_avatar_place, 4, -5376008);
        tvShopName.setText(shopName);
        // Both price views get the same argument text; submission later reads the price back from
        // tvGoodsTotalPrice, not from the argument.
        tvGoodsTotalPrice.setText(totalPrice);//商品总价
        tvGoodsSubtotalPrice.setText(totalPrice);//订单商品合计
        tvShopVoucher.setText("暂无");

        //监听滚动控件
        svShopIssuedOrder.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollPositionChanged(ObservableScrollView scrollView, int l, int t, int ol, int ot) {

            }

            @Override
            public void onScrollTouch() {
            }

            @Override
            public void onClampedChanged(boolean clampedY) {

            }
        });
    }

    /**
     * Depends on initData having already set goodsList and deliveryCost.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        //使用时自动选择默认地址,点击切换地址
        EaseUser currentUser = UserDataManager.getCurrentUser();
        tvShopGoodsReceiptName.setText(currentUser.getName());
        tvShopGoodsReceiptPhone.setText(currentUser.getPhone());
        List<EaseUser.UserCommunityListBean> userCommunityList = currentUser.getUserCommunityList();
        // Uses the first community marked selected and the first building listed for it. If no
        // community is selected, the address view keeps its layout text.
        if (CommonUtils.isListNotEmpty(userCommunityList)) {
            for (EaseUser.UserCommunityListBean userCommunityListBean : userCommunityList) {
                if (userCommunityListBean.isCommunitySelected()) {
                    List<TUserBuilding> tUserBuildings = UserDataManager.getBuildingsByCommunity(userCommunityListBean.getCommunityId());
                    if (CommonUtils.isListNotEmpty(tUserBuildings)) {
                        // A community name X and a building nickname Y give "X Y", with one space
                        // between them.
                        tvShopGoodsReceiptAddress.setText(String.format("%1$s %2$s", userCommunityListBean.getCommunityName(),
                                tUserBuildings.get(0).getBuildingNickName()));
                    }
                    // Stops at the first selected community even when it has no buildings, so
                    // later selected communities are never used.
                    break;
                }
            }
        }

        // The float is formatted as-is, so a cost of 5 shows as "¥5.0".
        tvShopDeliveryCost.setText(String.format("¥%1$s", deliveryCost));
        if (!CommonUtils.isListEmpty(goodsList)) {
            // With five items, three are shown and the toggle is revealed. With three or fewer,
            // all are shown and the toggle keeps its layout visibility.
            if (goodsList.size() > 3) {
                tvExpandGoods.setVisibility(View.VISIBLE);
                displayedGoods.addAll(goodsList.subList(0, 3));
            } else {
                displayedGoods.addAll(goodsList);
            }
            refreshGoodsList(displayedGoods);
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder(String userId, String receiverAddress, String receiverName, String receiverTel, String remark, String totalPrice, String deliveryTime) {
        // The loading dialog is dismissed in each of the three callbacks. The JSON is built from
        // goodsList, not displayedGoods, so collapsing the list never changes what is ordered.
        // Note that issuedShopOrder takes totalPrice before remark, the reverse of this method's
        // parameters.
        loadingDialog.show("正在提交...");
        String str = JsonUtil.getInstance().toJson(goodsList);
        RetrofitClient.getCloudApi().issuedShopOrder(userId, shopId, receiverAddress, receiverName, receiverTel, totalPrice, remark, str, String.valueOf(deliveryCost), deliveryTime)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<ShopIssuedOrder>() {
                    @Override
                    public void onSuccess(ShopIssuedOrder issuedOrder) {
                        loadingDialog.dismiss();
                        // A null result counts as failure and only shows a toast. On success, the
                        // entry stored under shopId is removed and a string event is posted for
                        // other subscribers before moving on.
                        if (issuedOrder != null) {
                            ModulePreference.getInstance().remove(shopId);
                            EventBus.getDefault().post("issuedOrderSuccess");

                            Bundle bundle = new Bundle();
                            bundle.putCharSequence("shopName", tvShopName.getText());
                            bundle.putString("shopPicture", shopPicture);
                            bundle.putCharSequence("goodsTotalPrice", tvGoodsTotalPrice.getText());
                            bundle.putString("orderId", issuedOrder.getOrderId());
                            bundle.putString("orderNum", issuedOrder.getOrderNum());
                            // totalMoney gets the price with its first character stripped, while
                            // goodsTotalPrice passes the displayed text unchanged.
                            bundle.putString("totalMoney", totalPrice);
                            // startWithPop replaces this fragment, so going back from the payment
                            // screen does not return to the submitted form.
                            startWithPop(ShopOrderPayFragment.newInstance(bundle));
                        } else {
                            ToastUtil.showFailure(context, "提交失败,请重试!");
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        loadingDialog.dismiss();
                        // A failure with a null message only closes the dialog and shows nothing.
                        if (message != null) {
                            ToastUtil.showFailure(context, message);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        loadingDialog.dismiss();
                        // A reachable network means the server failed, so a message is shown;
                        // otherwise the user is sent to the network settings.
                        if (ConnectivityUtil.isNetworkAvailable(context)) {
                            ToastUtil.showFailure(context, getString(R.string.message_server_unavailable));
                        } else {
                            ActivityHelper.openNetworkSettings(context);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //更新收货地址
    @Subscribe
    public void updateDeliveryAddress(MyDeliveryAddress.JsonBean jsonBean) {
        // Ignores events that are null or have no type. Only the "deliveryGoods" type, which
        // onClick passes when it opens the address picker, changes this screen.
        if (jsonBean == null || jsonBean.getAddressType() == null)
            return;
        switch (jsonBean.getAddressType()) {
            case "deliveryGoods"://收货地址
                // The event can arrive after onDestroyView has nulled the views, so the update is
                // skipped then.
                if (tvShopGoodsReceiptAddress != null) {
                    // Joins the region and the address with no separator, unlike the default
                    // address built in loadData.
                    tvShopGoodsReceiptAddress.setText(String.format("%1$s%2$s", jsonBean.getProvincialcity(), jsonBean.getAddress()));
                    tvShopGoodsReceiptName.setText(jsonBean.getName());
                    tvShopGoodsReceiptPhone.setText(jsonBean.getPhone());
                }
                break;
        }
    }

    /**
     * 重新刷新商品列表信息，并显示
     *
     * @param orderGoods
     */
    private void refreshGoodsList(List<ShopHomeBean.GoodBean.GoodsListBean> orderGoods) {
        // The first call builds the adapter from the given list. Later calls ignore their argument
        // and only notify the adapter. Each caller passes displayedGoods, refilled in place, so
        // the list the adapter was built with is the one that changed.
        if (goodsAdapter == null) {
            goodsAdapter = new ShopOrderGoodsAdapter(context, orderGoods, R.layout.recycler_item_shop_issued_order_goods_list_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvBuyGoods.setLayoutManager(linearLayoutManager);
            rvBuyGoods.addItemDecoration(new DividerItemDecoration(context, 0, ScreenUtil.scaleHeight(5)
                    , context.getResources().getColor(R.color.common_bg)));
            rvBuyGoods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_expand_goods, R.id.ll_shop_goods_receipt_address, R.id.ll_shop_goods_receipt_time, R.id.rl_shop_voucher, R.id.bt_shop_issued_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_expand_goods://展开更多商品
                if (!CommonUtils.isListEmpty(goodsList)) {
                    // Only reachable once the toggle is visible, which needs more than three
                    // items. With five items, the first tap shows all five and marks the toggle
                    // selected; the next tap returns to the first three and clears it.
                    if (displayedGoods.size() == goodsList.size()) {
                        displayedGoods.clear();
                        displayedGoods.addAll(goodsList.subList(0, 3));
                        refreshGoodsList(displayedGoods);
                        tvExpandGoods.setText("展开更多");
                        tvExpandGoods.setSelected(false);
                    } else {
                        displayedGoods.clear();
                        displayedGoods.addAll(goodsList);
                        refreshGoodsList(displayedGoods);
                        tvExpandGoods.setText("点击收起");
                        tvExpandGoods.setSelected(true);
                    }
                }
                break;
            case R.id.ll_shop_goods_receipt_address://收货地址
                Bundle mAddressBundle = new Bundle();
                // This flag must match the case in updateDeliveryAddress, which receives the
                // chosen address through EventBus.
                mAddressBundle.putString("addressType", "deliveryGoods");//地址切换标志
                start(DeliverySwitchAddressFragment.newInstance(mAddressBundle));
                break;
            case R.id.ll_shop_goods_receipt_time://收货时间
                if (timePicker == null)
                    timePicker = new DeliveryTimeDialog(context, deliveryCost, beginTime, endTime, this::updateDeliveryTime).build().setCancelableOutside(false);
                timePicker.show();
                break;
            case R.id.bt_shop_issued_order://提交订单
                // Everything is read back from the views, so the submission carries whatever they
                // show last: the default receiver, an address from the event, or the time text
                // with the suffix that updateDeliveryTime adds.
                String deliveryAddress = tvShopGoodsReceiptAddress.getText().toString().trim();
                String receiptName = tvShopGoodsReceiptName.getText().toString().trim();
                String receiptPhone = tvShopGoodsReceiptPhone.getText().toString().trim();
                String orderRemark = etOrderRemark.getText().toString().trim();

                String totalPrice = tvGoodsTotalPrice.getText().toString().trim();
                String deliveryTime = tvGoodsDeliveryTime.getText().toString().trim();
                //去除字符串中首个字符
                String goodsTotalPrice = totalPrice.substring(1, totalPrice.length());
                //提交订单
                submitOrder(UserDataManager.getCurrentUserId(), deliveryAddress, receiptName, receiptPhone, orderRemark, goodsTotalPrice, deliveryTime);
                break;
        }
    }

    /**
     * 点击返回
     *
     * @param view
     */
    void onBackClick(View view) {
        // Leaves the screen without submitting.
        pop();
    }

    /**
     * 更改送货的时间点
     *
     * @param time
     */
    void updateDeliveryTime(ShopSwitchDeliveryTime time) {
        //选择的时间点
        tvGoodsDeliveryTime.setText(String.format("%1$s 送出", time.getTime()));
    }

}
