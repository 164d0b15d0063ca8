/*
 * Shows the user's points total above tabbed category lists, with links to the rules page and the
 * exchange page. initView shows the count passed in the "IntegrationCount" argument, which
 * defaults to "0". initData sets the pager adapter and ties the tabs to the pager. Each time the
 * fragment becomes visible, it asks WalletPresenter for the current total, and showWallet
 * overwrites the shown count when the reply arrives; a failure is only logged.
 */
package com.dalbenix.smartkeyphone.ui.integration;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.adapter.IntegrationPagerAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.UserIntegration;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Map;

public class PersonIntegrationFragment extends MVPBaseFragment implements WalletContract.WalletView {

    @Bind(R.id.tv_integration_count)
    TextView tvIntegrationCount;                // 积分数量
    @Bind(R.id.tab_integration_content)
    TabLayout mTab;                             // 标签
    @Bind(R.id.vp_integration_content)
    ViewPager vpIntegrationContent;             // 分类Fragment

    public static PersonIntegrationFragment newInstance(Bundle args) {
        PersonIntegrationFragment fragment = new PersonIntegrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_integration;
    }

    /**
     * The back button pops this fragment; the other two ids each start a WebViewFragment with the
     * page URL in its arguments.
     */
    @OnClick({R.id.iv_title_bar_back, R.id.tv_integration_rule, R.id.ll_integration_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                pop();
                break;
            case R.id.tv_integration_rule:                              // 积分规则
                Bundle bundle = new Bundle();
                bundle.putString("title", "积分规则");
                bundle.putString("url", UrlConstants.helpDetailUrl);
                start(WebViewFragment.newInstance(bundle));
                break;
            case R.id.ll_integration_exchange:                          // 积分兑换
                // The exchange page gets the current userId appended as a URL parameter by
                // HttpUtils.appendParamsWithTail, and unlike the rules page it passes no title.
                Map<String, String> map = new ArrayMap<>();
                map.put("userId", UserDataManager.getCurrentUserId());                  // 一并传入userId
                Bundle exchangeBundle = new Bundle();
                exchangeBundle.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.integrationGoodsUrl, map));
                start(WebViewFragment.newInstance(exchangeBundle));
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        vpIntegrationContent.setAdapter(new IntegrationPagerAdapter(getChildFragmentManager()));
        mTab.setupWithViewPager(vpIntegrationContent);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        String userId = UserDataManager.getCurrentUserId();
        ((WalletPresenter) presenter).requestWallet(userId);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter(context, this);
    }

    /**
     * Network and server failures leave the screen unchanged, so the last shown total stays.
     */
    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // rebuild their category fragments.
        vpIntegrationContent.setOffscreenPageLimit(2);
        Bundle arguments = getArguments();
        String integrationCount = arguments.getString("IntegrationCount", "0");
        tvIntegrationCount.setText(integrationCount);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showWallet(UserIntegration bean) {
        LogUtil2.i("钱包信息>>>>" + JsonUtil.getInstance().toJson(bean));
        // tvIntegrationCount is null once onDestroyView has unbound it, and a reply can still
        // arrive after that, so both values are checked.
        if (bean != null && tvIntegrationCount != null) {
            tvIntegrationCount.setText(String.valueOf(bean.getUserIntegration()));
        }
    }

    @Override
    public void onWalletFailed() {
        LogUtil2.e("获取我的钱包信息失败........");
    }
}
