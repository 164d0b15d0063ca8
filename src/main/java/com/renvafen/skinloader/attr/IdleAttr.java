/*
 * A skin attribute with an empty apply; the view keeps its current look on every skin change.
 */
package com.renvafen.skinloader.attr;

import android.view.View;

/**
 * 无需处理的换肤属性
 * 
 */
public class IdleAttr extends SkinAttr
{

    @Override
    public void apply(View view)
    {
    }

}
