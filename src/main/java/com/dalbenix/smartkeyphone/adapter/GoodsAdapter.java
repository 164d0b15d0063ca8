/*
 * Binds goods entries to a list that uses two row layouts: ordinary goods rows are drawn by
 * convert, and rows whose bean reports isClassifyTitle() go to a delegate that shows only the
 * goods name. On each bind, a goods row gets new add and minus listeners that capture the buy
 * count read at that moment. A tap passes that count back to onPlusClick or onMinusClick. These
 * write the count plus or minus one to the bean, report the change to the ShopHomePresenter,
 * refresh the list and then call addGoods or updateGoods. The next bind reads the visible count
 * and icons back from the bean.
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
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomePresenter;

import java.util.List;

/**
 * 功能：商品列表适配器
 */
public class GoodsAdapter extends CommonAdapter<ShopHomeBean.GoodBean.GoodsListBean> {
    /**
     * The presenter gets state changes, add and update calls, and the flying icon. It must be
     * non-null by the time any row is clicked, because the click paths call it without a check.
     */
    private ShopHomePresenter callback;

    /**
     * layoutIds needs at least two entries. Index 0 is the goods row layout handed to the base
     * adapter, and index 1 is the classify-title layout. An empty array throws here; a one-entry
     * array throws only when the delegate's layout id is asked for.
     */
    public GoodsAdapter(ShopHomePresenter callback, final Context mContext, List<ShopHomeBean.GoodBean.GoodsListBean> mDataList, final int... layoutIds) {
        super(mContext, mDataList, layoutIds[0]);
        this.callback = callback;
        addItemViewDelegate(new ItemViewDelegate<ShopHomeBean.GoodBean.GoodsListBean>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutIds[1];
            }

            @Override
            public void convert(ViewHolderFactory holder, ShopHomeBean.GoodBean.GoodsListBean o, int position) {
                bindGoodsName(holder, o);
            }

            @Override
            public boolean isForViewType(ShopHomeBean.GoodBean.GoodsListBean o, int position) {
                // Title rows take this delegate. Items for which this returns false are left to
                // the adapter's own convert below.
                return o.isClassifyTitle();
            }
        });
    }

    /**
     * The show animation spins two full turns about the view's centre (0 to 720 degrees), slides
     * in from two of its own widths to the right (fromX 2.0 to 0) and fades from 0 to 1 alpha, all
     * over 500 ms. AnimationSet(true) makes the three parts share one interpolator.
     */
    private Animation createShowAnimation() {
        //执行的动画设置
        AnimationSet set = new AnimationSet(true);
        //各种动画类型
        Animation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        set.addAnimation(rotate);
        Animation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(alpha);
        //动画执行时间
        set.setDuration(500);
        return set;
    }

    /**
     * This mirrors the show animation with the same 720-degree spin and 500 ms, but slides from
     * its place out to four own widths right and fades from 1 to 0 alpha.
     */
    private Animation createHideAnimation() {
        //执行的动画设置
        AnimationSet set = new AnimationSet(true);
        //各种动画类型
        Animation rotate = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        set.addAnimation(rotate);
        Animation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 4f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(alpha);
        //动画执行时间
        set.setDuration(500);
        return set;
    }

    /**
     * Builds a fresh ImageView with the add-item drawable and hands it to the presenter together
     * with the add button's window position, x at index 0 and y at index 1, so the presenter has a
     * starting point for the icon.
     */
    private void flyToCart(final View addIcon) {
        ImageView cartIcon = new ImageView(context);
        cartIcon.setBackgroundResource(R.drawable.ic_shop_goods_add_item);
        int[] c = new int[2];
        addIcon.getLocationInWindow(c);
        int[] parentLocation = new int[2];
        addIcon.getLocationInWindow(parentLocation);
        callback.onViewClick(cartIcon, parentLocation);
    }

    /**
     * Only the title delegate uses this, so title rows show just the name.
     */
    private void bindGoodsName(ViewHolderFactory holder, ShopHomeBean.GoodBean.GoodsListBean item) {
        holder.setText(R.id.tv_shop_content_title, item.getGoodsName());
    }

    /**
     * @param buyCount      以添加的商品购买数量
     * @param minusIcon     减号图标
     * @param countText     购买数量文本框
     * @param goodsListBean 商品
     * @param v             点击事件来源View
     */
    void onMinusClick(int buyCount, ImageView minusIcon, TextView countText, ShopHomeBean.GoodBean.GoodsListBean goodsListBean, View v) {
        // Only a count of one plays the hide animation here; convert sets visibility again from the
        // stored count on the next bind.
        if (buyCount == 1) {
            minusIcon.setAnimation(createHideAnimation());
            countText.setAnimation(createHideAnimation());
            minusIcon.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        }
        // Example: a count of 1 captured at bind writes 0, then setGoodsState gets false. The
        // refresh runs before updateGoods, so the list redraws from the new count first.
        goodsListBean.setBuyCount(buyCount - 1);
        callback.setGoodsState(goodsListBean, false);
        refresh();
        callback.updateGoods(goodsListBean);
    }

    /**
     * @param buyCount      以添加的商品购买数量
     * @param minusIcon     减号图标
     * @param countText     购买数量文本框
     * @param goodsListBean 商品
     * @param addIcon       添加号图标
     * @param v             点击事件来源View
     */
    void onPlusClick(int buyCount, ImageView minusIcon, TextView countText, ShopHomeBean.GoodBean.GoodsListBean goodsListBean, ImageView addIcon, View v) {
        // A count of zero plays the show animation before the increment.
        if (buyCount <= 0) {
            // The test is <= 0 rather than == 0, so a stored negative count also shows the minus
            // icon and count before the increment.
            minusIcon.setAnimation(createShowAnimation());
            countText.setAnimation(createShowAnimation());
            minusIcon.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
        }
        // Example: a bound count of 0 writes 1 and plays the show animation, while a count of 3
        // writes 4 with no animation. The value comes from the listener, not the bean, so a second
        // tap builds on the first only after a rebind has installed a listener with the new count.
        goodsListBean.setBuyCount(buyCount + 1);
        callback.setGoodsState(goodsListBean, true);
        refresh();
        // The flying icon is started after the refresh and before the presenter's addGoods call.
        flyToCart(addIcon);
        callback.addGoods(goodsListBean);
    }

    /**
     * Binds a goods row. A goods number of 0 or below marks it sold out, which halves the
     * picture's alpha, shows the sold-out label and disables the add button. The minus icon and
     * count are shown only when the bean's buy count is above zero.
     */
    @Override
    protected void convert(ViewHolderFactory mHolder, ShopHomeBean.GoodBean.GoodsListBean item, int position) {
        /** 购买数量 **/
        final int buyCount = item.getBuyCount();
        /** 商品是否售完 **/
        final boolean soldOut = item.getGoodsNumber() <= 0;
        /** 商品图片 **/
        mHolder.setImageUrl(R.id.iv_shop_content_picture, item.getGoodsPictureUrl(), R.drawable.list_common_image_place);
        // Alpha is set on every bind, so a recycled row that was sold out returns to full opacity.
        mHolder.setAlpha(R.id.iv_shop_content_picture, soldOut ? 0.5f : 1f);
        /** 商品名字 **/
        mHolder.setText(R.id.tv_shop_content_title, item.getGoodsName());
        /** 商品描述 **/
        mHolder.setVisible(R.id.tv_shop_content_details, !TextUtils.isEmpty(item.getContent()));
        // The description text is set even when an empty content has hidden the view.
        mHolder.setText(R.id.tv_shop_content_details, item.getContent());
        /** 商品月售 **/
        mHolder.setText(R.id.tv_shop_content_sale_count, String.format("月售%1$s", TextUtils.isEmpty(item.getSaleCount()) ? "0" : item.getSaleCount()));
        /** 商品评论数 **/
        mHolder.setText(R.id.tv_shop_content_comment_count, String.format("评价%1$s", item.getCommentCount()));
        /** 商品价格 **/
        mHolder.setText(R.id.tv_shop_content_price, String.format("¥%1$s", item.getGoodsPrice()));
        /** 商品购买数量 减号 数量 **/
        mHolder.setVisible(R.id.tv_shop_content_buy_count, buyCount > 0);
        // Visibility is recomputed from the bean each bind, which undoes any GONE or VISIBLE left
        // by the click animations.
        mHolder.setVisible(R.id.iv_shop_content_goods_minus, buyCount > 0);
        mHolder.setText(R.id.tv_shop_content_buy_count, String.valueOf(buyCount));
        /** 售完 **/
        mHolder.setVisible(R.id.tv_goods_sold_out, soldOut);
        // Listeners are replaced on every bind so each one carries this bind's count, views and
        // bean. A recycled view does not keep the previous row's handler.
        final ImageView addIcon = (ImageView) mHolder.getView(R.id.iv_shop_content_goods_add);
        final ImageView minusIcon = (ImageView) mHolder.getView(R.id.iv_shop_content_goods_minus);
        final TextView countText = (TextView) mHolder.getView(R.id.tv_shop_content_buy_count);
        //商品售完无法点击
        addIcon.setEnabled(!soldOut);
        //添加至购物车
        addIcon.setOnClickListener(GoodsAddClickListener.create(this, buyCount, minusIcon, countText, item, addIcon));

        //从购物车移除
        minusIcon.setOnClickListener(GoodsMinusClickListener.create(this, buyCount, minusIcon, countText, item));
    }
}
