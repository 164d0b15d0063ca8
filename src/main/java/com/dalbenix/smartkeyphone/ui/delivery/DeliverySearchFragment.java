/*
 * Courier-tracking search screen. The user types a waybill number, picks a courier company on
 * another screen, then taps query to open a logistics detail screen. The picked company and a
 * number arrive as events on the default EventBus. The fragment registers in onInitView and
 * unregisters in onDestroyView, so its subscribers only fire while the view exists. onClick checks
 * the input in order (empty number, fewer than 6 characters, company label still showing the
 * prompt) and only then builds a MyDeliveryShippingList from the stored company and the typed
 * number.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.zbar.lib.ScanCodeFragment;
import com.dalbenix.smartkeyphone.bean.DeliveryCompanyList;
import com.dalbenix.smartkeyphone.bean.MyDeliveryShippingList;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 查询物流
 */

public class DeliverySearchFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_delivery_number)
    EditText etDeliveryNumber;  //运单号EditText
    @Bind(R.id.tv_delivery_company_name)
    TextView tvDeliveryCompanyName;  //快递公司名称
    /**
     * Last company received by getDeliveryCompany. It is null until one arrives and is read by the
     * query branch to fill the shipping info.
     */
    private DeliveryCompanyList deliveryCompany;

    public static DeliverySearchFragment newInstance(Bundle args) {
        DeliverySearchFragment fragment = new DeliverySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_delivery_number_scan, R.id.ll_delivery_switch_company, R.id.btn_query})
    public void onClick(View view) {
        // A single final bundle serves every branch. The dialog's scan button writes its action
        // into this same bundle later, after onClick has already returned.
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_delivery_number_scan://跳转到二维码扫描页面
                bundle.putString("action", "deliveryQuery");
                start(ScanCodeFragment.newInstance(bundle));
                break;
            case R.id.ll_delivery_switch_company://选择快递公司
                start(DeliverySwitchCompanyFragment.newInstance(bundle));
                break;
            case R.id.btn_query://查询物流
                // Both values are trimmed, so a number made only of spaces counts as empty. A
                // 7-character number padded with spaces still passes the length check.
                String deliveryNumber = etDeliveryNumber.getText().toString().trim();
                String deliveryCompanyName = tvDeliveryCompanyName.getText().toString().trim();
                if (deliveryNumber.isEmpty()) {//没有输入运单号：弹窗提示，确定->让用户重新输入，去扫描->跳转到二维码扫描界面
                    new AlertDialogBuilder(context)
                            .create()
                            .setCancelable(false)
                            .setTitle("温馨提示")
                            .setMessage("您还没有输入运单号哦！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSoftInput(etDeliveryNumber);
                                }
                            })
                            .setNegativeButton("去扫描", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bundle.putString("action", "deliveryQuery");
                                    start(ScanCodeFragment.newInstance(bundle));
                                }
                            })
                            .show();
                } else if (deliveryNumber.length() < 6) {//运单号位数错误
                    ToastUtil.showToast(context, "请输入正确的运单号!");
                } else if ("选择快递公司".equals(deliveryCompanyName)) {
                    ToastUtil.showToast(context, "请选择快递公司!");
                } else {//跳转到物流详情页面
                    // Name, code, phone and image come from deliveryCompany rather than from the
                    // label text; only the number comes from the input field.
                    MyDeliveryShippingList shippingInfo = new MyDeliveryShippingList();
                    shippingInfo.setDeliveryCompanyName(deliveryCompany.getDelieveryCompanyname());
                    shippingInfo.setDeliveryCompanyCode(deliveryCompany.getDelieveryCompanycode());
                    shippingInfo.setDeliveryNum(deliveryNumber);
                    shippingInfo.setDeliveryCompanyPhone(deliveryCompany.getDelieveryCompanyPhone());
                    shippingInfo.setDeliveryCompanyImage(deliveryCompany.getDelieveryCompanyImage());
                    bundle.putParcelable("ShippingInfo", shippingInfo);
                    start(DeliveryLogisticsDetailsFragment.newInstance(bundle));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the company object posted when a company is picked. It stores the object for the
     * query and shows the company name in the label.
     */
    @Subscribe
    public void getDeliveryCompany(DeliveryCompanyList company) {
        deliveryCompany = company;
        tvDeliveryCompanyName.setText(company.getDelieveryCompanyname());
    }

    /**
     * Any String posted to the default bus while this fragment is registered lands here and
     * replaces the field text. The cursor is then moved to the end of the new text.
     */
    @Subscribe
    public void getDeliveryNumber(String deliveryNum) {
        etDeliveryNumber.getText().clear();
        etDeliveryNumber.setText(deliveryNum);
        etDeliveryNumber.setSelection(deliveryNum.length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_search;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the widget fields, and unregistering stops the subscribers that would
        // otherwise write into them.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Registration happens once per view creation and is matched by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }
}
