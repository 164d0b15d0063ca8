/*
 * A skin attribute with a no-op apply; the view is passed over during skinning.
 */
package com.renvafen.skinloader.attr;

import android.view.View;

/**
 * 跳过换肤的属性(不做任何处理)
 * 
 */
public class SkipAttr extends SkinAttr
{

    @Override
    public void apply(View view)
    {
    }

}
