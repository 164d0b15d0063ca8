/*
 * Shows the wake service page. The title bar's left area gets a listener from
 * WakeServiceClickListener.create, onTitleBarBack pops this fragment, and the submit button opens
 * the system details page for this app's package.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

/**
 * 后台唤醒服务: 说明如何让应用在后台保持运行 (来电和开门通知), 并打开本应用的系统设置页.
 */
public class WakeServiceFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wake_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        AppTitleBar titleBar = (AppTitleBar) getView().findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(WakeServiceClickListener.create(this));
        // The package URI built from context.getPackageName() points the settings page at this app
        // rather than at a general list.
        getView().findViewById(R.id.btn_submit).setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))));
    }

    void onTitleBarBack(View v) {
        pop();
    }
}
