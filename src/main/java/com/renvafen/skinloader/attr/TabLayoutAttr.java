/*
 * Applies skin resources to a tab layout view by reflection. "tabImage" passes the skin's drawable
 * to a public setTabImageResource(Drawable) method. "tabTitleColor" passes the skin's color state
 * list to setTabTextColor(ColorStateList). Other attribute names do nothing.
 */
package com.renvafen.skinloader.attr;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.renvafen.skinloader.SkinManager;

/**
 * 应用TabLayout的皮肤属性
 * 
 */
public class TabLayoutAttr extends SkinAttr
{

    @Override
    public void apply(View view)
    {
        // 通过反射调用TabLayout的方法
        if ("tabImage".equals(attrName)) {
            // getMethod looks up a public method on the view's runtime class, so a view without
            // that method throws here. The exception is caught and only printed, leaving the
            // view's old look.
            try {
                Drawable drawable = SkinManager.getInstance()
                        .getDrawable2(refResId);
                view.getClass().getMethod("setTabImageResource", Drawable.class)
                        .invoke(view, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("tabTitleColor".equals(attrName)) {
            try {
                ColorStateList csl = SkinManager.getInstance()
                        .getColorStateList2(refResId);
                view.getClass()
                        .getMethod("setTabTextColor", ColorStateList.class)
                        .invoke(view, csl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
