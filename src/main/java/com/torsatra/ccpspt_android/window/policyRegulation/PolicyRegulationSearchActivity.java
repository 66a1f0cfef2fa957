/*
 * Lets the user search policy regulations for the current city code and shows the results as a
 * paged list. A search click records the text, resets paging and runs policyRegulation003 on a
 * background thread for page 1. The result comes back through myHandler, which builds the adapter
 * and wires up the footer, the scroll listener and the click listener. Scrolling to the footer
 * while idle loads the next page through myHandler1, which appends rows to the same adapter. The
 * fields sc, pageNum, pageInfo and myAdapter are shared by these paths, so a first search has to
 * complete before paging can run.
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
import android.widget.EditText;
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

public class PolicyRegulationSearchActivity extends Activity implements AbsListView.OnScrollListener{
	private SharedPreferences sp = null;
	private EditText searchContent_et_prs_pr;
	/**
	 * Search text sent with each query and read by the worker threads when they run, so it holds
	 * the value from the last search click.
	 */
	private String sc = "";
	private List<Map<String,Object>> map_list = null;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	private View loadMoreView;
	/**
	 * Index of the last visible list row, footer included, as computed in onScroll.
	 */
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	/**
	 * Next page to request; each successful response increments it, so after the first search it
	 * is 2.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	private ProgressDialog progressdialog;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pr_prs);
        SystemApplication.getInstance().addActivity(this);
        
        searchContent_et_prs_pr = (EditText) this.findViewById(R.id.searchContent_et_prs_pr);
        sc = searchContent_et_prs_pr.getText().toString();
        
        // Inflated once and reused as the list footer; it is made visible while a further page
        // loads and hidden again when that page is appended.
        loadMoreView = getLayoutInflater().inflate(R.layout.pr_prl_load_more, null);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer sits right after the last data row, so its position equals the adapter count.
		// With 10 rows the footer is index 10, and a view showing rows 3 to 10 gives
		// visibleLastIndex 3 + 8 - 1 = 10, which starts a load.
		int itemsLastIndex = myAdapter.getCount() - 1;
		int lastIndex = itemsLastIndex + 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex)  {
			// With 3 total pages, pageNum 2 and 3 load, while pageNum 4 falls through to the
			// last-page toast.
			if(pageInfo.getTotalPageNum()>=pageNum){
				loadMoreView.setVisibility(View.VISIBLE);
				progressdialog = new ProgressDialog(this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();
				new Thread(){      
					public void run(){
						PolicyRegulation policyRegulation = new PolicyRegulationImp();
						// Reads pageNum and sc from the fields when the thread runs; the handler
						// increments pageNum only after this response arrives.
						Map<String,Object> tM = policyRegulation.policyRegulation003(SystemConstent.CURRENT_CITY_CODE, sc, pageNum+"", pageSize+"");
						Message msg = new Message();
						msg.obj = tM;
						myHandler1.sendMessage(msg);
					}      
				}.start();
				Toast.makeText(this, "加载更多数据...",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "已经是最后一页数据了！",Toast.LENGTH_SHORT).show();
			}
		}
	}
	private PageInfo pageInfo;
	/**
	 * Created in a field initializer on the main thread, so messages from the worker threads are
	 * handled on the UI thread, where views can be touched.
	 */
	private Handler myHandler1 = new Handler(){
		public void handleMessage(Message msg){
			progressdialog.cancel();
			if(msg.obj!=null){
				Map<String,Object> tM = (Map<String,Object>)msg.obj;
				if(tM!=null&&tM.size()>0){
					// Response keys: F001 is the Boolean success flag, F002 the error text, F003
					// the row list and F004 the paging info.
					if((Boolean)tM.get("F001")){
						map_list = (List<Map<String, Object>>)tM.get("F003");//结果集信息
		            	pageInfo = (PageInfo)tM.get("F004");;//公共分页信息
		            	pageNum++;
		            	
		            	//追加数据
		            	myAdapter.getCount();
		            	for(int i=0;i<map_list.size();i++){  
		            		// Appends to the adapter's own list, which is the list object from the
		            		// first search's response, rather than replacing it.
		            		myAdapter.addItem(map_list.get(i));
		            	}
		            	myAdapter.notifyDataSetChanged(); 
		            	loadMoreView.setVisibility(View.GONE);
		            	progressdialog.cancel();
		            	// visibleLastIndex - visibleItemCount + 1 is the first visible row, for
		            	// example 10 - 8 + 1 = 3, so the view stays where it was after the
		            	// refresh.
		            	mListView.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项 
					}else{
						Toast.makeText(PolicyRegulationSearchActivity.this, tM.get("F002").toString(),Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(PolicyRegulationSearchActivity.this, "政策法规 信息 查询 异常！",Toast.LENGTH_SHORT).show();
				}
			}
			else{
				Toast.makeText(PolicyRegulationSearchActivity.this, "政策法规 信息 查询 异常！",Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Handles a page-1 result by building a new adapter over the returned list, which replaces the
	 * rows of any earlier search.
	 */
	private Handler myHandler = new Handler(){
		public void handleMessage(Message msg){
			progressdialog.cancel();
			if(msg.obj!=null){
				Map<String,Object> tM = (Map<String,Object>)msg.obj;
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
	            		map_list = (List<Map<String, Object>>)tM.get("F003");//结果集信息
		            	pageInfo = (PageInfo)tM.get("F004");;//公共分页信息
		            	// Page 1 has been loaded, so the next scroll load asks for page 2.
		            	pageNum++;
			            myAdapter = new MyAdapter(PolicyRegulationSearchActivity.this, map_list, R.layout.pr_prl_listview_item, 
			    		 		new int[]{R.id.bh_tv_lv_i_prl_pr,R.id.bt_tv_lv_i_prl_pr,R.id.sj_tv_lv_i_prl_pr}, 
								new String[]{"F001","F003","F032"});  
			             
			            mListView = (ListView) findViewById(R.id.czfglb_listview);  
			            // The footer is added once, before the first setAdapter, which older
			            // ListView versions require; a later search keeps it.
			            if(mListView.getFooterViewsCount() == 0){
			            	mListView.addFooterView(loadMoreView);
			            }
			            mListView.setAdapter(myAdapter);  
			            mListView.setOnScrollListener(PolicyRegulationSearchActivity.this);
			            mListView.setOnItemClickListener(new MyOnItemListSelectedListener()); 
					}else{
						Toast.makeText(PolicyRegulationSearchActivity.this, tM.get("F002").toString(),Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(PolicyRegulationSearchActivity.this, "政策法规 信息 查询 异常！",Toast.LENGTH_SHORT).show();
				}
			}
			else{
				Toast.makeText(PolicyRegulationSearchActivity.this, "政策法规 信息 查询 异常！",Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 根据值查询 
	 */
	public void prInfoQuery(){
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
	   new Thread(){      
		   public void run(){
			   PolicyRegulation policyRegulation = new PolicyRegulationImp();
			   Map<String,Object> tM = policyRegulation.policyRegulation003(SystemConstent.CURRENT_CITY_CODE, sc, "1", pageSize+"");
			   Message msg = new Message();
			   msg.obj = tM;
			   myHandler.sendMessage(msg);
		   }      
       }.start();

	}
	
	/**
	 * 搜索
	 * @param v
	 */
	public void search_onClick(View v){
		sc = searchContent_et_prs_pr.getText().toString();
		// Reset before the query; the request hardcodes page "1", and myHandler then advances
		// pageNum to 2.
		pageNum = 1;
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
		new Thread(){      
			public void run(){
				PolicyRegulation policyRegulation = new PolicyRegulationImp();
				Map<String,Object> tM = policyRegulation.policyRegulation003(SystemConstent.CURRENT_CITY_CODE, sc, "1", pageSize+"");
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}      
		}.start();
	}
	
	public void back_onClick(View v){
		finish();
	}
	
	
	/**
	 * Back closes this screen directly and consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
		    finish();
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public final class ViewHolder{
	        public TextView tv_1;  
	        public TextView tv_2;  
	        public TextView tv_3;  
	    }

	/**
	 * Binds each row map to three TextViews through parallel arrays, so item_resource[i] shows the
	 * value of item_column[i]. The one-argument constructor leaves the data null, so getCount
	 * returns 0 and getView binds no text.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int layout_resource;
		private List<Map<String,Object>> lm_data;
		private int[] item_resource;
		private String[] item_column;
		
		public MyAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		} 
		
		public MyAdapter(Context context,List<Map<String,Object>> lm_data,int layout_resource,int[] item_resource,String[] item_column){
			this.mInflater = LayoutInflater.from(context);
			this.lm_data =lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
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
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on each call and alternates backgrounds: even positions use
			// shape_1 and odd positions use shape_2.
			convertView = mInflater.inflate(layout_resource, null);

			//奇偶行背景不同
			if(position%2==0){
				Drawable aoshu_drawable = getResources().getDrawable(R.drawable.selector_corner_pr_prl_listview_item_shape_1);
				convertView.setBackgroundDrawable(aoshu_drawable);
			}else{
				Drawable jishu_drawable= getResources().getDrawable(R.drawable.selector_corner_pr_prl_listview_item_shape_2);
				convertView.setBackgroundDrawable(jishu_drawable);
			}

			ViewHolder holder = new ViewHolder();

			holder.tv_1 = (TextView) convertView.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView.findViewById(item_resource[2]);
			convertView.setTag(holder);

			if(lm_data!=null){
				// Each value goes through StringUtil.processNullString before toString.
				holder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
			}
			return convertView;
		}
		
		/**
		 * Mutates the stored list in place; callers must call notifyDataSetChanged afterwards, as
		 * myHandler1 does.
		 */
		public void addItem(Map<String, Object> item) {
			this.lm_data.add(item);
		}

	}
	
	/**************************listview内部点击事件类*************************/
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			Intent intent = new Intent().setClass(PolicyRegulationSearchActivity.this, 
					PolicyRegulationDetailsInfoActivity.class);
			
			TextView bh_tv_lv_i_prl_pr = (TextView)view.findViewById(R.id.bh_tv_lv_i_prl_pr);
			if (bh_tv_lv_i_prl_pr == null) {
				return;
			}
			String bh = bh_tv_lv_i_prl_pr.getText().toString();
			intent.putExtra("zcfgbh", bh);
			intent.putExtra("zcfglx",sc);
			intent.putExtra("zcfgmc","搜索内容");
			startActivity(intent);		
		}
	}
}
