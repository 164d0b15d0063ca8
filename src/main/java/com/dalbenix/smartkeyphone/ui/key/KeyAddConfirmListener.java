/*
 * Bridges the password dialog to the key-add fragment. The dialog, phone and name are fixed when
 * the listener is made, and the password typed at submit is added as the fourth argument to
 * payWithWallet.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.widget.PasswordDialog;

final class KeyAddConfirmListener implements PasswordDialog.OnPasswordSubmitListener {
    private final KeyAddFragment fragment;
    private final PasswordDialog dialog;
    private final String userPhone;
    private final String userName;

    private KeyAddConfirmListener(KeyAddFragment fragment, PasswordDialog dialog, String userPhone, String userName) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.userPhone = userPhone;
        this.userName = userName;
    }

    public static PasswordDialog.OnPasswordSubmitListener create(KeyAddFragment fragment, PasswordDialog dialog,
                                                                 String userPhone, String userName) {
        return new KeyAddConfirmListener(fragment, dialog, userPhone, userName);
    }

    /**
     * One listener serves one dialog and one user, so a different user needs a new instance from
     * create.
     */
    @Override
    public void onSubmit(String psd) {
        fragment.payWithWallet(dialog, userPhone, userName, psd);
    }
}
