/*
 * Collects free-text feedback, checks its length and submits it off the UI thread. submit_onClick
 * validates the text, shows a spinner and starts a worker thread that calls MoreImp.feedback01
 * with the text. The resulting map comes back in a Message to myHandler, which cancels the spinner
 * and shows a success, server-supplied or generic error toast. The progressdialog field is shared
 * between the click that opens the dialog and the handler that cancels it.
 */
package com.torsatra.ccpspt_android.window.more;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.more.More;
import com.torsatra.ccpspt_android.serviceImp.moreImp.MoreImp;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/***
 * 意见反馈
 *
 */
public class FeedbackActivity extends Activity {

    /** 进度条定义 */
    private ProgressDialog progressdialog;
    /** 程序数据设置接口 */
    private SharedPreferences sp = null;

    // 意见内容
    private EditText et_yjnr;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_fb);

        //将Activity添加到队列中
        SystemApplication.getInstance().addActivity(this);

        et_yjnr = (EditText)findViewById(R.id.et_yjnr);

    }

    /**
     * 提交
     *
     * @param view
     */
    public void submit_onClick(View view) {

        // Length is counted in UTF-16 chars of the current text: "好的" (2) is rejected here, 3
        // through 200 inclusive pass, and 201 is caught by the next branch. Focus is put back on
        // the field.
        if(et_yjnr.getText().toString().length()<3){

            Toast.makeText(FeedbackActivity.this, "意见内容太少，不能少于3个字！", Toast.LENGTH_SHORT)
                    .show();

            et_yjnr.requestFocus();

        }else if(et_yjnr.getText().toString().length()>200){

            Toast.makeText(FeedbackActivity.this, "意见内容太多，不能多于200个字！", Toast.LENGTH_SHORT)
                    .show();

        }else{

            /** 开启进度条 */
            progressdialog = new ProgressDialog(FeedbackActivity.this);
            // A new dialog is built for each accepted submission and stored in the field, so the
            // handler cancels whichever one is showing when the reply arrives.
            progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressdialog.setMessage("信息加载中，请稍后...");
            progressdialog.show();
            new Thread() {
                public void run() {
                    // The service call runs on this worker thread so the UI thread is not blocked;
                    // its map, possibly null, is handed back through myHandler rather than applied
                    // to views here.
                    More more = new MoreImp();
                    Map<String, Object> tM = more.feedback01(et_yjnr.getText().toString());
                    Message msg = new Message();
                    msg.obj = tM;
                    myHandler.sendMessage(msg);
                }
            }.start();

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


    // -------------------------------------- service --------------------------------------

    /**
     * 线程处理接口
     */
    private Handler myHandler = new Handler() {

        // The handler is made with the no-argument constructor while the activity is constructed,
        // so this runs on that thread's looper and may touch the dialog and show toasts. A null
        // result and an empty map give the same generic error; a non-empty map is read for its
        // F001 flag, where true means success and false shows the F002 text.
        public void handleMessage(Message msg) {

            // 关闭进度条
            progressdialog.cancel();

            if (msg.obj != null) {
                Map<String, Object> tM = (Map<String, Object>) msg.obj;
                if (tM != null && tM.size() > 0) {
                    boolean flag = (Boolean) tM.get("F001");
                    if (flag) {
                        // 意见提交成功
                        Toast.makeText(FeedbackActivity.this, "意见内容提交成功！", Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 意见提交失败
                        Toast.makeText(FeedbackActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // 意见提交异常
                    Toast.makeText(FeedbackActivity.this, "意见内容提交异常！", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                // 意见提交异常
                Toast.makeText(FeedbackActivity.this, "意见内容提交异常！", Toast.LENGTH_SHORT)
                        .show();
            }

        }
    };


}
