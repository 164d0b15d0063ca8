/*
 * Lists the delivery addresses handed over in the arguments and reacts to callbacks from the
 * DeliveryAddressPresenter, which is also given to the list adapter. After a delete, showSelected
 * removes the row, broadcasts "updateDeliveryAddress" on the default EventBus and shows a success
 * toast, while onComplete shows the failure toast. showAddress opens an edit screen chosen by
 * addressType. onSupportVisible refreshes the adapter whenever the fragment is shown again.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.DeliveryAddressAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.ui.mall.UpdateDeliveryAddressFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeliveryManageAddressFragment extends MVPBaseFragment
        implements AddressContract.AddressView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_delivery_address)
    RecyclerView rvDeliveryAddress;

    private String addressType;
    private List<MyDeliveryAddress.JsonBean> addressList;
    private DeliveryAddressAdapter addressAdapter;

    public static DeliveryManageAddressFragment newInstance(Bundle bundle) {
        DeliveryManageAddressFragment fragment = new DeliveryManageAddressFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void showAddressList(List<MyDeliveryAddress.JsonBean> list) {
        // The adapter gets presenter cast to DeliveryAddressPresenter, the type providePresenter
        // returns.
        addressAdapter = new DeliveryAddressAdapter(activity, list,
                R.layout.recycler_item_delivery_address_manage_view, (DeliveryAddressPresenter) presenter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDeliveryAddress.setLayoutManager(manager);
        // Each call adds another divider decoration, so this runs only once, from initData.
        rvDeliveryAddress.addItemDecoration(new DividerItemDecoration(context, 0,
                1, context.getResources().getColor(R.color.divider_list)));

        rvDeliveryAddress.setAdapter(addressAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_manage_address;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetworkFailure() {
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    protected DeliveryAddressPresenter providePresenter() {
        return new DeliveryAddressPresenter(activity, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The adapter exists only after initData has shown a non-empty list; before that there is
        // nothing to refresh.
        if (addressAdapter != null) {
            addressAdapter.refresh();
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ManageAddressClickListener.create(this));
        addressType = getArguments().getString("addressType");
        addressList = getArguments().getParcelableArrayList("addressList");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // With no addresses the RecyclerView gets no adapter, so addressAdapter stays null and
        // onSupportVisible skips its refresh.
        if (rvDeliveryAddress != null && CommonUtils.isListNotEmpty(addressList)) {
            showAddressList(addressList);
        }
    }

    @Override
    public void showAddressList(MyDeliveryAddress address) {

    }

    @Override
    public void showSelected(MyDeliveryAddress.JsonBean addressInfo) {
        // Uses addressAdapter, which is set only when initData found addresses to show.
        addressAdapter.remove(addressInfo);
        // The event is a plain string, so subscribers must accept a String to receive it.
        EventBus.getDefault().post("updateDeliveryAddress");
        ToastUtil.showSuccess(activity, "删除地址成功!");
    }

    @Override
    public void showAddress(MyDeliveryAddress.JsonBean address) {
        Bundle bundle = new Bundle();
        bundle.putString("addressType", addressType);
        bundle.putParcelable("address", address);

        // For example, "myDeliveryGoods" opens the mall package's UpdateDeliveryAddressFragment,
        // while any other type, null included, opens DeliveryUpdateAddressFragment. Calling equals
        // on the literal avoids a NullPointerException when addressType is null.
        if ("deliveryGoods".equals(addressType) || "myDeliveryGoods".equals(addressType)) {
            start(UpdateDeliveryAddressFragment.newInstance(bundle));
        } else {
            start(DeliveryUpdateAddressFragment.newInstance(bundle));
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onComplete() {
        ToastUtil.showFailure(activity, "删除地址失败,请重试!");
    }

    /**
     * Package access lets listener classes in this package call this; it pops this fragment.
     */
    void onBackClicked(View view) {
        pop();
    }
}
