package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.FindBestNewNotice;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;

import java.util.List;

/**
 * Groups the callbacks that a home screen must implement for its presenter.
 */
public interface HomeContract {

    /**
     * Implementers also inherit the methods of FailureCallback, so one class handles both results
     * and failures.
     */
    interface HomeView extends FailureCallback {
        void hideLoading();

        void resetView();

        void showBuildingName(String str);

        void showBuildings(List<TUserBuilding> list);

        void showCommunity(String str);

        void showError(String str);

        void showGateInfo(String str);

        void showGateMachine(GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId);

        /**
         * Receives the whole machine list together with a string in one call. showGateMachine, by
         * contrast, takes a single machine.
         */
        void showGateMachines(
                List<GateMachineByBuildingIdAndUserId> list, String str);

        void showKeyStatus(String str);

        void showLoading();

        void showMessage(String str, String str2);

        void showPair(String str, String str2);

        void showUserInfo(String str);

        void showAdvertise(AdvertiseByPosition advertise);

        void showIndexMenus(List<IndexMenuList> menuList);

        void showMenus(List<IndexMenuList> menuList);

        void showNotices(List<FindBestNewNotice> noticeList);

        void showGuides(List<GuideVideoBean> guideVideos);

        void showTitle(String title);

        void showToast(String str);

        void showWarning(String str);
    }
}
