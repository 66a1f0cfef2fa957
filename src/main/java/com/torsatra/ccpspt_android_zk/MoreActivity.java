/*
 * Runs the "more" screen. At creation it loads share text, image and link for each social platform
 * into one shared Umeng controller, which share_onClick later opens as a share panel. Cache
 * clearing shows a spinner, deletes two cache folders on external storage on a worker thread, then
 * passes a success flag to a Handler that updates the UI on the main thread. Other buttons open
 * the about and feedback screens. The back key asks the user to confirm before the whole app
 * exits.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.window.more.AboutOurActivity;
import com.torsatra.ccpspt_android.window.more.FeedbackActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;

public class MoreActivity extends Activity {
	private ImageView qchc_iv_onoff;//缓存清理开关
	private SharedPreferences sp = null;
	/**
	 * Created anew on each cache-clear tap and cancelled by myHandler when the worker thread
	 * reports back.
	 */
	private ProgressDialog progressdialog;//进度圈
	
	
	/**
	 * Filled by init during onCreate and read by share_onClick, so the panel shows whatever init
	 * configured.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		SystemApplication.getInstance().addActivity(this);
		
		//控件实例化
		qchc_iv_onoff = (ImageView)findViewById(R.id.qchc_iv_onoff);
		//**************************************初始化友盟的三方分享配置********************************
		init();
		//**************************************初始化友盟的三方分享配置*****************************end***
	}
	
	/**
	 * 进行友盟的初始化
	 */
	private void init(){
		// Appended to every share text and used as the tap-through link for the QQ and QZone
		// items; both WeChat items link elsewhere.
		final String url = "http://update.example:10011/CCPSPT_MOBILE_UPDATE/updateFile/henansheng/android/phone/ccpspt_android.apk";
		//设置分享内容  
        mController.setShareContent("中云社保移动手机APP，方便社会保险信息查询和办理 ，下载地址："+url);  
        //设置分享图片  
        mController.setShareMedia(new UMImage(MoreActivity.this, R.drawable.ic_launcher));
        
        /* QQ SSO 各自的APPID和APPKEY*/
        String appId = "YOUR_QQ_APP_ID";     //项目ID  
        String appKey = "YOUR_QQ_APP_KEY";  //APP标识
        //添加QQ支持, 并且设置QQ分享内容的target url  
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(MoreActivity.this, appId, appKey);  
        qqSsoHandler.addToSocialSDK(); 
        //设置QQ分享内容
        //1.创建对象
       final QQShareContent qqShareContent = new QQShareContent();
       //2.设置内容  
        qqShareContent.setShareContent("中云社保移动手机APP，方便社会保险信息查询和办理，下载地址："+url);  
        //3.设置标题  
        qqShareContent.setTitle("中云社保");  
        //4.设置分享图片  
        qqShareContent.setShareImage(new UMImage(MoreActivity.this, R.drawable.ic_launcher));
        //5.设置点击跳转  
        qqShareContent.setTargetUrl(url);  
        //6.向controller发送qq分享内容
        mController.setShareMedia(qqShareContent);
        
        //设置qq空间分享内容  
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(MoreActivity.this,appId,appKey);
        // QZone registers with the same appId and appKey as the QQ handler.
        qZoneSsoHandler.addToSocialSDK();
        //1.创建对象
        QZoneShareContent qzone = new QZoneShareContent();
        //2.分享内容
        qzone.setShareContent("中云社保移动手机APP，方便社会保险信息查询和办理，下载地址："+url);
        //3.分共跳转
        qzone.setTargetUrl(url);
        //4.分享标题
        qzone.setTitle("中云社保");
        //5.分享图片
        qzone.setShareImage(new UMImage(MoreActivity.this, R.drawable.ic_launcher));
        //6.像controller发送qq空间分享内容
        mController.setShareMedia(qzone);
        
        //设置微信分享内容  
        // 添加微信平台  
        String appID = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";
        
        // 添加微信平台,给微信平台一个appID  
        UMWXHandler wxHandler = new UMWXHandler(MoreActivity.this, appID, appSecret);  
        wxHandler.addToSocialSDK(); 
        
      //设置微信好友分享内容  
        WeiXinShareContent weixinContent = new WeiXinShareContent();  
        //设置分享文字  
        weixinContent.setShareContent("中云社保移动手机APP，方便社会保险信息查询和办理，下载地址："+url);  
        //设置title  
        weixinContent.setTitle("中云社保");  
        //设置分享内容跳转URL  
        weixinContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.torsatra.ccpspt_android");  
        //设置分享图片  
        weixinContent.setShareImage(new UMImage(getApplicationContext(), R.drawable.ic_launcher));  
        mController.setShareMedia(weixinContent);

        //设置微信朋友圈分享内容  
        UMWXHandler wxCircleHandler = new UMWXHandler(MoreActivity.this, appID, appSecret);  
        CircleShareContent circleMedia = new CircleShareContent();
        //设置分享内容  
        circleMedia.setShareContent("中云社保移动手机APP，方便社会保险信息查询和办理，下载地址："+url);	  
        //设置朋友圈title  
        circleMedia.setTitle("中云社保");  
        circleMedia.setShareImage(new UMImage(getApplicationContext(), R.drawable.ic_launcher));  
        //设置朋友圈分享内容跳转URL  
        circleMedia.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.torsatra.ccpspt_android");  
        mController.setShareMedia(circleMedia);  
        //生成朋友圈分享的实例  
        wxCircleHandler.setToCircle(true);    
        wxCircleHandler.addToSocialSDK();
        
      //设置短信分享内容 
        SmsHandler smsHandler =  new SmsHandler();  
        // No platform-specific content is built for SMS or email here.
        smsHandler.addToSocialSDK();  
        
        //设置邮件分享内容 
        EmailHandler emailHandler =  new EmailHandler();  
        emailHandler.addToSocialSDK();  
	}
	
	
	/**
	  * 功能描述：缓存清理触发方法
	 */
	public void qchc_onClick(View view){
		// The switch image shows "on" while cleaning, and myHandler sets it back to "off".
		qchc_iv_onoff.setImageResource(R.drawable.more_on);

		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//进度圈类型
		progressdialog.setMessage("正在清理中，请稍后...");
		progressdialog.show();
		new Thread(){//子线程执行
			@Override
			public void run() {
				// Stays 0 if either delete or the sleep throws, which makes the handler show the
				// failure toast; it becomes 1 only after all three steps finish.
				int flag = 0;
				try {
					// The two cache paths are relative to the external storage root, so the "/" is
					// needed to join them.
					String sdpath = Environment.getExternalStorageDirectory()+"/";//获得SD卡的根目录
					final File updateFile = new File(sdpath+SystemConstent.UPDATEFILE_CACHE_FILE_PATH);//获得升级包缓存路径
					final File imageFile = new File(sdpath+SystemConstent.IMAGE_CACHE_FILE_PATH);//获得图片缓存缓存路径
					
					deleteFile(updateFile);//删除升级包生成的升级包临时文件夹
					deleteFile(imageFile);//删除图片缓存的临时文件夹
					
					// Reports success only after a fixed one-second pause, so the spinner stays up
					// at least that long even if nothing was deleted.
					sleep(1000);//等1s
					flag = 1;
				} catch (Exception e) {
				}
				// The result travels in arg1 to myHandler, because views may only be changed on
				// the main thread.
				Message msg = new Message();
				msg.arg1 = flag;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	
    /**
	 * 处理子线程请求的数据返回
	 */
	private Handler myHandler = new Handler(){
		// The Handler is built during field initialization on the main thread, so this runs there
		// and may touch the dialog and views set up by qchc_onClick.
		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();//关闭进度圈
			qchc_iv_onoff.setImageResource(R.drawable.more_off);
			
			// Only arg1 == 1 counts as success; the default 0 from any exception shows "清理失败！".
			if(msg.arg1 == 1){
				Toast.makeText(MoreActivity.this, "清理完成！", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(MoreActivity.this, "清理失败！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	  * 功能描述：关于我们触发方法
	 */
	public void aboutOur_onClick(View view){
		Intent intent = new Intent().setClass(MoreActivity.this,AboutOurActivity.class);
		startActivity(intent);
	}
	/**
	 * 功能描述:软件更新触发方法
	 * @param view
	 * void
	 */
	public void update_onClick(View view){
		// No version check is made; the button always shows the "already latest" toast.
		Toast.makeText(MoreActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
	}
	
	/**
	  * 功能描述：意见反馈
	 */
	public void giveFeedback_onClick(View view){
		Intent intent = new Intent().setClass(MoreActivity.this,FeedbackActivity.class);
		startActivity(intent);
	}
	/**
	 * 功能描述:分享
	 * @param view
	 * void
	 */
	public void share_onClick(View view){
		//openShare之前要先将分享内容配好
		//直接弹出分享选择面板，不需要出现用户授权页面
		//operType 操作类型(false，不需要出现用户授权页面)(true:出现用户授权页面)
		mController.openShare(this, false);
	}

	/**
	 * 功能描述：删除目录以及下面的文件和文件夹
	 * @param file
	 * void
	 */
	public void deleteFile(File file) {    
	       // A File overload beside Context.deleteFile(String). It deletes depth-first, because a
	       // directory must be empty before it can be deleted. For example, folder A holding file
	       // b and folder C with file d is removed in the order b, d, C, A. A path that does not
	       // exist is left alone, and the results of delete are not checked.
	       if (file.exists()) {//判断文件是否存在    
	            if (file.isFile()) {//判断是否是文件    
	            	file.delete();//删除文件   
	            }else if (file.isDirectory()) {//否则如果它是一个目录    
	            	File[] files = file.listFiles();//声明目录下所有的文件 files[];
	            	for (int i = 0;i < files.length;i++) {//遍历目录下所有的文件
	            		deleteFile(files[i]);//把每个文件用这个方法进行迭代
	            	}    
	            }    
	            // For a directory this runs only after the loop has deleted its contents.
	            file.delete();//删除文件夹  
	       }    
	  }
	
	//“返回键”被点击时的窗口
	public void confirmExit(){
		// "立即退出" ends the app through SystemApplication.exitSystem; "返回" just closes the dialog
		// and the screen stays open.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("确定要退出程序吗?");
		builder.setPositiveButton("立即退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SystemApplication.getInstance().exitSystem();
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//不执行任何操作
			}
		});
		builder.show();
	}
	
	private static final int MSG_EXIT = 1;//按键退出
	private static final int MSG_EXIT_WAIT = 2;//按键 重试
	private static final long EXIT_DELAY_TIME = 2000;//2s内完成点击	
	/**
	 * Two-press exit: the first MSG_EXIT shows a toast and posts MSG_EXIT_WAIT with a 2000 ms
	 * delay. A second MSG_EXIT that arrives while that message is still pending exits the app.
	 */
	private Handler exitsHandle = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_EXIT://按返回退出
				// True only within 2000 ms of the previous toast, because the queued message is
				// gone once it has been delivered.
				if(this.hasMessages(MSG_EXIT_WAIT)){
					SystemApplication.getInstance().exitSystem();
				}else{
					Toast.makeText(MoreActivity.this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
					this.sendEmptyMessageDelayed(MSG_EXIT_WAIT, EXIT_DELAY_TIME);
				}
				break;
			}
		};
	};
	
	/**
	 * Returning true consumes the back key, so the screen is not finished and the confirm dialog
	 * appears instead.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// “返回键”被点击时的操作。
		if (KeyEvent.KEYCODE_BACK == keyCode) { 
			confirmExit();
			return true;
		} else { //非“返回键”时做默认操作
			return super.onKeyDown(keyCode, event);
		}
	}
}
