/*
 * Lets the user replace the server address the app talks to. initData shows the current base
 * address. onClick reads the typed host, turns it into an http base address, saves it, updates the
 * shared static value, resets the API client and closes the activity. Empty or malformed input
 * only shows a toast and leaves the stored address unchanged.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

import okhttp3.HttpUrl;

public class ChangeAppIpFragment extends BaseFragment {
    @Bind(R.id.cv_edit_input_wy)
    ChangeUserInfoEdit cvEditInputWy;
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_app_ip)
    TextView tvAppIp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_app_ip;
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String ipAddress = cvEditInputWy.getInputEdit().getText().toString().trim();

        // The input is trimmed first, so text that is only spaces counts as empty. Other
        // non-empty text is accepted only if the client can be built on the address it forms.
        if (ipAddress.isEmpty()) {
            ToastUtil.showToast(context, "请输入物业项目ip地址!");
        } else {
            final String baseUrl = "http://" + ipAddress + "/";
            if (ipAddress.contains("://") || HttpUrl.parse(baseUrl) == null) {
                ToastUtil.showToast(context, "ip地址格式不正确!");
                return;
            }

            // The preference keeps the address across restarts, and the static field changes it
            // for code already running. Both are written so they stay equal.
            ModulePreference.getInstance().saveJson("BaseUrl", baseUrl);
            UrlConstants.baseUrl = baseUrl;

            ToastUtil.showToast(context, "ip地址修改成功!");

            // This call comes only after the new address has been written to both places.
            RetrofitClient.resetTTLockApi();

            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The null check skips the label when the view is not bound.
        if (tvAppIp != null) {
            tvAppIp.setText(String.format("原ip地址: %1$s", UrlConstants.baseUrl));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onTitleBarBack);
    }

    /**
     * Back finishes the whole activity rather than popping, the same exit a successful submit
     * takes.
     */
    void onTitleBarBack(View v) {
        activity.finish();
    }


}
