/*
 * Shows a paged list of designated hospitals for a city, fetched on background threads and handed
 * to the UI thread through two handlers. fphInfoQuery resets paging, loads the area-city list and
 * page 1, and myHandler builds the adapter and attaches the click and scroll listeners. When the
 * list stops scrolling on its last row, onScrollStateChanged requests page pageNum and myHandler1
 * appends those rows to the same adapter. pageNum, pageInfo, city_code and city_list are shared by
 * these paths. Picking a city in the popup reruns fphInfoQuery with that city's code, and tapping
 * a row opens a details screen.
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

/**
 * 定点医院信息列表
 */
public class FixedPointHospitalActivity extends Activity implements AbsListView.OnScrollListener{
	private SharedPreferences sp = null;
	/**
	 * Holds the rows of the latest response; after the first page it is also the adapter's backing
	 * list, and later pages are appended to that first list.
	 */
	private List<Map<String, Object>> map_list = null;         //定点医院信息列表
	/**
	 * Paging data from the latest successful response; its total page count decides whether
	 * another page may be requested.
	 */
	private PageInfo pageInfo ;
	private ListView mListView = null;
	private ProgressDialog progressdialog;
	private MyAdapter myAdapter = null;

	private TextView cityName_fph_sa;
	private PopupWindow popupWindow;
	private View popupwindow_view;

	private ListView lv_group;
	private List<Map<String, Object>> city_list = new ArrayList<Map<String, Object>>();//地区城市列表

	private String cityName;                 //城市名称
	private String cityCode;                 //城市code
	private String cityAreaNumber;           //地区代码

	// 滚动条相关参数
	private int visibleLastIndex = 0;   // 最后的可视项索引
	private int visibleItemCount;       // 当前窗口可见项总数
	/**
	 * Next page to request: fphInfoQuery sets it to 1 and each successful response increments it,
	 * so it is 2 after the first page.
	 */
	private int pageNum = 1;
	private int pageSize = 10;


