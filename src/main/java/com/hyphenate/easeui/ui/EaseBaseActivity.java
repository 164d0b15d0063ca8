/*
 * Provides the base for EaseUI screens: onCreate sets the layout from getLayoutId, then runs
 * initView and initData in that order. Subclasses override those hooks. setTitleBarColor colours
 * the status bar area.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * EaseUI 页面基类：布局 getLayoutId，再依次 initView、initData
 */
public abstract class EaseBaseActivity extends AppCompatActivity {
    protected Context context;
    /** 沉浸式状态栏下的占位条，由子类创建 */
    protected View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so subclasses can use context inside initView and initData.
        context = this;
        // The content view must be set before initView, or findViewById there finds nothing.
        setContentView(getLayoutId());
        initView(savedInstanceState);
        // Runs after initView, so data loading can assume the views are already found and set up.
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 设置状态栏颜色（有占位条时给占位条上色）
     */
    protected void setTitleBarColor(int colorResId) {
        // A placeholder view takes precedence over the window colour. Without one, devices below
        // API 21 get no change at all. colorResId is a colour resource id, resolved through
        // ContextCompat, not a raw colour.
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, colorResId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorResId));
        }
    }
}
