/*
 * Shows a resident's urban medical insurance payment data on three switchable tabs: a paged
 * payment list, a payment summary, and a paged list of contribution bases. Each first load or tab
 * click shows a spinner, runs a service query on a new thread, and posts the returned map to a
 * main-thread Handler that fills the views. Result maps carry a success flag in F001, a message in
 * F002, the data in F003 and, for the two lists, page info in F004. The string l_r decides which
 * list's paging state the shared scroll callbacks read and update, so scrolling to the bottom
 * loads more rows only for the list it names.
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
 * 城镇居民医疗保险缴费信息查询
 */
public class UrmipInfoQueryActivity extends Activity implements OnScrollListener{
	
	private SharedPreferences sp=null;
	private MyApplication MA=null;
	
	/**
	 * One spinner is shared by all queries: each query replaces it with a new dialog, and the
	 * handler that gets the result cancels whichever dialog is stored here at that moment.
	 */
	private ProgressDialog progressdialog;
	/**
	 * map_list_left and map_list_right hold the most recent page returned for their tab; after the
	 * first page, the adapters keep their own list, and later pages are copied into it from here.
	 */
	private List<Map<String, Object>> map_list_left=null;
	private List<Map<String, Object>> map_list_center=null;
	private List<Map<String, Object>> map_list_right=null;
	
	private ListView mListView_left=null;
	private ListView mListView_center=null;
	private ListView mListView_right=null;
	
	/**
	 * The left and right adapters exist only after the first successful load of their tab; the
	 * scroll listener is registered at that same moment, so the scroll callbacks never run before
	 * they exist.
	 */
	private MyAdapter_left myAdapter_left=null;
	private SimpleAdapter simAdapter_center=null;
	private MyAdapter_right myAdapter_right=null;
	
	/**
	 * Tab headers whose background colour marks the selected tab.
	 */
	RelativeLayout left_rl=null;
	RelativeLayout center_rl=null;
	RelativeLayout right_rl=null;
	
	/**
	 * Content panels; each tab click makes exactly one visible and hides the other two.
	 */
	LinearLayout left_ll=null;
	LinearLayout center_ll=null;
	LinearLayout right_ll=null;
	
	/**
	 * Selects which list the scroll callbacks act on: "1" for the left list, "2" for the right;
	 * the center tab leaves it unchanged, and any other value makes both callbacks do nothing.
	 */
	String l_r="1";
	
	/**
	 * Scroll position of the left list; onScroll writes it, and it is used to detect the bottom
	 * and to restore the position after appending.
	 */
	private int visibleLastIndex_left = 0;// 最后的可视项索引
	private int visibleItemCount_left;// 当前窗口可见项总数
	private PageInfo pageInfo_left;
	/**
	 * Next page to request for the left list; the first-page query resets it to 1, and every
	 * successful load increments it.
	 */
	private int pageNum_left = 1;// 当前页码
	private int pageSize_left = 10;// 当前每页最大记录数
	
