/*
 * Building/room picker for one community. It shows the buildings passed under "BuildingInfo", and
 * on every text change and keyboard search it asks RoomPresenter for the first page of 15 matches
 * in the community given by "communityId", with no debounce. Results replace the shown list.
 * Choosing one saves its build name to the "room" history and replaces this screen with
 * VerifyIdentityOwnerFragment for that building.
 */
package com.dalbenix.smartkeyphone.ui.search;

import android.os.Bundle;

import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;
import com.dalbenix.smartkeyphone.ui.key.VerifyIdentityOwnerFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomSearchFragment extends SearchFragment<BuildListByCommunityId> implements SearchFragment.OnSearchTextChangedListener ,RoomContract.RoomView{


    private String communityId;
    private List<BuildListByCommunityId> buildings = null;
    private RoomContract.RoomDataSource presenter ;

    public static RoomSearchFragment newInstance(Bundle bundle) {
        RoomSearchFragment fragment = new RoomSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initSearchView() {
        svSearch.setHintTitle("请输入楼栋/房间名称");
        setHistoryKey("room");
        setSearchListener(this);
        communityId = getArguments().getString("communityId");
        buildings = getArguments().getParcelableArrayList("BuildingInfo");
        presenter = new RoomPresenter(this);
        if(buildings != null){
            showResults(buildings);
        }
    }

    @Override
    public void onSearchText(String text) {
        LogUtil2.i("输入内容>>>>"+text);
        // Page size and page number go as the strings "15" and "1", so each search fetches only
        // the first page.
        presenter.queryRooms(communityId,"15","1",text);
    }
    @Override
    public void onNetworkFailure() {
    }
    @Override
    public void onServerFailure() {
    }
    @Override
    public void showSearchError() {
        LogUtil2.e("到服务器搜索房间失败.................");
    }

    @Override
    public void showRooms(List<BuildListByCommunityId> buildRooms) {
        LogUtil2.i("房间列表>>>>>>>"+ JsonUtil.getInstance().toJson(buildRooms));
        // Server results replace the buildings list that came in the arguments, then the
        // whole list is shown.
        if(buildings == null){
            buildings = new ArrayList<>();
        }
        // A fresh copy is always a list other than the adapter's own, so showResults copies it
        // into that list and refreshes.
        buildings = new ArrayList<>(buildRooms);
        showResults(buildings);
    }

    @Override
    protected void onResultSelected(Object item) {
        BuildListByCommunityId building = (BuildListByCommunityId) item;
        saveHistory(building.getBuildName());
        Bundle bundle = new Bundle();
        // The bundle carries the building's full name, while the history keeps getBuildName.
        bundle.putString("buildingId",building.getBuildId());
        bundle.putString("buildingName",building.getFullName());
        startWithPop(VerifyIdentityOwnerFragment.newInstance(bundle));
    }
}
