/*
 * Shows the certification photo layout, registers the activity with the SystemApplication queue,
 * and finishes when the back key is pressed.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

/***
 * 实名认证照片页面
 *
 */
public class CertificationPhotoActivity extends Activity {

    /** 进度条定义 */
    private ProgressDialog progressdialog;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pc_ui_cer_photo);

        //将Activity添加到队列中
        SystemApplication.getInstance().addActivity(this);

    }

    /**
     * 返回键关闭当前页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back is consumed by finishing and returning true, while other keys keep Activity's
        // default handling; this is the only place the class finishes itself.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

}
