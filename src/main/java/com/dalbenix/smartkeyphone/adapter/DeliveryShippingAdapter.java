/*
 * Binds each delivery order to a list row and turns the row's buttons into presenter calls.
 * convert reads the order's state and pay-type strings and derives from them the price label, the
 * payment text and which button groups are visible; it then attaches one small listener per
 * button, each holding this adapter and the order. Those listeners call back into the
 * package-private methods below, which either open a confirmation or input dialog or call the
 * MyShippingPresenter given in the constructor. Cancel, offline pay and online pay reach the
 * presenter only through a second listener fired from the dialog; edit goes straight through.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.ui.delivery.MyShippingPresenter;
import com.dalbenix.smartkeyphone.widget.InputDialog;

import java.util.List;

public class DeliveryShippingAdapter extends CommonAdapter<MyDeliveryShippingList> {
    /**
     * Target of every row action below; set only in the constructor.
     */
    private MyShippingPresenter presenter;

    public DeliveryShippingAdapter(Context context, List<MyDeliveryShippingList> data, int layoutId, MyShippingPresenter presenter) {
        super(context, data, layoutId);
        this.presenter = presenter;
    }

    /**
     * Rows are recycled, so every text, visibility, background and listener is set on each bind,
     * overwriting whatever a previous order left in the row.
     */
    @Override
    protected void convert(ViewHolderFactory holder, MyDeliveryShippingList order, int position) {
        // The state string drives the price label, visibility and cancel button below, and is also
        // handed to the cancel listener so showCancelDialog can repeat the check.
        final String payState = order.getState();
        // Null and empty pay types are treated alike here because TextUtils.isEmpty covers both.
        String payType = order.getPayType();


        holder.loadImage(
                R.id.iv_delivery_shipping_avatar,
                order.getDeliveryCompanyImage(),
                R.drawable.list_delivery_shipping_avatar_default
        );
        holder.setText(R.id.tv_delivery_company, order.getDeliveryCompanyName());
        holder.setText(R.id.tv_delivery_time, order.getCreateTime());
        // Only the prefix is wrapped in a grey font tag; the goods name is appended as it is and
        // parsed as HTML along with it.
        holder.setText(R.id.tv_delivery_goods_name, Html.fromHtml("<font color='#666666'>物品:</font>" + order.getGoodsName() ));
        holder.setText(R.id.tv_delivery_content, order.getPrompt());

        /* 判断状态 */
        if ("4".equals(payType)) {
            // Pay type "4" overrides the state: the price always reads as an estimate and the text
            // says the receiver pays.
            holder.setText(R.id.tv_delivery_pay_state, "预计: ");
            holder.setText(R.id.tv_delivery_pay_type, "收件人付");
        } else {
            // Otherwise state "2" labels the amount as the final total (共计) and any other state as
            // an estimate (预计).
            holder.setText(R.id.tv_delivery_pay_state, "2".equals(payState) ? "共计: " : "预计: ");
            // An empty pay type reads as waiting for payment, "3" as paid offline, and any other
            // non-empty value, e.g. "1", as paid online.
            holder.setText(R.id.tv_delivery_pay_type, TextUtils.isEmpty(payType) ? "等待付款" : ("3".equals(payType) ? "已线下支付" : "已线上支付"));
        }


        holder.setText(R.id.tv_delivery_total_price, "¥" + order.getTotalMoney());
        // Pay buttons show only for state "2" with no pay type yet; e.g. state "2" with pay type
        // "3" hides them and shows the paid-offline text instead.
        holder.setVisible(R.id.ll_delivery_can_pay, "2".equals(payState) && TextUtils.isEmpty(payType));
        // The payment text shows only in states "2" or "3" once a pay type exists, so the "4" text
        // set above stays hidden in any other state.
        holder.setVisible(R.id.tv_delivery_pay_type, ("2".equals(payState) || "3".equals(payState)) && !TextUtils.isEmpty(payType));
        // The edit and cancel group is visible only in states "0" and "1".
        holder.setVisible(R.id.ll_delivery_can_change, "0".equals(payState) || "1".equals(payState));


        // Only state "0" styles the control as a cancel button; showCancelDialog also acts only
        // for "0", so in state "1" the same visible control shows the waiting text and tapping it
        // does nothing.
        if ("0".equals(payState)) {
            /*变为变更状态背景 */
            holder.setBackgroundResource(R.id.tv_delivery_shipping_cancel, R.drawable.delivery_shipping_change_bg);
            holder.setText(R.id.tv_delivery_shipping_cancel, getString(R.string.delivery_shipping_list_cancel));

        } else {
            holder.setBackgroundResource(R.id.tv_delivery_shipping_cancel, R.drawable.transparent);
            holder.setText(R.id.tv_delivery_shipping_cancel, "等待付款");
        }


        // 取消订单弹框
        holder.setOnClickListener(
                R.id.tv_delivery_shipping_cancel,
                DeliveryCancelClickListener.create(this, payState, order)
        );

        // 编辑
        holder.setOnClickListener(
                R.id.tv_delivery_shipping_edit,
                DeliveryEditClickListener.create(this, order)
        );

        // 线下付款
        holder.setOnClickListener(
                R.id.bt_delivery_offline_pay,
                DeliveryOfflinePayClickListener.create(this, order)
        );
        // 在线支付
        holder.setOnClickListener(
                R.id.bt_delivery_online_pay,
                DeliveryOnlinePayClickListener.create(this, order)
        );

    }

    /**
     * 在线支付
     */
    void showOnlinePayDialog(MyDeliveryShippingList order, View view) {
        // The callback keeps this order, so the pay type entered in the dialog reaches payOnline
        // for this exact row.
        InputDialog dialog = new InputDialog(context, DeliveryPayTypeCallback.create(this, order));
        dialog.build().show();
    }

    void payOnline(MyDeliveryShippingList order, String payType) {
        // Passes the order and the dialog's pay-type string to the presenter unchanged.
        presenter.showUpdated(order, payType);
    }


    /**
     * 线下付款
     */
    void showOfflinePayDialog(final MyDeliveryShippingList order, View view) {

        // Not cancelable, so the user has to press one of the two buttons; the negative button is
        // given a null listener.
        new AlertDialogBuilder(context).builder()
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("确定通过线下付款方式支付?")
                .setPositiveButton(getString(R.string.confirm),
                        DeliveryOfflinePayConfirmListener.create(this, order))
                .setNegativeButton(getString(R.string.cancel), null).show();
    }

    void confirmOfflinePay(MyDeliveryShippingList order, View view) {
        // An offline payment is recorded through cancelShipping with the order id and code "3",
        // the same code convert displays as paid offline.
        presenter.cancelShipping(order.getId(), "3");
    }

    /**
     * 取消订单
     */
    void showCancelDialog(String payState, final MyDeliveryShippingList order, View view) {
        // Only state "0" opens the confirmation; any other value, including null, makes the tap a
        // no-op.
        if ("0".equals(payState)) {
            new AlertDialogBuilder(context).builder()
                    .setCancelable(false)
                    .setTitle("温馨提示")
                    .setMessage("确定要取消该订单吗?")
                    .setPositiveButton(getString(R.string.confirm),
                            DeliveryCancelConfirmListener.create(this, order))
                    .setNegativeButton(getString(R.string.cancel), null).show();
        }
    }

    void cancelOrder(MyDeliveryShippingList order, View view) {
        // Confirming the cancellation sends only the order id, through the presenter's
        // confirmReceipt.
        presenter.confirmReceipt(order.getId());
    }

    /* 编辑 */
    void editOrder(MyDeliveryShippingList order, View view) {
        // Editing passes the whole order, not just its id, to the presenter's showDetail.
        presenter.showDetail(order);
    }
}
