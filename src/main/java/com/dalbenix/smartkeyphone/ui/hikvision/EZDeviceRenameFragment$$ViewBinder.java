/*
 * Binds EZDeviceRenameFragment's title bar, name field and clear icon by id from source. It wires
 * a debounced click on the clear icon to target.onClick, which takes no view argument. unbind
 * nulls the three fields again.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class EZDeviceRenameFragment$$ViewBinder<T extends EZDeviceRenameFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.et_device_name, "field 'etDeviceName'");
        target.etDeviceName = finder.castView(view, R.id.et_device_name, "field 'etDeviceName'");
        // The clear icon is both bound as a field and given the click listener, so one lookup
        // serves both uses, and the description names both.
        view = finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
        target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
        target.etDeviceName = null;
        target.ivInputDelete = null;
    }
}
