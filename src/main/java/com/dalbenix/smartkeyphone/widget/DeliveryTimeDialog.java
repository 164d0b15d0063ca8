/*
 * Shows a bottom sheet listing today's remaining delivery hours and reports the one the user taps.
 * build() inflates the layout and sizes the window. It must run before show() or
 * setCancelableOutside(), because both use the dialog it creates. Each show() rebuilds the hour
 * list from the clock and the startTime/endTime window. setupAdapter() then either wires up the
 * RecyclerView or swaps in a new adapter. selectedIndex is shared by setupAdapter() and
 * onItemClick() and tracks which row is marked selected.
 */
package com.dalbenix.smartkeyphone.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.dalbenix.smartkeyphone.adapter.DeliveryTimeAdapter;
import com.dalbenix.smartkeyphone.bean.ShopSwitchDeliveryTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 配送时间弹框
 */
public class DeliveryTimeDialog implements ListAdapter2.OnItemClickListener {
    private Context context;
    private float price;
    private String startTime, endTime;
    private Dialog dialog;
    private RecyclerView recyclerView;

    private DeliveryTimeAdapter adapter;

    private OnDeliveryTimeSelectedListener listener;
    /**
     * Index of the row shown as selected. It starts at 0 to match the first row, which
     * buildTimeList() marks selected.
     */
    private int selectedIndex;

    public DeliveryTimeDialog(Context context, float price, String startTime, String endTime, OnDeliveryTimeSelectedListener listener) {
        this.context = context;
        this.price = price;
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 今天配送
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private List<ShopSwitchDeliveryTime> buildTimeList() {
        // Only the hours of startTime and endTime are used; getHours() drops the minutes. If
        // either value fails to parse as HH:mm, the exception is caught and the list comes back
        // empty.
        List<ShopSwitchDeliveryTime> timeList = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date startTimeDate = simpleDateFormat.parse(startTime);
            Date endTimeDate = simpleDateFormat.parse(endTime);
            int startHour = startTimeDate.getHours();

            int endHour = endTimeDate.getHours();
            LogUtil2.d("起送开始时间: " + startHour + "点  结束配送时间: " + endHour + "点");
            //今天配送的截止时间比开始时间小，则只能开始时间起开始配送
            if (endHour < startHour) {
                endHour = startHour;
            }

            Date date = new Date();
            int currentTime = date.getHours();
            int maxTime = 0;
            int baseHour = currentTime;
            // Example with start 09:00 and end 21:00. At 14:xx, maxTime is 7 and baseHour is 14,
            // giving 立即送出, 15:00 to 20:00, then 21:00. At 07:xx, maxTime is 12 and baseHour is 9,
            // giving 立即送出, 10:00 to 20:00, then 21:00.
            if (currentTime >= startHour) {
                //已过开始配送时间，从当前小时算起
                maxTime = endHour - currentTime;
            } else {
                //未到开始配送时间，从开始配送时间算起
                maxTime = endHour - startHour;
                baseHour = startHour;
            }

            // When the current hour is at or past endHour, maxTime is zero or negative. The loop
            // then adds nothing and no row is marked selected.
            for (int i = 0; i < maxTime; i++) {
                ShopSwitchDeliveryTime deliveryTime = new ShopSwitchDeliveryTime();
                if (i == 0) {
                    deliveryTime.setTime("立即送出");
                    // price is a float formatted with %s, so 5f becomes 5.0元配送费.
                    deliveryTime.setPrice(String.format("%1$s元配送费", price));
                    deliveryTime.setSelected(true);
                } else {
                    // Labels count from the later of the current hour and startHour.
                    deliveryTime.setTime((baseHour + i) + ":00");
                    deliveryTime.setPrice(String.format("%1$s元配送费", price));
                }
                timeList.add(deliveryTime);
            }

            // baseHour + maxTime equals endHour in both branches above. So this last row is always
            // the closing hour, even when the loop added nothing.
            ShopSwitchDeliveryTime time = new ShopSwitchDeliveryTime();
            time.setTime((baseHour + maxTime) + ":00");
            time.setPrice(String.format("%1$s元配送费", price));
            timeList.add(time);
            LogUtil2.d("今天还有有效的配送: " + maxTime +
                    "小时,当前小时: " + currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeList;
    }

    private void setupAdapter(List<ShopSwitchDeliveryTime> list) {
        // The RecyclerView is set up only on the first show. Later calls take the
        // else branch and replace the adapter with one holding the new list, in which the time
        // chosen before stays chosen while it is still offered.
        if (adapter == null) {
            adapter = new DeliveryTimeAdapter(context, list, R.layout.recycler_item_shop_switch_delivery_time_view);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            // Reads the label of the previously chosen row from the old adapter before it is
            // replaced. The value is null when the index lies outside that adapter, and null
            // matches no label.
            String chosen = selectedIndex < adapter.getItemCount() ? adapter.getItem(selectedIndex).getTime() : null;
            selectedIndex = 0;
            // The loop starts at 1 because row 0 is 立即送出, which buildTimeList() has already
            // selected. If the old choice was that row, or is no longer listed, selectedIndex
            // stays 0. Example: if chosen is 17:00 and the new rows are 立即送出, 15:00, 16:00, 17:00,
            // the selection moves to index 3.
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getTime().equals(chosen)) {
                    list.get(0).setSelected(false);
                    list.get(i).setSelected(true);
                    selectedIndex = i;
                }
            }
            adapter = new DeliveryTimeAdapter(context, list, R.layout.recycler_item_shop_switch_delivery_time_view);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * build() must have run first, since dialog and recyclerView are only assigned there. The list
     * is rebuilt on every call so the hours follow the current time.
     */
    public void show() {
        dialog.show();
        List<ShopSwitchDeliveryTime> list = buildTimeList();
        setupAdapter(list);
    }

    /**
     * Places the window at the bottom-left edge, at full screen width and 40 percent of screen
     * height (768 px on a 1920 px screen). The cancel view reaches onCancelClick() through
     * DismissClickListener.
     */
    public DeliveryTimeDialog build() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_issued_order_switch_time_view, null);
        ScreenAdapter.scaleView(rootView);
        TextView cancelView = ButterKnife.findById(rootView, R.id.tv_cancel);
        recyclerView = ButterKnife.findById(rootView, R.id.rv_switch_delivery_time);
        cancelView.setOnClickListener(DismissClickListener.create(this));
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = ScreenUtil.getScreenWidth(context);
            layoutParams.height = (int) (ScreenUtil.getScreenHeight(context) * 0.4);
            window.setAttributes(layoutParams);
        }
        return this;
    }

    public DeliveryTimeDialog setCancelableOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the row that is already selected does nothing and fires no callback.
        if (selectedIndex != position) {
            ShopSwitchDeliveryTime time = adapter.getItem(position);
            // The selection changes and the dialog closes only when the item exists and a listener
            // was given; with a null listener, taps are ignored.
            if (time != null && listener != null) {
                //设置上一个条目设置为非选中，点击条目设置为选中
                adapter.deselect(selectedIndex);
                adapter.select(position);
                adapter.notifyDataSetChanged();

                listener.onDeliveryTimeSelected(time);
                // Recorded after the callback, so the next show() can carry this choice into the
                // rebuilt list through setupAdapter().
                selectedIndex = position;
                dismiss();
            }
        }
    }


    /**
     * Receives the tapped row; the dialog dismisses itself right after this call.
     */
    public interface OnDeliveryTimeSelectedListener {
        void onDeliveryTimeSelected(ShopSwitchDeliveryTime time);
    }
}
