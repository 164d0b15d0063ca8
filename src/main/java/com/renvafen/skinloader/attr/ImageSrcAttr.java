/*
 * Applies a skinned image to an ImageView when the attribute is named "src". A drawable type sets
 * the skin's drawable, and a color type sets the skin's color as the image. Any other name, type
 * or view class is ignored.
 */
package com.renvafen.skinloader.attr;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.renvafen.skinloader.SkinManager;

/**
 * 应用ImageView的属性
 * 
 */
public class ImageSrcAttr extends SkinAttr
{
    @Override
    public void apply(View view)
    {
        if ("src".equals(attrName) && view instanceof ImageView) {
            if ("drawable".equals(typeName)) {
                Drawable drawable = SkinManager.getInstance()
                        .getDrawable2(refResId);
                ((ImageView) view).setImageDrawable(drawable);
            } else if ("color"
                    .equals(typeName)) {
                // A color is not an image, so it is wrapped in a ColorDrawable that fills the
                // ImageView's content.
                int color = SkinManager.getInstance().getColor2(refResId);
                ((ImageView) view).setImageDrawable(new ColorDrawable(color));
            }
        }
    }
}
