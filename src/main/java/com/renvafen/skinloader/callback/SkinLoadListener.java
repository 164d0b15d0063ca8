/*
 * Callbacks reporting a skin load's start, success and failure.
 */
package com.renvafen.skinloader.callback;

public interface SkinLoadListener
{
    // 开始加载
    void onSkinLoadStart();

    // 加载成功
    void onSkinLoadSuccess();

    // 加载失败
    void onSkinLoadFailed();
}
