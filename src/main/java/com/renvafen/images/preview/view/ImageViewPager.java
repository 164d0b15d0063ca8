/*
 * A ViewPager subclass with no added behaviour; its two constructors allow creating it from code
 * and from layout XML.
 */
package com.renvafen.images.preview.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 预览图片的翻页容器
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
