/*
 * A skin attribute whose apply does nothing, so a skin change leaves the view untouched.
 */
package com.renvafen.skinloader.attr;

import android.view.View;

/**
 * 完全不处理皮肤信息(即完全跳过)
 * 
 */
public class BlankAttr extends SkinAttr
{

    @Override
    public void apply(View view)
    {
    }

}
