/*
 * Callbacks the IC card list presenter calls on its view: list load results, single delete
 * results, Bluetooth connect failure and clear-all success, plus the network and server failures
 * inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TTLockICCardList;

public interface ICCardContract {

    // 抽象View
    interface ICCardView extends FailureCallback {

        // 获取IC卡列表成功
        void onGetICCardListSuccess(TTLockICCardList cardList);

        // 获取IC卡列表失败
        void onGetICCardListFailure(String errorMsg);

        // 删除IC卡成功
        void onDeleteSuccess();

        // 删除IC卡失败
        void onDeleteFailure(String errorMsg);

        // 连接蓝牙失败
        void onConnectFailure(String errorMsg);

        // 清空所有IC卡成功
        void onClearSuccess();
    }

}
