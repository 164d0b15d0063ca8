/*
 * Turns a list of TheLatestExpress parcels into three kinds of row and turns each button press
 * into a call on ExpressPresenter. Parcels with a recipient part are bound by convert. Sent orders
 * are bound by bindShipping when they have no recipient part yet, or by bindTransit when their
 * state is "3". Each bind creates small listener objects that hold the row's data and call back
 * into the package-private methods below. Those methods either open a dialog, whose confirm button
 * leads to another callback, or go straight to the presenter.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.TheLatestExpress;
import com.dalbenix.smartkeyphone.ui.index.ExpressPresenter;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.InputDialog;

import java.util.List;

public class DeliveryExpressAdapter extends CommonAdapter<TheLatestExpress> {

    /**
     * Read only from click callbacks, never during binding, so it is safe to set at the end of the
     * constructor.
     */
    private ExpressPresenter listener;

    public DeliveryExpressAdapter(Context context, List<TheLatestExpress> data, ExpressPresenter listener, final int... viewTypes) {
        // viewTypes must hold at least three layout ids. Index [0] is read here for convert, while
        // [1] and [2] are read later by the two delegates, so a shorter array fails only when
        // those layouts are first requested.
        super(context, data, viewTypes[0]);
        // orders sent by the user that have no recipient part yet
        addItemViewDelegate(new ItemViewDelegate<TheLatestExpress>() {
            @Override
            public int getItemViewLayoutId() {
                return viewTypes[1];
            }

            @Override
            public void convert(ViewHolderFactory holder, TheLatestExpress entity, int position) {
                bindShipping(holder, entity, position);
            }

            @Override
            public boolean isForViewType(TheLatestExpress entity, int position) {
                // Matches parcels that have only a sending part, so a parcel with a recipient part
                // never reaches bindShipping through this delegate.
                return entity.getTherecipient() == null && entity.getSend() != null;
            }
        });
        // sent orders in state "3"
        addItemViewDelegate(new ItemViewDelegate<TheLatestExpress>() {
            @Override
            public int getItemViewLayoutId() {
                return viewTypes[2];
            }

            @Override
            public void convert(ViewHolderFactory holder, TheLatestExpress entity, int position) {
                bindTransit(holder, entity, position);
            }

            @Override
            public boolean isForViewType(TheLatestExpress entity, int position) {
                TheLatestExpress.SendBean send = entity.getSend();
                // This test ignores the recipient part, so a state-"3" order without a recipient
                // satisfies the delegate above as well; CommonAdapter decides which delegate binds
                // it.
                return send != null && "3".equals(send.getState());
            }
        });
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, TheLatestExpress entity, int position) {
        // Read without a null check, so this layout suits only parcels whose getTherecipient() is
        // set.
        TheLatestExpress.TherecipientBean recipientBean = entity.getTherecipient();

        holder.setText(R.id.tv_delivery_content, recipientBean.getExpressContent());
        holder.setText(R.id.tv_delivery_property_phone, recipientBean.getPropertyTelephone());
        holder.setText(R.id.tv_delivery_time, recipientBean.getUpdateDate());
        // A null or empty getMethod means no pick-up way has been chosen yet, so the choice row
        // shows; once a method is set, the row hides.
        holder.setVisible(R.id.rl_delivery_distribution_way, TextUtils.isEmpty(recipientBean.getGetMethod()));
        // The notice shows only for getMethod "1" with a state other than "2". For example,
        // getMethod "1" with state "0" shows the still-assigning text, and state "1" shows the
        // already-assigned text.
        holder.setVisible(R.id.tv_property_already_distribution, "1".equals(recipientBean.getGetMethod()) && !"2".equals(recipientBean.getState()));
        holder.setText(R.id.tv_property_already_distribution, "1".equals(recipientBean.getState()) ? "物业已分配人员派件，很快就送到啦..." : "物业正在分配人员派件，请耐心等待...");

        // Each bind makes new listeners that hold this row's entity and recipient, so a recycled
        // view acts on the data it currently shows.
        holder.setOnClickListener(R.id.bt_delivery_door_buster, DoorBusterClickListener.create(this, entity, recipientBean));
        holder.setOnClickListener(R.id.bt_delivery_distribution, DistributeClickListener.create(this, entity, recipientBean));
        holder.setOnClickListener(R.id.tv_delivery_property_phone, PropertyPhoneClickListener.create(this, recipientBean));
    }

    private void bindShipping(ViewHolderFactory holder, TheLatestExpress entity, int position) {
        TheLatestExpress.SendBean sendBean = entity.getSend();
        String state = sendBean.getState(), payType = sendBean.getPayType();

        holder.setImageUrl(R.id.iv_delivery_shipping_avatar, sendBean.getDeliveryCompanyImage(), R.drawable.list_delivery_shipping_avatar_default);
        holder.setText(R.id.tv_delivery_company, sendBean.getDeliveryCompanyName());
        holder.setText(R.id.tv_delivery_time, sendBean.getCreateTime());

        holder.setText(R.id.tv_delivery_goods_name, Html.fromHtml("<font color='#666666'>物品:</font>" + sendBean.getGoodsName()));
        holder.setText(R.id.tv_delivery_content, sendBean.getPrompt());

        // payType "4" (recipient pays) always gets the estimate label, whatever the state.
        // Otherwise state "2" switches the label to the total; an empty payType reads as unpaid,
        // "3" as offline, and any other value as online. For example, state "2" with payType "3"
        // gives the total label and the offline-paid text.
        if ("4".equals(payType)) {
            holder.setText(R.id.tv_delivery_pay_state, "预估费用: ");
            holder.setText(R.id.tv_delivery_pay_type, "收件人付");
        } else {
            holder.setText(R.id.tv_delivery_pay_state, "2".equals(state) ? "共计: " : "预估费用: ");
            holder.setText(R.id.tv_delivery_pay_type, TextUtils.isEmpty(payType) ? "等待付款" : "3".equals(payType) ? "已线下支付" : "已线上支付");
        }

        holder.setText(R.id.tv_delivery_total_price, "\u00A5" + sendBean.getTotalMoney());

        // With state "2" and no payType, the pay buttons show and the pay-type text hides. With
        // state "2" or "3" and a payType, the text shows instead. The change row shows only for
        // states "0" and "1".
        holder.setVisible(R.id.ll_delivery_can_pay, "2".equals(state) && TextUtils.isEmpty(payType));
        holder.setVisible(R.id.tv_delivery_pay_type, ("2".equals(state) || "3".equals(state)) && !TextUtils.isEmpty(payType));
        holder.setVisible(R.id.ll_delivery_can_change, "0".equals(state) || "1".equals(state));

        // Only state "0" gets the cancel look. Every other state turns the button into a plain
        // unpaid label, and showCancelDialog ignores clicks on it because it checks the same
        // state.
        if ("0".equals(state)) {
            holder.setBackgroundRes(R.id.tv_delivery_shipping_cancel, R.drawable.delivery_shipping_change_bg);
            holder.setText(R.id.tv_delivery_shipping_cancel, getString(R.string.delivery_shipping_list_cancel));
        } else {
            holder.setBackgroundRes(R.id.tv_delivery_shipping_cancel, R.drawable.transparent);
            holder.setText(R.id.tv_delivery_shipping_cancel, "等待付款");
        }

        holder.setOnClickListener(R.id.tv_delivery_shipping_cancel, ShippingCancelClickListener.create(this, state, sendBean));
        holder.setOnClickListener(R.id.tv_delivery_shipping_edit, ShippingEditClickListener.create(this, sendBean));
        holder.setOnClickListener(R.id.bt_delivery_offline_pay, OfflinePayDialogListener.create(this, sendBean));
        holder.setOnClickListener(R.id.bt_delivery_online_pay, OnlinePayClickListener.create(this, sendBean));
    }

    private void bindTransit(ViewHolderFactory holder, TheLatestExpress entity, int position) {
        TheLatestExpress.SendBean sendBean = entity.getSend();

        holder.setImageUrl(R.id.iv_delivery_shipping_avatar, sendBean.getDeliveryCompanyImage(), R.drawable.list_delivery_shipping_avatar_default);
        holder.setText(R.id.tv_delivery_company, sendBean.getDeliveryCompanyName());
        holder.setText(R.id.tv_delivery_time, sendBean.getCreateTime());
        holder.setText(R.id.tv_delivery_content, sendBean.getPrompt());

        holder.setText(R.id.tv_delivery_number, Html.fromHtml("<font color='#666666'>运单号: </font>" + sendBean.getDeliveryNum()));
        holder.setText(R.id.tv_delivery_goods_name, Html.fromHtml("<font color='#666666'>物品: </font>" + sendBean.getGoodsName()));

        String payType = sendBean.getPayType();
        // payType picks the template, and %1$s is filled with getTotalMoney(). For example,
        // payType "1" with money "12" gives ¥12 with the WeChat-paid text, while null or an
        // unknown code falls through to the generic online-paid text.
        holder.setText(R.id.tv_delivery_pay_info,
                Html.fromHtml("<font color='#666666'>运费: </font>" + String.format("3".equals(payType) ? "¥%1$s，已线下支付"
                        : "0".equals(payType) ? "¥%1$s，已支付宝支付"
                        : "1".equals(payType) ? "¥%1$s，已微信支付"
                        : "2".equals(payType) ? "¥%1$s，已钱包支付" : "¥%1$s，已线上支付", sendBean.getTotalMoney())));

        holder.setOnClickListener(R.id.tv_delivery_state, DeliveryStateClickListener.create(this, sendBean));
    }

    /**
     * Takes a parcel whose pick-up way the user has just confirmed off the list; the next load
     * brings it back with its new state.
     */
    public void confirmExpress(TheLatestExpress express) {
        // remove uses equals, so it takes out the first matching element; notifyDataSetChanged
        // then rebinds every row.
        dataList.remove(express);
        notifyDataSetChanged();
    }

    void confirmOfflinePay(TheLatestExpress.SendBean send, View view) {
        // Sends "3", the same payType code that both bind methods print as offline-paid.
        listener.confirmReceipt(send.getId(), "3");
    }

    void cancelOrder(TheLatestExpress.SendBean send, View view) {
        listener.queryExpressStatus(send.getId());
    }

    void distribute(TheLatestExpress entity, TheLatestExpress.TherecipientBean recipient, View view) {
        listener.submitExpress(entity, recipient.getExpressId(), "1", null);
    }

    void onDoorBuster(TheLatestExpress entity, TheLatestExpress.TherecipientBean recipient, View view) {
        String uname = UserDataManager.getCurrentUserName();
        // A null or empty current user name stops the submit and reports through notifyEmpty
        // instead; distribute, by contrast, sends method "1" with no name.
        if (TextUtils.isEmpty(uname)) {
            listener.notifyEmpty();
        } else {
            listener.submitExpress(entity, recipient.getExpressId(), "0", uname);
        }
    }

    void onDeliveryState(TheLatestExpress.SendBean send, View view) {
        listener.showSend(send);
    }

    void onInputSubmit(TheLatestExpress.SendBean send, String freight) {
        listener.showSendWithNote(send, freight);
    }

    void callPhone(String number, View view) {
        ActivityHelper.callPhone(mContext, number);
    }

    void onEditShipping(TheLatestExpress.SendBean send, View view) {
        listener.forwardSend(send);
    }

    void showCancelDialog(String state, TheLatestExpress.SendBean send, View view) {
        if ("0".equals(state)) {
            new AlertDialogBuilder(mContext)
                    .builder()
                    .setCancelable(false)
                    .setTitle("温馨提示")
                    .setMsg("确定要取消该订单吗?")
                    .setPositiveButton(getString(R.string.confirm), CancelOrderClickListener.create(this, send))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    void showCallDialog(TheLatestExpress.TherecipientBean recipient, View view) {
        String number = recipient.getPropertyTelephone();
        // A number that fails StringUtil.isPhoneNumber makes the click do nothing; the confirm
        // button dials exactly the number shown in the message.
        if (StringUtil.isPhoneNumber(number)) {
            new AlertDialogBuilder(mContext)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg("您是否拨打电话: " + number + " ?")
                    .setPositiveButton("拨打电话", CallPhoneClickListener.create(this, number))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    /**
     * The pay way chosen in the dialog goes to the presenter together with this order.
     */
    void showInputDialog(TheLatestExpress.SendBean send, View view) {
        // The typed text comes back through ShippingInputListener to onInputSubmit, and from there
        // to the presenter's showSendWithNote with this order.
        new InputDialog(mContext, ShippingInputListener.create(this, send)).builder().show();
    }

    void showOfflinePayDialog(TheLatestExpress.SendBean send, View view) {
        // Nothing is sent until the confirm-labelled button runs OfflinePayConfirmListener, which
        // calls confirmOfflinePay.
        new AlertDialogBuilder(mContext)
                .builder()
                .setTitle("温馨提示")
                .setMsg("确定通过线下付款方式支付?")
                .setNegativeButton(getString(R.string.confirm), OfflinePayConfirmListener.create(this, send))
                .show();
    }
}
