/*
 * Shows one reusable modal dialog with a title, a tips text, an optional text field and confirm
 * and cancel buttons. The first call to a show overload inflates the layout, binds the views and
 * builds the AlertDialog; later calls reuse it and only refresh the texts, field state and window
 * size. Confirm dismisses the dialog and then passes the field's text to the listener, so
 * setListener must be called before the user can press confirm.
 */
package com.velredex.xrb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velredex.xrb.R;

public class InputDialog {
    public interface ConfirmListener {
        void onConfirm(String input);
    }

    private Context context;
    private ConfirmListener listener;
    private AlertDialog dialog;
    private TextView titleView;
    private TextView tipsView;
    private EditText reasonInput;
    private TextView confirmButton;

    public InputDialog(Context context) {
        this.context = context;
    }

    /**
     * Caches the views of the freshly inflated layout and wires both buttons. It runs once per
     * dialog, so the cached views stay non-null for every later show.
     */
    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.dialogTitle);
        tipsView = (TextView) rootView.findViewById(R.id.auditTips);
        reasonInput = (EditText) rootView.findViewById(R.id.auditReason);
        confirmButton = (TextView) rootView.findViewById(R.id.positiveButton);
        TextView cancelButton = (TextView) rootView.findViewById(R.id.negativeButton);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so a listener that calls show again reopens this
                // same dialog instance.
                close();
                // The text is read even when the field is hidden; the String overloads clear it to
                // empty first.
                listener.onConfirm(reasonInput.getText().toString());
            }
        });
    }

    /**
     * Does nothing before the first show or when the dialog is already hidden.
     */
    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns null until a show overload has run once.
     */
    public AlertDialog getDialog() {
        return dialog;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show(String title, String content, String reason, String type) {
        show(title, content, reason, type, true);
    }

    /**
     * Hides the input field and uses an empty hint.
     */
    public void show(String title, String content, String type) {
        show(title, content, "", type, false);
    }

    public void show(String title, String content, String reason, String type, boolean showInput) {
        // Lazy creation: the dialog and its bound views are built here only on the first call.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_manage, null);
            bindViews(view);
            dialog = new AlertDialog.Builder(context).setView(view).create();
            dialog.setTitle(null);
            // Back and outside touches cannot dismiss the dialog, so only the two buttons close
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        titleView.setText(title);
        tipsView.setText(content);
        reasonInput.setHint(reason);
        // Clears text typed in an earlier use of the reused dialog.
        reasonInput.setText("");
        if (!showInput) {
            reasonInput.setVisibility(View.GONE);
        } else {
            reasonInput.setVisibility(View.VISIBLE);
        }

        // Unknown types keep the input type from the previous call, e.g. "int" followed by "date"
        // still gives a number keyboard.
        switch (type) {
            case "float":
                reasonInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case "int":
                reasonInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "string":
                reasonInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                break;
        }

        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, e.g. a 1080 px screen gives 864 px, truncated to
        // int; the height wraps the content.
        params.width = (int) (cn.droidlover.xdroidmvp.utils.ScreenUtils.getWidth(context) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Variant for styled content: it always hides the field and does not clear its text or change
     * its input type.
     */
    public void show(String title, Spanned content, String reason) {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_manage, null);
            bindViews(view);
            dialog = new AlertDialog.Builder(context).setView(view).create();
            dialog.setTitle(null);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        titleView.setText(title);
        tipsView.setText(content);
        reasonInput.setHint(reason);
        reasonInput.setVisibility(View.GONE);

        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (cn.droidlover.xdroidmvp.utils.ScreenUtils.getWidth(context) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
