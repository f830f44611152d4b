/*
 * Collects invoice details and returns them to the caller as an InvoiceParam with result code 30.
 * The confirm and cancel buttons show or hide invoiceLayout. The company and person buttons set
 * invoice type 2 or 1 and show or hide the tax-number row. These two visibilities decide what the
 * title-bar button validates. A mailing address is required for an invoice and comes from
 * loadDataSuccess or from AddressActivity.
 */
package com.welrara.winemall.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruffian.library.RTextView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.domain.address.AddressTo;
import com.welrara.applibrary.domain.order.InvoiceParam;
import com.welrara.winemall.R;
import com.welrara.winemall.address.AddressActivity;
import com.welrara.winemall.order.presenter.InvoicePresenter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.invoice_company)
    RTextView invoiceCompany;
    @BindView(R.id.invoice_person)
    RTextView invoicePerson;
    @BindView(R.id.invoice_cancel)
    RTextView invoiceCancel;
    @BindView(R.id.invoice_confirm)
    RTextView invoiceConfirm;
    @BindView(R.id.invoice_number_layout)
    AutoRelativeLayout invoiceNumberLayout;
    @BindView(R.id.invoice_layout)
    AutoLinearLayout invoiceLayout;
    @BindView(R.id.invoice_rise)
    EditText invoiceRise;
    @BindView(R.id.invoice_number)
    EditText invoiceNumber;
    @BindView(R.id.select_address)
    TextView selectAddress;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.address)
    TextView address;
    /**
     * Stays null until an address arrives; confirming with an invoice requested is refused while
     * it is null.
     */
    private AddressTo addressTo;
    /**
     * The company and person buttons set its type, confirm fills the rest, and it is replaced by
     * an empty param when no invoice is wanted.
     */
    private InvoiceParam param = new InvoiceParam();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        setTitleName("开票信息");
        setRightName("确定");
        new InvoicePresenter(this);
        setView();
    }

    private void setView() {
        AddressTo addressTo = new AddressTo();
        userName.setText(addressTo.getName());
        userPhone.setText(addressTo.getTel());
        address.setText(addressTo.getAddress());
    }

    /**
     * Each toggle pair swaps colours: the chosen button gets white text on #DE265D and the other
     * gets the reverse.
     */
    @OnClick({R.id.invoice_company, R.id.invoice_person, R.id.invoice_cancel, R.id.invoice_confirm, R.id.right_name, R.id.address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_cancel:
                invoiceLayout.setVisibility(View.GONE);
                invoiceConfirm.setTextColor(Color.parseColor("#DE265D"));
                invoiceConfirm.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                // Multiplying before dividing keeps integer math from truncating: on a 1080 px
                // wide screen the radius is 1080*50/750 = 72, whereas 50/750 alone would be 0.
                invoiceConfirm.setCornerRadius(getScreenWidth()*50/750);
                invoiceCancel.setTextColor(Color.parseColor("#ffffff"));
                invoiceCancel.setBackgroundColorNormal(Color.parseColor("#DE265D"));
                invoiceCancel.setCornerRadius(getScreenWidth()*50/750);
                break;
            case R.id.invoice_confirm:
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceConfirm.setTextColor(Color.parseColor("#ffffff"));
                invoiceConfirm.setBackgroundColorNormal(Color.parseColor("#DE265D"));
                invoiceCancel.setTextColor(Color.parseColor("#DE265D"));
                invoiceCancel.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                invoiceConfirm.setCornerRadius(getScreenWidth()*50/750);
                invoiceCancel.setCornerRadius(getScreenWidth()*50/750);
                break;
            case R.id.invoice_company:
                invoiceNumberLayout.setVisibility(View.VISIBLE);
                invoiceCompany.setTextColor(Color.parseColor("#ffffff"));
                invoiceCompany.setBackgroundColorNormal(Color.parseColor("#DE265D"));
                invoicePerson.setTextColor(Color.parseColor("#DE265D"));
                invoicePerson.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                invoiceCompany.setCornerRadius(getScreenWidth()*50/750);
                invoicePerson.setCornerRadius(getScreenWidth()*50/750);
                // A company invoice (type 2) needs a tax number, so its row is shown.
                param.setInvoiceType(2);
                break;
            case R.id.invoice_person:
                invoiceNumberLayout.setVisibility(View.GONE);
                invoiceCompany.setTextColor(Color.parseColor("#DE265D"));
                invoiceCompany.setBackgroundColorNormal(Color.parseColor("#ffffff"));
                invoiceCompany.setCornerRadius(getScreenWidth()*50/750);
                invoicePerson.setTextColor(Color.parseColor("#ffffff"));
                invoicePerson.setBackgroundColorNormal(Color.parseColor("#DE265D"));
                invoicePerson.setCornerRadius(getScreenWidth()*50/750);
                param.setInvoiceType(1);
                break;
            case R.id.address_layout:
                Intent intent = new Intent(appContext, AddressActivity.class);
                // Request code 20; the reply is matched in onActivityResult by result code 10.
                startActivityForResult(intent, 20);
                goToAnimation(1);
                break;
            case R.id.right_name:
                // With the invoice section hidden, a fresh empty param is returned, discarding any
                // type chosen earlier.
                if (invoiceLayout.getVisibility() == View.GONE) {
                    param = new InvoiceParam();
                } else {
                    if (TextUtils.isEmpty(invoiceRise.getText().toString())) {
                        showMessage("请填写发票抬头");
                        return;
                    }
                    // The tax number is required only while its row is visible, which is the
                    // company case.
                    if (TextUtils.isEmpty(invoiceNumber.getText().toString()) && invoiceNumberLayout.getVisibility() == View.VISIBLE) {
                        showMessage("请填写纳税人识别号");
                        return;
                    }
                    if (addressTo == null) {
                        showMessage("请选择地址");
                        return;
                    }
                    param.setName(invoiceRise.getText().toString());
                    // For a personal invoice the tax row is hidden, but whatever text it holds is
                    // still copied.
                    param.setNum(invoiceNumber.getText().toString());
                    param.setUsername(addressTo.getName());
                    param.setMobile(addressTo.getTel());
                    param.setAddress(addressTo.getAddress());
                }
                Intent intent2 = new Intent();
                intent2.putExtra("InvoiceParam", param);
                // Result code 30 is the value CarSettleActivity checks for.
                setResult(30, intent2);
                finish();
                goToAnimation(2);
                break;
        }
    }

    /**
     * A null result leaves the address prompt in place.
     */
    @Override
    public void loadDataSuccess(Object data) {
        addressTo = (AddressTo) data;
        if (addressTo != null) {
            setAddress();
        }
    }

    private void setAddress() {
        selectAddress.setVisibility(View.GONE);
        userPhone.setText(addressTo.getTel());
        userName.setText(addressTo.getName());
        // The address is province + city + county + street. When the city name is "市辖区" it is left
        // out, so the province joins the county directly.
        address.setText(addressTo.getProvince_name() + ("市辖区".equals(addressTo.getCity_name()) ? "" : addressTo.getCity_name()) + addressTo.getCounty_name() + addressTo.getAddress());
    }

    /**
     * Matches on result code 10 rather than the request code, and reads "AddressTo" from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10) {
            addressTo = (AddressTo) data.getSerializableExtra("AddressTo");
            setAddress();
        }
    }
}
