/*
 * Demo screen that shows the test layout, registers itself with the application singleton, and
 * offers two click handlers that start and stop the background message service through an explicit
 * intent.
 */
package test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsatra.ccpspt_android.backgroundService.CssMessageService;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

public class TestServiceDemoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		SystemApplication.getInstance().addActivity(this);
	}

	public void startS_onClick(View view) {
		// 1.new intent(启动服务，或者停止服务，服务你肯定要知道是哪个服务）
		Intent i = new Intent(this, CssMessageService.class);
		// 2.调用方法去启动服务
		startService(i);
	}

	/**
	 * The intent names the same service class as startS_onClick, so this stops the instance that
	 * handler started.
	 */
	public void stopS_onClick(View view) {
	    //1.new intent
		Intent i = new Intent(this,CssMessageService.class);
		//2.调用方法去停止服务
		stopService(i);
	}
}
