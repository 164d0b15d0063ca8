/*
 * Binds compact goods rows that show only name, price and cart count, with plus and minus buttons.
 * Clicks reach increaseCount and decreaseCount through listeners built by
 * GoodsImageClickListener.create and GoodsClickListener.create, which receive this adapter and the
 * values from the bind. Each change stores the new count on the item, tells the presenter through
 * setGoodsState and then addGoods or updateGoods, and calls refresh. Adding also passes a dot
 * image and the add button's window position to onViewClick. Unlike ShopGoodsListAdapter, this one
 * only plays the enter and exit animations and never changes the views' visibility or checks
 * stock.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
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
 * 商店商品简要信息 Adapter
 */
public class ShopGoodsSimpleAdapter extends CommonAdapter<ShopHomeBean.GoodBean.GoodsListBean>{

    /**
     * Presenter that receives count changes and the dot image for each add.
     */
    private ShopHomePresenter listener;

    public ShopGoodsSimpleAdapter(Context context, List<ShopHomeBean.GoodBean.GoodsListBean> data, int layoutResId, ShopHomePresenter listener) {
        super(context, data, layoutResId);
        this.listener = listener;
    }

    /**
     * The view spins twice about its centre, slides in from two of its own widths to the right,
     * and fades from alpha 0 to 1 over 500 ms, with one interpolator shared by all three.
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
     * The view spins twice about its centre, slides out to four of its own widths to the right,
     * and fades from alpha 1 to 0 over 500 ms.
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
     * Each call hands the presenter a new dot image and the window x and y of the add button.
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
     * buyCount is the count from the bind. Unlike the full list adapter, this plays the exit
     * animation, only on the step from one to zero, without changing the visibility of the views.
     */
    void decreaseCount(int buyCount, ImageView minus, TextView count, ShopHomeBean.GoodBean.GoodsListBean goods, View view) {
        // Example: bound at 1, a tap plays the exit animations on minus and count, then stores 0.
        if (buyCount == 1) {
            minus.setAnimation(exitAnimation());
            count.setAnimation(exitAnimation());
        }
        // The count is stored before setGoodsState, refresh and updateGoods, so each sees the new
        // value.
        goods.setBuyCount(buyCount -1);
        listener.setGoodsState(goods, false);
        refresh();
        listener.updateGoods(goods);
    }

    /**
     * The enter animation plays when the previous count is 0, and the visibility of the views
     * is left as it is.
     */
    void increaseCount(int buyCount, ImageView minus, TextView count, ShopHomeBean.GoodBean.GoodsListBean goods,
                       final ImageView add, View view) {
        // Example: bound at 0, a tap plays the enter animations and stores 1; from 4 it just
        // stores 5.
        if (buyCount <= 0) {
            minus.setAnimation(enterAnimation());
            count.setAnimation(enterAnimation());
        }
        // The dot flies from the add button only after the redraw, and addGoods gets the item
        // already at its new count.
        goods.setBuyCount(buyCount + 1);
        listener.setGoodsState(goods, true);
        refresh();
        flyToCart(add);
        listener.addGoods(goods);
    }

    @Override
    protected void convert(ViewHolderFactory helper, ShopHomeBean.GoodBean.GoodsListBean item, int position) {
        // Unlike the full list, this row has no picture, description or sold-out handling, and
        // minus stays clickable at count 0.
        int buyCount = item.getBuyCount();
        helper.setText(R.id.tv_shop_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_shop_goods_price, String.format("¥%1$s", item.getGoodsPrice()));
        helper.setText(R.id.tv_shop_content_buy_count, String.valueOf(buyCount));
        final ImageView add = helper.getView(R.id.iv_shop_content_goods_add);
        final ImageView minus = helper.getView(R.id.iv_shop_content_goods_minus);
        final TextView count = helper.getView(R.id.tv_shop_content_buy_count);
        // The listeners receive buyCount as read in this bind, so each click works from the count
        // the row showed.
        add.setOnClickListener(GoodsImageClickListener.create(this, buyCount, minus, count, item, add));
        minus.setOnClickListener(GoodsClickListener.create(this, buyCount, minus, count, item));
    }
}
