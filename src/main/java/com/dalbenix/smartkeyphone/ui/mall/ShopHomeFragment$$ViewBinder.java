/*
 * Connects ShopHomeFragment's view fields and click handling to its inflated layout. bind looks up
 * each view by id under source and casts it into the matching field. For nine ids it also attaches
 * a debouncing listener that forwards to the single target.onClick, which tells the views apart by
 * id; four of those ids get a listener but no field. unbind nulls every field that bind set but
 * leaves the listeners on the views, so the fragment must stop reading these fields once it has
 * run.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;

/**
 * The type parameter lets one binder serve the fragment and its subclasses; every field is
 * assigned directly on target, so these fields must stay non-private in ShopHomeFragment.
 */
public class ShopHomeFragment$$ViewBinder<T extends ShopHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is missing under source, and the quoted text names the
     * field or method in that message; castView throws the same way when the view is not of the
     * field's type. A layout change therefore fails here on the first bind rather than later as a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each id that needs both a field and a listener, so a single lookup serves
        // both.
        View view;
        // The Finder decides how an id is resolved against source, so the same calls work whatever
        // root object is passed in.
        target.rlDataLoading = finder.castView(finder.findRequiredView(source, R.id.rl_data_loading, "field 'rlDataLoading'"), R.id.rl_data_loading, "field 'rlDataLoading'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        // The description names both the field and the method, because this one lookup backs both
        // of them.
        view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar' and method 'onClick'");
        target.ivShopAvatar = finder.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
        // All DebouncingOnClickListener instances share one enabled flag. A click clears it and a
        // post to the main thread sets it again, so a second tap on any bound view before that
        // post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onClick switches on its id, so every listener here can
                // forward the same way.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop_collection, "field 'tvShopCollection' and method 'onClick'");
        target.tvShopCollection = finder.castView(view, R.id.tv_shop_collection, "field 'tvShopCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field-only binding: a missing id still throws, but no listener is attached.
        target.rvShopClassify = finder.castView(finder.findRequiredView(source, R.id.rv_shop_classify, "field 'rvShopClassify'"), R.id.rv_shop_classify, "field 'rvShopClassify'");
        target.rvShopContent = finder.castView(finder.findRequiredView(source, R.id.rv_shop_content, "field 'rvShopContent'"), R.id.rv_shop_content, "field 'rvShopContent'");
        view = finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onClick'");
        target.ivShoppingCart = finder.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fragment reads this badge's window position as the end point of its add-to-cart
        // flight animation.
        target.tvShoppingCartNum = finder.castView(finder.findRequiredView(source, R.id.tv_shopping_cart_num, "field 'tvShoppingCartNum'"), R.id.tv_shopping_cart_num, "field 'tvShoppingCartNum'");
        target.tvShoppingCartTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_shopping_cart_total_price, "field 'tvShoppingCartTotalPrice'"), R.id.tv_shopping_cart_total_price, "field 'tvShoppingCartTotalPrice'");
        view = finder.findRequiredView(source, R.id.bt_shop_home_settlement, "field 'btShopHomeSettlement' and method 'onClick'");
        target.btShopHomeSettlement = finder.castView(view, R.id.bt_shop_home_settlement, "field 'btShopHomeSettlement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clShopHomeContent = finder.castView(finder.findRequiredView(source, R.id.cl_shop_home_content, "field 'clShopHomeContent'"), R.id.cl_shop_home_content, "field 'clShopHomeContent'");
        target.rvShopCartGoods = finder.castView(finder.findRequiredView(source, R.id.rv_shop_cart_goods, "field 'rvShopCartGoods'"), R.id.rv_shop_cart_goods, "field 'rvShopCartGoods'");
        target.llShopCartExpand = finder.castView(finder.findRequiredView(source, R.id.ll_shop_cart_expand, "field 'llShopCartExpand'"), R.id.ll_shop_cart_expand, "field 'llShopCartExpand'");
        // The fragment treats this view's visibility as the sign that the cart popup is open.
        target.dlShopHomeShadow = finder.castView(finder.findRequiredView(source, R.id.dl_shop_home_shadow, "field 'dlShopHomeShadow'"), R.id.dl_shop_home_shadow, "field 'dlShopHomeShadow'");
        target.mAppBar = finder.castView(finder.findRequiredView(source, R.id.mAppBar, "field 'mAppBar'"), R.id.mAppBar, "field 'mAppBar'");
        target.flShopHomeTopInfo = finder.castView(finder.findRequiredView(source, R.id.fl_shop_home_top_info, "field 'flShopHomeTopInfo'"), R.id.fl_shop_home_top_info, "field 'flShopHomeTopInfo'");
        target.tvShopName = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopServiceMark = finder.castView(finder.findRequiredView(source, R.id.tv_shop_service_mark, "field 'tvShopServiceMark'"), R.id.tv_shop_service_mark, "field 'tvShopServiceMark'");
        target.tvShopDeliveryMark = finder.castView(finder.findRequiredView(source, R.id.tv_shop_delivery_mark, "field 'tvShopDeliveryMark'"), R.id.tv_shop_delivery_mark, "field 'tvShopDeliveryMark'");
        target.dlHeaderView = finder.castView(finder.findRequiredView(source, R.id.dl_header_view, "field 'dlHeaderView'"), R.id.dl_header_view, "field 'dlHeaderView'");
        target.dlSearchHeader = finder.castView(finder.findRequiredView(source, R.id.dl_search_header, "field 'dlSearchHeader'"), R.id.dl_search_header, "field 'dlSearchHeader'");
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.ivGoodsPicture = finder.castView(finder.findRequiredView(source, R.id.iv_goods_picture, "field 'ivGoodsPicture'"), R.id.iv_goods_picture, "field 'ivGoodsPicture'");
        target.tvGoodsTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'"), R.id.tv_goods_title, "field 'tvGoodsTitle'");
        target.tvGoodsSaleCount = finder.castView(finder.findRequiredView(source, R.id.tv_goods_sale_count, "field 'tvGoodsSaleCount'"), R.id.tv_goods_sale_count, "field 'tvGoodsSaleCount'");
        target.tvGoodsDetails = finder.castView(finder.findRequiredView(source, R.id.tv_goods_details, "field 'tvGoodsDetails'"), R.id.tv_goods_details, "field 'tvGoodsDetails'");
        target.llShopHomeGoodsDetails = finder.castView(finder.findRequiredView(source, R.id.ll_shop_home_goods_details, "field 'llShopHomeGoodsDetails'"), R.id.ll_shop_home_goods_details, "field 'llShopHomeGoodsDetails'");
        target.svGoodsDetails = finder.castView(finder.findRequiredView(source, R.id.sv_goods_details, "field 'svGoodsDetails'"), R.id.sv_goods_details, "field 'svGoodsDetails'");
        target.tvGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'"), R.id.tv_goods_price, "field 'tvGoodsPrice'");
        target.tvGoodsOldPrice = finder.castView(finder.findRequiredView(source, R.id.tv_goods_old_price, "field 'tvGoodsOldPrice'"), R.id.tv_goods_old_price, "field 'tvGoodsOldPrice'");
        target.tvGoodsDiscountInfo = finder.castView(finder.findRequiredView(source, R.id.tv_goods_discount_info, "field 'tvGoodsDiscountInfo'"), R.id.tv_goods_discount_info, "field 'tvGoodsDiscountInfo'");
        target.svSearch = finder.castView(finder.findRequiredView(source, R.id.sv_search, "field 'svSearch'"), R.id.sv_search, "field 'svSearch'");
        target.llShopHomeSearch = finder.castView(finder.findRequiredView(source, R.id.ll_shop_home_search, "field 'llShopHomeSearch'"), R.id.ll_shop_home_search, "field 'llShopHomeSearch'");
        target.rvSearchGoods = finder.castView(finder.findRequiredView(source, R.id.rv_search_goods, "field 'rvSearchGoods'"), R.id.rv_search_goods, "field 'rvSearchGoods'");
        target.rvShopNotice = finder.castView(finder.findRequiredView(source, R.id.rv_shop_notice, "field 'rvShopNotice'"), R.id.rv_shop_notice, "field 'rvShopNotice'");
        target.tvShopDeliveryCost = finder.castView(finder.findRequiredView(source, R.id.tv_shop_delivery_cost, "field 'tvShopDeliveryCost'"), R.id.tv_shop_delivery_cost, "field 'tvShopDeliveryCost'");
        // The field name is used exactly as written, both in the error text and in the assignment.
        target.getTvShoppingCartTip = finder.castView(finder.findRequiredView(source, R.id.tv_shopping_cart_tip, "field 'getTvShoppingCartTip'"), R.id.tv_shopping_cart_tip, "field 'getTvShoppingCartTip'");
        view = finder.findRequiredView(source, R.id.bt_add_shopping_cart, "field 'btAddShoppingCart' and method 'onClick'");
        target.btAddShoppingCart = finder.castView(view, R.id.bt_add_shopping_cart, "field 'btAddShoppingCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShopGoodsMark = finder.castView(finder.findRequiredView(source, R.id.tv_shop_goods_mark, "field 'tvShopGoodsMark'"), R.id.tv_shop_goods_mark, "field 'tvShopGoodsMark'");
        target.tvGoodsMarkCount = finder.castView(finder.findRequiredView(source, R.id.tv_goods_mark_count, "field 'tvGoodsMarkCount'"), R.id.tv_goods_mark_count, "field 'tvGoodsMarkCount'");
        // Last field binding. The four lookups after it attach listeners only, so those views can
        // be reached only through the click callback.
        target.rvShopGoodsComment = finder.castView(finder.findRequiredView(source, R.id.rv_shop_goods_comment, "field 'rvShopGoodsComment'"), R.id.rv_shop_goods_comment, "field 'rvShopGoodsComment'");
        ((View) finder.findRequiredView(source, R.id.tv_commodity_search, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_shop_clear_shopping_cart, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.view_shopping_cart, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_goods_comment_more, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the fields in the same order bind set them. Ids that only have a listener have no
     * field to clear.
     */
    @Override
    public void unbind(T target) {
        // From here on, fragment code that can run after unbind, such as animation-end callbacks,
        // sees null for these views and must check before use.
        target.rlDataLoading = null;
        target.mToolbar = null;
        target.ivShopAvatar = null;
        target.tvShopCollection = null;
        target.rvShopClassify = null;
        target.rvShopContent = null;
        target.ivShoppingCart = null;
        target.tvShoppingCartNum = null;
        target.tvShoppingCartTotalPrice = null;
        target.btShopHomeSettlement = null;
        target.clShopHomeContent = null;
        target.rvShopCartGoods = null;
        target.llShopCartExpand = null;
        target.dlShopHomeShadow = null;
        target.mAppBar = null;
        target.flShopHomeTopInfo = null;
        target.tvShopName = null;
        target.tvShopServiceMark = null;
        target.tvShopDeliveryMark = null;
        target.dlHeaderView = null;
        target.dlSearchHeader = null;
        target.titleBar = null;
        target.ivGoodsPicture = null;
        target.tvGoodsTitle = null;
        target.tvGoodsSaleCount = null;
        target.tvGoodsDetails = null;
        target.llShopHomeGoodsDetails = null;
        target.svGoodsDetails = null;
        target.tvGoodsPrice = null;
        target.tvGoodsOldPrice = null;
        target.tvGoodsDiscountInfo = null;
        target.svSearch = null;
        target.llShopHomeSearch = null;
        target.rvSearchGoods = null;
        target.rvShopNotice = null;
        target.tvShopDeliveryCost = null;
        target.getTvShoppingCartTip = null;
        target.btAddShoppingCart = null;
        target.tvShopGoodsMark = null;
        target.tvGoodsMarkCount = null;
        target.rvShopGoodsComment = null;
    }
}
