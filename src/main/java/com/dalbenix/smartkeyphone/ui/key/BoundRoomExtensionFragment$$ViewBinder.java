/*
 * Connects BoundRoomExtensionFragment to its layout. bind finds the title bar, code input and
 * clear icon in the source, casts them into the target's fields, and sends clicks on the clear
 * icon and the save button to target.onClick. unbind sets those three fields back to null.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class BoundRoomExtensionFragment$$ViewBinder<T extends BoundRoomExtensionFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text names the field or method in the error raised when a required view is
        // absent from the layout.
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.etRoomExtensionCode = finder.castView((View) finder.findRequiredView(source, R.id.et_room_extension_code, "field 'etRoomExtensionCode'"), R.id.et_room_extension_code, "field 'etRoomExtensionCode'");
        View view = (View) finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
        target.ivInputDelete = finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
        // ButterKnife's debouncing listener drops further clicks until its re-enable has run on
        // the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.bt_save, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.titleBar = null;
        target.etRoomExtensionCode = null;
        target.ivInputDelete = null;

    }
}
