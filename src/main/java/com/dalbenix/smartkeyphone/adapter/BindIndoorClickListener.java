/*
 * Click listener that keeps one building id and, on each click, forwards it with the clicked view
 * to KeyManageAdapter.onBindIndoorClicked; instances are made only through create.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

final class BindIndoorClickListener implements View.OnClickListener {

    private final KeyManageAdapter adapter;

    private final String buildingId;

    private BindIndoorClickListener(KeyManageAdapter adapter, String buildingId) {
        this.adapter = adapter;
        this.buildingId = buildingId;
    }

    public static View.OnClickListener create(KeyManageAdapter adapter, String buildingId) {
        return new BindIndoorClickListener(adapter, buildingId);
    }

    @Override
    public void onClick(View view) {
        adapter.onBindIndoorClicked(buildingId, view);
    }
}
