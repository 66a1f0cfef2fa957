/*
 * Timer task that, on each run, sets the shared static message total to 100 and logs the current
 * time at error level.
 */
package test;

import android.util.Log;

import com.torsatra.ccpspt_android.system.SystemConstent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

public class Work extends TimerTask {
	@Override
	public void run() {
		int i = 100;
		SystemConstent.MESSAGE_TOTAL_NUMBER = i;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Log.e("error", "后台服务输出的信息："+df.format(new Date()));
	}
}
