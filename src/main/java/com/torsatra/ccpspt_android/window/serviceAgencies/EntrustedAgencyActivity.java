/*
 * Lists entrusted agencies for a city area ten at a time and loads further pages as the user
 * scrolls to the bottom. eaInfoQuery resets paging and fetches the area list and page 1 on a
 * background thread. myHandler then builds MyAdapter from that page and only afterwards registers
 * the scroll listener; onScrollStateChanged requests the next page, whose rows myHandler1 appends
 * to the same adapter. pageNum, pageInfo, city_code and city_list are shared by these steps, and
 * each successful load advances pageNum and replaces pageInfo. Choosing an area in the popup from
 * showWindow sets city_code and restarts the query; tapping a row opens DetailsEaActivity with
 * that row's number.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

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

public class EntrustedAgencyActivity extends Activity implements
		AbsListView.OnScrollListener {
	// SharedPreferences（实现HNZH软件的参数存储）
	private SharedPreferences sp = null;

	// 保存查询的信息列表
	private List<Map<String, Object>> map_list = null;

	private ListView mListView = null;
	private MyAdapter myAdapter = null;

	// 定义PopupWindow对象
	private PopupWindow popupWindow;
	// 声明一个listview_group对象
	private ListView lv_group;

	/**
	 * Filled from key F003 of the area query on a background thread and read by showWindow as the
	 * popup's rows; each entry is shown with F004 as its code and F003 as its name.
	 */
	private List<Map<String, Object>> city_list = new ArrayList<Map<String, Object>>();

	private int visibleLastIndex = 0; // 最后的可视项索引

	private int visibleItemCount; // 当前窗口可见项总数

	/**
	 * Next page to request. Each first load asks for page "1" and then sets this to 2; every load
	 * uses pageSize.
	 */
	private int pageNum = 1;

	/**
	 * Sent as the page-size string on every list request, first page and later pages alike.
	 */
	private int pageSize = 10;

	/**
	 * Area code used for next-page requests; the popup's item click overwrites it before
	 * re-querying, so later pages follow the chosen area.
	 */
	private String city_code = SystemConstent.CURRENT_CITY_CODE;

	private ProgressDialog progressdialog;

	/**
	 * Set from key F004 of each successful response; its total page count bounds how far scrolling
	 * loads.
	 */
	private PageInfo pageInfo;

	/**
	 * 区域 名称
	 */
	private TextView cityName_ea_sa;
	private String cityName;

	/**
	 * 区域 代码
	 */
	private String cityCode;

	/**
	 * 区域 区号
	 */
	private String cityAreaNumber;

	/**
	 * 声明一个popupwindow视图界面
	 */
	private View popupwindow_view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_sa_ea);

		SystemApplication.getInstance().addActivity(this);

		this.sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);

		cityName_ea_sa = (TextView) findViewById(R.id.cityName_ea_sa);
		cityName_ea_sa.setText(SystemConstent.CURRENT_CITY_NAME);

		// 委托经办 基本信息查询
		eaInfoQuery(city_code);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: first visible row 3 with 5 visible rows gives last visible index 7, which is
		// compared with the adapter's last index when scrolling stops.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// myAdapter and pageInfo are set before this listener is registered in myHandler, and
		// eaInfoQuery removes the listener before reloading, so both are present whenever this
		// runs.
		int itemsLastIndex = myAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex;

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// pageNum already holds the next page. Example: with 3 total pages, pageNum 2 and then
			// 3 both load; after page 3 is appended pageNum is 4, so the last-page toast is shown
			// instead.
			if (this.pageInfo.getTotalPageNum() >= this.pageNum) {

				// 创建progressdialog对象
				progressdialog = new ProgressDialog(this);
				// 设置信息显示样式
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// 显示内容
				progressdialog.setMessage("数据加载中...");
				// 显示
				progressdialog.show();

				// Uses the field city_code, which is the area last chosen in the popup, the fixed
				// "05" argument and the current pageNum as a string; the result goes to
				// myHandler1.
				new Thread() {
					public void run() {
						// 接口调用
						ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
						// 方法调用
						Map<String, Object> tM = serviceAgencies
								.serviceAgencies001(city_code, "05",
										pageNum + "", pageSize + "");

						Message msg = new Message();
						msg.obj = tM;
						myHandler1.sendMessage(msg);
					}
				}.start();

				// Shown at once, while the request is still running.
				Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private Handler myHandler1 = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Map<String, Object>为方法执行返回结果
			Map<String, Object> tM = null;
			// 关闭进度条
			progressdialog.cancel();

			if (msg.obj != null) {
				tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						// Holds only this page's rows; they are appended below the existing rows
						// rather than replacing the adapter.
						map_list = (List<Map<String, Object>>) tM.get("F003");

						pageInfo = (PageInfo) tM.get("F004");

						pageNum += 1;

						// 将新加载的项追加到适配器
						myAdapter.getCount();
						for (int i = 0; i < map_list.size(); i++) {
							// addItem adds to the list the adapter was built with, so the first
							// page's list object grows with every later page.
							myAdapter.addItem(map_list.get(i));
						}

						myAdapter.notifyDataSetChanged();

						// 关闭进度条
						progressdialog.cancel();
						// visibleLastIndex - visibleItemCount + 1 is the first visible row
						// recorded before loading, so the list stays where the user was. Example:
						// last index 7 with 5 visible rows scrolls to row 3.
						mListView.setSelection(visibleLastIndex
								- visibleItemCount + 1);
					} else {
						Toast.makeText(EntrustedAgencyActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(EntrustedAgencyActivity.this,
							"委托经办信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 提示框
				Toast.makeText(EntrustedAgencyActivity.this, "委托经办信息查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 区域选择
	public void area_onClick(View view) {
		showWindow(view);
	}

	// 地理位置查询（一键搜索）
	public void nearby_onClick(View view) {
		Intent intent = new Intent().setClass(this,
				NearbyAreaSearchActivity.class);
		intent.putExtra("searchContent", "社保");
		this.startActivity(intent);
	}

	// PopupWindow
	private void showWindow(View parent) {
		// Built once city_list has entries, so its size is fixed then: 240 px wide and 72 px per
		// entry in city_list at that moment, e.g. 5 entries give 360 px. The adapter also keeps
		// that list object, so a later city_list is not shown.
		if (popupWindow == null || popupWindow.getHeight() == 0) {
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupwindow_view = layoutInflater.inflate(
					R.layout.sa_popupwindow_listview, null);

			this.lv_group = (ListView) popupwindow_view
					.findViewById(R.id.area_listview);

			SimpleAdapter adapter = new SimpleAdapter(this, city_list,
					R.layout.sa_popupwindow_listview_item, new String[] {
							"F004", "F003" }, new int[] { R.id.area_code,
							R.id.area_name });

			lv_group.setAdapter(adapter);
			int width = 240;
			popupWindow = new PopupWindow(popupwindow_view, width,
					72 * this.city_list.size());
		}

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// 这个是为了点击“返回Back”也能使其消失,并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Window manager
		WindowManager windowManager = (WindowManager) this
				.getSystemService(WINDOW_SERVICE);
		// 计算PopupWindow弹出窗体的水平偏移
		final int windowWidth = windowManager.getDefaultDisplay().getWidth() / 2;
		// Example: a 1080 px wide display gives windowWidth 540, and the 240 px popup gets an
		// offset of 540/2 - 120 = 150 px from the anchor's left edge.
		int xPos = windowWidth / 2 - popupWindow.getWidth() / 2;
		// 在父控件下方显示
		popupWindow.showAsDropDown(parent, xPos, 0);
		// Set after each show, replacing the previous listener.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 该code为区域划分代码
				TextView area_code = (TextView) arg1
						.findViewById(R.id.area_code);
				// The area_code view holds the entry's F004 value; storing it in the field makes
				// later paging use the same area.
				city_code = area_code.getText().toString();

				eaInfoQuery(city_code);

				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}

	/*******************************************************************************************************************************************************
	 * 委托经办 基本信息查询
	 ******************************************************************************************************************************************************/
	public void eaInfoQuery(final String city_code) {
		// 重新查询从第一页开始
		pageNum = 1;
		// Detaching the scroll listener and adapter while reloading keeps the old list from
		// requesting further pages with the reset pageNum before the new first page arrives.
		if (mListView != null) {
			mListView.setOnScrollListener(null);
			mListView.setAdapter(null);
		}
		// 创建progressdialog对象
		progressdialog = new ProgressDialog(this);
		// 设置信息显示样式
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 显示内容
		progressdialog.setMessage("信息加载中，请稍后...");
		// 显示
		progressdialog.show();

		// The area list is always fetched for SystemConstent.CURRENT_CITY_CODE, not the chosen
		// area, and replaces city_list only when the call returns a map. The list request uses the
		// parameter city_code, asks for page "1" with the fixed "05" argument, and its result goes
		// to myHandler.
		new Thread() {
			@SuppressWarnings("unchecked")
			public void run() {
				// 接口调用
				AreaCity areaCity = new AreaCityImp();
				// 方法调用
				Map<String, Object> city_tm = areaCity
						.areaCity001(SystemConstent.CURRENT_CITY_CODE);
				if (city_tm != null) {
					city_list = (List<Map<String, Object>>) city_tm.get("F003");
				}

				// 接口调用
				ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
				// 方法调用
				Map<String, Object> tM = serviceAgencies
						.serviceAgencies001(city_code, "05", "1", pageSize + "");

				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Handles first-page results: F001 true builds a new adapter over the F003 rows and wires the
	 * click and scroll listeners, F001 false shows the F002 text, and a null or empty map gives a
	 * fixed error toast.
	 */
	private Handler myHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Map<String, Object>为方法执行返回结果
			Map<String, Object> tM = null;
			// 关闭进度条
			progressdialog.cancel();

			if (msg.obj != null) {
				tM = (Map<String, Object>) msg.obj;
				if (tM != null && tM.size() > 0) {
					if ((Boolean) tM.get("F001")) {
						map_list = (List<Map<String, Object>>) tM.get("F003");

						pageInfo = (PageInfo) tM.get("F004");

						pageNum += 1;

						// 初始化listview适配器
						myAdapter = new MyAdapter(EntrustedAgencyActivity.this,
								map_list, R.layout.sa_ea_listview_item,
								new int[] { R.id.number_wtjg, R.id.name_wtjg,
										R.id.address_wtjg, R.id.phone_wtjg },
								new String[] { "F001", "F003", "F004", "F005" });
						// Each row shows F001 in the number view, F003 as the name, F004 as the
						// address and F005 as the phone, paired by index in the two arrays above.
						mListView = (ListView) findViewById(R.id.wtjg_listview);
						mListView.setAdapter(myAdapter);
						mListView
								.setOnItemClickListener(new MyOnItemClickListener());

						// Registered only after the adapter exists, since onScrollStateChanged
						// reads it.
						mListView.setOnScrollListener(EntrustedAgencyActivity.this);
					} else {
						Toast.makeText(EntrustedAgencyActivity.this,
								tM.get("F002").toString(), Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(EntrustedAgencyActivity.this,
							"委托经办 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			} else {
				// 提示框
				Toast.makeText(EntrustedAgencyActivity.this, "委托经办 信息 查询 异常！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 定义私有有方法，用以实现 进入详细页面
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Intent对象实现跳转
			Intent intent = new Intent().setClass(
					EntrustedAgencyActivity.this, DetailsEaActivity.class);
			// The number view holds the row's F001 value, which is passed on as the wtjgbh extra.
			TextView number_wtjg = (TextView) arg1
					.findViewById(R.id.number_wtjg);
			// 单位编号
			String bh = number_wtjg.getText().toString();
			intent.putExtra("wtjgbh", bh);
			EntrustedAgencyActivity.this.startActivity(intent);
		}
	}

	/**
	 * Binds each map in lm_data to four text views of one row layout, with view item_resource[i]
	 * showing the value of key item_column[i]; both arrays need at least four entries.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;

		/**
		 * Leaves lm_data null, so getCount returns 0 and addItem needs the other constructor's
		 * list.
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

		public int getCount() {
			return lm_data != null ? lm_data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 声明ViewHolder对象
			ViewHolder holder;
			// A new row is inflated on every call; convertView is not reused.
			convertView = mInflater.inflate(this.layout_resource, null);

			// Rows alternate by position: even positions get #ffffff and odd ones #eff8fd.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#eff8fd"));
			}

			holder = new ViewHolder();
			holder.tv_1 = (TextView) convertView.findViewById(this.item_resource[0]);
			holder.tv_2 = (TextView) convertView.findViewById(this.item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(this.item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(this.item_resource[3]);

			convertView.setTag(holder);
			// 避免 内容 出现 null， 使内容为空
			if (lm_data != null) {
				holder.tv_1.setText(StringUtil.processNullString(
						lm_data.get(position).get(this.item_column[0]))
						.toString());
				holder.tv_2.setText(StringUtil.processNullString(
						lm_data.get(position).get(this.item_column[1]))
						.toString());
				holder.tv_3.setText(StringUtil.processNullString(
						lm_data.get(position).get(this.item_column[2]))
						.toString());
				holder.tv_4.setText(StringUtil.processNullString(
						lm_data.get(position).get(this.item_column[3]))
						.toString());
			}

			return convertView;
		}

		/**
		 * 添加 加载的 项
		 * 
		 * @param item
		 */
		public void addItem(Map<String, Object> item) {
			// Needs a mutable lm_data; callers call notifyDataSetChanged after adding so the list
			// redraws.
			this.lm_data.add(item);
		}
	}

	// 列表项中各个TextView对应的holder对象
	public final class ViewHolder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}

	public void back_onClick(View view) {
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and closes this screen; other keys keep their default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// 关闭对话框
		if (progressdialog != null && progressdialog.isShowing()) {
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
}
