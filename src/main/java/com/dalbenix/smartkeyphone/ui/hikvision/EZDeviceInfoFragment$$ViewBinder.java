/*
 * Binds the views and click handlers of EZDeviceInfoFragment. bind looks up each required view in
 * source by id, casts it into the matching target field, and routes clicks on the avatar and name
 * rows to target.onClick. unbind clears the four view fields again.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EZDeviceInfoFragment$$ViewBinder<T extends EZDeviceInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so dropping one of these ids breaks binding at once.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.iv_monitor_device_avatar, "field 'ivMonitorDeviceAvatar'");
        target.ivMonitorDeviceAvatar = finder.castView(view, R.id.iv_monitor_device_avatar, "field 'ivMonitorDeviceAvatar'");
        view = finder.findRequiredView(source, R.id.tv_monitor_device_name, "field 'tvMonitorDeviceName'");
        target.tvMonitorDeviceName = finder.castView(view, R.id.tv_monitor_device_name, "field 'tvMonitorDeviceName'");
        view = finder.findRequiredView(source, R.id.tv_monitor_device_version, "field 'tvMonitorDeviceVersion'");
        target.tvMonitorDeviceVersion = finder.castView(view, R.id.tv_monitor_device_version, "field 'tvMonitorDeviceVersion'");
        view = finder.findRequiredView(source, R.id.ll_set_device_avatar, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_set_device_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The click listeners set in bind stay on the views; only the field references are released.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.ivMonitorDeviceAvatar = null;
        target.tvMonitorDeviceName = null;
        target.tvMonitorDeviceVersion = null;
    }
}
