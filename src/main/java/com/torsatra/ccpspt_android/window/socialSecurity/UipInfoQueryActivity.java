/*
 * Shows a person's unemployment insurance records on one screen with three switchable panels: two
 * paged lists and one summary panel. Each query calls SsInfoQueryImp on a new background thread
 * with SystemConstent.CITY_CODE and SystemConstent.PERSONAL_NO_SS. It then posts the result map to
 * a Handler whose handleMessage runs on the main thread and updates the views. The left list uses
 * ssInfoQuery020, the summary uses ssInfoQuery021 and the right list uses ssInfoQuery022.
 * Scrolling to the bottom of a list fetches the next page and appends it to that list's adapter,
 * and the l_r flag decides which list's counters and handler a scroll event uses.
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

/**
 * 社保信息查询-失业保险信息查询
 */
public class UipInfoQueryActivity extends Activity implements OnScrollListener{
	private SharedPreferences sp= null;
	/**
	 * Each field holds the rows of the last page received for its list. The left and right
	 * adapters keep a reference to the first page's list and append later pages into it, so after
	 * more pages load these fields hold only the newest page.
	 */
	private List<Map<String,Object>> map_list_left = null;
	private List<Map<String,Object>> map_list_center = null;
	private List<Map<String,Object>> map_list_right = null;
	/**
	 * Taken from the "F004" entry of the latest left or right response; only getTotalPageNum is
	 * read, to decide whether scrolling may fetch another page.
	 */
	private PageInfo pageInfo_left;
	private PageInfo pageInfo_right;
	/**
	 * The ListViews and adapters are looked up and created in the first-page handlers, not in
	 * onCreate, so they stay null until that panel's first successful response.
	 */
	private ListView mListView_left = null;
	private ListView mListView_center = null;
	private ListView mListView_right = null;
	private MyAdapter_left myAdapter_left = null;
	private SimpleAdapter simAdapter_center = null;
	private MyAdapter_right myAdapter_right = null;
	/**
	 * Tab headers whose background color marks the selected panel.
	 */
	RelativeLayout left_rl = null;
	RelativeLayout center_rl = null;
	RelativeLayout right_rl = null;
	/**
	 * Panel containers; after a tab click exactly one is VISIBLE and the other two are GONE.
	 */
	LinearLayout left_ll = null;
	LinearLayout center_ll = null;
	LinearLayout right_ll = null;
    /**
     * One dialog field shared by all requests: each load replaces it with a new dialog, and
     * whichever handler runs next cancels the dialog the field holds at that moment.
     */
    private ProgressDialog progressdialog;
    /**
     * Selects which paged list the scroll callbacks serve: "1" for the left list, "2" for the
     * right. onCreate and jl_onClick set "1", js_onClick sets "2", and the summary tab leaves it
     * unchanged.
     */
    String l_r ="1";
    
    
	/**
	 * Binds the tab headers and panels, then starts the left list query so the screen opens on the
	 * first panel. l_r is set to "1" first, so scroll callbacks from the list that leftHandler
	 * creates go to the left counters.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_uipiq);
		SystemApplication.getInstance().addActivity(this);
		// 获取SharedPreferences对象
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		left_rl =(RelativeLayout)findViewById(R.id.jl_ll_left);
		center_rl = (RelativeLayout)findViewById(R.id.tj_ll_center);
		right_rl = (RelativeLayout)findViewById(R.id.js_ll_rigth);
		left_ll = (LinearLayout)findViewById(R.id.jl_ll_left_uipiq);
		center_ll = (LinearLayout)findViewById(R.id.tj_ll_center_uipiq);
		right_ll = (LinearLayout)findViewById(R.id.js_ll_right_uipiq);
		l_r ="1";
		uipiQuery_left();
	}
	
	/**
	 * 缴费信息点击事件，初始化显示:查询缴费信息
	 */
	public void jl_onClick(View v){
		// Highlights the left tab and reloads that list from page 1. uipiQuery_left resets
		// pageNum_left and leftHandler builds a new adapter, so rows appended earlier are dropped.
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		left_ll.setVisibility(View.VISIBLE);
		center_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		l_r ="1";
		uipiQuery_left();
	}
	
	
	/**
	 * 统计信息点击事件,查询统计信息
	 */
	public void tj_onClick(View v){
		// Shows the summary panel and queries it again on every tap. l_r is not changed here, so
		// scroll events still use whichever list was last selected.
		center_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		uipiQuery_center();
	}
	
