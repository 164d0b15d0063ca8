/*
 * Binds each sign-in task into a row showing its icon loaded from a URL, its name followed by its
 * progress, its completion as the selected state, and the points it awards with a plus sign in
 * front.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.UserSignHome;

import java.util.List;

public class TaskListAdapter extends CommonAdapter<UserSignHome.TaskListBean> {

    public TaskListAdapter(Context context, List<UserSignHome.TaskListBean> datas, int layoutResId) {
        super(context, datas, layoutResId);

    }

    @Override
    protected void convert(ViewHolderFactory holder, UserSignHome.TaskListBean item, int position) {

        holder.setImageUrl(R.id.tv_sign_task_image, item.getIcon(), -1);

        holder.setText(R.id.tv_sign_task_name, item.getName() + " " + item.getPercent());

        holder.setSelected(R.id.tv_sign_task_name, item.isComplete());//true 完成

        // String concatenation turns the number into text, so 5 shows as +5.
        holder.setText(R.id.tv_sign_task_score, "+" + item.getIntegrationNumInteger());

    }
}
