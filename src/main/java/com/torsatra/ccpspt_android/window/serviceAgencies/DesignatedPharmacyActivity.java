/*
 * Lists designated pharmacies for one area in pages and lets the user switch area, open a nearby
 * search, or open one pharmacy's details. dpInfoQuery fetches the area list and the first page on
 * a worker thread and posts the result to myHandler on the main thread. myHandler builds MyAdapter
 * and only then registers this activity as scroll listener. When scrolling stops on the last row,
 * onScrollStateChanged fetches page pageNum and myHandler1 appends it to the same adapter.
 * pageNum, pageInfo, map_list and city_list are shared by these steps, and pageNum grows after
 * each successful page.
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

public class DesignatedPharmacyActivity extends Activity implements AbsListView.OnScrollListener{


	private SharedPreferences sp = null;
	
	private TextView cityName_dp_sa;

	
	

	private ProgressDialog progressdialog;

	/**
	 * Rows of the latest page received; the first page's list becomes the adapter's backing list,
	 * and later pages are copied into that list.
	 */
	private List<Map<String, Object>> map_list = null;
	
	private ListView mListView = null;
	
	private MyAdapter myAdapter = null;

	
	
	private PopupWindow popupWindow;
	
	private View popupwindow_view;
	
	private ListView lv_group;
	
	/**
	 * Area rows for the popup, replaced from the worker thread in dpInfoQuery, so the popup is
	 * empty until the area request has returned.
	 */
	private List<Map<String,Object>> city_list = new ArrayList<Map<String,Object>>();

	/**
	 * These two are written by onScroll and read by onScrollStateChanged and myHandler1.
	 */
	private int visibleLastIndex = 0;   //最后的可视项索引

    private int visibleItemCount;       // 当前窗口可见项总数
	
    /**
     * Next page to request: dpInfoQuery resets it to 1 and each successful load adds 1, so it is 2
     * once the first page is shown.
     */
    private int pageNum = 1;
    
    /**
     * Only the load-more request uses this; the first-page request passes "10" directly.
     */
    private int pageSize = 10;
    
    /**
     * Area whose pharmacies are listed; replaced when an area is picked in the popup, so later
     * load-more requests stay in that area.
     */
    private String city_code = SystemConstent.CURRENT_CITY_CODE;
    
    /**
     * Replaced on each successful response; its total page count decides whether another page is
     * requested.
     */
    private PageInfo pageInfo;      //分页信息
    
    
	private String cityName;
	
	private String cityCode;
	
	private String cityAreaNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sa_dp);
		SystemApplication.getInstance().addActivity(this);
		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		cityName_dp_sa = (TextView) findViewById(R.id.cityName_dp_sa);
		cityName_dp_sa.setText(SystemConstent.CURRENT_CITY_NAME);
		// The first page for the current city is requested as soon as the layout is set.
		dpInfoQuery(city_code);
	}
	

	// 滚动时调用
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 当前可见的item数量visibleItemCount
		this.visibleItemCount = visibleItemCount;
		// 最后一项的索引 等于 第一个可见的索引+当前可见的item数量 -1（因为索引从0开始）
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	
	
	//滚动状态改变时调用
	@Override    
	public void onScrollStateChanged(AbsListView view, int scrollState) {  
	    // 总的item数量 减去 1(因为索引从0开始);    甚至可以直接用 totalItemCount 这个参数来表示.     
	    int itemsLastIndex = myAdapter.getCount() - 1;  
	    // Loading starts only when scrolling has stopped on the adapter's last row; e.g. with 10
	    // rows and 6 visible from index 4, onScroll gives 4+6-1 = 9, which equals lastIndex 9.
	    int lastIndex = itemsLastIndex;  
	    //第一种方法:等于最后一个可视项及滑到最后   
	    if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){       
	    		//如果是最后一页，则地步不再执行
		    	if(pageInfo.getTotalPageNum()>=pageNum){
					  // pageNum already points at the next page, so with 3 total pages requests
					  // run at pageNum 2 and 3, and at 4 the last-page toast is shown instead.
					  progressdialog = new ProgressDialog(DesignatedPharmacyActivity.this);
			           progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			           progressdialog.setMessage("数据加载中...");  
			           progressdialog.show();
			           
				    // The request runs off the main thread, and its result goes to myHandler1,
				    // which appends rows instead of replacing the list.
				    new Thread(){
						@Override
						public void run() {
							ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
							// Page number and size are sent as strings, with the same "03"
							// argument as the first-page request.
							Map<String,Object> tM = serviceAgencies.serviceAgencies001(city_code,"03",pageNum+"",pageSize+"");
							Message msg = new Message();
							msg.obj = tM;
							myHandler1.sendMessage(msg);
						}
					}.start();
					// This toast appears at once, before the request has finished.
					Toast.makeText(DesignatedPharmacyActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
			    	}else{	
			    		Toast.makeText(DesignatedPharmacyActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
		    	}
	    	}
	}  
	
	
	/**
	 * Opens the area popup anchored below the tapped view.
	 */
	public void area_onClick(View view){
		 showWindow(view);
	}
	
	
	
	
	public void nearby_onClick(View view){
		// Starts the nearby search with the fixed keyword for pharmacy in the "searchContent"
		// extra.
		Intent intent = new Intent().setClass(DesignatedPharmacyActivity.this, NearbyAreaSearchActivity.class);
		//把“药店”作为参数进行传递
		intent.putExtra("searchContent", "药店");
		startActivity(intent);
	}
	
	

/**
 * The popup is built on the first call only. Its adapter and height are renewed from the current
 * city_list on every call, so areas loaded later are shown.
 */
private void showWindow(View parent){
		
		// The popup, its inflated view and lv_group are built once and reused on later calls.
		if (popupWindow==null) {
			LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupwindow_view = layoutinflater.inflate(R.layout.sa_popupwindow_listview, null);
			lv_group = (ListView) popupwindow_view.findViewById(R.id.area_listview);
			
			
			//生成动态数组，并且转载数据
			
			SimpleAdapter adapter = new SimpleAdapter(this,city_list,R.layout.sa_popupwindow_listview_item,
					new String[]{ "F004", "F003"}, new int[]{ R.id.area_code, R.id.area_name}); 
			
			//设置Adapter
		    lv_group.setAdapter(adapter);
			
			// Width is 240 px and height 72 px per area, e.g. 5 areas give 360 px.
			popupWindow = new PopupWindow(popupwindow_view, 240, city_list.size()*72);
		}
		// A new adapter is set on every call because dpInfoQuery may have replaced city_list since
		// the popup was built, and the first adapter still points at the old list.
		lv_group.setAdapter(new SimpleAdapter(this,city_list,R.layout.sa_popupwindow_listview_item,
				new String[]{ "F004", "F003"}, new int[]{ R.id.area_code, R.id.area_name}));
		// Height follows the current area count by the same 72 px rule.
		popupWindow.setHeight(city_list.size()*72);
		
		//设置弹出窗体可点击
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		//设置背景，使点击窗体外部可关闭
		(popupWindow).setBackgroundDrawable(new BitmapDrawable());
		
		//获取屏幕
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Puts the popup's centre at a quarter of the screen width; e.g. a 1080 px screen gives
		// 1080/2/2 - 240/2 = 270 - 120 = 150 px.
		int xPos = wm.getDefaultDisplay().getWidth()/2/2 - popupWindow.getWidth()/2;
		
		
		// 绑定
		popupWindow.showAsDropDown(parent,xPos, 0); 
		
		// The listener is set again on each show; the picked area's code is read from the row's
		// area_code view, which holds key F004.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				TextView area_code = (TextView)arg1.findViewById(R.id.area_code);
				// Storing the code in the field keeps later load-more requests in the picked area.
				DesignatedPharmacyActivity.this.city_code = area_code.getText().toString();
				dpInfoQuery(DesignatedPharmacyActivity.this.city_code);
				if(popupWindow!=null)
					popupWindow.dismiss();
			}
		});
	}
	
	
