/*
 * Shows the details of one life-payment record passed in through fragment arguments. initData
 * wires the back action and reads the record stored under "payInfo". bindData fills the bound
 * views from that record, turning state and mode codes into display text. ButterKnife fills the
 * view fields, and ButterKnife.unbind clears them in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.LifePayRecordList;

/**
 * Describe:生活缴费记录详情
 */
public class BillDetailsFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_life_pay_avatar)
    ImageView ivLifePayAvatar;
    @Bind(R.id.tv_life_pay_company)
    TextView tvLifePayCompany;
    @Bind(R.id.tv_life_pay_money)
    TextView tvLifePayMoney;
    @Bind(R.id.tv_life_pay_state)
    TextView tvLifePayState;
    @Bind(R.id.tv_life_pay_type)
    TextView tvLifePayType;
    @Bind(R.id.tv_life_pay_explain)
    TextView tvLifePayExplain;
    @Bind(R.id.tv_life_pay_create_date)
    TextView tvLifePayCreateDate;
    @Bind(R.id.tv_life_pay_number)
    TextView tvLifePayNumber;
    @Bind(R.id.tv_life_pay_cycle)
    TextView tvLifePayCycle;

    private LifePayRecordList payRecord;

    /**
     * The Bundle must be non-null and carry a LifePayRecordList under "payInfo", since initData
     * reads it through getArguments() without a check.
     */
    public static BillDetailsFragment newInstance(Bundle args) {
        BillDetailsFragment fragment = new BillDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(BillDetailsClickListener.create(this));
        payRecord = (LifePayRecordList) getArguments().getParcelable("payInfo");
    }

    @Override
    protected void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Nothing is shown without a record or once the views are unbound.
        if (payRecord == null || ivLifePayAvatar == null)
            return;

        ActivityHelper.loadImage(context,
                ivLifePayAvatar, payRecord.getPicturePath(), R.drawable.list_life_pay_default);
        tvLifePayCompany.setText(payRecord.getCompanyName());
        // Prefixes a minus sign, so a pay money of "12.50" is shown as "-12.50".
        tvLifePayMoney.setText(String.format("-%1$s", payRecord.getPayMoney()));
        // Only "1" reads as trade succeeded; any other value, null included, reads as trade
        // cancelled. Calling equals on the literal keeps null from throwing.
        tvLifePayState.setText("1".equals(payRecord.getTradingState()) ? "交易成功" : "交易取消");
        String s = payRecord.getPayMode();
        // Maps pay mode "0" to cash, "1" to Alipay, "2" to WeChat Pay and "3" to balance
        // deduction. Anything else, for example "4" or null, falls through to "paid".
        tvLifePayType.setText("0".equals(s) ? "现金支付" : "1".equals(s) ? "支付宝支付" : "2".equals(s) ? "微信支付" :
                "3".equals(s) ? "余额抵扣" : "已支付");
        tvLifePayExplain.setText(payRecord.getEstateCostSubjectName());
        tvLifePayCreateDate.setText(payRecord.getCreateDate());
        tvLifePayNumber.setText(payRecord.getPayNumber());
        tvLifePayCycle.setText(payRecord.getTimeCycle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void onBackClick(View view) {
        pop();
    }
}
