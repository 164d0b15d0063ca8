/*
 * Form screen for entering a shipping or recipient address. onInitView reads addressType, an
 * optional existing address and the isFromIssued flag from the arguments and fills the form.
 * onLazyInitView then loads region.json through an Rx chain into parallel province, city and area
 * lists that feed an OptionsPicker. Submitting validates the fields, copies them into address, and
 * either sends it to the presenter to add or update it in the address book or, when the save
 * toggle is off, closes at once. The presenter's success callbacks close the screen and, when
 * fromIssued is set, post the address on EventBus.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.pickerview.OptionsPicker;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.bean.RegionData;
import com.dalbenix.smartkeyphone.bean.UserContacts;
import com.dalbenix.smartkeyphone.ui.contacts.PhoneContactFragment;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeliveryUpdateAddressFragment
        extends MVPBaseFragment<DeliveryAddressPresenter>
        implements AddressContract.AddressView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_address_name)
    EditText etAddressName;
    @Bind(R.id.et_address_phone)
    EditText etAddressPhone;
    @Bind(R.id.tv_address_region)
    TextView tvAddressRegion;
    @Bind(R.id.et_address_details)
    EditText etAddressDetails;
    @Bind(R.id.tv_address_add_all)
    TextView tvAddressAddAll;
    @Bind(R.id.sv_delivery_update_address)
    ScrollView svDeliveryUpdateAddress;


    /**
     * Parallel lists indexed by picker position: provinces[i] goes with cities[i], and
     * cities[i][j] goes with areas[i][j]; parseRegionData fills them and applyRegionSelection
     * reads them.
     */
    private List<String> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> areas = new ArrayList<>();
    /**
     * "shipping" or "recipient" select the tailored titles, hints and toasts; any other value
     * falls back to the generic messages.
     */
    private String addressType;
    /**
     * Holds the address being edited, or null when creating one; submit creates it if missing, and
     * the success paths post this same object.
     */
    private MyDeliveryAddress.JsonBean address;
    /**
     * Remains null until the region data has been loaded and showRegionPicker has run.
     */
    private OptionsPicker<String> pickerView;  //地区选择器
    /**
     * Only when true is the finished address posted on EventBus before the screen closes.
     */
    private boolean fromIssued = false;

    /**
     * A bundle must be passed, because onInitView calls getArguments() without a null check.
     */
    public static DeliveryUpdateAddressFragment newInstance(Bundle bundle) {
        DeliveryUpdateAddressFragment fragment = new DeliveryUpdateAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_add_address;
    }

    @OnClick({R.id.btn_submit, R.id.tv_phone_contact, R.id.tv_address_region, R.id.tv_address_add_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: //提交
                String name = etAddressName.getText().toString().trim();
                String phone = etAddressPhone.getText().toString().trim();
                String region = tvAddressRegion.getText().toString().trim();
                String details = etAddressDetails.getText().toString().trim();
                // Checks run in order and stop at the first empty field, so only one toast
                // appears; the name and phone messages say sender or recipient according to
                // addressType.
                if (name.isEmpty()) {
                    if ("shipping".equals(addressType)) {
                        ToastUtil.showToast(context, "请填写寄件人名称!");
                        return;
                    } else if ("recipient".equals(addressType)) {
                        ToastUtil.showToast(context, "请填写收件人名称!");
                        return;
                    } else {
                        ToastUtil.showToast(context, "请填写名称!");
                        return;
                    }
                } else if (phone.isEmpty()) {
                    if ("shipping".equals(addressType)) {
                        ToastUtil.showToast(context, "请填写寄件人手机号!");
                        return;
                    } else if ("recipient".equals(addressType)) {
                        ToastUtil.showToast(context, "请填写收件人手机号!");
                        return;
                    } else {
                        ToastUtil.showToast(context, "请填写手机号!");
                        return;
                    }
                } else if ("省、市、区".equals(region)) {
                    ToastUtil.showToast(context, "请选择省市区!");
                    return;
                } else if (details.isEmpty()) {
                    ToastUtil.showToast(context, "请填写详细地址!");
                    return;
                }
                loadingDialog.show("正在提交...");
                String userId = UserDataManager.getCurrentUserId();
                // When no location has been stored, both coordinates fall back to "0.00" and are
                // sent as strings.
                String latitude = ModulePreference.getInstance().getString("location_latitude", "0.00");
                String longitude = ModulePreference.getInstance().getString("location_longitude", "0.00");
                if (address != null) {
                    if (tvAddressAddAll.isSelected()) { //同步到地址簿
                        if (TextUtils.isEmpty(address.getAddressid())) {
                            //无地址ID,新增地址
                            presenter.submitAddress(userId, name, phone, region, details, longitude, latitude);
                        } else { //该地址有地址ID表示更新并同步服务器
                            presenter.updateAddress(address.getAddressid(), name, phone, region, details, longitude, latitude);
                        }
                    }
                } else { //新建地址
                    // Created even when saving is off, so the copies below always have a target
                    // and the event carries the entered data.
                    address = new MyDeliveryAddress.JsonBean();
                    if (tvAddressAddAll.isSelected()) {
                        presenter.submitAddress(userId, name, phone, region, details, longitude, latitude);
                    }
                }
                // Copied whatever the toggle says, since both the direct close below and the
                // presenter's success callbacks post this object.
                address.setName(name);
                address.setPhone(phone);
                address.setProvincialcity(region);
                address.setAddress(details);
                address.setAddressType(addressType);
                // With saving off no presenter callback will come, so the dialog is closed and the
                // screen popped here; with saving on, closing waits for showLoading, showMessage
                // or a failure callback.
                if (!tvAddressAddAll.isSelected()) {
                    //不同步服务器,所以界面直接关闭
                    loadingDialog.dismiss();
                    if (fromIssued) {
                        EventBus.getDefault().post(address);
                    }
                    pop();
                }
                break;
            case R.id.tv_phone_contact: //通讯录
                start(PhoneContactFragment.newInstance(new Bundle()));
                break;
            case R.id.tv_address_region: //地区
                // Before the region data has loaded the picker is null, so an early tap only hides
                // the keyboard.
                if (pickerView != null) {
                    pickerView.show();
                }
                hideSoftInput();
                break;
            case R.id.tv_address_add_all: //保存到地址簿
                // The selected state is the save-to-address-book flag read at submit.
                if (tvAddressAddAll.isSelected()) {
                    tvAddressAddAll.setSelected(false);
                } else {
                    tvAddressAddAll.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected DeliveryAddressPresenter createPresenter() {
        return new DeliveryAddressPresenter(context, this);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Registered here and unregistered in onDestroyView, so updateContactInfo receives
        // contacts only while the view fields are bound.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(UpdateAddressClickListener.create(this));
        // A missing address entry yields null, which the form and submit treat as a new address.
        addressType = getArguments().getString("addressType");
        address = getArguments().getParcelable("address");
        fromIssued = getArguments().getBoolean("isFromIssued", false);
        // Only the two known types get titles, hints and prefilled fields; any other type leaves
        // the layout defaults and an empty form even if an address was passed.
        if ("shipping".equals(addressType)) {
            titleBar.setTitle("填写寄件人");
            etAddressName.setHint("请输入寄件人名称");
            etAddressPhone.setHint("请输入寄件人手机号");
            tvAddressAddAll.setText("保存该寄件人到地址簿");
            if (address != null) {
                etAddressName.setText(address.getName());
                etAddressPhone.setText(address.getPhone());
                tvAddressRegion.setText(address.getProvincialcity());
                etAddressDetails.setText(address.getAddress());
            }
        } else if ("recipient".equals(addressType)) {
            titleBar.setTitle("填写收件人");
            etAddressName.setHint("请输入收件人名称");
            etAddressPhone.setHint("请输入收件人手机号");
            tvAddressAddAll.setText("保存该收件人到地址簿");
            if (address != null) {
                etAddressName.setText(address.getName());
                etAddressPhone.setText(address.getPhone());
                tvAddressRegion.setText(address.getProvincialcity());
                etAddressDetails.setText(address.getAddress());
            }
        }
        // Saving to the address book starts switched on every time the view is built.
        tvAddressAddAll.setSelected(true);
        svDeliveryUpdateAddress.setOnTouchListener(UpdateAddressTouchListener.create(this));
    }

    void onBackClicked(View view) {
        pop();
    }

    /**
     * Returns false so the ScrollView still receives the touch and scrolls; the keyboard is hidden
     * on down and move events.
     */
    boolean onScrollTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideSoftInput();
                break;
        }
        return false;
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (address == null) { //添加新地址--自动弹出键盘
            showSoftInput(etAddressName);
        }
        loadRegionData();//加载地区数据
    }


    /**
     * Unbinding nulls the view fields, and unregistering afterwards stops contact events from
     * reaching those null fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    /**
     * Only closes the dialog; unlike a network failure, no message is shown.
     */
    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    /**
     * Dismissing the picker when the fragment is covered keeps it from staying open over the next
     * screen.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }


    @Subscribe //接受通讯录联系人并更新
    public void updateContactInfo(UserContacts userContacts) {
        // Clearing and then setting the text lets setSelection move the cursor to the end; a null
        // name or phone puts the cursor at 0.
        etAddressName.getText().clear();
        etAddressPhone.getText().clear();
        etAddressName.setText(userContacts.getName());
        etAddressName.setSelection(userContacts.getName() != null ? userContacts.getName().length() : 0);
        etAddressPhone.setText(userContacts.getPhone());
        etAddressPhone.setSelection(userContacts.getPhone() != null ? userContacts.getPhone().length() : 0);
    }

    /**
     * Serves as the success path for an update: it closes the dialog, confirms, posts the address
     * when fromIssued is set, and pops.
     */
    @Override
    public void showLoading() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "更新地址成功!");
        if (fromIssued) {
            EventBus.getDefault().post(address);
        }
        pop();
    }

    @Override
    public void showError() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "更新地址失败,请重试!");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Serves as the failure path for adding an address; the screen stays open so the user can
     * submit again.
     */
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "添加地址失败,请重试");
    }

    @Override
    public void showAddressList(MyDeliveryAddress address) {

    }

    /**
     * A missing asset gives an empty string rather than null, because RxJava 2 rejects null items
     * passed to onNext.
     */
    private String readRegionJson() {
        String json = CommonUtils.readAssetFile(context, "region.json");
        if (json == null) {
            json = "";
        }

        return json;
    }

    /**
     * Each stage is built by a helper class bound to this fragment; emitRegionJson supplies the
     * single item, and LATEST keeps only the newest item when downstream falls behind.
     */
    private void loadRegionData() {
        Flowable.create(UpdateAddressSubscriber.create(this), BackpressureStrategy.LATEST)
                .map(UpdateAddressMapper.getInstance())
                .map(UpdateAddressRegionMapper.create(this))
                .compose(RxSchedulers.<RegionData>ioMainFlowable())
                .subscribe(UpdateAddressRegionConsumer.create(this));
    }

    void emitRegionJson(FlowableEmitter<String> flowableEmitter) {
        flowableEmitter.onNext(readRegionJson());
    }

    static RegionData parseArrayAreaData(String json) {
        return JsonUtil.getInstance().fromJson(json, RegionData.class);
    }

    /**
     * For each province it builds one list of city names and one list of area lists in the same
     * order, so index i means the same province in all three lists. For example, cities A (areas
     * x, y) and B (area z) add [A, B] to cities and [[x, y], [z]] to areas. It returns its input
     * unchanged, so it can serve as a map step.
     */
    RegionData parseRegionData(RegionData region) {
        for (RegionData.RegionListBean provinceEntity : region.getRegionList()) {
            provinces.add(provinceEntity.getName());
            List<String> cityEntities = new ArrayList<>();
            List<List<String>> areaEntityList = new ArrayList<>();
            for (RegionData.RegionListBean.CityBean cityEntity : provinceEntity.getCity()) {
                List<String> tempAreaList = cityEntity.getArea();
                cityEntities.add(cityEntity.getName());
                areaEntityList.add(tempAreaList);
            }
            cities.add(cityEntities);
            areas.add(areaEntityList);
        }
        return region;
    }

    /**
     * Only builds and configures the picker from the filled lists; the region click shows it
     * later.
     */
    void showRegionPicker(RegionData data) throws Exception {

        pickerView = new OptionsPicker<>(context);
        pickerView.setCancelable(false);
        pickerView.setTitle("选择地区");
        pickerView.setPicker(provinces, cities, areas, true);
        pickerView.setCyclic(false, false, false);//不可循环
        // Selections are passed back to applyRegionSelection as three indices into the parallel
        // lists.
        pickerView.setOnOptionsSelectListener(UpdateAddressPickerListener.create(this));
    }

    /**
     * A null province becomes "" because a switch on a null String throws. For the four
     * municipalities the province is dropped: if the indices select 上海, city 上海市 and area 浦东新区,
     * the text becomes 上海市浦东新区 rather than 上海上海市浦东新区.
     */
    void applyRegionSelection(int options1, int options2, int options3) {
        String province = provinces.get(options1) == null ? "" : provinces.get(options1);
        switch (province) {
            case "北京":
            case "天津":
            case "上海":
            case "重庆":
                province = "";
                break;
        }
        String city = cities.get(options1).get(options2);
        String area = areas.get(options1).get(options2).get(options3);
        tvAddressRegion.setText(province + city + area);
    }

    @Override
    public void showAddress(MyDeliveryAddress.JsonBean address) {

    }

    @Override
    public void showSelected(MyDeliveryAddress.JsonBean address) {

    }

    /**
     * Receives the new address id after an add; it is stored in address only when fromIssued is
     * set, so the posted event carries that id.
     */
    @Override
    public void showMessage(String myContentsBean) {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "添加地址成功!");
        if (fromIssued) {
            this.address.setAddressid(myContentsBean);
            EventBus.getDefault().post(address);
        }
        pop();
    }
}
