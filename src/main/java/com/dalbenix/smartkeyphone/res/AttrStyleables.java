package com.dalbenix.smartkeyphone.res;

import com.baideshi.community.R;

/**
 * The attribute arrays of the app's custom views (declared in res/values/app-base.xml); each view
 * reads them by index.
 */
public class AttrStyleables {
    public static final int[] AppShareLayoutView = R.styleable.AppShareLayoutView;
    public static final int[] ChangeUserInfoEditView = R.styleable.ChangeUserInfoEditView;
    public static final int[] IndicatorDotView = R.styleable.IndicatorDotView;
    public static final int[] MainTabView = R.styleable.MainTabView;
}
