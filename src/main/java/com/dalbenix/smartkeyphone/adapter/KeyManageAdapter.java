/*
 * Expandable list adapter for key management that shows each building as a group and its members
 * as child rows. It also shows a special row whose owner is "BindIndoor", used to bind an indoor
 * unit. Children are looked up in ownersByBuilding by the group's building id. While binding
 * member rows, it records the chat id of a row whose owner is "4", which sendBoundIndoorCmd later
 * uses to send a command message. Clicks on the bind row reach onBindIndoorClicked through
 * BindIndoorClickListener; those clicks and expanded groups are both reported through the
 * KeyApplyCallback.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;
import com.dalbenix.smartkeyphone.ui.key.KeyApplyContract;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;
import java.util.Map;

public class KeyManageAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<TUserBuilding> buildings = null;
    private Map<String, List<TUserByBuildingIdAndOwner>> ownersByBuilding = null;
    private Context context;
    private KeyApplyContract.KeyApplyCallback listener;
    /**
     * Set only while getChildView binds a member row whose owner is "4" and whose phone is not
     * empty. It stays null until such a row has been shown, and the last one bound wins.
     */
    private String easeMobId;

    public KeyManageAdapter(Context context, List<TUserBuilding> buildings, Map<String, List<TUserByBuildingIdAndOwner>> ownersByBuilding, KeyApplyContract.KeyApplyCallback listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.buildings = buildings;
        this.ownersByBuilding = ownersByBuilding;
        this.listener = listener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ownersByBuilding.get(buildings.get(groupPosition).getBuildingId()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 is the bind row, chosen by the owner "BindIndoor"; every other owner, null
        // included, is type 1 for a member row.
        return "BindIndoor".equals(ownersByBuilding.get(buildings.get(groupPosition).getBuildingId())
                .get(childPosition).getOwner()) ? 0 : 1;
    }

    @Override
    public int getChildTypeCount() {
        // Two layouts, so the list hands getChildView only recycled views of the same type, which
        // keeps the tag casts to ExtensionStateHolder and UserHolder valid.
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LogUtil2.log(childPosition + "childPosition............groupPosition......" + groupPosition);
        String buildingId = buildings.get(groupPosition).getBuildingId();
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_bound_extension_view, parent, false);
                    ScreenAdapter.scaleView(convertView);
                    convertView.setTag(new ExtensionStateHolder(convertView));
                }
                ExtensionStateHolder stateHolder = (ExtensionStateHolder) convertView.getTag();

                // The bind row's label comes from a stored result keyed "RoomUser" plus the
                // building id. If it reports an indoor unit, the label reads continue binding; if
                // nothing is stored or it reports none, the label reads not bound.
                HttpResult httpResult = ModulePreference.getInstance().getHttpResult("RoomUser"+buildingId);

                if(null != httpResult && httpResult.isHasIndoor()){
                    stateHolder.stateText.setText("继续绑定");
                }else{
                    stateHolder.stateText.setText("未绑定");
                }

                // A fresh listener is set on each bind, so a recycled bind row always reports the
                // building it currently shows.
                convertView.setOnClickListener(BindIndoorClickListener.create(this, buildingId));

                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item_key_manage_child, parent, false);
                    ScreenAdapter.scaleView(convertView);
                    convertView.setTag(new UserHolder(convertView));
                }
                UserHolder holder = (UserHolder) convertView.getTag();
                TUserByBuildingIdAndOwner bean = ownersByBuilding.get(buildingId).get(childPosition);

                ActivityHelper.loadImage(context, holder.avatar, bean.getPhotoUrl(), R.drawable.ease_con_head_icon, 10);
                String CurrentuserId = UserDataManager.getCurrentUserId();
                if (CurrentuserId.equals(bean.getTUserId())) {
                    holder.name.setText(bean.getName() + "(我)");
                } else {
                    holder.name.setText(bean.getName());
                }
                // The chat id is captured only inside this phone check, so an owner "4" row
                // without a phone is never used as the command target. The phone line is hidden
                // when the phone is empty.
                if (!TextUtils.isEmpty(bean.getPhone())) {
                    if ("4".equals(bean.getOwner())) {
                        easeMobId = bean.getTEaseMobID();
                    }
                    holder.phone.setVisibility(View.VISIBLE);
                    holder.phone.setText(bean.getPhone());
                } else {
                    holder.phone.setVisibility(View.GONE);
                }
                // Only member rows reach this line, since bind rows take case 0.
                holder.type.setText(getOwnerTypeName(bean.getOwner()));

                break;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        try {
            // A missing building list or a bad group index counts as zero rows rather than
            // throwing.
            size = ownersByBuilding.get(buildings.get(groupPosition).getBuildingId()).size();
        } catch (Exception e) {
            size = 0;
        }

        return size;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ownersByBuilding.get(buildings.get(groupPosition).getBuildingId());
    }

    @Override
    public int getGroupCount() {
        return buildings.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LogUtil2.log("groupPosition: " + groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_key_manage_group, parent, false);
            ScreenAdapter.scaleView(convertView);
            convertView.setTag(new GroupHolder(convertView));
        }
        GroupHolder holder = (GroupHolder) convertView.getTag();
        holder.roomName.setText(buildings.get(groupPosition).getBuildingNickName());
        // Every bind of an expanded group calls onIndexChanged, so the callback may fire
        // repeatedly for the same group on redraws.
        if (isExpanded) {
            holder.arrow.setSelected(true);
            listener.onIndexChanged(groupPosition);
        } else {
            holder.arrow.setSelected(false);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Unlike the call-order list, rows here are selectable.
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even with no buildings.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);

    }

    /**
     * Holds a group row's name and arrow views, stored as the row's tag.
     */
    private static class GroupHolder {
        TextView roomName;
        ImageView arrow;

        public GroupHolder(View convertView) {
            roomName = (TextView) convertView.findViewById(R.id.tv_room_name);
            arrow = (ImageView) convertView.findViewById(R.id.el_arrow);

        }
    }

    /**
     * Holds a member row's avatar, name, phone and type views.
     */
    private static class UserHolder {
        ImageView avatar;

        TextView name;

        TextView phone;

        TextView type;

        public UserHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(R.id.iv_user_avatar);
            name = (TextView) convertView.findViewById(R.id.tv_user_name);
            phone = (TextView) convertView.findViewById(R.id.tv_user_phone);
            type = (TextView) convertView.findViewById(R.id.tv_user_type);
        }
    }

    /**
     * Holds the bind row's state label.
     */
    private static class ExtensionStateHolder {
        TextView stateText;

        public ExtensionStateHolder(View convertView) {
            stateText = (TextView) convertView.findViewById(R.id.tv_room_extension_state);
        }
    }


    /**
     * Refreshes the list first. Then, only when a chat id was captured during binding, it sends a
     * command message with the action "boundIndoor" and a "time" attribute holding the current
     * milliseconds as a string.
     */
    public void sendBoundIndoorCmd(String buildingId) {
        this.notifyDataSetChanged();
        if (easeMobId != null) {
            EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
            EMCmdMessageBody cmdBody = new EMCmdMessageBody("boundIndoor");
            cmdMsg.setTo(easeMobId);
            cmdMsg.setAttribute("time", System.currentTimeMillis() + "");
            cmdMsg.addBody(cmdBody);
            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        }
    }

    public String getEaseMobId() {
        return easeMobId;
    }

    /**
     * Maps owner codes to labels: "1" owner, "2" tenant, "3" family member, "4" indoor extension,
     * and anything else other. A null code throws NullPointerException, as Java's switch on a
     * String does.
     */
    public String getOwnerTypeName(String type) {
        String result = "";
        switch (type) {
            case "1":
                result = "业主";
                break;
            case "2":
                result = "租客";
                break;
            case "3":
                result = "家属";
                break;
            case "4":
                result = "室内分机";
                break;
            default:
                result = "其他";
                break;
        }
        return result;
    }

    /**
     * 绑定室内机
     */
    void onBindIndoorClicked(String buildingId, final View view) {
        // Hands the building id to the view layer in a Bundle under the key "BuildingId" through
        // onDataReady; nothing is bound or sent here.
        LogUtil2.log("点击了绑定室内分机.............");

        // 回调给View层
        Bundle bundle = new Bundle();
        bundle.putString("BuildingId", buildingId);

        listener.onDataReady(bundle);
    }
}
