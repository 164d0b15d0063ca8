/*
 * Adapts AdapterView item clicks to the fragment: create wraps a SwitchCommunityFragment, and each
 * click passes its view, position and id unchanged to onCommunityItemClick.
 */
package com.dalbenix.smartkeyphone.ui.community;

import android.view.View;
import android.widget.AdapterView;

final class CommunityItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Strong reference, so the fragment stays reachable while an AdapterView holds this listener.
     */
    private final SwitchCommunityFragment fragment;

    private CommunityItemClickListener(SwitchCommunityFragment switchCommunityFragment) {
        this.fragment = switchCommunityFragment;
    }

    public static AdapterView.OnItemClickListener create(SwitchCommunityFragment switchCommunityFragment) {
        return new CommunityItemClickListener(switchCommunityFragment);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.fragment.onCommunityItemClick(adapterView, view, position, id);
    }
}
