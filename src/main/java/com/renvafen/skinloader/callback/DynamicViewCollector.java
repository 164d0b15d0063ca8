/*
 * Receives a view created in code together with the attributes and resource ids to reskin on it.
 */
package com.renvafen.skinloader.callback;

import android.view.View;

import com.renvafen.skinloader.attr.DynamicAttr;

import java.util.List;

/**
 * 动态添加换肤控件
 */
public interface DynamicViewCollector {
    void addDynamicView(View view, List<DynamicAttr> dynamicAttrs);
}
