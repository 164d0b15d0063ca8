/*
 * Declares the callbacks a neighbor-activity view must implement. There are success callbacks that
 * receive the activity label list, a newly added label and the user's activity list, plus two
 * callbacks that take a plain string for errors and messages. Network-failure handling comes from
 * the extended FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.NeighborActionByUserId;
import com.dalbenix.smartkeyphone.bean.NeighborActionLabel;

import java.util.List;

public interface NeighborActionContract {

    //-------------网络操作失败回调接口
    interface NeighborActionView extends FailureCallback {

        /**
         * 获取活动标签列表成功回调
         *
         * @param neighborActionLabelList 返回邻里活动标签列表
         */
        void showLabels(List<NeighborActionLabel> neighborActionLabelList);

        /**
         * 添加活动标签成功回调
         *
         * @param neighborActionLabel 返回邻里活动标签
         */
        void addLabel(NeighborActionLabel neighborActionLabel);

        /**
         * 请求错误回调
         *
         * @param errorMessage 错误消息提示语
         */
        void showError(String errorMessage);

        /**
         * 获取用户活动成功
         *
         * @param actionByUserIdList 返回活动列表
         */
        void showUserActions(List<NeighborActionByUserId> actionByUserIdList);

        void showMessage(String message);

    }

}
