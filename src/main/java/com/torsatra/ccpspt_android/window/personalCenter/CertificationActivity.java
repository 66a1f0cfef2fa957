/*
 * Shows the user's real-name certification status, first from cached values and then from a server
 * query. init fills the name, ID number and status texts from SystemConstent, then starts a worker
 * thread that calls CertificationImp.certification01 with the user id and posts the map to
 * myHandler. The handler overwrites name and ID number from the nested F003 map and, when its F061
 * state is "2", shows the reason from F063. photo_onClick replaces this screen with
 * CertificationSubmitActivity.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.Certification;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.CertificationImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/***
 * 实名认证
 *
 */
public class CertificationActivity extends Activity {

    /** 进度条定义 */
    private ProgressDialog progressdialog;

    private TextView iv_cer_desc = null;
    private TextView iv_realNme = null;
    private TextView iv_IDCardNo = null;
    private TextView iv_cerState = null;


    /**
     * Holds the state code from the last successful query; it starts at "0" and is only replaced
     * inside the handler.
     */
    private String cerState = "0";

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pc_ui_cer);

        //将Activity添加到队列中
        SystemApplication.getInstance().addActivity(this);

        // init looks up views with findViewById, so it has to run after setContentView.
        init();

    }

    /**
     * 初始化
     */
    public void init(){

        iv_cer_desc = (TextView) findViewById(R.id.iv_cer_desc);
        iv_realNme = (TextView) findViewById(R.id.iv_realNme);
        iv_IDCardNo = (TextView) findViewById(R.id.iv_IDCardNo);
        iv_cerState = (TextView) findViewById(R.id.iv_cerState);

        iv_realNme.setText(SystemConstent.NAME);
        iv_IDCardNo.setText(SystemConstent.CARD_NUMBER);

        // Codes "0" through "3" each set a description and a status label; any other cached value,
        // null included, leaves both views untouched until the query answers.
        if("0".equals(SystemConstent.CERTIFICATION)){

            iv_cer_desc.setText("你未进行实名认证，需要上证身份证正反照片");

            iv_cerState.setText("未认证");

        }else if("1".equals(SystemConstent.CERTIFICATION)){

            iv_cer_desc.setText("认证审核已经通过");

            iv_cerState.setText("审核已经通过");

        }else if("2".equals(SystemConstent.CERTIFICATION)){

            iv_cer_desc.setText("认证审核未通过，需重新上证身份证正反照片");

            iv_cerState.setText("审核未通过");

        }else if("3".equals(SystemConstent.CERTIFICATION)){

            iv_cer_desc.setText("认证信息正在审核，请等待");

            iv_cerState.setText("认证信息审核中");

        }

        // 查询认证信息
        new Thread() {
            // Whatever map the query returns, null included, is handed to myHandler, the only
            // place where the views receive server data.
            public void run() {
                Certification certification = new CertificationImp();
                Map<String, Object> tM = certification.certification01(SystemConstent.USER_ID);
                Message msg = new Message();
                msg.obj = tM;
                myHandler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * 拍照上传
     *
     * @param view
     */
    public void photo_onClick(View view) {
        Intent intent = new Intent().setClass(CertificationActivity.this,
                CertificationSubmitActivity.class);
        startActivity(intent);
        // Finishing right after starting the submit screen removes this one from the back stack,
        // so backing out of the submit screen does not return here.
        this.finish();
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
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    // ------------------------ service -------------------------------

    /**
     * 线程处理接口
     */
    private Handler myHandler = new Handler() {

        // Runs on the looper of the thread that built the activity. A non-empty map with F001 true
        // supplies, through F003, the state (F061), name (F006) and ID number (F011); F001 false
        // shows nothing and keeps the cached text; a null or empty map toasts a generic error.
        public void handleMessage(Message msg) {

            if (msg.obj != null) {
                Map<String, Object> tM = (Map<String, Object>) msg.obj;
                if (tM != null && tM.size() > 0) {
                    boolean flag = (Boolean) tM.get("F001");
                    if (flag) {

                        // 认证信息查询成功
                        Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");

                        cerState = ttM.get("F061").toString();

                        iv_realNme.setText(ttM.get("F006").toString());
                        iv_IDCardNo.setText(ttM.get("F011").toString());

                        // Only state "2" rewrites the status; for example, F061 "1" with a cached
                        // CERTIFICATION of "3" keeps the under-review text set in init.
                        if("2".equals(cerState)){

                            iv_cerState.setText("审核未通过");

                            iv_cer_desc.setText("认证审核未通过，原因：" + ttM.get("F063").toString() + "，需重新上证身份证正反照片");

                        }

                    }
                } else {
                    // 认证信息查询异常
                    Toast.makeText(CertificationActivity.this, "认证信息查询异常！", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                // 认证信息查询异常
                Toast.makeText(CertificationActivity.this, "认证信息查询异常！", Toast.LENGTH_SHORT)
                        .show();
            }

        }
    };

}
