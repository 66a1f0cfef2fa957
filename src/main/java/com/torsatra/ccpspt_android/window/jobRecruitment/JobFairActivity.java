/*
 * Shows a paged list of job fairs that the user can narrow to one city and to one of the next six
 * months, and opens a detail screen for a tapped fair. Each new search goes through jfInfoQuery.
 * It resets paging, then loads the province's city list and the first page on a worker thread. The
 * result goes to myHandler on the main thread, which binds a fresh MyAdapter and attaches the
 * scroll listener. Stopping a scroll on the last row fetches page pageNum, and myHandler1 appends
 * it to that same adapter. The two popups only change cityCode or the date range and then start a
 * new search.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 招聘会
 *
 */
public class JobFairActivity extends Activity implements
		AbsListView.OnScrollListener {

	private TextView cityName_jf_jr;
	private PopupWindow popupWindow_date, popupWindow_area;
	private ListView lv_group_date, lv_group_area;
	private View popupwindow_view_date, popupwindow_view_area;
	private SharedPreferences sp = null;
	/**
	 * Replaced by each search's worker thread with the F003 list from the province city query; the
	 * area popup binds whatever list this holds at the moment it is shown.
	 */
	private List<Map<String, Object>> city_list = new ArrayList<Map<String, Object>>();// 城市列表
	/**
	 * Holds the F003 rows of the latest successful response; the first page's list object becomes
	 * the adapter's backing list, so rows from later pages are appended into it.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;// 招聘信息列表
	private MyAdapter myAdapter = null;
	private ProgressDialog progressdialog;
	/**
	 * Both values are written by onScroll and read when scrolling stops, first to detect that the
	 * last row is visible and then to restore the scroll position after a page is appended.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	/**
	 * Taken from F004 of each successful response; its total page count decides whether another
	 * page may be fetched.
	 */
	private PageInfo pageInfo;// 分页信息
	/**
	 * Always the next page to request: jfInfoQuery resets it to 1 and each successful response
	 * adds one, so it is 2 while only the first page is shown.
	 */
	private int pageNum = 1;// 第几页
	private int pageSize = 10;// 每页的条数
	/**
	 * Both dates stay empty until a month is picked in the date popup, and they are passed
	 * unchanged to every query and page load.
	 */
	private String startDate = "";
	private String endDate = "";

	private String cityAreaNumber;
	private String cityName;
	/**
	 * Starts as the province code, is replaced by the code of a city picked in the area popup, and
	 * is read again by every later page load.
	 */
	private String cityCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_jf);
		SystemApplication.getInstance().addActivity(this);
		sp = JobFairActivity.this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);

		cityName_jf_jr = (TextView) findViewById(R.id.cityName_jf_jr);
		cityName_jf_jr.setText(SystemConstent.CURRENT_PROVINCE_NAME);

		// The first search uses the province code with empty dates.
		cityCode = SystemConstent.CURRENT_PROVINCE_CODE;
		jfInfoQuery(cityCode, startDate, endDate);

	}
	@Override
	public void onScroll(AbsListView v, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Index of the last row on screen, e.g. firstVisibleItem 5 with 6 visible rows gives 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		// With no data getCount returns 0, so this index is -1.
		int itemsLastIndex = myAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex;
		// Loads only when scrolling has settled and the last visible row is the adapter's last
		// row, e.g. both equal 10 with 11 rows loaded.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {

			// pageNum is the next page, so with 3 total pages, pages 2 and 3 are fetched; after
			// page 3 pageNum is 4 and the last-page toast shows instead.
			if (pageInfo.getTotalPageNum() >= pageNum) {
				progressdialog = new ProgressDialog(this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();

				// The worker reads cityCode, startDate, endDate and pageNum when it runs, so it
				// uses the filters of the current search.
				new Thread() {
					public void run() {
						JobRecruitment jobRecruitment = new JobRecruitmentImp();
						Map<String, Object> resultMap = jobRecruitment
								.jobRecruitment001(cityCode, "", startDate,
										endDate, pageNum + "", pageSize + "");
						Message msg = new Message();
						msg.obj = resultMap;
						myHandler1.sendMessage(msg);
					}
				}.start();
				Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views; it handles only pages after the first.
	 */
	private Handler myHandler1 = new Handler() {
		public void handleMessage(Message msg) {
			// The spinner is closed before any check, so it also goes away when the response is
			// missing or reports failure.
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				if (resultMap != null && resultMap.size() > 0) {
					// F001 is read as a Boolean success flag; F003 holds the new rows and F004 the
					// updated paging info.
					if ((Boolean) resultMap.get("F001")) {
						map_list = (List<Map<String, Object>>) resultMap
								.get("F003");
						pageInfo = (PageInfo) resultMap.get("F004");
						pageNum++;

						myAdapter.getCount();
						for (int j = 0; j < map_list.size(); j++) {
							myAdapter.addItem(map_list.get(j));
						}

						myAdapter.notifyDataSetChanged();
						progressdialog.cancel();
						// Restores the first row that was visible before the append, e.g. 10 - 6 +
						// 1 = 5, so the list stays where the user left it.
						mListView.setSelection(visibleLastIndex
								- visibleItemCount + 1); // 设置选中项
					} else {
						// On failure the F002 value is shown as the message.
						Toast.makeText(JobFairActivity.this,
								resultMap.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(JobFairActivity.this, "招聘会信息查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(JobFairActivity.this, "招聘会信息查询 异常！",
						Toast.LENGTH_SHORT).show();
			}

		}

	};

	public void date_onClick(View v) {
		showWindow_date(v);
	}

	public void area_onClick(View v) {
		showWindow_area(v);
	}

	/**
	 * 创建并显示PopupWindow
	 * 
	 */
	private void showWindow_date(View parent) {

		if (popupWindow_date == null) {
			// 加载布局文件
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			popupwindow_view_date = layoutInflater.inflate(
					R.layout.jr_jf_popupwindow_date_listview, null);

			lv_group_date = (ListView) popupwindow_view_date
					.findViewById(R.id.time_listview);
			// 从本月起六个月的起止日期
			List<Map<String, Object>> dateList = new ArrayList<Map<String, Object>>();
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"yyyy年MM月");
			SimpleDateFormat simpledateformat1 = new SimpleDateFormat("yyyy-MM");
			// Builds six entries starting with the current month, each with a display name, a
			// first day ending in -01 and a last day.
			for (int i = 0; i < 6; i++) {
				Map<String, Object> date_tm = new HashMap<String, Object>();
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MONTH, i);
				date_tm.put("time_name", simpledateformat.format(calendar
						.getTime()));
				date_tm.put("time_start", simpledateformat1.format(calendar
						.getTime())
						+ "-01");
				// Uses the real month length, so time_end ends in -28, -29, -30 or -31 for that
				// month.
				int end_day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
				date_tm.put("time_end", simpledateformat1.format(calendar.getTime())
						+ "-" + end_day);
				dateList.add(date_tm);
			}

			SimpleAdapter adapter = new SimpleAdapter(JobFairActivity.this,
					dateList, R.layout.jr_jf_popupwindow_date_listview_item,
					new String[] { "time_start", "time_end", "time_name" },
					new int[] { R.id.time_start, R.id.time_end, R.id.time_name });

			lv_group_date.setAdapter(adapter);

			// Width 240 and a height of 72 per row, so six months give a height of 432.
			popupWindow_date = new PopupWindow(popupwindow_view_date, 240,
					72 * dateList.size());

		}

		popupWindow_date.setFocusable(true);
		popupWindow_date.setOutsideTouchable(true);
		// 必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
		popupWindow_date.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Offset from the anchor's left edge, e.g. a 1080-wide screen gives 1080 / 2 / 2 - 240 / 2
		// = 150.
		int xPos = wm.getDefaultDisplay().getWidth() / 2 / 2
				- popupWindow_date.getWidth() / 2;
		popupWindow_date.showAsDropDown(parent, xPos, 0);

		// The listener is set again on every show; it replaces the previous one on the same list
		// view.
		lv_group_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				TextView time_start = (TextView) arg1
						.findViewById(R.id.time_start);
				TextView time_end = (TextView) arg1.findViewById(R.id.time_end);

				// The dates come from the text the SimpleAdapter bound into the tapped row, not
				// from dateList.
				startDate = time_start.getText().toString();
				endDate = time_end.getText().toString();

				jfInfoQuery(cityCode, startDate, endDate);

				if (popupWindow_date != null) {
					popupWindow_date.dismiss();
				}
			}
		});
	}

	/**
	 * 创建并显示PopupWindow
	 * 
	 */
	private void showWindow_area(View parent) {

		if (popupWindow_area == null) {

			// 加载布局文件
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			popupwindow_view_area = layoutInflater.inflate(
					R.layout.jr_jf_popupwindow_area_listview, null);

			lv_group_area = (ListView) popupwindow_view_area
					.findViewById(R.id.area_listview);

			SimpleAdapter adapter = new SimpleAdapter(JobFairActivity.this,
					city_list, R.layout.jr_jf_popupwindow_area_listview_item,
					new String[] { "F004", "F003" }, new int[] {
							R.id.area_code, R.id.area_name });

			lv_group_area.setAdapter(adapter);

			// 创建一个PpopuWidow对象
			popupWindow_area = new PopupWindow(popupwindow_view_area, 240,
					72 * city_list.size());

		} else {
			// The city list may have been reloaded since the popup was created.
			lv_group_area.setAdapter(new SimpleAdapter(JobFairActivity.this,
					city_list, R.layout.jr_jf_popupwindow_area_listview_item,
					new String[] { "F004", "F003" }, new int[] {
							R.id.area_code, R.id.area_name }));
			// The height is recomputed from the current city count, at 72 per row as when the
			// popup was first built.
			popupWindow_area.setHeight(72 * city_list.size());
		}

		popupWindow_area.setFocusable(true);
		popupWindow_area.setOutsideTouchable(true);
		// 必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
		popupWindow_area.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int xPos = wm.getDefaultDisplay().getWidth() / 2 / 2
				- popupWindow_area.getWidth() / 2;
		popupWindow_area.showAsDropDown(parent, xPos, 0);

		lv_group_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				TextView area_code = (TextView) arg1
						.findViewById(R.id.area_code);
				// The code comes from the row's area_code view, which SimpleAdapter filled from
				// the city entry's F004 value.
				cityCode = area_code.getText().toString();
				jfInfoQuery(cityCode, startDate, endDate);

				if (popupWindow_area != null) {
					popupWindow_area.dismiss();
				}
			}
		});
	}

	public void jfInfoQuery(final String city_code, final String start_date,
			final String end_date) {
		// 新的查询总是从第一页开始
		pageNum = 1;
		// Detaches scrolling while the new search runs, so no page load from the old results
		// starts after pageNum has gone back to 1. If the search fails, the listener stays off
		// until a later search succeeds.
		if (mListView != null) {
			mListView.setOnScrollListener(null);
		}
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();

		new Thread() {
			public void run() {
				// The city list is always loaded for the province, not for the picked city, and
				// only when a province code is set.
				if (SystemConstent.CURRENT_PROVINCE_CODE != null
						&& !"".equals(SystemConstent.CURRENT_PROVINCE_CODE)) {
					AreaCity areaCity = new AreaCityImp();
					Map<String, Object> city_tm = areaCity
							.areaCity001(SystemConstent.CURRENT_PROVINCE_CODE);
					if (city_tm != null) {
						city_list = (List<Map<String, Object>>) city_tm
								.get("F003");
					}
				}

				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// Always asks for page 1 with 10 rows, which matches the default pageSize.
				Map<String, Object> resultMap = jobRecruitment
						.jobRecruitment001(city_code, "", start_date, end_date,
								"1", "10");
				Message msg = new Message();
				msg.obj = resultMap;
				myHandler.sendMessage(msg);
			}
		}.start();

	}

	/**
	 * Handles first-page results of a search; like myHandler1, it runs on the main thread.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
				if (resultMap != null && resultMap.size() > 0) {
					if ((Boolean) resultMap.get("F001")) {
						map_list = (List<Map<String, Object>>) resultMap
								.get("F003");

						pageInfo = (PageInfo) resultMap.get("F004");
						pageNum++;

						// Maps F001 to the number view, F003 to the name, F007 to the address and
						// F004_5 to the time. The order of the two arrays must match, since
						// getView pairs them by index.
						myAdapter = new MyAdapter(JobFairActivity.this,
								map_list, R.layout.jr_jf_listview_item,
								new int[] { R.id.number_zph,
										R.id.name_zph, R.id.address_zph,
										R.id.time_zph}, new String[] { "F001",
										"F003", "F007", "F004_5" });

						mListView = ((ListView) findViewById(R.id.zph_listview));
						mListView.setAdapter(myAdapter);

						mListView
								.setOnItemClickListener(new MyOnItemClickListener());

						// The scroll listener is attached only after a successful first page,
						// which ensures pageInfo and myAdapter are set before onScrollStateChanged
						// reads them.
						mListView.setOnScrollListener(JobFairActivity.this);
					} else {
						Toast.makeText(JobFairActivity.this,
								resultMap.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(JobFairActivity.this, "招聘会 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(JobFairActivity.this, "招聘会 信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 返回主页面
	public void back_onClick(View v) {
		finish();
	}

	// 按键监听 返回
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		// Back finishes the activity and returns true so the key is consumed; other keys go to the
		// default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * Keeps the four text views of one row and is stored as the row's tag.
	 */
	public final class ViewHolder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}

	/**
	 * Adapter over a list of row maps. item_resource holds four view ids and item_column the four
	 * matching map keys, paired by index.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;

		public MyAdapter(Context context) {
			// 根据context上下文加载布局
			mInflater = LayoutInflater.from(context);
		}

		public MyAdapter(Context context, List<Map<String, Object>> lm_data,
				int layout_resource, int[] item_resource, String[] item_column) {
			// 根据context上下文加载布局文件
			mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		public int getCount() {
			// Returns 0 when the adapter was built without data, as with the one-argument
			// constructor.
			return lm_data != null ? lm_data.size() : 0;
		}

		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		// 组织数据，返回View(每列的样式)
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(layout_resource, null);
			// Even positions get a white background and odd positions a light blue one, e.g. row 0
			// white and row 1 #eff8fd.
			if (position % 2 == 0) {
				view.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				view.setBackgroundColor(Color.parseColor("#eff8fd"));
			}

			ViewHolder holder = new ViewHolder();
			holder.tv_1 = (TextView) view.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) view.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) view.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) view.findViewById(item_resource[3]);
			view.setTag(holder);

			// 初始化列表数据
			if (lm_data != null) {
				// Each column value is passed through StringUtil.processNullString, and its string
				// form is shown.
				holder.tv_1.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[0])).toString()); 
				holder.tv_2.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[1])).toString()); 
				holder.tv_3.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[2])).toString()); 
				holder.tv_4.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[3])).toString()); 
			}
			return view;
		}

		/**
		 * Needs lm_data from the five-argument constructor; rows are appended to that list, and
		 * the caller must call notifyDataSetChanged afterwards.
		 */
		public void addItem(Map<String, Object> item) {
			this.lm_data.add(item);
		}
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			// The detail screen gets the fair number under the extra key zphbh, read from the
			// tapped row's number view that was filled from the F001 column.
			Intent intent = new Intent().setClass(JobFairActivity.this,
					DetailsJfActivity.class);
			TextView number_zph = (TextView) view.findViewById(R.id.number_zph);
			String bh = number_zph.getText().toString();
			intent.putExtra("zphbh", bh);
			startActivity(intent);
		}
	}
}
