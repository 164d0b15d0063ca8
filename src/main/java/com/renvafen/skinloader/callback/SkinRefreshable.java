package com.renvafen.skinloader.callback;

/**
 * 刷新皮肤
 */
public interface SkinRefreshable {

    /**
     * 换肤刷新动作方法
     */
    void refreshSkin();

}
