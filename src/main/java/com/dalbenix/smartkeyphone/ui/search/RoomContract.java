/*
 * Pairs the room search request with the view that shows its outcome. RoomPresenter implements
 * RoomDataSource and reports to a RoomView, which RoomSearchFragment implements.
 */
package com.dalbenix.smartkeyphone.ui.search;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;

import java.util.List;

public interface RoomContract {
    interface RoomDataSource{
        void queryRooms(String communityId, String pageSize,String pageNum,String keyWords);
    }

    interface RoomView extends FailureCallback{
        void showRooms(List<BuildListByCommunityId> buildRooms);
        void showSearchError();
    }
}
