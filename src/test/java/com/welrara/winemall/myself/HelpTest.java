/*
 * Checks the three Me-tab forms that take text and a photo: feedback, a trade dispute and a
 * merchant report. addPhoto taps the grid's add cell, runs the shared photo picker and checks that
 * the grid grew to one photo plus the add cell. On success, feedback and report close their screen
 * after a delay, while a dispute stays open and clears its fields. The last test checks the order
 * in which each form refuses empty fields.
 */
package com.welrara.winemall.myself;

import android.app.Activity;
import android.view.ViewGroup;

import com.welrara.winemall.R;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback, a trade dispute and a report on a merchant, each with text and a photo. */
public class HelpTest extends MeScreens {

    /** Taps the photo grid's add cell and picks a photo; the grid then shows it. */
    static void addPhoto(Activity screen) throws IOException {
        ViewGroup grid = screen.findViewById(R.id.image_layout);
        // The add cell is the grid's last child.
        click(grid.getChildAt(grid.getChildCount() - 1));
        pickPhoto(screen);
        // Two children means one picked photo plus the add cell, so the grid must start out
        // holding only the add cell.
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void sendFeedback() throws Exception {
        Activity screen = tapMe(meTab("13800000000", "123456"), R.id.suggest_layout);
        addPhoto(screen);
        type(screen, R.id.content, "希望多上几款起泡酒");
        // The typed text is 9 characters, so with a 300-character limit the counter shows 300 − 9
        // = 291.
        assertEquals("您还能输入291个字符", text(screen, R.id.input_num));
        click(screen, R.id.confirm);
        assertEquals("反馈成功", toast());
        // The screen closes itself only after a delay, so the clock is run on 3 before isFinishing
        // is checked.
        idleFor(3);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fileATradeDispute() throws Exception {
        Activity main = meTab("13800000000", "123456");
        Activity orders = tapMe(main, R.id.look_order);
        // The order number is read from the user's first order, so the dispute names an order the
        // backend knows belongs to this account.
        String sn = text(row(tab(orders, 0), 0), R.id.order_sn);

        Activity screen = tapMe(main, R.id.trade_layout);
        addPhoto(screen);
        type(screen, R.id.order_num, sn);
        type(screen, R.id.content, "到店后商家说没有货");
        click(screen, R.id.confirm);
        assertEquals("提交成功", toast());
        // A successful dispute leaves the screen open with both fields emptied.
        assertEquals("", text(screen, R.id.order_num));
        assertEquals("", text(screen, R.id.content));
    }

    @Test
    public void aDisputeOnAnOrderNotMineIsRefused() {
        Activity screen = tapMe(meTab("13800000000", "123456"), R.id.trade_layout);
        type(screen, R.id.order_num, "20190101000000");
        type(screen, R.id.content, "没有收到酒");
        click(screen, R.id.confirm);
        assertEquals("未找到该订单，请核对订单号", toast());
        // When the backend refuses the number, the field keeps it so the user can correct it.
        assertEquals("20190101000000", text(screen, R.id.order_num));
    }

    @Test
    public void reportAMerchant() throws Exception {
        Activity screen = tapMe(meTab("13800000000", "123456"), R.id.report_layout);
        addPhoto(screen);
        // On the report screen the order_num field takes the merchant's name.
        type(screen, R.id.order_num, "外滩酒窖");
        type(screen, R.id.content, "以次充好");
        click(screen, R.id.confirm);
        assertEquals("举报成功", toast());
        idleFor(3);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirMessage() {
        Activity main = meTab("13800000000", "123456");
        Activity feedback = tapMe(main, R.id.suggest_layout);
        click(feedback, R.id.confirm);
        assertEquals("请填写反馈内容", toast());

        Activity trade = tapMe(main, R.id.trade_layout);
        // The dispute form asks for the order number first and only then for the content; the
        // report form does the same with merchant name and reason.
        click(trade, R.id.confirm);
        assertEquals("请填写订单编号", toast());
        type(trade, R.id.order_num, "20190101000000");
        click(trade, R.id.confirm);
        assertEquals("请填写反馈内容", toast());

        Activity report = tapMe(main, R.id.report_layout);
        click(report, R.id.confirm);
        assertEquals("请填写商家名称", toast());
        type(report, R.id.order_num, "外滩酒窖");
        click(report, R.id.confirm);
        assertEquals("请填写举报理由", toast());
    }
}
