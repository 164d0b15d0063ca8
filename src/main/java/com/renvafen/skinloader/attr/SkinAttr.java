/*
 * Abstract base for one skinnable view attribute. It holds the attribute name and the referenced
 * resource's id, name and type, which subclasses read in apply to restyle a given view. toString
 * prints these fields over several lines for logging.
 */
package com.renvafen.skinloader.attr;

import android.view.View;

/**
 * 皮肤属性
 * 
 */
public abstract class SkinAttr {
	/** 属性名称(如background, textColor, textColorHint) */
	public String attrName;
	/** 属性值资源id */
	public int refResId;
	/** 属性值资源名称 */
	public String refResName;
	/** attr类型名称(color or drawable) */
	public String typeName;

	public SkinAttr() {
	}

	// 应用皮肤属性
	public abstract void apply(View view);

	@Override
	public String toString() {
		return "SkinAttr \n[\nattrName=" + attrName + ", \nattrValueRefId="
				+ refResId + ", \nattrValueRefName=" + refResName
				+ ", \nattrValueTypeName=" + typeName + "\n]";
	}

}
