/*
 * Shows coupons with the same two-layout split and price formatting as CouponAdapter, but with no
 * presenter and no click handling. Items whose type is "1" use the second layout with expiry,
 * price and threshold only. Other items also show the shop image and name.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.CouponEntity;

import java.util.List;

public class CouponSimpleAdapter extends CommonAdapter<CouponEntity> {

	/**
	 * layoutIds must hold at least two entries. The first is the default layout and the second is
	 * the one for type "1".
	 */
	public CouponSimpleAdapter(Context context, List<CouponEntity> list, int... layoutIds) {
		super(context, list, layoutIds[0]);
		addItemViewDelegate(new ItemViewDelegate<CouponEntity>() {
			@Override
			public int getItemViewLayoutId() {
				return layoutIds[1];
			}

			@Override
			public void convert(ViewHolderFactory holder, CouponEntity item, int position) {
				bindCoupon(holder, item);
			}

			@Override
			public boolean isForViewType(CouponEntity item, int position) {
				// A null or non-"1" type chooses the default layout through convert.
				return "1".equals(item.getType());
			}
		});
	}

	private void bindCoupon(ViewHolderFactory holder, CouponEntity item) {
		holder.setText(R.id.tv_coupon_expiry_date, "有效期至: " + item.getExpiryDate());
		// 设置部分金额显示
		SpannableString spannableString = new SpannableString("¥" + item.getPrice());
		// Shrinks only the leading "¥" to half size, so "¥35" keeps "35" at full size.
		spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.setText(R.id.tv_coupon_price, spannableString);
		// For a threshold of 50, this gives "满50可用".
		holder.setText(R.id.tv_coupon_satisfy_price, String.format("满%1$s可用", item.getSatisfyPrice()));
	}

	@Override
	protected void convert(ViewHolderFactory holder, CouponEntity item, int position) {
		// Only the default layout shows the shop image and name. The placeholder shows if no image
		// loads.
		holder.setImageUrl(R.id.iv_coupon_shop_avatar, item.getPeriPicture(), R.drawable.list_common_image_place);
		holder.setText(R.id.tv_coupon_shop_title, item.getShopName());
		holder.setText(R.id.tv_coupon_expiry_date, "有效期至: " + item.getExpiryDate());
		// 设置部分金额显示
		SpannableString spannableString = new SpannableString("¥" + item.getPrice());
		spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.setText(R.id.tv_coupon_price, spannableString);
		holder.setText(R.id.tv_coupon_satisfy_price, String.format("满%1$s可用", item.getSatisfyPrice()));
	}

}
