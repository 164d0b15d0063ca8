/*
 * Screen that edits a device name and returns it to the fragment that opened it. The incoming
 * device_name prefills the field with the cursor at its end. A text watcher shows the clear icon
 * only while the field has text. Saving trims the input, refuses an empty result, and returns the
 * name under device_name before popping.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AppTitleBar;

public class EZDeviceRenameFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Bind(R.id.et_device_name)
    EditText etDeviceName;

    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;

    public static EZDeviceRenameFragment newInstance(Bundle bundle) {
        EZDeviceRenameFragment fragment = new EZDeviceRenameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_device_rename;
    }

    @OnClick({R.id.iv_input_delete})
    public void onClick() {
        etDeviceName.getText().clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RenameBackClickListener.create(this));
        String deviceName = getArguments().getString("device_name");
        // With no incoming name, the title gets a generic label and the field stays empty;
        // otherwise the title is left unchanged.
        if (StringUtil.isEmpty(deviceName))
            titleBar.setTitle("设备名称");
        else {
            etDeviceName.setText(deviceName);
            // Placing the selection at the text length puts the cursor after the prefilled name.
            etDeviceName.setSelection(etDeviceName.getText().length());
        }
        titleBar.setRightImage2Resource(R.drawable.monitor_title_ok);
        titleBar.setRightImage2ClickListener(DeviceRenameSaveClickListener.create(this));
        // RxTextView emits the current text on subscribe, so the clear icon starts correct, for
        // example hidden for an empty field.
        RxTextView.textChanges(etDeviceName).subscribe(RenameTextConsumer.create(this));
    }

    void onBackClick(View view) {
        pop();
    }

    void onSaveClick(View view) {
        // Input is trimmed first, so a name of only spaces is refused; for example, ' Cam 1 ' is
        // returned as 'Cam 1'.
        String name = etDeviceName.getText().toString().trim();
        if (name.isEmpty()) {
            ActivityHelper.showToast(context, "请输入设备名称!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("device_name", name);
            // The opener's handler reads device_name from this bundle and does not check the
            // result code 2.
            setFragmentResult(2, bundle);
            pop();
        }
    }

    void onTextChanged(CharSequence text) throws Exception {
        if (null != text) {
            ivInputDelete.setVisibility((text.length() == 0) ? View.GONE : View.VISIBLE);
        }
    }
}
