package com.renvafen.skinloader.attr;

/**
 * 动态添加的换肤属性：属性名称及其引用的资源id
 *
 */
public class DynamicAttr {
    /**
     * Attribute name matched when the view is registered, such as textColor or background.
     */
    public String attrName;

    /**
     * 属性值引用的资源id
     */
    public int refResId;

    /**
     * @param attrName  the attribute's name, such as textColor , background .
     * @param refResId  the attribute value's reference id
     */
    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }

    @Override
    public String toString() {
        return "DynamicAttr{" +
                "attrName='" + attrName + '\'' +
                ", refResId=" + refResId +
                '}';
    }
}
