/*
 * Declares what the shop home screen must offer its presenter: showing the home data, single
 * goods, comments and goods details, empty and no-more states, favorite changes, progress, errors,
 * a background drawable and an animation taking a view and an int array.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;
import com.dalbenix.smartkeyphone.bean.ShopHomeBean;

import java.util.List;

public interface ShopHomeContract {
    interface ShopHomeView extends FailureCallback {
        void showShopHome(ShopHomeBean data);

        void showGoods(ShopHomeBean.GoodBean.GoodsListBean orders);

        void showNoMoreData();

        void showEmptyView();

        void updateGoodsFavorite(ShopHomeBean.GoodBean.GoodsListBean shopGoods, boolean b);

        void showComments(List<ShopGoodsComment> records);

        void hideProgress();

        void showError(String msg);

        void setBackground(Drawable drawable);

        void playAnimation(View view, int[] ints);

        void showGoodsDetail(ShopHomeBean.GoodBean.GoodsListBean bean);
    }
}
