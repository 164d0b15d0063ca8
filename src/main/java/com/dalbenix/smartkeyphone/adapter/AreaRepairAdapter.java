/*
 * Binds each repair shop in the list to a row showing its picture, name, contact phone, remarks,
 * address and distance from the user. The user's position is read once from ModulePreference in
 * the constructor and kept in location, so every row's distance is measured from that same point
 * until a new adapter is made. Each row's phone icon gets a listener built from this adapter and
 * that row's item. onCallClick and onShopClick are package-private so listener classes in this
 * package can call them.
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
import com.dalbenix.smartkeyphone.ui.mall.AreaRepairPresenter;
import com.dalbenix.smartkeyphone.util.ModulePreference;

import java.util.List;

/**
 * 区域维修
 */
public class AreaRepairAdapter extends CommonAdapter<AreaRepairListBean> {

    /**
     * Presenter told about the shop whose number is dialled, in onShopClick.
     */
    private AreaRepairPresenter listener;
    private LatLng location;
    private double latitude;
    private double longitude;

    public AreaRepairAdapter(Context context, List<AreaRepairListBean> list, int layoutId, AreaRepairPresenter listener) {
        super(context, list, layoutId);

        // Stored coordinates default to "0.00", so without a saved position distances are measured
        // from latitude 0, longitude 0.
        String lat = ModulePreference.getInstance().getString("location_latitude", "0.00");
        String lng = ModulePreference.getInstance().getString("location_longitude", "0.00");
        latitude = Double.valueOf(lat);
        longitude = Double.valueOf(lng);

        location = new LatLng(latitude, longitude);

        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolderFactory holder, final AreaRepairListBean item, int position) {
        holder.setImageUrl(R.id.iv_area_service_image, item.getPeriPicture(), R.drawable.list_common_image_place);
        holder.setText(R.id.tv_area_service_title, item.getShopName());
        holder.setText(R.id.tv_area_service_phone, item.getContactPhone());
        holder.setText(R.id.tv_area_service_content, item.getRemarks());
        holder.setText(R.id.tv_area_service_address, item.getPeriAddress());
        try {
            final String latitude = item.getLatitude();
            final String longitude = item.getLongitude();
            // A null or unparsable coordinate throws here and lands in the catch below, which
            // blanks the distance text.
            double latitude1 = Double.valueOf(latitude);
            double longitude1 = Double.valueOf(longitude);

            LatLng end = new LatLng(latitude1, longitude1);

            double distance = DistanceUtil.getDistance(location, end);
            // The cast truncates toward zero, so 500.9 m becomes 500 and still shows in metres.
            int metre = (int) distance;
            String range;
            // Up to 500 m shows whole metres, e.g. 320 gives "320m"; above that, 1234 becomes
            // 1.234f and prints "1.23km".
            if (metre <= 500) {
                range = String.format("%1$sm", metre);
            } else {
                float kilometre = metre / 1000f;
                String kilometreStr = String.format("%.2f", kilometre);
                range = String.format("%1$skm", kilometreStr);
            }
            holder.setText(R.id.tv_area_service_range, range);
        } catch (Exception e) {
            holder.setText(R.id.tv_area_service_range, "");
        }
        // The listener carries both this adapter and the item, so each row's button acts on its
        // own shop.
        holder.setOnClickListener(R.id.iv_area_service_phone, AreaRepairClickListener.create(this,item));
    }

    /**
     * Shows a confirm dialog naming the shop's contact phone; when StringUtil finds the number
     * empty nothing is shown. The positive button gets a listener built from this adapter, the
     * item and the phone, and cancel only closes the dialog.
     */
    void onCallClick(AreaRepairListBean item, View view) {
        final String phone = item.getContactPhone();
        if (StringUtil.isNotEmpty(phone)) {
            new AlertDialogBuilder(mContext).builder()
                    .setTitle("温馨提示")
                    .setMessage("您是否拨打电话: " + phone + " ?")
                    .setPositiveButton("拨打电话", RepairItemClickListener.create(this,item,phone)).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Reports the shop's id to the presenter first, then dials the number passed in as type
     * through ActivityHelper.
     */
    void onShopClick(AreaRepairListBean item, String type, View view) {
        listener.callShop(item.getShopId());
        ActivityHelper.callPhone(mContext, type);
    }

}
