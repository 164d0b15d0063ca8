/*
 * Holds a ChangeUserInfoEdit and forwards each click, with its view, to that object's clearInput;
 * the private constructor makes create the only way to build one.
 */
package com.dalbenix.smartkeyphone.widget;

import android.view.View;

final class UserInfoEditClickListener implements View.OnClickListener {
    private final ChangeUserInfoEdit edit;

    private UserInfoEditClickListener(ChangeUserInfoEdit edit) {
        this.edit = edit;
    }

    public static View.OnClickListener create(ChangeUserInfoEdit edit) {
        return new UserInfoEditClickListener(edit);
    }

    @Override
    public void onClick(View v) {
        edit.clearInput(v);
    }
}
