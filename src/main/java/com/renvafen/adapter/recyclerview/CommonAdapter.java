/*
 * Base RecyclerView adapter over a single list. Rows use either one layout bound by convert, or
 * several ItemViewDelegates chosen per item. The view type is a delegate's index in the order it
 * was added, or delegates.size() for the adapter's own layout. onCreateViewHolder maps the type
 * back to a layout, and onBindViewHolder recomputes it to choose which convert runs. Every data
 * field holds the same list object, and removals send matching notifications.
 */
package com.renvafen.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：一个布局时实现 convert；多种布局时用 addItemViewDelegate 添加
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolderFactory> {

    protected Context context;
    protected Context mContext;
    /** 同一个数据列表的几个名字 */
    protected List<T> dataList;
    protected List<T> data;
    protected List<T> datas;
    protected List<T> mDatas;
    protected List<T> mData;
    protected int layoutId;

    /**
     * View types are indices into this list and delegates are never removed, so adding one after
     * rows are shown can change which type an item gets.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    private ListAdapter2.OnItemClickListener onItemClickListener;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.mContext = context;
        if (data == null) {
            data = new ArrayList<>();
        }
        this.dataList = data;
        this.data = data;
        this.datas = data;
        this.mDatas = data;
        this.mData = data;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolderFactory holder, T item, int position);

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates, super returns 0 for every item, and 0 is not below delegates.size()
        // of 0, so the adapter's own layout and convert are used.
        if (delegates.isEmpty()) {
            return super.getItemViewType(position);
        }
        T item = dataList.get(position);
        // The search runs from the last added delegate down, so a later delegate wins: if
        // delegates 0 and 1 both match, type 1 is returned.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // no delegate matches: the adapter's own layout and convert
        return delegates.size();
    }

    @Override
    public ViewHolderFactory onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, with two delegates, types 0 and 1 use their own layouts and type 2 uses
        // layoutId.
        int layout = viewType < delegates.size() ? delegates.get(viewType).getItemViewLayoutId() : layoutId;
        return ViewHolderFactory.createViewHolder(context, parent, layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolderFactory holder, int position) {
        T item = dataList.get(position);
        int type = getItemViewType(position);
        // convert and the listener get the row's position in the RecyclerView's adapter: the header
        // views of a wrapping HeaderAdapter count, and the listeners subtract them
        if (type < delegates.size()) {
            delegates.get(type).convert(holder, item, holder.getAdapterPosition());
        } else {
            convert(holder, item, holder.getAdapterPosition());
        }
        // the listener is read at the click, so one set after binding still hears it
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed, and that value is passed on as it stands.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public List<T> getList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    public void setOnItemClickListener(ListAdapter2.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shares the single listener slot with setOnItemClickListener, so whichever is called last
     * wins.
     */
    public void setOnMarkClickListener(ListAdapter2.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * refresh, refreshData and notifyDataChanged all run the same full refresh.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position to the end so that convert sees their shifted positions.
        // For example, removing index 2 of 6 leaves 5 items and rebinds 3 rows, positions 2 to 4.
        notifyItemRangeChanged(position, dataList.size() - position);
    }

    public void remove(T item) {
        // indexOf compares with equals, so the first equal item is removed; an item not in the
        // list is ignored.
        int position = dataList.indexOf(item);
        if (position >= 0) {
            removeItem(position);
        }
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }
}
