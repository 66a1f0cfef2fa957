/*
 * Shows medical insurance payment data for the number in SystemConstent.PERSONAL_NO_SS on three
 * tabs: a paged list of payment records, one set of totals, and a paged list of payment base
 * entries. Each tab click recolors the header, shows one section and starts a worker thread. That
 * thread calls an SsInfoQueryImp query and posts the result map to a matching Handler, which binds
 * views on the main thread. Result maps hold a Boolean success flag under F001, a message under
 * F002, data under F003 and a PageInfo under F004. The field l_r picks which list's scroll
 * counters are updated. Stopping a scroll on a list's last row fetches the next page and appends
 * it to that list's adapter.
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
import com.torsatra.ccpspt_android_zk.MyApplication;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * One instance is the scroll listener for both paged lists, so l_r, not the view passed to the
 * callbacks, decides which list's state an event updates.
 */
public class MipInfoQueryActivity extends Activity implements OnScrollListener {
	private SharedPreferences sp = null;
	private MyApplication MA = null;

	/**
	 * Paging info from the latest successful records response; its getTotalPageNum bounds further
	 * loads in onScrollStateChanged.
	 */
	private PageInfo pageInfo_left;
	/**
	 * Same role as pageInfo_left, for the base list.
	 */
	private PageInfo pageInfo_right;
	/**
	 * Rows visible in the records list at the last onScroll; used with visibleLastIndex_left to
	 * restore the position after a page is appended.
	 */
	private int visibleItemCount_left; // 当前窗口可见项总数
	private int visibleItemCount_right; // 当前窗口可见项总数

	/**
	 * Shared by every query: each request replaces it with a new dialog, and the handler that gets
	 * the result cancels whatever dialog the field holds then.
	 */
	private ProgressDialog progressdialog;// 异步加载条
	/**
	 * Holds the latest page of records rows. The list object from the first page becomes the
	 * adapter's backing list, and later pages are appended into that object while this field moves
	 * on to each new page.
	 */
	private List<Map<String, Object>> map_list_left = null;
	private List<Map<String, Object>> map_list_center = null;
	private List<Map<String, Object>> map_list_right = null;

	// 由MyAdapter得到的mListView
	private ListView mListView_left = null;// 缴费记录信息
	private ListView mListView_center = null;// 缴费统计信息
	private ListView mListView_right = null;

	// 自定义的MyAdapter适配器对象
	private MyAdapter_left myAdapter_left = null;// 缴费记录适配器
	private SimpleAdapter simAdapter_center = null;// 缴费统计信息
	private MyAdapter_right myAdapter_right = null;// 基数信息适配器
	// 头部三个标签
	RelativeLayout left_rl = null;
	RelativeLayout center_rl = null;
	RelativeLayout right_rl = null;
	// 相关信息LinearLayout
	LinearLayout left_ll = null;
	LinearLayout center_ll = null;
	LinearLayout right_ll = null;

	/**
	 * Picks the list for scroll handling: "1" for records, "2" for base info. The statistics tab
	 * never changes it.
	 */
	String l_r = "1";// 1 缴费记录，2 缴费基数信息



	private int visibleLastIndex_left = 0; // 最后的可见项的索引
	/**
	 * Next page to request. It is reset to 1 before the first query and raised by one after each
	 * successful response, so after page 1 loads it holds 2.
	 */
	private int pageNum_left = 1;// 页码
	private int pageSize_left = 10;// 每页条数

	private int visibleLastIndex_right = 0; // 最后的可见项的索引
	private int pageNum_right = 1;// 页码
	private int pageSize_right = 10;// 每页条数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must contain every view id looked up here and in the handlers below.
		setContentView(R.layout.activity_ss_mipiq);
		// Registers this activity with the application-wide SystemApplication instance.
		SystemApplication.getInstance().addActivity(this);

