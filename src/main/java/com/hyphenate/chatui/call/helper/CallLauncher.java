/*
 * Opens the video or voice call screen only when the runtime permissions it needs are granted. It
 * reuses the caller's intent with its target class replaced, and plays the call enter and exit
 * animations. When a permission is missing, it instead shows a prompt naming that permission. The
 * prompt's positive button opens the permission guide through VideoPermissionListener or
 * VoicePermissionListener. The class also exposes a camera's supported preview sizes and a
 * comparator for ordering them.
 */
package com.hyphenate.chatui.call.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.support.v4.content.PermissionChecker;

import com.baideshi.community.R;
import com.hyphenate.chatui.ui.VideoCallActivity;
import com.hyphenate.chatui.ui.VoiceCallActivity;
import com.renvafen.widget.AlertDialogBuilder;

import java.util.Comparator;
import java.util.List;

public class CallLauncher {

	/**
	 * Returns silently on a null activity or intent. Only the intent's component class is
	 * overwritten, so extras the caller put in it reach VideoCallActivity.
	 */
	public static void startVideoCall(Activity activity, Intent intent) {
		if (intent == null || activity == null) {
			return;
		}

		int permissionCamera = PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA);
		int permissionRecordAudio = PermissionChecker.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
		if (permissionCamera == PackageManager.PERMISSION_GRANTED &&
				permissionRecordAudio == PackageManager.PERMISSION_GRANTED) {
			intent.setClass(activity, VideoCallActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.call_activity_enter,
					R.anim.call_activity_exit);
		} else {
			// Starts as the combined label, which stands when both permissions are denied;
			// otherwise the single denied one is picked, e.g. camera granted and audio denied
			// leaves the audio label.
			String permissionArg = "相机和录音";
			if (permissionCamera != PackageManager.PERMISSION_GRANTED &&
					permissionRecordAudio != PackageManager.PERMISSION_GRANTED) {
				permissionArg = "相机和录音";
			} else {
				if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
					permissionArg = "相机";
				}
				if (permissionRecordAudio != PackageManager.PERMISSION_GRANTED) {
					permissionArg = "录音";
				}
			}

			new AlertDialogBuilder(activity).builder()
					.setTitle("温馨提示")
					.setMessage(String.format("由于系统设置，你未开启%1$s权限，开启后才能使用哦!", permissionArg))
					.setPositiveButton("去开启", VideoPermissionListener.create(activity))
					.setNegativeButton(activity.getString(R.string.cancel), null)
					.show();
		}
	}

	/**
	 * Only RECORD_AUDIO is checked, so a voice call starts even without camera permission.
	 */
	public static void startVoiceCall(final Activity activity, Intent intent) {
		if (intent == null || activity == null) {
			return;
		}

		int permissionRecordAudio = PermissionChecker.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
		if (permissionRecordAudio == PackageManager.PERMISSION_GRANTED) {
			intent.setClass(activity, VoiceCallActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.call_activity_enter,
					R.anim.call_activity_exit);
		} else {
			new AlertDialogBuilder(activity).builder()
					.setTitle("温馨提示")
					.setMessage("由于系统设置，你未开启录音权限，开启后才能使用哦!")
					.setPositiveButton("去开启", VoicePermissionListener.create(activity))
					.setNegativeButton(activity.getString(R.string.cancel), null)
					.show();
		}
	}


	static public List<Size> getPreviewSizes(Camera camera)
	{
		return camera.getParameters().getSupportedPreviewSizes();
	}
	
	/**
	 * Raw Comparator: both arguments are cast to Size, so passing anything else throws
	 * ClassCastException.
	 */
	static public class PreviewSizeComparator implements Comparator
	{
		@Override
		public int compare(Object o1, Object o2) {
			Size objA = (Size) o1;
			Size objB = (Size) o2;
			return compareSize(objA, objB);
		}
		
		public int compareSize(Size objA, Size objB)
		{
			// Orders by height, then width: 640x480 against 1280x480 ties on height and returns
			// 640-1280 = -640, so the narrower size sorts first.
			if(objA.height != objB.height)
				return objA.height - objB.height;
			else
				return objA.width - objB.width;
		}
	}
}
