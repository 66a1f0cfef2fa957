/*
 * Splash screen that checks connectivity, shows the welcome image cached on an earlier run, starts
 * location tracking, and then on a background thread downloads the system-info XML and, if
 * enabled, performs an auto-login. The worker thread packs its results into a map and posts it to
 * myHandler on the main thread. The handler copies them into SystemConstent static fields, saves
 * image URLs to preferences, and routes to the update, introduction or main screen. The location
 * listener separately fills the current province and city fields, resolving their codes through
 * AreaCity. sp, the image caches and progressdialog are all set in onCreate before init_date
 * starts the worker, because the worker and the handler both read them.
 */
package com.torsatra.ccpspt_android_zk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.service.personalCenter.UserLogin;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserLoginImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android.util.XmlUtil;
import com.torsatra.ccpspt_android.util.image.ImageFileCache;
import com.torsatra.ccpspt_android.util.image.ImageGetFromHttp;
import com.torsatra.ccpspt_android.util.image.ImageMemoryCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends Activity {
	
	/**
	 * Window in milliseconds during which a second MSG_EXIT counts as confirming the exit in
	 * exitsHandle.
	 */
	private static final long EXIT_DELAY_TIME = 2000;
	/**
	 * Message codes understood by exitsHandle; MSG_EXIT_WAIT is only ever used as a
	 * pending-message marker.
	 */
	private static final int MSG_EXIT = 1;
	private static final int MSG_EXIT_WAIT = 2;
	private static final int UPDATE_TIME = 5000;
	private static int LOCATION_COUTNS= 0;
	
	//首选项对象
	private SharedPreferences sp = null;

	//网络连接对象
	ConnectivityManager connectivity = null;
	NetworkInfo networkInfo = null;
	/**
	 * Set to "1" by isNetworkAvailable when Wi-Fi is connected or connecting; init_date uses it to
	 * decide whether to download the welcome image and pause one second.
	 */
	private String nwf = "0"; //是否连接wifi网络
	/**
	 * Stays null when onCreate found no network, and onRestart relies on that to decide whether to
	 * retry initialisation.
	 */
	private ProgressDialog progressdialog;
	
	//内存，本地缓存
	private ImageMemoryCache memoryCache;
	private ImageFileCache fileCache;
	private ImageView imageView;
	private int versionCode;
	
	//地图服务
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	
	/**
	 * Runs on the main thread and receives either the result map from init_date or, when that
	 * thread failed, an empty message whose obj is null.
	 */
	private Handler myHandler = new Handler(){

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {	
			// Called on both the success and failure paths; the dialog exists because messages
			// come only from init_date, which starts after the dialog is created.
			progressdialog.cancel();
			
			if(msg.obj!=null){			
				// Keys match those put into msgMap by init_date; loginInfo is null unless
				// auto-login ran.
				Map<String,Object> msgMap = (Map<String,Object>)msg.obj;
				Map<String,String> xmlInitMap = (Map<String,String>)msgMap.get("initInfo");
				Map<String,String> xmlUpdateMap = (Map<String,String>)msgMap.get("updateInfo");
				Map<String,String> xmlImageMap = (Map<String,String>)msgMap.get("imageInfo");
				Map<String,Object> loginInfoMap = (Map<String,Object>)msgMap.get("loginInfo");
	
				// Server-supplied addresses overwrite the static configuration, so later screens
				// use the values from this XML.
				SystemConstent.SYS_INFOFILE_PATH = xmlInitMap.get("sysInfoFilePath");
				SystemConstent.SYS_INTERFACE_FULL_ADDRESS = xmlInitMap.get("sysInterfaceFullAddress");
				SystemConstent.SYS_INTERFACE_ADDRESS = xmlInitMap.get("sysInterfaceAddress");
				
				SystemConstent.SYS_UPDATE_NETWORK_PATH = xmlInitMap.get("sysUpdateNetworkPath");
				SystemConstent.SYS_INTERFACE_NETWORK_PATH = xmlInitMap.get("sysInterfaceNetworkPath");
				SystemConstent.SYS_PAGE_NETWORK_PATH = xmlInitMap.get("sysPageNetworkPath");
				SystemConstent.SYS_IMAGE_NETWORK_PATH = xmlInitMap.get("sysImageNetworkPath");
				SystemConstent.SYS_VIDEO_NETWORK_PATH = xmlInitMap.get("sysVideoNetworkPath");
				SystemConstent.SYS_FILE_NETWORK_PATH = xmlInitMap.get("sysFileNetworkPath");

				
				SystemConstent.VERSION_CODE = xmlUpdateMap.get("versionCode");
				SystemConstent.VERSION_NAME = xmlUpdateMap.get("versionName");
				SystemConstent.UPDATE_FILE_URL = xmlUpdateMap.get("updateFileUrl");
				SystemConstent.UPDATE_FILE_DOWNLOAD_URL = xmlUpdateMap.get("updateFileDownloadUrl");
				SystemConstent.UPDATE_INFORMATION_INTRODUCE = xmlUpdateMap.get("updateInformationIntroduce");
				
			    // Image URLs are persisted so the next launch's onCreate can look up the welcome
			    // image by WIPATH in the caches before any network access.
			    SharedPreferences.Editor editor = sp.edit();
				editor.putString("WIPATH", xmlImageMap.get("welcomeImage"));
				editor.putString("AI1PATH", xmlImageMap.get("advertisementImage1"));
				editor.putString("AI2PATH", xmlImageMap.get("advertisementImage2"));
				editor.putString("AI3PATH", xmlImageMap.get("advertisementImage3"));
				editor.putString("AI4PATH", xmlImageMap.get("advertisementImage4"));
				editor.putString("AI5PATH", xmlImageMap.get("advertisementImage5"));
				editor.commit();					
				
				// The login result is used only when it is non-empty and its F001 flag is true;
				// F003 holds the user record whose fields are copied below.
				if(loginInfoMap!=null&&loginInfoMap.size()>0&&(Boolean)loginInfoMap.get("F001")){
					Map<String,Object> t_li_M = (Map<String,Object>)loginInfoMap.get("F003");
										
					SystemConstent.USER_ID = t_li_M.get("F001").toString(); 
					SystemConstent.USER_NUMBER = t_li_M.get("F002").toString(); 
					SystemConstent.USERNAME = t_li_M.get("F003").toString(); 
					// The password comes from local preferences, not from the login response.
					SystemConstent.PASSWORD = sp.getString("PASSWORD",""); 
					SystemConstent.PASSWORD_CHECKCODE = t_li_M.get("F005").toString(); 
					SystemConstent.PHONE_NUMBER = t_li_M.get("F006").toString(); 
					SystemConstent.USER_EMAIL = StringUtil.processNullString(t_li_M.get("F007").toString()); 
					SystemConstent.CARD_NUMBER = t_li_M.get("F008").toString(); 
					SystemConstent.NAME = t_li_M.get("F009").toString(); 
					SystemConstent.CERTIFICATION = t_li_M.get("F041").toString(); 
					SystemConstent.CITY_CODE = t_li_M.get("F031").toString(); 
					SystemConstent.CITY_NAME = StringUtil.processNullString(t_li_M.get("F202").toString()); 
					SystemConstent.CITY_AREA_NUMBER = StringUtil.processNullString(t_li_M.get("F203").toString());
					
					SystemConstent.DLZT = "1";
					SystemConstent.ZXBS = "1";
					SystemConstent.SYBS = "1";
					
					// The unread-message count is fetched on a separate thread because it is a
					// service call; any exception is swallowed and MESSAGE_TOTAL_NUMBER keeps its
					// previous value.
					new Thread(){

						@Override
						public void run() {
							try {
								CssMessage cssMessage = new CssMessageImp();
								Map<String,Object> tM = cssMessage.cssMessage001(SystemConstent.USER_NUMBER);
								if(tM!=null&&tM.size()>0){
									if((Boolean)tM.get("F001")){
										Map<String,Object> tM1 = (Map<String,Object>)tM.get("F003");
										SystemConstent.MESSAGE_TOTAL_NUMBER = (Integer)tM1.get("F001");
									}
								}
							} catch (Exception e) {
								
							}
							
						}
						
					}.start();
				}				

				// Routing: forceUpdateIdentify "1" always goes to UpdateActivity. Otherwise the
				// server versionCode is compared with the installed one; for example, server "12"
				// against installed 11 goes to update. Every branch finishes this activity so Back
				// cannot return to the splash.
				if("1".equals(xmlUpdateMap.get("forceUpdateIdentify"))){
					Intent updateIntent = new Intent(WelcomeActivity.this,UpdateActivity.class);
					startActivity(updateIntent);
					WelcomeActivity.this.finish();
				}else{
					if(Integer.parseInt(xmlUpdateMap.get("versionCode")) > versionCode){		
						Intent updateIntent = new Intent(WelcomeActivity.this,UpdateActivity.class);
						startActivity(updateIntent);
						WelcomeActivity.this.finish();
					}else{
						// Defaults to "1", so the introduction screen is shown until something
						// stores another value under this key.
						String isShowIAIdentify = sp.getString("SHOW_INTRODUCTION_UI","1");
						
						if("1".equals(isShowIAIdentify)){
							Intent introductionIntent = new Intent(WelcomeActivity.this,IntroductionActivity.class);
							startActivity(introductionIntent);
							WelcomeActivity.this.finish();
						}else{
							Intent mainIntent = new Intent(WelcomeActivity.this,MainActivity.class);
							startActivity(mainIntent);
							WelcomeActivity.this.finish();
						}			
					}
				}
			}else{
				// On failure the activity stays open with only this toast; no retry is scheduled.
				Toast.makeText(WelcomeActivity.this, "初始化数据失败！", Toast.LENGTH_SHORT).show();
			}
		}		
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);	
	
		// Registers with the application object so that exitSystem can close this activity along
		// with the others.
		SystemApplication.getInstance().addActivity(this);
    	sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE);	
    	
		memoryCache = new ImageMemoryCache(this);
		fileCache = new ImageFileCache();
		imageView = (ImageView)this.findViewById(R.id.id_iv_welcome);
		// Reads only the memory and file caches for the welcome image saved on an earlier run; if
		// nothing is cached, the layout's default image stays.
		Bitmap iv_bg_bm = getBitmapFromLoacl(sp.getString("WIPATH", ""));
	
		if(iv_bg_bm!=null){
			imageView.setImageBitmap(iv_bg_bm);
		}
		try {
			// Compared with the server versionCode in myHandler; falling back to 0 means any
			// positive server version leads to the update screen.
			versionCode = this.getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = 0;
		}
    							
		// Besides returning the result, this either shows the network-settings dialog or sets nwf.
		boolean checkNetwork = checkNetworkState(this);
		
		if(checkNetwork){
         	progressdialog = new ProgressDialog(this);
        	progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
        	progressdialog.setMessage("服务器连接中..."); 
    		progressdialog.show();
    		// The dialog is created before init_date starts so that myHandler's cancel() always
    		// has a target.
    		progressdialog.hide();
    		
    		//开启定位服务,更新地址信息
    		baiduMap_init();  		
    		init_date();   		
    	}else{
    		Toast.makeText(WelcomeActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
    	}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// 未联网时尚未初始化：从网络设置等页面返回后重新检测并初始化
		if (progressdialog == null) {
			recreate();
		}
	}
	
	private void init_date(){
		new Thread() {
			
			@Override
			public void run() {				
				try {					
					// Uses the address already held in SystemConstent; myHandler later replaces it
					// with the sysInfoFilePath value from this XML.
					URL url = new URL(SystemConstent.SYS_INFOFILE_PATH);
					HttpURLConnection conn = (HttpURLConnection)url.openConnection();
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.connect();
					InputStream inStream = null;
					
					// For any status other than 200, inStream stays null and is handed to the
					// parser as null.
					if(conn.getResponseCode() == 200){
						inStream = conn.getInputStream();
					}
					XmlUtil xmlUtil = new XmlUtil();
					Map<String, HashMap<String,String>> xmlMap;
					// The finally block releases the stream and the connection even if parsing
					// throws.
					try {
						xmlMap = xmlUtil.parseSysInfoXml(inStream);
					} finally {
						if(inStream!=null){
							inStream.close();
						}
						conn.disconnect();
					}
					
					Map<String,String> xmlInitMap = xmlMap.get("initInfo");
					Map<String,String> xmlUpdateMap = xmlMap.get("updateInfo");
					Map<String,String> xmlImageMap = xmlMap.get("imageInfo");
					
					Bitmap wl_bg_image = null;
					// The welcome image is downloaded only over Wi-Fi; getBitmap also stores it in
					// the file and memory caches, where the next onCreate finds it.
					if("1".equals(nwf)){
						wl_bg_image = getBitmap(xmlImageMap.get("welcomeImage"));
					}
										
					// On Wi-Fi the thread waits one extra second, keeping the splash visible
					// before routing.
					if("1".equals(nwf)){
						sleep(1000);
					}
																
					Map<String,Object> msgMap = new HashMap<String,Object>();
					msgMap.put("initInfo", xmlInitMap);
					msgMap.put("updateInfo", xmlUpdateMap);
					msgMap.put("imageInfo", xmlImageMap);
					msgMap.put("wl_bg_image", wl_bg_image);
								
					//自动登录情况
					Map<String,Object> ui_M = null;
					String un = sp.getString("USER_NUMBER", "");
					String un1 = sp.getString("USERNAME", "");
					String pd = sp.getString("PASSWORD","");
					String zddl = sp.getString("ZDDL","0");
					// Auto-login runs only when ZDDL is "1"; otherwise loginInfo stays null and
					// myHandler skips the user block.
					if("1".equals(sp.getString("ZDDL","0"))){
						UserLogin userLogin = new UserLoginImp();
						ui_M = userLogin.userLogin01(un1, pd);			
					}
					msgMap.put("loginInfo", ui_M);
					Message msg = new Message();
					msg.obj = msgMap;
					myHandler.sendMessage(msg);					
				} catch (Exception e) {
					Log.v("error", e.toString());
					myHandler.sendEmptyMessage(0);
				}			
			}		
		}.start();
	}
		
	/**
	 * 检测网络连接状态
	 * @param context
	 */
	private boolean checkNetworkState(Context context) {
		// Also returns false if any call below throws.
		boolean networkState = false;
		try {
			connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);	            
			networkInfo = connectivity.getActiveNetworkInfo();
			if(networkInfo!=null){
				networkState = networkInfo.isAvailable();
			}			
			// When there is no network, a dialog offers to open settings; this activity then
			// waits, and onRestart retries.
			if(!networkState){
				 setNetwork();
			}else{
				isNetworkAvailable();
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
		} 
		
		return networkState;
	}
	
	/**
	 * 设置网络
	 */
	private void setNetwork() {
		
		Toast.makeText(WelcomeActivity.this, "网络处于关闭状态！", Toast.LENGTH_SHORT).show();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("网络提示信息");
		builder.setMessage("网络不可用，如果继续，请先设置网络！");
		builder.setPositiveButton("设置", 
				new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;
				//判断手机系统的版本  即API大于10 就是3.0或以上版本 
				if(Build.VERSION.SDK_INT > 10){
					intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				}else{
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings", 
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");			
				}
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", 
				new android.content.DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		builder.create();
		builder.show();			
	}
	
	/**
	 * 网络可用
	 */
	private void isNetworkAvailable() {
		// Mobile data is checked first and Wi-Fi second, so when both are up nwf ends as "1".
		NetworkInfo.State gprs = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		NetworkInfo.State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
			// 3g或者2g连接
			nwf = "0";
		}
		if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
			// wifi连接
			nwf = "1";
			loadAdmob();
		}
	} 
	
	private void loadAdmob(){}
	
	/**
	 * 确认退出程序
	 */
	public void confirmExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("确定要退出程序吗?");
		builder.setPositiveButton("立即退出", 
				new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int i) {
				SystemApplication.getInstance().exitSystem();
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int i) {
			}
		});
		builder.show();
	}
	
	/**
	 * 返回键弹出退出确认
	 */
	@Override
	public boolean onKeyDown(int i_keycode, KeyEvent keyEvent) {
		boolean b_result = false;
		// Back always opens the confirmation dialog and consumes the event; other keys get default
		// handling.
		if (KeyEvent.KEYCODE_BACK == i_keycode) {
			confirmExit();
			b_result = true;
		} else {
			b_result = super.onKeyDown(i_keycode, keyEvent);
		}
		return b_result;
    }
    
	/**
	 * Three-level lookup: memory cache, then file cache (promoting a hit to memory), then HTTP
	 * download (saving to both caches). Returns null if all three fail.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap result = memoryCache.getBitmapFromCache(url);		
		if (result == null) {
			result = fileCache.getImage(url);			
			if (result == null) {
				result = ImageGetFromHttp.downloadBitmap(url);
				if (result != null) {
					fileCache.saveBitmap(result, url);
					memoryCache.addBitmapToCache(url, result);
				}
			} else {
				// 添加到内存缓存
				memoryCache.addBitmapToCache(url, result);
			}
		}
		return result;
	}
	
	/**
	 * Cache-only variant with no network access, so it is safe to call from onCreate on the main
	 * thread.
	 */
	public Bitmap getBitmapFromLoacl(String url) {
		Bitmap result = memoryCache.getBitmapFromCache(url);	
		if (result == null) {
			result = fileCache.getImage(url);					
		}
		return result;
	}
	
	public void baiduMap_init(){
		//通过LocationClient实例化定位服务
		mLocationClient = new LocationClient(getApplicationContext());
		//注册定位监听
		mLocationClient.registerLocationListener(myListener); 
		// High-accuracy mode in bd09ll coordinates with full address details, because the listener
		// reads province, city and district from each result.
		LocationClientOption option = new LocationClientOption();
		//使用高精度模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//设置返回的定位结果坐标系，bd09ll 百度地图经纬度
		option.setCoorType("bd09ll");
		
		//返回地址信息
		option.setIsNeedAddress(true);
		option.setAddrType("all");
		//自动开启gps
		option.setOpenGps(true);
		option.setLocationNotify(true);
		//设置产品线名称
		option.setProdName("通过GPS定位我当前的位置");
		//需要位置描述与周边POI
		option.setIsNeedLocationDescribe(true); 
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		//不允许模拟GPS定位结果
		option.setEnableSimulateGps(false);
		//关闭本地缓存定位
		option.disableCache(true);
		//设置定位优先级
		option.setPriority(1);
		mLocationClient.setLocOption(option);
		// After start the client delivers results to myListener; onDestroy stops it.
		mLocationClient.start();
	}
	  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(progressdialog!=null&&progressdialog.isShowing()){
			progressdialog.dismiss();
		}
		// The client is stopped only if it was started, then dropped so no further callbacks reach
		// this activity.
		if (mLocationClient != null&&mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Names are stored immediately. Codes are then looked up by city name on a background
			// thread: F001 is the success flag and F003 the area record, and both province and
			// city area numbers are taken from F006. Lookup failures are ignored.
			if (location != null) {
				String province = location.getProvince();
				String city = location.getCity();
				String district = location.getDistrict();
				SystemConstent.CURRENT_PROVINCE_NAME = province;
				SystemConstent.CURRENT_CITY_NAME= city;				
				
				new Thread(new Runnable(){

					@SuppressWarnings("unchecked")
					@Override
					public void run() {
						try {
							AreaCity areaCity = new AreaCityImp();
							Map<String,Object> rM = areaCity.areaCity003(city);
							if(rM!=null&&(Boolean)rM.get("F001")){
								Map<String, Object> tM = (Map<String,Object>)rM.get("F003");
								SystemConstent.CURRENT_PROVINCE_CODE = tM.get("F021").toString();
								SystemConstent.CURRENT_PROVINCE_AREA_NUMBER = StringUtil.processNullString(tM.get("F006"));
								SystemConstent.CURRENT_CITY_CODE = tM.get("F004").toString();
								SystemConstent.CURRENT_CITY_AREA_NUMBER = StringUtil.processNullString(tM.get("F006"));
							}
						} catch (Exception e) {}						
					}					
				}).start();
						
				// Null province, city or district values appear as "null" in the concatenated
				// text.
				Toast.makeText(WelcomeActivity.this, "当前位置："+province+city+district, Toast.LENGTH_SHORT).show();
			}
		}
	}
	 
	
	/**
	 * 退出程序方式
	 */
	@SuppressLint("HandlerLeak")
	private Handler exitsHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// MSG_EXIT exits only while an earlier MSG_EXIT_WAIT is still pending. For example,
			// presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s just show the
			// toast again and restart the 2000 ms window.
			switch (msg.what) {

			case MSG_EXIT:
				if (hasMessages(MSG_EXIT_WAIT)) {
					SystemApplication.getInstance().exitSystem();
				} else {
					Toast.makeText(WelcomeActivity.this, "再按一次返回键退出程序",Toast.LENGTH_SHORT).show();
					sendEmptyMessageDelayed(MSG_EXIT_WAIT, EXIT_DELAY_TIME);
				}
				break;
			}
		}
	};
	
}
