/*
 * Shows a fixed three-column grid of seven key-management actions and starts the matching screen,
 * or posts an event, when one is tapped. initData builds the menu from two parallel arrays and
 * wires up the adapter. initView reads the key list and room ID from the arguments so that
 * onItemClick can forward them. newInstance attaches the caller's bundle as arguments, which is
 * expected to carry "key_list" and "room_id".
 */
package com.dalbenix.smartkeyphone.ui.index;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.KeyManageMenuAdapter;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.bean.event.GateOpenDoorEvent;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.ui.key.ChangeGateOrderFragment;
import com.dalbenix.smartkeyphone.ui.key.KeyAddFragment;
import com.dalbenix.smartkeyphone.ui.key.KeyManageFragment;
import com.dalbenix.smartkeyphone.ui.key.UpdateGateAvatarFragment;
import com.dalbenix.smartkeyphone.ui.key.UpdateGateNameFragment;
import com.dalbenix.smartkeyphone.ui.person.UserInfoFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门禁管理
 */
public class KeyManagementFragment extends BaseFragment
        implements ListAdapter2.OnItemClickListener {
    /**
     * Package-private so the binder class in this package can assign it during bind.
     */
    @Bind(R.id.rv_key_manage_menu)
    RecyclerView rvKeyManageMenu;

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    private KeyManageMenuAdapter adapter;
    /**
     * Parallel to menuNames: index i pairs an image with its label, and the image is also the
     * action key in onItemClick, so reordering one array means reordering the other.
     */
    private final int[] menuImages = {R.drawable.list_key_manage_my_key,
            R.drawable.list_key_manage_add_key,
            R.drawable.list_key_manage_apply_key,
            R.drawable.list_key_manage_key_order,
            R.drawable.list_key_manage_update_avatar,
            R.drawable.list_key_manage_update_name,
            R.drawable.list_key_manage_pwd_open_door};
    private final String[] menuNames = {"我的钥匙", "分配钥匙", "申请钥匙", "改变顺序",
            "更换图片", "更改名称", "密码开锁"};

    //keyList数据由参数传过来
    private List<GateMachineByBuildingIdAndUserId> keyList;
    /**
     * Appended to on each initData call, one entry per image.
     */
    private List<IndexMenuList> menuList = new ArrayList<>();
    private String roomId;

    /**
     * Use this rather than the constructor, so the bundle is in place before initView reads from
     * getArguments.
     */
    public static KeyManagementFragment newInstance(Bundle bundle) {
        KeyManagementFragment fragment = new KeyManagementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key_management;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        menuList = null;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The loop runs to menuImages.length, so menuNames must be at least as long; both hold 7
        // entries.
        for (int i = 0; i < menuImages.length; i++) {
            IndexMenuList iml = new IndexMenuList();
            iml.setImage(menuImages[i]);
            iml.setName(menuNames[i]);
            menuList.add(iml);
        }
        // Three columns: the seven entries fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rvKeyManageMenu.setLayoutManager(layoutManager);
        adapter = new KeyManageMenuAdapter(context, menuList,
                R.layout.recycler_item_key_manage_menu_view);
        rvKeyManageMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    void onBackClick(View view){
        pop();
    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // Only the reorder, avatar and name cases forward keyList, and only the reorder case
        // forwards roomId.
        keyList = getArguments().getParcelableArrayList("key_list");
        roomId = getArguments().getString("room_id");
    }

    /**
     * Target of the key-apply dialog's positive button; opens the user info screen so that a name
     * can be filled in.
     */
    void openUserInfo(View view) {
        start(new UserInfoFragment());
    }

    @Override
    public void onItemClick(View view, int position) {
        IndexMenuList iml = adapter.getItem(position);
        if (iml != null) {
            Bundle bundle = new Bundle();
            // Dispatches on the image resource ID assigned in initData; unknown IDs fall to
            // default and do nothing.
            switch (iml.getImage()) {
                //我的钥匙
                case R.drawable.list_key_manage_my_key:
                    start(new KeyManageFragment());
                    break;
                //分配钥匙
                case R.drawable.list_key_manage_add_key:
                    bundle.putInt("OpenPosition",0);
                    start(KeyAddFragment.newInstance(bundle));
                    break;
                //申请钥匙
                case R.drawable.list_key_manage_apply_key:
                    // Applying for a key requires a non-empty name on the current user; otherwise
                    // a non-cancelable dialog offers openUserInfo or cancel.
                    if (TextUtils.isEmpty(UserDataManager.getCurrentUser().getName())) {
                        new AlertDialogBuilder(context).builder()
                                .setCancelable(false).setTitle("温馨提示")
                                .setMsg("为了便于业主对您的身份进行验证，请先完善您的真实姓名!")
                                .setPositiveButton("去设置", this::openUserInfo)
                                .setNegativeButton(getString(R.string.cancel), null)
                                .show();
                    } else {
                        bundle.putBoolean("IsKeyApply",true);
                        start(SwitchCommunityFragment.newInstance(bundle));
                    }

                    break;
                //改变顺序
                case R.drawable.list_key_manage_key_order:
                    // The cast holds because keyList came from getParcelableArrayList, which
                    // returns an ArrayList.
                    bundle.putParcelableArrayList("key_list", (ArrayList<? extends Parcelable>) keyList);
                    bundle.putString("room_id", roomId);
                    start(ChangeGateOrderFragment.newInstance(bundle));
                    break;

                case R.drawable.list_key_manage_update_avatar:
                    bundle.putParcelableArrayList("key_list", (ArrayList<? extends Parcelable>) keyList);
                    start(UpdateGateAvatarFragment.newInstance(bundle));
                    break;

                case R.drawable.list_key_manage_update_name:
                    bundle.putParcelableArrayList("key_list", (ArrayList<? extends Parcelable>) keyList);
                    start(UpdateGateNameFragment.newInstance(bundle));
                    break;
                case R.drawable.list_key_manage_pwd_open_door:
                    // No screen is started here; a GateOpenDoorEvent with type 2 is posted on the
                    // default bus.
                    GateOpenDoorEvent event = new GateOpenDoorEvent();
                    event.type = 2;
                    EventBus.getDefault().post(event);
                    break;
                default:
                    break;
            }
        }
    }
}
