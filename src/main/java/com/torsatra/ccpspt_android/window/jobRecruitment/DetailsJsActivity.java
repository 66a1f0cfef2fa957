/*
 * Shows the details of one job posting and of the company that posted it, on two tabs that the
 * user switches between. Each tab tap shows a spinner, then a background thread asks
 * JobRecruitmentImp for a reply map: jobRecruitment022 for the job and jobRecruitment023 for the
 * company. The map is posted to a Handler, which fills that tab's TextViews and loads a page into
 * its WebView. The progressdialog field is shared by both paths: each query stores a new dialog
 * there, and the handler that answers cancels it. The apply button passes the three ids from the
 * starting intent on to PostAppliedActivity.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Map;

/**
 * @ClassName: DetailsJsActivity
 * @Description: 招聘企业的详细信息查询
 */
public class DetailsJsActivity extends Activity{

	/**
	 * Refers to the dialog from the latest query only; both handlers cancel whatever it holds when
	 * a reply arrives, and onDestroy dismisses it if it is still showing.
	 */
	private ProgressDialog progressdialog; // 进度对话框
	private WebView myWebView_left;// 职位左侧webview
	private WebView myWebView_right;// 公司右侧webview
	/**
	 * Key for the company query in qyxxQuery_right, and also forwarded to the application screen.
	 */
	private String zpqybh;// 招聘企业编号
	/**
	 * Key for the job query in zwxxQuery_left, and also forwarded to the application screen.
	 */
	private String zpzwbh; // 招聘职位编号
	/**
	 * Read from the intent and only passed on by sqzw_onClick; no query here uses it.
	 */
	private String fbzwbh;
	// storage
	private SharedPreferences sp = null;

	/**
	 * Tab headers: the two click handlers swap their background colors to mark the selected tab.
	 */
	RelativeLayout left_rl = null;
	RelativeLayout right_rl = null;
	/**
	 * Content panes for the two tabs; exactly one is VISIBLE after either click handler runs.
	 */
	LinearLayout left_ll = null;
	LinearLayout right_ll = null;
	
