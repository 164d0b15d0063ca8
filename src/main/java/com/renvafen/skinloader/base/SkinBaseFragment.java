/*
 * Fragment base that hands views created in code to its host activity, which must implement
 * DynamicViewCollector. It also inflates with the activity's inflater, so its layouts reach the
 * activity's skin factory. onAttach stores the host as the collector. Subclasses register their
 * views in initSkinViews, which runs from onViewCreated before the super call.
 */
package com.renvafen.skinloader.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.skinloader.attr.DynamicAttr;
import com.renvafen.skinloader.callback.DynamicViewCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseFragment增加换肤支持，动态换肤控件交由所在的Activity处理
 *
 */
public abstract class SkinBaseFragment extends BaseFragment implements
        DynamicViewCollector {

    private DynamicViewCollector activityListener;
    protected List<DynamicAttr> dynamicAttrs = new ArrayList<DynamicAttr>();

    /**
     * Once attached, the activity's inflater is used, so the activity's SkinLayoutFactory sees
     * this fragment's views.
     */
    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        if (activity != null) {
            return activity.getLayoutInflater();
        }
        return super.getLayoutInflater(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the interface leaves activityListener null instead of
        // failing here. The error surfaces only when addDynamicView is called, as the
        // RuntimeException below.
        try {
            this.activityListener = (DynamicViewCollector) activity;
        } catch (ClassCastException e) {
            this.activityListener = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        /** 初始化控件 **/
        initSkinViews();
        // initSkinViews runs first, after the fragment's view already exists, so subclasses can
        // find and register its children before the base class handles the view.
        super.onViewCreated(view, savedInstanceState);
    }

    // 子类初始化换肤控件
    protected abstract void initSkinViews();

    @Override
    public void addDynamicView(View view, List<DynamicAttr> dynamicAttrs) {
        if (activityListener == null) {
            throw new RuntimeException("IDynamicNewView should be implements !");
        }
        activityListener.addDynamicView(view, dynamicAttrs);
    }

}
