/*
 * Lets the user type a payment number, query the payment records for it and move on to the next
 * step with the first match. onPayNoChanged enables the next button only while the field has text.
 * A tap shows a loading dialog and asks LifePayEstatePresenter to load records, and each result
 * callback closes the dialog before reacting.
 */
package com.dalbenix.smartkeyphone.ui.life;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.util.List;

/**
 * Describe: 输入编号查询缴费信息
 */
public class EstatePayWithFragment extends MVPBaseFragment
        implements LifePayEstateContract.View2 {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_pay_no)
    EditText etPayNo;
    @Bind(R.id.bt_estate_pay_next)
    Button btEstatePayNext;

    public static EstatePayWithFragment newInstance(Bundle args) {
        EstatePayWithFragment fragment = new EstatePayWithFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_estate_pay_with;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(EstatePayWithClickListener.create(this));

        showSoftInput(etPayNo);

        // RxTextView.textChanges emits the current text on subscribe, so the consumer sees the
        // initial empty field straight away.
        RxTextView.textChanges(etPayNo)
                .subscribe(EstatePayWithTextConsumer.create(this));
    }

    @OnClick(R.id.bt_estate_pay_next)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_estate_pay_next://户号查询下一步
                // The input is trimmed, so " 12 " is queried as "12".
                String number = etPayNo.getText().toString().trim();
                loadingDialog.showLoading("查询缴费信息...");
                ((LifePayEstatePresenter) presenter).loadEstates(number);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    void onBackClick(View view) {
        pop();
    }

    void onPayNoChanged(CharSequence sequence) throws Exception {
        // Checks the raw length, so a field of only spaces enables the button, and onClick then
        // sends the trimmed empty number.
        if (sequence.length() > 0) {
            btEstatePayNext.setEnabled(true);
            btEstatePayNext.setSelected(true);
        } else {
            btEstatePayNext.setEnabled(false);
            btEstatePayNext.setSelected(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createEstatePayPresenter();
    }

    /**
     * Overridable hook: a subclass may supply another LifePayEstatePresenter, and the return type
     * keeps the cast in onClick valid.
     */
    protected LifePayEstatePresenter createEstatePayPresenter() {
        return new LifePayEstatePresenter(context, this);
    }

    @Override
    public void onLoadSuccess(List<LifePayEstateEntity> list) {
        loadingDialog.dismissLoading();
        // When CommonUtils.isListNotEmpty rejects the list, the user stays on this screen with a
        // toast. Otherwise only the first record is passed on under "PayEstateInfo".
        if (!CommonUtils.isListNotEmpty(list)) {
            ToastUtil.showFailure(context, "该编号暂无缴费信息，请输入其他编号!");
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable("PayEstateInfo", list.get(0));
        start(EstatePayWithNextFragment.newInstance(args));
    }

    @Override
    public void onLoadFailure(String msg) {
        loadingDialog.dismissLoading();
        // A null message falls back to a generic "could not get payment info, try again later"
        // text.
        ToastUtil.showFailure(context, msg == null ? "获取缴费信息失败，请稍后再试!" : msg);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismissLoading();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Only closes the dialog; no message is shown for a server failure.
        loadingDialog.dismissLoading();
    }

    /**
     * onPayParamsReceived and onPayFailure ignore their input.
     */
    @Override
    public void onPayParamsReceived(String msg) {
    }

    @Override
    public void onPayFailure(String tip) {
    }

}
