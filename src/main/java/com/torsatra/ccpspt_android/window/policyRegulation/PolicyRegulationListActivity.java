/*
 * Shows a paged list of policy and regulation entries for the type and title passed in the
 * launching Intent. prInfoQuery fetches page 1 on a worker thread and posts the result map to
 * myHandler, which builds the adapter, attaches the footer view and registers this activity as the
 * scroll listener. When scrolling stops with the footer in view, onScrollStateChanged fetches page
 * pageNum on another thread, and myHandler1 appends those rows to the same adapter. Both handlers
 * read the result map the same way: "F001" is the success flag, "F002" the failure message, "F003"
 * the rows and "F004" the PageInfo. Tapping a row opens the detail screen with that row's number.
 */
package com.torsatra.ccpspt_android.window.policyRegulation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.policyRegulation.PolicyRegulation;
import com.torsatra.ccpspt_android.serviceImp.policyRegulationImp.PolicyRegulationImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * 政策法规列表Activity
 *
 */
public class PolicyRegulationListActivity extends Activity implements AbsListView.OnScrollListener{
	
	/** SharedPreferences对象 **/
	private SharedPreferences sp = null;
	/** 政策法规列表 **/
	private List<Map<String, Object>> map_list = null;
	/** ListView属性 **/
	private ListView mListView = null;
	/**
	 * Created only when the first page loads successfully; the scroll callbacks that read it are
	 * registered at that same point.
	 */
	private MyAdapter myAdapter = null;
	/**
	 * Worked example: with firstVisibleItem 3 and 8 visible rows, onScroll sets this to 3 + 8 - 1
	 * = 10.
	 */
	private int visibleLastIndex = 0;                //-1：最后看见的项数
	private int visibleItemCount;           //-2: 当前一屏可以显示的项数。visibleLastIndex-visibleItemCount+1=第一项的项数。
	/**
	 * Holds the next page to request: page 1 is requested explicitly, so after the first success
	 * this becomes 2, and each load-more success advances it again.
	 */
	private int pageNum = 1;                //-3: 所加载的页数  
	private int pageSize = 10;              //-4: 每次加载的数量
	/**
	 * Null until the first successful response; the load-more check reads its total page count.
	 */
	private PageInfo pageInfo;
	
	/**
	 * Inflated once in onCreate, but added to the list only on the first successful load, so it
	 * always sits at the position just past the last data row.
	 */
	private View loadMoreView;                    //加载更多视图
	
	/** 进度条 **/
	private ProgressDialog progressdialog = null;
	             
