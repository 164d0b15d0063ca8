/*
 * Adapts RadioGroup selection changes into a call on the complaint-issuing fragment. The
 * constructor is private, so the static factory is the only way to build one.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.widget.RadioGroup;

final class ComplaintIssuedCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final ComplaintIssuedFragment fragment;

    private ComplaintIssuedCheckedListener(ComplaintIssuedFragment fragment) {
        this.fragment = fragment;
    }

    public static RadioGroup.OnCheckedChangeListener create(ComplaintIssuedFragment fragment) {
        return new ComplaintIssuedCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Passes the group and the checked id on unchanged, so the fragment can tell which option
        // was picked.
        fragment.onComplaintTypeChanged(group, checkedId);
    }
}
