/*
 * Shows a paged list of service outlets for a city code, lets the user pick another city from a
 * dropdown popup, and loads further pages when the list is scrolled to its end. subInfoQuery runs
 * a city lookup and a first-page query on a background thread and posts the result map to
 * myHandler, which builds the adapter and attaches the click and scroll listeners.
 * onScrollStateChanged later requests page pageNum and posts to myHandler1, which appends rows.
 * pageNum, pageInfo, city_code and city_list are shared between these steps, and city_list is
 * written on the worker thread. Result maps carry a success flag under "F001", a message under
 * "F002", rows under "F003" and a PageInfo under "F004".
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

import android.annotation.SuppressLint;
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.areaCity.AreaCity;
import com.torsatra.ccpspt_android.service.serviceAgencies.ServiceAgencies;
import com.torsatra.ccpspt_android.serviceImp.areaCityImp.AreaCityImp;
import com.torsatra.ccpspt_android.serviceImp.serviceAgenciesImp.ServiceAgenciesImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 签约银行窗口
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class SignUpBankActivity extends Activity implements OnScrollListener {
	private SharedPreferences sp = null;
	private ProgressDialog progressdialog;
	// Latest page of rows from a query. The first page's list becomes the adapter's own backing
	// list, so later pages are appended into that object while this field moves on to each new
	// page.
	private List<Map<String, Object>> map_list = null;
	// Paging data from the latest successful response; its total page count decides whether
	// another page may be requested.
	private PageInfo pageInfo;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	private String cityName;
	private String cityCode;
	private PopupWindow popupWindow;
	// Starts empty and is replaced by the worker thread in subInfoQuery; showWindow compares
	// references with popup_city_list to notice the replacement.
	private List<Map<String, Object>> city_list = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> popup_city_list;
	private View popupwindow_view;
	private ListView lv_group;
	private String cityAreaNumber;
	// Index of the last visible row, set by onScroll; for example, first visible 5 with 6 rows
	// visible gives 10.
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	// Next page to request: reset to 1 by subInfoQuery and raised by one on each successful
	// response, so it is 2 once the first page is shown.
	private int pageNum = 1;
	private int pageSize = 10;
	// Starts at the current city and is replaced by the code chosen in the popup; the next-page
	// thread reads it when it runs.
	private String city_code = SystemConstent.CURRENT_CITY_CODE;
	private TextView cityName_sub_sa;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sa_sub);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);

		cityName_sub_sa = (TextView) this.findViewById(R.id.cityName_sub_sa);
		cityName_sub_sa.setText(SystemConstent.CURRENT_CITY_NAME);

		// The first query uses the current city code, so the list is filled before any popup
		// choice.
		subInfoQuery(city_code);
	}

	/***
	 * listView 下一页数据加载
	 */
	private Handler myHandler1 = new Handler() {

		// Runs on the main thread. On success it appends every row of the new page to the existing
		// adapter; on failure it shows the F002 message or a fixed error toast, and pageNum stays
		// unchanged so the same page is asked for again.
		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> rm = (Map<String, Object>) msg.obj;
				if (rm != null && rm.size() > 0) {
					if ((Boolean) rm.get("F001")) {
						map_list = (List<Map<String, Object>>) rm.get("F003");
						pageInfo = (PageInfo) rm.get("F004");
						pageNum += 1;

						int count = myAdapter.getCount();
						for (int i = 0; i < map_list.size(); i++) {
							myAdapter.addItem(map_list.get(i));
						}
						myAdapter.notifyDataSetChanged();
						progressdialog.cancel();
						// visibleLastIndex - visibleItemCount + 1 is the first visible row, so the
						// list stays where it was: last 9 with 7 visible gives 3.
						mListView.setSelection(visibleLastIndex
								- visibleItemCount + 1);
					} else {
						Toast.makeText(SignUpBankActivity.this,
								rm.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(SignUpBankActivity.this, "签约银行信息查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(SignUpBankActivity.this, "签约银行信息查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/***
	 * listView 列表数据加载
	 */
	private Handler myHandler = new Handler() {

		// Handles a first-page result. A new adapter is built each time, so a city change replaces
		// the old rows instead of adding to them.
		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> rm = (Map<String, Object>) msg.obj;
				if (rm != null && rm.size() > 0) {
					if ((Boolean) rm.get("F001")) {
						map_list = (List<Map<String, Object>>) rm.get("F003");
						pageInfo = (PageInfo) rm.get("F004");
						pageNum += 1;

						// Keys and view ids pair by index: F001 to the number, F003 to the name,
						// F004 to the address and F005 to the phone view.
						myAdapter = new SignUpBankActivity.MyAdapter(
								SignUpBankActivity.this, map_list,
								R.layout.sa_sub_listview_item, new int[] {
										R.id.number_qyyh, R.id.name_qyyh,
										R.id.address_qyyh, R.id.phone_qyyh },
								new String[] { "F001", "F003", "F004", "F005" });

						mListView = (ListView) findViewById(R.id.qyyh_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(new MyOnItemClickListener());
						// The scroll listener is attached only after the adapter exists, because
						// onScrollStateChanged reads myAdapter and pageInfo.
						mListView.setOnScrollListener(SignUpBankActivity.this);
					} else {
						Toast.makeText(SignUpBankActivity.this,
								rm.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(SignUpBankActivity.this, "签约银行 信息 查询 异常！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(SignUpBankActivity.this, "签约银行 信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	// Reads the number from the clicked row's own text view rather than the adapter and passes it
	// as the "qyyhbh" extra to DetailsSubActivity.
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent().setClass(SignUpBankActivity.this,
					DetailsSubActivity.class);
			TextView number_qyyh = (TextView) view
					.findViewById(R.id.number_qyyh);
			String bh = number_qyyh.getText().toString();
			intent.putExtra("qyyhbh", bh);
			startActivity(intent);
		}

	}

	// Adapter over a list of maps; item_resource and item_column are read at indexes 0 to 3, so
	// each needs at least four entries.
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;

		/**
		 * Leaves the data list null, so getCount reports 0 and getItem returns null.
		 */
		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public MyAdapter(Context context, List<Map<String, Object>> lm_data,
				int layout_resource, int[] item_resource, String[] item_column) {
			mInflater = LayoutInflater.from(context);

			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		@Override
		public int getCount() {
			return lm_data != null ? lm_data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call. Even positions get white and odd ones light
			// blue, so position 3 gets #eff8fd.
			convertView = mInflater.inflate(layout_resource, null);
			if (position % 2 == 0) {

				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#eff8fd"));
			}

			SignUpBankActivity.ViewHolder vh = new SignUpBankActivity.ViewHolder();

			vh.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			vh.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			vh.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			vh.tv_4 = (TextView) convertView.findViewById(item_resource[3]);

			convertView.setTag(vh);
			if (lm_data != null) {

				// Each cell passes the map value through StringUtil.processNullString before
				// toString.
				vh.tv_1.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[0])).toString());
				vh.tv_2.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[1])).toString());
				vh.tv_3.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[2])).toString());
				vh.tv_4.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[3])).toString());

			}
			return convertView;
		}

		/**
		 * Appends into the list given to the constructor, so the caller's list grows as well.
		 */
		public void addItem(Map<String, Object> map) {
			lm_data.add(map);
		}
	}

	// Holds the four text views of one row and is stored as that row's tag.
	public final class ViewHolder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}

	// Only records positions; the load decision waits until scrolling stops.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;

		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = myAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex;
		// Loads only when scrolling has stopped and the last data row is visible; with 10 rows
		// lastIndex is 9.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// With 3 total pages, pages 2 and 3 are fetched; after page 3 pageNum is 4 and the
			// last-page toast is shown instead.
			if (pageInfo.getTotalPageNum() >= pageNum) {
				progressdialog = new ProgressDialog(SignUpBankActivity.this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();
				// The worker thread reads pageNum when it runs and posts the raw result, which may
				// be null, to myHandler1.
				new Thread() {
					public void run() {
						ServiceAgencies sa = new ServiceAgenciesImp();
						Map<String, Object> report = sa.serviceAgencies001(
								city_code, "04", pageNum + "", pageSize + "");
						Message msg = new Message();
						msg.obj = report;
						myHandler1.sendMessage(msg);
					}
				}.start();
				Toast.makeText(SignUpBankActivity.this, "加载更多数据...",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SignUpBankActivity.this, "已经是最后一页数据了！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Opens the city popup anchored under the clicked view.
	public void area_onClick(View v) {
		showWindow(v);
	}

	// Opens the nearby search with a fixed search text.
	public void nearby_onClick(View v) {
		Intent intent = new Intent().setClass(SignUpBankActivity.this,
				NearbyAreaSearchActivity.class);
		intent.putExtra("searchContent", "银行");
		startActivity(intent);
	}

	@SuppressLint("InflateParams")
	private void showWindow(View parent) {
		// The popup is built again whenever the city list has been replaced. Its adapter keeps
		// the city list that exists at that moment, and its height is 72 per city, e.g. 5 cities
		// give 360.
		if (popupWindow == null || popup_city_list != city_list) {
			popup_city_list = city_list;
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 获取自定义布局文件的视图
			popupwindow_view = layoutInflater.inflate(
					R.layout.sa_popupwindow_listview, null);
			// 获取自定义布局文件中的控件
			lv_group = (ListView) popupwindow_view
					.findViewById(R.id.area_listview);

			SimpleAdapter adapter = new SimpleAdapter(this, city_list,
					R.layout.sa_popupwindow_listview_item, new String[] { "F004",
							"F003" }, new int[] { R.id.area_code, R.id.area_name });
			// 绑定到ListView对象上
			lv_group.setAdapter(adapter);

			// 创建PopupWindow对象，指定宽度和高度
			popupWindow = new PopupWindow(popupwindow_view, 240,
					city_list.size() * 72);
		}

		// These settings are applied on every show, so a reused popup behaves like a new one; the
		// background drawable is set together with outside touch.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// A quarter of the display width minus half the popup width: a 1080-wide display with the
		// 240-wide popup gives 150.
		@SuppressWarnings("deprecation")
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2 / 2
				- popupWindow.getWidth() / 2;
		// 设置位置
		popupWindow.showAsDropDown(parent, xPos, 0);

		// 绑定列表项的监听器
		lv_group.setOnItemClickListener(new OnItemClickListener() {

			// Takes the code from the row's area_code view, which is bound to F004, stores it in
			// city_code and reloads the list for it.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 获取选中项地区编码
				TextView area_code = (TextView) view
						.findViewById(R.id.area_code);
				city_code = area_code.getText().toString();

				subInfoQuery(city_code);

				// 关闭POP窗口
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}

	// Restarts from page 1 and detaches the scroll listener so no next-page load starts during the
	// reload; myHandler attaches it again. The worker thread refreshes city_list for the current
	// city code, not the chosen one, then fetches page 1 with size 10.
	public void subInfoQuery(final String city_code) {
		// 重新查询从第一页开始
		pageNum = 1;
		if (mListView != null) {
			mListView.setOnScrollListener(null);
		}
		progressdialog = new ProgressDialog(SignUpBankActivity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		new Thread() {
			public void run() {
				// 初始化服务区域对象
				AreaCity ac = new AreaCityImp();
				// 获取地区信息
				Map<String, Object> city_tm = ac
						.areaCity001(SystemConstent.CURRENT_CITY_CODE);

				// A null lookup result keeps the previous city list, so the popup is not rebuilt.
				if (city_tm != null) {
					city_list = (List<Map<String, Object>>) city_tm.get("F003");
				}

				ServiceAgencies sa = new ServiceAgenciesImp();
				// Page 1 is requested directly; myHandler then raises pageNum to 2 for the
				// next-page request.
				Map<String, Object> report = sa.serviceAgencies001(city_code,
						"04", "1", "10");
				Message msg = new Message();
				msg.obj = report;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	// Closes this screen.
	public void back_onClick(View view) {

		this.finish();
	}

	// Back always finishes the screen and reports the key as handled; other keys go to the default
	// handling.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// 当keyCode等于 KEYCODE_BACK的时候，finish activity
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed before the activity's window goes away.
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
}
