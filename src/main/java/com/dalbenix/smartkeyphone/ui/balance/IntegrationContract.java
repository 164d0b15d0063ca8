/*
 * Declares how IntegrationPresenter reports to a view: the user's integration data, a page of
 * wallet detail rows, and two kinds of failure text.
 */
package com.dalbenix.smartkeyphone.ui.balance;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyWalletDetail;
import com.dalbenix.smartkeyphone.bean.UserIntegration;

import java.util.List;

public interface IntegrationContract {

    interface IntegrationView extends FailureCallback {

        void showIntegration(UserIntegration integration);

        void showWalletDetails(List<MyWalletDetail> details);

        void showWalletMessage(String desc);

        void showError(String desc);
    }
}