	/**
	 * Same paging state for the right list, used while l_r is "2".
	 */
	private int visibleLastIndex_right = 0;// 最后的可视项索引
	private int visibleItemCount_right;// 当前窗口可见项总数
	private PageInfo pageInfo_right;
	private int pageNum_right = 1;// 当前页码
	private int pageSize_right = 10;// 当前每页最大记录数
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss_urmipiq);
        
        // Registers the activity with the application-wide SystemApplication instance.
        SystemApplication.getInstance().addActivity(this);
        
        MA=(MyApplication)getApplicationContext();
		sp=getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
        
        // Header and panel views are looked up once here so the tab handlers can recolour them and
        // show or hide them.
        left_rl=(RelativeLayout)findViewById(R.id.jl_ll_left);
        center_rl=(RelativeLayout)findViewById(R.id.tj_ll_center);
        right_rl=(RelativeLayout)findViewById(R.id.js_ll_rigth);
        
        left_ll=(LinearLayout)findViewById(R.id.jl_ll_left_mipiq);
        center_ll=(LinearLayout)findViewById(R.id.tj_ll_center_mipiq);
        right_ll=(LinearLayout)findViewById(R.id.js_ll_right_mipiq);
        
        // The left tab is shown first, so the paging state follows the left list and its first
        // page is requested right away.
        l_r="1";
		//查询医保缴费信息
		urmipiQuery_left();
        
    }
	
	/**
	 * Selects the payment-record tab and reloads it from page 1; earlier appended pages are
	 * dropped because the handler builds a new adapter.
	 */
	public void jl_onClick(View view){
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		left_ll.setVisibility(View.VISIBLE);
		center_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		l_r="1";
		
		//查询医保缴费信息
		urmipiQuery_left();
	}
	
	/**
	 * Selects the summary tab; l_r keeps its previous value, since this panel holds no paged list.
	 */
	public void tj_onClick(View view){
		center_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		
		urmipiQuery_center();
	}
	
	/**
	 * Selects the contribution-base tab and reloads its list from page 1.
	 */
	public void js_onClick(View view){
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		center_ll.setVisibility(View.GONE);
		l_r="2";
		
		//查询医保缴费基数信息
		urmipiQuery_right();
	}

	/**
	 * Records the index of the last visible row for the list named by l_r. Example: first visible
	 * row 5 with 6 rows on screen gives 5+6-1 = 10.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if("1".equals(l_r)){
			this.visibleItemCount_left = visibleItemCount;
			visibleLastIndex_left = firstVisibleItem+ visibleItemCount - 1;
		}else if("2".equals(l_r)){
			this.visibleItemCount_right = visibleItemCount;
			visibleLastIndex_right = firstVisibleItem+ visibleItemCount - 1;
		}
			
	}

	/**
	 * Requests the next page when scrolling stops with the final row of the active list on screen.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if("1".equals(l_r)){
			// The adapter is non-null here because this listener is set only after the first
			// successful load has created it.
			int itemsLastIndex = myAdapter_left.getCount() - 1; // 数据集最后一项的索引
			int lastIndex = itemsLastIndex ;
			// A further page is fetched while pageNum has not passed the reported page count.
			// Example: if PageInfo reports 3 pages, the first load leaves pageNum at 2, so pages 2
			// and 3 are fetched; the next time, pageNum is 4 and the last-page toast appears.
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex_left == lastIndex) {
				// 滚动到底部时加载下一页
				if (pageInfo_left.getTotalPageNum() >= pageNum_left) {
					
					// A new dialog replaces the shared field, so myHandler_left1 cancels this one
					// when the page arrives.
					progressdialog = new ProgressDialog(UrmipInfoQueryActivity.this);
					progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// 设置ProgressDialog 提示信息
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					
					// The service call runs off the main thread; its result goes to
					// myHandler_left1, which appends rows rather than replacing them.
					new Thread() {
						@Override
						public void run() {
							Message msg = myHandler_left1.obtainMessage();
							SsInfoQuery ssInfoQuery=new SsInfoQueryImp();
							// pageNum_left is read when the thread runs, so it holds the value the
							// previous successful load left behind.
							Map<String, Object> tM=ssInfoQuery.ssInfoQuery026(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum_left+"", pageSize_left+"");
							msg.obj = tM;
							myHandler_left1.sendMessage(msg);
						}
					}.start();
					
					// This toast appears as soon as the request starts, not when the data arrives.
					Toast.makeText(UrmipInfoQueryActivity.this, "加载更多数据...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(UrmipInfoQueryActivity.this, "已经是最后一页数据了！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}else if("2".equals(l_r)){
			// Mirror of the left branch for the right list, using query 028 and myHandler_right1.
			int itemsLastIndex = myAdapter_right.getCount() - 1; // 数据集最后一项的索引
			int lastIndex = itemsLastIndex ;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex_right == lastIndex) {
				// 滚动到底部时加载下一页
				if (pageInfo_right.getTotalPageNum() >= pageNum_right) {
					
					progressdialog = new ProgressDialog(UrmipInfoQueryActivity.this);
					progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// 设置ProgressDialog 提示信息
					progressdialog.setMessage("数据加载中...");
					progressdialog.show();
					
					new Thread() {
						@Override
						public void run() {
							Message msg = myHandler_right1.obtainMessage();
							SsInfoQuery ssInfoQuery=new SsInfoQueryImp();
							Map<String, Object> tM=ssInfoQuery.ssInfoQuery028(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum_right+"", pageSize_right+"");
							msg.obj = tM;
							myHandler_right1.sendMessage(msg);
						}
					}.start();
					
					Toast.makeText(UrmipInfoQueryActivity.this, "加载更多数据...",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(UrmipInfoQueryActivity.this, "已经是最后一页数据了！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	/**
	 * 查询信息
	 */
	public void urmipiQuery_left(){
		// Requests the first page of payment records; nothing happens if no personal number is
		// set.
		final String personal_no=SystemConstent.PERSONAL_NO_SS;
		
		if(personal_no!=null){
			// Reset so that, once this first page succeeds, later scroll loads start from page 2.
			pageNum_left = 1;// 重新从第一页查询
				
			progressdialog = new ProgressDialog(UrmipInfoQueryActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// 设置ProgressDialog 提示信息
			progressdialog.setMessage("信息加载中，请稍后...");
			// 让ProgressDialog显示
			progressdialog.show();
	
			new Thread() {
				@Override
				public void run() {
					Message msg = leftHandler.obtainMessage();
					SsInfoQuery ssInfoQuery=new SsInfoQueryImp();
					// Page 1 with 10 rows is passed as literals, matching pageSize_left.
					Map<String, Object> tM=ssInfoQuery.ssInfoQuery026(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");
					msg.obj = tM;
					leftHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * Created as a field on the main thread, so handleMessage runs there and may touch views.
	 */
	private Handler leftHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			// The spinner is closed first, so it disappears on every outcome, including failures.
			progressdialog.cancel();
			if(msg.obj!=null){
				
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				
				// A null or empty map gives the generic error toast; F001 is read as a Boolean
				// success flag, and F002 is the message shown when it is false.
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						
						// F003 is the row list, and F004 is the paging info that
						// onScrollStateChanged checks.
						map_list_left=(List<Map<String, Object>>)tM.get("F003");
						pageInfo_left=(PageInfo)tM.get("F004");
						
						// Advances to 2 so that the first scroll to the bottom asks for page 2.
						pageNum_left++;
						
						// A new adapter is built on each first-page load; it binds the seven keys
						// to the seven text views by their position in the two arrays.
						myAdapter_left = new MyAdapter_left(UrmipInfoQueryActivity.this, map_list_left, R.layout.ss_urmipiq_left_listview_item, new int[]{R.id.id_tv_jhny_left_mipiq, R.id.id_tv_zjny_left_mipiq,
								R.id.id_tv_jfjs_left_mipiq, R.id.id_tv_dwjn_left_mipiq, R.id.id_tv_grjn_left_mipiq, R.id.id_tv_dwmc_left_mipiq, R.id.id_tv_jfzt_left_mipiq},
								new String[]{"F003", "F004", "F006", "F008", "F009", "F001ZH", "F005ZH"});
						
						mListView_left=(ListView)findViewById(R.id.jl_listview_left_mipiq);
						mListView_left.setAdapter(myAdapter_left);
						
						// The listener is attached only now, after the adapter and pageInfo_left
						// exist.
						mListView_left.setOnScrollListener(UrmipInfoQueryActivity.this);
						
						
					}else{
						Toast.makeText(UrmipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Row adapter for the payment-record list; it reads from the list it was given, which addItem
	 * grows as later pages arrive.
	 */
	private class MyAdapter_left extends BaseAdapter{
		
		private LayoutInflater mInflater;
		
		private List<Map<String, Object>> lm_data;
		
		private int layout_resource;
		
		private int[] item_resource;
		
		private String[] item_column;
		
		/**
		 * This constructor leaves the data list null, so getCount reports 0.
		 */
		public MyAdapter_left(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		
		public MyAdapter_left(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column){
			this.mInflater = LayoutInflater.from(context);
			this.lm_data=lm_data;
			this.layout_resource=layout_resource;
			this.item_resource=item_resource;
			this.item_column=item_column;
		}
		
		@Override
		public int getCount() {
			return lm_data!=null?lm_data.size():0;
		}

		@Override
		public Object getItem(int position) {
			return lm_data!=null?lm_data.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; the recycled convertView passed in is not
			// reused, and the holder stored as its tag is not read back here.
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
			
			if(lm_data!=null){
				// processNullString is applied to every value before display; only the first
				// column gets a fixed label prefix.
				holder.tv_1.setText("计划月份  "+StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
				holder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
			}
			
			return convertView;
		}
		
		/**
		 * Appends to the same list object the adapter displays, so a following
		 * notifyDataSetChanged shows the new row.
		 */
		public void addItem(Map<String, Object> item){
			lm_data.add(item);
		}
		
	}
	
	/**
	 * Holds the seven text views of one payment-record row.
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
	 * 查询信息
	 */
	public void urmipiQuery_center(){
		// Requests the payment summary, which has no paging, and hands the result to
		// centerHandler.
		final String personal_no=SystemConstent.PERSONAL_NO_SS;
		
		if(personal_no!=null){
				
			progressdialog = new ProgressDialog(UrmipInfoQueryActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// 设置ProgressDialog 提示信息
			progressdialog.setMessage("信息加载中，请稍后...");
			// 让ProgressDialog显示
			progressdialog.show();
	
			new Thread() {
				@Override
				public void run() {
					Message msg = centerHandler.obtainMessage();
					SsInfoQuery ssInfoQuery=new SsInfoQueryImp();
					Map<String, Object> tM=ssInfoQuery.ssInfoQuery027(SystemConstent.CITY_CODE
							, SystemConstent.PERSONAL_NO_SS,"", "");
					msg.obj = tM;
					centerHandler.sendMessage(msg);
					
				}
			}.start();
		}
	}
	
	/**
	 * Fills the summary panel from a single map; each value key is bound to its own text view.
	 */
	private Handler centerHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						
						// F003 here is one map, not a list as in the other two queries.
						Map<String, Object> ttmm=(Map<String, Object>)tM.get("F003");
						((TextView)findViewById(R.id.id_tv_yjys_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F001")));
						((TextView)findViewById(R.id.id_tv_dwyjje_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F003")));
						((TextView)findViewById(R.id.id_tv_gryjje_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F004")));
						((TextView)findViewById(R.id.id_tv_yjze_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F002")));
						((TextView)findViewById(R.id.id_tv_sjys_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F005")));
						((TextView)findViewById(R.id.id_tv_dwsjje_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F007")));
						((TextView)findViewById(R.id.id_tv_grsjje_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F008")));
						((TextView)findViewById(R.id.id_tv_sjze_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F006")));
						((TextView)findViewById(R.id.id_tv_qfys_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F009")));
						((TextView)findViewById(R.id.id_tv_dwqfje_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F011")));
						((TextView)findViewById(R.id.id_tv_grqfje_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F012")));
						((TextView)findViewById(R.id.id_tv_qfze_center_mipiq)).setText(StringUtil.processNullString(ttmm.get("F010")));
						
					}else{
						// F002 carries the message shown when the summary query reports failure.
						Toast.makeText(UrmipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 查询信息
	 */
	public void urmipiQuery_right(){
		// Requests the first page of contribution-base records, following the same flow as
		// urmipiQuery_left but with query 028.
		final String personal_no=SystemConstent.PERSONAL_NO_SS;
		
		if(personal_no!=null){
			// Reset so that later scroll loads of the right list start from page 2.
			pageNum_right = 1;// 重新从第一页查询
				
			progressdialog = new ProgressDialog(UrmipInfoQueryActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// 设置ProgressDialog 提示信息
			progressdialog.setMessage("信息加载中，请稍后...");
			// 让ProgressDialog显示
			progressdialog.show();
	
			new Thread() {
				@Override
				public void run() {
					Message msg = rightHandler.obtainMessage();
					SsInfoQuery ssInfoQuery=new SsInfoQueryImp();
					// Page 1 with 10 rows, matching pageSize_right.
					Map<String, Object> tM=ssInfoQuery.ssInfoQuery028(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");
					msg.obj = tM;
					rightHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * First-page result handler for the right list; it runs the same checks and steps as
	 * leftHandler, but with four columns.
	 */
	private Handler rightHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						
						map_list_right=(List<Map<String, Object>>)tM.get("F003");
						pageInfo_right=(PageInfo)tM.get("F004");
						
						// Advances to 2 so that the first scroll to the bottom asks for page 2.
						pageNum_right++;
						
						// The "F002" entry in the key array is not read by getView, which builds
						// the first column from F002 and F003 itself.
						myAdapter_right = new MyAdapter_right(UrmipInfoQueryActivity.this, map_list_right, R.layout.ss_urmipiq_right_listview_item,
								new int[]{R.id.id_tv_qzny_right_mipiq, R.id.id_tv_sbgz_right_mipiq, R.id.id_tv_jfjs_right_mipiq, R.id.id_tv_dwmc_right_mipiq},
								new String[]{"F002", "F005", "F006", "F004ZH"});
						
						mListView_right=(ListView)findViewById(R.id.js_listview_right_mipiq);
						mListView_right.setAdapter(myAdapter_right);
						
						// Attached only after the adapter and pageInfo_right exist, as on the
						// left.
						mListView_right.setOnScrollListener(UrmipInfoQueryActivity.this);
						
						
					}else{
						Toast.makeText(UrmipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Row adapter for the contribution-base list, with the same structure as MyAdapter_left but
	 * four text views.
	 */
	private class MyAdapter_right extends BaseAdapter{
		
		private LayoutInflater mInflater;
		
		private List<Map<String, Object>> lm_data;
		
		private int layout_resource;
		
		private int[] item_resource;
		
		private String[] item_column;
		
		public MyAdapter_right(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		
		public MyAdapter_right(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column){
			this.mInflater = LayoutInflater.from(context);
			this.lm_data=lm_data;
			this.layout_resource=layout_resource;
			this.item_resource=item_resource;
			this.item_column=item_column;
		}
		
		@Override
		public int getCount() {
			return lm_data!=null?lm_data.size():0;
		}

		@Override
		public Object getItem(int position) {
			return lm_data!=null?lm_data.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// As on the left, every call inflates a new row.
			convertView = mInflater.inflate(layout_resource, null);
			ViewHolder_right holder = new ViewHolder_right();
			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			
			convertView.setTag(holder);
			
			if(lm_data!=null){
				// The first column joins two values with a hyphen. Example: values X and Y show as
				// the label followed by "X-Y".
				holder.tv_1.setText("起止年月 "+StringUtil.processNullString(lm_data.get(position).get("F002")).toString()
						+"-"+StringUtil.processNullString(lm_data.get(position).get("F003")).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				
			}
			
			return convertView;
		}
		
		/**
		 * Same appending rule as MyAdapter_left.addItem.
		 */
		public void addItem(Map<String, Object> item){
			lm_data.add(item);
		}
		
	}
	
	/**
	 * Holds the four text views of one contribution-base row.
	 */
	public final class ViewHolder_right {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}
	
	/**
	 * Handles later pages of the left list: it appends to the existing adapter instead of
	 * rebuilding it, then scrolls back to where the user was.
	 */
	private Handler myHandler_left1 = new Handler() {
		
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						
						// pageInfo_left is replaced by the latest page's info, so the next bottom
						// check uses it.
						map_list_left=(List<Map<String, Object>>)tM.get("F003");
						pageInfo_left=(PageInfo)tM.get("F004");
						
						pageNum_left++;
						
						myAdapter_left.getCount();
						// Each row of the new page is added to the adapter's own list;
						// map_list_left now points only at this page.
						for(int i=0;i<map_list_left.size();i++){
							myAdapter_left.addItem(map_list_left.get(i));
						}
						myAdapter_left.notifyDataSetChanged();
						
						progressdialog.cancel();
						// visibleLastIndex - visibleItemCount + 1 is the first row visible before
						// loading. Example: last index 9 with 10 rows visible selects row 0, so
						// the list stays where it was.
						mListView_left.setSelection(visibleLastIndex_left - visibleItemCount_left + 1);
						
					}else{
						Toast.makeText(UrmipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民城镇居民医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民城镇居民医疗保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Right-list counterpart of myHandler_left1, appending the rows from query 028.
	 */
	private Handler myHandler_right1 = new Handler() {
		
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				
				Map<String, Object> tM=(Map<String, Object>)msg.obj;
				
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						
						map_list_right=(List<Map<String, Object>>)tM.get("F003");
						pageInfo_right=(PageInfo)tM.get("F004");
						
						pageNum_right++;
						
						myAdapter_right.getCount();
						// Rows are appended to the right adapter's own list, which then redraws.
						for(int i=0;i<map_list_right.size();i++){
							myAdapter_right.addItem(map_list_right.get(i));
						}
						myAdapter_right.notifyDataSetChanged();
						
						progressdialog.cancel();
						// Restores the first row visible before the load, using the same
						// arithmetic as the left list.
						mListView_right.setSelection(visibleLastIndex_right - visibleItemCount_right + 1);
						
					}else{
						Toast.makeText(UrmipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(UrmipInfoQueryActivity.this, "城镇居民医疗保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Click handler that closes the activity.
	 */
	public void back_onClick(View view){
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The hardware back key is consumed here and finishes the activity; other keys get the
		// default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
