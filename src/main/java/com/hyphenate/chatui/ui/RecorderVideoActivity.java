/*
 * Records a short MP4 from the device camera and returns its media-store URI to the caller.
 * Opening the surface opens the camera, starts the preview and picks a frame rate and video size.
 * The start button then configures a MediaRecorder on the unlocked camera and starts it. Stopping,
 * by button, error or the 30-second limit, releases both recorder and camera, and the user chooses
 * whether to send or discard the file. Sending scans the file into the media store and finishes
 * with the URI as the "uri" extra. The camera, recorder, surface holder and output path are shared
 * fields, and any pause releases everything and finishes the screen.
 */
package com.hyphenate.chatui.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.call.helper.CallLauncher;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class RecorderVideoActivity extends BaseActivity implements
		MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener,
		SurfaceHolder.Callback {// 视频录制
	@Bind(R.id.title_bar)
	AppTitleBar titleBar;
	@Bind(R.id.mVideoView)
	VideoView mVideoView;
	@Bind(R.id.switch_btn)
	Button btn_switch;
	@Bind(com.ttlock.bl.sdk.R.id.chronometer)
	Chronometer chronometer;
	@Bind(R.id.recorder_start)
	ImageView btnStart;
	@Bind(R.id.recorder_stop)
	ImageView btnStop;

	private PowerManager.WakeLock wakeLock;
	private MediaRecorder mediaRecorder;
	private Camera camera;
	private SurfaceHolder surfaceHolder;
	/**
	 * Empty until prepareRecording names a file, and sendVideo refuses to scan while it is empty.
	 */
	String outputPath = "";
	/**
	 * 480x480 is used only when initCameraParams finds no preview sizes.
	 */
	private int videoWidth = 480;
	private int videoHeight = 480;
	/**
	 * 0 selects the back camera and 1 the front. switchCamera toggles it, and prepareRecording
	 * reads it for the orientation hint.
	 */
	private int cameraFacing = 0;
	/**
	 * -1 means no rate was chosen, so prepareRecording leaves the recorder's default frame rate.
	 */
	private int frameRate = -1;
	MediaScannerConnection mediaScanner = null;

	
	/**
	 * 释放MediaRecorder资源
	 */
	private void releaseMediaRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}
	
	private void showNoSdCardDialog() {
		new AlertDialogBuilder(activity)
				.useDefaults()
				.setTitle("提示")
				.setMessage("没有内存卡!")
				.addButton(getString(R.string.confirm),
						RecorderVideoNoSdCardConfirmListener.create(this))
				.show();
	}

    /**
     * Returns false, and leaves no recorder behind, when there is no SD card, the camera cannot be
     * opened, or prepare throws. In the throwing case the camera is also released, so the next
     * attempt reopens it. The setter order follows MediaRecorder's required sequence: camera and
     * sources first, then output format, then encoders, size and output file, then prepare.
     */
    private boolean prepareRecording() {
        if (!NetworkUtil2.isSdCardAvailable()) {
            showNoSdCardDialog();
            return false;
        }
        if (camera == null && !openCamera()) {
            showOpenCameraError();
            return false;
        }
        // Step 1: Unlock and set camera to MediaRecorder
        mVideoView.setVisibility(View.VISIBLE);
        camera.stopPreview();
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before setCamera, or the recorder cannot take it over from
        // this process.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(0);// 音频源
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); // 视频源
        // The hint rotates the stored video to match the portrait preview, which openCamera and
        // switchCamera set to 90 degrees.
        if (cameraFacing == 1) {// 前置摄像头旋转270度，后置摄像头旋转90度
            mediaRecorder.setOrientationHint(270);
        } else {
            mediaRecorder.setOrientationHint(90);
        }
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 视频输出格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 音频格式
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 视频录制格式
        mediaRecorder.setVideoSize(videoWidth, videoHeight); // 设置视频的分辨率
        // 3 * 128 * 1024 = 393,216 bits per second.
        mediaRecorder.setVideoEncodingBitRate(3 * 128 * 1024);
        if (frameRate != -1) {
            mediaRecorder.setVideoFrameRate(frameRate); //设置帧率
        }
        // The file name is the current time in milliseconds, so each recording gets a new file in
        // the video directory.
        outputPath = com.hyphenate.util.PathUtil.getInstance().getVideoPath() + "/"
                + System.currentTimeMillis() + ".mp4";
        mediaRecorder.setOutputFile(outputPath);// 设置视频输出路径
        // After 30,000 ms (30 seconds), the recorder reports MAX_DURATION_REACHED to onInfo, which
        // stops the recording.
        mediaRecorder.setMaxDuration(30000); // 最大期限
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        // Step 2: Prepare configured MediaRecorder
        try {
            mediaRecorder.prepare();
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        releaseMediaRecorder();
        releaseCamera();
        return false;
    }

	/**
	 * 初始化
	 */
	private void initSurface() {
		// init status
		btn_switch.setVisibility(View.VISIBLE);
		// 获取Surface
		surfaceHolder = mVideoView.getHolder();

		// 添加Surface Callback
		surfaceHolder.addCallback(this);
		// Adding this activity as the callback means surfaceCreated, which opens the camera and
		// starts the preview, runs once the surface is ready.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		titleBar.setLeftLayoutClickListener(RecorderVideoBackListener.create(RecorderVideoActivity.this));

	}

	/**
	 * Returns false and leaves camera null when Camera.open throws, for example when the camera is
	 * already in use. The surface callback is registered again here, so a camera reopened after a
	 * stop is attached to the same holder.
	 */
	private boolean openCamera() {
		boolean result = false;
		try {
			if (cameraFacing == 0) {
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			} else {
				camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
			}
			camera.lock();
			surfaceHolder = mVideoView.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			camera.setDisplayOrientation(90);
			result = true;
		} catch (RuntimeException e) {
			LogUtil2.e("init Camera fail " + e.getMessage());
		}
		return result;
	}

	/**
	 * Finishes the activity if no camera is open. Otherwise 15 fps is chosen when the camera
	 * supports it, and failing that the lowest rate after the ascending sort. For example, [30,
	 * 15, 24] gives 15 and [24, 30] gives 24.
	 */
	private void initCameraParams() {
		if (camera == null) {
			finish();
			return;
		}
		Camera.Parameters p = camera.getParameters();
		List<Integer> supportedPreviewFrameRates = p
				.getSupportedPreviewFrameRates();
		if (supportedPreviewFrameRates != null
				&& supportedPreviewFrameRates.size() > 0) {
			Collections.sort(supportedPreviewFrameRates);
			boolean yuv420sp = false;
			for (int i = 0; i < supportedPreviewFrameRates.size(); i++) {
				int pixelFormat = supportedPreviewFrameRates.get(i);
				if (pixelFormat == 15) {
					yuv420sp = true;
				}
			}
			if (yuv420sp) {
				frameRate = 15;
			} else {
				frameRate = supportedPreviewFrameRates.get(0);

			}
		}
		// 640x480 is used when supported. Otherwise the size at index size/2 in the comparator's
		// order is used; for example, with 5 sizes that is index 2.
		List<Camera.Size> supportedSizes = CallLauncher.getPreviewSizes(camera);
		if (supportedSizes != null && supportedSizes.size() > 0) {
			boolean is640 = false;

			Collections.sort(supportedSizes,
					new CallLauncher.PreviewSizeComparator());
			Camera.Size size = null;
			for (int i = 0; i < supportedSizes.size(); i++) {
				size = supportedSizes.get(i);
				if (size != null && size.width == 640 && size.height == 480) {
					videoWidth = size.width;
					videoHeight = size.height;
					is640 = true;
					break;
				}
			}
			if (!is640) {
				int middle = supportedSizes.size() / 2;
				if (middle >= supportedSizes.size()) {
					middle = supportedSizes.size() - 1;
				}
				size = supportedSizes.get(middle);
				videoWidth = size.width;
				videoHeight = size.height;
			}
		}
	}

	private void showOpenCameraError() {
		// This dialog cannot be dismissed by touch or back, so the user must confirm through the
		// listener.
		new AlertDialogBuilder(activity)
				.useDefaults()
				.setCanceledOnTouchOutside(false)
				.setCancelable(false)
				.setTitle("提示")
				.setMessage(getString(R.string.Open_the_equipment_failure))
				.addButton(getString(R.string.confirm),
						RecorderVideoSaveListener.create(this))
				.show();
	}

	@OnClick({ R.id.recorder_start, R.id.switch_btn,R.id.recorder_stop })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recorder_stop:
				// The stop button is disabled first, so a second tap during teardown cannot stop
				// the recording again.
				btnStop.setEnabled(false);
				stopRecording();
				btn_switch.setVisibility(View.VISIBLE);
				chronometer.stop();
				btnStart.setVisibility(View.VISIBLE);
				btnStop.setVisibility(View.INVISIBLE);
				btnStart.setEnabled(true);
				// The dialog's confirm and cancel actions go to the send and discard listeners,
				// each created with this activity.
				new AlertDialogBuilder(activity)
						.useDefaults()
						.setTitle("温馨提示")
						.setMessage(getString(R.string.Whether_to_send))
								.setPositiveButton(getString(R.string.confirm),
										RecorderVideoSendListener.create(this))
								.addButton(getString(R.string.cancel),
										RecorderVideoDiscardListener.create(this))
								.show();
			break;
		case R.id.switch_btn:

			switchCamera();

			break;
		case R.id.recorder_start:
			// The UI switches to recording mode only if startRecording succeeds. The chronometer
			// base is reset to now, so it counts from 00:00.
			if (startRecording()) {
					ToastUtil.showFailure(this,getString(R.string.The_video_to_start));
					btn_switch.setVisibility(View.INVISIBLE);
					btnStart.setVisibility(View.INVISIBLE);
					btnStart.setEnabled(false);
					btnStop.setEnabled(true);
					btnStop.setVisibility(View.VISIBLE);
					chronometer.setBase(SystemClock.elapsedRealtime());
					chronometer.start();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The recorder is not released here because onPause has already released it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseCamera();
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		LogUtil2.e("recording onError:");
		stopRecording();
		btn_switch.setVisibility(View.VISIBLE);
		chronometer.stop();
		btnStart.setVisibility(View.VISIBLE);
		btnStart.setEnabled(true);
		btnStop.setVisibility(View.INVISIBLE);
		ToastUtil.showFailure(activity, "Recording error has occurred. Stopping the recording");
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		LogUtil2.d("onInfo");
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			LogUtil2.d("max duration reached");
			stopRecording();
			btn_switch.setVisibility(View.VISIBLE);
			chronometer.stop();
			btnStart.setVisibility(View.VISIBLE);
			btnStop.setVisibility(View.INVISIBLE);
			btnStart.setEnabled(true);
			chronometer.stop();
			// The dialog's cancel button has no listener, so cancelling keeps the file and stays
			// on this screen.
			if (outputPath != null) {

				new AlertDialogBuilder(activity)
						.useDefaults()
						.setTitle("温馨提示")
						.setMessage(getString(R.string.Whether_to_send))
						.setPositiveButton(getString(R.string.confirm),
								RecorderVideoStopListener.create(this))
						.addButton(getString(R.string.cancel), null).show();
			}
		}

	}

	/**
	 * Any pause releases the wake lock, recorder and camera and then finishes, so this screen
	 * never resumes after being backgrounded.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		releaseMediaRecorder();
		releaseCamera();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The lock is only acquired when it is null. On first start, initViews already holds it,
		// so it is not acquired twice.
		if (wakeLock == null) {
			// 获取唤醒锁,保持屏幕常亮
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"RecordActivity");
			wakeLock.acquire();
		}
	}

	// 发送视频

	public void sendVideo(View view) {
		if (TextUtils.isEmpty(outputPath)) {
			LogUtil2.e("Recorder>>>>>>>recorder fail please try again!");
		} else {
			if (mediaScanner == null) {
				mediaScanner = new MediaScannerConnection(this,
						new MediaScannerConnection.MediaScannerConnectionClient() {
							@Override
							public void onMediaScannerConnected() {
								hideLoading();
								mediaScanner.scanFile(outputPath, "video/*");
							}

							@Override
							public void onScanCompleted(String path, Uri uri) {
								LogUtil2.v("scanner completed");
								mediaScanner.disconnect();
								hideLoading();
								setResult(Activity.RESULT_OK, getIntent()
										.putExtra("uri", uri));
								finish();
							}
						});
			}

			showLoading("处理中");
			mediaScanner.connect();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
		// The stored holder is the one prepareRecording later gives the recorder as its preview
		// surface.
		this.surfaceHolder = holder;

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Camera parameters are read only after the preview has started on this surface. If the
		// open fails, the error dialog is shown and no preview is started.
		if (camera == null && !openCamera()) {
			showOpenCameraError();
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			initCameraParams();
		} catch (Exception e) {
			com.hyphenate.util.EMLog.e("video", "start preview fail " + e.getMessage());
			showOpenCameraError();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil2.d("surfaceDestroyed");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recorder_video;
	}

	void onSendButtonClick(View view) {
		sendVideo(null);
	}

	void onBackClick(View view) {
		finish();
	}

	void onConfirmClick(View view) {
		sendVideo(null);
	}

	void onDiscardClick(View view) {
		// Only the file at outputPath is deleted, and the screen finishes whether or not that file
		// existed.
		if (outputPath != null) {
			File file = new File(outputPath);
			if (file.exists()) {
				file.delete();
			}
		}
		finish();
	}

	void onCloseClick(View view) {
		finish();
	}
	/**
	 * A recorder is prepared only when none exists. Since every stop releases both recorder and
	 * camera, each recording after the first reopens the camera and writes to a new file.
	 */
	public boolean startRecording() {
        if (mediaRecorder == null) {
            if (!prepareRecording()) {
                return false;
            }
        }

        mediaRecorder.setOnInfoListener(this);
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.start();

        return true;
    }
	
	/**
	 * The listeners are removed before stop, so stopping cannot call back into onError or onInfo.
	 * Any exception from stop (for example, stopping before any data was recorded) is logged and
	 * the release still runs.
	 */
	public void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                LogUtil2.e("stopRecording error:" + e.getMessage());
            }
        }
        releaseMediaRecorder();
        if (camera != null) {
            camera.stopPreview();
            releaseCamera();
        }
    }

    protected void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Does nothing without an open camera or with fewer than two cameras. The button is disabled
	 * while the switch runs. If the new camera cannot be opened, camera is left null and
	 * cameraFacing keeps its old value. If the preview cannot be attached, the new camera is
	 * released.
	 */
	public void switchCamera() {
		if (camera != null) {
			// 判断camera是否为空，如果没有摄像头则camera值为空
			// 判断有几个摄像头，如果大于1个则可切换
			if (Camera.getNumberOfCameras() >= 2) {// 切换前后摄像头
				btn_switch.setEnabled(false);
				if (camera != null) {
					camera.stopPreview();
					camera.release();// 最好先释放资源为好
					camera = null;
				}
				try {
				switch (cameraFacing) {
				case 0:// 现在是后置，变更为前置
					camera = Camera
							.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
					cameraFacing = 1;
					break;
				case 1:// 现在是前置， 变更为后置
					camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
					cameraFacing = 0;
					break;
				}
				} catch (RuntimeException e) {
					LogUtil2.e("switch camera fail " + e.getMessage());
					btn_switch.setEnabled(true);
					return;
				}
				try {
					camera.lock();
					camera.setDisplayOrientation(90);
					camera.setPreviewDisplay(mVideoView.getHolder());
					camera.startPreview();

				} catch (IOException e) {
					camera.release();
					camera = null;
				}
				btn_switch.setEnabled(true);
			}
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		ScreenAdapter.scaleActivity(this);
		StatusBarUtil.setTransparent(this);
		isTranslucent = StatusBarUtil.setTranslucent(true, this);
		setStatusBarColor(R.color.title_bar_color);

		// A translucent window format is set before the preview surface is created.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// 获取唤醒锁,保持屏幕常亮
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity");
		wakeLock.acquire();
		// The surface is set up last, after the window format and wake lock, so camera opening
		// waits for surfaceCreated.
		initSurface();
	}

	void onFinishClick(View view) {
		finish();
	}
}
