/*
 * Click handler for the positive button of the video-call permission prompt: it keeps the activity
 * passed to create and, on click, opens the permission guide for that activity.
 */
package com.hyphenate.chatui.call.helper;

import android.app.Activity;
import android.view.View;

import com.dalbenix.smartkeyphone.util.PermissionUtil;

final class VideoPermissionListener implements View.OnClickListener {
	private final Activity activity;

	private VideoPermissionListener(Activity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(Activity activity) {
		return new VideoPermissionListener(activity);
	}

	@Override
	public void onClick(View view) {
		PermissionUtil.openPermissionGuide(activity);
	}
}
