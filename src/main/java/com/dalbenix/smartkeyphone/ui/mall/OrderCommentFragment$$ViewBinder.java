/*
 * Wires the views of the order comment screen into an OrderCommentFragment and clears them again.
 * bind looks up each required view by id in the source, casts it and stores it in the matching
 * target field. The anonymous toggle and the submit button also get click listeners that both
 * forward to target.onViewClicked, which tells the two apart by view id. unbind nulls the same
 * eight fields, so bind must have run before the fragment reads any of them.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

public class OrderCommentFragment$$ViewBinder<T extends com.dalbenix.smartkeyphone.ui.mall.OrderCommentFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_order_goods_comment, "field 'rvOrderGoodsComment'");
        target.rvOrderGoodsComment = finder.castView(view, R.id.rv_order_goods_comment, "field 'rvOrderGoodsComment'");
        view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
        target.ivShopAvatar = finder.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.rv_order_service_mark, "field 'rvOrderServiceMark'");
        target.rvOrderServiceMark = finder.castView(view, R.id.rv_order_service_mark, "field 'rvOrderServiceMark'");
        view = finder.findRequiredView(source, R.id.rv_order_delivery_mark, "field 'rvOrderDeliveryMark'");
        target.rvOrderDeliveryMark = finder.castView(view, R.id.rv_order_delivery_mark, "field 'rvOrderDeliveryMark'");
        view = finder.findRequiredView(source, R.id.sv_order_comment, "field 'svOrderComment'");
        target.svOrderComment = finder.castView(view, R.id.sv_order_comment, "field 'svOrderComment'");
        // The description names both the field and the click method, so a failed lookup reports
        // every use that needed this view.
        view = finder.findRequiredView(source, R.id.tv_order_comment_anonymous, "field 'tvOrderCommentAnonymous' and method 'onViewClicked'");
        target.tvOrderCommentAnonymous = finder.castView(view, R.id.tv_order_comment_anonymous, "field 'tvOrderCommentAnonymous'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not toggle or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The submit button is looked up only to attach its listener and is stored in no field,
        // which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_order_comment_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners set in bind stay on their
        // views.
        target.titleBar = null;
        target.rvOrderGoodsComment = null;
        target.ivShopAvatar = null;
        target.tvShopName = null;
        target.rvOrderServiceMark = null;
        target.rvOrderDeliveryMark = null;
        target.svOrderComment = null;
        target.tvOrderCommentAnonymous = null;
    }
}
