/*
 * Sets a TextView's text color from the skin's color state list when typeName is "color"; other
 * views and types are left alone.
 */
package com.renvafen.skinloader.attr;

import android.view.View;
import android.widget.TextView;

import com.renvafen.skinloader.SkinManager;
import com.renvafen.utils.LogUtil2;

/**
 * 应用字体颜色属性
 * 
 */
public class TextColorAttr extends SkinAttr
{

    @Override
    public void apply(View view)
    {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if ("color".equals(typeName)) {
                LogUtil2.logDebug("applyAttr>>>TextColorAttr");
                // A ColorStateList rather than a single int keeps the per-state colors of the skin
                // resource.
                tv.setTextColor(SkinManager.getInstance().getColorStateList2(
                        refResId));
            }
        }
    }

}
