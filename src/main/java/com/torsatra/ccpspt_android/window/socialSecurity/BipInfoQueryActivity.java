/*
 * Shows three tabbed views of one person's records, each fetched on a background thread through
 * SsInfoQueryImp and delivered to a main-thread Handler as a result map. Two tabs are paged lists:
 * the first page builds a new adapter, and scrolling to the last row while idle requests the next
 * page, whose rows are appended to that adapter. The third tab fills a fixed panel of text fields.
 * Shared fields l_r, the page counters and progressdialog tie the click handlers, the scroll
 * callbacks and the handlers together.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityImp.SsInfoQueryImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**************************************************************************************************
 * 文件名：BipInfoQueryActivity.java
 * 功能：生育保险缴费信息查询
 **************************************************************************************************
 */
public class BipInfoQueryActivity extends Activity implements OnScrollListener {
	private SharedPreferences sp = null;
	/**
	 * Holds only the most recent left page from the service, not the accumulated rows; the left
	 * adapter keeps its own reference to the first page's list and grows that one.
	 */
	private List<Map<String, Object>> map_list_left = null;
	private List<Map<String, Object>> map_list_center = null;
	private List<Map<String, Object>> map_list_right = null;
	private ListView mListView_left = null;
	private ListView mListView_center = null;
	private ListView mListView_right = null;
	private MyAdapter_left myAdapter_left = null;
	private SimpleAdapter simAdapter_center = null;
	private MyAdapter_right myAdapter_right = null;
	/**
	 * Replaced from key "F004" of every successful left response; its getTotalPageNum bounds
	 * further page loads in onScrollStateChanged.
	 */
	private PageInfo pageInfo_left;
	private PageInfo pageInfo_right;
	/**
	 * Written by onScroll while l_r is "1"; together with visibleLastIndex_left it restores the
	 * scroll position after a page is appended.
	 */
	private int visibleItemCount_left;
	private int visibleItemCount_right;
	/**
	 * One dialog field shared by every query: each request replaces it and each handler cancels
	 * whichever dialog is current when its message arrives.
	 */
	private ProgressDialog progressdialog;
	RelativeLayout left_rl = null;
	RelativeLayout center_rl = null;
	RelativeLayout right_rl = null;
	LinearLayout left_ll = null;
	LinearLayout center_ll = null;
	LinearLayout right_ll = null;
	/**
	 * "1" routes scroll events to the left list's state and "2" to the right's; onCreate,
	 * jl_onClick and js_onClick set it before querying.
	 */
	String l_r = "1";
	private int visibleLastIndex_left = 0;
	/**
	 * Next page number to request: reset to 1 by bipiQuery_left and incremented after each
	 * successful left response, so it is 2 once the first page has arrived.
	 */
	private int pageNum_left = 1;
	/**
	 * Used as the page size for later left pages; the first-page request passes "10" as a literal.
	 */
	private int pageSize_left = 10;
	private int visibleLastIndex_right = 0;
	private int pageNum_right = 1;
	private int pageSize_right = 10;

