/*
 * Declares the single callback contract shared by the coupon screens: results for the user's
 * coupon list, for the claimable list and for claiming, plus two user actions, claiming a coupon
 * and opening a shop. Each fragment in this package implements every method and fills in only
 * those its own requests use.
 */
package com.dalbenix.smartkeyphone.ui.coupon;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.CouponEntity;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;

import java.util.List;

/**
 * Description : 优惠券契约类
 */

public interface CouponContract {
    /**
     * Extends FailureCallback, so one view object also receives the presenter's failure callbacks.
     */
    interface CouponView extends FailureCallback {

        /**
         * 加载优惠券列表
         */
        void onListLoaded(List<CouponEntity> data);

        /**
         * 加载优惠券列表失败
         */
        void onListFailed(String errorMsg);

        /**
         * 领取优惠券
         */
        void receiveCoupon(CouponEntity data);

        /**
         * 领取优惠券成功
         */
        void onReceiveSuccess();

        /**
         * 领取优惠券失败
         */
        void onReceiveFailed(String errorMsg);

        /**
         * 加载可领取优惠券列表
         */
        void onClaimableLoaded(List<CouponEntity> data);

        /**
         * 加载可领取优惠券列表失败
         */
        void onClaimableFailed(String errorMsg);

        /**
         * 打开店铺首页
         */
        void openShop(ShopListByTypeId shopItem);
    }
}
