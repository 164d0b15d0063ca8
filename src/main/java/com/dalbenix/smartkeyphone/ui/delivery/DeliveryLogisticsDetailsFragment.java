/*
 * Shows the tracking details of one shipment. setupView reads a MyDeliveryShippingList from the
 * "ShippingInfo" argument and leaves the screen when it is absent. initData then fills the logo,
 * company, waybill number and phone, and asks the LogisticsPresenter to load the trace. The
 * presenter answers through showTraceInfo, which shows either the trace list or the empty-state
 * text, or through showError and the failure callbacks. Tapping the phone number opens a dialog
 * offering to call it.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.DeliveryTraceAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.DeliveryTraceInfo;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.util.CommonUtils;

import java.util.List;

public class DeliveryLogisticsDetailsFragment extends MVPBaseFragment
        implements LogisticsContract.LogisticsView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.iv_delivery_logo)
    ImageView ivDeliveryLogo;
    @Bind(R.id.rv_delivery_logistics_track)
    RecyclerView rvDeliveryLogisticsTrack;
    @Bind(R.id.tv_delivery_company)
    TextView tvDeliveryCompany;
    @Bind(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;
    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @Bind(R.id.ll_logistics_trace)
    LinearLayout llLogisticsTrace;
    @Bind(R.id.tv_delivery_trace_empty)
    TextView tvDeliveryTraceEmpty;

    private MyDeliveryShippingList shippingInfo;
    private DeliveryTraceAdapter traceAdapter;

    public static DeliveryLogisticsDetailsFragment newInstance(Bundle bundle) {
        DeliveryLogisticsDetailsFragment fragment = new DeliveryLogisticsDetailsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Reveals the trace container and fills the list with a fresh adapter and a vertical layout
     * manager; it is reached only from showTraceInfo when the list has entries.
     */
    private void showTraceList(List<DeliveryTraceInfo.JsonBean> list) {
        llLogisticsTrace.setVisibility(View.VISIBLE);
        traceAdapter = new DeliveryTraceAdapter(activity, list,
                R.layout.recycler_item_delivery_trace_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDeliveryLogisticsTrack.setLayoutManager(manager);
        rvDeliveryLogisticsTrack.setAdapter(traceAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_logistics_details;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_delivery_phone)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delivery_phone: {
                // The number comes from the text set in initData, trimmed; an empty or blank field
                // shows no dialog.
                String phone = tvDeliveryPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    new AlertDialogBuilder(activity)
                            .builder().setTitle("温馨提示")
                            .setMsg("您是否拨打电话: " + phone + " ?")
                            .setPositiveButton("拨打电话", LogisticsDialPhoneClickListener.create(this, phone))
                            .setNegativeButton("取消", DefaultClickListener.getInstance())
                            .show();
                }
                break;
            }
        }
    }

    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to providePresenter; initData casts presenter to LogisticsPresenter, which is
        // the type providePresenter returns.
        return providePresenter();
    }

    protected LogisticsPresenter providePresenter() {
        return new LogisticsPresenter(activity, this);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(LogisticsDetailsClickListener.create(this));

        // Turns off nested scrolling so the RecyclerView does not take part in nested scrolling
        // with a scrolling parent.
        rvDeliveryLogisticsTrack.setNestedScrollingEnabled(false);
        shippingInfo = getArguments().getParcelable("ShippingInfo");
        if (shippingInfo == null) {
            ActivityHelper.showToast(activity, "获取信息失败，请重试!");
            // shippingInfo stays null after pop, which is why initData checks it before using it.
            pop();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Guards the case where setupView found no shipping info; otherwise every field below
        // would be read from null.
        if (shippingInfo == null) {
            return;
        }
        ActivityHelper.loadImage(activity, ivDeliveryLogo, shippingInfo.getDeliveryCompanyImage(),
                R.drawable.ic_delivery_logistics_details_logo);
        tvDeliveryCompany.setText(shippingInfo.getDeliveryCompanyName());
        tvDeliveryNumber.setText(String.format("运单编号: %1$s", shippingInfo.getDeliveryNum()));
        tvDeliveryPhone.setText(shippingInfo.getDeliveryCompanyPhone());

        ((LogisticsPresenter) presenter).loadLogistics(shippingInfo.getDeliveryNum(),
                shippingInfo.getDeliveryCompanyCode(), null);
    }

    @Override
    public void showTraceInfo(DeliveryTraceInfo traceInfo) {
        List<DeliveryTraceInfo.JsonBean> traceList = traceInfo.getJson();
        // An empty trace list leaves the list container as it was and shows only the empty-state
        // text.
        if (CommonUtils.isListNotEmpty(traceList)) {
            showTraceList(traceList);
        } else {
            tvDeliveryTraceEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        LogUtil2.error("获取物流信息失败................");
    }

    static void onCancelClick(View view) {
    }

    /**
     * Package access lets listener classes in this package call this; it closes the screen with
     * pop.
     */
    void onBackClicked(View view) {
        pop();
    }

    /**
     * Dials the given number through ActivityHelper; the view argument is not used.
     */
    void dialPhone(String phone, View view) {
        ActivityHelper.callPhone(activity, phone);
    }
}
