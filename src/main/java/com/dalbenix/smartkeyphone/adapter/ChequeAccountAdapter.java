/*
 * Shows the user's withdrawal accounts in a recycler list with an icon, number, holder name and a
 * check mark. The edit and delete buttons go through small listener classes back into this
 * adapter. The adapter then forwards the chosen account to the ChequeAccountPresenter.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyChequeAccount;
import com.dalbenix.smartkeyphone.ui.balance.ChequeAccountPresenter;

import java.util.List;

public class ChequeAccountAdapter extends CommonAdapter<MyChequeAccount> {

    private ChequeAccountPresenter listener;

    public ChequeAccountAdapter(Context context, List<MyChequeAccount> list, int itemLayoutId, ChequeAccountPresenter listener) {
        super(context, list, itemLayoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyChequeAccount item, int position) {
        // Type 0 picks one icon, and every other type value picks the second.
        holder.setImageResource(R.id.iv_cheque_account_avatar, item.getType() == 0 ? R.drawable.list_cheque_account_alipay : R.drawable.list_cheque_account_wx);
        holder.setText(R.id.tv_cheque_account_name, item.getAccount());
        holder.setText(R.id.tv_cheque_account_user_name, item.getAccountName());
        // The check state comes from the item's own selected flag. To change the selection, update
        // the items and rebind.
        holder.setChecked(R.id.iv_account_check, item.isSelected());

        holder.setOnClickListener(R.id.tv_account_edit, ChequeAccountEditListener.create(this, item));
        holder.setOnClickListener(R.id.tv_account_delete, ChequeAccountDeleteListener.create(this, item));

    }

    void editAccount(MyChequeAccount item, View v) {
        // Edit taps reach the presenter as onAccountUpdated with the tapped account.
        listener.onAccountUpdated(item);
    }

    void deleteAccount(MyChequeAccount item, View v) {
        // Delete taps reach the presenter through onAccountAdded with the tapped item.
        listener.onAccountAdded(item);
    }
}
