/*
 * Holds a fixed list of four big emojicons behind one lazily created instance.
 */
package com.hyphenate.chatui.domain;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 应用自带的大表情
 */
public class EmojiconManager {

    private static EmojiconManager instance;

    private final List<EaseEmojicon> emojicons = Collections.unmodifiableList(Arrays.asList(
            new EaseEmojicon("em_big_smile", "大笑", R.drawable.em_big_smile),
            new EaseEmojicon("em_big_like", "点赞", R.drawable.em_big_like),
            new EaseEmojicon("em_big_bye", "再见", R.drawable.em_big_bye),
            new EaseEmojicon("em_big_angry", "生气", R.drawable.em_big_angry)));

    /**
     * Synchronized, so two threads making the first call at once still create only one instance.
     */
    public static synchronized EmojiconManager getInstance() {
        if (instance == null) {
            instance = new EmojiconManager();
        }
        return instance;
    }

    /**
     * Every caller gets the same unmodifiable list, so any attempt to add or remove items throws
     * an exception.
     */
    public List<EaseEmojicon> getEmojicons() {
        return emojicons;
    }
}