/**
 * Restarts the list from page 1 for the given area code.
 */
public void dpInfoQuery(final String city_code){
	
		// 重新查询时从第一页开始
		pageNum = 1;
		if (mListView != null) {
			// Scroll loading is switched off so no load-more request can start during the reload;
			// myHandler switches it back on after a successful first page.
			mListView.setOnScrollListener(null);
		}
		progressdialog = new ProgressDialog(DesignatedPharmacyActivity.this);
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdialog.setMessage("信息加载中，请稍后...");  
        progressdialog.show();
        
        //new  Thread() 的第二种实现方式
        new Thread(){
			@Override
			public void run() {
				
				AreaCity areaCity = new AreaCityImp();
				// Areas are always requested for SystemConstent.CURRENT_CITY_CODE, not the
				// argument, so the popup keeps listing the current city's areas; on a null result
				// city_list keeps its old content.
				Map<String, Object> city_tm = areaCity.areaCity001(SystemConstent.CURRENT_CITY_CODE);
				//区域城市数据
				if(city_tm!=null){
					city_list = (List<Map<String, Object>>) city_tm.get("F003");
				}
				
				ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
				// Always page 1 of 10 rows; myHandler then moves pageNum to 2.
				Map<String,Object> tM = serviceAgencies.serviceAgencies001(city_code,"03","1","10");
				Message msg = new Message();
				msg.obj = tM;
				// myHandler was created on the main thread, so the result is handled there and may
				// touch views.
				myHandler.sendMessage(msg);
			}
		}.start();
	}




