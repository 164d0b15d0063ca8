/*
 * Lets the user pick an effective and an expiration date-time and returns both to the previous
 * fragment. initData fills the pair with now and one hour later. A row click records in
 * pickerTarget which date is being edited and opens a shared time picker. onTimeSelected writes
 * the chosen time into that field and its label. onConfirmClick checks the order, returns both
 * values as a fragment result and pops.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.Date;

public class ChangePeriodFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_effective_date)
    TextView tvEffectiveDate;
    @Bind(R.id.tv_expiration_date)
    TextView tvExpirationDate;

    /**
     * Built lazily on first use and reused for both rows; dismissed in onDestroyView so it does
     * not stay open after the view is gone.
     */
    private TimePickerView timePicker = null;
    private long effectiveDate;
    private long expirationDate;
    /**
     * 1 selects the effective date and 2 the expiration date; it is 0 until a row is clicked, and
     * onTimeSelected ignores any other value.
     */
    private int pickerTarget;

    public static ChangePeriodFragment newInstance(Bundle args) {
        ChangePeriodFragment fragment = new ChangePeriodFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_change_period;
    }

    @OnClick({R.id.ll_effective_date, R.id.ll_expiration_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_effective_date:
                pickerTarget = 1;
                showTimePicker();
                break;
            case R.id.ll_expiration_date:
                pickerTarget = 2;
                showTimePicker();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        if (timePicker != null) {
            timePicker.dismiss();
        }
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);

        effectiveDate = System.currentTimeMillis();
        // 60 * 60 * 1000 = 3,600,000 ms, so the default window is one hour from now.
        expirationDate = System.currentTimeMillis() + (60 * 60 * 1000);

        tvEffectiveDate.setText(DateUtil.formatDateMinute(effectiveDate));
        tvExpirationDate.setText(DateUtil.formatDateMinute(expirationDate));
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(this::onBackClick);
        titleBar.setRightTitleClickListener(this::onConfirmClick);
    }

    void onConfirmClick(View view) {
        // Strict comparison: equal times pass, so a zero-length period is accepted.
        if (expirationDate < effectiveDate) {
            ActivityHelper.showToast(context, "失效时间不能早于生效时间!");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("effectiveDate", effectiveDate);
        bundle.putLong("expirationDate", expirationDate);
        // Result code 1 with millisecond values under the keys effectiveDate and expirationDate;
        // the receiver must read the same keys.
        setFragmentResult(1, bundle);

        pop();
    }

    void onTimeSelected(Date date) {
        long nowTime = System.currentTimeMillis();
        // Allows up to one minute in the past. At 10:00:00 a pick of 09:59:30 gives 10:00:30 and
        // is kept, while 09:58:59 gives 09:59:59 and is rejected with a toast.
        if (date.getTime() + 60 * 1000 < nowTime) {
            ActivityHelper.showToast(context, "请选择大于当前的时间!");
            return;
        }

        switch (pickerTarget) {
            case 1:
                effectiveDate = date.getTime();
                tvEffectiveDate.setText(DateUtil.formatDateMinute(effectiveDate));
                break;
            case 2:
                expirationDate = date.getTime();
                tvExpirationDate.setText(DateUtil.formatDateMinute(expirationDate));
                break;
        }
    }

    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerView(context, TimePickerView.Type.ALL);
            timePicker.setCyclic(false);
            timePicker.setCancelable(true);

            timePicker.setOnTimeSelectListener(this::onTimeSelected);
        }

        // The picker opens at the current time each time, not at the date already stored for the
        // selected field.
        Date now = new Date();
        timePicker.setDate(now);

        timePicker.show();
    }
}
