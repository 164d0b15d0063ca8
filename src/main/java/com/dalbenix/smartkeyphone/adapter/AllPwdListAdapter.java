/*
 * Binds each keyboard password into a row showing the password, a type label and its validity
 * dates. The type code sets the label text, the selected and enabled states of the label view, and
 * whether the end-date line is visible.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.List;

public class AllPwdListAdapter extends CommonAdapter<TTLockAllPwdList.AllPwdList> {

    public AllPwdListAdapter(Context context, List<TTLockAllPwdList.AllPwdList> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, TTLockAllPwdList.AllPwdList item, int position) {
        holder.getConvertView().setLongClickable(true);

        holder.setText(R.id.tv_pwd_name, String.format("密码 %1$s", item.getKeyboardPwd()));
        int keyboardPwdType = item.getKeyboardPwdType();//1 单次 2 永久 3 限时 4 循环

        // Selected marks permanent passwords and disabled marks single-use ones, so those two
        // types are told apart by view state as well as by text.
        holder.setSelected(R.id.tv_pwd_use_date, keyboardPwdType == 2);
        holder.setEnabled(R.id.tv_pwd_use_date, keyboardPwdType != 1);
        // Any type other than 1, 2 or 3 gets the cyclic label; there is no unknown label here.
        holder.setText(R.id.tv_pwd_use_date, keyboardPwdType == 1 ? "单次" : keyboardPwdType == 2 ? "永久" : keyboardPwdType == 3 ? "限时" : "循环");

        // Only time-limited passwords show the end date; the start line stays visible for every
        // type.
        holder.setVisible(R.id.tv_use_date_second, keyboardPwdType == 3);
        holder.setText(R.id.tv_use_date_first, String.format("生效时间 %1$s", DateUtil.formatDateMinute(item.getStartDate())));
        holder.setText(R.id.tv_use_date_second, String.format("到期时间 %1$s", DateUtil.formatDateMinute(item.getEndDate())));
    }

}
