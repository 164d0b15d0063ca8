/*
 * Records, in the public events list, each hook that BaseFragment calls on it: view and data
 * setup, lazy init, visibility, back and fragment results. Tests can then check which hooks ran
 * and in what order, and consumeBack sets the answer the back hook gives.
 */
package com.renvafen.fragmentation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only page that records the hooks BaseFragment calls on it.
 */
public class RecordingFragment extends BaseFragment {

    public final List<String> events = new ArrayList<>();
    /**
     * Value returned by onBackPressedSupport. It is false until a test sets it.
     */
    public boolean consumeBack;

    @Override
    protected int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        events.add("initView");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        events.add("initData");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        events.add("loadData");
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        events.add("lazy");
    }

    @Override
    public void onSupportVisible() {
        events.add("visible");
    }

    @Override
    public void onSupportInvisible() {
        events.add("invisible");
    }

    @Override
    public boolean onBackPressedSupport() {
        events.add("back");
        return consumeBack;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Logs an entry such as "result 1 2 v", where v is the "k" string of the Bundle. When no
        // Bundle arrives, null stands in its place.
        events.add("result " + requestCode + " " + resultCode + " " + (data == null ? null : data.getString("k")));
    }

    /** Another class, for the single-task launch mode. */
    public static class Other extends RecordingFragment {
    }
}
