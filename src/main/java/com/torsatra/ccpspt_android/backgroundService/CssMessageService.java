/*
 * Runs two timer tasks on one shared Timer every 60 seconds from service creation until
 * destruction. The second task starts one second after the first. Because a Timer runs its tasks
 * on a single thread, each run of the second task waits for the first to finish.
 */
package com.torsatra.ccpspt_android.backgroundService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * 消息查询服务：运行期间定时初始化社保消息(CssMessageInfo)并刷新消息总数(CssMessageWork)
 */
public class CssMessageService extends Service {

	private static final long PERIOD = 60 * 1000;// 查询间隔
	private Timer timer;

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		timer.schedule(new CssMessageInfo(), 0, PERIOD);
		timer.schedule(new CssMessageWork(), 1000, PERIOD);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service only runs while started.
		return null;
	}

	@Override
	public void onDestroy() {
		// Cancelling the Timer stops both tasks and ends its thread.
		timer.cancel();
		super.onDestroy();
	}
}