	//区分左右内容
	String l_r = "1";
	
	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_js_details);
		// Registers this activity with the shared SystemApplication instance before the views are
		// set up.
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		// The views are looked up once here because both tab click handlers recolor and show or
		// hide them later.
		left_rl = (RelativeLayout)findViewById(R.id.zwms_rl_left);
		right_rl = (RelativeLayout)findViewById(R.id.gsjs_rl_right);
		
		left_ll = (LinearLayout)findViewById(R.id.zwms_ll_left_js_jr);
		right_ll = (LinearLayout)findViewById(R.id.gsjs_ll_left_js_jr);
		// Each extra is null if the caller did not supply it, and it is passed to the service
		// calls unchanged.
		Intent intent = getIntent();
		this.zpqybh = intent.getStringExtra("zpqybh");
		this.zpzwbh = intent.getStringExtra("zpzwbh");
		this.fbzwbh = intent.getStringExtra("fbzwbh");

		// "1" marks the job tab as current and "2" the company tab; the job tab is loaded at once,
		// so the screen has content without a tap.
		l_r = "1";
		zwxxQuery_left();
	}

	public void zwms_onClick(View view) {
		// The selected header gets #24B3FF and the other gets #69C7F9; gsjs_onClick applies the
		// reverse pair.
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		
		left_ll.setVisibility(LinearLayout.VISIBLE);
		right_ll.setVisibility(LinearLayout.GONE);
		
		l_r = "1";
		// Every tap queries again, and the views keep their old text until the new reply is
		// handled.
		zwxxQuery_left();
	}

	public void gsjs_onClick(View view) {
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		
		left_ll.setVisibility(LinearLayout.GONE);
		right_ll.setVisibility(LinearLayout.VISIBLE);
		
		// The company pane is now the visible one, and its data comes from jobRecruitment023 keyed
		// by zpqybh.
		l_r = "2";
		qyxxQuery_right();
	}

	// =================================查询职位详细信息============================
	public void zwxxQuery_left() {
		// A fresh dialog is stored in the shared field so that leftHandler cancels this one when
		// the reply comes back.
		progressdialog = new ProgressDialog(this);

		// progressdialog 设置为圆形
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		// The service call runs on a worker thread. Only the returned map, which may be null,
		// crosses back to the main thread through leftHandler.
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				Map<String, Object> tM = jobRecruitment.jobRecruitment022(zpzwbh);

				// Only obj is set; the message needs no what code because each handler serves a
				// single query.
				Message msg = new Message();
				msg.obj = tM;
				leftHandler.sendMessage(msg);
			}
		}.start();
	}

	// =================================查询右侧企业信息============================
	public void qyxxQuery_right() {
		// Same pattern as zwxxQuery_left, but the reply goes to rigthHandler.
		progressdialog = new ProgressDialog(this);

		// progressdialog 设置为圆形
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		new Thread() {
			public void run() {
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				Map<String, Object> tM = jobRecruitment.jobRecruitment023(zpqybh);

				Message msg = new Message();
				msg.obj = tM;
				rigthHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 处理职位详细信息查询结果
	 */
	private Handler leftHandler = new Handler() {
		// The Handler is created while the activity is constructed on the main thread, so
		// handleMessage runs there and may touch views. The casts expect F001 to be a Boolean,
		// F003 a nested map and F002 an error text.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Cancelled first so the spinner closes on every outcome, the error toasts included.
			progressdialog.cancel();

			// A null reply and an empty map both end in the same generic error toast.
			if (msg.obj != null) {

				Map<String, Object> tM = (Map<String, Object>) msg.obj;

				if (tM != null && tM.size() > 0) {

					// F001 picks the branch: true fills the views from the nested F003 map, false
					// shows F002 as a toast.
					if ((Boolean) tM.get("F001")) {

						Map<String, Object> ttM = (Map<String, Object>) tM
								.get("F003");

						TextView tv_gwmc = (TextView) findViewById(R.id.tv_gwmc);
						TextView tv_xs = (TextView) findViewById(R.id.tv_xs);
						TextView tv_gsmc = (TextView) findViewById(R.id.tv_gsmc);
						TextView tv_gzdd = (TextView) findViewById(R.id.tv_gzdd);
						TextView tv_fbsj = (TextView) findViewById(R.id.tv_fbsj);

						// In the nested map, F004, F005, F006, F007ZH and F008 fill the five
						// header views in this order, and F009 to F011 fill the three views after
						// them.
						tv_gwmc.setText(StringUtil.processNullString(
								ttM.get("F004")).toString());
						tv_xs.setText(StringUtil.processNullString(
								ttM.get("F005")).toString());
						tv_gsmc.setText(StringUtil.processNullString(
								ttM.get("F006")).toString());
						tv_gzdd.setText(StringUtil.processNullString(
								ttM.get("F007ZH")).toString());
						tv_fbsj.setText(StringUtil.processNullString(
								ttM.get("F008")).toString());

						TextView tv_gzjy = (TextView) findViewById(R.id.tv_gzjy);
						TextView tv_zprs = (TextView) findViewById(R.id.tv_zprs);
						TextView tv_zwlx = (TextView) findViewById(R.id.tv_zwlx);

						tv_gzjy.setText(StringUtil.processNullString(
								ttM.get("F009")).toString());
						tv_zprs.setText(StringUtil.processNullString(
								ttM.get("F010")).toString());
						tv_zwlx.setText(StringUtil.processNullString(
								ttM.get("F011")).toString());

						// webview初始化，设置数据
						myWebView_left = (WebView) findViewById(R.id.webview_left); // 获得webview控件
						// JavaScript is enabled before the page is loaded, so scripts on that page
						// run.
						myWebView_left.getSettings().setJavaScriptEnabled(true); // 设置支持java脚本
						
						String url_path=StringUtil.processNullString(ttM.get("F012")).toString();
						  if(!"".equals(url_path)&&!url_path.startsWith("http://")&&!url_path.startsWith("https://")){
						   
						   url_path=SystemConstent.SYS_PAGE_NETWORK_PATH+url_path;
						}
						
						myWebView_left.loadUrl(url_path); // 获得要跳转的网页
						
						// 覆盖shouldOverrideUrlLoading 方法
						myWebView_left.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});

					} else {
						Toast.makeText(DetailsJsActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(DetailsJsActivity.this,
							"发布职位 详细 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(DetailsJsActivity.this,
						"发布职位 详细 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}

		}
	};
	
	/**
	 * 处理招聘企业详细信息查询结果
	 */
	private Handler rigthHandler = new Handler() {
		// Expects the same reply shape as leftHandler. Here the nested map's F004, F022, F021 and
		// F031 fill tv_gsmc_right, tv_gm_right, tv_xz_right and tv_dz_right, in that order.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			progressdialog.cancel();

			if (msg.obj != null) {

				Map<String, Object> tM = (Map<String, Object>) msg.obj;

				if (tM != null && tM.size() > 0) {

					if ((Boolean) tM.get("F001")) {

						Map<String, Object> ttM = (Map<String, Object>) tM
								.get("F003");

						TextView tv_gsmc_right = (TextView) findViewById(R.id.tv_gsmc_right);
						TextView tv_gm_right = (TextView) findViewById(R.id.tv_gm_right);
						TextView tv_xz_right = (TextView) findViewById(R.id.tv_xz_right);
						TextView tv_dz_right = (TextView) findViewById(R.id.tv_dz_right);
						
						tv_gsmc_right.setText(StringUtil.processNullString(
								ttM.get("F004")).toString());
						tv_gm_right.setText(StringUtil.processNullString(
								ttM.get("F022")).toString());
						tv_xz_right.setText(StringUtil.processNullString(
								ttM.get("F021")).toString());
						tv_dz_right.setText(StringUtil.processNullString(
								ttM.get("F031")).toString());

						// webview初始化，设置数据
						myWebView_right = (WebView) findViewById(R.id.webview_right); // 获得webview控件
						myWebView_right.getSettings().setJavaScriptEnabled(true); // 设置支持java脚本
						
						// The company page path F042 gets the same relative-path prefixing as the
						// job page path F012.
						String url_path=StringUtil.processNullString(ttM.get("F042")).toString();
						  if(!"".equals(url_path)&&!url_path.startsWith("http://")&&!url_path.startsWith("https://")){
						   
						   url_path=SystemConstent.SYS_PAGE_NETWORK_PATH+url_path;
						}
						
						myWebView_right.loadUrl(url_path); // 获得要跳转的网页
						
						// 覆盖shouldOverrideUrlLoading 方法
						myWebView_right.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true;
							}
						});

					} else {
						// The service's own message is shown when F001 is false; a missing F002
						// would throw here.
						Toast.makeText(DetailsJsActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(DetailsJsActivity.this,
							"招聘企业 详细 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(DetailsJsActivity.this,
						"招聘企业 详细 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}

		}
	};
	
	/**
	 * @Title: sqzw_onClick
	 * @Description: 申请职位按钮
	 */
	public void sqzw_onClick(View view){
		// Forwards all three ids unchanged; this activity stays on the back stack beneath the
		// application screen.
		Intent intent = new Intent();
		intent.setClass(this, PostAppliedActivity.class);
		intent.putExtra("zpqybh", zpqybh);
		intent.putExtra("zpzwbh", zpzwbh);
		intent.putExtra("fbzwbh", fbzwbh);
		this.startActivity(intent);
	}

	public void back_onClick(View view) {
		finish();
	}

	
	
	/**
	 * @Description: 绑定手机返回键
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// 获取KEY
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// The back key finishes this activity and returns true, so the default back handling
			// does not also run; every other key goes to the superclass.
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	
	/**
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
	
		// Dismissed before super.onDestroy so the dialog window is not left attached to a finished
		// activity. The check skips a dialog that was never created or is already closed.
		if (progressdialog != null && progressdialog.isShowing())
			progressdialog.dismiss();

		super.onDestroy();
	}
}
