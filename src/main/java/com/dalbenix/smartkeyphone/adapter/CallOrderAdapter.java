/*
 * Expandable list adapter that shows each building as a group and its owners as ordered child
 * rows. The user can toggle whether a row may be called and can move a row up one place. Groups
 * come from buildings, and children come from ownersByBuilding keyed by building id; both are the
 * caller's objects and are edited in place. Each edit calls
 * OnCallOrderChangeListener.onCallOrderChanged with the group position. The adapter does not
 * notify its own observers, so redrawing is left to whoever listens.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ScreenAdapter;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.TUserByBuildingIdAndOwner;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;
import java.util.Map;

public class CallOrderAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<TUserBuilding> buildings;
    /**
     * Child rows for each building, looked up by building id. The click handlers change these
     * lists and their beans directly, so the caller sees every reorder and toggle.
     */
    private Map<String, List<TUserByBuildingIdAndOwner>> ownersByBuilding;
    private Context context;
    private OnCallOrderChangeListener callOrderListener;

    /**
     * Badges for the position number, reused in a cycle of four: row index 5 takes 5 % 4 = 1, the
     * second drawable, and shows the number 6.
     */
    private int[] positionBackgrounds = {
            R.drawable.key_call_order_position_a_bg,
            R.drawable.key_call_order_position_b_bg,
            R.drawable.key_call_order_position_c_bg,
            R.drawable.key_call_order_position_d_bg
    };

    public CallOrderAdapter(Context context, List<TUserBuilding> buildings, Map<String, List<TUserByBuildingIdAndOwner>> ownersByBuilding) {
        inflater = LayoutInflater.from(context);
        this.buildings = buildings;
        this.ownersByBuilding = ownersByBuilding;
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects a list for every building id in the map; a missing key or a bad index throws
        // here, unlike getChildrenCount.
        return ownersByBuilding.get(buildings.get(groupPosition).getBuildingId()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_key_call_order_child, parent, false);
            ScreenAdapter.scaleView(convertView);
            convertView.setTag(new CallOrderChildHolder(convertView));
        }
        final CallOrderChildHolder holder = (CallOrderChildHolder) convertView.getTag();
        // The first row has no row above it, so its move-up arrow is hidden.
        holder.arrow.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
        final TUserByBuildingIdAndOwner rowObj = ownersByBuilding.get(buildings.get(groupPosition).getBuildingId()).get(childPosition);

        ActivityHelper.loadImage(context, holder.avatar, rowObj.getPhotoUrl(), R.drawable.ease_con_head_icon, 10);

        // Only the string "1" in isCanCall selects the call button; any other value, null
        // included, shows it unselected.
        if ("1".equals(rowObj.getIsCanCall())) {
            holder.callButton.setSelected(true);
        } else {
            holder.callButton.setSelected(false);
        }
        holder.position.setBackgroundResource(positionBackgrounds[childPosition % positionBackgrounds.length]);
        holder.position.setText(String.valueOf(childPosition + 1));
        // The current user's own row gets a suffix on the name so it stands out in the list.
        String CurrentuserId = UserDataManager.getCurrentUserId();
        if (CurrentuserId.equals(rowObj.getTUserId())) {
            holder.name.setText(rowObj.getName() + "(我)");
        } else {
            holder.name.setText(rowObj.getName());
        }
        holder.phone.setText(rowObj.getPhone());
        // Listeners are set again on every bind, so a recycled row always acts on the group and
        // child positions it currently shows, captured as finals here.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buildingId = buildings.get(groupPosition).getBuildingId();
                List<TUserByBuildingIdAndOwner> datas = ownersByBuilding.get(buildingId);
                TUserByBuildingIdAndOwner bean = datas.get(childPosition);
                // The button's selected state drives the toggle: selected means callable, so a
                // click sets isCanCall to "0" and deselects, otherwise it sets "1" and selects.
                // The bean is removed and re-added at the same index, and the same list is put
                // back under the same key, so the row keeps its place.
                if (holder.callButton.isSelected()) {
                    bean.setIsCanCall("0");
                    datas.remove(childPosition);
                    datas.add(childPosition, bean);
                    ownersByBuilding.put(buildingId, datas);
                    holder.callButton.setSelected(false);
                    if (null != callOrderListener) {
                        callOrderListener.onCallOrderChanged(groupPosition);
                    }
                } else {
                    bean.setIsCanCall("1");
                    datas.remove(childPosition);
                    datas.add(childPosition, bean);
                    ownersByBuilding.put(buildingId, datas);
                    holder.callButton.setSelected(true);
                    if (null != callOrderListener) {
                        callOrderListener.onCallOrderChanged(groupPosition);
                    }
                }
            }
        });
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the row up one place by swapping call orders with the row above and then
                // swapping the two entries. Trace with datas [A, B, C] and childPosition 2:
                // remove(B) gives [A, C], add(1, C) gives [A, C, C], remove(C) drops the first C
                // to give [A, C], and add(2, B) gives [A, C, B]. The remove(Object) calls depend
                // on equals matching these bean instances.
                if (childPosition > 0) {
                    String buildingId = buildings.get(groupPosition).getBuildingId();
                    List<TUserByBuildingIdAndOwner> datas = ownersByBuilding.get(buildingId);
                    TUserByBuildingIdAndOwner aboveBean = datas.get(childPosition - 1);
                    TUserByBuildingIdAndOwner bean = datas.get(childPosition);
                    //给call_order赋值
                    int aboveOrder = aboveBean.getCallOrder();
                    aboveBean.setCallOrder(bean.getCallOrder());
                    bean.setCallOrder(aboveOrder);
                    datas.remove(aboveBean);
                    //重新放进去
                    datas.add(childPosition - 1, bean);
                    //删除该条
                    datas.remove(bean);
                    //重新放进去
                    datas.add(childPosition, aboveBean);
                    ownersByBuilding.put(buildingId, datas);
                    if (null != callOrderListener) {
                        callOrderListener.onCallOrderChanged(groupPosition);
                    }

                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        // A building with no list in the map, or a group index outside buildings, counts as zero
        // rows instead of throwing.
        try{
            size = ownersByBuilding.get(buildings.get(groupPosition).getBuildingId()).size();
        }catch (Exception e){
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_key_call_order_group, parent, false);
            ScreenAdapter.scaleView(convertView);
            convertView.setTag(new CallOrderGroupHolder(convertView));
        }
        CallOrderGroupHolder holder = (CallOrderGroupHolder) convertView.getTag();
        holder.roomName.setText(buildings.get(groupPosition).getBuildingNickName());
        // The group arrow's selected state mirrors whether the group is expanded.
        if (isExpanded) {
            holder.arrow.setSelected(true);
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
        // Rows are not selectable as list items; interaction goes only through the call button and
        // arrow listeners.
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when buildings holds no groups.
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
     * Caches the views of a group row so rebinds skip findViewById; it is stored as the row's tag.
     */
    private static class CallOrderGroupHolder {
        TextView roomName;
        ImageView arrow;

        public CallOrderGroupHolder(View convertView) {
            roomName = (TextView) convertView.findViewById(R.id.tv_room_name);
            arrow = (ImageView) convertView.findViewById(R.id.el_arrow);
        }
    }

    /**
     * Caches the views of a child row; getChildView reads it back from the row's tag on recycled
     * views.
     */
    private static class CallOrderChildHolder {
        ImageView avatar;

        TextView position;

        TextView name;

        TextView phone;

        ImageView callButton;

        ImageView arrow;

        public CallOrderChildHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(R.id.iv_call_order_avatar);
            position = (TextView) convertView.findViewById(R.id.tv_call_order_position);
            name = (TextView) convertView.findViewById(R.id.tv_call_order_name);
            phone = (TextView) convertView.findViewById(R.id.tv_call_order_phone);
            callButton = (ImageView) convertView.findViewById(R.id.key_order_button);
            arrow = (ImageView) convertView.findViewById(R.id.iv_call_order_arrow);
        }
    }

    /**
     * Optional; when it is null, toggles and moves still change the data but nobody is told.
     */
    public void setCallOrderListener(OnCallOrderChangeListener listener) {
        callOrderListener = listener;
    }

    /**
     * Receives the group position after a row's call permission or place changes.
     */
    public interface OnCallOrderChangeListener {
        void onCallOrderChanged(int groupPosition);
    }
}
