/*
 * Introduces gesture password setup. The create button replaces this fragment with
 * GenerateGesturePwdFragment, and the title bar's back button pops it.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

public class CreateGesturePwdFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_gesture_pwd;
    }

    /**
     * startWithPop opens the setup screen and removes this fragment, so this screen is not kept on
     * the stack beneath setup.
     */
    @OnClick(R.id.bt_create_gesture_pwd)
    public void onClick() {
        //启动手势密码设置界面
        startWithPop(new GenerateGesturePwdFragment());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind after the view is destroyed, clearing the title bar field.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onTitleBarBack);
    }

    void onTitleBarBack(View v) {
        pop();
    }


}
