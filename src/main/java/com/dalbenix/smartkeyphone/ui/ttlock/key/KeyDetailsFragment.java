/*
 * Shows one TTLock key's holder name and validity period, with a horizontal menu to freeze or
 * unfreeze, authorize, change the period or delete. The key arrives as the Parcelable "keyInfo"
 * argument. A menu tap opens a confirm dialog, and onMenuAction then shows loadingDialog and calls
 * KeyManagePresenter with the stored access token and the current time. The presenter answers
 * through the KeyManageView callbacks, which dismiss the dialog and show a toast. Changing the
 * period goes through ChangePeriodFragment for a result: the chosen dates are kept in fields,
 * sent, and redrawn on success.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.key;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.ManageMenuAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockAllKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.ChangePeriodFragment;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.Arrays;
import java.util.List;

public class KeyDetailsFragment extends MVPBaseFragment implements
        ListAdapter2.OnItemClickListener, KeyManageContract.KeyManageView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_key_name)
    TextView tvKeyName;
    @Bind(R.id.tv_key_use_date)
    TextView tvKeyUseDate;
    @Bind(R.id.tv_use_date_first)
    TextView tvUseDateFirst;
    @Bind(R.id.tv_use_date_second)
    TextView tvUseDateSecond;
    @Bind(R.id.rv_key_manage)
    RecyclerView rvKeyManage;

    /**
     * The bundle must carry a "keyInfo" Parcelable, because initMenu reads it and uses it at once
     * with no null check.
     */
    public static KeyDetailsFragment newInstance(Bundle bundle) {
        KeyDetailsFragment fragment = new KeyDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TTLockAllKeyList.AllKeyList keyInfo;
    private ManageMenuAdapter menuAdapter;
    /**
     * These hold the dates returned by ChangePeriodFragment from the moment the update is sent
     * until onUpdateKeyPeriodSuccess draws them.
     */
    private long effectiveDate, expirationDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_key_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createKeyPresenter();
    }

    /**
     * onMenuAction and onFragmentResult cast presenter to KeyManagePresenter, so an override must
     * return that type or a subclass of it.
     */
    protected KeyManagePresenter createKeyPresenter() {
        return new KeyManagePresenter(activity, this);
    }

    @Override
    protected void initMenu(Bundle savedInstanceState) {
        super.initMenu(savedInstanceState);
        // Read here, not in initData: BaseFragment runs initMenu first.
        keyInfo = getArguments().getParcelable("keyInfo");
        // The key status value "110405" sets the first entry to "解除冻结", and any other status sets
        // it to "冻结". The label is chosen only once here, and onMenuAction picks the call by the
        // same text.
        String titles = "110405".equals(keyInfo.getKeyStatus()) ? "解除冻结" : "冻结";
        // Positions map to these labels through menuAdapter.getItem, so every label must match a
        // case in onMenuAction's switch.
        List<String> menus = Arrays.asList(titles, "授权", "修改有效期", "删除");
        menuAdapter = new ManageMenuAdapter(activity, menus, R.layout.recycler_item_ttlock_lock_manage_menu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvKeyManage.setLayoutManager(layoutManager);
        rvKeyManage.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));
        titleBar.setTitle(keyInfo == null ? "钥匙管理" : keyInfo.getUsername());
        tvKeyName.setText(keyInfo.getUsername());
        // A key is permanent when both dates are 0. For example, start 0 and end 0 gives "永久",
        // hides the second line and shows getDate() as the effective time; any non-zero date gives
        // "限时" with startDate and endDate.
        boolean isPermanent = keyInfo.getStartDate() == 0 && keyInfo.getEndDate() == 0;
        tvKeyUseDate.setSelected(isPermanent);
        tvKeyUseDate.setText(isPermanent ? "永久" : "限时");
        tvUseDateSecond.setVisibility(isPermanent ? View.GONE : View.VISIBLE);
        tvUseDateFirst.setText(String.format("生效时间 %1$s", isPermanent ? DateUtil.formatDateMinute(keyInfo.getDate()) : DateUtil.formatDateMinute(keyInfo.getStartDate())));
        // The expiry text is set even for permanent keys, where the view stays hidden.
        tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(keyInfo.getEndDate())));
    }

    @Override
    public void onNetworkFailure() {
        // A network failure also shows the network error, while a server failure only closes the
        // dialog.
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onLoadKeyListSuccess(TTLockAllKeyList result) {

    }

    @Override
    public void onLoadKeyListFailure(String msg) {

    }

    @Override
    public void onClearKeysFailure(String msg) {

    }

    @Override
    public void onClearKeysSuccess() {

    }

    @Override
    public void onDeleteKeySuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(activity, "删除钥匙成功!");
        // pop runs 300 ms after the toast, posted on the Handler of a view that is still attached.
        tvKeyName.getHandler().postDelayed(() -> pop(), 300);
    }

    /**
     * The "解除冻结" entry calls resetKey (the key back to normal); "冻结" calls freezeKey.
     */
    @Override
    public void onResetKeySuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(activity, "解除冻结成功!");
    }

    @Override
    public void onFreezeKeySuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(activity, "冻结钥匙成功!");
    }

    @Override
    public void onUpdateKeyPeriodSuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(activity, "更新有效期成功!");
        // After any successful update the key is shown as time-limited, using the dates saved in
        // onFragmentResult rather than keyInfo.
        tvKeyUseDate.setSelected(false);
        tvKeyUseDate.setText("限时");
        tvUseDateSecond.setVisibility(View.VISIBLE);
        tvUseDateFirst.setText(String.format("生效时间 %1$s", DateUtil.formatDateMinute(effectiveDate)));
        tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(expirationDate)));

    }

    @Override
    public void onDeleteKeyFailure(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to the default text; otherwise the server's message is shown.
        // The three handlers below work the same way.
        ActivityHelper.showToast(activity, msg == null ? "删除钥匙失败，请重试!" : msg);
    }

    @Override
    public void onResetKeyFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(activity, msg == null ? "解除冻结失败，请重试!" : msg);
    }

    @Override
    public void onFreezeKeyFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(activity, msg == null ? "冻结钥匙失败，请重试!" : msg);
    }

    @Override
    public void onUpdateKeyPeriodFailure(String msg) {
        loadingDialog.dismiss();
        ActivityHelper.showToast(activity, msg == null ? "更新有效期失败，请重试!" : msg);
    }

    /**
     * 点击顶部返回按钮
     */
    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The label is both inserted into the question "确定要%1$s吗?" and passed to onMenuAction,
        // where it selects the request.
        String content = menuAdapter.getItem(position);
        new AlertDialogBuilder(activity)
                .create()
                .setTitle("温馨提示")
                .setMessage(String.format("确定要%1$s吗?", content))
                .setPositiveButton(getString(R.string.confirm), v -> onMenuAction(content, v))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    void onMenuAction(String content, View view) {
        // The token is read again from TTLockPrefs on each action, so a value stored after the
        // screen opened is still used.
        String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
        // A label that matches no case does nothing. Each request case shows loadingDialog first,
        // because every presenter callback dismisses it.
        switch (content) {
            case "冻结":
                loadingDialog.show("冻结钥匙...");
                ((KeyManagePresenter) presenter).freezeKey(token, keyInfo.getKeyId(), System.currentTimeMillis());
                break;
            case "解除冻结":
                loadingDialog.show("解除冻结...");
                ((KeyManagePresenter) presenter).resetKey(token, keyInfo.getKeyId(), System.currentTimeMillis());
                break;
            case "删除":
                loadingDialog.show("删除钥匙...");
                ((KeyManagePresenter) presenter).deleteKey(token, keyInfo.getKeyId(), System.currentTimeMillis());
                break;
            case "修改有效期":
                // The period change is sent only later, from onFragmentResult, once
                // ChangePeriodFragment returns its dates.
                startForResult(ChangePeriodFragment.newInstance(new Bundle()), 1);
                break;
            case "授权":
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null result bundle skips the update entirely, and a resultCode other than 1 is
        // ignored.
        if (data != null) {
            switch (resultCode) {
                case 1:
                    // Bundle.getLong returns 0 for a missing key, so an absent date would be sent
                    // as 0.
                    effectiveDate = data.getLong("effectiveDate");
                    expirationDate = data.getLong("expirationDate");
                    LogUtil2.log("修改后的生效时间>>>>>>" + DateUtil.formatDateMinute(effectiveDate) + ">>>>>有效时间>>>>>>" + DateUtil.formatDateMinute(expirationDate));
                    loadingDialog.show("更新有效期...");
                    String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                    ((KeyManagePresenter) presenter).updateKeyPeriod(token, keyInfo.getKeyId(), effectiveDate, expirationDate, System.currentTimeMillis());
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the @Bind fields through the ViewBinder's unbind once the fragment's view is
        // gone.
        ButterKnife.unbind(this);
    }
}
