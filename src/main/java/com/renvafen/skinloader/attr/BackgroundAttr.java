/*
 * Applies a skin's background to a view, read through SkinManager by refResId. For a "color" type
 * it sets a CardView's card color or any other view's plain background color. For a "drawable"
 * type it replaces the background drawable. Any other type leaves the view unchanged.
 */
package com.renvafen.skinloader.attr;

import android.support.v7.widget.CardView;
import android.view.View;

import com.renvafen.skinloader.SkinManager;
import com.renvafen.utils.LogUtil2;

/**
 * 应用背景颜色属性(color or drawable)
 * 
 */
public class BackgroundAttr extends SkinAttr
{

    @Override
    public void apply(View view)
    {
        if ("color".equals(typeName)) {
            int color = SkinManager.getInstance().getColor2(refResId);
            // A CardView gets setCardBackgroundColor, so the color goes to its card surface rather
            // than the view's own background.
            if (view instanceof CardView) {
                ((CardView)view).setCardBackgroundColor(color);
            }
            else {
                view.setBackgroundColor(color);
            }
            
            LogUtil2.logDebug("运用背景颜色属性....");
        } else if ("drawable".equals(typeName)) {
            view.setBackgroundDrawable(SkinManager.getInstance()
                    .getDrawable2(refResId));
            LogUtil2.logDebug("运用背景Drawable属性....");
        }
    }

}
