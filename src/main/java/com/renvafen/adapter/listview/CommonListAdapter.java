/*
 * Base ListView adapter over a single list. getView gets a reused or new holder for layoutId and
 * passes it to the subclass's convert with the item and its position. datas, dataList and items
 * hold the same list object, so a change through any one of them is seen by the others and by
 * getCount.
 */
package com.renvafen.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvafen.adapter.listview.base.ListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 通用适配器，子类实现 convert
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {

    protected Context context;
    /** 同一个数据列表的几个名字 */
    protected List<T> datas;
    protected List<T> dataList;
    protected List<T> items;
    protected int layoutId;

    public CommonListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (data == null) {
            data = new ArrayList<>();
        }
        this.datas = data;
        this.dataList = data;
        this.items = data;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ListViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder = ListViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public void remove(T item) {
        // Removes the first equal element. If there is none, the list is unchanged, but the view
        // is still refreshed.
        datas.remove(item);
        notifyDataSetChanged();
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }
}
