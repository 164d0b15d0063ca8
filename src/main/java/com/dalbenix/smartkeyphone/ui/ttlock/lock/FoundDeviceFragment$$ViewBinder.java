/*
 * Looks up the title bar and the found-device list in source and assigns them to
 * FoundDeviceFragment's fields; unbind sets both back to null. Both ids are required, so a layout
 * missing either one fails binding.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class FoundDeviceFragment$$ViewBinder<T extends FoundDeviceFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        target.titleBar = finder.castView(finder.findRequiredView(source,
                R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.rvFoundDevice = finder.castView(finder
                        .findRequiredView(source, R.id.rv_found_device,
                                "field 'rvFoundDevice'"),
                R.id.rv_found_device, "field 'rvFoundDevice'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvFoundDevice = null;
    }
}
