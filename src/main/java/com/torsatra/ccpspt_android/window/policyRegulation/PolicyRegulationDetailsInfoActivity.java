/*
 * Shows the details of one policy document. onCreate copies the zcfgbh, zcfglx and zcfgmc extras
 * into fields and starts the query at once. A background thread calls policyRegulation002 with
 * zcfgbh and posts the result to myHandler on the main thread. The handler cancels the spinner
 * and, on success, sets up the WebView and loads the URL found at F021 inside the F003 map. A
 * relative path gets SystemConstent.SYS_PAGE_NETWORK_PATH in front of it; otherwise a toast shows
 * the reason or a generic error.
 */
package com.torsatra.ccpspt_android.window.policyRegulation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.policyRegulation.PolicyRegulation;
import com.torsatra.ccpspt_android.serviceImp.policyRegulationImp.PolicyRegulationImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * @explain 政策法规 详细信息
 *
 */
public class PolicyRegulationDetailsInfoActivity extends Activity {
	
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null; 
	private WebView myWebView;
	
	private String zcfgbh;
	private String zcfglx;
	private String zcfgmc;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pr_prl_details);
        
        // 将Activity保存到List集合
        SystemApplication.getInstance().addActivity(this);
        
        // 获取intent对象
        Intent intent = getIntent();
        String zcfgbh = intent.getStringExtra("zcfgbh");
        String zcfglx = intent.getStringExtra("zcfglx");
        String zcfgmc = intent.getStringExtra("zcfgmc");
        
        // The fields must be set before prDetailsInfoQuery runs, because its thread reads the
        // zcfgbh field; only zcfgbh goes into the query.
        this.zcfgbh = zcfgbh;
        this.zcfglx = zcfglx;
        this.zcfgmc = zcfgmc;
        
        // 政策法规详细信息查询
        prDetailsInfoQuery();
	}
	
	/**
     * 政策法规详细信息查询
     */
    public void prDetailsInfoQuery(){
		// Kept in a field so that myHandler can cancel it when the result arrives.
		progressdialog = new ProgressDialog(PolicyRegulationDetailsInfoActivity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		
		new Thread(){
			@Override
			public void run() {
				PolicyRegulation policyRegulation = new PolicyRegulationImp();
				// The result map may be null or empty; the handler treats both as a query error.
				Map<String, Object> tM = policyRegulation.policyRegulation002(zcfgbh);
		    	Message msg = new Message();
		    	msg.obj = tM;
		    	myHandler.sendMessage(msg);
			}
		}.start();
	}
    
    @SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The spinner is cancelled before any branch, so every outcome closes it.
			progressdialog.cancel();
			if(msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if(tM != null && tM.size() > 0) {
					if((Boolean) tM.get("F001")) {
						@SuppressWarnings("unchecked")
						Map<String, Object> ttM = (Map<String, Object>) tM.get("F003");
						myWebView = (WebView) findViewById(R.id.webview_d_prl_pr);
						// JavaScript, pinch zoom with built-in controls, a wide viewport,
						// single-column layout and overview mode make the page fit the screen
						// width.
						myWebView.getSettings().setJavaScriptEnabled(true);
						myWebView.getSettings().setSupportZoom(true);
						myWebView.getSettings().setBuiltInZoomControls(true);
						myWebView.getSettings().setUseWideViewPort(true);
						myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						myWebView.getSettings().setLoadWithOverviewMode(true);
						String url_path = StringUtil.processNullString(ttM.get("F021"));
						if (!"".equals(url_path) && !url_path.startsWith("http://") && !url_path.startsWith("https://")) {
							url_path = SystemConstent.SYS_PAGE_NETWORK_PATH + url_path;
						}
						myWebView.loadUrl(url_path);
						// Loading each clicked link into the same view and returning true keeps
						// navigation inside this WebView rather than handing it to another app.
						myWebView.setWebViewClient(new WebViewClient() {
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
				                view.loadUrl(url);
				                return true;
				            }
			            });
					}else {
						// F002 carries the text that explains the failure.
						Toast.makeText(PolicyRegulationDetailsInfoActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else {
					// An empty map and a null result give the same error toast.
					Toast.makeText(PolicyRegulationDetailsInfoActivity.this, "政策法规 详细 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(PolicyRegulationDetailsInfoActivity.this, "政策法规 详细  信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
    };

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		finish();
	}

	/**
	 * 手机返回键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true, so the key is consumed; other keys go to the
		// default handling.
		boolean flag = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
