/*
 * Binds the four views of the more-comments screen into a ShopCommentMoreFragment and clears them
 * again. bind finds each required view by id in the source, casts it to the field's type and
 * stores it; unbind nulls the same four fields. No click listeners are attached here.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;

public class ShopCommentMoreFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.mall.ShopCommentMoreFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_shop_comment_more, "field 'rvShopCommentMore'");
        target.rvShopCommentMore = finder.castView(view, R.id.rv_shop_comment_more, "field 'rvShopCommentMore'");
        // prLayout is the pull-to-refresh container whose refresh the fragment finishes after
        // every load.
        view = finder.findRequiredView(source, R.id.pr_layout, "field 'prLayout'");
        target.prLayout = finder.castView(view, R.id.pr_layout, "field 'prLayout'");
        view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
        target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvShopCommentMore = null;
        target.prLayout = null;
        target.flLoadingData = null;
    }
}