		MA = (MyApplication) getApplicationContext();
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		left_rl = (RelativeLayout) findViewById(R.id.jl_ll_left);
		center_rl = (RelativeLayout) findViewById(R.id.tj_ll_center);
		right_rl = (RelativeLayout) findViewById(R.id.js_ll_rigth);
		left_ll = (LinearLayout) findViewById(R.id.jl_ll_left_mipiq);
		center_ll = (LinearLayout) findViewById(R.id.tj_ll_center_mipiq);
		right_ll = (LinearLayout) findViewById(R.id.js_ll_right_mipiq);
		// 初始化缴费记录查询 并绑定数据
		l_r = "1";
		// The records tab is the one shown first, so only its query runs at creation; the other
		// tabs load when clicked.
		mipiQuery_left();
	}

	/**
	 * Records tab: gives its header the active color and the other two the inactive color, shows
	 * only the records section, points scroll handling at the left list and reloads from page 1.
	 */
	public void jl_onClick(View view) {
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		left_ll.setVisibility(View.VISIBLE);
		center_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		l_r = "1";
		mipiQuery_left();
	}

	/**
	 * Statistics tab: same header and section switching, then fetches the totals. l_r is not
	 * changed, so scroll counters keep following whichever list tab was chosen last.
	 */
	public void tj_onClick(View view) {
		center_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		mipiQuery_center();
	}

	/**
	 * Base tab: same switching, sets l_r to "2" so scroll events update the right-hand counters,
	 * then reloads from page 1.
	 */
	public void js_onClick(View view) {
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		center_ll.setVisibility(View.GONE);
		l_r = "2";
		mipiQuery_right();
	}

	// 缴费记录分页加载更多数据的消息处理
	private Handler myHandler_left1 = new Handler() {
		// 2.重写消息处理函数
		public void handleMessage(Message msg) {
			// Load-more result for records. The Handler was created with the activity, so this
			// runs on the main thread. The spinner is dismissed first, so every branch below
			// closes it, errors included.
			progressdialog.cancel();
			if (msg.obj != null) {
				// 1. 获取结果
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// F001 must hold a Boolean; it is cast and unboxed directly.
					if ((boolean) tM.get("F001")) {
						// 2.1查询成功

						map_list_left = (List<Map<String, Object>>) tM.get("F003");
						// The new PageInfo replaces the old one, so the next page check uses the
						// latest total.
						pageInfo_left = (PageInfo) tM.get("F004");
						// Moves past the page just received; for example, after page 2 arrives it
						// becomes 3.
						pageNum_left++;// 记录页码

						// 对表格增加数据

						int count = myAdapter_left.getCount();// 先读总和
						// Appends each new row to the adapter's backing list and keeps the earlier
						// pages in place.
						for (int i = 0; i < map_list_left.size(); i++) {
							myAdapter_left.addItem(map_list_left.get(i));// 增加数据
						}
						myAdapter_left.notifyDataSetChanged();// 刷新列表

						progressdialog.cancel();
						// Scrolls back to the row that was first visible before loading. With rows
						// 5 to 9 visible, last index 9 and count 5 give 9 - 5 + 1 = 5.
						mListView_left.setSelection(visibleLastIndex_left - visibleItemCount_left + 1);// 定位到加载前的位置
					} else {
						// 3.1查询失败，提示返回信息
						Toast.makeText(MipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// 4.消息不为空，但tm结果为空
					Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 5.消息为空
				Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 定义医疗缴费记录加载的异步消息处理
	private Handler leftHandler = new Handler() {
		// 2.重写消息处理函数
		public void handleMessage(Message msg) {
			// First-page result for records. It builds a new adapter each time, so a tab click
			// drops any rows appended by earlier scrolling.
			progressdialog.cancel();
			if (msg.obj != null) {
				// 1. 获取结果
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((boolean) tM.get("F001")) {
						// 2.1查询成功

						map_list_left = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_left = (PageInfo) tM.get("F004");
						// Page 1 was just requested with a literal "1", so this sets the counter
						// to 2 for the first load-more.
						pageNum_left++;// 记录页码

						// View ids and map keys are parallel arrays: the key at index i fills the
						// view with the id at index i, and MyAdapter_left reads exactly seven of
						// each.
						int[] item_resource = { R.id.id_tv_jhny_left_mipiq, R.id.id_tv_zjny_left_mipiq,
								R.id.id_tv_jfjs_left_mipiq, R.id.id_tv_dwjn_left_mipiq, R.id.id_tv_grjn_left_mipiq,
								R.id.id_tv_dwmc_left_mipiq, R.id.id_tv_jfzt_left_mipiq };
						String[] item_column = { "F003", "F004", "F006", "F008", "F009", "F001ZH", "F005ZH" };

						myAdapter_left = new MyAdapter_left(MipInfoQueryActivity.this, map_list_left,
								R.layout.ss_mipiq_left_listview_item, item_resource, item_column);

						mListView_left = (ListView) findViewById(R.id.jl_listview_left_mipiq);
						// The scroll listener is attached only after the adapter exists, so
						// onScrollStateChanged finds myAdapter_left set for this list.
						mListView_left.setAdapter(myAdapter_left);
						// 滚动监听绑定
						mListView_left.setOnScrollListener(MipInfoQueryActivity.this);
					} else {
						// 3.1查询失败，提示返回信息
						Toast.makeText(MipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// 4.消息不为空，但tm结果为空
					Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 5.消息为空
				Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 定义医疗缴费统计信息加载的异步消息处理
	private Handler centerHandler = new Handler() {
		// 2.重写消息处理函数
		public void handleMessage(Message msg) {
			// Statistics result: F003 holds one nested map, not a list. Its keys F001 to F012 go
			// into twelve fixed TextViews through StringUtil.processNullString.
			progressdialog.cancel();
			if (msg.obj != null) {
				// 1. 获取结果
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					// Keys do not map to views in numeric order; for example, F002 fills the yjze
					// view and F003 the dwyjje view. Check the view ids before changing a key.
					if ((boolean) tM.get("F001")) {
						// 2.1查询成功
						@SuppressWarnings("unchecked")
						Map<String, Object> ttmm = (Map<String, Object>) tM.get("F003");

						((TextView) findViewById(R.id.id_tv_yjys_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F001")));
						((TextView) findViewById(R.id.id_tv_dwyjje_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F003")));
						((TextView) findViewById(R.id.id_tv_gryjje_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F004")));
						((TextView) findViewById(R.id.id_tv_yjze_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F002")));
						((TextView) findViewById(R.id.id_tv_sjys_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F005")));
						((TextView) findViewById(R.id.id_tv_dwsjje_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F007")));

						((TextView) findViewById(R.id.id_tv_grsjje_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F008")));
						((TextView) findViewById(R.id.id_tv_sjze_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F006")));
						((TextView) findViewById(R.id.id_tv_qfys_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F009")));

						((TextView) findViewById(R.id.id_tv_dwqfje_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F011")));
						((TextView) findViewById(R.id.id_tv_grqfje_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F012")));
						((TextView) findViewById(R.id.id_tv_qfze_center_mipiq))
								.setText(StringUtil.processNullString(ttmm.get("F010")));
					} else {
						// 3.1查询失败，提示返回信息
						Toast.makeText(MipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// 4.消息不为空，但tm结果为空
					Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 5.消息为空
				Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 缴费基数分页加载更多数据的消息处理
	private Handler myHandler_right1 = new Handler() {
		// 2.重写消息处理函数
		public void handleMessage(Message msg) {
			// Load-more result for the base list. It follows the records version step by step,
			// using the right-hand page counter, PageInfo and adapter.
			progressdialog.cancel();
			if (msg.obj != null) {
				// 1. 获取结果
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((boolean) tM.get("F001")) {
						// 2.1查询成功

						map_list_right = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_right = (PageInfo) tM.get("F004");
						pageNum_right++;// 记录页码

						// 对表格增加数据

						int count = myAdapter_right.getCount();// 先读总和
						for (int i = 0; i < map_list_right.size(); i++) {
							myAdapter_right.addItem(map_list_right.get(i));// 增加数据
						}
						myAdapter_right.notifyDataSetChanged();// 刷新列表

						progressdialog.cancel();
						// Restores the position the same way as the records list: last visible
						// index minus visible count plus one.
						mListView_right.setSelection(visibleLastIndex_right - visibleItemCount_right + 1);// 定位到加载前的位置
					} else {
						// 3.1查询失败，提示返回信息
						Toast.makeText(MipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// 4.消息不为空，但tm结果为空
					Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 5.消息为空
				Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 定义医疗缴费基数信息加载的异步消息处理
	private Handler rightHandler = new Handler() {
		// 2.重写消息处理函数
		public void handleMessage(Message msg) {
			// First-page result for the base list. A new adapter replaces any earlier one and the
			// page counter goes from 1 to 2.
			progressdialog.cancel();
			if (msg.obj != null) {
				// 1. 获取结果
				@SuppressWarnings("unchecked")
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((boolean) tM.get("F001")) {
						// 2.1查询成功

						map_list_right = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_right = (PageInfo) tM.get("F004");
						pageNum_right++;// 记录页码

						int[] item_resource = { R.id.id_tv_qzny_right_mipiq, R.id.id_tv_sbgz_right_mipiq,
								R.id.id_tv_jfjs_right_mipiq, R.id.id_tv_dwmc_right_mipiq };
						// MyAdapter_right's getView does not read the key at index 0; it builds
						// its first column from F002 and F003 itself. The other three keys are
						// read by index.
						String[] item_column = { "F002", "F005", "F007", "F004ZH" };

						myAdapter_right = new MyAdapter_right(MipInfoQueryActivity.this, map_list_right,
								R.layout.ss_mipiq_right_listview_item, item_resource, item_column);

						mListView_right = (ListView) findViewById(R.id.js_listview_right_mipiq);
						mListView_right.setAdapter(myAdapter_right);
						// 滚动监听绑定
						mListView_right.setOnScrollListener(MipInfoQueryActivity.this);
					} else {
						// 3.1查询失败，提示返回信息
						Toast.makeText(MipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// 4.消息不为空，但tm结果为空
					Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 5.消息为空
				Toast.makeText(MipInfoQueryActivity.this, "医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/*
	 * 实现Scrollistener 重写滚动监听 实现加载更多
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 保存当前窗口可见项的总数
		if ("1".equals(l_r)) {
			// Records counters. The last visible index is first visible plus count minus one; for
			// example, 5 + 5 - 1 = 9.
			this.visibleItemCount_left = visibleItemCount;
			this.visibleLastIndex_left = firstVisibleItem + visibleItemCount - 1;
		} else if ("2".equals(l_r)) {
			this.visibleItemCount_right = visibleItemCount;
			this.visibleLastIndex_right = firstVisibleItem + visibleItemCount - 1;
		}

	}

	/*
	 * 实现Scrollistener 重写滚动监听 实现加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A further page loads only when scrolling has stopped, the adapter's last row is the last
		// visible one, and PageInfo says the page to request exists.
		if ("1".equals(l_r)) {

			// Index of the last loaded row; with 10 rows loaded it is 9, and loading starts only
			// if visibleLastIndex_left equals it.
			int itemsLastIndex = this.myAdapter_left.getCount() - 1; // 数据集最后一项的索引
			int lastIndex = itemsLastIndex;
			// 滚动停止且到达最后一项时加载下一页
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && this.visibleLastIndex_left == lastIndex) {

				// 判断是否还有下一页
				if (pageInfo_left.getTotalPageNum() >= pageNum_left) {

					// Page check example: with 3 total pages, pages 2 and 3 load in turn.
					// pageNum_left then reaches 4, 3 >= 4 fails, and the last-page toast shows
					// instead.
					progressdialog = new ProgressDialog(MipInfoQueryActivity.this);
					// 设置进度条样式
					progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();

					new Thread() {
						public void run() {
							// 查询数据
							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							// The worker reads pageNum_left when it runs. The field still names
							// the page to fetch, because only the handler raises it, after the
							// response.
							Map<String, Object> tM = ssInfoQuery.ssInfoQuery014(SystemConstent.CITY_CODE,SystemConstent.PERSONAL_NO_SS, "","", pageNum_left+"",pageSize_left + "");
							// 2. 构造消息对象
							Message msg = new Message();
							msg.obj = tM;
							// 3. 发送消息
							myHandler_left1.sendMessage(msg);
						}
					}.start();
					Toast.makeText(MipInfoQueryActivity.this, "加载更多数据...",
							Toast.LENGTH_SHORT).show();
				} else {
					// Shown on each idle stop at the bottom once all pages have loaded.
					Toast.makeText(MipInfoQueryActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
				}
			}

		} else if ("2".equals(l_r)) {
			// Same last-row and page checks as the records branch, using the right-hand adapter,
			// counters and PageInfo.
			int itemsLastIndex = this.myAdapter_right.getCount() - 1; // 数据集最后一项的索引
			int lastIndex = itemsLastIndex;
			// 滚动停止且到达最后一项时加载下一页
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && this.visibleLastIndex_right == lastIndex) {

				// 判断是否还有下一页
				if (pageInfo_right.getTotalPageNum() >= pageNum_right) {

					progressdialog = new ProgressDialog(MipInfoQueryActivity.this);
					// 设置进度条样式
					progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();

					new Thread() {
						public void run() {
							// 查询数据
							SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
							// Same query as the first base page, with the current counter and page
							// size 10 passed as strings.
							Map<String, Object> tM = ssInfoQuery.ssInfoQuery016(SystemConstent.CITY_CODE,SystemConstent.PERSONAL_NO_SS, "","", pageNum_right+ "",pageSize_right + "");
							// 2. 构造消息对象
							Message msg = new Message();
							msg.obj = tM;
							// 3. 发送消息
							myHandler_right1.sendMessage(msg);
						}
					}.start();
					Toast.makeText(MipInfoQueryActivity.this, "加载更多数据...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MipInfoQueryActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

	// 缴费记录查询
	public void mipiQuery_left() {
		 // If SystemConstent.PERSONAL_NO_SS holds no number, nothing is requested and no dialog
		 // appears.
		 final String SOCIAL_SECURITY_NO = SystemConstent.PERSONAL_NO_SS;
		if (SOCIAL_SECURITY_NO != null) {
			// Reset before the request so a tab click always starts again from page 1; the handler
			// then raises the counter to 2.
			pageNum_left = 1;// 重新从第一页查询
			// 提示框
			progressdialog = new ProgressDialog(MipInfoQueryActivity.this);
			// 设置进度条样式
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();

			new Thread() {
				public void run() {
					// 查询数据
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// Page and size are passed as strings. The literal "1" and "10" match
					// pageNum_left after the reset and pageSize_left.
					Map<String, Object> tM = ssInfoQuery.ssInfoQuery014(SystemConstent.CITY_CODE,
							SOCIAL_SECURITY_NO, "", "", "1", "10");
					// 2. 构造消息对象
					Message msg = new Message();
					msg.obj = tM;

					// 3. 发送消息
					leftHandler.sendMessage(msg);
				}
			}.start();

		}
	}

	// 缴费统计信息查询
	public void mipiQuery_center() {
		// The statistics query takes no paging arguments, so no page counter is touched.
		final String SOCIAL_SECURITY_NO =SystemConstent.PERSONAL_NO_SS;
	
		if (SOCIAL_SECURITY_NO != null) {
			// 提示框
			progressdialog = new ProgressDialog(MipInfoQueryActivity.this);
			// 设置进度条样式
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();

			new Thread() {
				public void run() {
					// 查询数据
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String, Object> tM = ssInfoQuery.ssInfoQuery015(SystemConstent.CITY_CODE,
							SystemConstent.PERSONAL_NO_SS, "", "");
					// 2. 构造消息对象
					Message msg = new Message();
					msg.obj = tM;

					// 3. 发送消息
					centerHandler.sendMessage(msg);
				}
			}.start();

		}
	}

	// 缴费基数信息查询
	public void mipiQuery_right() {
		// Same null check as the records query; when there is no number nothing happens.
		final String SOCIAL_SECURITY_NO = SystemConstent.PERSONAL_NO_SS;
		if (SOCIAL_SECURITY_NO != null) {
			// Restarts the base list from page 1, as the records query does.
			pageNum_right = 1;// 重新从第一页查询
			// 提示框
			progressdialog = new ProgressDialog(MipInfoQueryActivity.this);
			// 设置进度条样式
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();

			new Thread() {
				public void run() {
					// 查询数据
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// Literal "1" and "10" match pageNum_right after the reset and pageSize_right.
					Map<String, Object> tM = ssInfoQuery.ssInfoQuery016(SystemConstent.CITY_CODE,
							SOCIAL_SECURITY_NO, "", "", "1", "10");
					// 2. 构造消息对象
					Message msg = new Message();
					msg.obj = tM;

					// 3. 发送消息
					rightHandler.sendMessage(msg);
				}
			}.start();

		}
	}

	/*
	 * 返回方法:
	 */
	public void back_onClick(View view) {
		// Takes a View so it can serve as a click handler; it only finishes the activity.
		this.finish();
	}

	/*
	 * 重写android中的back键的方法:
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and returns true to mark the event handled. Any other
		// key goes to the default handling, and its result is returned.
		boolean b_code = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
		} else {
			b_code = super.onKeyDown(keyCode, event);
		}
		return b_code;
	}

	/***
	 * 
	 * 缴费记录列表行视图
	 * 
	 */
	public final class ViewHolder_left {
		/**
		 * Holds the seven row TextViews in item_resource order and is stored as the row's tag.
		 */
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;

	}

	/**
	 * Adapter for the records list over a list of row maps. It keeps the list passed to it by
	 * reference, and addItem grows that list.
	 */
	private class MyAdapter_left extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;// 列表数据列表
		private int layout_resource;// 行复用layout布局

		// 行数据列表
		private int[] item_resource;
		private String[] item_column;

		// 无参创建适配器
		public MyAdapter_left(Context context) {
			// Leaves lm_data null, so getCount returns 0 and getItem returns null.
			mInflater = LayoutInflater.from(context);
		}

		// 有参创建适配器
		public MyAdapter_left(Context context, List<Map<String, Object>> l_data, int res, int[] res_item,
				String[] str_item) {
			mInflater = LayoutInflater.from(context);
			// 构造函数所传入的参数复制给该类的相应变量，以便其他地方调用
			this.lm_data = l_data;
			this.layout_resource = res;
			this.item_resource = res_item;
			this.item_column = str_item;

		}

		public int getCount() {
			// Null-safe count, used by the ListView and by the last-row check in
			// onScrollStateChanged.
			return lm_data != null ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is overwritten, so each row's
			// views are looked up and filled fresh.
			convertView = mInflater.inflate(layout_resource, null);
			ViewHolder_left holder = new ViewHolder_left();

			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			holder.tv_5 = (TextView) convertView.findViewById(item_resource[4]);
			holder.tv_6 = (TextView) convertView.findViewById(item_resource[5]);
			holder.tv_7 = (TextView) convertView.findViewById(item_resource[6]);
			convertView.setTag(holder);
			if (lm_data != null) {

				// The first column gets a fixed label in front of its value. Each value goes
				// through StringUtil.processNullString before it is set.
				holder.tv_1.setText("计划月份  "
						+ (StringUtil.processNullString(lm_data.get(position).get(item_column[0]))).toString());
				holder.tv_2.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[1]))).toString());
				holder.tv_3.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[2]))).toString());
				holder.tv_4.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[3]))).toString());
				holder.tv_5.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[4]))).toString());
				holder.tv_6.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[5]))).toString());
				holder.tv_7.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[6]))).toString());

			}
			return convertView;
		}

		/***
		 * 
		 * 动态增加行数据
		 * 
		 * @param item
		 *            用户动态添加一行信息到ListView
		 */
		public void addItem(Map<String, Object> item) {
			// Appends to the list given to the constructor. The caller then calls
			// notifyDataSetChanged so the ListView redraws, as the load-more handlers do.
			this.lm_data.add(item);
		}

	}

	/***
	 * 
	 * 基数缴费信息列表行视图
	 * 
	 */
	public final class ViewHolder_right {
		/**
		 * Holds the four row TextViews of a base row in item_resource order.
		 */
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}

	/**
	 * Same structure as MyAdapter_left, with four columns, backing the base list.
	 */
	private class MyAdapter_right extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;// 列表数据列表
		private int layout_resource;// 行复用layout布局

		// 行数据列表
		private int[] item_resource;
		private String[] item_column;

		// 无参创建适配器
		public MyAdapter_right(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		// 有参创建适配器
		public MyAdapter_right(Context context, List<Map<String, Object>> l_data, int res, int[] res_item,
				String[] str_item) {
			mInflater = LayoutInflater.from(context);
			// 构造函数所传入的参数复制给该类的相应变量，以便其他地方调用
			this.lm_data = l_data;
			this.layout_resource = res;
			this.item_resource = res_item;
			this.item_column = str_item;

		}

		/**
		 * Null-safe count used by the last-row check for the base list.
		 */
		public int getCount() {
			return lm_data != null ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call, as the records adapter does.
			convertView = mInflater.inflate(layout_resource, null);
			ViewHolder_right holder = new ViewHolder_right();

			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			convertView.setTag(holder);
			if (lm_data != null) {

				// The first column joins F002 and F003 with a hyphen after a fixed label; for
				// example, values A and B give the label followed by A-B.
				holder.tv_1.setText("起止年月 "
						+ (StringUtil.processNullString(lm_data.get(position).get("F002"))).toString() + "-"
						+ (StringUtil.processNullString(lm_data.get(position).get("F003"))).toString());
				holder.tv_2.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[1]))).toString());
				holder.tv_3.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[2]))).toString());
				holder.tv_4.setText(
						(StringUtil.processNullString(lm_data.get(position).get(item_column[3]))).toString());

			}
			return convertView;
		}

		/***
		 * 
		 * 动态增加行数据
		 * 
		 * @param item
		 *            用户动态添加一行信息到ListView
		 */
		public void addItem(Map<String, Object> item) {
			// Appends into the constructor's list; the load-more handler calls
			// notifyDataSetChanged afterwards.
			this.lm_data.add(item);
		}

	}

}