	/**
	 * Binds the tab bars and panels, then loads the first page of the left list, which is the view
	 * shown initially.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_bipiq);

		SystemApplication.getInstance().addActivity(this);

		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);

		left_rl = (RelativeLayout) findViewById(R.id.jl_ll_left);
		center_rl = (RelativeLayout) findViewById(R.id.tj_ll_center);
		right_rl = (RelativeLayout) findViewById(R.id.js_ll_rigth);

		left_ll = (LinearLayout) findViewById(R.id.jl_ll_left_bipiq);
		center_ll = (LinearLayout) findViewById(R.id.tj_ll_center_bipiq);
		right_ll = (LinearLayout) findViewById(R.id.js_ll_right_bipiq);

		// Set before the query so that scroll events from the new left list update the left state.
		l_r = "1";
		bipiQuery_left();
	}

	// 缴费记录按钮
	public void jl_onClick(View view) {
		// The clicked tab gets the first color and the other two the second; its panel is shown
		// and the others are gone. Every click reloads from page 1 and replaces the left adapter.
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));

		left_ll.setVisibility(View.VISIBLE);
		center_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);

		l_r = "1";
		bipiQuery_left();
	}

	// 统计按钮
	public void tj_onClick(View view) {
		center_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));

		center_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);

		// l_r is left unchanged here, so scroll state keeps following whichever list was last
		// active.
		bipiQuery_center();
	}

	// 基数按钮
	public void js_onClick(View view) {
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));

		right_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		center_ll.setVisibility(View.GONE);

		// Switches scroll tracking to the right list before its first page is requested.
		l_r = "2";
		bipiQuery_right();
	}

	/**
	 * Handles later left pages by appending to the existing adapter rather than replacing it, so
	 * it needs myAdapter_left and mListView_left to have been set by leftHandler first.
	 */
	private Handler myHandler_left1 = new Handler() {
		public void handleMessage(Message msg) {
			// Cancelling first means the dialog closes on every outcome, including the error
			// toasts.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {

					// In the result map, "F001" is a Boolean success flag, "F002" the message
					// shown on failure, "F003" the row list and "F004" the PageInfo.
					if ((Boolean) tM.get("F001")) {
						map_list_left = (List<Map<String, Object>>) tM
								.get("F003");
						pageInfo_left = (PageInfo) tM.get("F004");
						// Counts the page just received so that the next scroll load asks for the
						// following one.
						pageNum_left++;

						int start = myAdapter_left.getCount();
						for (int i = 0; i < map_list_left.size(); i++) {
							myAdapter_left.addItem(map_list_left.get(i));
						}
						myAdapter_left.notifyDataSetChanged();
						progressdialog.cancel();
						// Keeps the previously visible rows on screen: with visibleLastIndex_left
						// 9 and visibleItemCount_left 5, the selection is 5, so rows 5 to 9 stay
						// visible and the new rows sit below them.
						mListView_left.setSelection(visibleLastIndex_left
								- visibleItemCount_left + 1);
					} else {
						Toast.makeText(BipInfoQueryActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(BipInfoQueryActivity.this,
							"生育保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(BipInfoQueryActivity.this, "生育保险缴费信息查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Handles the first left page: a new MyAdapter_left is built over the returned list, binding
	 * the seven keys to the seven TextViews in the same order, and the activity is registered as
	 * the list's scroll listener.
	 */
	private Handler leftHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {

					if ((Boolean) tM.get("F001")) {
						map_list_left = (List<Map<String, Object>>) tM
								.get("F003");
						pageInfo_left = (PageInfo) tM.get("F004");
						pageNum_left++;

						// 自定义List view item
						myAdapter_left = new MyAdapter_left(
								BipInfoQueryActivity.this,
								map_list_left,
								R.layout.ss_bipiq_left_listview_item,
								new int[] { R.id.id_tv_jhny_left_bipiq,
										R.id.id_tv_zjny_left_bipiq,
										R.id.id_tv_jfjs_left_bipiq,
										R.id.id_tv_dwjn_left_bipiq,
										R.id.id_tv_grjn_left_bipiq,
										R.id.id_tv_dwmc_left_bipiq,
										R.id.id_tv_jfzt_left_bipiq },
								new String[] { "F003", "F004", "F006", "F008",
										"F009", "F001ZH", "F005ZH" });
						// The list view is looked up only here, so myHandler_left1 depends on a
						// first page having succeeded.
						mListView_left = (ListView) findViewById(R.id.jl_listview_left_bipiq);
						mListView_left.setAdapter(myAdapter_left);
						mListView_left
								.setOnScrollListener(BipInfoQueryActivity.this);
					} else {
						Toast.makeText(BipInfoQueryActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(BipInfoQueryActivity.this,
							"生育保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(BipInfoQueryActivity.this, "生育保险缴费信息查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Handles the statistics query, whose "F003" is a single map rather than a list; each value
	 * passes through StringUtil.processNullString before display.
	 */
	private Handler centerHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {

					// Twelve fields in three groups of four keys: within a group starting at key
					// n, the first view takes n, the second and third take n+2 and n+3, and the
					// last takes n+1. For example, the first group uses F001, F003, F004 and then
					// F002.
					if ((Boolean) tM.get("F001")) {
						// 统计信息
						Map<String, Object> ttmm = (Map<String, Object>) tM
								.get("F003");

						((TextView) findViewById(R.id.id_tv_yjys_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F001")));
						((TextView) findViewById(R.id.id_tv_dwyjje_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F003")));
						((TextView) findViewById(R.id.id_tv_gryjje_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F004")));
						((TextView) findViewById(R.id.id_tv_yjze_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F002")));

						((TextView) findViewById(R.id.id_tv_sjys_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F005")));
						((TextView) findViewById(R.id.id_tv_dwsjje_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F007")));
						((TextView) findViewById(R.id.id_tv_grsjje_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F008")));
						((TextView) findViewById(R.id.id_tv_sjze_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F006")));

						((TextView) findViewById(R.id.id_tv_qfys_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F009")));
						((TextView) findViewById(R.id.id_tv_dwqfje_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F011")));
						((TextView) findViewById(R.id.id_tv_grqfje_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F012")));
						((TextView) findViewById(R.id.id_tv_qfze_center_bipiq))
								.setText(StringUtil.processNullString(ttmm
										.get("F010")));
					} else {
						// A failed query shows the server's "F002" message instead of the fixed
						// error text.
						Toast.makeText(BipInfoQueryActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(BipInfoQueryActivity.this,
							"生育保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(BipInfoQueryActivity.this,
						"生育保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Mirror of myHandler_left1 for the right list, appending later pages to myAdapter_right and
	 * using the right scroll state.
	 */
	private Handler myHandler_right1 = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {

					if ((Boolean) tM.get("F001")) {
						map_list_right = (List<Map<String, Object>>) tM
								.get("F003");
						pageInfo_right = (PageInfo) tM.get("F004");
						pageNum_right++;

						int start = myAdapter_right.getCount();
						for (int i = 0; i < map_list_right.size(); i++) {
							myAdapter_right.addItem(map_list_right.get(i));
						}
						myAdapter_right.notifyDataSetChanged();
						progressdialog.cancel();
						// Same position restore as the left list, e.g. last index 19 with 6
						// visible gives selection 14.
						mListView_right.setSelection(visibleLastIndex_right
								- visibleItemCount_right + 1);
					} else {
						Toast.makeText(BipInfoQueryActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(BipInfoQueryActivity.this,
							"生育保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(BipInfoQueryActivity.this,
						"生育保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Handles the first right page, building MyAdapter_right over four keys; the adapter builds
	 * the first column from "F002" and "F003" itself rather than from the first key given here.
	 */
	private Handler rightHandler = new Handler() {

		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {

					if ((Boolean) tM.get("F001")) {
						map_list_right = (List<Map<String, Object>>) tM
								.get("F003");
						pageInfo_right = (PageInfo) tM.get("F004");
						pageNum_right++;

						// 自定义List view item
						myAdapter_right = new MyAdapter_right(
								BipInfoQueryActivity.this,
								map_list_right,
								R.layout.ss_bipiq_right_listview_item,
								new int[] { R.id.id_tv_qzny_right_bipiq,
										R.id.id_tv_sbgz_right_bipiq,
										R.id.id_tv_jfjs_right_bipiq,
										R.id.id_tv_dwmc_right_bipiq },
								new String[] { "F002", "F005", "F010",
										"F004ZH" });
						// Looked up only here, so appends in myHandler_right1 need a successful
						// first right page.
						mListView_right = (ListView) findViewById(R.id.js_listview_right_bipiq);
						mListView_right.setAdapter(myAdapter_right);
						mListView_right
								.setOnScrollListener(BipInfoQueryActivity.this);
					} else {
						Toast.makeText(BipInfoQueryActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(BipInfoQueryActivity.this,
							"生育保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(BipInfoQueryActivity.this,
						"生育保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Records, for the list selected by l_r, how many rows are visible and the index of the last
	 * one: first visible 3 with 7 visible gives a last index of 9.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if ("1".equals(l_r)) {
			this.visibleItemCount_left = visibleItemCount;
			visibleLastIndex_left = firstVisibleItem + visibleItemCount - 1;
		} else if ("2".equals(l_r)) {
			this.visibleItemCount_right = visibleItemCount;
			visibleLastIndex_right = firstVisibleItem + visibleItemCount - 1;
		}
	}

	/**
	 * Decides whether to fetch another page once scrolling stops, using the state onScroll
	 * recorded and the adapter's current count.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ("1".equals(l_r)) {
			int itemsLastIndex = myAdapter_left.getCount() - 1; // 数据集最后一项的索引
			int lastIndex = itemsLastIndex;
			// More rows load only once scrolling has stopped and the last visible row is the
			// adapter's last item. With 10 rows loaded, that means visibleLastIndex_left must
			// equal 9.
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& visibleLastIndex_left == lastIndex) {
				// 如果是自动加载,可以在这里放置异步加载数据的代码
				if (pageInfo_left.getTotalPageNum() >= pageNum_left) {
					// A page is fetched while the total page count is at least the next page
					// number: with 3 pages in total, pageNum_left 2 and then 3 load, and at 4 the
					// last-page toast appears instead.
					progressdialog = new ProgressDialog(this);
					progressdialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					// The thread reads pageNum_left when it runs; the counter only advances when
					// myHandler_left1 processes the response.
					new Thread() {
						public void run() {
							Map<String, Object> tM = null;
							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							tM = ssInfoQuery.ssInfoQuery023(
									SystemConstent.CITY_CODE,
									SystemConstent.PERSONAL_NO_SS, "", "",
									pageNum_left + "", pageSize_left + "");
							Message msg = new Message();
							msg.obj = tM;
							myHandler_left1.sendMessage(msg);
						}
					}.start();
					// Shown as soon as the thread starts, before any response arrives.
					Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "已经是最后一页数据了！",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if ("2".equals(l_r)) {
			// Mirror of the left branch for the right list, using ssInfoQuery025, the right page
			// counters and myHandler_right1.
			int itemsLastIndex = myAdapter_right.getCount() - 1; // 数据集最后一项的索引
			int lastIndex = itemsLastIndex;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& visibleLastIndex_right == lastIndex) {
				// 如果是自动加载,可以在这里放置异步加载数据的代码
				if (pageInfo_right.getTotalPageNum() >= pageNum_right) {
					progressdialog = new ProgressDialog(this);
					progressdialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					new Thread() {
						public void run() {
							Map<String, Object> tM = null;
							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							tM = ssInfoQuery.ssInfoQuery025(
									SystemConstent.CITY_CODE,
									SystemConstent.PERSONAL_NO_SS, "", "",
									pageNum_right + "", pageSize_right + "");
							Message msg = new Message();
							msg.obj = tM;
							myHandler_right1.sendMessage(msg);
						}
					}.start();
					Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "已经是最后一页数据了！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	// 缴费信息查询
	public void bipiQuery_left() {
		// When PERSONAL_NO_SS is null, nothing happens: no dialog, no request and no message.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if (personal_no != null) {
			// Restarting at page 1 keeps the counter in step with the adapter that leftHandler
			// will rebuild.
			pageNum_left = 1;// 重新从第一页查询
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread() {
				public void run() {
					Map<String, Object> tM = null;
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// The first page always asks for page "1" with size "10"; the reply goes to
					// leftHandler, which replaces the adapter.
					tM = ssInfoQuery.ssInfoQuery023(SystemConstent.CITY_CODE,
							personal_no, "", "", "1", "10");
					Message msg = new Message();
					msg.obj = tM;
					leftHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	// 统计信息查询
	public void bipiQuery_center() {
		// The statistics query is not paged and touches no page counter.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if (personal_no != null) {
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread() {
				public void run() {
					Map<String, Object> tM = null;
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// Unlike the paged queries, ssInfoQuery024 takes no page number or page size.
					tM = ssInfoQuery.ssInfoQuery024(SystemConstent.CITY_CODE,
							personal_no, "", "");
					Message msg = new Message();
					msg.obj = tM;
					centerHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	// 基数信息查询
	public void bipiQuery_right() {
		// Same null guard as bipiQuery_left: without a personal number no request is made.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if (personal_no != null) {
			// Resets the right counter so that the rebuilt right adapter and the paging state
			// start together.
			pageNum_right = 1;// 重新从第一页查询
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread() {
				public void run() {
					Map<String, Object> tM = null;
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// Literal first page and size; rightHandler receives the reply and builds a
					// new right adapter.
					tM = ssInfoQuery.ssInfoQuery025(SystemConstent.CITY_CODE,
							personal_no, "", "", "1", "10");
					Message msg = new Message();
					msg.obj = tM;
					rightHandler.sendMessage(msg);
				}
			}.start();

		}
	}

	/**
	 * The back button in the layout closes the activity directly.
	 */
	public void back_onClick(View view) {
		finish();
	}

	/**
	 * The hardware back key is consumed and closes the activity; every other key gets the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/* 自定义左边item adapter */
	private class MyAdapter_left extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;

		public MyAdapter_left(Context context, List<Map<String, Object>> data,
				int layout, int[] resource, String[] column) {
			mInflater = LayoutInflater.from(context);
			lm_data = data;
			layout_resource = layout;
			item_resource = resource;
			item_column = column;
		}

		/**
		 * Sets only the inflater, leaving lm_data null, so getCount returns 0 and getItem null.
		 */
		public MyAdapter_left(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return lm_data != null ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row and a new holder on every call instead of reusing convertView. The
		 * seven views come from item_resource and their values from item_column at the same index.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = mInflater.inflate(layout_resource, null);

			ViewHolder_left holder = new ViewHolder_left();
			holder.tv_1 = (TextView) convertView
					.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView
					.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView
					.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView
					.findViewById(item_resource[3]);
			holder.tv_5 = (TextView) convertView
					.findViewById(item_resource[4]);
			holder.tv_6 = (TextView) convertView
					.findViewById(item_resource[5]);
			holder.tv_7 = (TextView) convertView
					.findViewById(item_resource[6]);

			convertView.setTag(holder);

			if (lm_data != null) {
				// Only the first column gets a text label prefixed to its value.
				holder.tv_1.setText("计划月份  "
						+ StringUtil.processNullString(
								lm_data.get(position).get(item_column[0])).toString());
				holder.tv_2.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[3])).toString());
				holder.tv_5.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[4])).toString());
				holder.tv_6.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[5])).toString());
				holder.tv_7.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[6])).toString());
			}
			return convertView;
		}

		/**
		 * Callers must call notifyDataSetChanged afterwards, as myHandler_left1 does, for the list
		 * to show the new rows.
		 */
		public void addItem(Map<String, Object> item) {
			lm_data.add(item);
		}
	}

	/* 自定义右边item adapter */
	private class MyAdapter_right extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;

		public MyAdapter_right(Context context, List<Map<String, Object>> data,
				int layout, int[] resource, String[] column) {
			mInflater = LayoutInflater.from(context);
			lm_data = data;
			layout_resource = layout;
			item_resource = resource;
			item_column = column;
		}

		public MyAdapter_right(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return lm_data != null ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Like the left adapter, it inflates a new row on every call. The first view joins "F002"
		 * and "F003" with "-" after a label, and the other three views take item_column[1] to
		 * item_column[3].
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = mInflater.inflate(layout_resource, null);

			ViewHolder_right holder = new ViewHolder_right();
			holder.tv_1 = (TextView) convertView
					.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView
					.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView
					.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView
					.findViewById(item_resource[3]);

			convertView.setTag(holder);

			if (lm_data != null) {
				holder.tv_1.setText("起止年月 "
						+ StringUtil.processNullString(
								lm_data.get(position).get("F002")).toString()
						+ "-"
						+ StringUtil.processNullString(
								lm_data.get(position).get("F003")).toString());
				holder.tv_2.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[3])).toString());
			}
			return convertView;
		}

		/**
		 * Appends to the list held by the adapter; myHandler_right1 then calls
		 * notifyDataSetChanged.
		 */
		public void addItem(Map<String, Object> item) {
			lm_data.add(item);
		}
	}

	/**
	 * One field for each of the seven left-row views, filled in item_resource order and stored as
	 * the row's tag.
	 */
	public final class ViewHolder_left {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;
	}

	/**
	 * Holds the four right-row views in item_resource order.
	 */
	public final class ViewHolder_right {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}
}
