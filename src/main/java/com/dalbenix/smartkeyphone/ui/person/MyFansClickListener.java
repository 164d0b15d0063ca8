/*
 * Routes each click on the view it is set on to MyFansFragment.onBackClick; create is the only way
 * to build one, as the constructor is private.
 */
package com.dalbenix.smartkeyphone.ui.person;

import android.view.View;

final class MyFansClickListener implements View.OnClickListener {
    private final MyFansFragment fragment;

    private MyFansClickListener(MyFansFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyFansFragment fragment) {
        return new MyFansClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
this.fragment.onBackClick(view);
    }
}
