/*
 * Loads records from ssInfoQuery035 for the current SystemConstent.PERSONAL_NO_SS and lists them
 * five fields per row, adding a page each time the user stops scrolling at the last row. onCreate
 * calls txjQuery, which fetches the first page on a worker thread. myHandler then builds the
 * adapter and registers the scroll listener. After that, onScrollStateChanged starts follow-up
 * requests whose rows myHandler1 appends. The fields pageNum, pageInfo, map_list and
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
 * 退休金查询
 */
public class RetirementPayActivity extends Activity implements
		OnScrollListener
{
	private SharedPreferences sp = null;
	
	/**
	 * Holds the rows of the latest response (key F003). The first page's list object stays the
	 * adapter's backing list, and every later page is appended into it.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	
	/**
	 * Set only by myHandler on a successful first page; the scroll callbacks that read it are
	 * registered at that same moment.
	 */
	private MyAdapter myAdapter = null;
	
	/**
	 * Each request shows a new dialog stored here, and the answering handler cancels whichever
	 * dialog the field then holds.
	 */
	private ProgressDialog progressdialog;

	private int visibleLastIndex = 0;
	private int visibleItemCount;
	
	/**
	 * One past the last loaded page: it becomes 2 after the first response and rises by one per
	 * successful follow-up.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	
	/**
	 * Paging data from key F004 of the latest successful response; getTotalPageNum bounds further
	 * requests.
	 */
	private PageInfo pageInfo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_rp);
		SystemApplication.getInstance().addActivity(this);
		sp = (SharedPreferences) getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",
				Context.MODE_PRIVATE);
		
		// Only starts the request; the list is filled and scrolling is watched once myHandler
		// receives the result.
		txjQuery();
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// 计算最后可见条目的索引
        this.visibleItemCount = visibleItemCount;
        // For example, rows 12 to 19 visible gives 12 + 8 - 1 = 19.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		int itemsLastIndex = myAdapter.getCount() - 1; //数据集最后一项的索引
        int lastIndex = itemsLastIndex;
        
        // The condition holds when scrolling has stopped with the final loaded row on screen, e.g.
        // index 19 when 20 rows are loaded.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex)
        {
        	// With 2 pages in total, page 2 is requested while pageNum is 2; after it arrives
        	// pageNum is 3 and the last-page toast is shown instead.
        	if(pageInfo.getTotalPageNum() >= pageNum)
        	{
        		progressdialog = new ProgressDialog(this);
        		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        		progressdialog.setMessage("数据加载中...");
        		
        		progressdialog.show();
            	
            	 // The query runs on a worker thread, which hands the result, possibly null, to
            	 // myHandler1.
            	 new Thread()
            	 {
	    	    	 public void run()
	    	    	 {
	    	    		 SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
	    		    	 // pageNum and pageSize are turned into strings for the query, e.g. page 2
	    		    	 // with 10 rows becomes "2" and "10".
	    		    	 Map<String, Object> tM = ssInfoQuery.ssInfoQuery035(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "", pageNum+"", pageSize+"");
	    		   	 
	    		    	 Message msg = new Message();
	    		    	 msg.obj = tM;
	    		    	 myHandler1.sendMessage(msg);
	    	    	}   	    		
            	 }.start();	
            	
            	Toast.makeText(RetirementPayActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
            }
            else
            {
            	Toast.makeText(RetirementPayActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
            }	
        }
		
	}
	
	/**
	 * Runs on the activity's thread and appends a follow-up page. On failure, pageNum stays
	 * unchanged, so stopping at the bottom again asks for the same page.
	 */
	private Handler  myHandler1 = new Handler() {
		public void handleMessage(Message msg) {   
      	
              progressdialog.cancel();
              
              if(msg.obj != null)
              {
            	  Map<String, Object> tM = (Map<String, Object>)msg.obj;
            	  
            	  if(tM != null && tM.size()>0)
            	  {
            		  // F001 is read as a Boolean success flag; when it is false, the F002 value
            		  // is shown as the error text.
            		  if(((Boolean)tM.get("F001")).booleanValue())
                      {
                    	  map_list = (List<Map<String, Object>>)tM.get("F003");
                    	  
                    	  pageInfo = (PageInfo)tM.get("F004");
                    	  
                    	  pageNum ++;
                    	  
						  int size = myAdapter.getCount();

	                	  // Appends into the adapter's backing list one row at a time; the list
	                	  // view is told once, after the loop.
	                	  for(int i =0 ; i < map_list.size(); i++)
	                  	  {
	                		  myAdapter.addItem(map_list.get(i));
	                  	  }
	                	  myAdapter.notifyDataSetChanged();
	                	  progressdialog.cancel();
	                	  
	                	  // Restores the first row that was visible before the append; 19 - 8 + 1
	                	  // = 12 for the example above.
	                	  mListView.setSelection(visibleLastIndex - visibleItemCount + 1); //设置选中项
                      }
                      else
                      {
                    	 Toast.makeText(RetirementPayActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
                      }
            	  }
            	  else
            	  {
            		  Toast.makeText(RetirementPayActivity.this, "退休金查询 异常！", Toast.LENGTH_SHORT).show();
            	  }
              }
              else
              {
            	  Toast.makeText(RetirementPayActivity.this, "退休金查询 异常！", Toast.LENGTH_SHORT).show();
              }
		 }};
		 
		 
	/**
	 * Fetches page 1 with 10 rows. Nothing happens when PERSONAL_NO_SS is null.
	 */
	public void txjQuery()
	{
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		
		if(personal_no != null)
		{
			progressdialog = new ProgressDialog(this);
	    	progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	progressdialog.setMessage("信息加载中，请稍后...");
	    	
	    	progressdialog.show();
	    	
	    	 // The query runs off the UI thread; the resulting map, or null, is delivered to
	    	 // myHandler on the activity's thread.
	    	 new Thread()
	    	 {
	    	    	public void run()
	    	    	{
	    	    		SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
	    	    		Map<String, Object> tM = ssInfoQuery.ssInfoQuery035(SystemConstent.CITY_CODE, personal_no, "", "", "1", "10");
	    		
	    	    		Message msg = new Message();
	    	    		msg.obj = tM;
	    	    		myHandler.sendMessage(msg);
	    	    	}
	    	    }.start();	
		}
	}
	
	/**
	 * First-page handler. Creating the adapter and registering the scroll listener here means
	 * onScrollStateChanged never runs before myAdapter and pageInfo exist. A failed first page
	 * leaves the list empty with no way to page.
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
            					  
                      	  // Moves to 2, the page the first scroll to the bottom requests.
                      	  pageNum ++;
                      	  
                      	  // Parallel arrays: view ids[i] shows the value under key
                      	  // whereTypeArgs[i], and getView uses exactly five pairs.
                      	  int[] ids = {R.id.id_tv_jhny_txj, R.id.id_tv_sfyf_txj, R.id.id_tv_txje_txj, R.id.id_tv_zfzt_txj, R.id.id_tv_dwmc_txj};
  						  String[] whereTypeArgs = { "F002", "F004", "F038", "F039ZH", "F046"};
  		 		  
  						  myAdapter = new MyAdapter(RetirementPayActivity.this, map_list, R.layout.ss_rp_listview_item, ids , whereTypeArgs);
  		 		  
  		 		  		  mListView = (ListView)findViewById(R.id.txj_listview);
  		 		  		  mListView.setAdapter(myAdapter);
  		 		  		  mListView.setOnScrollListener(RetirementPayActivity.this);

                        }
                        else
                        {
                      	 Toast.makeText(RetirementPayActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
                        }
              	  }
              	  else
              	  {
              		  Toast.makeText(RetirementPayActivity.this, "退休金查询 异常！", Toast.LENGTH_SHORT).show();
              	  }
              }
              else
              {
            	  Toast.makeText(RetirementPayActivity.this, "退休金查询 异常！", Toast.LENGTH_SHORT).show();
              }
           }}; 
	
	/**
	 * Holds the five text views of one row, attached to the row view as its tag.
	 */
	public final class ViewHolder
	{
		public TextView  tv_1;
		public TextView  tv_2;
		public TextView  tv_3;
		public TextView  tv_4;
		public TextView  tv_5;
	}

	/**
	 * Turns each map in lm_data into one row by inflating layout_resource and copying item_column
	 * values into the matching item_resource views.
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
	    	// Stores the list reference itself, so rows added through addItem land in the list
	    	// passed here.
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
	          
	    	// A fresh row is inflated on every call and convertView is ignored, so each call
	    	// builds its own holder.
	    	View view = mInflater.inflate(layout_resource, null);
			
			ViewHolder holder = new ViewHolder();			
			holder.tv_1 = (TextView) view.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) view.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) view.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) view.findViewById(item_resource[3]);
			holder.tv_5 = (TextView) view.findViewById(item_resource[4]);
			
			view.setTag(holder);
			
			if(lm_data != null)
			{
				// The first value is prefixed with a fixed label; all values pass through
				// StringUtil.processNullString before toString.
				holder.tv_1.setText("计划年月 " + StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
				holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
			}	
					
	        return view;  
	    }  
	    
	    public void addItem(Map<String, Object> map)
	    {
	    	// Changes become visible only after notifyDataSetChanged, which myHandler1 calls after
	    	// appending the whole page.
	    	lm_data.add(map);
	    }
	}  
	
	
	/**
	 * Ends the activity; the public void (View) signature is the form a layout onClick attribute
	 * binds to.
	 */
	public void back_onClick(View v) 
	{
		this.finish();
	}
	
	/**
	 * Back finishes the activity and returns true to consume the key; other keys fall through to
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
