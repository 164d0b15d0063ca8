/*
 * Shows a three-page guide: a ViewPager of inflated layouts with a row of dot indicators that
 * tracks the current page. The last page's start button closes the guide. On a first run it also
 * opens LoginActivity and clears the first-run flag, so SplashActivity skips the guide next time.
 * When opened with the IsAbout extra, back works and the start button just closes the screen;
 * otherwise back is ignored.
 */
package com.dalbenix.smartkeyphone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.messaging.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {

    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.ll_dot_group)
    LinearLayout llDotGroup;

    private List<View> pageViews = new ArrayList<>();
    private ImageView[] dotImages;
    /**
     * Read from the "IsAbout" extra in onCreate; it decides both whether back works and what the
     * start button does.
     */
    private boolean isAboutPage = false;

    @Override
    public void onBackPressed() {
        if (isAboutPage) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        isAboutPage = getIntent().getBooleanExtra("IsAbout", false);

        // 实例化ViewPager的条目
        LayoutInflater inflater = getLayoutInflater();
        pageViews.add(inflater.inflate(R.layout.viewpager_welcome_page_a, null));
        pageViews.add(inflater.inflate(R.layout.viewpager_welcome_page_b, null));
        pageViews.add(inflater.inflate(R.layout.viewpager_welcome_page_c, null));

        // One dot per page, each 9 dp square, with a 12 dp left gap on every dot except the first;
        // the first starts selected.
        dotImages = new ImageView[pageViews.size()];
        LinearLayout.LayoutParams params;
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            params = new LinearLayout.LayoutParams(com.hyphenate.util.DensityUtil.dip2px(this, 9.0F),
                    com.hyphenate.util.DensityUtil.dip2px(this, 9.0F));
            if (i != 0) {
                params.leftMargin = com.hyphenate.util.DensityUtil.dip2px(this, 12.0F);
            }
            imageView.setLayoutParams(params);
            dotImages[i] = imageView;

            if (i == 0) {
                // 默认选中第一张图片
                dotImages[i].setBackgroundResource(R.drawable.dot_welcome_selected);
            } else {
                dotImages[i].setBackgroundResource(R.drawable.dot_welcome_normal);
            }
            // 将ImageView的引用放入到里面
            llDotGroup.addView(dotImages[i]);
        }

        // 设置适配器
        vpGuide.setAdapter(new GuidePagerAdapter());
        // The listener keeps the dot row in step with swipes.
        vpGuide.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        pageViews = null;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int selectedPos) {
            // Example: selecting page 1 of 3 marks dot 1 selected, once per loop pass, and sets
            // dots 0 and 2 to normal.
            for (int i = 0; i < dotImages.length; i++) {
                // 将当前选中的圆点设置为选中状态
                dotImages[selectedPos].setBackgroundResource(R.drawable.dot_welcome_selected);
                if (selectedPos != i) {
                    // 然后再讲没有选中的为normal状态
                    dotImages[i].setBackgroundResource(R.drawable.dot_welcome_normal);
                }
            }
        }
    }

    /**
     * The three inflated page views are kept for the whole activity and added to or removed from
     * the pager as it scrolls, rather than being inflated again.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // Position 2 is the last page. The button is searched for in the whole pager after the
            // page has been added, so it is found in the view just inserted.
            if (position == 2) {
                // 初始化开始体验按钮
                container.findViewById(R.id.iv_app_start)
                        .setOnClickListener(WelcomeClickListener.create(this));
            }
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        void onStartClick(View view) {
            // Opened as an about screen it just closes. On a first run it opens login, then clears
            // the first-run flag before finishing.
            if (isAboutPage) {
                finish();
            } else {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                AppSettings.getInstance().setFirstRun(false);
                finish();
            }
        }
    }
}
