/*
 * Shows every home-screen feature in a draggable five-column grid and opens the matching screen
 * when one is tapped. The menu items, community ID, admin phone, room ID and key list all arrive
 * in the fragment's arguments. initView reads the scalar values and the key list, and initData
 * copies the menu minus the list_index_menu_more entry and hands it to setupMenu, which builds the
 * adapter. onItemClick then picks an action from each item's image resource ID. It forwards the
 * stored argument values in a fresh Bundle to the next fragment, posts an event, or launches
 * another app.
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter;
import com.dalbenix.smartkeyphone.base.DragItemCallback;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.ui.hikvision.EZMonitorHomeFragment;
import com.dalbenix.smartkeyphone.ui.key.KeyListFragment;
import com.dalbenix.smartkeyphone.ui.monitor.MonitorHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockHomeFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.widget.BottomSheetBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部功能菜单
 */
public class IndexMenuMoreFragment extends BaseFragment implements ListAdapter2.OnItemClickListener{

    /**
     * Package-private rather than private so the binder class in this package can assign it; it is
     * set on bind and nulled on unbind.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_index_menu_more)
    RecyclerView rvIndexMenuMore;

    /**
     * Created only in setupMenu, which runs only when the argument list is non-empty; onItemClick
     * reads tapped items through it.
     */
    private IndexMenuAdapter menuAdapter;
    /**
     * Working copy of the menu passed in, so that the more entry can be removed without touching
     * the argument list.
     */
    private List<IndexMenuList> menuList = new ArrayList<>();

    /**
     * Read from the arguments in initView and forwarded as is to the key management and key list
     * screens.
     */
    private List<GateMachineByBuildingIdAndUserId> keyList;
    private String communityId;
    private String communityAdminPhone;
    private String roomId;

    /**
     * 功能菜单列表，添加拖拽功能
     */
    private void setupMenu(List<IndexMenuList> menuList){
        // Five columns: a 7-item menu lays out as one row of 5 and one row of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        rvIndexMenuMore.setLayoutManager(layoutManager);

        menuAdapter = new IndexMenuAdapter(context, menuList,
                R.layout.recycler_item_index_menu_list_view);
        // The ItemTouchHelper drives dragging through DragItemCallback, which is given this
        // adapter; it is attached to the same RecyclerView the adapter is set on.
        DragItemCallback callback = new DragItemCallback(menuAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvIndexMenuMore);
        rvIndexMenuMore.setAdapter(menuAdapter);
        // Taps come back to this fragment's onItemClick with the adapter position.
        menuAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_menu_more;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        menuList = null;
    }

