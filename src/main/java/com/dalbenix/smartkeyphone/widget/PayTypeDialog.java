/*
 * Shows a bottom sheet of payment methods and reports the payType string of the one tapped.
 * build() inflates the layout and creates the dialog, and it must run before show(). The first
 * show() fills the list through loadPayTypes(), which builds one CommonSwitchPay per entry of
 * three parallel arrays. Later shows reuse the adapter already on the RecyclerView. A tap closes
 * the sheet and then calls the listener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.dalbenix.smartkeyphone.adapter.PayWayAdapter;
import com.dalbenix.smartkeyphone.bean.CommonSwitchPay;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式弹框
 */
public class PayTypeDialog implements ListAdapter2.OnItemClickListener {

    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;

    private PayWayAdapter adapter;

    /**
     * payIcons, payNames and payTypes are parallel: entry i of each describes one method.
     * loadPayTypes() loops over payIcons.length, so the other two arrays need at least as many
     * entries.
     */
    private int[] payIcons = {R.drawable.list_delivery_pay_wallet, R.drawable.list_delivery_pay_alipay,
            R.drawable.list_delivery_pay_wx};
    private int[] payNames = {R.string.app_pay_way_wallet, R.string.app_pay_way_alipay, R.string.app_pay_way_wechat};
    /**
     * These strings are exactly what onPayTypeSelected() receives.
     */
    private String[] payTypes = {"appWalletPay", "appAlipay", "appTecentPay"};

    private OnPayTypeSelectedListener listener;

    public PayTypeDialog(Context context, OnPayTypeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void loadPayTypes() {
        List<CommonSwitchPay> payList = new ArrayList<>();
        for (int i = 0; i < payIcons.length; i++) {
            CommonSwitchPay pay = new CommonSwitchPay();
            pay.setImage(payIcons[i]);
            pay.setName(context.getString(payNames[i]));
            pay.setPayType(payTypes[i]);
            payList.add(pay);
        }
        adapter = new PayWayAdapter(context, payList, R.layout.recycler_item_common_switch_pay_view);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Each call adds another divider decoration. show() calls this only while the RecyclerView
        // has no adapter, so the list and its divider are set up once.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL,
                1, context.getResources().getColor(R.color.divider_list)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
        //加载支付方式
        if (recyclerView.getAdapter() == null) {
            loadPayTypes();
        }
    }

    public PayTypeDialog build() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_switch_delivery_pay_view, null);
        ScreenAdapter.scaleView(rootView);
        // Forces the content to at least the screen width; no window height is set here.
        rootView.setMinimumWidth(ScreenUtil.getScreenWidth(context));
        recyclerView = ButterKnife.findById(rootView, R.id.rv_delivery_pay);

        ImageView closeView = ButterKnife.findById(rootView, R.id.iv_dialog_close);
        closeView.setOnClickListener(ShareActionClickListener.create(this));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);
        }
        return this;
    }

    /**
     * Dismisses the sheet without calling the listener.
     */
    void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        CommonSwitchPay payType = adapter.getItem(position);
        // Dismisses before notifying, so the listener runs with the sheet already closing. With a
        // null listener, taps do nothing.
        if (payType != null && listener != null) {
            dismiss();
            listener.onPayTypeSelected(payType.getPayType());
        }
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(String payType);
    }
}
