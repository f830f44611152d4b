package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Stand-in for com.gitonway.lee:niftymodaldialogeffects' NiftyDialogBuilder (not served by any
 * registry): a plain Dialog without a title, made through a static factory.
 */
public class NiftyDialogBuilder extends Dialog {

    private NiftyDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }
}
