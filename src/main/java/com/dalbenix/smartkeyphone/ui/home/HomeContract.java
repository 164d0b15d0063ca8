/*
 * Declares the callbacks a home screen view must implement: loading indicators, reset, building
 * and community display, gate machine lists, pairing, user info, advertisements, menus, notices,
 * guide videos, title, toasts and warnings. Each callback receives its data ready to display,
 * either as a plain string or as the bean lists imported above.
 */
package com.dalbenix.smartkeyphone.ui.home;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.FindBestNewNotice;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;

import java.util.List;

public interface HomeContract {

    /**
     * Implementers get these display callbacks plus FailureCallback's failure hooks, so one view
     * object handles both the success and the error paths.
     */
    interface HomeView extends FailureCallback {
        void hideLoading();

        void resetView();

        void showBuildingName(String errorMsg);

        void showBuildings(List<TUserBuilding> list);

        void showCommunity(String errorMsg);

        void showError(String result);

        void showGateInfo(String errorMsg);

        void showGateMachine(GateMachineByBuildingIdAndUserId gateMachineByBuildingIdAndUserId);

        /**
         * The gate list arrives together with the building id it was fetched for, so the view can
         * tell which building the gates belong to.
         */
        void showGateMachines(
                List<GateMachineByBuildingIdAndUserId> list, String buildingId);

        void showKeyStatus(String errorMsg);

        void showLoading();

        void showMessage(String errorMsg, String gateType);

        /**
         * Like showGateMachines, this callback carries a building id alongside the string.
         */
        void showPair(String errorMsg, String buildingId);

        void showUserInfo(String errorMsg);

        void showAdvertise(AdvertiseByPosition advertise);

        void showIndexMenus(List<IndexMenuList> menuList);

        void showMenus(List<IndexMenuList> menuList);

        void showNotices(List<FindBestNewNotice> noticeList);

        void showGuides(List<GuideVideoBean> guideVideos);

        void showTitle(String title);

        void showToast(String errorMsg);

        void showWarning(String errorMsg);
    }
}