	/**
	 * Starts as the current city code, is replaced when a city is picked in the popup, and is used
	 * by both the first-page and load-more requests.
	 */
	private String city_code = SystemConstent.CURRENT_CITY_CODE;   //保存城市代码

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sa_fph);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		cityName_fph_sa = (TextView) findViewById(R.id.cityName_fph_sa);

		cityName_fph_sa.setText(SystemConstent.CURRENT_CITY_NAME);

		// The list view, adapter and scroll listener exist only after myHandler handles this first
		// response.
		fphInfoQuery(city_code); //定点医院查询

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: first visible row 5 with 6 rows visible gives visibleLastIndex 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Example: with 20 rows loaded the last index is 19, so a load starts only when scrolling
		// stops with row 19 as the last visible row.
		int itemsLastIndex = myAdapter.getCount() - 1; 		// 数据集最后一项的索引
		int lastIndex = itemsLastIndex;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			// 滚动停止且到达最后一项时加载下一页数据
			if(pageInfo.getTotalPageNum()>=pageNum){
				// Fetches while pageNum does not exceed the total page count: with 3 pages,
				// pageNum 3 still loads page 3, and pageNum 4 shows the last-page toast instead.
				progressdialog = new ProgressDialog(FixedPointHospitalActivity.this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();

				//请求数据
				new Thread() {
					public void run() {
						ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
						// The network call runs off the UI thread; its result map is passed to
						// myHandler1, whose handleMessage runs on the thread that created the
						// handler.
						Map<String, Object> result = serviceAgencies.serviceAgencies001(city_code,"02", pageNum+"", pageSize+"");

						Message msg = new Message();
						msg.obj = result;
						myHandler1.sendMessage(msg);
					}

				}.start();

				// The toast appears as soon as the thread starts, before the page arrives.
				Toast toast = Toast.makeText(FixedPointHospitalActivity.this, "加载更多数据...",
						Toast.LENGTH_SHORT);
				toast.show();

			}else{
				Toast toast = Toast.makeText(FixedPointHospitalActivity.this, "已经是最后一页数据了！",
						Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}

	/**
	 * 子线程向UI线程传值代码块
	 */
	private Handler myHandler1 = new Handler() {
		// Handles a later page; the result map carries F001 as a success flag, F002 as the failure
		// message, F003 as the rows and F004 as the PageInfo.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Cancelled first so the dialog closes on every outcome, including failures.
			progressdialog.cancel();

			if (msg.obj != null) {
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if (result!= null && result.size() >0) {
					if ((Boolean) result.get("F001")) {
						map_list =(List<Map<String, Object>>) result.get("F003");
						pageInfo = (PageInfo) result.get("F004");
						// Advanced only on success, so a failed page is asked for again on the
						// next scroll to the bottom.
						pageNum ++ ;

						int items_count = myAdapter.getCount();
						for (int i = 0; i < map_list.size(); i++) {
							myAdapter.addItem(map_list.get(i));
						}
						myAdapter.notifyDataSetChanged();
						progressdialog.cancel();
						// Keeps the earlier view in place: with visibleLastIndex 19 and 8 rows
						// visible, row 12 is placed at the top.
						mListView.setSelection(visibleLastIndex - visibleItemCount + 1);

					} else {
						Toast.makeText(FixedPointHospitalActivity.this,
								result.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(FixedPointHospitalActivity.this,
							"定点医院信息查询 异常！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(FixedPointHospitalActivity.this,
						"定点医院信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};



	/**
	 * Handles the first page: a new adapter replaces any earlier one, so a city change drops the
	 * old rows, and the row keys F001, F003, F004, F005 feed the number, name, address and phone
	 * views.
	 */
	private Handler myHandler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj != null) {
				Map<String, Object> result = (Map<String, Object>) msg.obj;
				if (result!= null&& result.size() > 0) {
					if ((Boolean) result.get("F001")) {

						map_list =(List<Map<String, Object>>) result.get("F003");
						pageInfo = (PageInfo) result.get("F004");
						// pageNum becomes 2, so the first load-more asks for page 2.
						pageNum ++ ;
						myAdapter = new MyAdapter(FixedPointHospitalActivity.this, map_list, R.layout.sa_fph_listview_item,
										new int[]{R.id.number_ddyy,R.id.name_ddyy,R.id.address_ddyy,R.id.phone_ddyy},
										new String[] {"F001","F003","F004","F005"});
						mListView = (ListView)findViewById(R.id.ddyy_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(new MyOnItemClickListener());
						// fphInfoQuery removes the scroll listener; it is attached again only
						// here, once the new adapter and pageInfo are in place.
						mListView.setOnScrollListener(FixedPointHospitalActivity.this);

					} else {
						Toast.makeText(FixedPointHospitalActivity.this,
								result.get("F002").toString(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(FixedPointHospitalActivity.this,
							"定点医院 信息 查询 异常！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(FixedPointHospitalActivity.this,
						"定点医院 信息 查询 异常！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};


	/**
	 * 自定义适配器 定点医院列表
	 */
	private class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * Backing rows; addItem appends to this list in place, so the list passed in must accept
		 * additions.
		 */
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		/**
		 * Parallel to item_column: the value under item_column[i] is shown in view
		 * item_resource[i], and getView reads indexes 0 to 3, so both need four entries.
		 */
		private int[] item_resource;
		private String[] item_column;

		//得到一个LayoutInfacter对象用来导入布局
		public MyAdapter(Context context) {
			// This constructor leaves lm_data null, so getCount reports 0 and getItem returns
			// null.
			this.mInflater = LayoutInflater.from(context);
		}

		public MyAdapter(Context context,List<Map<String, Object>> lm_data,
						 int layout_resource, int[] item_resource,String[] item_column) {
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		//得到Item的个数
		public int getCount() {
			return lm_data != null ? lm_data.size():0;
		}

		//得到Item
		public Object getItem(int position) {
			return lm_data != null ? lm_data.get(position):null;
		}

		//得到Item的ID
		public long getItemId(int position) {
			return position;
		}

		//得到Item的View视图
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call and convertView is never reused, so a new
			// holder is built each time.
			convertView = mInflater.inflate(layout_resource, null);

			// Rows alternate colours: even positions white, odd positions light blue.
			if(position % 2 == 0){
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				convertView.setBackgroundColor(Color.parseColor("#eff8fd"));
			}

			ViewHolder holder = new ViewHolder();
			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			convertView.setTag(holder);

			if (lm_data != null)
            {
               holder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
               holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
               holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
               holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
            }
			return  convertView;
		}

        public void addItem(Map<String, Object> item) {
            // The caller must call notifyDataSetChanged after appending, as myHandler1 does after
            // its loop.
            lm_data.add(item);
        }
	}

	public final class ViewHolder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}


	//定点医院列表子项监听
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{
		/**
		 * The hospital number is read from the tapped row's text view, not from the adapter data,
		 * and passed under "ddyybh".
		 */
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			Intent intent = new Intent()
					.setClass(FixedPointHospitalActivity.this, //该Activity对象
							DetailsFphActivity.class); //要启动的新的Activity对象
			TextView number_ddyy = (TextView) view.findViewById(R.id.number_ddyy);

			String bh = number_ddyy.getText().toString();
			intent.putExtra("ddyybh", bh);

			//启动一个新的Activity
			startActivity(intent);

		}
	}

	/**
	 * 选择城市
	 * @param view 控件对象
	 */
	public void area_onClick(View view) {

		/**
		 * 显示城市列表框
		 */
		showWindow(view);
	}

	/**
	 * 附近搜索 Button 请求方法
	 * @param view 控件对象
	 */
	public void nearby_onClick(View view) {

		Intent intent = new Intent()
				.setClass(FixedPointHospitalActivity.this, NearbyAreaSearchActivity.class);

		// The nearby search screen receives a fixed search term rather than the selected city.
		intent.putExtra("searchContent", "医院");
		//启动一个新的Activity
		startActivity(intent);
	}


	/**
	 * 弹出城市列表框
	 * @param parent 控件对象
	 */
	private void showWindow(View parent) {
		// The popup, its adapter and its size are built on first open and rebuilt when the city
		// count changes. The height is 72 per city, so 5 cities give 240 x 360.
		if (popupWindow == null || popupWindow.getHeight() != city_list.size() * 72) {
			LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

			popupwindow_view = layoutInflater.inflate(R.layout.sa_popupwindow_listview, null);

			lv_group = (ListView) popupwindow_view.findViewById(R.id.area_listview);

			SimpleAdapter adapter = new SimpleAdapter(this, city_list,
					R.layout.sa_popupwindow_listview_item,
					new String[] { "F004", "F003" },
					new int[] { R.id.area_code, R.id.area_name });
			lv_group.setAdapter(adapter);

			popupWindow = new PopupWindow(popupwindow_view, 240,city_list.size() * 72);
		}

		popupWindow.setFocusable(true);                       //获取焦点
		popupWindow.setOutsideTouchable(true);                //popupWindow外部点击，使popupWindow销毁
		// A background drawable is set along with outside-touchable so that a tap outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		/**
		 * 获取显示设备的属性和状态
		 */
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		/**
		 * 显示对话框位置
		 */
		int xPos = wm.getDefaultDisplay().getWidth() / 2 / 2 - popupWindow.getWidth() / 2;

		// xPos is a quarter of the screen width minus half the popup width: on a 1080-wide
		// display, 270 - 120 = 150 pixels from the anchor's left edge.
		popupWindow.showAsDropDown(parent, xPos, 0);

		// The listener is set again on every open, replacing the last one; the picked city's code
		// is read from the row's area_code text, which shows the F004 value.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TextView area_code = (TextView) view.findViewById(R.id.area_code);
				city_code = area_code.getText().toString();
				fphInfoQuery(city_code);

				if (popupWindow != null){
					popupWindow.dismiss();
				}

			}
		});
	}

	/**
	 *  定点医院 查询
	 * @param city_code 城市代码
	 */
	public void fphInfoQuery(final String city_code){
		// Paging restarts at 1 and the scroll listener is removed, so no load-more request runs
		// with the old city's state while the new first page loads.
		pageNum = 1;
		if (mListView != null) {
			mListView.setOnScrollListener(null);
		}
		progressdialog = new ProgressDialog(FixedPointHospitalActivity.this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		//请求数据
		new Thread() {
			public void run() {

				//查询地区城市信息
				AreaCity areaCity= new AreaCityImp();
				// The city list is always queried for SystemConstent.CURRENT_CITY_CODE, not the
				// parameter; a null response keeps the previous city_list.
				Map<String, Object> city_tm = areaCity.areaCity001(SystemConstent.CURRENT_CITY_CODE);
				if(city_tm != null){
					city_list = (List<Map<String, Object>>) city_tm.get("F003");
				}

                //查询社保定点信息
				ServiceAgencies ea = new ServiceAgenciesImp();
				// The first page is always page "1" of size "10", with the same type "02" as the
				// load-more request.
				Map<String, Object> result = ea.serviceAgencies001(city_code,"02","1", "10");

				Message msg = new Message();
				msg.obj = result;
				myHandler.sendMessage(msg);
			}

		}.start();
	}


	/**
	 * 关闭Activity
	 */
	public void back_onClick(View view) {
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Returning true ends handling of the back key here, so the default behaviour does not
			// also run.
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void onDestroy() {
		// A dialog still showing is dismissed before the activity window goes away.
		if (progressdialog != null) {
			if (progressdialog.isShowing()) {
				progressdialog.dismiss();
			}
		}
		super.onDestroy();
	}

}
