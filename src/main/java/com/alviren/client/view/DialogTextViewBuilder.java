/*
 * Builds and shows an AlertDialog whose body is an inflated layout with title and content
 * TextViews, a positive button and an optional negative button. The nested Builder inflates the
 * layout in its constructor and collects the listener and negative text. Its show() then adds the
 * buttons, creates the dialog, optionally sets an overlay window type after a permission check,
 * shows the dialog and wraps the Builder's state. When showButtons is false, click handlers are
 * attached to the button views after show(), so a click does not close the dialog by itself. Two
 * small listener classes pass a list choice's index and text to a DialogResultCallback.
 */
package com.alviren.client.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alviren.client.R;
import com.alviren.client.listener.DialogClickListener;
import com.alviren.client.listener.DialogResultCallback;
import com.alviren.client.trace.SystemUtil;

/**
 * 从上至下，标题，内容
 */
public class DialogTextViewBuilder {

    private AlertDialog dialog;
    private String title, positiveText, negativeText, content;
    private int titleColor,contentColor,buttonColor;
    private AlertDialog.Builder dialogBuilder;
    private DialogClickListener clickListener;
    private boolean showButtons;
    private View view;

    /**
     * Copies the Builder's state. show() calls it after the dialog has been created and shown.
     */
    public DialogTextViewBuilder(Builder builder) {
        this.title = builder.title;
        this.content= builder.content;
        this.titleColor= builder.titleColor;
        this.contentColor = builder.contentColor;
        this.buttonColor = builder.buttonColor;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.showButtons = builder.showButtons;
        this.clickListener = builder.clickListener;
        this.dialog = builder.dialog;
        this.dialogBuilder = builder.dialogBuilder;
        this.view = builder.view;
    }

    public static class Builder {

        private AlertDialog dialog;
        private final Context context;
        private final String title, content, positiveText;
        private DialogClickListener clickListener;
        private String negativeText;
        private TextView contentView, titleView;
        private boolean showButtons = true;
        private boolean overlayPermission = false;
        private AlertDialog.Builder dialogBuilder;
        private int titleColor,contentColor,buttonColor;
        private View view;

        /**
         * @param context      上下文
         * @param title        大标题
         * @param content      内容标题
         * @param positiveText 确定按钮的文字，文字是固定的
         */
        public Builder(Context context, String title,
                       String content, String positiveText) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.positiveText = positiveText;
            // Inflation happens here, so title and content are set before any setter runs; -100
            // selects the default layout.
            inflateView(-100);
        }

        /**
         * 设置确定和取消按钮的点击事件
         */
        public Builder setClickListener(DialogClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * 设置取消按钮的文字
         */
        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * 创建并显示对话框
         */
        @SuppressLint("NewApi")
        public DialogTextViewBuilder show(boolean isCancelable) {
            // Buttons must be added before create(), because AlertDialog.Builder settings only
            // affect dialogs it creates afterwards.
            setButtons();

            // 生成对话框
            dialog = dialogBuilder.create();
            // Cancelable is only changed when false; true leaves the dialog's defaults.
            if (!isCancelable) {
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
            }
            if (overlayPermission) {
                // 检测权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On M and later without overlay permission, the user is sent to this
                    // package's overlay settings and the window type stays unchanged. The dialog
                    // is still shown below.
                    if (!Settings.canDrawOverlays(context)) {
                        Toast.makeText(context,
                                "请打开\"示例应用\"悬浮窗权限，否则无法进行订单提醒！",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    } else {
                        applyWindowType();
                    }
                } else {
                    // Before M no check is made here; applyWindowType does its own check on KitKat
                    // and later.
                    applyWindowType();
                }
            }

            // 显示对话框
            dialog.show();

            // Must follow show(), because getButton only returns the buttons once the dialog's
            // views exist.
            bindButtonListeners();

            return new DialogTextViewBuilder(this);
        }

        private void bindButtonListeners() {
            if (!showButtons) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickListener.onPositiveClick(dialog);
                            }
                        });
                // The negative button exists only when negativeText was set, so getButton is only
                // called when it has something to return.
                if (null != negativeText) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clickListener.onNegativeClick(dialog);
                                }
                            });
                }
            }
        }

        private void applyWindowType() {
            // Android O and later use TYPE_APPLICATION_OVERLAY. From KitKat up to O, overlay
            // permission is requested with a toast before TYPE_SYSTEM_ALERT is set; older versions
            // set TYPE_SYSTEM_ALERT directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // 检测版本，并且根据需要打开权限
                if (!SystemUtil.hasOverlayPermission(context)) {
                    SystemUtil.requestOverlayPermission(context);
                    Toast.makeText(context,
                            "请打开\"示例应用\"悬浮窗权限，否则无法进行订单提醒！",
                            Toast.LENGTH_LONG).show();
                }
                dialog.getWindow().setType(
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                return;
            }
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        /**
         * 设置按钮
         */
        private void setButtons() {
            // 如果确定的按钮回调事件为Null，直接退出
            if (clickListener == null) {
                // With no listener, the buttons get no handler, so a click simply closes the
                // dialog.
                dialogBuilder.setPositiveButton(positiveText, null);
                if (null != negativeText)
                    dialogBuilder.setNegativeButton(negativeText, null);
                return;
            }

            // 点击事件在对话框显示后再绑定，直接退出
            if (!showButtons) {
                // Null handlers here let bindButtonListeners attach its own after show().
                dialogBuilder.setPositiveButton(positiveText, null);
                if (null != negativeText)
                    dialogBuilder.setNegativeButton(negativeText, null);
                return;
            }

            // 展示2个按钮
            dialogBuilder.setPositiveButton(positiveText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface,
                                            int i) {
                            // Passes the created dialog rather than the DialogInterface argument;
                            // show() assigns dialog before any click can happen.
                            clickListener.onPositiveClick(dialog);
                        }
                    });

            if (null != negativeText) {
                dialogBuilder.setNegativeButton(negativeText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                clickListener.onNegativeClick(dialog);
                            }
                        });
            }
        }

        @SuppressLint("InflateParams")
        private void inflateView(int resourceID) {
            // 请求布局
            if (resourceID == -100) {
                // Any value other than -100 is used as a layout resource, and that layout must
                // also contain tv_title and tv_content.
                view = LayoutInflater.from(context).inflate(
                        R.layout.dialog_base_textview, null);
            } else {
                view = LayoutInflater.from(context).inflate(resourceID, null);
            }

            // 设置标题
            titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setText(title);

            contentView = (TextView) view.findViewById(R.id.tv_content);
            contentView.setText(content);

            // The view is attached here, so title and content text are fixed at construction time.
            dialogBuilder = new AlertDialog.Builder(context).setView(view);
        }
    }

    static final class ItemClickListener implements DialogInterface.OnClickListener {
        String[] items;
        DialogResultCallback listener;

        ItemClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            // Dismisses first, then reports the index and its item. items and listener must be
            // assigned before use, since the constructor leaves them null.
            this.listener.onResult(dialogInterface, i, this.items[i]);
        }
    }

    static final class TextViewItemClickListener implements DialogInterface.OnClickListener {
        TextView textView;
        String[] items;
        DialogResultCallback listener;

        TextViewItemClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Unlike ItemClickListener, textView and listener are optional here and a null one is
            // skipped; items is still required.
            if (this.textView != null) {
                this.textView.setText(this.items[i]);
            }
            dialogInterface.dismiss();
            if (this.listener != null)
                this.listener.onResult(dialogInterface, i, this.items[i]);
        }
    }
}
