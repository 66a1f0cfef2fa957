/*
 * Shows a person's pension contribution data in three switchable panes: a paged list of payment
 * records, a block of summary totals, and a paged list of base-amount records. Each pane's query
 * runs on a new background thread through SsInfoQueryImp. The result map is posted to a Handler
 * created with the activity on the UI thread, which fills the views and dismisses the spinner
 * dialog. The two list panes page by scrolling: onScroll records the last visible row, and
 * onScrollStateChanged asks for the next page when the list stops at its final row. A second
 * handler per list then appends that page to the existing adapter, while the string field l_r
 * picks which list's paging fields the shared scroll callbacks update.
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
 * Registers itself as the scroll listener of both list views, so one pair of callbacks serves both
 * lists and l_r routes them.
 */
public class EipInfoQueryActivity extends Activity implements AbsListView.OnScrollListener{
	private SharedPreferences sp = null;
	/**
	 * One shared spinner field: every query start replaces it with a new dialog, and every handler
	 * cancels whichever dialog the field holds at that moment.
	 */
	private ProgressDialog progressdialog;
	
	/**
	 * Latest data delivered for each pane; for the left and right lists this is the page from the
	 * last successful response, not the full list on screen.
	 */
	private List<Map<String, Object>> map_list_left = null;
	private List<Map<String, Object>> map_list_center = null;
	private List<Map<String, Object>> map_list_right = null;
	
	private ListView mListView_left = null;
	private ListView mListView_center = null;
	private ListView mListView_right = null;
	
	/**
	 * Adapters are rebuilt on each first-page load and are only appended to on later pages.
	 */
	private MyAdapter_left myAdapter_left = null;
	private SimpleAdapter simAdapter_center = null;
	private MyAdapter_right myAdapter_right = null;
	
	RelativeLayout left_rl = null;
	RelativeLayout center_rl = null;
	RelativeLayout right_rl = null;
	
	LinearLayout left_ll = null;
	LinearLayout center_ll = null;
	LinearLayout right_ll = null;
	
	/**
	 * Routes the scroll callbacks: "1" drives the left list's paging fields and "2" the right
	 * list's; any other value makes both callbacks do nothing.
	 */
	String l_r = "1";
	
	//左侧listview对象
	private int visibleLastIndex_left = 0;   //最后的可视项索引
	/**
	 * Set by onScroll and used after an append to restore the first visible row, computed as
	 * visibleLastIndex - visibleItemCount + 1.
	 */
	private int visibleItemCount_left;       // 当前窗口可见项总数
	/**
	 * Page metadata from the last successful left response, null until the first one arrives; its
	 * total page count decides whether another page is requested.
	 */
	private PageInfo pageInfo_left;
	/**
	 * Number of the next page to request: reset to 1 before a first-page load and raised by one
	 * after each successful response, so once page 1 arrives it is 2.
	 */
	private int pageNum_left = 1 ;
	/**
	 * Page size for follow-up requests; the first-page request passes the literal "10" instead of
	 * reading this field.
	 */
	private int pageSize_left = 10;
	
	//右侧侧listview对象
	private int visibleLastIndex_right = 0;   //最后的可视项索引
	/**
	 * Right-list counterparts of the left paging fields, used when l_r is "2".
	 */
	private int visibleItemCount_right;       // 当前窗口可见项总数
	private PageInfo pageInfo_right;
	private int pageNum_right = 1 ;
	private int pageSize_right = 10;
	
