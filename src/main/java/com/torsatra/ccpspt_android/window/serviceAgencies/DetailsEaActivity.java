/*
 * Shows the detail page of one agency whose id arrives as the "wtjgbh" intent extra. onCreate
 * stores that id and calls eaDetailsInfoQuery, which shows a spinner and fetches the record on a
 * worker thread. The result map is posted to myHandler, which runs on the main thread, closes the
 * spinner, and then either fills the name, address and phone views and loads a page into the
 * WebView, or shows a toast. The two click handlers later read the name and phone text back from
 * those views, so they act on whatever the handler last wrote there.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.serviceAgencies.ServiceAgencies;
import com.torsatra.ccpspt_android.serviceImp.serviceAgenciesImp.ServiceAgenciesImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

public class DetailsEaActivity extends Activity {

	/**
	 * Set in onCreate before the worker thread starts, so the thread reads the value taken from
	 * the intent.
	 */
	private String wtjgbh;// 委托机构编号
	// 以下控件为客户端连接网络，解析网络文件所用控件对象
	// 1.WebView对象，用于显示网页文件
	private WebView myWebView;
	private SharedPreferences sp = null;
	/**
	 * Created in eaDetailsInfoQuery and cancelled in myHandler once the result message arrives.
	 */
	private ProgressDialog progressdialog;

	/**
	 * 页面初始化方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sa_ea_details);
		/** 将Activity存入栈中。 */
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences(
				"HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);
		Intent intent = getIntent();// 上个页面传递的参数
		wtjgbh = intent.getStringExtra("wtjgbh");

		// The query must follow setContentView, because the handler fills views that it looks up
		// by id in this layout.
		this.eaDetailsInfoQuery();

	}

	/**
	 * 以下跳转到机构所在的位置的方法 地址查询
	 * 
	 * @param view
	 */
	public void location_onClick(View view) {
		Intent intent_s = new Intent().setClass(this,
				LocationSearchActivity.class);
		TextView tv_secrhContent = (TextView) this
				.findViewById(R.id.wtjg_name_tv_d_ea_sa);
		// Sends the text now shown in the name view, which myHandler fills from field F003 of the
		// result; before that, the view holds the layout's initial text.
		intent_s.putExtra("searchContent", tv_secrhContent.getText().toString());
		startActivity(intent_s);

	}

	/**
	 * 跳转到电话呼叫界面
	 * 
	 * @param view
	 */
	public void phone_onClick(View view) {
		TextView tv_phoneNum = (TextView) this
				.findViewById(R.id.phone_iv_d_ea_sa);
		String number = tv_phoneNum.getText().toString();// 提取文本中的电话号码
		// The shown text becomes a tel: URI, so 0731-1234 gives tel:0731-1234, and the call action
		// is started with it.
		Intent intent_phone = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + number));
		startActivity(intent_phone);
	}

	/**
	 * 机构详细信息查询
	 */
	public void eaDetailsInfoQuery() {
		progressdialog = new ProgressDialog(DetailsEaActivity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 转动的进度条
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		// The lookup runs off the main thread. Its map, which may be null, is handed to myHandler,
		// whose handleMessage runs on the main thread that created the handler.
		new Thread() {// 新建一个线程
			public void run() {
				ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
				Map<String, Object> tM = serviceAgencies
						.serviceAgencies002(wtjgbh);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();// 开启线程

	}

	/**
	 * 消息传递对象
	 */
	private Handler myHandler = new Handler() {
		// 重写接收消息方法
		@Override
		public void handleMessage(Message msg) {
			// The spinner is closed first, so every branch below, success or error, leaves it
			// dismissed.
			progressdialog.cancel();// 取消进度条
			// A null result and an empty map both lead to the same generic error toast.
			if (null != msg.obj) {
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (null != tM && tM.size() > 0) {
					// F001 is the success flag. On success, F003 holds a nested map with the
					// fields shown; on failure, F002 holds the text for the toast.
					if ((Boolean) tM.get("F001")) {
						@SuppressWarnings("unchecked")
						Map<String, Object> ttM = (Map<String, Object>) tM
								.get("F003");
						TextView tv_name = (TextView) findViewById(R.id.wtjg_name_tv_d_ea_sa);
						tv_name.setText(ttM.get("F003").toString());

						TextView tv_address = (TextView) findViewById(R.id.address_iv_d_ea_sa);
						tv_address.setText(ttM.get("F004").toString());

						TextView tv_phone = (TextView) findViewById(R.id.phone_iv_d_ea_sa);
						// phone_onClick later dials exactly this text.
						tv_phone.setText(ttM.get("F005").toString());

						// 初始化网页控件
						myWebView = (WebView) findViewById(R.id.webview_d_ea_sa);
						myWebView.getSettings().setJavaScriptEnabled(true);// 网页支持JavaScript
						myWebView.getSettings().setSupportZoom(true);// 网页支持放大缩小
						myWebView.getSettings().setBuiltInZoomControls(true);// 添加这句后，网页缩放时会出现自带的缩放控件
						myWebView.getSettings().setUseWideViewPort(true);// 打开网页时不放大页面，而是自适应手机屏幕
						myWebView
								.getSettings()
								.setLayoutAlgorithm(
										WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应屏幕，内容将自动缩放
						myWebView.getSettings().setLoadWithOverviewMode(true);// 这个参数会根据重设页面的大小将页面达到合适的大小
						String url_path = StringUtil.processNullString(ttM
								.get("F016"));
						if (!"".equals(url_path)) {
							if (!url_path.startsWith("http://")
									&& !url_path.startsWith("https://")) {
								url_path = SystemConstent.SYS_PAGE_NETWORK_PATH
										+ url_path;
							}
						}

						// The load is issued before the client is set. Links tapped afterwards go
						// through HelloWebViewClient.
						myWebView.loadUrl(url_path);
						// 设置Web视图
						myWebView.setWebViewClient(new HelloWebViewClient());// 注意这个属性的设置在重写的WebViewClient设置之前

					} else {
						Toast.makeText(DetailsEaActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Toast.makeText(DetailsEaActivity.this, "委托经办 详细 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DetailsEaActivity.this, "委托经办 详细  信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * 页面返回按钮事件
	 * 
	 * @param view
	 */
	public void back_onClick(View view) {
		this.finish();
	}

	/**
	 * 重写按键监听事件，返回键关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Key code 4 finishes the activity and reports the event as handled; any other key gets
		// the default handling.
		if (4 == keyCode) {
			this.finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * WebViewClient类的重写类
	 * 
	 * @use 重写该类的目的是防止系统控件跳转到选择浏览器的请求
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in the same view and returning true keeps link navigation inside
			// this WebView instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}

}
