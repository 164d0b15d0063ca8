/*
 * Passes each checked-change of a radio group to the key-add fragment's onAddTypeChanged, with the
 * group and the new checked id. The id is passed as is, so a cleared group arrives as -1.
 * Instances are built only through create.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.widget.RadioGroup;

final class KeyAddRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final KeyAddFragment fragment;

    private KeyAddRadioCheckedListener(KeyAddFragment fragment) {
        this.fragment = fragment;
    }

    public static RadioGroup.OnCheckedChangeListener create(KeyAddFragment fragment) {
        return new KeyAddRadioCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.onAddTypeChanged(group, checkedId);
    }
}
