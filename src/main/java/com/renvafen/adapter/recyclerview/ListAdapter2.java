/*
 * A class that cannot be instantiated, holding the row click callback used by the adapters.
 */
package com.renvafen.adapter.recyclerview;

import android.view.View;

/**
 * 列表 item 点击回调的外层名
 */
public final class ListAdapter2 {

    private ListAdapter2() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
