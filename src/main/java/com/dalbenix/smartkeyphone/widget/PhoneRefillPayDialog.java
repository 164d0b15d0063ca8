/*
 * Presents a bottom-anchored dialog for paying a phone top-up: an order panel showing the price, a
 * dash-grouped phone number and its address, and a second panel listing payment methods. Call
 * create() first, since it builds the Dialog and looks up every view that the setters and show()
 * use, then setPayTypeListener and show(). Tapping the method row slides the list in through
 * showPayWaySwitch, and picking an item writes its name into payWayText and slides back through
 * showPayInfo. The pay button maps that text to a type code for the caller's listener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.dalbenix.smartkeyphone.adapter.PayWayAdapter;
import com.dalbenix.smartkeyphone.bean.CommonSwitchPay;
import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

import java.util.ArrayList;
import java.util.List;

public class PhoneRefillPayDialog implements ListAdapter2.OnItemClickListener {
    private Context context;
    private Dialog dialog;
    /**
     * payWayIcons, payWayNames and payWayTypes are parallel arrays read at the same index in
     * initPayWayList, whose loop runs over payWayIcons.length, so all three need the same length.
     */
    private int[] payWayIcons = new int[]{R.drawable.list_delivery_pay_alipay, R.drawable.list_delivery_pay_wx};
    private String[] payWayNames = new String[]{"支付宝", "微信"};
    private String[] payWayTypes = new String[]{"appAlipay", "appTecentPay"};
    private PayWayAdapter payWayAdapter;
    /**
     * Filled once, on the first initPayWayList call, and passed to PayWayAdapter; later calls only
     * flip each entry's selected flag.
     */
    private List<CommonSwitchPay> payWays = new ArrayList<>();

    private TextView priceText;
    private TextView phoneText;
    private TextView addressText;
    private TextView payWayText;
    private LinearLayout payInfoLayout;
    private LinearLayout payWayLayout;
    private RecyclerView payWayList;
    private Button payButton;

    //傳遞過來的實例
    private PhoneBillFlowRefill refill;

    public PhoneRefillPayDialog(Context ctx, PhoneBillFlowRefill refill) {
        context = ctx;
        this.refill = refill;
    }

    /**
     * The order panel plays its exit animation and is hidden only when that ends, so it stays
     * visible while sliding out; the method panel is made visible before its enter animation
     * starts.
     */
    private void showPayWaySwitch() {
        Animation payInfoAnim = AnimationUtils.loadAnimation(context, R.anim.phone_refill_pop_exit);
        Animation payWayAnim = AnimationUtils.loadAnimation(context, R.anim.phone_refill_enter);

        payInfoLayout.startAnimation(payInfoAnim);
        payInfoAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (payInfoLayout != null)
                    payInfoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        payWayLayout.setVisibility(View.VISIBLE);
        payWayLayout.startAnimation(payWayAnim);
        payWayAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The list is built or refreshed only after the panel has slid fully in.
                if (payWayLayout != null) {
                    initPayWayList();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Mirrors showPayWaySwitch: the method panel slides out and goes GONE at the end, while the
     * order panel is made visible and slides in.
     */
    private void showPayInfo() {
        Animation payInfoAnim = AnimationUtils.loadAnimation(context, R.anim.phone_refill_pop_enter);
        Animation payWayAnim = AnimationUtils.loadAnimation(context, R.anim.phone_refill_exit);

        payWayLayout.startAnimation(payWayAnim);
        payWayAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (payWayLayout != null)
                    payWayLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        payInfoLayout.setVisibility(View.VISIBLE);
        payInfoLayout.startAnimation(payInfoAnim);
    }

    private void initPayWayList() {
        // Adapter, layout manager and divider are set up only on the first call, so items and
        // decorations are not added twice when the panel is reopened.
        if (payWayAdapter == null) {
            for (int i = 0; i < payWayIcons.length; i++) {
                CommonSwitchPay pay = new CommonSwitchPay();
                pay.setImage(payWayIcons[i]);
                pay.setName(payWayNames[i]);
                pay.setPayType(payWayTypes[i]);
                payWays.add(pay);
            }
            payWayAdapter = new PayWayAdapter(context, payWays, R.layout.recycler_item_common_switch_pay_view);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            payWayList.setLayoutManager(manager);
            // HORIZONTAL makes DividerItemDecoration draw a 1 px line in the divider_list color
            // under each row, which suits this vertical list.
            payWayList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, 1,
                    context.getResources().getColor(R.color.divider_list)));
            payWayList.setAdapter(payWayAdapter);
            payWayAdapter.setOnItemClickListener(this);
        }

        // Runs on every open: it clears all flags, then marks the entry whose name matches the
        // currently shown method, if there is one.
        for (CommonSwitchPay pay : payWays) {
            pay.setSelected(false);
            //如果已经选择支付方式的页面，初始化的时候将状态设置为被选择
            if (payWayText.getText().equals(pay.getName())) {
                pay.setSelected(true);
            }
        }
        if (payWayAdapter != null) {
            payWayAdapter.notifyDataSetChanged();
        }
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    void onPayWayClicked(View view) {
        showPayWaySwitch();
    }

    public void show() {
        // Needs create() first, because the dialog and the text views are only assigned there.
        dialog.show();
        // The price follows a leading ¥, and the 0.8 relative-size span covers only index 0, so
        // only the currency sign is drawn smaller: a price of 30 renders as a small ¥ followed by
        // 30.
        SpannableString sp = new SpannableString(String.format("¥%1$s", refill.getFavorablePrice()));
        sp.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(sp);

        try {
            String phone = refill.getPhoneNumber();
            // Groups an 11-digit number as 3-4-4, so "12345678901" becomes "123-4567-8901"; any
            // digits past the eleventh are dropped.
            String formated = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11);
            phoneText.setText(formated);
        } catch (Exception e) {
            phoneText.setText(refill.getPhoneNumber());
            e.printStackTrace();
        }

        addressText.setText(refill.getPhoneAddress());
    }

    void onCloseClicked(View view) {
        dismiss();
    }

    public PhoneRefillPayDialog create() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_phone_refill_pay_view, null);
        ScreenAdapter.scaleView(layout);
        // full screen width, part of the screen height
        layout.setMinimumWidth(ScreenUtil.getScreenWidth(context));
        // Minimum height is 46% of the screen height, truncated: a 1920 px screen gives 883 px.
        layout.setMinimumHeight((int) (0.46f * ScreenUtil.getScreenHeight(context)));

        ButterKnife.findById(layout, R.id.iv_dialog_close).setOnClickListener(CloseClickListener.create(this));

        payInfoLayout = ButterKnife.findById(layout, R.id.ll_refill_pay_info);
        priceText = ButterKnife.findById(layout, R.id.tv_phone_refill_price);
        phoneText = ButterKnife.findById(layout, R.id.tv_phone_refill_phone);
        addressText = ButterKnife.findById(layout, R.id.tv_phone_refill_address);
        payWayText = ButterKnife.findById(layout, R.id.tv_refill_pay_way);
        payWayLayout = ButterKnife.findById(layout, R.id.ll_refill_switch_pay_way);
        payWayList = ButterKnife.findById(layout, R.id.rv_refill_pay_way);
        payButton = ButterKnife.findById(layout, R.id.bt_phone_refill_pay);
        ButterKnife.findById(layout, R.id.ll_phone_refill_pay_way).setOnClickListener(PayWayClickListener.create(this));
        ButterKnife.findById(layout, R.id.iv_title_bar_back).setOnClickListener(PayInfoBackClickListener.create(this));
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(layout);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Anchored to the bottom-start corner with zero offsets, so the sheet sits flush on
            // the screen's bottom edge.
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    public PhoneRefillPayDialog setPayTypeListener(final OnPayTypeSelectedListener listener) {
        // payButton is only assigned in create(), so this setter must be called after it.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String payName = payWayText.getText().toString();
                // The type is "0" only when the shown text equals the first name in payWayNames;
                // any other text gives "1".
                String payType = "1";
                if (payWayNames[0].equals(payName)) {
                    payType = "0";
                }
                listener.onPayTypeSelected(payType);
            }
        });
        return this;
    }

    public PhoneRefillPayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    void onBackToPayInfoClicked(View view) {
        showPayInfo();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's items; once the chosen name is written, payWayText
        // holds the value the pay button reads, and the view returns to the order panel.
        CommonSwitchPay pay = payWayAdapter.getItem(position);
        payWayText.setText(pay.getName());
        showPayInfo();
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(String payType);
    }
}
