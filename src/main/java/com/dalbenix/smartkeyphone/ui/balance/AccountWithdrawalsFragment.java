/*
 * Lets the user withdraw part or all of a balance, passed in the arguments, to a chosen payout
 * account. initView parses the "Balance" argument into a BigDecimal. initData restores the last
 * used account from preferences and ties the submit button's enabled state to the amount field and
 * the account title. onClick handles switching account, filling in the full balance, opening the
 * help page and submitting. The account picker returns its choice through onFragmentResult, which
 * also stores it for next time. Submission goes to WithdrawalPresenter; each of the four
 * WithdrawalView callbacks here dismisses the loading dialog shown before the request.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import io.reactivex.Observable;

import java.math.BigDecimal;

public class AccountWithdrawalsFragment extends MVPBaseFragment implements WithdrawalContract.WithdrawalView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_account_withdrawals_image)
    ImageView ivAccountWithdrawalsImage;
    @Bind(R.id.tv_withdrawals_account_title)
    TextView tvWithdrawalsAccountTitle;
    @Bind(R.id.tv_withdrawals_account_summary)
    TextView tvWithdrawalsAccountSummary;
    @Bind(R.id.tv_switch_withdrawals_account)
    TextView tvSwitchWithdrawalsAccount;
    @Bind(R.id.et_withdrawals_price)
    EditText etWithdrawalsPrice;
    @Bind(R.id.tv_withdrawals_all)
    TextView tvWithdrawalsAll;
    @Bind(R.id.tv_about_withdrawals)
    TextView tvAboutWithdrawals;
    @Bind(R.id.bt_submit_withdrawals)
    Button btSubmitWithdrawals;
    @Bind(R.id.ll_withdrawals_account)
    LinearLayout llWithdrawalsAccount;

    /**
     * Null until initData restores a stored account or the picker returns one; submit reads its id
     * and type.
     */
    private MyChequeAccount selectedAccount;

    /**
     * Set once in initView and read by initData's hint and by onClick, so initView has to run
     * before either.
     */
    private BigDecimal balance = null;

    /**
     * Callers put the balance under "Balance" as a decimal string; initView reads it.
     */
    public static AccountWithdrawalsFragment newInstance(Bundle args) {
        AccountWithdrawalsFragment fragment = new AccountWithdrawalsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_withdrawals;
    }

    @Override
    public void onWithdrawalSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(activity, "提现申请成功!");
        // Result code 1 with an empty bundle tells the fragment below that the request went
        // through, and then this page is popped.
        setFragmentResult(1, new Bundle());
        pop();
    }

    @Override
    public void onWithdrawalError(String message) {
        loadingDialog.dismiss();
        // A null message falls back to a generic retry text.
        ToastUtil.showError(activity, message == null ? "提交失败，请重试!" : message);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        // A network failure finishes the whole hosting activity, not just this fragment.
        ActivityHelper.finishActivity(activity);
    }

    @Override
    public void onServerFailure() {
        // Only the dialog is closed; the typed amount stays in place for another try.
        loadingDialog.dismiss();
    }

    @OnClick({R.id.rl_withdrawals_account, R.id.tv_withdrawals_all, R.id.bt_submit_withdrawals, R.id.tv_about_withdrawals})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_withdrawals_account:
                Bundle args = new Bundle();
                // The flag makes the picker retitle itself. Its answer comes back with result code
                // 10 to onFragmentResult, which does not check request code 1.
                args.putBoolean("isWithdrawals", true);
                ChequeAccountFragment chequeAccountFragment = ChequeAccountFragment.newInstance(args);
                startForResult(chequeAccountFragment, 1);
                break;
            case R.id.tv_withdrawals_all:
                // The amount is filled as plain decimal text, so a balance of "12.50" shows as "12.50".
                etWithdrawalsPrice.setText(balance.toPlainString());
                // Moves the cursor after the inserted amount so further typing appends.
                etWithdrawalsPrice.setSelection(etWithdrawalsPrice.getText().length());
                break;
            case R.id.bt_submit_withdrawals:
                // The trimmed text is what gets compared and sent. Because combineInputs does not
                // trim, an amount of "  " still enables the button, then becomes "" here and fails
                // to parse.
                String price = etWithdrawalsPrice.getText().toString().trim();
                try {
                    // The comparison is done in BigDecimal, so it uses the same value the "all"
                    // button writes.
                    // An empty or non-numeric amount makes the BigDecimal constructor throw, which
                    // lands in the catch below.
                    if (new BigDecimal(price).compareTo(balance) > 0) {
                        // Only an amount strictly above the balance is rejected, since compareTo
                        // ignores scale. With a balance of 12.50, "12.5" compares equal and is
                        // submitted, while "12.51" lands here and the field is cleared.
                        ToastUtil.showError(activity, "提现金额超限，请重新输入金额!");
                        etWithdrawalsPrice.getText().clear();
                    } else {
                        // Shown before the request; every WithdrawalView callback above dismisses
                        // it.
                        loadingDialog.show("正在提交...");
                        String currentUserIdFromSP = UserDataManager.getCurrentUserId();
                        String currentAccount = selectedAccount.getId();
                        // The type goes out as text, so 0 becomes "0". The amount is sent exactly
                        // as typed, not in BigDecimal's form.
                        String currentType = String.valueOf(selectedAccount.getType());

                        ((WithdrawalPresenter) presenter).submitWithdrawal(currentUserIdFromSP, currentAccount, currentType, price);
                    }
                } catch (Exception e) {
                    // Any exception in the try block, including the parse failures described
                    // above, ends here and clears the field.
                    ToastUtil.showError(activity, "发生未知错误，请重新输入!");
                    etWithdrawalsPrice.getText().clear();
                }

                break;
            case R.id.tv_about_withdrawals:
                Bundle args1 = new Bundle();
                // The help page receives its title and the withdrawal URL constant through the
                // arguments.
                args1.putString("title", "关于提现");
                args1.putString("url", UrlConstants.withdrawUrl);
                start(WebViewFragment.newInstance(args1));
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can supply a different WithdrawalPresenter. createPresenter hands it
     * out as BasePresenter, which is why onClick casts it back.
     */
    protected WithdrawalPresenter newPresenter() {
        return new WithdrawalPresenter(activity, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // A missing "Balance" defaults to "0.00", so the all button fills in "0.00" and any
        // positive amount is over the limit. A value that is not a decimal makes the BigDecimal
        // constructor throw here.
        String balanceString = getArguments().getString("Balance", "0.00");
        balance = new BigDecimal(balanceString);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //去sp获取上一次提现的账号
        try {
            // Any exception from reading, parsing or using the stored account, including a null
            // result reaching getType, drops into the catch. There the account row is hidden and
            // the switch prompt is shown instead.
            ModulePreference module = ModulePreference.getInstance();
            String accountJson = module.getString("ChequeAccountHistory");
            selectedAccount = JsonUtil.getInstance().fromJson(accountJson, MyChequeAccount.class);
            int type = selectedAccount.getType();
            // Type 0 picks the first icon and label and every other value picks the second;
            // onFragmentResult repeats the same display code.
            ivAccountWithdrawalsImage.setImageResource(type == 0 ? R.drawable.ic_account_withdrawals_alipay : R.drawable.ic_account_withdrawals_wechat);
            String format = String.format("%1$s(%2$s)", type == 0 ? "支付宝" : "微信", selectedAccount.getAccount());
            tvWithdrawalsAccountTitle.setText(format);
            // Float.valueOf and %s print the float's own text, so a rate of 1 shows as "1.0" and
            // 0.6 as "0.6".
            String percentage = String.format("手续费率%1$s", Float.valueOf(selectedAccount.getCounterFeePercentage()));
            tvWithdrawalsAccountSummary.setText(percentage);
        } catch (Exception e) {
            e.printStackTrace();
            // INVISIBLE keeps the icon's space, while the account row is removed from layout with
            // GONE.
            ivAccountWithdrawalsImage.setVisibility(View.INVISIBLE);
            llWithdrawalsAccount.setVisibility(View.GONE);
            tvSwitchWithdrawalsAccount.setVisibility(View.VISIBLE);
        }

        String hintBalance = String.format("可转出%1$s元", balance.toString());
        etWithdrawalsPrice.setHint(hintBalance);

        // RxTextView.textChanges emits the current text on subscription, so combineLatest sets the
        // button state straight away rather than waiting for the first edit.
        Observable<CharSequence> tvPrice = RxTextView.textChanges(etWithdrawalsPrice);
        Observable<CharSequence> tvAccount = RxTextView.textChanges(tvWithdrawalsAccountTitle);
        // submit is enabled only while both the amount and the account are filled in
        Observable.combineLatest(tvPrice, tvAccount, AccountWithdrawalsFragment::combineInputs)
                .subscribe(this::setSubmitEnabled);
    }

    /**
     * Static so it can be passed as the combiner. Whitespace counts as content: ("5", "") gives
     * false, while (" ", "a") gives true.
     */
    static Boolean combineInputs(CharSequence price, CharSequence account) {
        return !price.toString().isEmpty() && !account.toString().isEmpty();
    }

    /**
     * Declared to throw Exception to match RxJava's Consumer.accept; the selected state mirrors
     * the enabled state.
     */
    void setSubmitEnabled(Boolean enabled) throws Exception {
        btSubmitWithdrawals.setEnabled(enabled);
        btSubmitWithdrawals.setSelected(enabled);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (null == data) {
            // Results that carry no data bundle are ignored.
            return;
        }
        switch (resultCode) {
            // 10 is the code ChequeAccountFragment.onItemClick sets; the request code is not
            // consulted.
            case 10:
                // The field is overwritten even when the bundle lacks the key. It then becomes
                // null and the display is left unchanged.
                selectedAccount = data.getParcelable("ChequeAccount");
                if (null != selectedAccount) {
                    // Stored under the key initData reads, so this choice is restored the next
                    // time the page opens.
                    ModulePreference.getInstance().saveJson("ChequeAccountHistory", selectedAccount);
                    // Reverses the visibility that initData's catch applies when no account was
                    // stored.
                    ivAccountWithdrawalsImage.setVisibility(View.VISIBLE);
                    tvSwitchWithdrawalsAccount.setVisibility(View.GONE);
                    llWithdrawalsAccount.setVisibility(View.VISIBLE);
                    int type = selectedAccount.getType();
                    ivAccountWithdrawalsImage.setImageResource(type == 0 ? R.drawable.ic_account_withdrawals_alipay : R.drawable.ic_account_withdrawals_wechat);
                    String format = String.format("%1$s(%2$s)", type == 0 ? "支付宝" : "微信", selectedAccount.getAccount());
                    tvWithdrawalsAccountTitle.setText(format);
                    String percentage = String.format("手续费率%1$s", Float.valueOf(selectedAccount.getCounterFeePercentage()));
                    tvWithdrawalsAccountSummary.setText(percentage);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
