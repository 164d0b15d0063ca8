/*
 * Click listener bound to one fragment and one id, both fixed when create builds it. Each click
 * calls callPhone on the fragment with that id and the clicked view, so one instance is made per
 * id.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.view.View;

final class AreaRepairItemClickListener implements View.OnClickListener {
    private final AreaRepairListFragment fragment;
    private final String id;

    private AreaRepairItemClickListener(AreaRepairListFragment fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }

    public static View.OnClickListener create(AreaRepairListFragment fragment, String id) {
        return new AreaRepairItemClickListener(fragment, id);
    }

    @Override
    public void onClick(View view) {
        fragment.callPhone(id, view);
    }
}
