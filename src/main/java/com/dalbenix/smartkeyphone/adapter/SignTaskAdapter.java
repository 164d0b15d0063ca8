/*
 * Binds each check-in task row: the icon loaded from a URL with a placeholder, the name, the
 * points with a plus sign, and either a done label or the progress percent.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.UserSignHome;

import java.util.List;

/**
 * The check-in page's task list: each task's icon, name, points and progress.
 */
public class SignTaskAdapter extends CommonAdapter<UserSignHome.TaskListBean> {

    public SignTaskAdapter(Context context, List<UserSignHome.TaskListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ViewHolderFactory holder, UserSignHome.TaskListBean item, int position) {
        holder.setImageUrl(R.id.iv_sign_task_icon, item.getIcon(), R.drawable.list_common_image_place);
        holder.setText(R.id.tv_sign_task_name, item.getName());
        // A plus sign goes in front of the points, so 5 shows as "+5".
        holder.setText(R.id.tv_sign_task_integral, "+" + item.getIntegrationNumInteger());
        // A completed task shows 已完成 in place of its percent. Otherwise the percent string is
        // shown unchanged.
        holder.setText(R.id.tv_sign_task_state, item.isComplete() ? "已完成" : item.getPercent());
    }
}
