/*
 * Shows one designated pharmacy's details. onCreate reads the "ddydbh" extra set by the list
 * screen, and dpDetailsInfoQuery fetches that record on a worker thread, posting it to myHandler
 * on the main thread. myHandler fills the name, address and phone views and loads the pharmacy's
 * page into the WebView. The location and phone buttons read those views, so they carry data only
 * after a successful load.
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

public class DetailsDpActivity extends Activity{


	private SharedPreferences sp = null;
	

	
	

	private ProgressDialog progressdialog;

	
	
	private String ddydbh;
	

    private WebView myWebView;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sa_dp_details);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		
		// Pharmacy number from the list's row click; null if the activity starts without that
		// extra.
		ddydbh = this.getIntent().getStringExtra("ddydbh");
		
		dpDetailsInfoQuery();
	}
	



	/**
	 * Searches locations with the pharmacy name as myHandler displayed it.
	 */
	public void location_onClick(View view){
		Intent intent = new Intent().setClass(DetailsDpActivity.this, LocationSearchActivity.class);
		//把定点药店名称作为搜索内容传递
		TextView ddyd_name_tv_d_dp_sa = (TextView) findViewById(R.id.ddyd_name_tv_d_dp_sa);
		String ddyd_name = ddyd_name_tv_d_dp_sa.getText().toString();
		intent.putExtra("searchContent", ddyd_name);
		startActivity(intent);
	}
	
	public void phone_onClick(View view){
		TextView tv_phoneNum  = (TextView) findViewById(R.id.phone_iv_d_dp_sa);
		String number = tv_phoneNum.getText().toString();
		// ACTION_CALL dials at once without showing the dialer, which Android allows only with the
		// CALL_PHONE permission; the number is the displayed phone text.
		Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+number));
		startActivity(intent);
	}
	
	
/**
 * Shows a spinner and requests the record for ddydbh off the main thread.
 */
public void dpDetailsInfoQuery(){
	
		progressdialog = new ProgressDialog(DetailsDpActivity.this);
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdialog.setMessage("信息加载中，请稍后...");  
        progressdialog.show();
        
        //new  Thread() 的第二种实现方式
        new Thread(){
			@Override
			public void run() {
				ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
				Map<String,Object> tM = serviceAgencies.serviceAgencies002(ddydbh);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}




public void back_onClick(View view){
	this.finish();
}

	//监听手机后退键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes the activity and consumes the key; other keys get the default
			// handling.
			boolean result = false;
			//按下的键如果是返回键
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				this.finish();
				result = true;
			}else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		
		
		//定义Handler对象
		private Handler myHandler = new Handler() {
			 
             //重写消息
             @Override
            public void handleMessage(Message msg) {
            	// The dialog is closed first so every outcome ends it.
            	progressdialog.cancel();
            	
            	 if(msg.obj!=null){
            		 Map<String,Object> tM = (Map<String, Object>) msg.obj;
            		 if(tM!=null&&tM.size()>0){
            			 
            			 if((Boolean) tM.get("F001")){
            				 // F003 is a nested map with F003 name, F004 address, F005 phone and
            				 // F016 page path.
            				 Map<String,Object> ttM  = (Map<String, Object>) tM.get("F003");
            				 
            				 //定点药店
            				 TextView tv_name  = (TextView) findViewById(R.id.ddyd_name_tv_d_dp_sa);
            				 tv_name.setText(ttM.get("F003").toString());
            				
            				 //定点药店地址
            				 TextView tv_address = (TextView) findViewById(R.id.address_iv_d_dp_sa);
            				 tv_address.setText(ttM.get("F004").toString());
            				 
            				 //定点药店电话
            				 TextView tv_phone = (TextView) findViewById(R.id.phone_iv_d_dp_sa);
            				 tv_phone.setText(ttM.get("F005").toString());
            				 
            				 //加载网页视图
                            myWebView = (WebView)findViewById(R.id.webview_d_dp_sa);
                            //支持JavaScript
                            myWebView.getSettings().setJavaScriptEnabled(true);
                            //是否可以缩放
                            myWebView.getSettings().setSupportZoom(true);
                            //设置出现缩放工具 
                            myWebView.getSettings().setBuiltInZoomControls(true);
                            //扩大比列的缩放 
                            myWebView.getSettings().setUseWideViewPort(true);
                            //自适应屏幕 
                            myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            //自适应屏幕
                            myWebView.getSettings().setLoadWithOverviewMode(true);
                            //加载需要显示的网页 
                            String url_path = StringUtil.processNullString(ttM.get("F016"));
                            // A relative path gets the system page prefix, e.g. "x/y.html" becomes
                            // SYS_PAGE_NETWORK_PATH + "x/y.html"; an empty path or an absolute
                            // http or https path stays as it is.
                            if(!"".equals(url_path)&&!url_path.startsWith("http://")&&!url_path.startsWith("https://")){
                            	url_path = SystemConstent.SYS_PAGE_NETWORK_PATH+url_path;
                            }
                            myWebView.loadUrl(url_path);
                            //设置Web视图
                            myWebView.setWebViewClient(new webViewClient ());
            			 }else{
            				 // On a reported failure the F002 text is shown and the views stay
            				 // unfilled.
            				 Toast.makeText(DetailsDpActivity.this, 
            						 tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
            			 }
            		 }else{
            			 // A null or empty response gets a generic error toast.
            			 Toast.makeText(DetailsDpActivity.this, 
            					 "定点药店 详细 信息 查询 异常！", 
            					 Toast.LENGTH_SHORT).show();
            		 }
            	 }else{
            		 Toast.makeText(DetailsDpActivity.this, 
            				 "定点药店 详细  信息 查询 异常！",
            				 Toast.LENGTH_SHORT).show();
            	 }
             } 
         };
      //Web视图
 		private class webViewClient extends WebViewClient {
 			@Override
 			public boolean shouldOverrideUrlLoading(WebView view, String url) {
 				// Every followed link loads in this same WebView, and returning true stops the
 				// system from handing it to a browser.
 				view.loadUrl(url);
 				return true;
 			}
 		}
		
}
