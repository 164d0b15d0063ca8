/*
 * Runnable that, when run, clears the padding of every tab view in a TabLayout and gives each one
 * equal left and right margins. It expects the layout's first child to be the LinearLayout strip
 * that holds the tabs; any failure is printed and ends the loop.
 */
package com.dalbenix.smartkeyphone.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

final class TabMarginTask implements Runnable {
	private final int margin;
	private final TabLayout tabLayout;

	private TabMarginTask(TabLayout tabLayout, int margin) {
		this.tabLayout = tabLayout;
		this.margin = margin;
	}

	public static Runnable create(TabLayout tabLayout, int margin) {
		return new TabMarginTask(tabLayout, margin);
	}

	@Override
	public void run() {
		try {
			LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				View tabView = tabStrip.getChildAt(i);

				//clear the tab view's padding
				tabView.setPadding(0, 0, 0, 0);

				// Each tab gets the margin on both sides, so neighbouring tabs end up 2 × margin
				// apart.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				layoutParams.leftMargin = margin;
				layoutParams.rightMargin = margin;
				tabView.setLayoutParams(layoutParams);
				tabView.invalidate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
