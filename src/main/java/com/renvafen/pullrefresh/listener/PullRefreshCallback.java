/*
 * Base callback whose pull, refresh and scroll hooks do nothing unless overridden.
 */
package com.renvafen.pullrefresh.listener;

/**
 * Basic callback for pull-refresh
 */
public abstract class PullRefreshCallback {

    public void onPull(int offset) {}

    public void onRefresh() {}

    public void onScroll(int offset) {}

}
