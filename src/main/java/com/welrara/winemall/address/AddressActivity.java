/*
 * Manages delivery addresses on one screen that switches between a list and an edit form. The
 * presenter loads the list and the region tree; the regions arrive in loadDataSuccess as
 * provinceList, which saveAddress later uses to turn the typed region text into a province name
 * plus city and county codes. The adapter's row buttons set the default, open the form, or confirm
 * and delete. Saving validates the form and sends an add or an edit, and submitDataSuccess closes
 * the form. When the screen was started for a result, tapping a row returns that address.
 */
package com.welrara.winemall.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.CommonAlertDialog;
import com.welrara.applibrary.domain.address.AddressTo;
import com.welrara.applibrary.domain.address.CityTo;
import com.welrara.applibrary.domain.address.ProvinceTo;
import com.welrara.applibrary.domain.order.AddAddressParam;
import com.welrara.applibrary.domain.order.EditAddressParam;
import com.welrara.winemall.R;

import java.util.List;

/**
 * 收货地址：列表，新增、编辑、删除、设为默认；选择地址时点一行返回结果码 10 和 "AddressTo"
 */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.form_layout)
    LinearLayout formLayout;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.default_switch)
    Switch defaultSwitch;

    private AddressPresenter presenter;
    /**
     * 地区（省、市、区县），由 presenter 加载
     */
    private List<ProvinceTo> provinceList;
    /**
     * 正在编辑的地址，新增时为 null
     */
    private AddressTo editAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        setTitleName("收货地址");
        setRightName("新增");
        presenter = new AddressPresenter(this);
        AddressAdapter adapter = new AddressAdapter(this);
        adapter.setClickListener(new AddressAdapter.AddressClickListener() {
            @Override
            public void defaultClick(AddressTo address) {
                // Tapping default on the address that is already the default sends no request.
                if (address.getIs_default() != 1) {
                    presenter.setDefault(address);
                }
            }

            @Override
            public void editClick(AddressTo address) {
                showForm(address);
            }

            @Override
            public void deleteClick(AddressTo address) {
                CommonAlertDialog.show(AddressActivity.this, "提示", "确定删除该地址吗？").setOnClickListener(v -> {
                    CommonAlertDialog.dismiss();
                    presenter.deleteAddress(address.getId());
                });
            }
        });
        setRecycleView(adapter, recyclerView, presenter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadDataSuccess(Object data) {
        // Until this arrives provinceList stays null, so findArea rejects every region text and
        // saving stops with the area message.
        provinceList = (List<ProvinceTo>) data;
    }

    /**
     * 新增或修改成功（设为默认也是修改）
     */
    @Override
    protected void submitDataSuccess(Object data) {
        hideForm();
    }

    /**
     * 选择地址时返回点的地址
     */
    @Override
    public void recycleItemClick(View view, int position, Object data) {
        // getCallingActivity is non-null only when this screen was started for a result. When it
        // was opened to browse, a row tap does nothing here.
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("AddressTo", (AddressTo) data);
            setResult(10, intent);
            finish();
            goToAnimation(2);
        }
    }

    @OnClick({R.id.right_name, R.id.save, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_name:
                showForm(null);
                break;
            case R.id.cancel:
                hideForm();
                break;
            case R.id.save:
                saveAddress();
                break;
        }
    }

    /**
     * 显示新增（address 为 null）或编辑的表单
     */
    private void showForm(AddressTo address) {
        editAddress = address;
        // For a new address every field is emptied, so values from an earlier edit do not carry
        // over.
        editName.setText(address == null ? "" : address.getName());
        editPhone.setText(address == null ? "" : address.getTel());
        // The region text is written in the form findArea parses: names separated by spaces, with
        // the city left out when it is "市辖区". For example, province "北京市", city "市辖区" and county
        // "朝阳区" give "北京市 朝阳区".
        editArea.setText(address == null ? "" : address.getProvince_name() + " "
                + ("市辖区".equals(address.getCity_name()) ? "" : address.getCity_name() + " ") + address.getCounty_name());
        editDetail.setText(address == null ? "" : address.getAddress());
        // Only is_default == 1 counts as default; a new address starts with the switch off.
        defaultSwitch.setChecked(address != null && address.getIs_default() == 1);
        recyclerView.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
    }

    private void hideForm() {
        // Reset so a cancelled edit's id cannot be reused by a later save.
        editAddress = null;
        formLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void saveAddress() {
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        String detail = editDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写收货人");
            return;
        }
        // checkPhone decides whether the number is valid; on false, saving stops here and this
        // method shows no message of its own.
        if (!checkPhone(phone)) {
            return;
        }
        // The region is checked against the loaded region tree, not only for emptiness. Empty or
        // unrecognized text gives null.
        String[] area = findArea(editArea.getText().toString());
        if (area == null) {
            showMessage("请填写正确的所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showMessage("请填写详细地址");
            return;
        }
        // A null editAddress, set in showForm, marks an add; otherwise the save edits that
        // address.
        if (editAddress == null) {
            presenter.addAddress(fill(new AddAddressParam(), name, phone, area, detail));
        } else {
            // EditAddressParam goes through the same fill because it is an AddAddressParam
            // subtype; only the id is set on top.
            EditAddressParam param = fill(new EditAddressParam(), name, phone, area, detail);
            param.setId(editAddress.getId());
            presenter.editAddress(param);
        }
    }

    private <P extends AddAddressParam> P fill(P param, String name, String phone, String[] area, String detail) {
        param.setName(name);
        param.setTel(phone);
        // area holds the province name at index 0, the city code at 1 and the county code at 2, in
        // the order findArea builds them.
        param.setProvince(area[0]);
        param.setCity(area[1]);
        param.setCounty(area[2]);
        param.setAddress(detail);
        param.setIs_default(defaultSwitch.isChecked() ? 1 : 0);
        return param;
    }

    /**
     * 按地区文字（省、市、区县名称依次相连，可有空格；直辖市可省去"市辖区"）找出省、市、区县，
     * 找不到时返回 null。ProvinceTo 没有代码，省份用名称，市、区县用代码
     */
    private String[] findArea(String text) {
        if (provinceList == null) {
            return null;
        }
        // All whitespace is removed, so spaces written by showForm or typed by the user do not
        // matter. "北京市 朝阳区" becomes "北京市朝阳区".
        String rest = text.replaceAll("\\s", "");
        for (ProvinceTo province : provinceList) {
            // Provinces are matched by prefix. If nothing under a matching province fits, the loop
            // still tries the later provinces.
            if (!rest.startsWith(province.getProvinceName())) {
                continue;
            }
            String cityText = rest.substring(province.getProvinceName().length());
            for (CityTo city : province.getCitys()) {
                // If the remainder does not start with the city name but the city is "市辖区", the
                // whole remainder is treated as the county. This lets the text for such regions
                // skip "市辖区". Any other city that does not match is skipped.
                String countyText = cityText.startsWith(city.getName()) ? cityText.substring(city.getName().length())
                        : "市辖区".equals(city.getName()) ? cityText : null;
                if (countyText == null) {
                    continue;
                }
                for (CityTo county : city.getChildren()) {
                    // The county must equal the whole remainder, so any text after the county
                    // name, such as a street, makes the match fail.
                    if (county.getName().equals(countyText)) {
                        return new String[]{province.getProvinceName(), city.getCode(), county.getCode()};
                    }
                }
            }
        }
        return null;
    }
}