public void back_onClick(View view){
	this.finish();
}

	//监听手机后退键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes the activity and consumes the key; every other key gets the default
			// handling.
			boolean result = false;
			//按下的键如果是返回键
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				this.finish();
				result = true;
			}else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		
		
		//定义Handler对象
		private Handler myHandler = new Handler() {
			 
             //重写消息
             @Override
            public void handleMessage(Message msg) {
            	// The dialog is closed before any branch, so a failure never leaves it spinning.
            	progressdialog.cancel();
            	 if(msg.obj!=null){
            		 Map<String,Object> tM = (Map<String, Object>) msg.obj;
            		 if(tM!=null&&tM.size()>0){
            			 
            			 // In the response, F001 is the success flag, F002 the error text, F003
            			 // the rows and F004 the page info.
            			 if((Boolean) tM.get("F001")){
            				 map_list = (List<Map<String, Object>>) tM.get("F003");
            				 pageInfo = (PageInfo) tM.get("F004");
            				 //如果加载成功 执行加载函数，责让分页加1
            				 pageNum++;
            				 
            				 // A new adapter replaces any earlier one, so a reload drops rows of
            				 // earlier pages; its backing list is map_list itself.
            				 myAdapter = new MyAdapter(
         							DesignatedPharmacyActivity.this,
         							map_list,
         							R.layout.sa_dp_listview_item,
         							new int[] {R.id.number_ddyd,R.id.name_ddyd,R.id.address_ddyd,R.id.phone_ddyd},
         							new String[] { "F001","F003","F004","F005"
         									
         							});
         					
         					mListView = (ListView) findViewById(R.id.ddyd_listview);
         					mListView.setAdapter(myAdapter);
         					mListView.setOnItemClickListener(
         							
         							new MyOnItemClickListener());
         					//滑动事件
         					mListView.setOnScrollListener(DesignatedPharmacyActivity.this);
         					
            			 }else{
            				 // On a reported failure the F002 text is shown and the current list
            				 // stays.
            				 Toast.makeText(DesignatedPharmacyActivity.this, 
            						 tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
            			 }
            		 }else{
            			 // A null or empty response gets a generic error toast.
            			 Toast.makeText(DesignatedPharmacyActivity.this, "定点门诊 信息 查询 异常！", 
            					 Toast.LENGTH_SHORT).show();
            		 }
            	 }else{
            		 Toast.makeText(DesignatedPharmacyActivity.this, "定点门诊 信息 查询 异常！",
            				 Toast.LENGTH_SHORT).show();
            	 }
             } 
         };
         
         
         //定义Handler对象
 		private Handler myHandler1 = new Handler() {
 			 
              //重写消息
              @Override
             public void handleMessage(Message msg) {
             	
             	progressdialog.cancel();
             	
             	 if(msg.obj!=null){
             		 Map<String,Object> tM = (Map<String, Object>) msg.obj;
             		 if(tM!=null&&tM.size()>0){
             			 
             			 if((Boolean) tM.get("F001")){
             				 //如果加载成功，页码加1
             				 map_list = (List<Map<String, Object>>) tM.get("F003");
             				 pageInfo = (PageInfo) tM.get("F004");
             				 pageNum++;
             				 //获取当前条目数
             				int dex = myAdapter.getCount();
             				 // Rows go into the adapter's own list, since map_list now points at
             				 // the new page only.
             				 for(int i=0;i<map_list.size();i++){
             					myAdapter.addItem(map_list.get(i));
             				 }
             				 // After the refresh the list is moved back to the row first visible
             				 // before loading, visibleLastIndex - visibleItemCount + 1, e.g. 9 - 6
             				 // + 1 = 4.
             				 myAdapter.notifyDataSetChanged();
             				 progressdialog.cancel();
             				 // 当前可见区域第一个item的索引 等于 最后一个可见项的索引 -可见项数量 +1
             				mListView.setSelection(visibleLastIndex - visibleItemCount + 1);
             			 }else{
             				 Toast.makeText(DesignatedPharmacyActivity.this, 
             						 tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
             			 }
             		 }else{
             			 Toast.makeText(DesignatedPharmacyActivity.this, "定点门诊信息查询 异常！", 
             					 Toast.LENGTH_SHORT).show();
             		 }
             	 }else{
             		 Toast.makeText(DesignatedPharmacyActivity.this, "定点门诊信息查询 异常！",
             				 Toast.LENGTH_SHORT).show();
             	 }
              } 
          };

		/**
		 * Holds one row's four TextViews; getView stores it as the row's tag.
		 */
		public final class ViewHolder {
			public TextView tv_1;
			public TextView tv_2;
			public TextView tv_3;
			public TextView tv_4;
		}
		
		
		
		/**
		 * Shows four values per row, read with the keys in item_column and written to the views in
		 * item_resource in the same order, so both arrays need at least four entries.
		 */
		private class MyAdapter extends BaseAdapter {

			private LayoutInflater mInflater;

			private List<Map<String, Object>> lm_data;

			private int layout_resource;

			private int[] item_resource;

			private String[] item_column;

			/**
			 * Leaves lm_data null, in which case getCount gives 0 and getItem null.
			 */
			public MyAdapter(Context context) {
				mInflater = LayoutInflater.from(context);
			}

			public MyAdapter(Context context, List<Map<String, Object>> lm_data,
					int layout_resource, int[] item_resource, String[] item_column) {
				mInflater = LayoutInflater.from(context);
				this.lm_data = lm_data;
				this.layout_resource = layout_resource;
				this.item_resource = item_resource;
				this.item_column = item_column;
			}

			@Override
			public int getCount() {
				return (lm_data != null) ? lm_data.size() : 0;
			}

			@Override
			public Object getItem(int position) {
				return (lm_data != null) ? lm_data.get(position) : null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = null;
				// Each call inflates a fresh row; convertView is not reused.
				view = mInflater.inflate(layout_resource, null);

				// Rows are striped by position: even rows white, odd rows light blue.
				if (position % 2 == 0) {
					view.setBackgroundColor(Color.parseColor("#ffffff"));
				} else {
					view.setBackgroundColor(Color.parseColor("#eff8fd"));
				}

				ViewHolder holder = new ViewHolder(); // 用于添加数据

				holder.tv_1 = (TextView) view.findViewById(item_resource[0]);
				holder.tv_2 = (TextView) view.findViewById(item_resource[1]);
				holder.tv_3 = (TextView) view.findViewById(item_resource[2]);
				holder.tv_4 = (TextView) view.findViewById(item_resource[3]);
				
				view.setTag(holder); 

				if (lm_data != null) {
					// Each value passes through StringUtil.processNullString before toString.
					holder.tv_1.setText(StringUtil.processNullString(
							lm_data.get(position).get(item_column[0])).toString());
					holder.tv_2.setText(StringUtil.processNullString(
							lm_data.get(position).get(item_column[1])).toString());
					holder.tv_3.setText(StringUtil.processNullString(
							lm_data.get(position).get(item_column[2])).toString());
					holder.tv_4.setText(StringUtil.processNullString(
							lm_data.get(position).get(item_column[3])).toString());
				}

				return view;
			}

			/**
			 * Appends to the backing list directly; the caller must then call
			 * notifyDataSetChanged, as myHandler1 does.
			 */
			public void addItem(Map<String, Object> item) {
				lm_data.add(item);
			}

		}
		
		private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

			@Override
			public void onItemClick(
					AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				
				
				//直接跳转到详细页面
				Intent intent = new Intent().setClass(DesignatedPharmacyActivity.this, DetailsDpActivity.class);
				
				// The pharmacy number is read back from the row's number_ddyd view (key F001) and
				// sent as "ddydbh", which DetailsDpActivity reads in onCreate.
				TextView number_ddyd = (TextView)arg1.findViewById(R.id.number_ddyd);
				String bh = number_ddyd.getText().toString();
				//把定点药店编号作为参数进行传递
				intent.putExtra("ddydbh", bh);
				startActivity(intent);
			}
		}
		
		

}
