/*
 * Binds the home menu grid and lets users reorder it by dragging. Icons are not set directly but
 * registered with the skin loader through the hosting context, so a skin change can swap them.
 * During a drag each move swaps the entries at the from and to positions in the data list. When
 * the drag ends, the whole list is redrawn and posted in a RefreshIndexMenuEvent so other parts of
 * the app can pick up the new order.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.skinloader.attr.DynamicAttr;
import com.renvafen.skinloader.callback.DynamicViewCollector;
import com.dalbenix.smartkeyphone.base.ItemDragListener;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.bean.event.RefreshIndexMenuEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexMenuAdapter extends CommonAdapter<IndexMenuList>
        implements DynamicViewCollector, ItemDragListener {
    /**
     * Scratch list reused by applySkin; it is cleared on each call and holds exactly one attribute
     * when handed on.
     */
    private List<DynamicAttr> skinAttrs = new ArrayList<>();
    private DynamicViewCollector skinListener;

    public IndexMenuAdapter(Context mContext, List<IndexMenuList> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
        try {
            // Skin registration only works when the context passed in implements
            // DynamicViewCollector; otherwise the cast fails, the listener stays null and icons
            // are registered nowhere.
            skinListener = (DynamicViewCollector) mContext;
        } catch (ClassCastException classCastException) {
            skinListener = null;
        }
    }

    /**
     * Wraps one attribute name and resource id in a DynamicAttr and passes it to addDynamicView
     * for that view.
     */
    private void applySkin(View view, String attrName, int resId) {
        skinAttrs.clear();
        skinAttrs.add(new DynamicAttr(attrName, resId));
        addDynamicView(view, skinAttrs);
    }

    @Override
    protected void convert(ViewHolderFactory holder, IndexMenuList item, int position) {
        // The "src" attribute points the image view's source at the item's drawable id through the
        // skin system instead of setting it directly.
        applySkin(holder.getView(R.id.iv_index_menu_image), "src", item.getImage());

        holder.setText(R.id.tv_index_menu_name, item.getName());
    }

    @Override
    public void addDynamicView(View view, List<DynamicAttr> attrs) {
        // With no collector the call is dropped without error.
        if (skinListener != null) {
            skinListener.addDynamicView(view, attrs);
        }
    }

    /**
     * 拖拽监听,以下两个
     */
    @Override
    public void onItemSwiped(int position) {

    }

    /**
     * Called repeatedly during a drag; swapping the list before notifying keeps the data and the
     * shown rows in step, e.g. a move from 1 to 2 exchanges entries 1 and 2.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // 交换数据
        Collections.swap(dataList, fromPosition, toPosition);
        // 通知数据交换
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Runs when the dragged item is released; a full refresh redraws every row after the moves,
     * and the event carries the adapter's reordered data list.
     */
    @Override
    public void onItemCleared(RecyclerView.ViewHolder viewHolder) {
        // 通知数据改变
        notifyDataSetChanged();
        RefreshIndexMenuEvent event = new RefreshIndexMenuEvent();
        event.list = dataList;
        EventBus.getDefault().post(event);
    }
}
