/*
 * Builds a MaterialDialog from the dialog_content layout with a message, two text buttons and an
 * optional title bar. It is configured through setters and then create() or show(). create() reads
 * the builder's fields at the moment it runs, so every setter must come first. That includes the
 * non-chaining setTitle, setTitleVisible and setCloseListener. A button tap passes the dialog and
 * BUTTON_NEGATIVE or BUTTON_POSITIVE to the supplied listener; with no listener, the tap only
 * dismisses.
 */
package com.valrabex.meiyi.action.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrabex.meiyi.R;
import com.zhy.autolayout.utils.AutoUtils;

public class CustomDialog {
    public static class Builder {
        private String title;
        private String message;
        private String rightButtonText;
        private String leftButtonText;
        /**
         * Set by setTitleVisible; create() fills and shows the title bar only when this is true.
         */
        private boolean visible;
        private OnClickListener closeListener;
        private OnClickListener rightButtonClickListener;
        private OnClickListener leftButtonClickListener;
        private Context context;
        /**
         * Assigned by create() and read by the click handlers at the moment a click happens.
         */
        private MaterialDialog mMaterialDialog;
        /**
         * Zero means the message TextView keeps the gravity from its layout.
         */
        private int gravity;
        /**
         * Passed to MaterialDialog.Builder.cancelable. It defaults to false, so the dialog is not
         * cancelable unless cancelable(true) is called.
         */
        private boolean isTouchOutside;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resolves the resource id through the context given to the constructor; the int overloads
         * of the button setters do the same.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder cancelable(boolean isTouchOutside) {
            this.isTouchOutside = isTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setPositiveButton(int rightButtonText,
                                         OnClickListener listener) {
            this.rightButtonText = (String) context.getText(rightButtonText);
            this.rightButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String rightButtonText,
                                         OnClickListener listener) {
            this.rightButtonText = rightButtonText;
            this.rightButtonClickListener = listener;

            return this;
        }

        public Builder setNegativeButton(int leftButtonText,
                                         OnClickListener listener) {
            this.leftButtonText = (String) context.getText(leftButtonText);
            this.leftButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String leftButtonText,
                                         OnClickListener listener) {
            this.leftButtonText = leftButtonText;
            this.leftButtonClickListener = listener;
            return this;
        }

        /**
         * 显示
         */
        public MaterialDialog show() {
            // Each call builds a new dialog through create() and then shows it.
            mMaterialDialog = create();
            mMaterialDialog.show();
            return mMaterialDialog;
        }

        /**
         * 创建dialog
         */
        @SuppressWarnings("deprecation")
        public MaterialDialog create() {
            mMaterialDialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.dialog_content, false)
                    .cancelable(isTouchOutside)
                    .build();
            Window window = mMaterialDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width scales 480 design units to the screen through AutoUtils, and the height
            // wraps the content.
            window.setLayout(AutoUtils.getPercentWidthSize(480), LinearLayout.LayoutParams.WRAP_CONTENT);

            if (gravity != 0)
                ((TextView) ButterKnife.findById(mMaterialDialog, R.id.tvMessage)).setGravity(gravity);
            // The title bar is made visible only on request. The close icon gets a handler only
            // when closeListener is set, and that handler passes 0 as the "which" argument.
            if (visible) {
                ButterKnife.findById(mMaterialDialog, R.id.title_layout).setVisibility(View.VISIBLE);
                ((TextView) ButterKnife.findById(mMaterialDialog, R.id.title_tv)).setText(title);
                if (closeListener != null) {
                    ButterKnife.findById(mMaterialDialog, R.id.icon_close_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeListener.onClick(mMaterialDialog, 0);
                        }
                    });
                }
            }

            ((TextView) ButterKnife.findById(mMaterialDialog, R.id.tvMessage)).setText(message);
            ((TextView) ButterKnife.findById(mMaterialDialog, R.id.tvLeft)).setText(leftButtonText);
            ((TextView) ButterKnife.findById(mMaterialDialog, R.id.tvRight)).setText(rightButtonText);
            // When a listener is supplied it replaces the default dismiss, so that listener must
            // close the dialog itself if needed.
            ButterKnife.findById(mMaterialDialog, R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftButtonClickListener != null) {
                        leftButtonClickListener.onClick(mMaterialDialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        mMaterialDialog.dismiss();
                    }
                }
            });
            // The right button mirrors the left one but reports BUTTON_POSITIVE.
            ButterKnife.findById(mMaterialDialog, R.id.tvRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightButtonClickListener != null) {
                        rightButtonClickListener.onClick(mMaterialDialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        mMaterialDialog.dismiss();
                    }
                }
            });
            return mMaterialDialog;
        }

        public void setTitleVisible(boolean visible) {
            this.visible = visible;
        }

        public void setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
