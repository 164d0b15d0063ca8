/*
 * Full-screen pager for browsing images that arrive as parcelable thumb-info items in the
 * launching intent. onCreate builds one ZoomPreviewFragment per item up front and marks only the
 * starting one for the enter transition. It also adds a row of page dots and wires a ViewPager
 * whose adapter serves the prebuilt fragments. After the first layout, the starting fragment's
 * enter animation is armed, and the fragments call back into exitWithAnimation and showDots.
 * Exiting always finishes with the window transition suppressed: either at once, or after the
 * image's out-transform completes when the item has a nonzero thumb rect.
 */
package com.renvafen.images.preview;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvafen.common.R;
import com.renvafen.images.preview.entity.IThumbViewInfo;
import com.renvafen.images.preview.view.ImageViewPager;
import com.renvafen.images.preview.view.SmoothImageView;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览放大演示
 */
public class ZoomPreviewActivity extends FragmentActivity {
    private ImageViewPager viewPager;
    LinearLayout dotGroup;
    /**
     * List taken from the intent; cleared and nulled in onDestroy.
     */
    private List<IThumbViewInfo> photoUrls;
    /**
     * Prebuilt pages in the same order as photoUrls; the adapter hands these exact instances to
     * the pager.
     */
    private List<ZoomPreviewFragment> fragments = new ArrayList<>();
    /**
     * Page whose dot is enabled; updated on every page selection.
     */
    private int currentPosition;
    /**
     * Set on the first exit, so repeated back presses or taps do not register the exit again.
     */
    private boolean exiting = false;

    private void setupViewPager() {
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        PageChangeListener listener = new PageChangeListener();
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Calling overridePendingTransition(0, 0) right after finish suppresses the default window
     * exit animation.
     */
    private void finishWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Null-tolerant because getChildAt returns null for indexes past the dots actually created.
     */
    private void setViewEnabled(View view, boolean enabled) {
        if (view != null) view.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_preview);

        viewPager = (ImageViewPager) findViewById(R.id.vp_browse_photo);
        dotGroup = (LinearLayout) findViewById(R.id.ll_dot_group);

        photoUrls = getIntent().getParcelableArrayListExtra("PhotoUrlList");
        currentPosition = getIntent().getIntExtra("position", 0);
        // Defaults are a 300 ms transition and the bundled error drawable; both are forwarded to
        // every fragment.
        int duration = getIntent().getIntExtra("duration", 300);
        int errorDrawable = getIntent().getIntExtra("error_drawable_id", R.drawable.default_error);

        if (ListUtil.isNotEmpty(photoUrls)) {
            //三个页面交换缓存
            viewPager.setOffscreenPageLimit(3);
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the callback runs only once. By the time layout happens,
                    // the fragments list below has been filled, so indexing currentPosition works.
                    viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    fragments.get(currentPosition).playEnterAnimation();
                }
            });
            dotGroup.removeAllViews();
            int dotCount = photoUrls.size();
            // More than ten images collapse the row to a single dot. For example, 12 items give
            // one dot, and selecting any page other than 0 finds no child and changes nothing.
            if (dotCount > 10) dotCount = 1;
            for (int index = 0; index < dotCount; index++) {
                ImageView dot = new ImageView(this);
                dot.setBackgroundResource(R.drawable.dot_photo_browse_selector);
                // Each dot is 14 scaled units square, with an 18-unit gap before every dot except
                // the first.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenAdapter.scaleWidth(14), ScreenAdapter.scaleWidth(14));
                if (index != 0) {
                    params.leftMargin = ScreenAdapter.scaleWidth(18);
                }
                dot.setLayoutParams(params);
                setViewEnabled(dot, false);
                dotGroup.addView(dot);
            }
            // All dots start disabled, and only the starting page's dot is enabled.
            setViewEnabled(dotGroup.getChildAt(currentPosition), true);

            for (int i = 0; i < photoUrls.size(); i++) {
                IThumbViewInfo imageItem = photoUrls.get(i);

                Bundle bundle = new Bundle();
                bundle.putParcelable("image_item_info", imageItem);
                // Only the starting page gets the enter-transition flag; the other pages set a
                // black background at once.
                bundle.putBoolean("is_trans_photo", currentPosition == i);
                bundle.putInt("duration", duration);
                bundle.putInt("error_drawable_id", errorDrawable);

                fragments.add(ZoomPreviewFragment.newInstance(bundle));
            }
            setupViewPager();
        } else {
            // With no images the screen closes immediately, and nothing is built.
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels loads tied to this activity; getLoader throws if no loader was ever set in
        // ImageLoaderHolder.
        ImageLoaderHolder.getInstance().getLoader().cancel(this);
        if (viewPager != null) {
            // The pager is emptied before the lists are cleared, and getCount returns 0 once
            // fragments is null.
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (null != fragments) {
            fragments.clear();
            fragments = null;
        }
        if (null != photoUrls) {
            photoUrls.clear();
            photoUrls = null;
        }
        super.onDestroy();
    }

    public void exitWithAnimation() {
        if (!exiting) {
            exiting = true;
            dotGroup.setVisibility(View.GONE);
            int current = viewPager.getCurrentItem();
            // Keeps the fragments index within the list even if the pager reports a larger
            // position.
            if (current < photoUrls.size()) {
                ZoomPreviewFragment fragment = fragments.get(current);
                // The page's black background is dropped before exiting.
                fragment.setRootBackground(Color.TRANSPARENT);
                //这个是退出时候判断是否需要加动画的
                Rect rectF = photoUrls.get(current).getThumbRect();
                // A missing or all-zero thumb rect leaves nothing to animate back to, so the
                // screen closes immediately.
                if (rectF == null || (rectF.left == 0 && rectF.right == 0 && rectF.top == 0 && rectF.bottom == 0)) {
                    finishWithoutAnimation();
                } else {
                    // Otherwise finishing waits until the SmoothImageView reports that its
                    // out-transform is done; this method does not start that transform itself.
                    fragment.setExitListener(new SmoothImageView.OnTransformCompleteListener() {
                        @Override
                        public void onTransformComplete(SmoothImageView.Status status) {
                            finishWithoutAnimation();
                        }
                    });
                }
            } else {
                finishWithoutAnimation();
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Disables the previous dot before enabling the new one; with a single collapsed dot,
            // lookups past index 0 return null and are ignored.
            setViewEnabled(dotGroup.getChildAt(currentPosition), false);
            setViewEnabled(dotGroup.getChildAt(position), true);
            currentPosition = position;
        }
    }

    private class PhotoPagerAdapter extends FragmentPagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Null-safe because onDestroy nulls fragments.
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * 按position获取指定的Fragment
         */
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager holds no fragment for the
            // position, and it gets the prebuilt instance.
            return fragments.get(position);
        }
    }

    /**
     * Shows the dots only when they are hidden and there are 2 to 15 pages; the starting fragment
     * calls this once its enter transform completes.
     */
    public void showDots() {
        if (dotGroup.getVisibility() == View.GONE && fragments.size() > 1 && fragments.size() <= 15) {
            dotGroup.setVisibility(View.VISIBLE);
        }
    }
}
