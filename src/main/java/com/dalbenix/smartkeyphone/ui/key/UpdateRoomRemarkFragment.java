/*
 * Lists the nicknames of the user's rooms from UserDataManager.getAllBuildings and opens
 * UpdateRoomRemarkNextFragment for a tapped room, passing its id and current name. The buildings
 * and names lists match index for index, and only names is shown. A result with code 50 replaces
 * the name at the remembered position and leaves the TUserBuilding objects unchanged.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间备注: the user's rooms; a tap opens the remark editor, whose result (code 50, "buildingName")
 * renames the row.
 */
public class UpdateRoomRemarkFragment extends BaseFragment {

    private List<TUserBuilding> buildings;
    /**
     * Display names, one per building in the same order. The adapter shows this list, so changes
     * to it appear after notifyDataSetChanged.
     */
    private List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Index tapped last; used to apply the returned name.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_room_remark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        AppTitleBar titleBar = (AppTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(UpdateRoomRemarkClickListener.create(this));
        buildings = UserDataManager.getAllBuildings();
        // A null list becomes empty, so the loop and adapter still run.
        if (buildings == null) {
            buildings = new ArrayList<>();
        }
        for (TUserBuilding building : buildings) {
            names.add(building.getBuildingNickName());
        }
        adapter = new ArrayAdapter<>(context, R.layout.list_item_spinner_room, names);
        ListView lvRoom = (ListView) rootView.findViewById(R.id.lv_room);
        lvRoom.setAdapter(adapter);
        lvRoom.setOnItemClickListener(this::onRoomClick);
    }

    void onRoomClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("buildingId", buildings.get(position).getBuildingId());
        // The current name comes from names, so a room renamed earlier on this screen passes its
        // newer name.
        bundle.putString("buildingName", names.get(position));
        startForResult(UpdateRoomRemarkNextFragment.newInstance(bundle), 1);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Other result codes, and a position past the end of names, are ignored.
        if (resultCode == 50 && data != null && selectedPosition < names.size()) {
            names.set(selectedPosition, data.getString("buildingName"));
            adapter.notifyDataSetChanged();
        }
    }

    void onBackClick(View view) {
        pop();
    }
}
