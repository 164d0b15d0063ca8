/*
 * Activity base that sends its layout inflation through a SkinLayoutFactory, so inflated views are
 * tracked for skinning. It observes SkinManager from resume until destroy, and it forwards both
 * skin refreshes and views added in code to that factory. The factory is created and installed
 * before super.onCreate.
 */
package com.renvafen.skinloader.base;

import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;
import android.view.View;

import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.skinloader.SkinLayoutFactory;
import com.renvafen.skinloader.SkinManager;
import com.renvafen.skinloader.attr.DynamicAttr;
import com.renvafen.skinloader.callback.DynamicViewCollector;
import com.renvafen.skinloader.callback.SkinRefreshable;

import java.util.List;

/**
 * BaseActivity增加换肤支持
 * <p>
 * 在super.onCreate之前为LayoutInflater设置SkinLayoutFactory，
 * onResume时注册换肤观察者，onDestroy时注销并释放SkinLayoutFactory
 */
public abstract class SkinBaseActivity extends BaseActivity implements
        DynamicViewCollector, SkinRefreshable {

    private SkinLayoutFactory skinFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        skinFactory = new SkinLayoutFactory();
        // Set before super.onCreate so that views inflated during the base class's onCreate
        // already pass through the factory.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), skinFactory);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed before the factory is released, so a later skin change is not
        // routed to a released factory.
        SkinManager.getInstance().removeObserver(this);
        skinFactory.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkinManager.getInstance().addObserver((SkinRefreshable) this);
    }

    @Override
    public void refreshSkin() {
        skinFactory.refreshSkin();
    }

    @Override
    public void addDynamicView(View view, List<DynamicAttr> dynamicAttrs) {
        skinFactory.addDynamicView(this, view, dynamicAttrs);
    }

}
