/*
 * Immutable holder for one large emoticon: the identifier, name and int icon are fixed in the
 * constructor and only read back through the getters.
 */
package com.hyphenate.easeui.domain;

/**
 * 大表情：标识、名称和图标
 */
public class EaseEmojicon {
    private final String identifier;
    private final String name;
    private final int icon;

    public EaseEmojicon(String identifier, String name, int icon) {
        this.identifier = identifier;
        this.name = name;
        this.icon = icon;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
