package com.welrara.winemall.waiter;

import android.app.Activity;

import com.welrara.winemall.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The salesman (13900000001, shops 1 and 2) at work: home, shops and their goods, commissions, withdrawals. */
public class SalesmanTest extends StaffCase {

    private static final String SALESMAN = "13900000001";

    @Test
    public void homeShowsFiguresAndLeadsToRoleProfileAndLogout() {
        // last month: one paid order at shop 1 (the one at shop 4 is not his), commission 5% of it;
        // a salesman only, so switching role goes back to member
        checkHome(SALESMAN, "SalesmanActivity", "张经理", "5%", 0.05);
    }

    @Test
    public void shopsCountOrdersInTheRangeAndOpenTheirGoods() {
        Activity home = staffHome(SALESMAN);
        click(home, R.id.shop_layout);
        Activity shops = next(home);
        assertEquals(2, rows(shops));
        click(shops, R.id.time);
        pickDate(2019, 4, 1);
        pickDate(2019, 4, 30);
        // April 2019: nine orders at 外滩酒窖, none at 静安红酒坊
        assertEquals("外滩酒窖 上海市黄浦区中山东一路18号 9", row(shops, 0));
        assertEquals("静安红酒坊 上海市静安区南京西路1266号 0", row(shops, 1));

        click(row(list(shops), 0));
        Activity goods = next(shops);
        assertEquals("外滩酒窖", text(goods, R.id.title_name));
        // since 2019.02.15: 意大利阿斯蒂起泡酒 sold most (4)
        assertEquals("意大利阿斯蒂起泡酒 750ml 单支装 ￥99.00 4件", row(goods, 0));
        assertEquals(10, rows(goods));
    }

    @Test
    public void commissionsCountOrdersUpToToday() {
        Activity home = staffHome(SALESMAN);
        click(home, R.id.sheet_layout);
        Activity commission = next(home);
        assertEquals(2, rows(commission));
        String[] shop1 = row(commission, 0).split(" ");
        assertEquals("外滩酒窖", shop1[0]);
        // eleven orders up to November 2019, then last month's and today's
        assertTrue(shop1[1], Integer.parseInt(shop1[1]) >= 13);
    }

    @Test
    public void withdrawUsesTheSalesmanAccount() {
        Activity detail = withdrawFromHome(SALESMAN, SalesmanActivity.class, "2", "张三", "zhangsan@example.com");
        assertEquals(1, rows(detail));
        assertTrue(row(detail, 0), row(detail, 0).contains("张三") && row(detail, 0).contains("2.00"));
    }
}
