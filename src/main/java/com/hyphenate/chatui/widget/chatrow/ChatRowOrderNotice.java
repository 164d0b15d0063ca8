/*
 * Renders a received order-status message from the JSON in the "em_order_message" attribute. It
 * shows a status line derived from goods state and pay type, the shop name, the item count, and
 * the first goods item's photo and name. onSetUpView keeps the order id, and onBubbleClick passes
 * it to the order details screen; a null id makes the tap do nothing.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.bean.MyOrderListBean;
import com.dalbenix.smartkeyphone.ui.mall.MyOrderDetailsFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.List;

public class ChatRowOrderNotice extends EaseChatRow{

    /**
     * Order id from the last successful parse; it is the only data a tap needs.
     */
    private String orderId;
    private TextView statusView;
    private ImageView goodsPhotoView;
    private TextView goodsCountView;
    private TextView goodsNameView;
    private TextView shopNameView;

    public ChatRowOrderNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ChatRowOrderNotice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatRowOrderNotice(Context context, EMMessage message, int position, com.hyphenate.easeui.adapter.EaseMessageAdapter adapter) {
        super(context, message, position, adapter);

    }

    @Override
    protected void onBubbleClick() {
        if (orderId==null){
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);
        fragment.start(MyOrderDetailsFragment.newInstance(bundle));
    }

    @Override
    protected void onFindViewById() {
        statusView = (TextView) findViewById(R.id.tv_order_status);
        goodsPhotoView = (ImageView) findViewById(R.id.iv_goods_photo);
        goodsCountView = (TextView) findViewById(R.id.tv_order_goods_count);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        shopNameView = (TextView) findViewById(R.id.tv_order_shop_name);

    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        try {
            String jsonString = message.getStringAttribute("em_order_message");
            MyOrderListBean orderListBean = JsonUtil.getInstance().fromJson(jsonString,MyOrderListBean.class);

            String orderStatus = orderListBean.getGoodsState();
            String payType = orderListBean.getPayType();
            orderId = orderListBean.getOrderId();
            // The status text checks for an unpaid order first: an empty pay type with state "0"
            // shows awaiting payment, while state "0" with a pay type shows awaiting delivery.
            // States "1", "2", "5", "6", "7" and "8" each have their own label. Any other value,
            // including null, falls through to the cancelled label.
            statusView.setText(TextUtils.isEmpty(payType)&&"0".equals(orderStatus)?"等待付款": "0".equals(orderStatus) ? "订单等待配送" : "1".equals(orderStatus) ? "订单正在配送" : "2".equals(orderStatus) ? "订单配送完成" : "5".equals(orderStatus) ? "订单交易成功" : "6".equals(orderStatus) ? "订单交易成功(有退款)" : "7".equals(orderStatus) ? "订单退款中..." : "8".equals(orderStatus) ? "订单交易成功(已评价)" : "订单已取消");
            shopNameView.setText(orderListBean.getShopTitle());
            // Places the goods total into the fixed count template through its %1$s placeholder.
            goodsCountView.setText(String.format("共%1$s件商品",orderListBean.getGoodsSum()));
            List<MyOrderListBean.GoodsListBean> goodsListBeen = orderListBean.getGoodsList();
            // Only the first goods item is shown; with an empty list the photo and name views are
            // not updated.
            if (!CommonUtils.isListEmpty(goodsListBeen)){
                MyOrderListBean.GoodsListBean goodsListBean = goodsListBeen.get(0);
                ActivityHelper.loadImage(context,goodsPhotoView,goodsListBean.getGoodsUrl(), R.drawable.ease_share_goods_icon);
                goodsNameView.setText(goodsListBean.getGoodsName());
            }
        } catch (Exception ex) {
            // Any exception while reading or parsing is swallowed, leaving the views filled so
            // far.
            ex.fillInStackTrace();
        }

    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_received_order_message, this);
    }
}
