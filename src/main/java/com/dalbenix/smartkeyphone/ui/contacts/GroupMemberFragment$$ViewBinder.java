/*
 * Binds GroupMemberFragment's five view fields by id from the inflated layout, and unbind sets
 * them back to null. findRequiredView throws when an id is missing, with the field name in its
 * message, and castView checks the view's type. The delete icon also gets a
 * DebouncingOnClickListener, which ignores clicks that come too quickly after one another and
 * passes the rest to the fragment's onClick.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;

public class GroupMemberFragment$$ViewBinder<T extends GroupMemberFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.flLoadingData = (LoadingDataView) finder.castView((View) finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'"), R.id.fl_loading_data, "field 'flLoadingData'");
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        // One lookup serves both the field and the click listener, so the error text names both.
        View view = (View) finder.findRequiredView(source, R.id.iv_input_delete, "field 'ivInputDelete' and method 'onClick'");
        target.ivInputDelete = (ImageView) finder.castView(view, R.id.iv_input_delete, "field 'ivInputDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.lvGroupMember = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_group_member, "field 'lvGroupMember'"), R.id.lv_group_member, "field 'lvGroupMember'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, the fragment's null checks on flLoadingData are how late presenter and
        // Rx callbacks detect a destroyed view.
        target.titleBar = null;
        target.flLoadingData = null;
        target.etSearch = null;
        target.ivInputDelete = null;
        target.lvGroupMember = null;
    }
}
