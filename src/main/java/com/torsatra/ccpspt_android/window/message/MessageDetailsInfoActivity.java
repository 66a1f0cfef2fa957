/*
 * Shows one message's details as a web page: onCreate stores three intent extras and
 * xxDetailsInfoQuery fetches the record with cssMessage004 on a worker thread. myHandler runs on
 * the main thread, cancels the spinner and, on success, takes the page path F011 from the nested
 * F003 map, prefixes SystemConstent.SYS_PAGE_NETWORK_PATH when the path is relative, and loads it
 * into a WebView that keeps followed links inside itself. onDestroy closes the spinner if the
 * screen goes away while loading.
 */
package com.torsatra.ccpspt_android.window.message;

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

import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * 消息 详细 显示
 * @Project:ccpspt_android
 */
public class MessageDetailsInfoActivity extends Activity{
	private SharedPreferences sp=null;
	private ProgressDialog progressdialog;
	private WebView myWebView;
	
	private String xxlx;//消息 类型
	private String xxmc;//消息 名称
	private String xxbh;//消息编号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_mgsl_details);
		SystemApplication.getInstance().addActivity(this);
		//获取intent对象 
		Intent intent=getIntent();
		// These locals shadow the fields of the same names and are copied into them below, where
		// the worker thread reads xxbh.
		String xxlx=intent.getStringExtra("xxlx");//消息类型
		String xxmc=intent.getStringExtra("xxmc");//消息名称
		String xxbh=intent.getStringExtra("xxbh");//消息编号
		this.xxlx=xxlx;
		this.xxmc=xxmc;
		this.xxbh=xxbh;
		//信息查询
		xxDetailsInfoQuery();
	}
    
	/**
	 * 信息查询
	 */
	public void xxDetailsInfoQuery(){
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		new Thread() {
			public void run() {
				CssMessage cssMessage = new CssMessageImp();
				// Only the message number is sent; xxlx and xxmc are not part of the request.
				Map<String, Object> tM = cssMessage.cssMessage004(xxbh);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Cancelled before branching so the spinner closes whatever the reply.
			progressdialog.cancel();
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					Boolean bool = (Boolean) tM.get("F001");
					if (bool) {
						@SuppressWarnings("unchecked")
						Map<String, Object> ttM=(Map<String, Object>) tM.get("F003");
						//显示 详细
						myWebView = (WebView) findViewById(R.id.webview_d_msgl_msg);
						// JavaScript, pinch zoom with built-in controls, a wide viewport with
						// overview mode and the single-column layout are set before loading so the
						// page opens with these settings.
						myWebView.getSettings().setJavaScriptEnabled(true);
						myWebView.getSettings().setSupportZoom(true);
						myWebView.getSettings().setBuiltInZoomControls(true);
						myWebView.getSettings().setUseWideViewPort(true);
						myWebView.getSettings()
								.setLayoutAlgorithm(
										WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						myWebView.getSettings().setLoadWithOverviewMode(true);
						String url_path=StringUtil.processNullString(ttM.get("F011"));
						if(!"".equals(url_path) && !url_path.startsWith("http://") && !url_path.startsWith("https://")){
							url_path=SystemConstent.SYS_PAGE_NETWORK_PATH+url_path;
						}
						myWebView.loadUrl(url_path);
						// 如果页面中链接，如果希望点击链接继续在当前browser中响应
						myWebView.setWebViewClient(new WebViewClient() {
							// Calling view.loadUrl and returning true makes each clicked link load
							// in this same WebView rather than be passed elsewhere.
							public boolean shouldOverrideUrlLoading(WebView view,String url) {
								view.loadUrl(url);
								return true;
							}
						});
					} else {
						Toast.makeText(MessageDetailsInfoActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(MessageDetailsInfoActivity.this, "消息 详细 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MessageDetailsInfoActivity.this, "消息 详细 " +
						" 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
    /**
     * 返回  按钮  点击 事件
     * @param v
     */
    public void back_onClick(View v){
	    finish();
    }
    
    /**
     * 点击 手机返回按钮 返回
     */
    public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean result=true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				result=super.onKeyDown(keyCode, event);
			break;	
		}
		return result;
	}
    
	@Override
	protected void onDestroy() {
		// Covers leaving before the reply arrives, such as pressing back during loading, so the
		// dialog is not left showing over a destroyed activity.
		if(progressdialog!=null && progressdialog.isShowing()){
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
}
