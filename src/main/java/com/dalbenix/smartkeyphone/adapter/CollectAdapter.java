/*
 * Binds saved-shop rows with picture, name, address, an optional discount remark, start and
 * delivery costs, and the straight-line distance to the shop. The start point is read from
 * ModulePreference once, when the adapter is built, so every bind measures from that snapshot.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.baideshi.community.R;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.dalbenix.smartkeyphone.bean.MyCollectList;
import com.dalbenix.smartkeyphone.util.ModulePreference;

import java.util.List;

public class CollectAdapter extends CommonAdapter<MyCollectList> {

    private LatLng location;
    private double latitude;
    private double longitude;

    public CollectAdapter(Context context, List<MyCollectList> mDatas, int layoutId) {
        super(context, mDatas, layoutId);

        // When nothing has been saved, both coordinates fall back to "0.00", which gives the point
        // (0, 0).
        String lat = ModulePreference.getInstance().getString("location_latitude", "0.00");
        String lng = ModulePreference.getInstance().getString("location_longitude", "0.00");
        latitude = Double.valueOf(lat);
        longitude = Double.valueOf(lng);
        location = new LatLng(latitude, longitude);
    }

    @Override
    protected void convert(ViewHolderFactory holder, MyCollectList entity, int position) {
        holder.getConvertView().setLongClickable(true);

        holder.setImageUrl(R.id.iv_collect_avatar, entity.getPeriPicture(), R.drawable.list_common_image_place);
        holder.setText(R.id.tv_collect_name, entity.getShopName());
        holder.setText(R.id.tv_collect_address, entity.getPeriAddress());
        // The discount view is hidden when the remark is null or empty; its text is set either
        // way.
        holder.setVisible(R.id.tv_collect_discount, !TextUtils.isEmpty(entity.getRemarks()));
        holder.setText(R.id.tv_collect_discount, entity.getRemarks());
        holder.setText(R.id.tv_start_delivery_cost, String.format("起送¥%1$s", entity.getSendcost()));
        holder.setText(R.id.tv_collect_delivery_cost, String.format("配送¥%1$s", entity.getGetDistr()));

        try {
            String sLat = entity.getLatitude();
            String sLng = entity.getLongitude();
            // These locals shadow the fields, so the stored start coordinates stay untouched.
            double latitude = Double.valueOf(sLat);
            double longitude = Double.valueOf(sLng);
            LatLng latLng = new LatLng(latitude, longitude);
            // The distance in metres is truncated to an int. Up to 500 it is shown in metres, so
            // 500 gives "500m". Above that it is shown in kilometres with two decimals, so 1234
            // becomes 1.234 and is shown as "1.23km".
            int distance = (int) DistanceUtil.getDistance(location, latLng);
            String sDistance = distance <= 500 ? String.format("%1$sm", distance) :
                    String.format("%1$skm", String.format("%.2f", (distance / 1000f)));
            holder.setText(R.id.tv_collect_range, sDistance);
        } catch (Exception e) {
            holder.setText(R.id.tv_collect_range, "");
        }
    }
}
