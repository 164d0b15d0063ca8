/*
 * The account balance screen: it shows the balance, hosts a tabbed pager of wallet-detail lists
 * and offers withdrawal and recharge. The balance starts from the "Balance" argument and is then
 * replaced by each AccountBalanceEvent posted by the child lists. Each time the screen becomes
 * visible it asks PaymentPresenter for the pay-password status, which arrives in onPaymentSuccess
 * and gates recharge. When a screen started from here returns resultCode 1, the tab currently
 * shown reloads. EventBus registration in initView is paired with unregistration in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.AccountBalancePagerAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.event.AccountBalanceEvent;
import com.dalbenix.smartkeyphone.ui.recharge.RechargeFragment;
import com.dalbenix.smartkeyphone.ui.security.PayPwdSetFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBalanceFragment extends MVPBaseFragment implements PaymentContract.PaymentView {

    @Bind(R.id.tab_account_balance)
    TabLayout mTab;
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @Bind(R.id.vp_account_balance)
    ViewPager vpAccountBalance;
    /**
     * Null until the first onPaymentSuccess arrives. While it is null, a recharge tap does
     * nothing.
     */
    private String payPwdStatus;
    /**
     * Set from the arguments, then from each AccountBalanceEvent, so the withdrawal check uses the
     * latest balance.
     */
    private String balance = null;

    public static AccountBalanceFragment newInstance(Bundle bundle) {

        AccountBalanceFragment fragment = new AccountBalanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_balance;
    }

    @OnClick({R.id.ll_balance_withdrawals, R.id.ll_balance_recharge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_balance_withdrawals:
                try {
                    // "0.05" shows the toast. "0.10" parses to 0.1f, which widens to slightly
                    // above the double 0.1, so withdrawal opens. A non-numeric balance throws
                    // NumberFormatException, which is caught below, and no toast is shown.
                    if (balance != null && !(Float.valueOf(balance) < 0.1)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Balance", balance);
                        // onFragmentResult ignores the request code and reacts only to resultCode
                        // 1.
                        startForResult(AccountWithdrawalsFragment.newInstance(bundle), 1);
                    } else {
                        ActivityHelper.showToast(context, "您余额不足，不能提现!");
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                break;

            case R.id.ll_balance_recharge:
                if (payPwdStatus != null) {
                    if ("1".equals(payPwdStatus)) { //有设置支付密码
                        startForResult(RechargeFragment.newInstance(new Bundle()), 1);
                    } else {
                        // The dialog cannot be dismissed by back press. Its positive button opens
                        // the pay-password setup screen.
                        new AlertDialogBuilder(context).builder().setCancelable(false).setTitle("温馨提示").setMsg("为保障您的钱包资金安全，请先设置支付密码!").setPositiveButton("去设置", this::goToSetPayPwd).setNegativeButton(getString(R.string.cancel), null).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Undoes the register in initView, so onUserEvent is no longer called on a view that has
        // been unbound.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (presenter != null) {
            String userId = UserDataManager.getCurrentUserId();
            ((PaymentPresenter) presenter).submitPayment(userId, null, "0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(AccountBalanceEvent balanceEvent) {
        if (balanceEvent != null) {
            balance = balanceEvent.balance;
            tvAccountBalance.setText(String.format(getString(R.string.person_account_balance_count), balance)); //显示用户余额
        }

    }

    protected PaymentPresenter newPresenter() {
        return new PaymentPresenter(context, this);
    }

    @Override
    protected void setupViewPager(Bundle savedInstanceState) {
        super.setupViewPager(savedInstanceState);
        // The tabs take their titles and pages from AccountBalancePagerAdapter, built on the child
        // fragment manager so each tab's fragment belongs to this screen.
        vpAccountBalance.setAdapter(new AccountBalancePagerAdapter(getChildFragmentManager()));
        mTab.setupWithViewPager(vpAccountBalance);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onPaymentError(String error) {
        LogUtil2.e("该用户是否有支付密码失败了>>>" + error);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any request code qualifies; only resultCode 1 triggers a reload.
        if (resultCode == 1) {
            LogUtil2.i("刷新充值记录了...........");
            // The tab shown now: the other tabs may not have loaded yet (their user id comes at first show).
            AccountBalanceClassifyFragment fragment = (AccountBalanceClassifyFragment) getTopChildFragment();
            if (fragment != null) {
                // reloadList asks the presenter for wallet information, then onReload requests the
                // first page of records again.
                fragment.reloadList();
                fragment.onReload();
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.head_background);
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        vpAccountBalance.setOffscreenPageLimit(2); //设置预加载页面数
        Bundle bundle = getArguments();
        // Defaults to "0.00" when the key is absent, which fails the withdrawal check.
        balance = bundle.getString("Balance", "0.00");
        tvAccountBalance.setText(String.format(getString(R.string.person_account_balance_count), balance));
    }

    void goToSetPayPwd(View view) {
        // isHavePayPwd is false because this path opens only when the status is not "1".
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHavePayPwd", false);
        start(PayPwdSetFragment.newInstance(bundle));
    }

    @Override
    public void onPaymentSuccess(String status) {
        LogUtil2.i("支付密码状态>>>" + status);
        payPwdStatus = status;
    }
}
