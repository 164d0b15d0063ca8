/*
 * Stateless click listener shared as one instance; each click calls the static
 * PersonFragment.startSetting with the clicked view.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.view.View;

final class PersonViewClickListener implements View.OnClickListener {

    private static final PersonViewClickListener instance = new PersonViewClickListener();

    private PersonViewClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        PersonFragment.startSetting(view);
    }
}