	/**
	 * Copied from the Intent so the worker threads can send it with each request and the click
	 * listener can forward it to the detail screen.
	 */
	private String zcfglx;
	private String zcfgmc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pr_prl);
		SystemApplication.getInstance().addActivity(this);

    	// 获取Intent传递的值
		Intent intent = this.getIntent();
		String zcfglx = intent.getStringExtra("zcfglx".trim());
		String zcfgmc=intent.getStringExtra("zcfgmc"); 
		
		// The title text shown is the name passed in, not anything fetched from the server.
		TextView zcfgmc_tv = (TextView)findViewById(R.id.title_prl_pr);
		zcfgmc_tv.setText(zcfgmc);
		
		// The locals above shadow these fields, so this copy is what makes the values visible
		// outside onCreate.
		this.zcfglx=zcfglx;
		this.zcfgmc=zcfgmc;
		
		loadMoreView = getLayoutInflater().inflate(R.layout.pr_prl_load_more, null);
		// 加载查询数据
		this.prInfoQuery();
	}
	
	/** 
	 * 说明 : 后台数据Handler
	 **/
	private Handler myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				//结束进度条显示
				progressdialog.cancel();
				// Every branch runs on the main thread after the dialog is cancelled; a null,
				// empty or failed result only shows a toast and leaves the list unbound, so no
				// load-more can happen afterwards.
				if(null != msg.obj){
					Map<String, Object> tM = (Map<String, Object>) msg.obj;
					if(null != tM && tM.size() > 0){
						if((Boolean)tM.get("F001")){
							map_list = (List<Map<String, Object>>) tM.get("F003");
							// 赋值分页信息
							pageInfo = (PageInfo)tM.get("F004");
							// Page 1 was requested as a literal, so this moves pageNum from 1 to 2
							// for the first load-more request.
							pageNum=pageNum+1;
							
							// The column keys map positionally onto the view ids: "F001" fills the
							// number view that the click listener later reads, "F003" the title
							// view and "F032" the time view.
							myAdapter = new MyAdapter(PolicyRegulationListActivity.this, map_list, R.layout.pr_prl_listview_item, new int[]{R.id.bh_tv_lv_i_prl_pr, R.id.bt_tv_lv_i_prl_pr,R.id.sj_tv_lv_i_prl_pr}, new String[]{"F001","F003","F032"});
							// 获取ListView
							mListView = (ListView) findViewById(R.id.czfglb_listview);
							
							//加载更多        
							mListView.addFooterView(loadMoreView);
							
							// 设置适配器
							mListView.setAdapter(myAdapter);
							
							//加载更多
							mListView.setOnScrollListener(PolicyRegulationListActivity.this);
							
							// 设置单击事件
							mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
						}else {
							Toast.makeText(PolicyRegulationListActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(PolicyRegulationListActivity.this, "政策法规 信息 为空！", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(PolicyRegulationListActivity.this, "政策法规 信息 为空！", Toast.LENGTH_SHORT).show();
				}
			}
		};


	//====================================加载更多===========================
	       private Handler myHandler1 = new Handler() {
	 			  @Override
	 			   public void handleMessage(Message msg) {
	                 //结束进度条显示
	                 progressdialog.cancel();
	                 if(null != msg.obj){
	 			  	      Map<String, Object> tM = (Map<String, Object>) msg.obj;
	 			  	      if(null != tM && tM.size() > 0){
	 			  		      if((Boolean)tM.get("F001")){

	 			  			     // map_list now refers only to the newly fetched page; the adapter
	 			  			     // still holds the first page's list and grows it row by row
	 			  			     // below.
	 			  			     map_list = (List<Map<String, Object>>) tM.get("F003");
	 			  			     // 赋值分页信息
	 			  			    pageInfo = (PageInfo)tM.get("F004");
		  			  			      
	 			  			      pageNum=pageNum+1;
		  			  			 myAdapter.getCount();
		  			  			
		  			  		   // 将新加载的数据添加到adapter中
		  			  		   for (int i = 0; i < map_list.size(); i++) {
		  			  			myAdapter.addItem(map_list.get(i));
		  			  		  } 

		  			  		 // Without this notification the list would keep showing the old row
		  			  		 // count even though the backing list has grown.
		  			  		 myAdapter.notifyDataSetChanged();
		  			  		
		  			  		// Hidden here and made visible again in onScrollStateChanged before
		  			  		// the next request starts.
		  			  		loadMoreView.setVisibility(View.GONE);
		  			  		progressdialog.cancel();
		  			  	 // 改变listview显示的位置
		  			  		mListView.setSelection(visibleLastIndex - visibleItemCount + 1);
	 			  	      	}
	 			  	      else {
	 			  	    	  Toast.makeText(PolicyRegulationListActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
	                                }
	 			  	     }
	 			  		else {
	 			  			Toast.makeText(PolicyRegulationListActivity.this, "政策法规 信息 为空！", Toast.LENGTH_SHORT).show();
	 			  			}
	 			  }
	                 else {
	                	 Toast.makeText(PolicyRegulationListActivity.this, "政策法规 信息 为空！", Toast.LENGTH_SHORT).show();
	                 }
	 			  }
	 		};



//======================加载更多和加载更多视图进入事件========================
@Override
public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Caches the values from the latest scroll event so onScrollStateChanged and myHandler1
		// can use them once scrolling stops.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		   }

@Override
public void onScrollStateChanged(AbsListView view, int scrollState) {

	// With 10 data rows, itemsLastIndex is 9 and lastIndex is 10, which is the footer's position.
	int itemsLastIndex = myAdapter.getCount() - 1; // 数据集最后一项的索引
	int lastIndex = itemsLastIndex + 1; // 列表脚布局索引值就是myAdapter元素个数
	// Fires only when scrolling has stopped and the last visible position is exactly the footer,
	// so stopping on a data row fetches nothing.
	if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
			&& visibleLastIndex == lastIndex) {
		// 还有下一页时，把列表脚布局设定为可见，并加载下一页数据。

		if(pageInfo.getTotalPageNum() >= pageNum)
		{
			loadMoreView.setVisibility(View.VISIBLE); 
			//==================进度刷新===============
			progressdialog = new ProgressDialog(this);
		    progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	progressdialog.setMessage("数据加载中...");
	    	progressdialog.show();
	    	 //开启线程查询服务器数据
			new Thread() {
				public void run() {
					PolicyRegulation policyRegulation = new PolicyRegulationImp();
					// Requests page pageNum with the same size as the first request; the page and
					// size are sent as strings.
					Map<String, Object> tM = policyRegulation.policyRegulation001(SystemConstent.CURRENT_CITY_CODE, zcfglx, pageNum+"", pageSize+"");
					Message msg = new Message();
					msg.obj = tM;
					// The result goes to the append handler, not to myHandler, so existing rows
					// are kept and the list is not rebuilt.
					myHandler1.sendMessage(msg);
				}
			}.start();
   
			Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
		}
        else 
        {
        	Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
        }
	    }
	
	
	//===========================================加载更多方法结束==============================
	
	
	/** 
	 * 说明 : 查询服务器政策法规列表
	 **/
	public void prInfoQuery() {
    	 //加载进度条
		 progressdialog = new ProgressDialog(this);
		 progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	 progressdialog.setMessage("信息加载中，请稍后...");
    	 progressdialog.show();
		
    	 //开启线程查询服务器数据
		new Thread() {
			public void run() {
				PolicyRegulation policyRegulation = new PolicyRegulationImp();
				// The first request asks for page 1, with the same page size as load-more.
				Map<String, Object> tM = policyRegulation.policyRegulation001(SystemConstent.CURRENT_CITY_CODE, zcfglx, "1", pageSize+"");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}
	   
    /** 
     * 说明 : 自定义列表适配器
     */
    private class MyAdapter extends BaseAdapter{ 
        private LayoutInflater mInflater; 
        private int layout_resource;  
        private List<Map<String, Object>> lm_data; 
        private int[] item_resource;
        private String[] item_column;
       
        public MyAdapter(Context context){ 
            mInflater = LayoutInflater.from(context); 
        } 
        
        /**
         * lm_data is kept by reference, so addItem grows the same list object that was passed in
         * here.
         */
        public MyAdapter(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column){ 
            mInflater = LayoutInflater.from(context); 
            this.lm_data = lm_data;
            this.layout_resource = layout_resource;
            this.item_resource = item_resource;
            this.item_column = item_column;
        }
        
        @Override 
        public int getCount() { 
            //绑定集合有值，使用绑定此集合。
            if (lm_data != null){ 
            	// The footer is not counted here, so this value equals the footer's position in
            	// the ListView.
            	return lm_data.size(); 
            } 
            else{ 
            	return 0; 
            } 
        } 

        @Override 
        public Object getItem(int position) { 
            if (lm_data != null){ 
            	return lm_data.get(position); 
            } 
            else{ 
            	return null; 
            } 
        } 

        @Override 
        public long getItemId(int position) { 
             return position; 
        } 

        @Override
        public View getView(int position, View convertView, ViewGroup parent) { 
            // A new row view is inflated on every call and convertView is ignored, so the tag set
            // below is never read back.
            convertView = mInflater.inflate(layout_resource, null);
            // Alternates backgrounds: even positions such as 0 and 2 get the first shape, odd
            // positions get the second.
            if(position % 2 == 0){
            	//将XML转化为一个Drawable 
                Drawable aoshu_drawable = getResources().getDrawable(R.drawable.selector_corner_pr_prl_listview_item_shape_1);
                convertView.setBackgroundDrawable(aoshu_drawable);
            }else{
            	//将XML转化为一个Drawable 
                Drawable jishu_drawable = getResources().getDrawable(R.drawable.selector_corner_pr_prl_listview_item_shape_2);
                convertView.setBackgroundDrawable(jishu_drawable);
            }
           
            final ViewHolder holder = new ViewHolder();
          
            holder.tv_1 = (TextView)convertView.findViewById(item_resource[0]);
            holder.tv_2 = (TextView)convertView.findViewById(item_resource[1]);
            holder.tv_3 = (TextView)convertView.findViewById(item_resource[2]);
         
            convertView.setTag(holder); 
            
            if(null != lm_data){
            	// Each column value goes through StringUtil.processNullString before toString, and
            	// is matched to a view id by index in the two arrays.
            	holder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
            	holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
            	holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
            }
            
            return convertView; 
        } 
        
      //***********************将后面加载的数据添加到现在的adapter中。

        public void addItem(Map<String, Object> item) {
	     // Appends to the end of the bound list; the caller must call notifyDataSetChanged for the
	     // list to show the new rows.
	     lm_data.add(item);
    	
		} 

       }
  
    /**
     * Holds the three text views of one row; getView builds a fresh holder for every row it
     * inflates.
     */
    public final class ViewHolder{
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
	}
    
    /** 
     * 说明 : 列表点击事件
     **/
    private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
    	     @Override
    	     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	    	 // Tapping the footer gives a view without the number TextView, so the null check
    	    	 // returns before anything is started.
    	    	 Intent intent =new Intent().setClass(PolicyRegulationListActivity.this, PolicyRegulationDetailsInfoActivity.class);
    		     TextView bh_tv_lv_i_prl_pr = (TextView)view.findViewById(R.id.bh_tv_lv_i_prl_pr);
    		     if (bh_tv_lv_i_prl_pr == null) {
    		    	 return;
    		     }
    			 // The number is taken from the text shown in the row, which came from the row's
    			 // "F001" value.
    			 String bh = bh_tv_lv_i_prl_pr.getText().toString();
    			 intent.putExtra("zcfgbh",bh);
    			 intent.putExtra("zcfglx",zcfglx);
    			 intent.putExtra("zcfgmc",zcfgmc);
    				 
    			startActivity(intent);
    	     }  
    	 }
    /**
     * Assigned as a click handler by name in a layout; it closes this screen.
     */
    public void back_onClick(View v)
	{
		this.finish();
	}
    //捕获按键事件
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		// Back closes the screen and returns true to mark the key as handled; all other keys go to
		// the default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			b = true;
			break;
		default:
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
}
