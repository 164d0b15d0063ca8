/*
 * Binds shops of one type into a recycler list, showing picture, name, address, delivery cost,
 * remarks and distance from the user. The user's position comes from ModulePreference once, in the
 * constructor. The phone icon leads through ShopCallClickListener to showCallDialog, and the
 * dialog's confirm button leads through ShopCallConfirmListener to dial, which reports to
 * ShopListPresenter and then calls.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.view.View;

import com.baideshi.community.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.ui.index.ShopListPresenter;
import com.dalbenix.smartkeyphone.util.ModulePreference;

import java.util.List;

public class ShopListAdapter extends CommonAdapter<ShopListByTypeId> {

    private double latitude;
    private double longitude;
    /**
     * Computed once from the saved coordinates. A location saved later is not used until a new
     * adapter is made.
     */
    private LatLng location;
    private ShopListPresenter listener;

    public ShopListAdapter(final Context context, List<ShopListByTypeId> list, int itemLayoutId, ShopListPresenter listener) {
        super(context, list, itemLayoutId);
        // Missing keys fall back to "0.00", which parses to 0.0. These parses are not inside a
        // try, so the stored strings must be numeric.
        String str_latitude = ModulePreference.getInstance().getString("location_latitude", "0.00");
        String str_longitude = ModulePreference.getInstance().getString("location_longitude", "0.00");
        latitude = Double.valueOf(str_latitude);
        longitude = Double.valueOf(str_longitude);
        location = new LatLng(latitude, longitude);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, final ShopListByTypeId item, int position) {
        holder.setImageUrl(R.id.iv_area_service_image, item.getPeriPicture(), R.drawable.list_common_image_place);
        holder.setText(R.id.tv_area_service_title, item.getShopName());
        holder.setText(R.id.tv_area_service_address, item.getPeriAddress());
        holder.setText(R.id.tv_area_service_price, item.getDistributioncost());
        // The remarks view is hidden when the text is empty, so rows without remarks take no space
        // for it.
        holder.setVisible(R.id.tv_area_service_content, StringUtil.isNotEmpty(item.getRemarks()));
        holder.setText(R.id.tv_area_service_content, item.getRemarks());

        // If the shop's coordinates are null or not numbers, the distance text is cleared and the
        // rest of the row stays bound.
        try {
            String str_latitude = item.getLatitude();
            String str_longitude = item.getLongitude();
            double latitude = Double.valueOf(str_latitude);
            double longitude = Double.valueOf(str_longitude);
            LatLng location_shop = new LatLng(latitude, longitude);
            // The cast truncates toward zero, so 1234.9 becomes 1234.
            int distance = (int) DistanceUtil.getDistance(location, location_shop);
            String distanceStr;
            // The value is treated as metres. 500 shows "500m", while 1234 shows "1.23km".
            if (distance <= 500) {
                distanceStr = String.format("%1$sm", distance);
            } else {
                distanceStr = String.format("%1$skm", String.format("%.2f", (float) distance / 1000));
            }
            holder.setText(R.id.tv_area_service_range, distanceStr);
        } catch (Exception e) {
            holder.setText(R.id.tv_area_service_range, "");
        }


        // A new listener per bind ties the phone icon to this row's shop, even in a recycled view.
        holder.setOnClickListener(R.id.iv_area_service_phone, ShopCallClickListener.create(this, item));
    }


    /**
     * Returns silently when the shop has no contact phone. The cancel button has no listener and
     * only closes the dialog.
     */
    void showCallDialog(ShopListByTypeId item, View v) {
        final String phone = item.getContactPhone();
        if (!StringUtil.isNotEmpty(phone)) return;

        new AlertDialogBuilder(context)
                .builder()
                .setTitle("温馨提示")
                .setMessage("您是否拨打电话: " + phone + " ?")
                .setPositiveButton("拨打电话", ShopCallConfirmListener.create(this, item, phone))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * The presenter receives the shop id before the dialer is started.
     */
    void dial(final ShopListByTypeId item, final String phone, View v) {
        listener.dialShopPhone(item.getShopId());
        ActivityHelper.callPhone(context, phone);
    }

}
