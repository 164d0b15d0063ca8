/*
 * Lists monitor groups with a check mark per row, driven by the public checked array. Callers set
 * flags directly. getCheckedItem returns the first group whose flag is set, or null when none is.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;

import java.util.Arrays;
import java.util.List;

public class MonitorGroupCheckAdapter extends CommonAdapter<EZMonitorGroupEntity.GroupListBean> {

    /**
     * Holds one flag per group; indexes match item positions. It grows with the list when a new
     * group is drawn.
     */
    public boolean[] checked;

    public MonitorGroupCheckAdapter(Context context, List<EZMonitorGroupEntity.GroupListBean> data, int layoutId) {
        super(context, data, layoutId);
        checked = new boolean[data.size()];
    }

    /**
     * Scans from index 0, so when several flags are set the lowest position wins.
     */
    public EZMonitorGroupEntity.GroupListBean getCheckedItem() {
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                return getItem(i);
            }
        }
        return null;
    }

    @Override
    protected void convert(ViewHolderFactory holder, EZMonitorGroupEntity.GroupListBean bean, int position) {
        // Arrays.copyOf pads with false, so new groups start unchecked. For example, an array of 3
        // grown to a list of 5 gets false at indices 3 and 4.
        if (checked.length < getItemCount()) {
            checked = Arrays.copyOf(checked, getItemCount());
        }
        holder.setText(R.id.tv_monitor_group_name, bean.getName());
        holder.setChecked(R.id.iv_monitor_group_check, checked[position]);
    }
}
