/*
 * Lists the gates from the "key_list" argument and, on a tap, opens UpdateGateNameNextFragment for
 * that gate with startForResult. When that screen returns result code 50 with a "gateName", the
 * row at the remembered position is renamed in place and the list is redrawn. selectedPosition is
 * the only state carried between the tap and the result.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.adapter.UpdateGateNameAdapter;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改门禁名称: the gates passed under "key_list"; a tap opens the rename screen for that gate.
 */
public class UpdateGateNameFragment extends BaseFragment {

    private AppTitleBar titleBar;
    private ListView lvGateList;
    private List<GateMachineByBuildingIdAndUserId> gateList;
    private UpdateGateNameAdapter adapter;
    /**
     * Row tapped last; onFragmentResult reads it to know which gate the returned name belongs to.
     */
    private int selectedPosition;

    public static UpdateGateNameFragment newInstance(Bundle bundle) {
        UpdateGateNameFragment fragment = new UpdateGateNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_gate_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar = (AppTitleBar) rootView.findViewById(R.id.title_bar);
        lvGateList = (ListView) rootView.findViewById(R.id.lv_gate_list);
        titleBar.setLeftLayoutClickListener(UpdateGateNameClickListener.create(this));
        // Null when the argument is absent; it is replaced by an empty list so the adapter and
        // get(position) still work.
        gateList = getArguments().getParcelableArrayList("key_list");
        if (gateList == null) {
            gateList = new ArrayList<>();
        }
        adapter = new UpdateGateNameAdapter(context, gateList, R.layout.list_item_update_gate_view);
        lvGateList.setAdapter(adapter);
        lvGateList.setOnItemClickListener(this::onGateClick);
    }

    void onGateClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        Bundle bundle = new Bundle();
        // The next screen reads this gate under the key "gate".
        bundle.putParcelable("gate", gateList.get(position));
        startForResult(UpdateGateNameNextFragment.newInstance(bundle), 1);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only code 50, which UpdateGateNameNextFragment sets on success, updates the row. The
        // size check ignores a position past the end, for example selectedPosition 3 with two
        // gates.
        if (resultCode == 50 && data != null && selectedPosition < gateList.size()) {
            gateList.get(selectedPosition).setGateMachineNickName(data.getString("gateName"));
            adapter.notifyDataSetChanged();
        }
    }

    void onBackClick(View view) {
        pop();
    }
}
