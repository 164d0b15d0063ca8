/*
 * Defines what a customer service view must handle: services grouped by type, an error message,
 * and the FailureCallback callbacks it inherits.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.CustomerServicesByType;

import java.util.List;

public interface CustomerServiceContract {
    interface CustomerServiceView extends FailureCallback {
        void showCustomerServices(List<CustomerServicesByType> list);
        void showError(String msg);
    }
}
