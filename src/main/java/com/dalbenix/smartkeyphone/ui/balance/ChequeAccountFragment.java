/*
 * Shows the current user's payout accounts in a list and returns the tapped one to the page that
 * opened it. Each time the fragment becomes visible, it asks ChequeAccountPresenter for the
 * accounts. onAccountsLoaded then refills one list that the adapter holds by reference, so later
 * loads only need a refresh. Tapping an item sets result code 10 with the account under
 * "ChequeAccount". onAccountUpdated opens ChequeAccountUpdateFragment for the given account, and
 * onAccountAdded sends a save request whose success reloads the list.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.ChequeAccountAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款帐号
 */

public class ChequeAccountFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, ChequeAccountContract.ChequeAccountView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_cheque_account)
    RecyclerView rvChequeAccount;

    private ChequeAccountAdapter adapter;
    /**
     * Created once and handed to the adapter; afterwards it is only changed in place by clear and
     * addAll.
     */
    private List<MyChequeAccount> accountList = new ArrayList<>();

    public static ChequeAccountFragment newInstance(Bundle args) {
        ChequeAccountFragment fragment = new ChequeAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        // Finishes the hosting activity rather than just popping this page.
        ActivityHelper.finishActivity(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onAccountsLoaded(List<MyChequeAccount> myAccountList) {
        // An empty or null result empties the list, so a deleted last account disappears.
        accountList.clear();
        if (CommonUtils.isListNotEmpty(myAccountList)) {
            accountList.addAll(myAccountList);
        } else {
            LogUtil2.log("暂无收款账号.........");
        }
        setupAdapter(accountList);
    }

    @Override
    public void onDeleteSuccess(String msg) {
        // A null message shows nothing.
        if (msg != null) {
            ToastUtil.showError(activity, msg);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads every time the page becomes visible, so it refreshes when shown again; the load
        // is skipped while no presenter exists yet.
        if (null != presenter) {
            String currentUserIdFromDatabase = UserDataManager.getCurrentUserId();
            ((ChequeAccountPresenter) presenter).loadAccounts(currentUserIdFromDatabase, "1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cheque_account;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAccountAdded(MyChequeAccount item) {
        // Dismissed again by onSubmitSuccess or onSubmitFailure.
        loadingDialog.show("删除账号中...!");
        String currentUserIdFromSP = UserDataManager.getCurrentUserId();

        // The type goes out as text, alongside "3", the account fields and the item's id.
        String type = String.valueOf(item.getType());
        ((ChequeAccountPresenter) presenter).saveAccount(currentUserIdFromSP, "3", type, item.getAccount(), item.getAccountName(), item.getId());
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // Reloads after success so the list reflects the change.
        loadingDialog.dismiss();
        ToastUtil.showSuccess(activity, "删除成功!");
        String currentUserIdFromSP = UserDataManager.getCurrentUserId();

        ((ChequeAccountPresenter) this.presenter).loadAccounts(currentUserIdFromSP, "1");
    }

    @Override
    public void onSubmitFailure(String message) {
        loadingDialog.dismiss();
        ToastUtil.showError(activity, message == null ? "提交失败，请重试!" : message);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ChequeAccountPresenter newPresenter() {
        return new ChequeAccountPresenter(activity, this);
    }

    @OnClick(R.id.tv_cheque_account_add)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cheque_account_add:
                // Passes an empty bundle, unlike onAccountUpdated, which puts the account under
                // "ChequeAccount".
                start(ChequeAccountUpdateFragment.newInstance(new Bundle()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(this::onBackClick);
        Bundle args = getArguments();
        // AccountWithdrawalsFragment sets this flag when picking a payout account; without it the
        // title bar keeps its existing title.
        boolean isWithdrawals = args.getBoolean("isWithdrawals", false);
        if (isWithdrawals) {
            titleBar.setTitle("选择提现账号");
        }
    }

    void onBackClick(View view) {
        pop();
    }


    /**
     * 回调，选好后返回
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's items, which are the entries of accountList.
        MyChequeAccount selectedAccount = this.adapter.getItem(position);
        selectedAccount.setSelected(true);
        this.adapter.notifyDataSetChanged();

        //返回上一页
        Bundle bundle = new Bundle();
        bundle.putParcelable("ChequeAccount", selectedAccount);
        // Code 10 and the key "ChequeAccount" are exactly what
        // AccountWithdrawalsFragment.onFragmentResult checks.
        setFragmentResult(10, bundle);
        pop();
    }

    @Override
    public void onAccountUpdated(MyChequeAccount item) {
        Bundle args = new Bundle();
        args.putParcelable("ChequeAccount", item);
        // The editor receives the account to change under "ChequeAccount".
        start(ChequeAccountUpdateFragment.newInstance(args));
    }

    private void setupAdapter(List<MyChequeAccount> accountList) {
        // The adapter, layout manager and divider are built only on the first call. Later calls
        // just refresh, because the adapter already shares accountList and adding the decoration
        // again would stack extra dividers.
        if (null == adapter) {
            adapter = new ChequeAccountAdapter(activity, accountList, R.layout.recycler_item_my_cheque_account_view, (ChequeAccountPresenter) presenter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvChequeAccount.setLayoutManager(layoutManager);
            rvChequeAccount.addItemDecoration(new DividerItemDecoration(context, 0, 1, context.getResources().getColor(R.color.divider_list)));
            rvChequeAccount.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
