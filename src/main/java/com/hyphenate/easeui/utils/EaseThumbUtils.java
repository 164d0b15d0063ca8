/*
 * Maps a remote thumbnail URL to a local cache file, so ".../a/b.jpg" becomes "th" + "b.jpg"
 * inside the SDK image directory.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.util.PathUtil;
import com.renvafen.utils.LogUtil2;

/**
 * 获取缩略图路径
 */
public class EaseThumbUtils {

    /**
     * 获取当前消息图片缓存路径
     */
    public static String
    getThumbImagePath(String thumbRemoteUrl) {
        String fileName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + "th" + fileName;
        LogUtil2.debug("thumb image path:" + path);
        return path;
    }
}
