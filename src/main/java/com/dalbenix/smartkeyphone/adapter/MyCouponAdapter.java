/*
 * Lists coupons with two row layouts. The first layout id is the default and shows the issuing
 * shop's picture and title above the coupon details. Items whose type is "1" are claimed by an
 * extra delegate that uses the second layout and binds only the details. Both paths write the same
 * expiry, price and minimum-spend texts, so a change to those must be made in both bindCoupon and
 * convert.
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

public class MyCouponAdapter extends CommonAdapter<CouponEntity> {

    /**
     * At least two layout ids are required: index 0 is read at once, and index 1 only when the
     * delegate's layout is requested.
     */
    public MyCouponAdapter(Context context, List<CouponEntity> mDatas, final int... layoutIds) {
        super(context, mDatas, layoutIds[0]);

        addItemViewDelegate(new ItemViewDelegate<CouponEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutIds[1];
            }

            @Override
            public void convert(ViewHolderFactory holder, final CouponEntity entity, int position) {
                bindCoupon(holder, entity);
            }

            @Override
            public boolean isForViewType(CouponEntity item, int position) {
                return "1".equals(item.getType());
            }
        });
    }

    private void bindCoupon(ViewHolderFactory holder, final CouponEntity entity) {
        holder.setText(R.id.tv_coupon_expiry_date, "有效期至: " + entity.getExpiryDate());

        // Only the first character, the currency sign, is set at half size, so a price of 20 shows
        // as "¥20" with a small ¥.
        SpannableString spannableString = new SpannableString("¥" + entity.getPrice());
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_coupon_price, spannableString);

        // A satisfy price of 100 gives "满100可用".
        String satisfyPrice = String.format("满%1$s可用", entity.getSatisfyPrice());
        holder.setText(R.id.tv_coupon_satisfy_price, satisfyPrice);
    }

    @Override
    protected void convert(ViewHolderFactory holder, final CouponEntity entity, int position) {
        holder.setImageUrl(R.id.iv_coupon_shop_avatar, entity.getPeriPicture(), R.drawable
                .list_common_image_place);
        holder.setText(R.id.tv_coupon_shop_title, entity.getShopName());

        holder.setText(R.id.tv_coupon_expiry_date, "有效期至: " + entity.getExpiryDate());

        // Same span rule as in bindCoupon: only index 0 to 1, the currency sign, is shrunk.
        SpannableString spannableString = new SpannableString("¥" + entity.getPrice());
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_coupon_price, spannableString);

        String satisfyPrice = String.format("满%1$s可用", entity.getSatisfyPrice());
        holder.setText(R.id.tv_coupon_satisfy_price, satisfyPrice);
    }

}
