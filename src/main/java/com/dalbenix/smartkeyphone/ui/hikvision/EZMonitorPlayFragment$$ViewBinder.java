/*
 * Connects the fragment's layout views to its fields and routes clicks to its single onClick
 * method. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. For clickable views, bind also attaches a listener that passes the
 * clicked view to target.onClick, which then tells the buttons apart by id. unbind nulls the same
 * nineteen fields that bind assigns.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class EZMonitorPlayFragment$$ViewBinder<T extends EZMonitorPlayFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails for an absent id rather than returning null, and the quoted text
     * names the field or method in that failure, so every id looked up here must exist in the
     * layout given as source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: find the view, then cast it to the field's declared type. A
        // view of another type fails in castView with the same description.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.sv_ez_video, "field 'svEZVideo'");
        target.svEZVideo = finder.castView(view, R.id.sv_ez_video, "field 'svEZVideo'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
        // This view is both a field and a click target, so the description names both and the cast
        // result is kept before the listener is attached.
        view = finder.findRequiredView(source, R.id.btn_video_control_play, "field 'btnVideoControlPlay' and method 'onClick'");
        target.btnVideoControlPlay = finder.castView(view, R.id.btn_video_control_play, "field 'btnVideoControlPlay'");
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread runs its posted re-enable. A quick double tap therefore reaches onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method forwards to the same target.onClick, which
                // switches on view.getId(), so adding a clickable id also needs a case there.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_video_control_sound, "field 'btnVideoControlSound' and method 'onClick'");
        target.btnVideoControlSound = finder.castView(view, R.id.btn_video_control_sound, "field 'btnVideoControlSound'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_video_control_multi_screen, "field 'btnVideoControlMultiScreen' and method 'onClick'");
        target.btnVideoControlMultiScreen = finder.castView(view, R.id.btn_video_control_multi_screen, "field 'btnVideoControlMultiScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_video_control_quality, "field 'btnVideoControlQuality' and method 'onClick'");
        target.btnVideoControlQuality = finder.castView(view, R.id.btn_video_control_quality, "field 'btnVideoControlQuality'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_video_control_full_screen, "field 'btnVideoControlFullScreen' and method 'onClick'");
        target.btnVideoControlFullScreen = finder.castView(view, R.id.btn_video_control_full_screen, "field 'btnVideoControlFullScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The large start button in the middle of the video shares the play handler path in
        // onClick but has its own case there.
        view = finder.findRequiredView(source, R.id.btn_video_start_play, "field 'btnVideoStartPlay' and method 'onClick'");
        target.btnVideoStartPlay = finder.castView(view, R.id.btn_video_start_play, "field 'btnVideoStartPlay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_video_control, "field 'llVideoControl'");
        target.llVideoControl = finder.castView(view, R.id.ll_video_control, "field 'llVideoControl'");
        view = finder.findRequiredView(source, R.id.ll_live_video_bottom, "field 'llLiveVideoBottom'");
        target.llLiveVideoBottom = finder.castView(view, R.id.ll_live_video_bottom, "field 'llLiveVideoBottom'");
        // The record layout's selected state is what onClick uses as the recording flag, so it is
        // bound as a field as well as a click target.
        view = finder.findRequiredView(source, R.id.ll_video_live_record, "field 'llLiveVideoRecord' and method 'onClick'");
        target.llLiveVideoRecord = finder.castView(view, R.id.ll_video_live_record, "field 'llLiveVideoRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_live_record_state, "field 'llLiveRecordState'");
        target.llLiveRecordState = finder.castView(view, R.id.ll_live_record_state, "field 'llLiveRecordState'");
        // This view is cast to the fragment's Chronometer field, so the layout element must be a
        // Chronometer or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_monitor_record_time, "field 'tvMonitorRecordTime'");
        target.tvMonitorRecordTime = finder.castView(view, R.id.tv_monitor_record_time, "field 'tvMonitorRecordTime'");
        view = finder.findRequiredView(source, R.id.tv_current_week, "field 'tvCurrentWeek'");
        target.tvCurrentWeek = finder.castView(view, R.id.tv_current_week, "field 'tvCurrentWeek'");
        view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tvCurrentTime'");
        target.tvCurrentTime = finder.castView(view, R.id.tv_current_time, "field 'tvCurrentTime'");
        view = finder.findRequiredView(source, R.id.tv_current_date, "field 'tvCurrentDate'");
        target.tvCurrentDate = finder.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'");
        view = finder.findRequiredView(source, R.id.ll_empty_record_video, "field 'llEmptyRecordVideo'");
        target.llEmptyRecordVideo = finder.castView(view, R.id.ll_empty_record_video, "field 'llEmptyRecordVideo'");
        // The time bar field is the fragment's source of the loaded clip list and the current seek
        // position.
        view = finder.findRequiredView(source, R.id.ez_time_bar, "field 'mEZTimeBar'");
        target.mEZTimeBar = finder.castView(view, R.id.ez_time_bar, "field 'mEZTimeBar'");
        // Screenshot and the previous/next day arrows only need a click handler. No field is
        // assigned for them, so they are not touched in unbind.
        view = finder.findRequiredView(source, R.id.ll_video_live_screenshot, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_monitor_record_pre, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_monitor_record_next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field set in bind so the fragment keeps no views once its view is gone. The
     * fragment's handler tests btnVideoControlPlay for null to skip player messages that arrive
     * after this.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.svEZVideo = null;
        target.loadingView = null;
        target.btnVideoControlPlay = null;
        target.btnVideoControlSound = null;
        target.btnVideoControlMultiScreen = null;
        target.btnVideoControlQuality = null;
        target.btnVideoControlFullScreen = null;
        target.btnVideoStartPlay = null;
        target.llVideoControl = null;
        target.llLiveVideoBottom = null;
        target.llLiveVideoRecord = null;
        target.llLiveRecordState = null;
        target.tvMonitorRecordTime = null;
        target.tvCurrentWeek = null;
        target.tvCurrentTime = null;
        target.tvCurrentDate = null;
        target.llEmptyRecordVideo = null;
        target.mEZTimeBar = null;
    }
}