	/**
	 * Finds the tab and pane views, then loads the payment-record list straight away, with l_r set
	 * to "1" so scrolling follows that list from the start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_eipiq);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE); 
		
		left_rl = (RelativeLayout) findViewById(R.id.jl_ll_left);
		center_rl = (RelativeLayout) findViewById(R.id.tj_ll_center);
		right_rl = (RelativeLayout) findViewById(R.id.js_ll_rigth);
		
		left_ll = (LinearLayout) findViewById(R.id.jl_ll_left_eipiq);
		center_ll = (LinearLayout) findViewById(R.id.tj_ll_center_eipiq);
		right_ll = (LinearLayout) findViewById(R.id.js_ll_right_eipiq);
		
		
		
		l_r = "1";
		
		eipiQuery_left();
	}
	
	//缴费记录
	public void jl_onClick(View v){
		// Marks the chosen tab with the first color and the other two with the second, then shows
		// only the matching pane; the other two tab handlers repeat this pattern.
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		
		left_ll.setVisibility(View.VISIBLE);
		center_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		
		l_r = "1";
		
		// Each press reloads from page 1 and drops any pages appended earlier, because leftHandler
		// builds a new adapter from the fresh response.
		eipiQuery_left();
	}
	
	//统计信息
	public void tj_onClick(View v){
		center_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		
		center_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		
		// This tab leaves l_r as it was, so scroll events keep updating whichever list was chosen
		// last; the summary pane itself has no list.
		eipiQuery_center();
	}
	
	//基数信息
	public void js_onClick(View v){
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		center_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		
		right_ll.setVisibility(View.VISIBLE);
		left_ll.setVisibility(View.GONE);
		center_ll.setVisibility(View.GONE);
		
		// Scroll routing switches to the right list before its first page is requested.
		l_r = "2";
		
		eipiQuery_right();
	}
	
	/**
	 * Called repeatedly while a list moves and only records position. Example: first visible row
	 * 14 with 6 rows visible gives a last visible index of 19.
	 */
	@Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
		if("1".equals(l_r)){
			// 当前可见的总项数
	        this.visibleItemCount_left = visibleItemCount;
	        this.visibleLastIndex_left = firstVisibleItem + visibleItemCount - 1;
		}else if("2".equals(l_r)){
			// 当前可见的总项数
	        this.visibleItemCount_right = visibleItemCount;
	        this.visibleLastIndex_right = firstVisibleItem + visibleItemCount - 1;
		}
	}
	
    /**
     * Acts only when a list comes to rest with its last visible index equal to the adapter's last
     * index (19 for 20 rows). Then it fetches the next page if pageInfo reports at least pageNum
     * pages. With 3 total pages and pageNum 2 a request goes out; after page 3 arrives pageNum is
     * 4, and the last-page toast is shown instead.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	if("1".equals(l_r)){
	        // myAdapter_left and pageInfo_left are both set in leftHandler before this activity
	        // becomes the left list's scroll listener.
	        int itemsLastIndex = this.myAdapter_left.getCount() - 1; // 数据集最后一项的索引
	        int lastIndex = itemsLastIndex;
	        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE	&& this.visibleLastIndex_left == lastIndex) {
	        	if(pageInfo_left.getTotalPageNum()>=pageNum_left){
	        		progressdialog = new ProgressDialog(EipInfoQueryActivity.this);
	    			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格，风格为圆形，旋转的进度条
	    			progressdialog.setMessage("数据加载中...");// 设置提示信息
	    			progressdialog.show();// 显示进度条
	            	
	            	new Thread(){
	            		   public void run() {
	            			SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
	            			// Requests whatever page number pageNum_left holds when the thread
	            			// runs, reading SystemConstent.PERSONAL_NO_SS directly rather than a
	            			// captured copy.
	            			Map<String,Object> tM = ssInfoQuery.ssInfoQuery011(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS,"", "",""+pageNum_left, ""+pageSize_left);
	                 		Message msg = new Message();
	                 		msg.obj = tM;
	                 		// Sends the result to myHandler_left1 instead of leftHandler, so the
	                 		// page is appended rather than replacing the adapter.
	                 		myHandler_left1.sendMessage(msg);
	            		   }
	            	}.start();
	            	
	            	// Shown as soon as the thread starts, before any data arrives.
	            	Toast.makeText(EipInfoQueryActivity.this, "加载更多数据...",Toast.LENGTH_SHORT).show();
	        	}else{
	        		Toast.makeText(EipInfoQueryActivity.this,"已经是最后一页数据了！",Toast.LENGTH_SHORT).show();
	        	}
	        }
    	}else if("2".equals(l_r)){
    		// Mirrors the left branch with the right list's adapter, page fields, ssInfoQuery013
    		// and myHandler_right1.
    		int itemsLastIndex = this.myAdapter_right.getCount() - 1; // 数据集最后一项的索引
            int lastIndex = itemsLastIndex;
    		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE	&& this.visibleLastIndex_right == lastIndex) {
	        	if(pageInfo_right.getTotalPageNum()>=pageNum_right){
	        		progressdialog = new ProgressDialog(EipInfoQueryActivity.this);
	    			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格，风格为圆形，旋转的进度条
	    			progressdialog.setMessage("数据加载中...");// 设置提示信息
	    			progressdialog.show();// 显示进度条
	            	
	            	new Thread(){
	            		   public void run() {
	            			SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
	            			Map<String,Object> tM = ssInfoQuery.ssInfoQuery013(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS,"", "",""+pageNum_right, ""+pageSize_right);
	            			Message msg = new Message();
	            			msg.obj = tM;
	            			myHandler_right1.sendMessage(msg);
	            		   }
	            	}.start();
	            	
	            	Toast.makeText(EipInfoQueryActivity.this, "加载更多数据...",Toast.LENGTH_SHORT).show();
	        	}else{
	        		Toast.makeText(EipInfoQueryActivity.this,"已经是最后一页数据了！",Toast.LENGTH_SHORT).show();
	        	}
	        }
    	}
    	
    }
	
	//缴费性息查询 左侧
	public void eipiQuery_left(){
		// With no personal number set, the whole load is skipped without a dialog or message.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null){
			// 重新加载第一页，分页从头计数
			pageNum_left = 1;
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格，风格为圆形，旋转的进度条
			progressdialog.setMessage("信息加载中，请稍后...");// 设置提示信息
			progressdialog.show();// 显示进度条
			
			new Thread(){
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// The first page is always requested as page "1" of size "10", matching the
					// reset of pageNum_left above.
					Map<String,Object> tM = ssInfoQuery.ssInfoQuery011(SystemConstent.CITY_CODE, personal_no,"", "", "1","10");
					Message msg = new Message();
	        		msg.obj = tM;
	        		// Posting to leftHandler hands the map back to the UI thread, where Android
	        		// requires view changes to happen.
	        		leftHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	//缴费信息查询 中间
	public void eipiQuery_center(){
		// The summary query has no paging, so no counters change and its single result fills fixed
		// text views.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null){
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格，风格为圆形，旋转的进度条
			progressdialog.setMessage("信息加载中，请稍后...");// 设置提示信息
			progressdialog.show();// 显示进度条
			
			new Thread(){
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// ssInfoQuery012 takes no page arguments; the two trailing empty strings are
					// passed as they stand.
					Map<String,Object> tM = ssInfoQuery.ssInfoQuery012(SystemConstent.CITY_CODE, personal_no, "","");
					Message msg = new Message();
	        		msg.obj = tM;
	        		centerHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	//缴费信息查询 右侧
	public void eipiQuery_right(){
		// Same flow as eipiQuery_left for the base-amount list, through ssInfoQuery013 and
		// rightHandler.
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null){
			// 重新加载第一页，分页从头计数
			pageNum_right = 1;
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格，风格为圆形，旋转的进度条
			progressdialog.setMessage("信息加载中，请稍后...");// 设置提示信息
			progressdialog.show();// 显示进度条
			
			new Thread(){
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String,Object> tM = ssInfoQuery.ssInfoQuery013(SystemConstent.CITY_CODE, personal_no, "", "", "1","10");
					Message msg = new Message();
	        		msg.obj = tM;
	        		rightHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	//左侧Handler
	private Handler leftHandler = new Handler() {
		// Cancels the spinner first so it closes on every outcome. A null or empty map gives a
		// generic error toast; otherwise F001 must hold a Boolean, since it is unboxed in the if.
		// On true, F003 is the row list and F004 the page info; on false, the value under F002 is
		// shown as the message.
		@Override
	    public void handleMessage(Message msg) {
	    	progressdialog.cancel();
	    	if(msg.obj == null){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Map<String,Object> tM = (Map<String,Object>)msg.obj;
	    	if(tM == null || tM.size()<=0){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Boolean F001 = (Boolean)tM.get("F001");
	    	if(F001){
	    		map_list_left = (List<Map<String,Object>>)tM.get("F003");
	    		pageInfo_left = (PageInfo)tM.get("F004");
	    		// Only a successful response moves the counter on, here from 1 to 2.
	    		pageNum_left++;
	    		
	    		// The new adapter wraps the response list itself, so later addItem calls grow that
	    		// list. Each view id is paired by index with the key at the same position, seven
	    		// of each.
	    		myAdapter_left = new EipInfoQueryActivity.MyAdapter_left(EipInfoQueryActivity.this, map_list_left,R.layout.ss_eipiq_left_listview_item,new int[] { R.id.id_tv_jhny_left_eipiq, 
	    				R.id.id_tv_zjny_left_eipiq, R.id.id_tv_jfjs_left_eipiq, R.id.id_tv_dwjn_left_eipiq, R.id.id_tv_grjn_left_eipiq,R.id.id_tv_dwmc_left_eipiq, R.id.id_tv_jfzt_left_eipiq  },
	    				new String[] { "F003", "F004", "F006", "F008", "F009","F001ZH","F005ZH"});
	    		mListView_left =(ListView)findViewById(R.id.jl_listview_left_eipiq);
	    		mListView_left.setAdapter(myAdapter_left);
				// The scroll listener is attached only after an adapter exists, so
				// onScrollStateChanged always finds one for this list.
				mListView_left.setOnScrollListener(EipInfoQueryActivity.this);
	    	}else{
	    		Toast.makeText(EipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
	    	}
	    };
	};
	
	/**
	 * Handles follow-up left pages with the same checks as leftHandler, but adds the rows to the
	 * existing adapter instead of building a new one.
	 */
	private Handler myHandler_left1= new Handler() {
		@Override
	    public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj == null){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Map<String,Object> tM = (Map<String,Object>)msg.obj;
	    	if(tM == null || tM.size()<=0){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Boolean F001 = (Boolean)tM.get("F001");
	    	if(F001){
	    		map_list_left = (List<Map<String,Object>>)tM.get("F003");
	    		pageInfo_left = (PageInfo)tM.get("F004");
	    		pageNum_left++;
	    		
	    		int count = myAdapter_left.getCount();
	    		for (int i = 0; i < map_list_left.size(); i++) {
	    			// Rows go into the adapter's own list, which is the first page's list, while
	    			// map_list_left now refers only to the page just received.
	    			myAdapter_left.addItem(map_list_left.get(i));
				}
	    		myAdapter_left.notifyDataSetChanged();
	    		
	    		progressdialog.cancel();
	    		// Returns the view to the first row that was visible before the append, so the
	    		// list does not jump. Example: last visible 19 with 6 visible selects row 14.
	    		mListView_left.setSelection(visibleLastIndex_left - visibleItemCount_left + 1);
	    		
	    	}else{
	    		Toast.makeText(EipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
	    	}
		};
	};
	
	//中间Handler
	private Handler centerHandler = new Handler() {
		// Here F003 is a single map rather than a list. Its keys fill twelve text views in three
		// groups of four, and each value passes through StringUtil.processNullString before
		// display.
		@Override
	    public void handleMessage(Message msg) {
	    	progressdialog.cancel();
	    	if(msg.obj == null){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Map<String,Object> tM = (Map<String,Object>)msg.obj;
	    	if(tM == null || tM.size()<=0){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费信息统计信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Boolean F001 = (Boolean)tM.get("F001");
	    	if(F001){
	    		Map<String,Object> ttmm = (Map<String,Object>)tM.get("F003");
	    		//缴费
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_yjys_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F001")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_dwyjje_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F003")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_gryjje_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F004")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_yjze_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F002")));
	    		
	    		//实收
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_sjys_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F005")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_dwsjje_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F007")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_grsjje_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F008")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_sjze_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F006")));
	    		//欠费
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_qfys_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F009")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_dwqfje_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F011")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_grqfje_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F012")));
	    		((TextView)EipInfoQueryActivity.this.findViewById(R.id.id_tv_qfze_center_eipiq)).setText(StringUtil.processNullString(ttmm.get("F010")));
	    		
	    	}else{
	    		Toast.makeText(EipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
	    	}
	    };
	};
	
	//右侧Handler
	private Handler rightHandler = new Handler() {
		// Same checks as leftHandler; on success it builds the right adapter with four id and key
		// pairs and attaches the scroll listener.
		@Override
	    public void handleMessage(Message msg) {
	    	progressdialog.cancel();
	    	if(msg.obj == null){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Map<String,Object> tM = (Map<String,Object>)msg.obj;
	    	if(tM == null || tM.size()<=0){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Boolean F001 = (Boolean)tM.get("F001");
	    	if(F001){
	    		map_list_right = (List<Map<String,Object>>)tM.get("F003");
	    		pageInfo_right = (PageInfo)tM.get("F004");
	    		pageNum_right++;
	    		
	    		myAdapter_right = new EipInfoQueryActivity.MyAdapter_right(EipInfoQueryActivity.this, map_list_right,R.layout.ss_eipiq_right_listview_item,new int[] { R.id.id_tv_qzny_right_eipiq, 
	    				R.id.id_tv_sbgz_right_eipiq, R.id.id_tv_jfjs_right_eipiq, R.id.id_tv_dwmc_right_eipiq},new String[] { "F002", "F005", "F006", "F004ZH"});
	    		mListView_right =(ListView)findViewById(R.id.js_listview_right_eipiq);
	    		mListView_right.setAdapter(myAdapter_right);
				mListView_right.setOnScrollListener(EipInfoQueryActivity.this);
	    	}else{
	    		Toast.makeText(EipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
	    	}
	    };
	};
	
	/**
	 * Appends a further right-list page like myHandler_left1 and restores the earlier first
	 * visible row the same way.
	 */
	private Handler myHandler_right1= new Handler() {
		@Override
	    public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj == null){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Map<String,Object> tM = (Map<String,Object>)msg.obj;
	    	if(tM == null || tM.size()<=0){
	    		Toast.makeText(EipInfoQueryActivity.this, "养老保险缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
	    		return ;
	    	}
	    	Boolean F001 = (Boolean)tM.get("F001");
	    	if(F001){
	    		map_list_right = (List<Map<String,Object>>)tM.get("F003");
	    		pageInfo_right = (PageInfo)tM.get("F004");
	    		pageNum_right++;
	    		
	    		int count = myAdapter_right.getCount();
	    		for (int i = 0; i < map_list_right.size(); i++) {
					myAdapter_right.addItem(map_list_right.get(i));
				}
	    		myAdapter_right.notifyDataSetChanged();
	    		progressdialog.cancel();
	    		mListView_right.setSelection(visibleLastIndex_right - visibleItemCount_right + 1);
	    		
	    	}else{
	    		Toast.makeText(EipInfoQueryActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
	    	}
		};
	};
	
	//左侧MyAdapter
	private class MyAdapter_left extends BaseAdapter {
		/**
		 * Binds each row map to seven text views by pairing item_resource and item_column by
		 * index, so both arrays must hold at least seven entries.
		 */
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		public MyAdapter_left(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyAdapter_left(Context context, List<Map<String, Object>> lm_data,int layout_resource, int[] item_resource, String[] item_column) {
			mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}
		@Override
		public int getCount() {
			// Returns 0 when built by the one-argument constructor, which leaves lm_data null.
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
			// Inflates a new row for every call instead of reusing convertView, and stores a new
			// holder as its tag.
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
				// The first column gets a fixed label prefix; every value passes through
				// processNullString before toString.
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
		
		public void addItem(Map<String, Object> item) {
			// Appends to the list given at construction, so that list has to accept add.
			lm_data.add(item);
		}
	}
	
	//右侧MyAdapter
	private class MyAdapter_right extends BaseAdapter {
		/**
		 * Same shape as the left adapter but with four columns; the first column ignores
		 * item_column[0] and shows keys F002 and F003 joined by a dash.
		 */
		private LayoutInflater mInflater;
		private List<Map<String, Object>> lm_data;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		public MyAdapter_right(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		public MyAdapter_right(Context context, List<Map<String, Object>> lm_data,int layout_resource, int[] item_resource, String[] item_column) {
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
			convertView = mInflater.inflate(layout_resource, null);
			ViewHolder_right holder = new ViewHolder_right();
			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView.findViewById(item_resource[3]);
			convertView.setTag(holder);
			if (lm_data != null) {
				holder.tv_1.setText("起止年月 "+StringUtil.processNullString(lm_data.get(position).get("F002")).toString()+"-"+StringUtil.processNullString(lm_data.get(position).get("F003")).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
			}
			return convertView;
		}
		
		public void addItem(Map<String, Object> item) {
			lm_data.add(item);
		}
	}
	
	/**
	 * Holds one row's seven text views; it is set as the row tag, but getView creates a new one
	 * each time.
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
	
	public final class ViewHolder_right {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}
	
	/**
	 * Closes this screen, the same as the back key below.
	 */
	public void back_onClick(View v){
		finish();
	}
	
	/**
	 * The back key finishes the activity and returns true to consume the event, while every other
	 * key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode){
			finish();
			return true;
		}
			
		return super.onKeyDown(keyCode, event);
	}
}
