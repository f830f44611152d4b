/*
 * Tests the address book and address picking on the invoice and points-exchange screens, on top of
 * OrderCase. fill types the four form fields and saves, and shown joins a row's contact name and
 * address for comparison. The area is typed with spaces, but a row shows it without them, joined
 * to the detail.
 */
package com.welrara.winemall.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrara.applibrary.domain.integral.IntegralGoodsDetailTo;
import com.welrara.winemall.R;
import com.welrara.winemall.address.AddressActivity;
import com.welrara.winemall.integral.IntegralOrderActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * My addresses, and picking one on the invoice and points-exchange screens.
 */
public class AddressTest extends OrderCase {

    private static void fill(Activity book, String name, String phone, String area, String detail) {
        type(book, R.id.edit_name, name);
        type(book, R.id.edit_phone, phone);
        type(book, R.id.edit_area, area);
        type(book, R.id.edit_detail, detail);
        click(book, R.id.save);
    }

    private static String shown(View row) {
        // For example, the name "李女士" with area "广东省 深圳市 南山区" and detail "科技园1号" shows as "李女士
        // 广东省深圳市南山区科技园1号".
        return text(row, R.id.contact_name) + " " + text(row, R.id.detail_address);
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        logIn("13700000001", PASSWORD);
        AddressActivity book = open(AddressActivity.class);
        RecyclerView list = list(book);
        // This account starts with no addresses, so the rows counted below are only the ones added
        // here.
        assertEquals(0, rows(list));
        click(book, R.id.right_name);
        fill(book, "李女士", "13700000001", "广东省 深圳市 南山区", "科技园1号");
        assertEquals("添加成功", toast());
        click(book, R.id.right_name);
        fill(book, "李先生", "13700000009", "上海市 黄浦区", "南京东路1号");
        assertEquals(2, rows(list));
        assertEquals("李女士 广东省深圳市南山区科技园1号", shown(row(list, 0)));

        click(row(list, 1), R.id.edit_layout);
        // The edit form reloads the area as it was typed, spaces included.
        assertEquals("上海市 黄浦区", text(book, R.id.edit_area));
        type(book, R.id.edit_detail, "南京东路2号");
        click(book, R.id.save);
        assertEquals("修改成功", toast());
        assertEquals("李先生 上海市黄浦区南京东路2号", shown(row(list, 1)));

        click(row(list, 1), R.id.default_layout);
        assertEquals("设置成功", toast());
        // Making the second address the default moves it to row 0.
        assertEquals("李先生 上海市黄浦区南京东路2号", shown(row(list, 0)));

        // Deletes the row now at index 1, the first address added; confirming the dialog leaves
        // one row.
        click(row(list, 1), R.id.delete_layout);
        confirmDialog();
        assertEquals("删除成功", toast());
        assertEquals(1, rows(list));
    }

    @Test
    public void pickAnAddressForTheInvoiceAndTheExchange() {
        logIn("13700000002", PASSWORD);
        Activity invoice = open(InvoiceActivity.class);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.select_address).getVisibility());
        // Invoice options are chosen and a title is typed first, so the only thing still missing
        // on submit is the address.
        click(invoice, R.id.invoice_confirm);
        click(invoice, R.id.invoice_person);
        type(invoice, R.id.invoice_rise, "陈先生");
        click(invoice, R.id.right_name);
        assertEquals("请选择地址", toast());
        click(invoice, R.id.address_layout);
        pick(invoice, book -> {
            click(book, R.id.right_name);
            fill(book, "陈先生", "13700000002", "浙江省 杭州市 西湖区", "龙井路1号");
            click(book, R.id.right_name);
            fill(book, "陈太太", "13700000003", "北京市 朝阳区", "建国路8号");
            // Tapping a row in the address book returns that address to the invoice screen.
            click(row(list(book), 1));
        });
        assertEquals("陈太太 北京市朝阳区建国路8号", text(invoice, R.id.user_name) + " " + text(invoice, R.id.address));

        IntegralGoodsDetailTo goods = new IntegralGoodsDetailTo();
        Activity exchange = open(intent(IntegralOrderActivity.class).putExtra("GoodsTo", goods));
        // Before any pick, the exchange screen shows the first address this account added.
        assertEquals("陈先生 浙江省杭州市西湖区龙井路1号", text(exchange, R.id.user_name) + " " + text(exchange, R.id.address));
        click(exchange, R.id.address_layout);
        pick(exchange, book -> click(row(list(book), 1)));
        assertEquals("陈太太 北京市朝阳区建国路8号", text(exchange, R.id.user_name) + " " + text(exchange, R.id.address));
    }
}
