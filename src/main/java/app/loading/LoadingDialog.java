/*
 * A progress dialog whose stock layout is replaced by R.layout.view_loading, with a window that
 * shrinks to fit that content; onCreate calls setupView, so the custom layout is installed the
 * first time the dialog is shown.
 */
package app.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.my.yykd.R;

/**
 * description:加载动画对话框
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public final void setupView(Context context) {
        // The back key dismisses the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.view_loading);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupView(getContext());
    }

    @Override
    public void show() {
        super.show();
    }
}
