/*
 * Loads records from ssInfoQuery033 for the current SystemConstent.PERSONAL_NO_SS and shows them
 * in a ListView that grows by one page each time the user stops scrolling at the last row.
 * onCreate calls paQuery, which runs the first query on a worker thread and posts the result map
 * to myHandler. On success, myHandler builds MyAdapter over the returned rows and only then
 * registers this activity as the scroll listener. From then on, onScrollStateChanged requests page
 * pageNum and myHandler1 appends those rows. The fields pageNum, pageInfo, loadingMore and
 * progressdialog are shared by these steps, and both handlers run on the thread that created the
 * activity.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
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
 * 养老月帐户查询
 */
public class PensionAccountActivity extends Activity implements
		OnScrollListener
{
	private SharedPreferences sp = null;
	
	/**
	 * Rows of the latest successful response (key F003). After the first page, this same list
	 * object becomes the adapter's backing list; later responses repoint map_list to the new page,
	 * but their rows are appended into that first list.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	
	/**
	 * Null until the first page succeeds. onScrollStateChanged calls it without a null check,
	 * which works only because the scroll listener is registered in the same step that creates it.
	 */
	private MyAdapter myAdapter = null;
	
	/**
	 * Replaced by a new dialog for each request; whichever handler answers cancels the dialog this
	 * field holds at that moment.
	 */
	private ProgressDialog progressdialog;
	
	
	/**
	 * Compared with the adapter's last index to detect that the bottom of the list is on screen.
	 */
	private int visibleLastIndex = 0;
	/**
	 * Rows on screen at the last onScroll, used with visibleLastIndex to restore the scroll
	 * position after a page is appended.
	 */
	private int visibleItemCount;
	
	/**
	 * Next page to request. A successful response increments it, so after the first page it is 2;
	 * a page is requested only while it does not exceed the total page count.
	 */
	private int pageNum = 1;
	/**
	 * Rows per page for follow-up requests; the first request passes the literal "10" instead.
	 */
	private int pageSize = 10;
	
	/**
	 * True while a page after the first is being requested, so a second request is not started.
	 */
	private boolean loadingMore = false;
	
	/**
	 * Paging data from the latest successful response (key F004); its total page count decides
	 * whether another page is requested.
	 */
	private PageInfo pageInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_pa);
		SystemApplication.getInstance().addActivity(this);
		sp = (SharedPreferences) getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);
		
		// Only starts the request; the adapter and scroll listener are set up when its result
		// arrives.
		paQuery();
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// 计算最后可见条目的索引
        this.visibleItemCount = visibleItemCount;
        // For example, first visible row 4 with 6 rows on screen gives 4 + 6 - 1 = 9.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		int itemsLastIndex = myAdapter.getCount() - 1; //数据集最后一项的索引
        int lastIndex = itemsLastIndex;
        
        // With 10 rows loaded the last index is 9, so this fires only when scrolling has stopped
        // with row 9 on screen and no page request is pending.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex && !loadingMore)
        {
        	// pageNum is already one past the last loaded page. With 3 pages in total, it loads
        	// page 2, then page 3, and refuses once pageNum reaches 4.
        	if(pageInfo.getTotalPageNum() >= pageNum)
            {
        		progressdialog = new ProgressDialog(this);
        		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        		progressdialog.setMessage("数据加载中...");
        		
        		progressdialog.show();
        		// Set before the thread starts so further idle events at the bottom are ignored
        		// until myHandler1 clears it.
        		loadingMore = true;
            	
            	 // The query runs off the UI thread; its result, possibly null, reaches myHandler1
            	 // as msg.obj.
            	 new Thread()
            	 {
	    	    	 public void run()
	    	    		{
            		 	   SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
		    	    	   // pageNum is read when the thread runs; while loadingMore is set it
		    	    	   // changes only in myHandler1, after this request answers.
		    	    	   Map<String, Object> tM = ssInfoQuery.ssInfoQuery033(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum+"", pageSize+"");
		    	   	 
		    	    	    Message msg = new Message();
		    	    	    msg.obj = tM;
		    	    	    myHandler1.sendMessage(msg);
	    	    		}
	    	    	 }.start();
            	
            	Toast.makeText(PensionAccountActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
            }
            else
            {
            	Toast.makeText(PensionAccountActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
            }	
        }
	}
	
	/**
	 * Handles follow-up pages on the thread that created the activity, so it may touch views
	 * directly. loadingMore is cleared before the result is checked, so a failed or empty response
	 * lets the next scroll to the bottom retry the same pageNum.
	 */
	private Handler  myHandler1 = new Handler() {
		public void handleMessage(Message msg) {   
      	
              progressdialog.cancel();
              loadingMore = false;
              
              if(msg.obj != null)
              {
            	  Map<String, Object> tM = (Map<String, Object>)msg.obj;
            	  
            	  if(tM != null && tM.size()>0)
            	  {
            		  // F001 is the Boolean success flag; when it is false, F002 holds the text
            		  // shown to the user.
            		  if(((Boolean)tM.get("F001")).booleanValue())
                      {
                    	  map_list = (List<Map<String, Object>>)tM.get("F003");
                    	  
                    	  pageInfo = (PageInfo)tM.get("F004");
                    	  
                    	  // Advanced only on success, so a failure keeps the same page for the
                    	  // retry.
                    	  pageNum ++;
                    	  
						  int size = myAdapter.getCount();
						  
	                	  // Rows are appended to the adapter's list rather than replacing it, so
	                	  // earlier pages stay in the list.
	                	  for(int i =0 ; i < map_list.size(); i++)
	                  	  {
	                		  myAdapter.addItem(map_list.get(i));
	                  	  }
	                	  myAdapter.notifyDataSetChanged();
	                	  progressdialog.cancel();
	                	  
	                	  // This equals the first visible row from the last onScroll; with 9 and 6
	                	  // it gives 9 - 6 + 1 = 4, so the view stays on the rows the user was
	                	  // reading.
	                	  mListView.setSelection(visibleLastIndex - visibleItemCount + 1); //设置选中项
                      }
                      else
                      {
                    	 Toast.makeText(PensionAccountActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
                      }
            	  }
            	  else
            	  {
            		  Toast.makeText(PensionAccountActivity.this, "养老月帐户查询 异常！", Toast.LENGTH_SHORT).show();
            	  }

              }
              else
              {
            	  Toast.makeText(PensionAccountActivity.this, "养老月帐户查询 异常！", Toast.LENGTH_SHORT).show();
              }
		 }};
		 
		 
	
	
	/**
	 * Requests page 1 with 10 rows. When PERSONAL_NO_SS is null, no dialog is shown and nothing
	 * loads.
	 */
	public void paQuery()
	{
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		if(personal_no != null)
		{
			progressdialog = new ProgressDialog(this);
	    	progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	progressdialog.setMessage("信息加载中，请稍后...");
	    	
	    	progressdialog.show();
	    	
	    	 // The worker thread only queries and posts the map, possibly null, to myHandler; all
	    	 // view work happens in the handler.
	    	 new Thread()
	    	 {
	    	    	public void run()
	    	    	{
	    	    		SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
	    	    		
	    	    		Map<String, Object> tM = ssInfoQuery.ssInfoQuery033(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");
	    	    		
	    		
	    	    		Message msg = new Message();
	    	    		msg.obj = tM;
	    	    		myHandler.sendMessage(msg);
	    	    		
	    	    		
	    	    	}
	    	    }.start();	
		}
	}
	
	/**
	 * Handles the first page. On success it creates and attaches the adapter, then registers the
	 * scroll listener, so myAdapter and pageInfo are non-null whenever onScrollStateChanged runs.
	 * On failure, no listener is set and no further pages are ever requested.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {   
        
                progressdialog.cancel();
                
                if(msg.obj != null)
                {
              	  Map<String, Object> tM = (Map<String, Object>)msg.obj;
              	  
              	  if(tM != null && tM.size()>0)
              	  {
              		  if(((Boolean)tM.get("F001")).booleanValue())
                        {
                      	  map_list = (List<Map<String, Object>>)tM.get("F003");
                      	  
                      	  pageInfo = (PageInfo)tM.get("F004");
            					  
                      	  // Becomes 2 here, the page the first scroll to the bottom will request.
                      	  pageNum ++;
                      	  
                      	// ids and whereTypeArgs are parallel: the view ids[i] shows the value
                      	// under key whereTypeArgs[i], and getView reads exactly seven of each.
                      	int[] ids = {R.id.id_tv_jhny_ylzh, R.id.id_tv_jzyf_ylzh, R.id.id_tv_jfjs_ylzh, R.id.id_tv_spgz_ylzh, R.id.id_tv_ys_ylzh, R.id.id_tv_ylyhjje_ylzh, R.id.id_tv_dwmc_ylzh};
						String[] whereTypeArgs = { "F004", "F002", "F005", "F006", "F012", "F016", "F003ZH"};
  		 		  
						myAdapter = new MyAdapter(PensionAccountActivity.this, map_list, R.layout.ss_pa_listview_item, ids , whereTypeArgs);
  		 		  
  		 		  		mListView = (ListView)findViewById(R.id.ylzh_listview);
  		 		  		mListView.setAdapter(myAdapter);
  		 		  		mListView.setOnScrollListener(PensionAccountActivity.this);

                        }
                        else
                        {
                      	 Toast.makeText(PensionAccountActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
                        }
              	  }
              	  else
              	  {
              		  Toast.makeText(PensionAccountActivity.this, "养老月帐户查询 异常！", Toast.LENGTH_SHORT).show();
              	  }
  
                }
                else
                {
              	  Toast.makeText(PensionAccountActivity.this, "养老月帐户查询 异常！", Toast.LENGTH_SHORT).show();
                }
           }}; 
	
	/**
	 * Holds one row's seven text views; getView stores it as the row's tag.
	 */
	public final class ViewHolder
	{
		public TextView  tv_1;
		public TextView  tv_2;
		public TextView  tv_3;
		public TextView  tv_4;
		public TextView  tv_5;
		public TextView  tv_6;
		public TextView  tv_7;
	}

	/**
	 * Binds each map in lm_data to one inflated row, filling view item_resource[i] with the value
	 * under key item_column[i].
	 */
	private class MyAdapter extends BaseAdapter 
	{  
	    private LayoutInflater mInflater;
	    private List<Map<String, Object>> lm_data;
	    private int layout_resource;
	    private int[] item_resource;
	    private String[] item_column;
	  
	    public MyAdapter(Context context) 
	    {  
	       this.mInflater = LayoutInflater.from(context);  
	    }  
	    
	    public MyAdapter(Context context ,List<Map<String, Object>> lm_data ,int res, int[] item_id, String[] item_column) 
	    {    
			this.mInflater = LayoutInflater.from(context);   
	    	// Keeps the caller's list reference, so addItem appends into the list the activity
	    	// passed in.
	    	this.lm_data = lm_data;
	    	this.layout_resource = res;
	    	this.item_resource = item_id;
	    	this.item_column = item_column;
	    }  
	    
	    public int getCount() {  
	       return (lm_data != null) ? lm_data.size() : 0;
	    }

	    public Object getItem(int position) {  
	       return lm_data != null ? lm_data.get(position) : null;
	    }  
	  
	    public long getItemId(int position) {  
	       return position;  
	    }  
	    
	    public View getView(int position, View convertView, ViewGroup parent) {  
	        
	        // A new row is inflated on every call and convertView is not reused, so every row gets
	        // a fresh holder.
	        View view = mInflater.inflate(layout_resource, null);
	        
			
			ViewHolder holder = new ViewHolder();			
			holder.tv_1 = (TextView) view.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) view.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) view.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) view.findViewById(item_resource[3]);
			holder.tv_5 = (TextView) view.findViewById(item_resource[4]);
			holder.tv_6 = (TextView) view.findViewById(item_resource[5]);
			holder.tv_7 = (TextView) view.findViewById(item_resource[6]);
			
			view.setTag(holder);
			
			if(lm_data != null)
			{
				// Only the first field gets the fixed label prefix; each value passes through
				// StringUtil.processNullString before toString.
				holder.tv_1.setText("计划年月 " + StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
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
	     * The ListView redraws only after notifyDataSetChanged, which myHandler1 calls once after
	     * all appends.
	     */
	    public void addItem(Map<String, Object> map)
	    {
	    	lm_data.add(map);
	    }
	  
	}  
	
	
	/**
	 * Closes the screen; its public void (View) signature is the form a layout onClick attribute
	 * binds to.
	 */
	public void back_onClick(View v) 
	{
		this.finish();
	}
	
	/**
	 * Back finishes the activity and returns true to mark the key as handled; every other key gets
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean ret = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) 
		{
			finish();
		} 
		else
		{
			ret = super.onKeyDown(keyCode, event);
		}
	
		return ret;
	}
}
