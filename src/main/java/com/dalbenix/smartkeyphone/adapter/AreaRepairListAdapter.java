/*
 * Binds nearby repair shops into a recycler list and handles calling them. The user's stored
 * latitude and longitude are read from ModulePreference once, in the constructor. convert then
 * measures each shop's distance from that point and wires the phone icon to a
 * RepairCallClickListener. A tap leads to showCallDialog, and the dialog's confirm button leads to
 * dial, which tells the presenter before placing the call.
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
import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;
import com.dalbenix.smartkeyphone.ui.index.AreaRepairPresenter;
import com.dalbenix.smartkeyphone.util.ModulePreference;

import java.util.List;

public class AreaRepairListAdapter extends CommonAdapter<AreaRepairListBean> {

    private double latitude;
    private double longitude;
    /**
     * Built once from the saved coordinates. A location saved after this adapter exists is not
     * seen until a new adapter is made.
     */
    private LatLng location;
    private AreaRepairPresenter listener;

    public AreaRepairListAdapter(final Context context, List<AreaRepairListBean> list, int itemLayoutId, AreaRepairPresenter listener) {
        super(context, list, itemLayoutId);
        // A missing key falls back to "0.00", which parses to 0.0. Parsing here is outside any
        // try, so the stored strings must be numeric.
        String str_latitude = ModulePreference.getInstance().getString("location_latitude", "0.00");
        String str_longitude = ModulePreference.getInstance().getString("location_longitude", "0.00");
        latitude = Double.valueOf(str_latitude);
        longitude = Double.valueOf(str_longitude);
        location = new LatLng(latitude, longitude);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, AreaRepairListBean item, int position) {
        holder.setImageUrl(R.id.iv_area_service_image, item.getPeriPicture(), R.drawable.list_common_image_place);
        holder.setText(R.id.tv_area_service_title, item.getShopName());
        holder.setText(R.id.tv_area_service_phone, item.getContactPhone());
        holder.setText(R.id.tv_area_service_content, item.getRemarks());
        holder.setText(R.id.tv_area_service_address, item.getPeriAddress());

        // Any failure in parsing the shop's coordinates blanks the distance text and keeps the
        // row. Double.valueOf throws NullPointerException on null and NumberFormatException on
        // text that is not a number.
        try {
            String str_latitude = item.getLatitude();
            String str_longitude = item.getLongitude();
            double latitude = Double.valueOf(str_latitude);
            double longitude = Double.valueOf(str_longitude);
            LatLng location_shop = new LatLng(latitude, longitude);
            // The cast truncates, so 1234.9 becomes 1234.
            int distance = (int) DistanceUtil.getDistance(location, location_shop);
            String distanceStr;
            // The result is treated as metres. 500 shows as "500m"; 1234 goes to the else branch
            // and shows as "1.23km".
            if (distance <= 500) {
                distanceStr = String.format("%1$sm", distance);
            } else {
                distanceStr = String.format("%1$skm", String.format("%.2f", (float) distance / 1000));
            }
            holder.setText(R.id.tv_area_service_range, distanceStr);
        } catch (Exception e) {
            holder.setText(R.id.tv_area_service_range, "");
        }

        // A new listener is bound to this row's item on each bind, so a recycled view never keeps
        // an earlier row's shop.
        holder.setOnClickListener(R.id.iv_area_service_phone, RepairCallClickListener.create(this, item));
    }

    /**
     * Returns without a dialog when the contact phone is empty. The negative button has no
     * listener, so cancel only closes the dialog.
     */
    void showCallDialog(AreaRepairListBean bean, View v) {
        final String phone = bean.getContactPhone();
        if (!StringUtil.isNotEmpty(phone)) return;

        new AlertDialogBuilder(context)
                .builder()
                .setTitle("温馨提示")
                .setMessage("您是否拨打电话: " + phone + " ?")
                .setPositiveButton("拨打电话", RepairCallConfirmListener.create(this, bean, phone))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * The shop id is passed to the presenter before the dialer starts, so the report is made even
     * if placing the call fails.
     */
    void dial(final AreaRepairListBean bean, final String phone, View v) {
        listener.dialShopPhone(bean.getShopId());
        ActivityHelper.callPhone(context, phone);
    }

}
