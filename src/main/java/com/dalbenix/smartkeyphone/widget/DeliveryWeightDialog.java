/*
 * Shows a list of weight ranges in a RecyclerView inside a full-width dialog pinned to the bottom.
 * The caller's list is shared, not copied. A tap clears every entry's selected flag, marks the
 * tapped entry, closes the sheet and then passes that entry to the listener. build must run before
 * setCancelable or show, because build creates the dialog.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.adapter.WeightAdapter;
import com.dalbenix.smartkeyphone.bean.IssuedDeliveryWeightList;

import java.util.List;

/**
 * Bottom sheet listing the parcel weight ranges; the one tapped becomes the only selected one
 * and goes to the listener as the sheet closes.
 */
public class DeliveryWeightDialog {

    private final Context context;
    /**
     * This is the same list the adapter draws, and selection flags are written straight into its
     * elements.
     */
    private final List<IssuedDeliveryWeightList> weights;
    private final OnWeightSelectedListener listener;
    private Dialog dialog;

    public DeliveryWeightDialog(Context context, List<IssuedDeliveryWeightList> weights, OnWeightSelectedListener listener) {
        this.context = context;
        this.weights = weights;
        this.listener = listener;
    }

    public DeliveryWeightDialog build() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_delivery_weight_view, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_delivery_weight);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        WeightAdapter adapter = new WeightAdapter(context, weights, R.layout.recycler_item_delivery_weight_view);
        // position is used as an index into weights, the list the adapter was built with.
        adapter.setOnItemClickListener((view, position) -> {
            // Clearing all flags first keeps at most one entry selected. For example, with entries
            // 0 to 2 and a tap on 1, only entry 1 ends up true.
            for (IssuedDeliveryWeightList weight : weights) {
                weight.setSelected(false);
            }
            IssuedDeliveryWeightList chosen = weights.get(position);
            chosen.setSelected(true);
            dialog.dismiss();
            // A null listener is allowed; the selection is still stored in the list.
            if (listener != null) {
                listener.onWeightSelected(chosen);
            }
        });
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public DeliveryWeightDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnWeightSelectedListener {
        void onWeightSelected(IssuedDeliveryWeightList weight);
    }
}
