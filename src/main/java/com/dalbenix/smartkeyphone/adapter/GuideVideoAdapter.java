/*
 * Lists product tutorial videos, each row showing a title, a cover image and a background colour
 * taken in turn from a six-entry palette.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;

import com.baideshi.community.R;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;

import java.util.List;

/**
 * 产品教程
 */

public class GuideVideoAdapter extends CommonListAdapter<GuideVideoBean> {

    /**
     * These are colour resource ids, not colour values; setBackgroundColorRes resolves them.
     */
    private int[] backgroundColors = new int[]{
            R.color.key_video_help_bg_color_1,
            R.color.key_video_help_bg_color_2,
            R.color.key_video_help_bg_color_3,
            R.color.key_video_help_bg_color_4,
            R.color.key_video_help_bg_color_5,
            R.color.key_video_help_bg_color_6,};

    public GuideVideoAdapter(Context context, List<GuideVideoBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(ListViewHolder holder, GuideVideoBean bean, int position) {
        // Position modulo six cycles the palette: position 7 gets index 1, the second colour.
        holder.setBackgroundColorRes(R.id.rl_video_help_bg, backgroundColors[position % backgroundColors.length]);
        holder.setText(R.id.tv_help_video_title, bean.getVideoDescribe());
        holder.setImageUrl(R.id.iv_help_video_img, bean.getVideoPhoto(), R.drawable.ic_help_app_video_default);
    }

}
