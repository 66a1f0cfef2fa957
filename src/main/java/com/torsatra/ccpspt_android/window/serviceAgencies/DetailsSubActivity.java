/*
 * Shows the details of one signed bank, identified by the "qyyhbh" extra of the starting intent.
 * onCreate reads that id and calls subDetailsInfoQuery, which shows a spinner and calls
 * serviceAgencies002 on a background thread. The result map goes through myHandler on the UI
 * thread, which closes the spinner and then either fills the name, address and phone views and
 * loads a web page, or shows a toast. location_onClick and phone_onClick later read the name and
 * phone views, so before a successful query they pass whatever those views hold.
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

public class DetailsSubActivity extends Activity {

	// SharedPreferences（实现HNZH软件的参数存储）
	private SharedPreferences sp = null;

	// 声明一个webView对象，用来展示url地址中的网页数据
	private WebView myWebView;

	private ProgressDialog progressdialog;

	private String qyyhbh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_sa_sub_details);

		SystemApplication.getInstance().addActivity(this);

		this.sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);

		Intent intent = this.getIntent();
		// May be null if the extra is absent; it is passed as is to serviceAgencies002.
		this.qyyhbh = intent.getStringExtra("qyyhbh");

		// 签约银行 详细信息查询
		this.subDetailsInfoQuery();
	}

	// 地理位置查询（一键搜索）
	public void location_onClick(View view) {
		Intent intent = new Intent().setClass(this,
				LocationSearchActivity.class);
		TextView tv_name = (TextView) this
				.findViewById(R.id.qyyh_name_tv_d_sub_sa);
		// The bank name shown, filled from key F003 of the detail map, is the search text for
		// LocationSearchActivity.
		intent.putExtra("searchContent", tv_name.getText().toString());
		this.startActivity(intent);
	}

	// 拨打电话
	public void phone_onClick(View view) {
		TextView tv_phoneNum = (TextView) this
				.findViewById(R.id.phone_iv_d_sub_sa);
		String number = tv_phoneNum.getText().toString();
		// ACTION_CALL places the call directly rather than opening the dialer; the number is the
		// text of the phone view, filled from key F005.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ number));
		this.startActivity(intent);
	}

	public void subDetailsInfoQuery() {
		// 创建progressdialog对象
		progressdialog = new ProgressDialog(this);
		// 设置信息显示样式
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 显示内容
		progressdialog.setMessage("信息加载中，请稍后...");
		// 显示
		progressdialog.show();

		// The service call runs off the UI thread; its result, possibly null, is handed back
		// through myHandler so views are only touched on the main thread.
		new Thread() {
			public void run() {
				// 接口调用
				ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
				// 方法调用
				Map<String, Object> tM = serviceAgencies
						.serviceAgencies002(qyyhbh);

				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Created on the main thread with no looper given, so handleMessage runs there. F001 picks the
	 * branch: true reads the nested map under F003, false shows the F002 text, and a null or empty
	 * map gives a fixed error toast.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Map<String, Object>为方法执行返回结果
			Map<String, Object> tM = null;
			// 关闭进度条
			progressdialog.cancel();

			if (msg.obj != null) {
				tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						Map<String, Object> ttM = (Map<String, Object>) tM
								.get("F003");
						TextView tv_name = (TextView) findViewById(R.id.qyyh_name_tv_d_sub_sa);
						tv_name.setText(ttM.get("F003").toString());

						TextView tv_address = (TextView) findViewById(R.id.address_iv_d_sub_sa);
						tv_address.setText(ttM.get("F004").toString());

						TextView tv_phone = (TextView) findViewById(R.id.phone_iv_d_sub_sa);
						tv_phone.setText(ttM.get("F005").toString());

						myWebView = (WebView) findViewById(R.id.webview_d_sub_sa);

						myWebView.getSettings().setJavaScriptEnabled(true);

						myWebView.getSettings().setSupportZoom(true);
						myWebView.getSettings().setBuiltInZoomControls(true);
						myWebView.getSettings().setUseWideViewPort(true);
						myWebView.getSettings().setLayoutAlgorithm(
								WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						myWebView.getSettings().setLoadWithOverviewMode(true);

						String url_path = StringUtil.processNullString(ttM
								.get("F016"));
						if (!"".equals(url_path)
								&& !url_path.startsWith("http://")
								&& !url_path.startsWith("https://")) {

							url_path = SystemConstent.SYS_PAGE_NETWORK_PATH
									+ url_path;
						}
						myWebView.loadUrl(url_path);

						// Loading each clicked link in this same view and returning true keeps
						// navigation inside this page instead of handing it to a browser.
						myWebView.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});
					} else {
						Toast.makeText(DetailsSubActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(DetailsSubActivity.this, "签约银行 详细 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// 提示框
				Toast.makeText(DetailsSubActivity.this, "签约银行 详细  信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	public void back_onClick(View view) {
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and just closes this screen; other keys keep their default
		// handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
