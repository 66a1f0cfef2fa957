/*
 * Shows one of two lists depending on whether a zpqybh extra is present: a paged list of
 * enterprises in the current province, or all jobs one enterprise posted. A background thread runs
 * the query and posts the result map to myHandler, which runs on the main thread and updates the
 * list. pageNum always holds the next page to request and advances only on success. Tapping an
 * enterprise reopens this activity in job mode; tapping a job opens DetailsRjActivity.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * 招聘企业：当前城市的招聘企业列表（2411011，分页）；带 zpqybh（及 zpqymc）启动时为该企业发布的职位（2411013），
 * 点职位进入职位详细 DetailsRjActivity。
 */
public class RecruitersActivity extends Activity implements OnScrollListener {
	private String zpqybh;// 招聘企业编号（为空时显示企业列表）
	/**
	 * Backs the adapter; loading more appends to this same list so notifyDataSetChanged shows the
	 * new rows.
	 */
	private List<Map<String, Object>> map_list = null;
	private SimpleAdapter adapter = null;
	private ListView mListView = null;
	private ProgressDialog progressdialog;
	/**
	 * Index of the last visible row, refreshed on every scroll callback.
	 */
	private int visibleLastIndex = 0;
	private PageInfo pageInfo;
	/**
	 * Starts at 1. After the first page it is 2, so the next scroll-triggered query asks for page
	 * 2.
	 */
	private int pageNum = 1;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemApplication.getInstance().addActivity(this);
		zpqybh = getIntent().getStringExtra("zpqybh");
		// Without an enterprise number the activity is in enterprise-list mode with its own layout
		// and list view.
		if (zpqybh == null) {
			setContentView(R.layout.activity_jr_r);
			mListView = (ListView) findViewById(R.id.zpqy_listview);
		} else {
			setContentView(R.layout.activity_jr_r_job);
			((TextView) findViewById(R.id.zpqy_name_tv_job_r_jr)).setText(getIntent().getStringExtra("zpqymc"));
			mListView = (ListView) findViewById(R.id.zpqy_job_listview);
		}
		// Taps only arrive once an adapter is set, so map_list is filled by then.
		mListView.setOnItemClickListener(new MyOnItemClickListener());
		query();
	}

	/** 查询：企业列表的一页，或企业发布的职位 */
	private void query() {
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		// The page is captured as text before the thread starts, so the request uses the value at
		// query time.
		final String page = pageNum + "";
		new Thread() {
			public void run() {
				JobRecruitment jr = new JobRecruitmentImp();
				Map<String, Object> rst = zpqybh == null
						? jr.jobRecruitment011(SystemConstent.CURRENT_PROVINCE_CODE, "", page, pageSize + "")
						: jr.jobRecruitment013(zpqybh);
				// myHandler was created during construction on the main thread, so handleMessage
				// runs there and may touch views.
				Message msg = new Message();
				msg.obj = rst;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The spinner is closed on every outcome, including errors.
			progressdialog.cancel();
			Map<String, Object> rst = (Map<String, Object>) msg.obj;
			if (rst == null || rst.size() == 0) {
				Toast.makeText(RecruitersActivity.this, "招聘企业 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			} else if (!(Boolean) rst.get("F001")) {
				Toast.makeText(RecruitersActivity.this, rst.get("F002").toString(), Toast.LENGTH_SHORT).show();
			} else if (adapter != null) {
				// 加载更多：追加到已显示的列表
				map_list.addAll((List<Map<String, Object>>) rst.get("F003"));
				pageInfo = (PageInfo) rst.get("F004");
				// Because pageNum advances only here and in the first-page branch, a failed page
				// is requested again the next time the list settles at the bottom.
				pageNum++;
				adapter.notifyDataSetChanged();
			} else {
				map_list = (List<Map<String, Object>>) rst.get("F003");
				if (zpqybh == null) {
					pageInfo = (PageInfo) rst.get("F004");
					pageNum++;
					adapter = new SimpleAdapter(RecruitersActivity.this, map_list, R.layout.jr_r_listview_item,
							new String[] { "F001", "F004", "F031", "F007", "F006" },
							new int[] { R.id.number_zpqy, R.id.name_zpqy, R.id.address_zpqy, R.id.job_zpqy, R.id.time_zpqy });
					// The scroll listener is attached only after the first page, so
					// onScrollStateChanged never sees a null adapter or pageInfo.
					mListView.setOnScrollListener(RecruitersActivity.this);
				} else {
					adapter = new SimpleAdapter(RecruitersActivity.this, map_list, R.layout.jr_r_job_listview_item,
							new String[] { "F002", "F003", "F004", "F006" },
							new int[] { R.id.number_fbgw, R.id.number_gw, R.id.name_gw, R.id.time_gw });
				}
				mListView.setAdapter(adapter);
			}
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With row 3 first and 8 rows visible, the last visible index is 3 + 8 - 1 = 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一行时加载下一页
		if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == adapter.getCount() - 1) {
			// With totalPageNum 3, pages 2 and 3 are fetched; then pageNum is 4 and the toast
			// appears instead.
			if (pageInfo.getTotalPageNum() >= pageNum) {
				query();
			} else {
				Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The list has no header rows, so the position indexes map_list directly.
			Map<String, Object> row = map_list.get(position);
			Intent intent = new Intent();
			if (zpqybh == null) {
				// 企业 → 该企业发布的职位
				intent.setClass(RecruitersActivity.this, RecruitersActivity.class);
				// In list mode F001 is the enterprise number and F004 its name, matching the
				// adapter mapping above.
				intent.putExtra("zpqybh", row.get("F001").toString());
				intent.putExtra("zpqymc", row.get("F004").toString());
			} else {
				intent.setClass(RecruitersActivity.this, DetailsRjActivity.class);
				intent.putExtra("zpqybh", zpqybh);
				// In job mode F003 and F002 identify the job and the posting, as bound to
				// number_gw and number_fbgw.
				intent.putExtra("zpzwbh", row.get("F003").toString());
				intent.putExtra("fbzwbh", row.get("F002").toString());
			}
			startActivity(intent);
		}
	}

	public void back_onClick(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing spinner stops its window from outliving the activity when it
		// closes during a load.
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
}
