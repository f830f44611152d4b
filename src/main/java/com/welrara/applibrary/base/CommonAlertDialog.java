/*
 * Builds confirm dialogs in code: a white rounded card with a centred title and message, a
 * divider, and a row of equal-width buttons. show keeps at most one dialog open by closing the
 * previous one, stores the new one so dismiss() can close it, and wires Cancel to dismiss. create
 * and open are shared with ConfirmAlertDialog, which builds the same card without Cancel. Callers
 * get the confirm view back and set its click handler after the dialog is shown.
 */
package com.welrara.applibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Function：确认对话框（标题、内容、"取消"和"确定"两个按钮）
 * show() 返回"确定"按钮，调用方给它设置点击事件（先调用 dismiss() 再执行操作）；"取消"只关闭对话框。
 */
public class CommonAlertDialog {

    /**
     * The dialog on screen. dismiss() takes no arguments, so the current one is kept here.
     */
    private static Dialog dialog;

    public static View show(Activity activity, String title, String message) {
        // Any earlier dialog is closed first, so repeated show calls leave only the newest on
        // screen.
        dismiss();
        Dialog current = create(activity, title, message, true);
        current.findViewById(android.R.id.button2).setOnClickListener(v -> dismiss());
        // Closed by back or an outside tap, the dialog is forgotten so it does not hold the activity.
        current.setOnDismissListener(d -> {
            // The field is cleared only if the closed dialog is still the current one, so an older
            // dialog closing late cannot wipe out a newer one.
            if (dialog == d) {
                dialog = null;
            }
        });
        dialog = current;
        return open(activity, current);
    }

    /**
     * 标题、内容和按钮的对话框："确定"为 android.R.id.button1，withCancel 时左边有"取消"（android.R.id.button2）
     */
    static Dialog create(Activity activity, String title, String message, boolean withCancel) {
        // Sizes written in dp are multiplied by density: at 3.0 the 8 dp corner becomes 24 px and
        // the 46 dp button row 138 px.
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, (int) (18 * density), 0, 0);
        content.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(0xFF666666);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding((int) (20 * density), (int) (14 * density), (int) (20 * density), (int) (20 * density));
        content.addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View line = new View(activity);
        line.setBackgroundColor(0xFFE5E5E5);
        // The divider is a fixed 1 px and is not scaled by density.
        content.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(buttons, ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * density));

        if (withCancel) {
            TextView cancel = new TextView(activity);
            cancel.setId(android.R.id.button2);
            cancel.setText("取消");
            cancel.setTextSize(16);
            cancel.setTextColor(0xFF666666);
            cancel.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly, so two buttons take half each and a
            // lone confirm button takes the whole row.
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            View buttonLine = new View(activity);
            buttonLine.setBackgroundColor(0xFFE5E5E5);
            // A 1 px vertical line between Cancel and the confirm button.
            buttons.addView(buttonLine, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        TextView confirm = new TextView(activity);
        // Platform ids are used so open and show can find the buttons again with findViewById,
        // without keeping references.
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(0xFFB4282D);
        confirm.setGravity(Gravity.CENTER);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        Dialog current = new Dialog(activity);
        current.requestWindowFeature(Window.FEATURE_NO_TITLE);
        current.setContentView(content);
        // A transparent window background leaves only the rounded card visible, not the default
        // dialog frame.
        current.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return current;
    }

    /**
     * 显示对话框（屏幕宽度的 4/5），返回"确定"按钮
     */
    static View open(Activity activity, Dialog dialog) {
        dialog.show();
        // The width is set after show; a 1080 px screen gives an 864 px dialog.
        dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog.findViewById(android.R.id.button1);
    }

    public static void dismiss() {
        if (dialog != null) {
            // The field is cleared before dismiss, so the OnDismissListener from show sees a
            // different dialog and leaves the field alone.
            Dialog current = dialog;
            dialog = null;
            current.dismiss();
        }
    }
}
