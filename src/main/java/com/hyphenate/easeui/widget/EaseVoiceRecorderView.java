/*
 * Handles the touch events of a press-to-speak button and turns them into an AMR recording. A down
 * event starts recording, and this view shows hint text while the finger is down. Moving above the
 * button's top changes the hint to cancel. An up event stops recording and either deletes the file
 * or hands its path and whole-second length to the callback. The recorder, the file and the start
 * time are kept in fields between these calls.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baideshi.community.R;
import com.hyphenate.util.PathUtil;
import com.renvafen.utils.ActivityHelper;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话：按下开始录音，上滑松开取消，松开结束并交出录音文件和秒数
 */
public class EaseVoiceRecorderView extends TextView {
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.ease_voice_recorder_bg);
        setTextColor(0xFFFFFFFF);
        setVisibility(GONE);
    }

    /**
     * v is the button being touched. Event coordinates are relative to it, so a negative y means
     * the finger is above its top edge.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                setText(event.getY() < 0 ? R.string.release_to_cancel : R.string.move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // Length is in whole seconds, truncated. For example, 1800 ms gives 1 and is sent,
                // while 900 ms gives 0 and is rejected as too short.
                int length = stopRecording();
                // voiceFile is null when starting failed or when stop threw, so there is nothing
                // to send.
                if (event.getY() < 0 || voiceFile == null) {
                    discard();
                } else if (length < 1) {
                    discard();
                    ActivityHelper.showToast(getContext(), getContext().getString(R.string.recording_too_short));
                } else {
                    callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                }
                return true;
            default:
                // Any other action, such as a cancel, stops recording and deletes the file. The
                // event is reported as not handled.
                v.setPressed(false);
                stopRecording();
                discard();
                return false;
        }
    }

    private void startRecording() {
        setVisibility(VISIBLE);
        setText(R.string.move_up_to_cancel);
        // The file is named after the current time in milliseconds and placed in the SDK voice
        // directory.
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The start time is set only after start succeeds. On failure the recorder is left
            // null, so stopRecording returns 0 instead of reading this time.
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            // On failure everything is reset, so the up event later finds no recorder and no file.
            recorder.release();
            recorder = null;
            voiceFile = null;
            ActivityHelper.showToast(getContext(), getContext().getString(R.string.recording_failed));
        }
    }

    /** 停止录音，返回录了多少秒 */
    private int stopRecording() {
        setVisibility(GONE);
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // A failed stop deletes the file and nulls voiceFile, so the up handler discards
            // instead of sending. The length is still computed, but it goes unused.
            discard();
        }
        recorder.release();
        recorder = null;
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    private void discard() {
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
