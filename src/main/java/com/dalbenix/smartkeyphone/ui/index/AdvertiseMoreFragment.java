/*
 * Shows advertisement categories as tabs. After the enter animation it fetches the category names
 * for the current user, builds a ViewPager with AdvertisePagerAdapter over those names and links
 * the TabLayout to it. Selecting a page copies that page's name into the title bar. The first
 * title comes from the "title" argument, with a fixed default.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.AdvertisePagerAdapter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

public class AdvertiseMoreFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tab_advertise)
    TabLayout mTab;
    @Bind(R.id.vp_index_advertise)
    ViewPager vpIndexAdvertise;

    /**
     * Stays null until a category request succeeds. onPageSelected reads it, but pages exist only
     * after setupViewPager, which runs only for a non-empty list.
     */
    private List<String> tabTitles = null;

    public static AdvertiseMoreFragment newInstance(Bundle args) {
        AdvertiseMoreFragment ft = new AdvertiseMoreFragment();
        ft.setArguments(args);
        return ft;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advertise_more;
    }

    /**
     * Categories are requested only once the enter animation has finished, not in initView.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        loadCategories(UserDataManager.getCurrentUserId());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // The title bar's left area pops this fragment off the stack.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        Bundle arguments = getArguments();
        String title = arguments.getString("title", "更多");
        titleBar.setTitle(title);
    }

    /**
     * ioMainSingle runs the request off the main thread and delivers results on it. A successful
     * but empty list and a failure response show the same toast. A thrown error shows a different
     * one, and in each of these cases no pager is built.
     */
    private void loadCategories(String userId) {
        RetrofitClient.getCloudApi().getIndexAdvertisementType(userId)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        tabTitles = data;
                        if (CommonUtils.isListNotEmpty(tabTitles)) {
                            setupViewPager(tabTitles);
                        } else {
                            ToastUtil.showToast(AdvertiseMoreFragment.this.context, "暂无分类!");
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        ToastUtil.showToast(AdvertiseMoreFragment.this.context, "暂无分类!");
                    }

                    @Override
                    public void handleError(Throwable e) {
                        ToastUtil.showToast(AdvertiseMoreFragment.this.context, "获取分类失败!");
                    }
                });
    }


    /**
     * The response can arrive after onDestroyView has unbound the views, leaving vpIndexAdvertise
     * null, so the setup is skipped then. setupWithViewPager creates one tab per adapter page.
     */
    private void setupViewPager(List<String> tabTitles) {
        if (vpIndexAdvertise != null) {
            vpIndexAdvertise.setAdapter(new AdvertisePagerAdapter(getChildFragmentManager(), tabTitles));
            mTab.setupWithViewPager(vpIndexAdvertise);
            vpIndexAdvertise.addOnPageChangeListener(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Example: with titles "A" and "B", selecting position 1 sets the title to "B". A null entry
     * leaves the previous title in place.
     */
    @Override
    public void onPageSelected(int position) {
        String title = tabTitles.get(position);
        if (title != null) {
            titleBar.setTitle(title);
        }
    }
}
