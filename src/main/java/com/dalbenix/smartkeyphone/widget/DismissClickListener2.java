package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    private final PasswordDialog dialog;

    private DismissClickListener2(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(PasswordDialog dialog) {
        return new DismissClickListener2(dialog);
    }

    @Override
    public void onClick( View v) {
        dialog.onCloseClicked(v);
    }
}
