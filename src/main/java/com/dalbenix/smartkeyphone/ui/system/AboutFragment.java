/*
 * Shows an about screen. initView fills in the version line and wires the back button, and one
 * click handler dispatches by view id to app rating, the welcome screen, a test screen, feedback,
 * or the user agreement in a web view. Fields are set by the binder and cleared in onDestroyView.
 * Sub-screens are pushed onto the fragment stack with start, and back leaves with pop.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.ui.WelcomeActivity;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.UrlConstants;

public class AboutFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @OnClick({R.id.rl_about_grade, R.id.rl_about_welcome_page, R.id.rl_about_system_notification,
            R.id.rl_about_complain, R.id.tv_app_agreement})
    public void onClick(View v) {
        // The five cases match the ids bound in @OnClick. The default branch does nothing for any
        // other view.
        switch (v.getId()) {
            case R.id.rl_about_grade:
                //给应用程序评分
                NetworkUtil2.openAppStore(context, "com.dalbenix.smartkeyphone", "");
                break;
            case R.id.rl_about_welcome_page:
                //跳转查询应用程序欢迎页
                startActivity(new Intent(context, WelcomeActivity.class).putExtra("IsAbout", true));
                break;
            case R.id.rl_about_system_notification:
                start(new TestFragment());
                break;
            case R.id.rl_about_complain:
                //跳转意见反馈界面
                start(new FeedBackFragment());
                break;
            case R.id.tv_app_agreement:
                LogUtil2.debug("点击了许可协议.........");
                // The bundle carries the page title and the address under the keys title and url,
                // and WebViewFragment.newInstance builds its fragment from them.
                Bundle b = new Bundle();
                b.putString("title", "锦程智慧社区协议");
                b.putString("url", UrlConstants.agreementUrl);
                start(WebViewFragment.newInstance(b));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind after the view is gone, so the bound fields no longer point at
        // old views.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onTitleBarBack);
        String appVersionName = NetworkUtil2.getVersionName(context);

        // The second format argument is fixed text here and is not read from the package.
        final String updateDate = "20200410";
        // The string resource is a format whose first and second placeholders get the version name
        // and that fixed value.
        tvAboutVersion.setText(String.format(getString(R.string.setting_about_title_text), appVersionName, updateDate));
    }

    /**
     * Set as the title bar's left click listener. pop closes this fragment and returns to the one
     * below it.
     */
    void onTitleBarBack(View v) {
        pop();
    }


}
