/*
 * Shows wallet entries as title, time and a signed amount. The sign comes from the entry's type.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyWalletDetail;

import java.util.List;

/**
 * 钱包明细-适配器
 */
public class WalletDetailAdapter extends CommonAdapter<MyWalletDetail> {

    public WalletDetailAdapter(Context context, List<MyWalletDetail> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyWalletDetail item, int position) {
        holder.setText(R.id.tv_balance_title, item.getDetail());
        holder.setText(R.id.tv_balance_time, item.getTime());
        // Type "0" gives a minus prefix and any other type gives a plus, so money 15 shows "-15"
        // or "+15". A null type throws, because equals is called on it.
        holder.setText(R.id.tv_balance_count, item.getType().equals("0") ? "-" + item.getMoney() : "+" + item.getMoney());
    }
    
}
