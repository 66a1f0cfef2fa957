/*
 * Stand-in for the video vendor's hall screen (com.bairuitech.callcenter), which no registry
 * serves and whose video it can't show. Written from the app's calls only: OnlineInterviewActivity
 * starts it with no extras once the video login succeeds, after putting the enterprise's video id in
 * SystemConstent.TEMP_DATA_1 and the company's name in TEMP_DATA_2. It shows that interview and the
 * signed-in video user; leaving it goes back to OnlineInterviewActivity with extra INTENT 52, which
 * its onNewIntent reads to log out.
 */
package com.bairuitech.callcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bairuitech.bussinesscenter.BussinessCenter;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.window.jobRecruitment.OnlineInterviewActivity;

public class HallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(text("在线面试：" + SystemConstent.TEMP_DATA_2));
		layout.addView(text("企业视频号：" + SystemConstent.TEMP_DATA_1));
		layout.addView(text("我的视频号：" + BussinessCenter.selfUserId + "（" + BussinessCenter.selfUserName + "）"));
		Button leave = new Button(this);
		leave.setText("离开");
		leave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		});
		layout.addView(leave);
		setContentView(layout);
	}

	private TextView text(String s) {
		TextView tv = new TextView(this);
		tv.setText(s);
		tv.setPadding(24, 16, 24, 16);
		return tv;
	}

	/** 回到在线面试列表（onNewIntent 取 INTENT 52：登出视频服务） */
	void leave() {
		Intent intent = new Intent(this, OnlineInterviewActivity.class);
		intent.putExtra("INTENT", 52);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
