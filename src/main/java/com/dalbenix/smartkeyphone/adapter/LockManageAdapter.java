/*
 * Fills each lock-management row with the image resource id and title held by its TTLockManage
 * item; no click handling is set here.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TTLockManage;

import java.util.List;

public class LockManageAdapter extends CommonAdapter<TTLockManage> {

    public LockManageAdapter(Context context, List<TTLockManage> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TTLockManage item, int position) {
        holder.setImageResource(R.id.iv_lock_manage_image, item.getImage());
        holder.setText(R.id.tv_lock_manage_title, item.getTitle());
    }

}
