/*
 * Pairs a view with the skin attributes found on it. applyAttrs logs each attribute and applies it
 * to that view in list order, and it skips the loop when ListUtil.isEmpty reports the list empty.
 */
package com.renvafen.skinloader.entity;

import android.view.View;

import com.renvafen.skinloader.attr.SkinAttr;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个控件支持的皮肤属性
 * 
 */
public class SkinItem
{

    public View view;
    public List<SkinAttr> attrs = new ArrayList<SkinAttr>();

    public SkinItem()
    {
    }

    @Override
    public String toString()
    {
        // view must be set before toString is called, because its class name is read.
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs="
                + attrs + "]";
    }

    /**
     * @Description: 准备属性
     */

    public void prepareAttrs()
    {
        if (!ListUtil.isEmpty(attrs)) {
            for (SkinAttr at : attrs) {

            }
        }
    }

    /**
     * @Description: 应用属性
     */

    public void applyAttrs()
    {
        if (!ListUtil.isEmpty(attrs)) {
            for (SkinAttr at : attrs) {
                LogUtil2.logDebug("view属性信息>>>>>" + at.toString());
                // Each SkinAttr subclass checks the view class and typeName itself, so a
                // mismatched pair is a silent no-op here.
                at.apply(view);
            }
        }
    }

}
