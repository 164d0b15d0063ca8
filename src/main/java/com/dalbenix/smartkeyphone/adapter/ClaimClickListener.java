package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.CouponEntity;

/**
 * 立即领取的点击事件
 */
final class ClaimClickListener implements View.OnClickListener {
    /**
     * 代理对象
     */
    private final CouponAdapter adapter;
    /**
     * 卡券实体
     */
    private final CouponEntity entity;

    /**
     * 构造函数
     *
     * @param adapter 代理
     * @param entity  数据
     */
    private ClaimClickListener(CouponAdapter adapter, CouponEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    /**
     * 创建
     *
     * @param adapter 代理
     * @param entity  数据
     * @return 接口对象
     */
    public static View.OnClickListener create(CouponAdapter adapter, CouponEntity entity) {
        // A new listener is created on every bind, so the entity used on click is the one bound to
        // that row.
        return new ClaimClickListener(adapter, entity);
    }

    @Override
    public void onClick(View v) {
    	// Forwards to onClaim, which hands the entity to the presenter's onCouponSelected.
    	adapter.onClaim(entity, v);
    }
}
