/*
 * Generated ButterKnife binder that connects KeyApplyWayFragment's annotated fields and click
 * handler to views in its inflated layout. bind looks up four required views by resource id, casts
 * each to the field's type and assigns it, and wires both row layouts to the fragment's single
 * onClick. unbind sets the same four fields back to null, which the fragment checks before
 * touching tvYourselfBuying.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class KeyApplyWayFragment$$ViewBinder<T extends KeyApplyWayFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so a layout change that drops a view fails at bind time rather than on first use.
        target.titleBar = (AppTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        View view;
        // The same view is both stored in the field and given the listener, so its description
        // names the field and the method.
        view = (View) finder.findRequiredView(source, R.id.rl_to_the_owner, "field 'rlToTheOwner' and method 'onClick'");
        target.rlToTheOwner = (RelativeLayout) finder.castView(view, R.id.rl_to_the_owner, "field 'rlToTheOwner'");
        // ButterKnife's debouncing listener drops a second click arriving in quick succession, so
        // a double tap does not start two navigations or two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_yourself_buying, "field 'rlYourselfBuying' and method 'onClick'");
        target.rlYourselfBuying = (RelativeLayout) finder.castView(view, R.id.rl_yourself_buying, "field 'rlYourselfBuying'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvYourselfBuying = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yourself_buying, "field 'tvYourselfBuying'"), R.id.tv_yourself_buying, "field 'tvYourselfBuying'");
    }

    /**
     * Nulling the fields after the view is destroyed lets late presenter callbacks detect a dead
     * view by a null field.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.rlToTheOwner = null;
        target.rlYourselfBuying = null;
        target.tvYourselfBuying = null;
    }
}
