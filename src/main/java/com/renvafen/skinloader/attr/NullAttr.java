/*
 * A skin attribute whose apply is empty, so applying it never changes the view.
 */
package com.renvafen.skinloader.attr;

import android.view.View;

/**
 * 不做换肤处理的属性
 * 
 */
public class NullAttr extends SkinAttr
{

    @Override
    public void apply(View view)
    {
    }

}
