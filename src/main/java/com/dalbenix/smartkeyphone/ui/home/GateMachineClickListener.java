/*
 * Click listener that passes the clicked view and one fixed gate machine record to
 * KeyFragment.showPasswordUnlockFromView. The private constructor leaves create as the only way to
 * build one, so each clickable view gets its own listener.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

final class GateMachineClickListener implements View.OnClickListener {
	private final KeyFragment fragment;
	private final GateMachineByBuildingIdAndUserId id;
	private GateMachineClickListener(KeyFragment fragment,GateMachineByBuildingIdAndUserId id) {
		this.fragment = fragment;
		this.id = id;
	}
	public static View.OnClickListener create(KeyFragment fragment,GateMachineByBuildingIdAndUserId id) {
		return new GateMachineClickListener(fragment,id);
	}
	@Override public void onClick(View view) {
		fragment.showPasswordUnlockFromView(id,view);
	}
}
