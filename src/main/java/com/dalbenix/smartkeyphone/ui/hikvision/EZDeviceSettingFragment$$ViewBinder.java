/*
 * Connects the device settings screen's widgets to its fields and click handling. bind looks up
 * four views by id and stores them in the target's fields. It then attaches click listeners to the
 * detail row and the delete row, and both forward to the same onClick. unbind clears the four
 * fields.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EZDeviceSettingFragment$$ViewBinder<T extends EZDeviceSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is missing from the inflated layout, and the
    // quoted text names the field in that error; castView then converts the view to the declared
    // field type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_monitor_device_avatar, "field 'ivMonitorDeviceAvatar'");
    target.ivMonitorDeviceAvatar = finder.castView(view, R.id.iv_monitor_device_avatar, "field 'ivMonitorDeviceAvatar'");
    view = finder.findRequiredView(source, R.id.tv_monitor_device_name, "field 'tvMonitorDeviceName'");
    target.tvMonitorDeviceName = finder.castView(view, R.id.tv_monitor_device_name, "field 'tvMonitorDeviceName'");
    view = finder.findRequiredView(source, R.id.rv_monitor_video, "field 'rvMonitorVideo'");
    target.rvMonitorVideo = finder.castView(view, R.id.rv_monitor_video, "field 'rvMonitorVideo'");
    view = finder.findRequiredView(source, R.id.ll_monitor_device_detail, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs, so a double
    // tap does not start two detail screens or open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_monitor_device_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which are discarded along
   * with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivMonitorDeviceAvatar = null;
    target.tvMonitorDeviceName = null;
    target.rvMonitorVideo = null;
  }
}
