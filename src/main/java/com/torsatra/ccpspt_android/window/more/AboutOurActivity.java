/*
 * Shows the about-platform layout, registers the activity with the application-wide
 * SystemApplication queue, and closes itself when the back key is pressed or back_onClick is
 * called.
 */
package com.torsatra.ccpspt_android.window.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

/***
 * 关于平台
 *
 */
public class AboutOurActivity extends Activity {

    /** 进度条定义 */
    private ProgressDialog progressdialog;
    /** 程序数据设置接口 */
    private SharedPreferences sp = null;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout is set before the activity is added to the queue, so it already has its
        // content by the time it is registered.
        setContentView(R.layout.activity_more_ao);

        //将Activity添加到队列中
        SystemApplication.getInstance().addActivity(this);

    }

    /**
     * 返回菜单
     *
     * @param view
     */
    public void back_onClick(View view) {
        this.finish();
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
        // Back is consumed by finishing and returning true, so Activity's default back handling
        // never runs for it; every other key falls through to the default.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }


}
