/*
 * Offers two return options for an order passed under orderInfo: a confirmed phone call to the
 * shop, or the online application screen, which gets the same order. On a fresh start initView
 * shows a tip dialog, and the title bar's left area pops this fragment.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.ShopOrderDetailsByOrderId;
import com.dalbenix.smartkeyphone.widget.BackTipDialog;

public class OrderBackFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    private ShopOrderDetailsByOrderId order = null; //订单信息

    public static OrderBackFragment newInstance(Bundle bundle) {
        OrderBackFragment fragment = new OrderBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    void onBackClick(View v){
        pop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // May be null when the key is absent; the call option checks it, the online option passes
        // it on as is.
        order = getArguments().getParcelable("orderInfo");
    }

    @OnClick({R.id.ll_order_back_contact_shop, R.id.ll_order_back_online_apply})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_order_back_contact_shop: //联系商家
                if (order != null) {
                    // With no order or no shop phone the tap does nothing.
                    if (order.getShopPhone() != null) {
                        new AlertDialogBuilder(context).builder()
                            .setTitle("温馨提示")
                            .setMessage("您是否拨打电话: " + order.getShopPhone() + " ?")
                            .setPositiveButton("拨打电话", this::onCallShop)
                            .setNegativeButton(getString(R.string.cancel),null)
                            .show();
                    }
                }
                break;
            case R.id.ll_order_back_online_apply: //在线申请
                Bundle bundle = new Bundle();
                // The order is forwarded even when null.
                bundle.putParcelable("orderInfo", order);
                start(OrderBackOnlineFragment.newInstance(bundle));
                break;
        }
    }

    void onCallShop(View view){
        // Reached only from the dialog's confirm button, which is built only after order and its
        // phone were checked.
        ActivityHelper.callPhone(context, order.getShopPhone());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // A null state means a fresh start, so the tip is not shown again when the fragment is
        // restored.
        if (savedInstanceState == null) {
            BackTipDialog tipDialog = new BackTipDialog(context);
            // Back dismisses it, but a touch outside does not.
            tipDialog.create()
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .show();
        }
    }
}
