/*
 * Click handler for the positive button of the voice-call permission prompt: it keeps the activity
 * passed to create and, on click, opens the permission guide for that activity.
 */
package com.hyphenate.chatui.call.helper;

import android.app.Activity;
import android.view.View;

import com.dalbenix.smartkeyphone.util.PermissionUtil;

final class VoicePermissionListener implements View.OnClickListener {
	private final Activity activity;

	private VoicePermissionListener(Activity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(Activity activity) {
		return new VoicePermissionListener(activity);
	}

	@Override
	public void onClick(View view) {
		PermissionUtil.openPermissionGuide(activity);
	}
}
