/*
 * Supplies the advertisement carousel pages. Each page is an ImageView that loads the ad's body
 * image over a placeholder. A short tap on it posts a StartBrotherEvent carrying a WebViewFragment
 * for the ad's url. The carousel base class asks for getRealCount and getRealView. The tap test
 * reads the press timing the pager records in touchDownTime and touchUpTime.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.widget.CarouselPagerAdapter;
import com.dalbenix.smartkeyphone.widget.CarouselViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvertiseCarouselAdapter extends CarouselPagerAdapter {

    private Context mContext;
    /**
     * Held as given, not copied; getRealCount and the modulo in getRealView both read its current
     * size.
     */
    private List<AdvertiseByPosition.Y2Bean> mAdvertises;

    public AdvertiseCarouselAdapter(CarouselViewPager pager,
                                    Context context,
                                    List<AdvertiseByPosition.Y2Bean> data) {
        super(pager);
        mContext = context;
        mAdvertises = data;
    }

    @Override
    public int getRealCount() {
        return mAdvertises.size();
    }

    @Override
    public View getRealView(View convertView, ViewGroup container, final int index) {
        ImageView imageView;
        // A recycled view is assumed to be an ImageView made here. The click listener is replaced
        // on every bind, so it always refers to the position now shown.
        if (convertView == null) {
            imageView = new ImageView(mContext);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Wraps the index into the list: with 3 ads, index 4 shows ad 1. An empty list makes this
        // a division by zero.
        final int position = index % mAdvertises.size();
        ActivityHelper.loadImage(mContext, imageView, mAdvertises.get(position).getBody(),
                R.drawable.ic_life_advertise_place);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果不是长时间按下广告位
                if (pager.touchUpTime - pager.touchDownTime < 100) {
                    String url = mAdvertises.get(position).getUrl();
                    // Ads without a url are display only, so a tap on them is ignored.
                    if (!TextUtils.isEmpty(url)) {
                        LogUtil2.debug("广告链接: " + url);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "广告详情");
                        bundle.putString("url", url);
                        // Posts an event rather than navigating directly; whichever subscriber
                        // handles StartBrotherEvent opens the fragment built from the "title" and
                        // "url" bundle keys.
                        EventBus.getDefault().post(
                                new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                    }
                }
            }
        });
        return imageView;
    }
}
