/*
 * Runnable that hands a fixed list to ChatMapTabFragment.setPoiData when run, so the call can be
 * scheduled as a task; the list is stored by reference, so later changes to it are seen at run
 * time.
 */
package com.hyphenate.chatui.ui;

import java.util.List;

final class MapTabListUpdater implements Runnable {
    private final ChatMapTabFragment fragment;
    private final List list;

    private MapTabListUpdater(ChatMapTabFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static Runnable create(ChatMapTabFragment fragment, List list) {
        return new MapTabListUpdater(fragment, list);
    }

    @Override
    public void run() {
        fragment.setPoiData(list);
    }
}
