/*
 * Binds each unlock record into a row showing the user name, an avatar and label chosen by record
 * type, and the server time formatted two ways through DateUtil.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TTLockUnlockRecord;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.List;

public class UnlockRecordAdapter extends CommonAdapter<TTLockUnlockRecord.UnlockRecordList> {

    public UnlockRecordAdapter(Context context, List<TTLockUnlockRecord.UnlockRecordList> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TTLockUnlockRecord.UnlockRecordList item, int position) {
        // The app avatar is the default; the app, wristband and unmatched types leave it
        // unchanged.
        int avatarResId = R.drawable.list_app_unlock_avatar;
        holder.setText(R.id.tv_unlock_name, item.getUsername());
        String unlockType;
        // Types 1, 4, 7, 8 and 9 each get their own label, and any other value shows the generic
        // unlock label.
        switch (item.getRecordType()) {
            case 1:
                unlockType = "App开锁";
                break;
            case 4:
                unlockType = "键盘密码开锁";
                avatarResId = R.drawable.list_pwd_unlock_avatar;
                break;
            case 7:
                unlockType = "IC卡开锁";
                avatarResId = R.drawable.list_ic_card_unlock_avatar;
                break;
            case 8:
                unlockType = "指纹开锁";
                avatarResId = R.drawable.list_fingerprint_unlock_avatar;
                break;
            case 9:
                unlockType = "手环开锁";
                break;
            default:
                unlockType = "开锁";
                break;
        }
        holder.setImageResource(R.id.iv_unlock_record_avatar, avatarResId);
        holder.setText(R.id.tv_unlock_type, unlockType);
        // Both time lines come from the same serverDate value, one through formatTime and one
        // through formatDateTime.
        holder.setText(R.id.tv_unlock_time_first, DateUtil.formatTime(item.getServerDate()));
        holder.setText(R.id.tv_unlock_time_second, DateUtil.formatDateTime(item.getServerDate()));
    }

}
