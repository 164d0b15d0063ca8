/*
 * Binds each of the user's lock keys into a row showing the lock alias, an admin tag, the battery
 * level with a matching icon, a low-battery warning, a permanent or time-limited label and a
 * status tag. The server key status is first replaced with expire when the end date has passed.
 * That adjusted status sets the row background and the status tag, and the tag is shown only for
 * keys that are not normal.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.ScreenAdapter;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;

import java.util.List;

public class KeyListAdapter extends CommonAdapter<TTLockKeyList.KeyList> {

    public KeyListAdapter(Context context, List<TTLockKeyList.KeyList> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TTLockKeyList.KeyList item, int position) {
        holder.getConvertView().setLongClickable(true);

        String keyStatus = item.getKeyStatus();//钥匙状态110401正常110402待接收110405已冻结110408已删除110410已重置，过期为 expire
        long keyEndDate = item.getEndDate();
        long currentTimeMillis = System.currentTimeMillis();
        // The test is keyEndDate > 0, so a zero or negative end date never makes a key expired.
        if (keyEndDate > 0 && currentTimeMillis > keyEndDate) keyStatus = "expire";
        // Only a normal, unexpired key gets the regular background; every other status, expired
        // included, gets the dark one.
        holder.setBackgroundRes(R.id.rl_lock_item, "110401".equals(keyStatus) && !"expire".equals(keyStatus)
                ? R.color.lock_list_item_bg : R.color.lock_list_item_dark_bg);

        int electricQuantity = item.getElectricQuantity();
        holder.setText(R.id.tv_lock_name, item.getLockAlias());//门锁名称
        holder.setVisible(R.id.tv_lock_admin, "110301".equals(item.getUserType()));//是否是管理员，110301 为管理员

        TextView textView = (TextView) holder.getView(R.id.tv_lock_battery);
        // %% writes a literal percent sign, so a level of 80 shows the grey label followed by 80%.
        textView.setText(Html.fromHtml(String.format("<font color='#999999'>剩余电量</font> %1$s%%", electricQuantity)));

        // The first threshold the level reaches wins, checked from the top: 96 gives the 100 icon,
        // 50 gives the 50 icon, 11 gives the 20 icon, 10 gives the 10 icon because the 20 step
        // needs more than 10, and anything below 3, negatives included, gives the 0 icon.
        Drawable drawable =
                electricQuantity >= 95 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_100) :
                        electricQuantity >= 85 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_90) :
                                electricQuantity >= 75 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_80) :
                                        electricQuantity >= 65 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_70) :
                                                electricQuantity >= 55 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_60) :
                                                        electricQuantity >= 45 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_50) :
                                                                electricQuantity >= 35 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_40) :
                                                                        electricQuantity >= 25 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_30) :
                                                                                electricQuantity > 10 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_20) :
                                                                                        electricQuantity >= 3 ? mContext.getResources().getDrawable(R.drawable.list_lock_battery_10)
                                                                                                : mContext.getResources().getDrawable(R.drawable.list_lock_battery_0);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // The padding between text and icon is passed through ScreenAdapter.scaleWidth rather than
        // set as raw pixels.
        textView.setCompoundDrawablePadding(ScreenAdapter.scaleWidth(12));

        // The warning starts at the same level as the 10 icon, so a level of 10 shows both.
        holder.setVisible(R.id.tv_lock_battery_low, electricQuantity <= 10);//电量报警

        // This uses the raw end date, so an expired key still shows the time-limited label.
        boolean isPermanent = (item.getStartDate() == 0 && keyEndDate == 0);
        holder.setText(R.id.tv_key_use_date, isPermanent ? "永久" : "限时");

        holder.setVisible(R.id.tv_key_status, !"110401".equals(keyStatus));//锁状态不是正常则显示

        // 110401 would fall to the unknown label here, but the call above hides the tag for that
        // status.
        holder.setText(R.id.tv_key_status,
                "110402".equals(keyStatus) ? "待接收" :
                        "110405".equals(keyStatus) ? "已冻结" :
                                "110408".equals(keyStatus) ? "已删除" :
                                        "110410".equals(keyStatus) ? "已重置" :
                                                "expire".equals(keyStatus) ? "已过期" : "未知状态");

    }

}
