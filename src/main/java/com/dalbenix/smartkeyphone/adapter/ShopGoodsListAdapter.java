/*
 * Binds shop goods rows showing a picture, name, description, monthly sales, review count, price
 * and plus/minus buttons for the cart count. A click on add or minus computes the new count from
 * the count captured at bind time, stores it on the item, tells the presenter through
 * setGoodsState and then addGoods or updateGoods, and calls refresh. Adding also hands a dot image
 * and the add button's window position to the presenter's onViewClick. Enter and exit animations
 * play when the minus button and the count appear or vanish, and goods with stock of 0 or less are
 * dimmed and can't be added.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomePresenter;

import java.util.List;

/**
 * 商店商品信息 Adapter
 */
public class ShopGoodsListAdapter extends CommonAdapter<ShopHomeBean.GoodBean.GoodsListBean>{

    /**
     * Presenter that receives every count change and the dot image for each add.
     */
    private ShopHomePresenter listener;

    public ShopGoodsListAdapter(ShopHomePresenter listener, Context context, List<ShopHomeBean.GoodBean.GoodsListBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.listener = listener;
    }

    /**
     * Over 500 ms the view turns twice (720 degrees) about its centre, slides from two of its own
     * widths to the right back to its place, and fades in from alpha 0 to 1. The three animations
     * share one interpolator.
     */
    private Animation enterAnimation() {

        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnim = new RotateAnimation(0, 360 * 2, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnim);

        TranslateAnimation translateX = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f, Animation.RELATIVE_TO_SELF, 0.f,
                Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translateX);

        AlphaAnimation alphaIn = new AlphaAnimation(0, 1.0f);
        set.addAnimation(alphaIn);

        set.setDuration(500);
        return set;
    }

    /**
     * Mirror of enterAnimation: two turns about the centre, a slide from the view's place to four
     * of its own widths to the right, and a fade from alpha 1 to 0, all over 500 ms.
     */
    private Animation exitAnimation() {
        AnimationSet set = new AnimationSet(true);

        //rotate
        RotateAnimation rotateAnim = new RotateAnimation(0, 360 * 2, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnim);

        //translate
        TranslateAnimation translateX = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                4.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        set.addAnimation(translateX);

        //alpha
        AlphaAnimation alphaIn = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(alphaIn);

        set.setDuration(500);
        return set;
    }

    /**
     * A new dot image is created on each call and handed to the presenter together with the window
     * x and y of v, the add button.
     */
    private void flyToCart(View v) {
        ImageView dot = new ImageView(context);
        dot.setBackgroundResource(R.drawable.ic_shop_goods_add_item);

        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        int[] viewLocal = new int[2];
        v.getLocationInWindow(viewLocal);

        listener.onViewClick(dot, viewLocal);
    }

    /**
     * buyCount is the count captured when the row was bound, not read again from goods. convert
     * hides the minus button at zero, so this is reached only from a positive count. Only the
     * step from one to zero hides the minus button and count.
     */
    void decreaseCount(int buyCount, ImageView minus, TextView count, ShopHomeBean.GoodBean.GoodsListBean goods, View view) {
        // Example: a row bound at count 1 plays the exit animations, hides minus and count, and
        // then stores 0. From count 3 it only stores 2.
        if (buyCount == 1) {
            minus.setAnimation(exitAnimation());
            count.setAnimation(exitAnimation());
            minus.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
        }
        // The item holds the new count before setGoodsState, the redraw and updateGoods, so all
        // three see the decreased value.
        goods.setBuyCount(buyCount -1);
        listener.setGoodsState(goods, false);
        refresh();
        listener.updateGoods(goods);
    }

    /**
     * The minus button and count animate in when the previous count is 0. convert disables
     * the add button for sold-out goods, so this is not reached for them.
     */
    void increaseCount(int buyCount, ImageView minus, TextView count, ShopHomeBean.GoodBean.GoodsListBean goods,
                       final ImageView add, View view) {
        // Example: a row bound at 0 animates minus and count in, makes them visible, and stores 1.
        // From 2 it only stores 3.
        if (buyCount <= 0) {
            minus.setAnimation(enterAnimation());
            count.setAnimation(enterAnimation());
            minus.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
        }
        goods.setBuyCount(buyCount + 1);
        listener.setGoodsState(goods, true);
        refresh();
        // The dot starts from the add button's position, and addGoods runs after the redraw.
        flyToCart(add);
        listener.addGoods(goods);
    }

    @Override
    protected void convert(ViewHolderFactory helper, ShopHomeBean.GoodBean.GoodsListBean item, int position) {
        int buyCount = item.getBuyCount();
        // Stock of 0 or less counts as sold out. The picture is then drawn at half opacity, the
        // sold-out label is shown, and add is disabled.
        boolean isSellOut = item.getGoodsNumber() <= 0;
        helper.setImageUrl(R.id.iv_shop_content_picture, item.getGoodsPictureUrl(), R.drawable.list_common_image_place);
        helper.setAlpha(R.id.iv_shop_content_picture, isSellOut ? 0.5f : 1f);
        helper.setText(R.id.tv_shop_content_title, item.getGoodsName());
        helper.setVisible(R.id.tv_shop_content_details, !TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tv_shop_content_details, item.getContent());
        // A null or empty sale count shows as 月售0. The comment count is formatted as given, with
        // no default.
        helper.setText(R.id.tv_shop_content_sale_count, String.format("月售%1$s", TextUtils.isEmpty(item.getSaleCount()) ? "0" : item.getSaleCount()));
        helper.setText(R.id.tv_shop_content_comment_count, String.format("评价%1$s", item.getCommentCount()));
        helper.setText(R.id.tv_shop_content_price, String.format("¥%1$s", item.getGoodsPrice()));
        // Minus and the count are shown only when count > 0. They are set on every bind, so a
        // recycled row matches its own item.
        helper.setVisible(R.id.tv_shop_content_buy_count, buyCount > 0 ? true : false);
        helper.setVisible(R.id.iv_shop_content_goods_minus, buyCount > 0 ? true : false);
        helper.setText(R.id.tv_shop_content_buy_count, String.valueOf(buyCount));
        helper.setVisible(R.id.tv_goods_sold_out, isSellOut);
        final ImageView add = helper.getView(R.id.iv_shop_content_goods_add);
        final ImageView minus = helper.getView(R.id.iv_shop_content_goods_minus);
        final TextView count = helper.getView(R.id.tv_shop_content_buy_count);
        add.setEnabled(isSellOut ? false : true);
        // Both lambdas capture this bind's buyCount and item, and the handlers build the new count
        // from that captured value, not from the item.
        add.setOnClickListener((view) -> {
            increaseCount(buyCount, minus, count, item, add, view);
        });
        minus.setOnClickListener((view) -> {
            decreaseCount(buyCount, minus, count, item, view);
        });
    }
}
