/*
 * Shows a paged list of the insured person's outpatient spending, fetched from a social-security
 * query service on background threads. mzQuery loads page 1 and myHandler builds MyAdapter from
 * the result. Only after that first load succeeds is the activity attached as the list's scroll
 * listener. When the user stops scrolling on the last row, onScrollStateChanged requests page
 * pageNum and myHandler1 appends those rows to the same adapter. The city code picks both the
 * query method and the row keys that MyAdapter reads into five text views.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityImp.SsInfoQueryImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * @Title:门诊消费明细
 */
public class OutpatientServiceConsumptionActivity extends Activity implements AbsListView.OnScrollListener{

	// 这个是进度条
	private ProgressDialog progressdialog;
	private SharedPreferences sp = null;
	private List<Map<String,Object>> map_list = null;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	private int visibleLastIndex = 0;      //最后的可视项索引  
	private int visibleItemCount;       // 当前窗口可见项总数  
	/**
	 * Next page to request; it starts at 1 and each successful response in either handler adds
	 * one, so it is 2 after the first load.
	 */
	private int pageNum=1;
	private int pageSize=10;
	/**
	 * Paging data from the latest successful response, used only to decide whether another page
	 * exists.
	 */
	private PageInfo pageInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_osc);
		SystemApplication.getInstance().addActivity(this);// 引进活动管理器类
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);

		// The first query runs here; if it fails, no adapter is built and no scroll listener is
		// attached.
		mzQuery();
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Index of the last row on screen, e.g. first visible 5 with 6 visible gives 10;
		// onScrollStateChanged compares it with the adapter's last index.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// myAdapter and pageInfo are already set here, because myHandler attaches this listener
		// only after a successful first load.
		int itemsLastIndex = myAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex;

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// Example: with 3 total pages, loads run while pageNum is 2 and 3; once it becomes 4
			// the check fails and the last-page toast appears.
			if(pageInfo.getTotalPageNum()>=pageNum){
				progressdialog = new ProgressDialog(this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();
				// The query runs off the UI thread, and its result goes to myHandler1 rather than
				// myHandler, so rows are appended instead of replacing the adapter.
				new Thread() {
					public void run() {
						Map<String, Object> tM = null;
						SsInfoQuery ssInfoQuery= new SsInfoQueryImp();
						// City code 410500 uses a different query method; the same test in
						// myHandler and getView selects matching row keys and formatting.
						if("410500".equals(SystemConstent.CITY_CODE)){
							// 安阳社保信息查询
							tM = ssInfoQuery.ssInfoQuery046_ay(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS,"","",pageNum+"",pageSize+"");
						}else{
							// 社保信息查询
							tM = ssInfoQuery.ssInfoQuery046(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS,"","",pageNum+"",pageSize+"");
						}
						Message msg = new Message();
						//非JSONObject对象按照原封不动的方式Set进Message的obj变量  
						msg.obj = tM;
						myHandler1.sendMessage(msg);
					}
				}.start();
				android.widget.Toast.makeText(this, "加载更多数据...",
						android.widget.Toast.LENGTH_SHORT).show();
			}else{
				android.widget.Toast.makeText(this, "已经是最后一页数据了！",
						android.widget.Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	
	/**
	 * Does nothing when the personal number is null, which leaves the screen empty with no spinner
	 * shown.
	 */
	public void mzQuery(){//门诊消费明细查询
		String person_no=SystemConstent.PERSONAL_NO_SS;
		if (person_no!=null) {
			progressdialog = new ProgressDialog(OutpatientServiceConsumptionActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread() {
				public void run() {
					Map<String, Object> tM = null;
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();   
					// The first request always asks for page "1" with size "10" as literals,
					// whatever pageNum holds.
					if("410500".equals(SystemConstent.CITY_CODE)){
						// 安阳社保信息查询
						tM = ssInfoQuery.ssInfoQuery046_ay(SystemConstent.CITY_CODE, person_no,"","","1","10");
					}else{
						// 社保信息查询
						tM = ssInfoQuery.ssInfoQuery046(SystemConstent.CITY_CODE, person_no,"","","1","10");
					}
					Message msg = new Message();
					//非JSONObject对象按照原封不动的方式Set进Message的obj变量  
					msg.obj = tM;
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * A Handler made with no looper argument binds to the thread that creates it, and the activity
	 * is created on the main thread, so this runs there and may touch views.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj !=null) {
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				if (tM!=null && tM.size()>0) {
					// The response map must hold a Boolean under F001 as the success flag, with
					// rows under F003 and a PageInfo under F004; on failure, F002 is shown as a
					// toast.
					if((Boolean)tM.get("F001")){
						map_list = (List<Map<String,Object>>)tM.get("F003");
						pageInfo=(PageInfo)tM.get("F004");
						pageNum=pageNum+1;
						if("410500".equals(SystemConstent.CITY_CODE)){
							myAdapter = new MyAdapter(OutpatientServiceConsumptionActivity.this, map_list,
									R.layout.ss_osc_listview_item, new int[] { R.id.id_tv_mzrq_osc,
									R.id.id_tv_ylxfze_osc, R.id.id_tv_grzhzf_osc, R.id.id_tv_xjzf_osc,
									R.id.id_tv_yymc_osc },
							// 把绑定资源文件的字段赋予数组绑定
							new String[] { "zyrq", "ylfze", "grzhzf", "grxjzf", "yymc"});
						}else{
							myAdapter = new MyAdapter(OutpatientServiceConsumptionActivity.this, map_list,
									R.layout.ss_osc_listview_item, new int[] { R.id.id_tv_mzrq_osc,
									R.id.id_tv_ylxfze_osc, R.id.id_tv_grzhzf_osc, R.id.id_tv_xjzf_osc,
									R.id.id_tv_yymc_osc },
									// 把绑定资源文件的字段赋予数组绑定
									new String[] { "F009", "F013", "F015","F016","F001ZH"});
						}

						// Registering the scroll listener only here is what keeps
						// onScrollStateChanged from running before the adapter and pageInfo exist.
						mListView = (ListView) findViewById(R.id.mzxf_listview);
						mListView.setAdapter(myAdapter);
						
						//绑定Listener  
						mListView.setOnScrollListener(OutpatientServiceConsumptionActivity.this);
					}else{
						android.widget.Toast.makeText(OutpatientServiceConsumptionActivity.this, tM.get("F002").toString(),
								android.widget.Toast.LENGTH_SHORT).show();
					}
				}else {
					android.widget.Toast.makeText(OutpatientServiceConsumptionActivity.this, "门诊信息查询 异常！",
							android.widget.Toast.LENGTH_SHORT).show();
				}
			}else {
				android.widget.Toast.makeText(OutpatientServiceConsumptionActivity.this, "门诊信息查询 异常！",
						android.widget.Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Handles the follow-up pages with the same response checks as myHandler, but it appends to
	 * the existing adapter instead of creating one.
	 */
	private Handler myHandler1 = new Handler() {
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if (msg.obj !=null) {
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				if (tM!=null && tM.size()>0) {
					if((Boolean)tM.get("F001")){
						map_list = (List<Map<String,Object>>)tM.get("F003");
						pageInfo=(PageInfo)tM.get("F004");
						pageNum=pageNum+1;
						int scrollPosition=myAdapter.getCount();
						for (int i = 0; i < map_list.size(); i++) {
							myAdapter.addItem(map_list.get(i));
						}
						// After the refresh, the selection is set to visibleLastIndex -
						// visibleItemCount + 1, the first row that was visible, e.g. 10 - 6 + 1 =
						// 5, so the view stays where the user was.
						myAdapter.notifyDataSetChanged();

						progressdialog.cancel();
						// 修改listview的可见位置
						mListView.setSelection(visibleLastIndex - visibleItemCount + 1);
					}else{
						android.widget.Toast.makeText(OutpatientServiceConsumptionActivity.this, tM.get("F002").toString(),
								android.widget.Toast.LENGTH_SHORT).show();
					}
				}else {
					android.widget.Toast.makeText(OutpatientServiceConsumptionActivity.this, "门诊信息查询 异常！",
							android.widget.Toast.LENGTH_SHORT).show();
				}
			}else {
				android.widget.Toast.makeText(OutpatientServiceConsumptionActivity.this, "门诊信息查询 异常！",
						android.widget.Toast.LENGTH_SHORT).show();
			}
		}
	};


	/**
	 * ListView 适配器
	 */
	private class MyAdapter extends BaseAdapter {

		/**
		 * This is the same list object passed in by the first load; addItem grows it for each
		 * later page.
		 */
		private List<Map<String,Object>> lm_data;
		private int layout_resource;
		private LayoutInflater mInflater;
		private int[] item_resource;
		private String[] item_column;
		/**
		 * Leaves lm_data null, so getCount returns 0 and getItem returns null.
		 */
		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public MyAdapter(Context context,List<Map<String,Object>> data,int resource,int[] to,String[] from){
			mInflater = LayoutInflater.from(context);
			lm_data=data;
			layout_resource=resource;
			item_resource=to;
			item_column=from;
		}
		
		@Override
		public int getCount() {
			if (lm_data!=null) {
				return lm_data.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (lm_data!=null) {
				return lm_data.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, so the convertView argument is not reused;
			// item_resource must hold at least five ids.
			convertView = mInflater.inflate(layout_resource, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			viewHolder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			viewHolder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			viewHolder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			viewHolder.tv_5 = (TextView) convertView.findViewById(item_resource[4]);
			convertView.setTag(viewHolder);
			if (lm_data!=null) {
				if("410500".equals(SystemConstent.CITY_CODE)){
					// For this city code the date must have at least 8 characters and each amount
					// present at least 6, or substring throws. For example, a 12-character amount shows
					// only its first 6 characters.
					viewHolder.tv_1.setText("门诊日期 " + StringUtil.processNullString(lm_data.get(position).get(item_column[0])).substring(0,8));
					viewHolder.tv_2.setText(cutAmount(lm_data.get(position).get(item_column[1])));
					viewHolder.tv_3.setText(cutAmount(lm_data.get(position).get(item_column[2])));
					viewHolder.tv_4.setText(cutAmount(lm_data.get(position).get(item_column[3])));
					viewHolder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				}else{
					// For other cities each value is shown as processNullString returns it, with
					// no trimming.
					viewHolder.tv_1.setText("门诊日期 " + StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
					viewHolder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
					viewHolder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
					viewHolder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
					viewHolder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				}

			}
			return convertView;
		}
		/**
		 * Appends to the list given at construction; the caller must call notifyDataSetChanged
		 * afterwards.
		 */
		public void addItem(Map<String,Object> item) {
			lm_data.add(item);
		}
		private String cutAmount(Object value) {
			String s = StringUtil.processNullString(value);
			// A null value returns processNullString's result as it is; only non-null values have
			// their last six characters removed.
			return value == null ? s : s.substring(0, s.length() - 6);
		}
	}

	/**
	 * Holds the five text views of one row and is stored as the row's tag.
	 */
	public final class ViewHolder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
	}

	/**
	 * 返回按钮
	 * 
	 * @param v
	 */
	public void back_onClick(View v) {
		finish();
	}

	// 返回键监听方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and returns true, so the event is not passed on to
		// the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
