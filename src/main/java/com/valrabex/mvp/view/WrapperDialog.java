/*
 * Wraps an android.app.Dialog that is rebuilt from scratch on every show() call, using the
 * subclass's layout. A dialog that is still showing is dismissed first. The new dialog gets a
 * title-less window, its inflated content, and a fresh ViewHelpers over that content. Subclass
 * code and the registered callbacks then fill the dialog in, the dialog is shown, and only after
 * that does setDialogParams adjust its window.
 */
package com.valrabex.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.valrabex.mvp.adapter.ViewHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框包装：show() 时用 getLayoutRes() 建对话框，依次调用 help(helper)、HelperCallback、各个 HelperAbsCallback，
 * 然后调用 setDialogParams(dialog) 设置窗口
 */
public abstract class WrapperDialog implements OnViewHelper {

    /**
     * A single slot: setHelperCallback replaces any earlier one. It runs after help(helper) and
     * before every HelperAbsCallback.
     */
    public interface HelperCallback {
        void help(Dialog dialog, ViewHelpers helper);
    }

    /**
     * Unlike HelperCallback, this also receives the wrapper, and any number can be registered.
     */
    public static abstract class HelperAbsCallback {
        public abstract void help(WrapperDialog wrapper, Dialog dialog, ViewHelpers helper);
    }

    /**
     * show() 之前为 null
     */
    protected ViewHelpers helper;

    private Context context;
    private int themeResId;
    private Dialog dialog;
    private HelperCallback helperCallback;
    /**
     * Never cleared, so each registered callback runs again on every show(), in the order added. A
     * callback added twice runs twice.
     */
    private List<HelperAbsCallback> helperAbsCallbacks = new ArrayList<>();

    public WrapperDialog(Context context) {
        this(context, 0);
    }

    /**
     * A themeResId of 0 hands the Dialog constructor no explicit theme, so the context's default
     * dialog theme applies.
     */
    public WrapperDialog(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public abstract int getLayoutRes();

    /**
     * 设置对话框窗口，默认不改
     */
    protected void setDialogParams(Dialog dialog) {
    }

    /**
     * Sets the window size and gravity in one call. It is meant to be called from an override of
     * setDialogParams(Dialog), which show() invokes after the dialog is visible.
     */
    protected void setDialogParams(Dialog dialog, int width, int height, int gravity) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
    }

    public void setHelperCallback(HelperCallback helperCallback) {
        this.helperCallback = helperCallback;
    }

    /**
     * Returns this so several callbacks can be chained.
     */
    public WrapperDialog addHelperAbsCallback(HelperAbsCallback helperAbsCallback) {
        helperAbsCallbacks.add(helperAbsCallback);
        return this;
    }

    public void show() {
        // Closes the previous dialog before its reference is overwritten; otherwise it would stay
        // on screen with nothing left to dismiss it.
        dismiss();
        dialog = new Dialog(context, themeResId);
        // Inflates with the dialog's context, so the dialog theme styles the content.
        View contentView = LayoutInflater.from(dialog.getContext()).inflate(getLayoutRes(), null);
        // Android requires window features to be requested before setContentView; the reverse
        // order throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // A new helper on each show(), so it only reaches views of the current dialog.
        helper = new ViewHelpers(contentView);
        help(helper);
        if (helperCallback != null) {
            helperCallback.help(dialog, helper);
        }
        for (HelperAbsCallback callback : helperAbsCallbacks) {
            callback.help(this, dialog, helper);
        }
        dialog.show();
        setDialogParams(dialog);
    }

    /**
     * Only a dialog that is showing gets dismissed. The reference is kept, and the next show()
     * builds a new dialog anyway.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
