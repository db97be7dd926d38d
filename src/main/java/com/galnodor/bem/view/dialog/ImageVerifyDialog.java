/*
 * Picture captcha dialog: the constructor builds the dialog without showing it, and
 * refreshCaptchaShow(mobile) stores the number, loads a new image and shows the dialog. Tapping
 * the image area reloads the image for the same number. Confirm checks the typed code and hands
 * the number and code to CaptchaDialogCallback.verify, leaving the dialog open; the caller closes
 * it with dismissDialog() or calls refreshCaptchaShow again for a retry.
 */
package com.galnodor.bem.view.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.solvedor.base.BaseActivity;
import com.solvedor.util.BitmapHelper;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.galnodor.bem.R;
import com.galnodor.bem.model.TuoBossModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class ImageVerifyDialog {

    private BaseActivity mActivity;
    private CaptchaDialogCallback mCallback;
    private AlertDialog mDialog;

    private ImageView iv_image;
    private EditText verifyEditText;
    /**
     * Set only by refreshCaptchaShow; a tap on the image before that requests a captcha with a
     * null number.
     */
    private String mMobile;

    public ImageVerifyDialog(BaseActivity activity, CaptchaDialogCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        initDialog();
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.UsersProtocolDialog);
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_image_verify, null);
        iv_image = view.findViewById(R.id.iv_image);
        verifyEditText = view.findViewById(R.id.et_verification_code);
        view.findViewById(R.id.ll_image).setOnClickListener(v -> showCaptchaImage());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        View btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(v -> {
            String verificationCode = verifyEditText.getText().toString();

            // Codes shorter than 4 characters are refused, so "abc" shows a warning and "abcd"
            // goes through; there is no upper limit.
            if (StringUtil.isEmpty(verificationCode) || verificationCode.length() < 4) {
                Toasts.showWarningShort(mActivity, "请输入正确的验证码");
                return;
            }

            // The dialog stays open here; verification results are handled by the caller.
            if (mCallback != null) {
                mCallback.verify(mMobile, verificationCode);
            }
        });

        // Cancel only dismisses; no callback is told.
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置背景阙值
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(false);
        this.mDialog = dialog;

    }

    /**
     * Can be called while the dialog is showing to load a fresh image; window width and dimming
     * are applied only when it is not yet showing.
     */
    public void refreshCaptchaShow(String mobile) {
        this.mMobile = mobile;
        showCaptchaImage();
        if (!mDialog.isShowing()) {
            mDialog.show();
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置背景阙值
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    private void showCaptchaImage() {
        // The typed code is cleared because it cannot match the image about to load.
        verifyEditText.setText("");
        // The request is disposed when the host activity is destroyed, so no image is set
        // afterwards.
        TuoBossModel.imageCaptcha(mMobile)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(entity -> {
                    // On any other reply the server's message is shown as an error toast and the
                    // old image stays.
                    if ("200".equals(entity.getCode()) && entity.getData() != null) {
                        // 验证码图片为base64编码
                        Bitmap bitmap = BitmapHelper.decodeBase64Bitmap(entity.getData());
                        iv_image.setImageBitmap(bitmap);
                    } else {
                        Toasts.showErrorLong(mActivity, entity.getMsg());
                    }
                });
    }

    public interface CaptchaDialogCallback {
        void verify(String mobile, String captcha);
    }
}
