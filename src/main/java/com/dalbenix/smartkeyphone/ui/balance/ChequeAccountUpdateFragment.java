/*
 * Creates or edits one account of the alipay or wx kind and submits it through
 * ChequeAccountPresenter.saveAccount. initView reads an optional MyChequeAccount from the
 * arguments and sets the starting type and row selection. initData then prefills both text fields
 * from that account. The save button validates the fields, shows loadingDialog and submits. The
 * result callbacks close the dialog, and only a successful submit pops the page.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

/**
 * 修改账户支付宝页面, 微信页面
 */

public class ChequeAccountUpdateFragment extends MVPBaseFragment<ChequeAccountPresenter> implements ChequeAccountContract.ChequeAccountView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.ll_cheque_account_alipay)
    LinearLayout llChequeAccountAlipay;
    @Bind(R.id.ll_cheque_account_wx)
    LinearLayout llChequeAccountWx;
    @Bind(R.id.et_account_name)
    EditText etAccountName;
    @Bind(R.id.et_account_user_name)
    EditText etAccountUserName;
    @Bind(R.id.sv_cheque_account_update)
    ScrollView svChequeAccountUpdate;

    /**
     * args must not be null, because initView calls getArguments().getParcelable without a null
     * check. Leave "ChequeAccount" out of args to open the page for a new account.
     */
    public static ChequeAccountUpdateFragment newInstance(Bundle args) {
        ChequeAccountUpdateFragment fragment = new ChequeAccountUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null while creating a new account. Otherwise it is the account being edited, which supplies
     * the prefilled text and the id sent on save.
     */
    private MyChequeAccount account = null;

    /**
     * The type string sent on save. A row tap sets it to "0" or "1"; it starts from the edited
     * account's type, or "0" for a new account.
     */
    private String accountType = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cheque_account_update;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);

        account = getArguments().getParcelable("ChequeAccount");

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // For example, an edited account of type 1 gives "1", and no account gives "0". A type
        // other than 0 or 1 keeps its own string, and the lines below then select neither row.
        accountType = String.valueOf(account == null ? "0" : account.getType());

        llChequeAccountAlipay.setSelected(account == null || account.getType() == 0);

        llChequeAccountWx.setSelected(account != null && account.getType() == 1);

        // Hides the keyboard when a touch starts or moves on the scroll view. ACTION_DOWN has no
        // break, so it runs the ACTION_MOVE branch too. Returning false leaves the event
        // unconsumed, so scrolling still works.
        svChequeAccountUpdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 当手指按下的时候
                    case MotionEvent.ACTION_MOVE:
                        // 当手指滑动的时候
                        hideKeyboard();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected ChequeAccountPresenter createPresenter() {
        return new ChequeAccountPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // account is assigned only in initView, so these texts rely on initView having run first.
        // A new account leaves both fields empty.
        etAccountName.setText(account == null ? "" : account.getAccount());
        etAccountUserName.setText(account == null ? "" : account.getAccountName());
    }

    @OnClick({R.id.ll_cheque_account_alipay, R.id.ll_cheque_account_wx, R.id.bt_cheque_account_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cheque_account_alipay:
                llChequeAccountAlipay.setSelected(true);
                llChequeAccountWx.setSelected(false);

                accountType = "0";
                break;

            case R.id.ll_cheque_account_wx:
                llChequeAccountAlipay.setSelected(false);
                llChequeAccountWx.setSelected(true);

                accountType = "1";
                break;

            case R.id.bt_cheque_account_save:
                // Both inputs are trimmed before the check, so text of only spaces counts as
                // empty. The account is checked before the user name, so only the first missing
                // field is reported.
                String accountName = etAccountName.getText().toString().trim();
                String accountUserName = etAccountUserName.getText().toString().trim();
                if (accountName.isEmpty()) {
                    ToastUtil.showFailure(context, "请输入账号!");

                } else if (accountUserName.isEmpty()) {
                    ToastUtil.showFailure(context, "请输入用户名!");

                } else {
                    loadingDialog.show("正在提交!");

                    String userId = UserDataManager.getCurrentUserId();

                    if (account == null) { //新建账户
                        // accountState "0" with a null id creates an account. The edit branch
                        // below sends "2" with the existing account's id.
                        presenter.saveAccount(userId, "0", accountType, accountName, accountUserName, null);

                    } else { //修改账户
                        presenter.saveAccount(userId, "2", accountType, accountName, accountUserName, account.getId());
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();

        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        // Only the dialog is closed here; unlike onNetworkFailure, no message is shown.
        loadingDialog.dismiss();
    }

    /**
     * This page only submits, so the load, add, update and delete callbacks do nothing here.
     */
    @Override
    public void onAccountAdded(MyChequeAccount account) {
    }

    @Override
    public void onAccountsLoaded(List<MyChequeAccount> accounts) {
    }

    @Override
    public void onAccountUpdated(MyChequeAccount account) {
    }

    @Override
    public void onDeleteSuccess(String desc) {
    }

    @Override
    public void onSubmitSuccess(String desc) {
        // The server's desc text is not shown. A fixed success toast appears instead, then the
        // page pops back.
        loadingDialog.dismiss();

        ToastUtil.showSuccess(context, "提交成功!");
        pop();
    }

    @Override
    public void onSubmitFailure(String desc) {
        loadingDialog.dismiss();

        ToastUtil.showFailure(context, desc == null ? "提交失败，请重试!" : desc);
    }
}