	/**
	 * 基数信息点击事件,查询基数信息
	 */
	public void js_onClick(View v){
		// Shows the right panel and sets l_r to "2" before the query so scroll callbacks use the
		// right counters. The right list restarts at page 1.
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		center_ll.setVisibility(View.GONE);
		l_r="2";
		uipiQuery_right();
	}
	
	
	

	/**
	 * Paging state for the left list, written by onScroll and read by onScrollStateChanged and the
	 * load-more handler. pageNum_left is the next page to request: the first-page handler raises
	 * it from 1 to 2, and each appended page raises it by one more.
	 */
	private int visibleLastIndex_left = 0;   //最后的可视项索引
	private int visibleItemCount_left;       // 当前窗口可见项总数
	private int pageNum_left = 1;
	private int pageSize_left = 10;
	/**
	 * Right-list counterparts of the fields above, with the same meaning.
	 */
	private int visibleLastIndex_right = 0;  
	private int visibleItemCount_right;     
	private int pageNum_right = 1;
	private int pageSize_right = 10;
	/**
	 * listView滚动条滑动监听
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Records positions only for the list that l_r selects. Example: firstVisibleItem
				// 5 with 6 items visible gives visibleLastIndex 5 + 6 - 1 = 10.
				if("1".equals(l_r)){
					this.visibleItemCount_left = visibleItemCount;
				    visibleLastIndex_left = firstVisibleItem + visibleItemCount - 1;
				}else if("2".equals(l_r)){
					this.visibleItemCount_right = visibleItemCount;
				    visibleLastIndex_right = firstVisibleItem + visibleItemCount - 1;
				}
	}

	/* 判断是否滚动到底部  */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A page is requested only when scrolling has stopped and the adapter's last row is
		// visible. Example: 11 rows give lastIndex 10, which matches visibleLastIndex 10 from
		// onScroll, so a load starts.
		if("1".equals(l_r)){
			int itemsLastIndex_left = myAdapter_left.getCount()-1;         // 数据集最后一项的索引
			final int lastIndex = itemsLastIndex_left;
	        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE  && visibleLastIndex_left == lastIndex){
	        	// pageNum_left is the page about to be requested, so loading continues while it
	        	// does not exceed the total. With 3 total pages, pages 2 and 3 are fetched;
	        	// pageNum_left then becomes 4, 3 >= 4 fails, and the last-page toast shows
	        	// instead.
	        	if(pageInfo_left.getTotalPageNum()>=pageNum_left){
            		progressdialog=new ProgressDialog(UipInfoQueryActivity.this);
            		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
            		progressdialog.setMessage("数据加载中...");
            		progressdialog.show();
	        		// The network call runs off the main thread. Its result map goes to
	        		// myHandler_left1 in a Message, so the adapter is changed on the main thread.
	        		// pageNum_left is read when the thread runs, not when it is created.
	        		new Thread(){
	            		public void run(){
	            			SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
	            			Map<String,Object> tM = ssInfoQuery.ssInfoQuery020(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS,"","",pageNum_left+"",pageSize_left+"");
				    		Message msg = new Message();
				    		msg.obj= tM;
				    		myHandler_left1.sendMessage(msg);
	            		};
	            	}.start();
	        		// This toast shows as soon as the thread starts, before any data arrives.
	        		Toast.makeText(UipInfoQueryActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
	            }else{
	            	Toast.makeText(UipInfoQueryActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
	            }
	        }
		}else if("2".equals(l_r)){
			// Same check as the left branch, using the right adapter and counters and
			// ssInfoQuery022, with results going to myHandler_right1.
			int itemsLastIndex_right = myAdapter_right.getCount()-1;         // 数据集最后一项的索引
			final int lastIndex = itemsLastIndex_right;
	        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE  && visibleLastIndex_right == lastIndex){
	        	if(pageInfo_right.getTotalPageNum()>=pageNum_right){
            		progressdialog=new ProgressDialog(UipInfoQueryActivity.this);
            		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
            		progressdialog.setMessage("数据加载中...");
            		progressdialog.show();
	        		new Thread(){
	            		public void run(){
	            			SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
	            			Map<String,Object> tM = ssInfoQuery.ssInfoQuery022(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS,"","",pageNum_right+"",pageSize_right+"");
				    		Message msg = new Message();
				    		msg.obj= tM;
				    		myHandler_right1.sendMessage(msg);
	            		};
	            	}.start();
	        		Toast.makeText(UipInfoQueryActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
	            }else{
	            	Toast.makeText(UipInfoQueryActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
	            }
	        }
		}
        
	}

	
	
	/**
	 * 查询缴费信息
	 */
	public void uipiQuery_left(){
		// PERSONAL_NO_SS is read once and captured for the thread; when it is null nothing is
		// requested and no dialog appears.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no!=null){
			// Reset before the request so that leftHandler's increment leaves pageNum_left at 2,
			// the page scrolling asks for next. This first request always asks for page "1".
			pageNum_left = 1;// 重新从第一页查询
			progressdialog=new ProgressDialog(UipInfoQueryActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();// 显示进度条
			new Thread(){
				public void run(){
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String,Object> tM = ssInfoQuery.ssInfoQuery020(SystemConstent.CITY_CODE, personal_no,"","", "1", pageSize_left+"");
		    		Message msg = new Message();
		    		msg.obj= tM;
		    		leftHandler.sendMessage(msg);
				};
			}.start();
		}
	}
	
	/**
	 * 查询统计信息
	 */
	public void uipiQuery_center(){
		// Unpaged query: the summary call takes no page number or size, and its result goes to
		// centerHandler.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no!=null){
			progressdialog=new ProgressDialog(UipInfoQueryActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();// 显示进度条
			new Thread(){
				public void run(){
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String,Object> tM = ssInfoQuery.ssInfoQuery021(SystemConstent.CITY_CODE, personal_no,"","");
		    		Message msg = new Message();
		    		msg.obj= tM;
		    		centerHandler.sendMessage(msg);
				};
			}.start();
		}
	}
	
	
	/**
	 * 查询基数信息
	 */
	public void uipiQuery_right(){
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no!=null){
			// Reset for the same reason as in uipiQuery_left, so rightHandler's increment leaves
			// pageNum_right at 2.
			pageNum_right = 1;// 重新从第一页查询
			progressdialog=new ProgressDialog(UipInfoQueryActivity.this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();// 显示进度条
			new Thread(){
				public void run(){
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// The first page size is the literal "10", which equals pageSize_right as sent
					// by later page requests.
					Map<String,Object> tM =  ssInfoQuery.ssInfoQuery022(SystemConstent.CITY_CODE, personal_no,"","", "1", "10");
		    		Message msg = new Message();
		    		msg.obj= tM;
		    		rightHandler.sendMessage(msg);
				};
			}.start();
		}
	}
	
	
	
	/**
	 * myHandler_left1定义左边接收数据的handler(滚动条滚到底部加载数据时)
	 */
	private Handler myHandler_left1 =new Handler(){
		// Created with the no-argument constructor while the activity is constructed, so it is
		// bound to that thread's looper, normally the main thread, and handleMessage runs there.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg){
			// Cancels the dialog before the result is checked, so it closes on success and on
			// every error path alike.
			progressdialog.cancel(); // myHandler_left1回调后隐藏进度条
			if(null!=msg.obj)
			{
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null && tM.size()>0){
					// The result's "F001" entry is cast to Boolean and picks the branch; when it
					// is false, the "F002" entry becomes the toast text.
					if((Boolean)tM.get("F001"))//成功
					{
						// "F003" holds this page's rows and "F004" its PageInfo.
						map_list_left = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_left =  (PageInfo) tM.get("F004");
						pageNum_left=pageNum_left+1;//页码叠加
			    		int startPosition = myAdapter_left.getCount();
			    		// Appends each new row to the adapter's own list, which is the first
			    		// page's list, then tells the ListView to redraw.
			    		for(int i =0;i<map_list_left.size();i++)
						{
			    			myAdapter_left.addItem((Map<String, Object>)  map_list_left.get(i));
						}
			    		myAdapter_left.notifyDataSetChanged();
			    		progressdialog.cancel();
			    		// Returns the view to where the user was before loading: visibleLastIndex
			    		// - visibleItemCount + 1 equals the firstVisibleItem seen in onScroll,
			    		// e.g. 10 - 6 + 1 = 5.
			    		mListView_left.setSelection(visibleLastIndex_left-visibleItemCount_left + 1);
					}else{
						Toast.makeText(UipInfoQueryActivity.this,tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	

	/**
	 * leftHandler定义接收失业保险缴费信息数据的handler
	 */
	private Handler leftHandler=new Handler(){
		// Receives the first page of the left list. Unlike myHandler_left1, it replaces the
		// adapter with a new one over this page's rows, so each call starts the list afresh.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg){
			progressdialog.cancel(); // leftHandler回调后隐藏进度条
			if(null!=msg.obj)
			{
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null && tM.size()>0){
					if((Boolean)tM.get("F001"))//成功
		    		{
						map_list_left = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_left =  (PageInfo) tM.get("F004"); 
						pageNum_left=pageNum_left+1;//页码叠加
						// The id array and the key array are paired by index: view i shows the row
						// value under key i. For example, the first view shows "F003" after the
						// prefix added in MyAdapter_left.getView.
						myAdapter_left = new MyAdapter_left(UipInfoQueryActivity.this,
								map_list_left,R.layout.ss_uipiq_left_listview_item,
								new int[]{R.id.id_tv_jhny_left_uipiq,R.id.id_tv_zjny_left_uipiq,R.id.id_tv_jfjs_left_uipiq,
								R.id.id_tv_dwjn_left_uipiq,R.id.id_tv_grjn_left_uipiq,R.id.id_tv_dwmc_left_uipiq,R.id.id_tv_jfzt_left_uipiq},
								new String[]{"F003", "F004", "F006", "F008","F009","F001ZH","F005ZH"});
						mListView_left =(ListView)findViewById(R.id.jl_listview_left_uipiq);
						mListView_left.setAdapter(myAdapter_left);
						// The scroll listener is attached only after data arrives, so scroll
						// callbacks from this list start only once myAdapter_left exists.
						mListView_left.setOnScrollListener(UipInfoQueryActivity.this);
		    		}else{
		    			Toast.makeText(UipInfoQueryActivity.this,tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
		    		}
				}else{
					Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * centerHandler定义接收失业保险缴费信息统计信息的handler
	 */
	private Handler centerHandler=new Handler(){
		// Fills the summary panel. Here "F003" is a single map, not a list, and each of its twelve
		// entries goes to one text view through StringUtil.processNullString.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg){
			progressdialog.cancel(); // centerHandler回调后隐藏进度条
			if(null!=msg.obj)
			{
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null && tM.size()>0){
					if((Boolean)tM.get("F001"))//成功
		    		{
						Map<String,Object> ttmm = (Map<String,Object>)tM.get("F003");
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_yjys_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F001")));//月缴月数
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_dwyjje_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F003")));//单位月缴总额
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_gryjje_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F004")));//个人月缴总额
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_yjze_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F002")));//月缴总额
						
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_sjys_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F005")));//实缴月数
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_dwsjje_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F007")));//单位实缴总额
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_grsjje_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F008")));//个人实缴总额
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_sjze_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F006")));//实缴总额
						
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_qfys_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F009")));//欠费月数
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_dwqfje_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F011")));//单位欠费总额
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_grqfje_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F012")));//个人欠费总额
						((TextView)UipInfoQueryActivity.this.findViewById(R.id.id_tv_qfze_center_uipiq)).setText(StringUtil.processNullString(ttmm.get("F010")));//欠费总额
		    		}else{
		    			Toast.makeText(UipInfoQueryActivity.this,tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
		    		}
				}else{
					Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * rightHandler定义接收失业保险信息基数信息数据的handler
	 */
	private Handler rightHandler=new Handler(){
		// Receives the first page of the right list and builds a new MyAdapter_right over it, as
		// leftHandler does for the left list.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg){
			progressdialog.cancel(); // rightHandler回调后隐藏进度条
			if(null!=msg.obj)
			{
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null && tM.size()>0){
					if((Boolean)tM.get("F001"))//成功
		    		{
						map_list_right = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_right =  (PageInfo) tM.get("F004");
						pageNum_right=pageNum_right+1;//页码叠加
						// getView reads only the keys at positions 1 to 3 through item_column; it
						// builds the first text view from "F002" and "F003" directly.
						myAdapter_right = new MyAdapter_right(UipInfoQueryActivity.this,
								map_list_right,R.layout.ss_uipiq_right_listview_item,
								new int[]{R.id.id_tv_qzny_right_uipiq,R.id.id_tv_sbgz_right_uipiq,
								R.id.id_tv_jfjs_right_uipiq,R.id.id_tv_dwmc_right_uipiq},
								new String[]{"F002", "F005", "F008", "F004ZH"});
						mListView_right =(ListView)findViewById(R.id.js_listview_right_uipiq);
						mListView_right.setAdapter(myAdapter_right);
						mListView_right.setOnScrollListener(UipInfoQueryActivity.this);
		    		}else{
		    			Toast.makeText(UipInfoQueryActivity.this,tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
		    		}
				}else{
					Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * myHandler_right1定义右边接收数据的handler(滚动条滚到底部加载数据时)
	 */
	private Handler myHandler_right1 =new Handler(){
		// Appends a further right-list page the same way myHandler_left1 does. pageNum_right rises
		// by one, the rows go into the adapter's first-page list, and setSelection restores the
		// earlier first visible row.
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg){
			progressdialog.cancel(); // myHandler_right1回调后隐藏进度条
			if(null!=msg.obj)
			{
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null && tM.size()>0){
					if((Boolean)tM.get("F001"))//成功
					{
						map_list_right = (List<Map<String, Object>>) tM.get("F003");
						pageInfo_right =  (PageInfo) tM.get("F004");
						pageNum_right=pageNum_right+1;//页码叠加
			    		int startPosition = myAdapter_right.getCount();
			    		for(int i =0;i<map_list_right.size();i++)
						{
			    			myAdapter_right.addItem((Map<String, Object>)  map_list_right.get(i));
						}
			    		myAdapter_right.notifyDataSetChanged();
			    		progressdialog.cancel();
			    		mListView_right.setSelection(visibleLastIndex_right-visibleItemCount_right + 1);
					}else{
						Toast.makeText(UipInfoQueryActivity.this,tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(UipInfoQueryActivity.this, "失业保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * 定义失业保险缴费信息查询列表适配器
	 */
	private class MyAdapter_left extends BaseAdapter
	{
		/**
		 * item_resource and item_column are parallel arrays; getView reads indexes 0 to 6 of both,
		 * so each needs at least seven entries or row building throws.
		 */
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		
		/**
		 * This constructor leaves lm_data null, so getCount reports 0 rows.
		 */
		public MyAdapter_left(Context context)
		{
			mInflater=LayoutInflater.from(context);
		}
		
		public MyAdapter_left(Context context,List<Map<String, Object>> lm_data,
				int layout_resource,int[] item_resource,String[] item_column)
		{
			mInflater=LayoutInflater.from(context);
			this.lm_data=lm_data;
			this.layout_resource=layout_resource;
			this.item_resource=item_resource;
			this.item_column=item_column;
		}
		
		@Override
		public int getCount() {
			return (lm_data!=null)?lm_data.size():0;
		}

		@Override
		public Object getItem(int position) {
			return (lm_data!=null)?lm_data.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row view on every call and ignores convertView, so the holder stored with
		 * setTag is never read back here.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=mInflater.inflate(layout_resource,null);
		    ViewHolder_left holder=new ViewHolder_left();
		    holder.tv_1=(TextView)view.findViewById(item_resource[0]);
		    holder.tv_2=(TextView)view.findViewById(item_resource[1]);
		    holder.tv_3=(TextView)view.findViewById(item_resource[2]);
		    holder.tv_4=(TextView)view.findViewById(item_resource[3]);
		    holder.tv_5=(TextView)view.findViewById(item_resource[4]);
		    holder.tv_6=(TextView)view.findViewById(item_resource[5]);
		    holder.tv_7=(TextView)view.findViewById(item_resource[6]);
		    view.setTag(holder);
		    if(lm_data!=null)
			{
				// The first column appears after the prefix "计划月份  "; the other six columns are
				// shown as they are.
				holder.tv_1.setText("计划月份  "+StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
				holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
				holder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
			}
			return view;
		}
		  
		/**
		 * Appends to the list given to the constructor, so that list must support add; the caller
		 * calls notifyDataSetChanged afterwards.
		 */
		public void addItem(Map<String,Object> item)  
		{  
			lm_data.add(item);  
		}  
		  	  
	}
	
	/**
	 * Holds the seven text views of one left-list row; getView attaches one to each row view as
	 * its tag.
	 */
	public final class ViewHolder_left
	{
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;
	}
	
	/**
	 * 定义失业保险缴费基数信息查询列表适配器
	 */
	private class MyAdapter_right extends BaseAdapter
	{
		/**
		 * Same fields as in MyAdapter_left, but getView uses four view ids and reads only
		 * item_column[1] to item_column[3].
		 */
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		
		public MyAdapter_right(Context context)
		{
			mInflater=LayoutInflater.from(context);
		}
		
		public MyAdapter_right(Context context,List<Map<String, Object>> lm_data,
				int layout_resource,int[] item_resource,String[] item_column)
		{
			mInflater=LayoutInflater.from(context);
			this.lm_data=lm_data;
			this.layout_resource=layout_resource;
			this.item_resource=item_resource;
			this.item_column=item_column;
		}
		
		@Override
		public int getCount() {
			return (lm_data!=null)?lm_data.size():0;
		}

		@Override
		public Object getItem(int position) {
			return (lm_data!=null)?lm_data.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=mInflater.inflate(layout_resource,null);
		    ViewHolder_right holder=new ViewHolder_right();
		    holder.tv_1=(TextView)view.findViewById(item_resource[0]);
		    holder.tv_2=(TextView)view.findViewById(item_resource[1]);
		    holder.tv_3=(TextView)view.findViewById(item_resource[2]);
		    holder.tv_4=(TextView)view.findViewById(item_resource[3]);
		    view.setTag(holder);
		    if(lm_data!=null)
			{
				// The first text view joins "F002" and "F003" with "-" after the prefix; for
				// example, values A and B give "起止年月 A-B".
				holder.tv_1.setText("起止年月 "+StringUtil.processNullString(lm_data.get(position).get("F002")).toString()+"-"
			    +StringUtil.processNullString(lm_data.get(position).get("F003")).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				
			}
			return view;
		}
		  
		public void addItem(Map<String,Object> item)  
		{  
			lm_data.add(item);  
		}  
		  	  
	}
	
	/**
	 * Holds the four text views of one right-list row.
	 */
	public final class ViewHolder_right
	{
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}

	
	/**
	 * 退出
	 */
	public void back_onClick(View v){
		// Closes the screen, the same as the back key in onKeyDown.
		finish();
	}
	
	/**
	 * 退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and finishes the activity; other keys go to the default
		// handling.
		if(KeyEvent.KEYCODE_BACK==keyCode)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
