/*
 * Displays the certification result with an icon and offers re-certification after a rejection.
 * init shows the cached name and ID number and, for codes "1" and "2", the matching text and icon.
 * It then queries CertificationImp.certification01 on a worker thread and posts the map to
 * myHandler. The handler refreshes the views from the nested F003 map and records its F061 state
 * in cerState, which reset_onClick reads to decide whether to open CertificationActivity.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.Certification;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.CertificationImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/***
 * 认证信息显示
 *
 */
public class CertificationInfoActivity extends Activity {

    /** 进度条定义 */
    private ProgressDialog progressdialog;

    private ImageView iv_cer_ico = null;
    private TextView iv_cer_desc = null;
    private TextView iv_realNme = null;
    private TextView iv_IDCardNo = null;
    private TextView iv_cerState = null;


    /**
     * Defaults to "1", so until a successful query sets it, reset_onClick does nothing even when
     * the cached code was "2".
     */
    private String cerState = "1";

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pc_ui_cer_info);

        //将Activity添加到队列中
        SystemApplication.getInstance().addActivity(this);

        init();

    }

    /**
     * 初始化
     */
    public void init(){

        iv_cer_ico = (ImageView) findViewById(R.id.iv_cer_ico);
        iv_cer_desc = (TextView) findViewById(R.id.iv_cer_desc);
        iv_realNme = (TextView) findViewById(R.id.iv_realNme);
        iv_IDCardNo = (TextView) findViewById(R.id.iv_IDCardNo);
        iv_cerState = (TextView) findViewById(R.id.iv_cerState);

        iv_realNme.setText(SystemConstent.NAME);
        iv_IDCardNo.setText(SystemConstent.CARD_NUMBER);

        // Only cached codes "1" and "2" set text and icon here; any other value leaves those views
        // untouched until the query returns.
        if("1".equals(SystemConstent.CERTIFICATION)){

            iv_cer_desc.setText("已经实名认证");

            iv_cerState.setText("已经认证");

            iv_cer_ico.setImageResource(R.drawable.pc_ui_cer_1);

        }else if("2".equals(SystemConstent.CERTIFICATION)){

            iv_cer_desc.setText("认证审核未通过");

            iv_cerState.setText("审核未通过（点击重新认证）");

            iv_cer_ico.setImageResource(R.drawable.pc_ui_cer_0);

        }

        // 查询认证信息
        new Thread() {
            // The query runs off the UI thread, and its map, null included, goes to myHandler for
            // display.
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
     * 重新认证
     *
     * @param view
     */
    public void reset_onClick(View view) {
        // Only a state of "2" from the server opens the certification screen; this screen then
        // finishes, so it is not left on the back stack behind it. Taps in any other state are
        // ignored.
        if("2".equals(cerState)){
            Intent intent = new Intent().setClass(CertificationInfoActivity.this,
                    CertificationActivity.class);
            startActivity(intent);
            CertificationInfoActivity.this.finish();
        }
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

        // Bound to the looper of the thread that built the activity, so view updates happen there.
        // A non-empty map with F001 true refreshes the views from F003; F001 false toasts the F002
        // text; a null or empty map toasts a generic error.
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


                        // States "1" and "2" set both texts and the icon; for "2" the description
                        // becomes the bare F063 text, without the reason sentence
                        // CertificationActivity builds around it. Any other state changes only the
                        // name and ID number.
                        if("1".equals(cerState)){

                            iv_cerState.setText("已经认证");

                            iv_cer_desc.setText("已经实名认证");

                            iv_cer_ico.setImageResource(R.drawable.pc_ui_cer_1);

                        }else if("2".equals(cerState)) {

                            iv_cerState.setText("审核未通过（点击重新认证）");

                            iv_cer_desc.setText( ttM.get("F063").toString() );

                            iv_cer_ico.setImageResource(R.drawable.pc_ui_cer_0);

                        }

                    } else {
                        // 认证信息查询失败
                         Toast.makeText(CertificationInfoActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // 认证信息查询异常
                    Toast.makeText(CertificationInfoActivity.this, "认证信息查询异常！", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                // 认证信息查询异常
                Toast.makeText(CertificationInfoActivity.this, "认证信息查询异常！", Toast.LENGTH_SHORT)
                        .show();
            }

        }
    };

}