    void onBackClick(View v){
        pop();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The key "IndexMenu" must match what the caller put in the arguments; a null or empty
        // list skips setupMenu entirely, leaving the grid without an adapter.
        List<IndexMenuList> menuLists = getArguments().
                getParcelableArrayList("IndexMenu");
        if (CommonUtils.isListNotEmpty(menuLists)) {
            menuList.addAll(menuLists);
            //删除“全部”菜单
            for (IndexMenuList menu : menuList) {
                // Matched by image resource, not name: an 8-item argument list containing the more
                // entry leaves 7 items here.
                if (menu.getImage() == R.drawable.list_index_menu_more) {
                    menuList.remove(menu);
                    break;
                }
            }
            LogUtil2.i("总菜单列表大小； " + menuList.size());
            setupMenu(menuList);
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        // These keys must match the ones the caller used; the values are kept only to be passed on
        // in onItemClick.
        communityId = getArguments().getString("communityId");
        communityAdminPhone = getArguments().getString("community_admin_phone");
        roomId = getArguments().getString("room_id");
        keyList = getArguments().getParcelableArrayList("key_list");

    }

    @Override
    public void onItemClick(View view, int position) {
        IndexMenuList iml = menuAdapter.getItem(position);
        // Null items and items without a name are ignored before any bundle is built.
        if (iml == null || iml.getName() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Actions are keyed by image resource ID, so an image not listed here falls to default and
        // the tap does nothing.
        switch (iml.getImage()) {
            case R.drawable.list_index_menu_access_monitoring:
                // No screen is started for this entry; only the string is posted on the default
                // bus.
                EventBus.getDefault().post("ViewGateMonitor");
                break;
            case R.drawable.list_index_menu_smart_lock:
                // API level 18 is Android 4.3, the minimum named in the notice; older devices get
                // a non-cancelable alert instead.
                if (Build.VERSION.SDK_INT >= 18) {
                    String accountUserName = UserDataManager.getCurrentPhone();
                    bundle.putString("username", accountUserName);
                    bundle.putString("password", accountUserName);
                    start(LockHomeFragment.newInstance(bundle));
                } else {
                    new AlertDialogBuilder(context).builder()
                            .setCancelable(false).setTitle("温馨提示").setMsg("您的手机Android版本太低，智能门锁功能需Android4.3及其以上!")
                            .setPositiveButton(getString(R.string.confirm), null)
                            .show();
                }

                break;
            case R.drawable.list_index_menu_smart_home://智能家居
                // Checks the external app package first; if it is absent the user is told so,
                // otherwise that app is opened.
                if (NetworkUtil2.isAppNotInstalled(context, "com.orvibo.homemate")) {
                    NetworkUtil2.showAppNotInstalled(context, "com.orvibo.homemate", "您还没有安装智家365App!");
                } else {
                    NetworkUtil2.openApp(context, "com.orvibo.homemate", "");
                }
                break;
            case R.drawable.list_index_menu_community_monitoring://小区监控
                // Both sheet actions capture the same bundle; whichever one is tapped adds
                // communityId and starts its own monitor screen.
                BottomSheetBuilder bottomSheetBuilder
                        = new BottomSheetBuilder(context);
                bottomSheetBuilder.builder().setCancelable(false)
                        .setFirstItemClickListener(v -> openMonitorHome(bundle, v))
                        .setSecondItemClickListener(v -> openEZMonitor(bundle, v)).show();
                break;
            case R.drawable.list_index_menu_key_manage:
                // The cast holds because keyList came from getParcelableArrayList, which returns
                // an ArrayList.
                bundle.putParcelableArrayList("key_list", (ArrayList<? extends Parcelable>) keyList);
                bundle.putString("room_id",roomId);
                start(KeyManagementFragment.newInstance(bundle));
                break;
            case R.drawable.list_index_menu_key_list:
                bundle.putParcelableArrayList("key_list", (ArrayList<? extends Parcelable>) keyList);
                start(KeyListFragment.newInstance(bundle));
                break;
            case R.drawable.list_index_menu_property_service:
                bundle.putString("communityId", communityId);
                bundle.putString("community_admin_phone", communityAdminPhone);
                start(PropertyServiceFragment.newInstance(bundle));
                break;
            case R.drawable.list_index_menu_delivery://快递代收
                bundle.putString("communityId", communityId);
                start(DeliveryHomeFragment.newInstance(bundle));
                break;
            case R.drawable.list_index_menu_integral_mall:
                // The current user's ID is appended as the userId parameter to
                // integrationGoodsUrl, and the result is opened in WebViewFragment under the key
                // "url".
                Map<String, String> params = new ArrayMap<>();
                params.put("userId", UserDataManager.getCurrentUserId());
                bundle.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.integrationGoodsUrl, params));
                start(WebViewFragment.newInstance(bundle));
                break;
            case R.drawable.list_index_menu_phone_refill:
                start(PhoneRefillFragment.newInstance(bundle));
                break;
            default:
                break;
        }
    }

    /**
     * 打开EZ监控首页
     * bundle,参数
     * view
     */
    void openEZMonitor(Bundle bundle, View view) {
        bundle.putString("communityId",communityId);
        start(EZMonitorHomeFragment.newInstance(bundle));
    }


    /**
     * 打开监控首页
     * bundle,参数
     * view
     */
    void openMonitorHome(Bundle bundle, View view) {
        // Same steps as openEZMonitor but starts MonitorHomeFragment; both rely on communityId
        // having been read in initView.
        bundle.putString("communityId",communityId);
        start(MonitorHomeFragment.newInstance(bundle));
    }
}
