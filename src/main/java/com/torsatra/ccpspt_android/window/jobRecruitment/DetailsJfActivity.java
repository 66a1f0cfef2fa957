/*
 * Shows the details of one job fair, chosen by the "zphbh" intent extra. onCreate reads that key
 * and calls jfDetailsInfoQuery, which shows a spinner and runs jobRecruitment002 on a worker
 * thread. The result map is posted to myHandler, which closes the spinner, fills the name, address
 * and time views and loads a page into the WebView. location_onClick sends the displayed name to
 * LocationSearchActivity as the search text.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android.window.serviceAgencies.LocationSearchActivity;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class DetailsJfActivity extends Activity {
	private String zphbh;
	private SharedPreferences sp = null;
	private ProgressDialog progressdialog;
	private WebView  myWebView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_jf_details);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		Intent intent = this.getIntent();
		// Null when the extra is absent; the value is passed to the query unchanged.
		zphbh = intent.getStringExtra("zphbh"); 
		jfDetailsInfoQuery();
	}

	public void location_onClick(View view) {
		Intent intent = new Intent().setClass(this,
				LocationSearchActivity.class);
		TextView   zph_name_tv_d_jf_jr = (TextView)findViewById(R.id.zph_name_tv_d_jf_jr);
		// The name view is only filled after a successful query, so a tap before that sends the
		// layout's initial text.
		String searchContent  = zph_name_tv_d_jf_jr.getText().toString();
		intent.putExtra("searchContent", searchContent);  
		startActivity(intent);
	}
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the spinner first so that it goes away on success and on every error path.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {// 操作成功
						// Here F003 is a single map, not a list: F003 holds the name, F007 the
						// address, F004_5 the time and F016 the page path.
						Map<String, Object> ttM = (Map<String, Object>)tM.get("F003");
						TextView   zph_name_tv_d_jf_jr = (TextView)findViewById(R.id.zph_name_tv_d_jf_jr);
						zph_name_tv_d_jf_jr.setText(ttM.get("F003").toString());
						TextView   address_iv_d_jf_jr = (TextView)findViewById(R.id.address_iv_d_jf_jr);
						address_iv_d_jf_jr.setText(ttM.get("F007").toString());
						TextView   time_iv_d_jf_jr = (TextView)findViewById(R.id.time_iv_d_jf_jr);
						time_iv_d_jf_jr.setText(ttM.get("F004_5").toString());
						myWebView = (WebView)findViewById(R.id.webview_d_jf_jr);
						myWebView.getSettings().setJavaScriptEnabled(true);
						String url_path = StringUtil.processNullString(ttM.get("F016"));
						// A relative path gets the site prefix; for example, "a/b.html" becomes
						// SYS_PAGE_NETWORK_PATH + "a/b.html". Empty paths and http(s) URLs are
						// loaded as they are.
						if((!"".equals(url_path))&& (!url_path.startsWith("http://")) && (!url_path.startsWith("https://"))){
							url_path = SystemConstent.SYS_PAGE_NETWORK_PATH + url_path;
						}
						myWebView.loadUrl(url_path);
						// Set after loadUrl; it keeps link taps inside this WebView.
						myWebView.setWebViewClient(new WebViewClient() {  
							@Override  
							public boolean shouldOverrideUrlLoading(WebView view, String url) {  
							// 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器  
								view.loadUrl(url);  
								return true;  
							}  
						});
					}else{
						Toast.makeText(DetailsJfActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(DetailsJfActivity.this, "招聘会 详细 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(DetailsJfActivity.this, "招聘会 详细  信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};	
	public void jfDetailsInfoQuery() {
		// Shown before the thread starts. The handler's cancel() closes it, or onDestroy() does.
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		new Thread() {
			public void run() {
				JobRecruitment job = new JobRecruitmentImp();
				Map<String, Object> tM = job
						.jobRecruitment002(zphbh);

				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Covers a close before the handler runs, since the dialog belongs to this activity's
		// window.
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
	}
	public void back_onClick(View view) {
		finish();
	}
	/**
	 * 后退键关闭当前窗体
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	

}
