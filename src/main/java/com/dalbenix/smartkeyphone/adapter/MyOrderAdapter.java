/*
 * Binds order rows: shop picture and name, a status text built from the goods-state code and
 * payment type, up to three goods in a nested vertical list, a count-and-price line, and buttons
 * shown according to the state. Clicks are sent through small listener objects back into this
 * adapter's package-private handlers. These handlers pass only the order on to the
 * OrderListPresenter given at construction.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.ActivityHelper;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.ui.mall.OrderListPresenter;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends CommonAdapter<MyOrderListBean> {

    private OrderListPresenter listener;

    public MyOrderAdapter(Context context, List<MyOrderListBean> mDatas, int layoutId,
                          OrderListPresenter listener) {
        super(context, mDatas, layoutId);
        this.listener = listener;
    }

    /**
     * Each handler here calls one presenter method with the order: comment calls showRefund, goods
     * item calls showEmpty, shop calls showOrders, order-again calls showError and pay calls
     * showOrderList.
     */
    void onCommentClick(MyOrderListBean entity, View view) {
        listener.showRefund(entity);
    }

    void onGoodsItemClick(MyOrderListBean entity, View view, int position) {
        listener.showEmpty(entity);
    }

    void onShopClick(MyOrderListBean entity, View view) {
        listener.showOrders(entity);
    }

    void onOrderAgainClick(MyOrderListBean entity, View view) {
        listener.showError(entity);
    }

    void onPayClick(MyOrderListBean entity, View view) {
        listener.showOrderList(entity);
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyOrderListBean entity, int position) {
        String state = entity.getGoodsState();
        // An empty payType decides the awaiting-payment status and the pay button (both also need
        // state "0"), and the wording of the info line.
        String info = entity.getPayType();
        List<MyOrderListBean.GoodsListBean> goodsList = new ArrayList<>();

        ActivityHelper.loadImage(mContext, holder.getView(R.id.iv_shop_avatar), entity.getPeriPicture(), R.drawable.list_shop_avatar_place
                , 2, -2556162);
        holder.setText(R.id.tv_shop_name, entity.getShopTitle());


        // The checks run in order. An empty payType with state "0" comes first, so payType "" with
        // state "0" gives the awaiting-payment text, while payType "1" with state "0" gives
        // awaiting delivery. States "1", "2" and "5" to "8" have their own texts. Any other state,
        // including "3", "4" or null, falls through to cancelled.
        holder.setText(R.id.tv_order_status, (TextUtils.isEmpty(info) && "0".equals(state)) ? "等待付款"
                : "0".equals(state) ? "订单等待配送"
                : "1".equals(state) ? "订单正在配送"
                : "2".equals(state) ? "订单配送完成"
                : "5".equals(state) ? "订单交易成功"
                : "6".equals(state) ? "订单交易成功(有退款)"
                : "7".equals(state) ? "订单退款中..."
                : "8".equals(state) ? "订单交易成功(已评价)" : "订单已取消");

        List<MyOrderListBean.GoodsListBean> tmps = entity.getGoodsList();
        // With five goods, hasMore is true, the first three are copied and the more label is
        // shown; with exactly three, all are shown and the label is hidden.
        boolean hasMore = tmps != null && tmps.size() > 3;
        if (CommonUtils.isListNotEmpty(tmps)) {
            holder.setVisible(R.id.rv_order_goods, true);

            if (hasMore) {
                // subList is a view onto the order's own list, so the items are copied into a
                // fresh list before it is given to the nested adapter.
                goodsList.addAll(tmps.subList(0, 3));
            } else {
                goodsList.addAll(tmps);
            }

            RecyclerView rvContent = (RecyclerView) holder.getView(R.id.rv_order_goods);
            // A new nested adapter and layout manager are built on every bind, replacing whatever
            // the reused row held.
            MyOrderGoodsAdapter orderGoodsAdapter = new MyOrderGoodsAdapter(mContext, goodsList,
                    R.layout.recycler_item_shop_my_order_goods_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            rvContent.setAdapter(orderGoodsAdapter);
            orderGoodsAdapter.setOnItemClickListener(GoodsItemClickListener.create(this, entity));
        } else {
            holder.setVisible(R.id.rv_order_goods, false);
        }

        holder.setVisible(R.id.tv_order_goods_more, hasMore);

        // With goods sum 4 and a non-empty payType, the line reads "共4件商品，实付".
        String lastInfo = TextUtils.isEmpty(info) ? "等待支付" : "实付";
        holder.setText(R.id.tv_order_goods_info,
                String.format("共%1$s件商品，%2$s", entity.getGoodsSum(), lastInfo));
        holder.setText(R.id.tv_order_total_price, String.format("¥%1$s", entity.getActualPayPrice()));

        holder.setVisible(R.id.tv_order_wait_pay, TextUtils.isEmpty(info) && "0".equals(state));
        holder.setVisible(R.id.tv_order_comment, "5".equals(state) || "6".equals(state));

        // The divider below the row is hidden only for the last item in mDatas.
        holder.setVisible(R.id.ll_bottom_divider, position != mDatas.size() - 1);

        // New listeners are created on each bind, so each one holds this row's order.
        holder.setOnClickListener(R.id.rl_order_shop_info, ShopClickListener.create(this, entity));
        holder.setOnClickListener(R.id.tv_order_again, MyOrderAgainClickListener.create(this, entity));
        holder.setOnClickListener(R.id.tv_order_wait_pay, MyOrderPayClickListener.create(this, entity));
        holder.setOnClickListener(R.id.tv_order_comment, MyOrderCommentClickListener.create(this, entity));
    }


}
