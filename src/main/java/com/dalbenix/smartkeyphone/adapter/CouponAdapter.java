/*
 * Shows coupons with two view types. Items whose type is "1" use the second layout and bindCoupon,
 * and all others use the first layout and convert. Each click listener is built per item and calls
 * back into one of the package-private on* methods. Those forward to the presenter: claim and
 * receive call selectCoupon, while use and detail call dispatchShopList.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.CouponEntity;
import com.dalbenix.smartkeyphone.ui.coupon.CouponPresenter;

import java.util.List;

public class CouponAdapter extends CommonAdapter<CouponEntity> {
	private CouponPresenter listener;

	/**
	 * layoutIds needs at least two entries. An empty array fails at index 0 right away, and a
	 * single entry fails when the delegate asks for its layout.
	 */
	public CouponAdapter(Context context, List<CouponEntity> list, CouponPresenter listener, int... layoutIds) {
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
				// A null type returns false, so that item falls back to the default layout.
				return "1".equals(item.getType());
			}
		});
		// Clicks reach the presenter only through this field, so it must not be null once rows can
		// be tapped.
		this.listener = listener;
	}

	private void bindCoupon(ViewHolderFactory holder, CouponEntity item) {
		holder.setText(R.id.tv_coupon_expiry_date, "有效期至: " + item.getExpiryDate());
		// 设置部分金额显示
		SpannableString spannableString = new SpannableString("¥" + item.getPrice());
		// The span covers only index 0, the yen sign. For a price of "20", "¥20" shows the sign at
		// half size and "20" at full size.
		spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.setText(R.id.tv_coupon_price, spannableString);
		// For a satisfy price of 100, this shows "满100可用".
		holder.setText(R.id.tv_coupon_satisfy_price, String.format("满%1$s可用", item.getSatisfyPrice()));
		// Exactly one of the two labels shows, chosen by isHasReceived.
		holder.setVisible(R.id.tv_coupon_received, !item.isHasReceived());
		holder.setVisible(R.id.tv_coupon_has_received, item.isHasReceived());
		// In the type "1" layout, taps go to onReceive and onDetailClick.
		holder.setOnClickListener(R.id.tv_coupon_received, ReceiveClickListener.create(this, item));
		holder.setOnClickListener(R.id.tv_coupon_has_received, DetailClickListener.create(this, item));
	}

	void onReceive(CouponEntity item, View view) {
		listener.selectCoupon(item);
	}

	void onUse(CouponEntity item, View view) {
		listener.dispatchShopList(item);
	}
	
	void onClaim(CouponEntity item, View view) {
		listener.selectCoupon(item);
	}

	@Override
	protected void convert(ViewHolderFactory holder, CouponEntity item, int position) {
		holder.setImageUrl(R.id.iv_coupon_shop_avatar, item.getPeriPicture(), R.drawable.list_common_image_place);
		holder.setText(R.id.tv_coupon_shop_title, item.getShopName());
		holder.setText(R.id.tv_coupon_expiry_date, "有效期至: " + item.getExpiryDate());
		// 设置部分金额显示
		SpannableString spannableString = new SpannableString("¥" + item.getPrice());
		spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.setText(R.id.tv_coupon_price, spannableString);
		holder.setText(R.id.tv_coupon_satisfy_price, String.format("满%1$s可用", item.getSatisfyPrice()));
		holder.setVisible(R.id.tv_coupon_received, !item.isHasReceived());
		holder.setVisible(R.id.tv_coupon_has_received, item.isHasReceived());
		// In the default layout, taps go to onClaim and onUse. Each pair reaches the same two
		// presenter calls as the other layout.
		holder.setOnClickListener(R.id.tv_coupon_received, ClaimClickListener.create(this, item));
		holder.setOnClickListener(R.id.tv_coupon_has_received, UseClickListener.create(this, item));
	}

	void onDetailClick(CouponEntity item, View view) {
		listener.dispatchShopList(item);
	}
}
