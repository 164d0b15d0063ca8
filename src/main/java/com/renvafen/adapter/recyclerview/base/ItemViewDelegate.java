/*
 * One kind of row in a multi-type list: its layout, whether it fits an item, and its binding.
 */
package com.renvafen.adapter.recyclerview.base;

/**
 * 多类型列表的一种 item：布局、是否匹配、绑定数据
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolderFactory holder, T item, int position);
}
