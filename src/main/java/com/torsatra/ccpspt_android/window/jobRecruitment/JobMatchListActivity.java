/*
 * Shows a paged list of job postings matched to one resume, whose id arrives as the "jlbh" intent
 * extra. onCreate calls jsQuery, which runs jobRecruitment032 for page 1 on a background thread
 * and posts the result map to myHandler. That handler builds the adapter from the "F003" list,
 * keeps the "F004" PageInfo, advances pageNum and attaches the list's click and scroll listeners.
 * When scrolling stops with the last row visible, the next page is fetched on another thread and
 * myHandler1 appends its rows to the same adapter. Both load paths share pageNum, pageInfo and the
 * single progressdialog field.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

public class JobMatchListActivity extends Activity implements OnScrollListener{
	
	private SharedPreferences sp=null;
	
	/**
	 * Holds the row list from the latest successful response; the adapter keeps the first page's
	 * list as its backing list, and later pages are copied into that one.
	 */
	private List<Map<String, Object>> map_list=null;
	
	private ListView mListView=null;
	private MyAdapter myAdapter=null;
	
	/**
	 * Written by onScroll and read when scrolling stops, both to detect the end of the list and to
	 * restore the position after an append.
	 */
	private int visibleLastIndex = 0;		//最后的可视项索引
	private int visibleItemCount;			// 当前窗口可见项总数
	/**
	 * Number of the next page to request. It starts at 1 and each successful response adds one, so
	 * after the first load it is 2.
	 */
	private int pageNum=1;
	private int pageSize=10;
	/**
	 * Stays null until myHandler handles a successful response; the scroll listener is attached
	 * only there, so onScrollStateChanged never reads it earlier.
	 */
	private PageInfo pageInfo;				//查询结果分页记录
	private ProgressDialog progressdialog;
	
	/**
	 * Passed unchanged to every query for this screen.
	 */
	private String jlbh;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jr_jm_list); 
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		Intent intent = getIntent();
		jlbh=intent.getStringExtra("jlbh");
		// The list view, adapter and listeners are set up only when this query's result reaches
		// myHandler.
		jsQuery();
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {		
		this.visibleItemCount=visibleItemCount;
		// Index of the last row on screen, e.g. firstVisibleItem 5 with 6 visible rows gives 10.
		this.visibleLastIndex=firstVisibleItem+visibleItemCount-1;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// myAdapter already exists here because this listener is registered only after myHandler
		// creates it.
		int itemsLastIndex=this.myAdapter.getCount()-1;
		int lastIndex=itemsLastIndex;
		// Loads only when scrolling has come to rest with the adapter's last row on screen, e.g.
		// 10 rows loaded and visibleLastIndex equal to 9.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE&& this.visibleLastIndex == lastIndex) {
			// pageNum is the next page, so loading continues while it does not exceed the total.
			// With 3 pages, pageNum is 4 after page 3 loads, and the last-page toast is shown
			// instead.
			if (pageInfo.getTotalPageNum() >= pageNum) {
				//因为数据加载属于异步操作，所以在加载之前调用此方法显示进度条   
		        progressdialog = new ProgressDialog(this);   
		        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   
		        progressdialog.setMessage("数据加载中...");  
		        progressdialog.show();				
				new Thread() {
		            public void run() {
		            	JobRecruitment jobRecruitment=new JobRecruitmentImp();
		            	// The current page number and page size are sent as strings, e.g. "2" and
		            	// "10" for the first extra page.
		            	Map<String,Object> map=jobRecruitment.jobRecruitment032(SystemConstent.USER_ID, jlbh, pageNum+"", pageSize+"");
						Message msg = new Message();
						msg.obj = map;
						// The handler was created on the activity's main thread, so the result is
						// handled there and may touch views.
						myHandler1.sendMessage(msg);
		            }
		        }.start();
				Toast.makeText(this, "加载更多数据...",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this,"已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/*** 职位列表查询*/
	private Handler myHandler1=new Handler(){
		// Appends one further page. The dialog is cancelled first, so every outcome removes it.
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				Map<String,Object> rmap=(Map<String, Object>)msg.obj;
				if(rmap!=null&&rmap.size()>0){
					// "F001" is a Boolean success flag; when it is false, "F002" holds the message
					// shown in the toast.
					if((Boolean)rmap.get("F001")){
						map_list=(List<Map<String, Object>>)rmap.get("F003");
						pageInfo = (PageInfo) rmap.get("F004");
						// pageNum advances only on success, so a failed page is requested again
						// the next time the list stops at its end.
						pageNum+=1;
						
						int i=JobMatchListActivity.this.myAdapter.getCount();
						for (int z=0;z<map_list.size(); z++) {
							Map<String,Object> map = map_list.get(z);
							// Adds to the adapter's own backing list, which is the list that came
							// with page 1.
							myAdapter.addItem(map);
						}
						myAdapter.notifyDataSetChanged();
						
						progressdialog.cancel();
						// Scrolls back so the rows that were on screen stay in place, e.g.
						// visibleLastIndex 9 with 6 visible rows selects row 4.
						mListView.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
					}else{
						Toast.makeText(JobMatchListActivity.this, rmap.get("F002").toString(), Toast.LENGTH_SHORT).show();		
					}
				}else{
					Toast.makeText(JobMatchListActivity.this, "发布职位信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(JobMatchListActivity.this, "发布职位信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		};
	}; 	
	/**简历匹配职位列表查询**/
	private Handler myHandler=new Handler(){
		// Handles the first page and builds the list. On failure nothing is attached, so no
		// further pages can be loaded.
		public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				Map<String,Object> rmap=(Map<String, Object>)msg.obj;
				if(rmap!=null&&rmap.size()>0){
					if((Boolean)rmap.get("F001")){
						map_list=(List<Map<String, Object>>)rmap.get("F003");
						pageInfo = (PageInfo) rmap.get("F004");
						pageNum+=1;
						
						// The id and key arrays match by position: item_resource[k] shows the row
						// value under item_column[k], e.g. R.id.name_zw shows "F004". Both need
						// eight entries because getView reads indexes 0 to 7.
						myAdapter = new MyAdapter(JobMatchListActivity.this, map_list, R.layout.jr_jm_list_listview_item, 
								new int[]{R.id.number_gs,R.id.number_zw,R.id.name_zw,R.id.name_gs,R.id.time_zw,
								R.id.address_zw,R.id.salary_zw,R.id.number_fbzw },
								new String[]{"F001","F003","F004","F005","F006","F007ZH","F008", "F002"});
						mListView=(ListView)findViewById(R.id.gwss_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(new MyOnItemClickListener());
						// Attaching the scroll listener only here ensures myAdapter and pageInfo
						// are set before onScrollStateChanged uses them.
						mListView.setOnScrollListener(JobMatchListActivity.this);
					}else{
						Toast.makeText(JobMatchListActivity.this, rmap.get("F002").toString(), Toast.LENGTH_SHORT).show();				
					}
				}else{
					Toast.makeText(JobMatchListActivity.this, "发布职位 列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(JobMatchListActivity.this, "发布职位 列表 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			}
		};
	};	
	/** 
	 * 点击事件 
	 */
	public void search_onClick(View v){
		
	}
	public void back_onClick(View v){
		JobMatchListActivity.this.finish();		
	}
	
	/**
	 * The back key closes the screen and is consumed; all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy(){
		// A dialog still open from a pending load is dismissed so it is not left attached to the
		// destroyed activity.
		if(progressdialog!=null){
			if(progressdialog.isShowing())
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
	/** 简 历 匹 配 职 位 列 表 查 询*/
	public void jsQuery(){
		//因为数据加载属于异步操作，所以在加载之前调用此方法显示进度条   
        progressdialog = new ProgressDialog(this);   
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   
        progressdialog.setMessage("信息加载中，请稍后..."); 		
        progressdialog.show();
	    Thread myThread=new Thread(){
	    	@Override
	            public void run() {
	            	JobRecruitment jobRecruitment=new JobRecruitmentImp();
	            	// The first page is always requested as "1" with size "10"; pageNum is not
	            	// read here, but myHandler raises it to 2 on success.
	            	Map<String,Object> rmap=jobRecruitment.jobRecruitment032(SystemConstent.USER_ID, jlbh, "1", "10");
					Message msg = new Message();
					msg.obj = rmap;
					myHandler.sendMessage(msg);
			}
		};
        myThread.start();
	}

	/** 
	 * 自定义ListView条目点击事件处理类 
	 *  
	 */  
	private final class MyOnItemClickListener implements  
			ListView.OnItemClickListener {  
		@Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,  
	            long id) {  
			// The three ids read from the tapped row's text views become the extras "zpqybh",
			// "zpzwbh" and "fbzwbh" for DetailsJsActivity.
			Intent intent=new Intent().setClass(JobMatchListActivity.this, DetailsJsActivity.class);
			//企业编号
			TextView number_gs=(TextView)view.findViewById(R.id.number_gs);
			String gs_bh=number_gs.getText().toString();
			//职位编号
			TextView number_zw=(TextView)view.findViewById(R.id.number_zw);
			String zw_bh=number_zw.getText().toString();
			//发布职位编号
			TextView number_fbzw=(TextView)view.findViewById(R.id.number_fbzw);
			String fbzw_bh=number_fbzw.getText().toString();
			
			intent.putExtra("zpqybh", gs_bh);
			intent.putExtra("zpzwbh", zw_bh);
			intent.putExtra("fbzwbh", fbzw_bh);
			startActivity(intent);
	    }  	
	}  
	
	/**
	 * Holds a row's eight text views in the order of item_resource; getView tags each new row with
	 * one.
	 */
	public final class ViewHolder{
		public TextView tv_1; 
		public TextView tv_2;  
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;  
		public TextView tv_8;
    }
	
	/** 
	 * 自定义适配器 
	 *  
	 */  
	private class MyAdapter extends BaseAdapter {  
	    /**
	     * addItem appends to this list directly, so it must be non-null before any page is
	     * appended.
	     */
	    private List<Map<String, Object>> lm_data=null;
	    private int layout_resource;
		private String[] item_column;
		private int[] item_resource;  
	  private LayoutInflater mInflater;  
	  
	    /**
	     * Leaves the list null, so getCount reports 0 rows and getView fills in no text.
	     */
	    public MyAdapter(Context context) {  
	        this.mInflater = LayoutInflater.from(context);  
	    }  

	    public MyAdapter(Context context,List<Map<String, Object>> lm_data,int layout_resource,int[] item_resource, String[] item_column){
	    	this.mInflater = LayoutInflater.from(context);
	    	this.lm_data=lm_data;
	    	this.layout_resource=layout_resource;
	    	this.item_resource=item_resource;
	    	this.item_column=item_column;
	    }
	    public int getCount() {  
	        return lm_data!=null?lm_data.size():0;
	    }  
	  
	    public Object getItem(int position) {  
	        return lm_data!=null?lm_data.get(position):null;
	    }  
	  
	    public long getItemId(int position) {  
	        return position;  
	    }  
	  
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	View v = null;
	    	// Ignores convertView and inflates a fresh row on every call.
	    	v = mInflater.inflate(layout_resource, null);
			// Rows alternate colours: position 0 is white, position 1 is #eff8fd, and so on.
			if (position % 2 == 0) {// 每隔item之间颜色不同
				v.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				v.setBackgroundColor(Color.parseColor("#eff8fd"));
			}			
	       
	        ViewHolder holder = new ViewHolder();
		    holder.tv_1 = (TextView) v.findViewById(item_resource[0]);
		    holder.tv_2 = (TextView) v.findViewById(item_resource[1]);
		    holder.tv_3 = (TextView) v.findViewById(item_resource[2]);
		    holder.tv_4 = (TextView) v.findViewById(item_resource[3]);
		    holder.tv_5 = (TextView) v.findViewById(item_resource[4]);
		    holder.tv_6 = (TextView) v.findViewById(item_resource[5]);
		    holder.tv_7 = (TextView) v.findViewById(item_resource[6]);
		    holder.tv_8 = (TextView) v.findViewById(item_resource[7]);
		   
	        v.setTag(holder);
	        if(lm_data!=null){
	        // The value under item_column[k] goes into the text view found by item_resource[k].
	        holder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
	        holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
	        holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
	        holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
	        holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
	        holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
	        holder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
	        holder.tv_8.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[7])).toString());
	        }
	        return v;  
	    }
		/**
		 * The caller must call notifyDataSetChanged afterwards for the new rows to appear.
		 */
		public void addItem(Map<String, Object> mData) {
			this.lm_data.add(mData);
		}	    
	}

	
}
