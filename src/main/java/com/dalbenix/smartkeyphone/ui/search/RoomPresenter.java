/*
 * Runs the building/room search for RoomSearchFragment and reports to the RoomView it was built
 * with. A non-null list, even an empty one, goes to showRooms. A null list is turned into a
 * failure, so both it and a server failure end in showSearchError, which receives no details.
 */
package com.dalbenix.smartkeyphone.ui.search;

import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;

import java.util.List;

public class RoomPresenter implements RoomContract.RoomDataSource {

    private RoomContract.RoomView view;

    public RoomPresenter(RoomContract.RoomView roomView){
        this.view = roomView;
    }

    @Override
    public void queryRooms(String communityId, String pageSize, String pageNum, String keyWords) {
        RetrofitClient.getCloudApi().findBuildingByFullName(communityId,pageSize,pageNum,keyWords)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<List<BuildListByCommunityId>>() {
                    @Override
                    public void handleError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(List<BuildListByCommunityId> buildListByCommunityIds) {
                        // Calling onFailure here routes a missing body through the same path as a
                        // server failure; onFailure does not read the message or code it is given.
                        if (buildListByCommunityIds != null) {
                            view.showRooms(buildListByCommunityIds);
                        } else {
                            onFailure("data is empty", "-1");
                        }
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        view.showSearchError();
                    }
                });
    }
}
