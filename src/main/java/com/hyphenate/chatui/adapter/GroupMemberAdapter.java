/*
 * Renders a grid of group member avatars. For the group owner it adds two trailing tiles: an add
 * tile, and a minus tile that switches on delete mode. getCount adds those two positions, getView
 * tells them apart by their distance from the end, and each tile's click goes to the
 * GroupInfoPresenter passed in. In delete mode both tiles are hidden and every member shows a
 * delete badge; a tap then sends a removal request for that member instead of forwarding the
 * member's profile bundle. Only the minus tile sets deleteMode here, and nothing here turns it
 * off.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.GroupInfoPresenter;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.GroupInfoByGroupId;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

public class GroupMemberAdapter extends ArrayAdapter<GroupInfoByGroupId.TuserBean> {
    private Context context;
    private int layoutResId;
    public boolean deleteMode;
    private boolean isOwner;
    private GroupInfoByGroupId groupInfo;
    private String groupId;
    private GroupInfoPresenter callback;
    public GroupMemberAdapter(Context context, int resource, List<GroupInfoByGroupId.TuserBean> objects, GroupInfoByGroupId groupInfo,String groupId,GroupInfoPresenter callback) {
        super(context, resource, objects);
        this.context = context;
        layoutResId = resource;
        this.groupInfo = groupInfo;
        this.groupId = groupId;
        this.callback = callback;
        // Compared once here; getCount repeats the same comparison on each call.
        isOwner = groupInfo.getOwnerEaseMobId().equals(EMClient.getInstance().getCurrentUser());
        deleteMode = false;
        //如果是群主就显示添加和删除按钮的位置

    }

    @Override
    public int getCount() {

        // An empty member list counts as 0 even for the owner, so no add or minus tile shows.
        // Example: an owner with 5 members gets 7, with positions 5 and 6 as the add and minus
        // tiles; a non-owner gets 5.
        return super.getCount() == 0?0:!groupInfo.getOwnerEaseMobId().equals(EMClient.getInstance().getCurrentUser())?super.getCount():super.getCount() + 2;
    }
    private static class ViewHolder{
        ImageView avatar;
        ImageView deleteBadge;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; scaleView runs only on freshly inflated views, and the
            // holder is kept in the tag for reuse.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            ScreenAdapter.scaleView(convertView);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_avatar);
            holder.deleteBadge = (ImageView)convertView.findViewById(R.id.badge_delete);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled between tiles and members, so every branch resets visibility, the
        // badge and both listeners; clearing the long-click here stops a member's long-press
        // handler from surviving on a tile.
        if (isOwner && position == getCount() - 1) {
            holder.avatar.setImageResource(R.drawable.em_smiley_minus_btn);
            if (deleteMode) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.badge_delete).setVisibility(View.GONE);
            }
            holder.avatar.setOnClickListener(v->enterDeleteMode(v));
            holder.avatar.setOnLongClickListener(null);
        } else if (isOwner && position == getCount() - 2) { // add button
            holder.avatar.setImageResource(R.drawable.em_smiley_add_btn);
            if (deleteMode) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.badge_delete).setVisibility(View.GONE);
            }
            holder.avatar.setOnClickListener(v->onAddClicked(v));
            holder.avatar.setOnLongClickListener(null);
        } else {
            // Positions below the member count map straight to getItem; a null item leaves the
            // recycled view as it was.
            final GroupInfoByGroupId.TuserBean user = getItem(position);
            if (user != null) {
                convertView.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.VISIBLE);
                ActivityHelper.loadImage(context, holder.avatar, user.getPhotoUrl(),
                        R.drawable.ease_group_setting_member_avatar);
                // In delete mode every member, the current user included, shows the badge;
                // onMemberClick then refuses to remove the current user.
                if (deleteMode) {
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.badge_delete).setVisibility(View.GONE);
                }
                holder.avatar.setOnClickListener(v->onMemberClick(user,v));
                holder.avatar.setOnLongClickListener(v->onMemberLongClick(user,v));
            }
        }


        return convertView;
    }

    void enterDeleteMode(View view) {

        LogUtil2.debug(context.getResources().getString(R.string.The_delete_button_is_clicked));
        deleteMode = true;
        // Rebinding all rows hides both tiles and shows the badges.
        notifyDataSetChanged();
    }
    void startChat(GroupInfoByGroupId.TuserBean user,View v){
        // Runs as the confirm dialog's positive action and passes the member's ease mob id to
        // callback.notifyError.
        callback.notifyError(user.getEaseMobId());
    }
    void onMemberClick(GroupInfoByGroupId.TuserBean user,View v) {
        if (deleteMode) {
            // 如果是删除自己，return
            if (EMClient.getInstance().getCurrentUser().equals(user.getEaseMobId())) {
                ActivityHelper.showToast(context, context.getString(R.string.not_delete_myself));
                return;
            }
            // Removal needs a network connection; without one a toast shows and the presenter is
            // not called.
            if (!com.hyphenate.util.NetUtils.hasNetwork(context)) {
                ToastUtil.show(context, context.getString(R.string.network_unavailable));
                return;
            }
            LogUtil2.debug("remove user from group:" + user.getEaseMobId());
            // The removal request goes to callback.forwardInvite with the member's user id, the
            // group id and the ease mob id.
            callback.forwardInvite(user.getUserId(),groupId,user.getEaseMobId());
        } else {
            Bundle bundle = new Bundle();
            String easeMobId = user.getEaseMobId();
            // Users known to UserDataManager send their full stored profile; other members send
            // only what the group data carries, with sex, age and phone left blank.
            if (UserDataManager.isNormalUser(easeMobId)) {
                EaseUser easeUser = UserDataManager.findUserByEaseMobId(easeMobId);
                bundle.putString("userId", easeUser.getTUserId());
                bundle.putString("easeId", easeUser.getTEaseMobID());
                bundle.putString("photoUrl", easeUser.getPhotoUrl());
                bundle.putString("sex", easeUser.getSex());
                bundle.putString("age", easeUser.getAge());
                bundle.putString("userPhone", easeUser.getPhone());
                bundle.putString("buildingName", "");
                // The display name prefers the friend remark, then the nickname, then the plain
                // name.
                bundle.putString("userName", StringUtil.isNotEmpty(easeUser.getFriendRemarks()) ? easeUser.getFriendRemarks() : (StringUtil.isNotEmpty(easeUser.getNickName()) ? easeUser.getNickName() : easeUser.getName()));
            } else {
                bundle.putString("userId", user.getUserId());
                bundle.putString("easeId", user.getEaseMobId());
                bundle.putString("photoUrl", user.getPhotoUrl());
                bundle.putString("sex", "");
                bundle.putString("age", "");
                bundle.putString("userPhone", "");
                bundle.putString("buildingName", "");
                bundle.putString("userName", StringUtil.isNotEmpty(user.getNickName()) ? user.getNickName() : user.getName());
            }
            callback.forwardResult(bundle);
        }

    }
    void onAddClicked(View view){
        LogUtil2.debug(context.getResources().getString(R.string.Add_a_button_was_clicked));
        Bundle bundle = new Bundle();
        bundle.putString("groupId",groupId);
        // The add tile hands only the group id to callback.restoreState.
        callback.restoreState(bundle);
    }
    /**
     * Long-pressing your own avatar is consumed and does nothing. For the owner, any other member
     * gets a confirm dialog and the event is consumed. For non-owners, returning false leaves the
     * event unconsumed, so the click listener also runs on release.
     */
    boolean onMemberLongClick(GroupInfoByGroupId.TuserBean user,View view){

        // For the user's own avatar the press is consumed and no dialog opens.
        if(EMClient.getInstance().getCurrentUser().equals(user.getEaseMobId())){
            return true;
        }else{
            // Ownership is read from groupInfo here again; it is the same comparison used for
            // isOwner.
            if(groupInfo.getOwnerEaseMobId().equals(EMClient.getInstance().getCurrentUser())){
                String message = context.getResources().getString(R.string.confirm_the_members);
                new AlertDialogBuilder(context)
                        .builder()
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", v-> startChat(user,v)).show();
                return true;
            }
            return false;
        }
    }
}
