/*
 * Address picker for a courier or goods order. It loads the current user's addresses through
 * DeliveryAddressPresenter and shows them in a RecyclerView behind a LoadingDataView. A tap marks
 * the address as default, saves it, and posts it on the default EventBus. addressType, read from
 * the arguments in onInitView, sets the title and picks which edit screen the add button opens.
 * For myDeliveryGoods it keeps the screen open instead of posting and popping. addressList is the
 * one list the adapter renders: every load refills it in place, and the adapter is built once per
 * view and dropped in onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.renvafen.widget.LoadingDataView;
import com.dalbenix.smartkeyphone.adapter.SimpleAddressAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.ui.mall.UpdateDeliveryAddressFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择寄件地址/收件地址/收货地址
 */

public class DeliverySwitchAddressFragment extends MVPBaseFragment<DeliveryAddressPresenter>
        implements ListAdapter2.OnItemClickListener, LoadingDataView.OnRefreshDataListener, AddressContract.AddressView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_delivery_address)
    RecyclerView rvDeliveryAddress;
    @Bind(R.id.fl_loading_data)
    LoadingDataView flLoadingData;
    /**
     * Created on the first non-empty load. It is null again after onDestroyView, so the next view
     * gets a fresh adapter on its new RecyclerView.
     */
    private SimpleAddressAdapter adapter;
    /**
     * Handed to the adapter by reference, so the list updates by clearing or refilling this list
     * and then notifying the adapter.
     */
    private List<MyDeliveryAddress.JsonBean> addressList = new ArrayList<>();

    /**
     * Position of the address last chosen on this screen; -1 until the first pick after a load.
     */
    private int selectedPosition = -1;
    /**
     * Set from the arguments. The titles cover shipping, recipient, deliveryGoods and
     * myDeliveryGoods; any other value leaves the title unchanged.
     */
    private String addressType;

    public static DeliverySwitchAddressFragment newInstance(Bundle args) {
        DeliverySwitchAddressFragment fragment = new DeliverySwitchAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first call builds the adapter, layout manager, divider and click listener. Later calls
     * only notify, since the adapter already holds addressList.
     */
    private void showAddressList(List<MyDeliveryAddress.JsonBean> addressList) {
        if (adapter == null) {
            adapter = new SimpleAddressAdapter(context, addressList, R.layout.recycler_item_delivery_address_list_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDeliveryAddress.setLayoutManager(layoutManager);
            rvDeliveryAddress.addItemDecoration(new DividerItemDecoration(
                    activity, 0, 1, activity.getResources().getColor(R.color.divider_list)));
            rvDeliveryAddress.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_switch_address;
    }

    @OnClick(R.id.tv_delivery_address_add)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("addressType", addressType);
        // Both goods address types open the mall address editor, and all other types open the
        // delivery address editor. Either editor receives addressType.
        if ("deliveryGoods".equals(addressType) || "myDeliveryGoods".equals(addressType)) {
            start(UpdateDeliveryAddressFragment.newInstance(bundle));
        } else {
            start(DeliveryUpdateAddressFragment.newInstance(bundle));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cleared so that showAddressList builds a new adapter against the recreated RecyclerView.
        adapter = null;
    }

    @Override
    public void onNetworkFailure() {
        // The error state shows only when nothing is listed. With addresses already on screen,
        // they stay visible and only the no-network prompt appears.
        if (CommonUtils.isListEmpty(addressList)) {
            flLoadingData.setState(LoadingDataView.STATE_NETWORK_ERROR);
        }
        ActivityHelper.showNoNetwork(activity);
    }

    @Override
    public void onServerFailure() {
        if (CommonUtils.isListEmpty(addressList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (null != presenter) {
            String userId = UserDataManager.getCurrentUserId();
            presenter.loadAddress(userId);
        }
    }

    @Subscribe
    public void updateAddressList(String refreshAddressList) {
        // Only the updateDeliveryAddress message acts, and it just redraws the current list
        // without reloading it. Any other String posted while registered also arrives here and is
        // ignored.
        if (null != refreshAddressList) {
            switch (refreshAddressList) {
                case "updateDeliveryAddress"://更新地址列表
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String errorCode) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showAddress(MyDeliveryAddress.JsonBean addressBean) {
    }

    @Override
    public void showAddressList(MyDeliveryAddress addressBean) {
        List<MyDeliveryAddress.JsonBean> jsonBeanList = addressBean.getJson();
        // Each load resets the remembered pick, so a tap on any position afterwards counts as a
        // new choice.
        selectedPosition = -1;
        if (CommonUtils.isListNotEmpty(jsonBeanList)) {
            if (addressList.size() > 0) {//如果数据集不为空，则先清空，防止条目重复显示
                addressList.clear();
            }
            addressList.addAll(jsonBeanList);
            flLoadingData.setState(LoadingDataView.STATE_CONTENT);
            showAddressList(addressList);
        } else {//当前用户还未维护过地址数据
            addressList.clear();
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
            flLoadingData.setState(LoadingDataView.STATE_EMPTY);
        }
    }

    @Override
    public void showSelected(MyDeliveryAddress.JsonBean addressBean) {
        LogUtil2.logInfo("更新默认地址成功!");
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onManageAddressClick);
        flLoadingData.setEmptyDataTitle("什么都米有!");
        Bundle bundle = getArguments();
        // Read once here; the title, the add button and item taps all branch on this value.
        addressType = bundle.getString("addressType");
        if ("shipping".equals(addressType)) {
            titleBar.setTitle("选择寄件地址");
        } else if ("recipient".equals(addressType)) {
            titleBar.setTitle("选择收件地址");
        } else if ("deliveryGoods".equals(addressType)) {
            titleBar.setTitle("选择收货地址");
        } else if ("myDeliveryGoods".equals(addressType)) {
            titleBar.setTitle("选择收货地址");
        }
        flLoadingData.setOnRefreshDataListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefreshData() {
        // Shows the loading state first. The presenter's result then switches it through
        // showAddressList, showEmpty or the failure callbacks.
        flLoadingData.setState(LoadingDataView.STATE_LOADING);
        String userId = UserDataManager.getCurrentUserId();
        presenter.loadAddress(userId);
    }

    void onManageAddressClick(View v) {
        // Does nothing while the list is empty. addressList is only ever the ArrayList created at
        // its declaration, so the cast for the bundle holds.
        if (!CommonUtils.isListEmpty(addressList)) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("addressList", (ArrayList<? extends Parcelable>) addressList);
            bundle.putString("addressType", addressType);
            start(DeliveryManageAddressFragment.newInstance(bundle));
        }
    }

    /**
     * Tapping the already chosen item does nothing. Otherwise every item's flag goes to "0", the
     * new one is saved and set to "1", and the list redraws.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        // Example: after picking position 2, tapping 2 again is ignored. Tapping 0 instead clears
        // every flag, sets 0's flag and stores 0 as the selected position.
        if (selectedPosition != position) {
            MyDeliveryAddress.JsonBean addressBean = adapter.getItem(position);
            if (null != addressBean) {
                for (MyDeliveryAddress.JsonBean bean : addressList) {
                    bean.setIsDefault("0");//取消原来选中侯的item
                }
                String userId = UserDataManager.getCurrentUserId();
                // The save goes through the presenter with the tapped bean and its address id. The
                // local flags change without waiting for the save's result.
                presenter.saveRegion(addressBean, userId, addressBean.getAddressid(), "0");
                addressBean.setIsDefault("1");//更新为默认地址
                adapter.notifyDataSetChanged();
                selectedPosition = position;
                // The bean carries addressType with it, so subscribers learn which kind of address
                // was picked.
                addressBean.setAddressType(addressType);
                // For myDeliveryGoods the pick is only saved and highlighted; nothing is posted
                // and the screen stays open.
                if (!"myDeliveryGoods".equals(addressType)) {//如果地址类型不为myDeliveryGoods
                    EventBus.getDefault().post(addressBean);
                    pop();
                }
            }
        }
    }

    @Override
    protected DeliveryAddressPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override newPresenter to supply a
     * different presenter.
     */
    protected DeliveryAddressPresenter newPresenter() {
        return new DeliveryAddressPresenter(context, this);
    }

    @Override
    public void showEmpty() {
        // An empty reply reuses the server-error state, and only when nothing is already listed.
        if (CommonUtils.isListEmpty(addressList)) {
            flLoadingData.setState(LoadingDataView.STATE_SERVER_ERROR);
        }
    }
}
