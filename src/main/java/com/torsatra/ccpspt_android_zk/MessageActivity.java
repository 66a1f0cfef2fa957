/*
 * Message screen: on every resume a worker thread calls cssMessage002 for the current user and
 * posts the result map to myHandler. On success the handler fills the first four categories, in
 * the order returned, into four fixed rows and stores each row's map as its tag; on failure it
 * shows the returned text in a toast. Tapping a row reads that tag and opens the message list for
 * its category.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android.window.message.MessageListActivity;

import java.util.List;
import java.util.Map;

/**
 * 消息：按消息分类(1311002)显示各分类的名称和最新一条消息，点击进入该分类的消息列表
 */
public class MessageActivity extends Activity {

	// 分类行(按接口返回的顺序填充)
	private static final int[] ROW_IDS = { R.id.ylxx_rl_msg, R.id.mlxx_rl_msg, R.id.gzfw_rl_msg, R.id.fwzx_rl_msg };
	/**
	 * The four id arrays are parallel: index i of each belongs to the same row, so they must keep
	 * the same length and order.
	 */
	private static final int[] NAME_IDS = { R.id.ylxx_tv_msg, R.id.mlxx_tv_msg, R.id.gzfw_tv_msg, R.id.fwzx_tv_msg };
	private static final int[] TITLE_IDS = { R.id.item_title_ylxx_tv_msg, R.id.item_title_mlxx_tv_msg, R.id.item_title_gzfw_tv_msg, R.id.item_title_fwzx_tv_msg };
	private static final int[] DATE_IDS = { R.id.item_date_ylxx_tv_msg, R.id.item_date_mlxx_tv_msg, R.id.item_date_gzfw_tv_msg, R.id.item_date_fwzx_tv_msg };

	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			Map<String, Object> tM = (Map<String, Object>) msg.obj;
			// F001 is the success flag, F003 holds the category list, and F002 holds the failure
			// text.
			if ((Boolean) tM.get("F001")) {
				List<Map<String, Object>> rows = (List<Map<String, Object>>) tM.get("F003");
				for (int i = 0; i < ROW_IDS.length; i++) {
					View row = findViewById(ROW_IDS[i]);
					if (i < rows.size()) {
						Map<String, Object> m = rows.get(i);
						((TextView) findViewById(NAME_IDS[i])).setText(StringUtil.processNullString(m.get("F002")));
						((TextView) findViewById(TITLE_IDS[i])).setText(StringUtil.processNullString(m.get("F003")));
						((TextView) findViewById(DATE_IDS[i])).setText(StringUtil.processNullString(m.get("F004")));
						// category_onClick reads this tag. Rows past the end of the list are
						// hidden, so with two categories the last two rows are gone and cannot be
						// tapped.
						row.setTag(m);
						row.setVisibility(View.VISIBLE);
					} else {
						row.setVisibility(View.GONE);
					}
				}
			} else {
				Toast.makeText(MessageActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		SystemApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The load runs on every resume, not only on create, so coming back from a message list
		// fetches the categories again.
		new Thread() {
			public void run() {
				CssMessage cssMessage = new CssMessageImp();
				Map<String, Object> tM = cssMessage.cssMessage002(SystemConstent.USER_NUMBER);
				myHandler.sendMessage(myHandler.obtainMessage(0, tM));
			}
		}.start();
	}

	/**
	 * 分类点击：进入消息列表
	 */
	@SuppressWarnings("unchecked")
	public void category_onClick(View view) {
		Map<String, Object> m = (Map<String, Object>) view.getTag();
		Intent intent = new Intent().setClass(this, MessageListActivity.class);
		// The list screen receives the category code F001 as xxlx and its name F002 as xxmc.
		intent.putExtra("xxlx", StringUtil.processNullString(m.get("F001")));
		intent.putExtra("xxmc", StringUtil.processNullString(m.get("F002")));
		startActivity(intent);
	}
}
