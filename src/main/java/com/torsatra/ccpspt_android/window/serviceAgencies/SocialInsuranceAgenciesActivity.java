/*
 * Shows a paged list of social insurance agencies for a city, with a popup for picking a district
 * and links to agency details and a nearby search. siaInfoQuery runs the first query on a
 * background thread, loading the district list and page 1 of agencies, and hands the result to
 * myHandler, which builds the adapter and attaches the list listeners. When the user scrolls to
 * the bottom, onScrollStateChanged fetches the next page, and myHandler1 appends it to the same
 * adapter. pageNum, pageInfo, city_code and city_list are shared by these paths, and siaInfoQuery
 * resets paging whenever the city or district changes.
 */
package com.torsatra.ccpspt_android.window.serviceAgencies;

import android.annotation.SuppressLint;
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
import android.widget.AbsListView.OnScrollListener;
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

/**
 * Registers itself as the scroll listener of the agency list, so the onScroll and
 * onScrollStateChanged callbacks drive the page loading.
 */
public class SocialInsuranceAgenciesActivity extends Activity implements OnScrollListener {
	
	private SharedPreferences sp = null;
	
	/**
	 * Holds the latest page of agency rows; after the first load it is also the list the adapter
	 * shows and appends to.
	 */
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;//定义一个ListView
	private MyAdapter myAdapter = null;//定义一个适配器
	private List<Map<String, Object>> city_list = new ArrayList<Map<String,Object>>();
	
	/**
	 * Set by onScroll and compared with the adapter's last index to detect that the user has
	 * reached the bottom.
	 */
	private int visibleLastIndex = 0;//最后的可视项索引    
    private int visibleItemCount;// 当前窗口可见项总数 
	
	private ProgressDialog progressdialog;
	
	/**
	 * The next page to request. It is reset to 1 by each new query and incremented by each
	 * successful response, so it is 2 after the first page.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	private PageInfo pageInfo;	
	
	/**
	 * The district used by page loads; a pick in the area popup replaces it.
	 */
	private String city_code = SystemConstent.CURRENT_CITY_CODE;
	private String cityName;
	private String cityCode;
	private String cityAreaNumber;
	
	private ListView lv_group; //弹出列表控件 
	private PopupWindow popupWindow;   //弹出框 
	private View popupwindow_view;
	
	private  TextView cityName_sia_sa; //市（县）名称
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sa_sia);
		
		SystemApplication.getInstance().addActivity(this);//保存当前类句柄，退出软件时关闭所有Activity
		
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		cityName_sia_sa = (TextView)findViewById(R.id.cityName_sia_sa);
		cityName_sia_sa.setText(SystemConstent.CURRENT_CITY_NAME);
		// Runs the first query with the current city code, which also fills city_list for the area
		// popup.
		siaInfoQuery(city_code);
	}
	
	//ListView滚动监听器  
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, with first visible item 5 and 6 visible items, the last visible index is
		// 10.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Uses myAdapter, which only exists after myHandler has handled a successful first page,
		// and this listener is only attached at that point.
		int itemsLastIndex = myAdapter.getCount() - 1; //数据集最后一项的索引
		// 最后一个可见的item
	    int lastIndex = itemsLastIndex; 
		// Loads only once scrolling has stopped and the last visible row is the last row in the
		// adapter, so a fling past the end triggers one request.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){
			/**
			 * 滚动到底部时异步加载下一页数据
			 * */ 
			if(pageInfo.getTotalPageNum() >= pageNum){
				progressdialog = new ProgressDialog(SocialInsuranceAgenciesActivity.this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();
					    
				new Thread() { 
				    public void run() { 
				    	//获取 最新更新数据
				    	ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
				    	// Reads the city_code field and pageNum when the thread runs, so it
				    	// queries the district most recently chosen.
				    	Map<String, Object> result = serviceAgencies.serviceAgencies001(city_code,"01",pageNum + "", pageSize + "");
						
				    	Message msg = new Message();
						msg.obj = result;
						// The network call runs off the UI thread. The result goes to myHandler1,
						// whose handler was created on the main thread, so the list is changed on
						// the UI thread.
						SocialInsuranceAgenciesActivity.this.myHandler1.sendMessage(msg);
				    } 
				}.start();	
				Toast.makeText(SocialInsuranceAgenciesActivity.this, "加载更多数据...", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(SocialInsuranceAgenciesActivity.this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
		}
	}	
	
	/**
	 * 异步线程更新视图
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler1 = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Closes the spinner that onScrollStateChanged opened, whatever the outcome.
			progressdialog.cancel();
			if (msg.obj != null) { 
				Map<String, Object> result = (Map<String, Object>)msg.obj;
				if (result != null && result.size() > 0) {
					// F001 is the success flag. On failure F002 holds the message shown to the
					// user.
					if ((Boolean) result.get("F001")) {
						map_list = (List<Map<String, Object>>)result.get("F003");
						pageInfo = (PageInfo)result.get("F004");
						// Advances to the next page only on success, so a failed load is retried
						// at the same page on the next scroll to the bottom.
						pageNum++;
						myAdapter.getCount();
						for (int i=0; i<map_list.size(); i++) {	
							// Appends into the adapter's existing list instead of replacing the
							// adapter, so rows from earlier pages stay in place.
							myAdapter.addItem(map_list.get(i));
						}
						myAdapter.notifyDataSetChanged();
						progressdialog.cancel();
						// Scrolls to the row that was first visible before the append. For
						// example, with last visible index 9 and 10 visible rows, it selects row
						// 0.
						mListView.setSelection(visibleLastIndex - visibleItemCount + 1);
					}else{
						Toast.makeText(SocialInsuranceAgenciesActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show(); 
					}
				}else{
					Toast.makeText(SocialInsuranceAgenciesActivity.this, "经办机构信息查询 异常！", Toast.LENGTH_SHORT).show(); 
				}
			}else{
				Toast.makeText(SocialInsuranceAgenciesActivity.this, "经办机构信息查询 异常！", Toast.LENGTH_SHORT).show();
			} 
		}    
	};	
	
	
	/**
	 * 异步线程更新视图
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Closes the spinner opened by siaInfoQuery.
			progressdialog.cancel();
			if (msg.obj != null) { 
				Map<String, Object> result = (Map<String, Object>)msg.obj;
				if (result != null && result.size() > 0) {
					if ((Boolean) result.get("F001")) {
						map_list = (List<Map<String, Object>>)result.get("F003");
						pageInfo = (PageInfo)result.get("F004");
						// Page 1 has arrived, so the next scroll load requests page 2.
						pageNum++;

						// Maps agency fields F001, F003, F004 and F005 to the number, name,
						// address and phone views. The number view is read later by the item click
						// listener.
						myAdapter = new MyAdapter(SocialInsuranceAgenciesActivity.this,
							map_list,R.layout.sa_sia_listview_item,
							new int[] {R.id.number_jbjg,R.id.name_jbjg,R.id.address_jbjg,R.id.phone_jbjg},				
							new String[] {"F001","F003","F004","F005"});	
			        	mListView = (ListView)findViewById(R.id.jbjg_listview);
			        	mListView.setAdapter(myAdapter);//添加并且显示  
			        	mListView.setOnItemClickListener(new MyOnItemClickListener());//添加点击  
			        	// Attached only after myAdapter exists, because onScrollStateChanged reads
			        	// the adapter's count.
			        	mListView.setOnScrollListener(SocialInsuranceAgenciesActivity.this);//添加滚动监听  
					}else{
						Toast.makeText(SocialInsuranceAgenciesActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show(); 
					}
				}else{
					Toast.makeText(SocialInsuranceAgenciesActivity.this, "经办机构 信息 查询 异常！", Toast.LENGTH_SHORT).show(); 
				}
			}else{
				Toast.makeText(SocialInsuranceAgenciesActivity.this, "经办机构 信息 查询 异常！", Toast.LENGTH_SHORT).show();
			} 
		}    
	};	
	
	
	/**
	 * 点击区域按钮弹出区域列表
	 */
	public void area_onClick(View view){
		showWindow(view);
	}
	
	/**
	 * 附近查询点击事件 
	 */
	public void nearby_onClick(View view){
		Intent intent = new Intent().setClass(SocialInsuranceAgenciesActivity.this,NearbyAreaSearchActivity.class);
		// The nearby search receives its search term through the searchContent extra.
		intent.putExtra("searchContent", "社保");
		startActivity(intent);
	}
	
	
	/**
	 * 显示 区域列表
	 */
	private void showWindow(View parent) { 
	       
	      // The popup and its adapter are rebuilt when the area count changes. Otherwise later calls only re-show it.
	      if (popupWindow == null || popupWindow.getHeight() != city_list.size() * 72) {   
	          LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);   
	          popupwindow_view = layoutInflater.inflate(R.layout.sa_popupwindow_listview, null);   
	      
             
	          lv_group = (ListView) popupwindow_view.findViewById(R.id.area_listview); 

	             // The code column F004 fills the area_code view, and the click handler below
	             // reads its text back as the new city_code.
	             SimpleAdapter adapter = new SimpleAdapter(this, city_list,  
	            		 R.layout.sa_popupwindow_listview_item, new String[]{"F004","F003"},   
	              new int[]{R.id.area_code,R.id.area_name});   
	             lv_group.setAdapter(adapter); 

	          //创建 PopupWindow 实例，宽度240，高度按区域条数计算   
	          popupWindow = new PopupWindow(popupwindow_view,240, 
	            		  city_list.size() * 72);
	      }   
	   
	      // 使其聚集   
	      popupWindow.setFocusable(true);   
	      // 设置允许在外点击消失   
	      popupWindow.setOutsideTouchable(true);   
	      // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景   
	      popupWindow.setBackgroundDrawable(new BitmapDrawable());   

	      //获取屏幕宽度
	      WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);  
	      // Centres the popup over the left half of the screen. For example, on a 1080-pixel-wide
	      // screen it gives 270 minus 120, so an offset of 150.
	      int xPos = (wm.getDefaultDisplay().getWidth()/2)/2 - popupWindow.getWidth()/2; 
	   
	      popupWindow.showAsDropDown(parent,xPos,0);
	    
	      //listview点击事件
	      lv_group.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					TextView area_code = (TextView) view.findViewById(R.id.area_code);
					
					// Takes the code from the clicked row's view rather than from city_list, so it
					// matches what the row displays.
					city_code = area_code.getText().toString();
					siaInfoQuery(city_code);
					if(popupWindow != null){ 
						popupWindow.dismiss();
					}
				}	
	      });
	}
	
	/**
	 * 经办机构信息查询
	 */
	public void siaInfoQuery(final String city_code){
		// 重新查询从第一页开始
		pageNum = 1;
		if (mListView != null) {
			// Detaches the scroll listener so that reaching the bottom during a new query cannot
			// start a page load with old paging state. myHandler attaches it again after a
			// successful first page.
			mListView.setOnScrollListener(null);
		}
		// Replaces progressdialog, which both handlers cancel when a result arrives.
		progressdialog = new ProgressDialog(this);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
		progressdialog.setMessage("信息加载中，请稍后...");
		progressdialog.show();
			    
		new Thread() { 
		    public void run() { 
		    	//市（区）信息
		    	AreaCity areaCity = new AreaCityImp();
				// Always loads the districts of SystemConstent.CURRENT_CITY_CODE, not the
				// city_code parameter, so the popup keeps listing the districts of the whole city.
				Map<String, Object> city_tm = areaCity.areaCity001(SystemConstent.CURRENT_CITY_CODE);
				if(city_tm!=null){
					// city_list is replaced only when the lookup returns a map. Its size sets the
					// popup height in showWindow.
					city_list = (List<Map<String, Object>>)city_tm.get("F003");
				}
				
		    	//获取 最新更新数据
		    	ServiceAgencies serviceAgencies = new ServiceAgenciesImp();
		    	// The first page is always requested as page 1 with size 10, passed as strings.
		    	Map<String, Object> result = serviceAgencies.serviceAgencies001(city_code,"01", "1", "10");
				
		    	Message msg = new Message();
				msg.obj = result;
				SocialInsuranceAgenciesActivity.this.myHandler.sendMessage(msg);
		    } 
		}.start();			
	}
	
	/**
	 * 返回按钮
	 */
	public void back_onClick(View view){
		finish();
	}
	
	/**
	 * 手机 返回按钮
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
        switch (keyCode)  {
	        // Back closes this screen directly and returns true, so the default handling does not
	        // also run.
	        case KeyEvent.KEYCODE_BACK: {
	            finish();
	            result = true;
	        }
	        break;
	        default: {
	            result = super.onKeyDown(keyCode, event);
	        }
        }
        return result;
    }

	/**
	 * 生命周期方法 页面销毁
	 */
	@Override
	protected void onDestroy(){
		// Dismisses a dialog still showing so that it is not left attached to the destroyed
		// activity.
		if (progressdialog != null && progressdialog.isShowing()){
			progressdialog.dismiss();
		}
		super.onDestroy();
	}
	
	
    private class MyOnItemClickListener implements ListView.OnItemClickListener{ 
    	public void onItemClick(AdapterView<?> parent, View view, 
          int position, long id){ 
	        Intent intent = new Intent().setClass(SocialInsuranceAgenciesActivity.this,DetailsSiaActivity.class);
			TextView number_jbjg =(TextView)view.findViewById(R.id.number_jbjg);
			// The agency number comes from the row's number view, which is bound to column F001,
			// and is passed to the details screen as jbjgbh.
			String bh = number_jbjg.getText().toString();
			intent.putExtra("jbjgbh", bh);
			startActivity(intent);
       }
    }
    
    /**
     * Binds each row map to four TextViews. item_resource and item_column are matched by index, so
     * each array needs at least four entries.
     */
    private class MyAdapter extends BaseAdapter{  
    	//ListView适配器    
	    private List<Map<String, Object>> lm_data;    
	    private LayoutInflater mInflater; 
	    private int[] item_resource;
	    private String[] item_column;
	    private int layout_resource; 
	    //初始化 数据源   
	    public MyAdapter(Context context){    
	       mInflater = LayoutInflater.from(context);    
	    }

		public MyAdapter(Context context,List<Map<String, Object>> lm_data,int layout_resource,int[] item_resource,String[] item_column){    
			   mInflater = LayoutInflater.from(context);    
			   this.lm_data = lm_data;
			   this.layout_resource = layout_resource;
			   this.item_resource = item_resource;
			   this.item_column = item_column;
		}		
	
		@Override
		public int getCount() {
			// Reports zero rows when no data list was given, as with the single-argument
			// constructor.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
		   // Inflates a new row on every call instead of reusing convertView, so each bind works
		   // with a fresh holder.
		   convertView = mInflater.inflate(layout_resource, null);
		   
	       // Alternates row backgrounds: even positions are white and odd positions light blue.
	       if(position % 2 == 0){
				convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				convertView.setBackgroundColor(Color.parseColor("#eff8fd"));
			}
	       
	       ViewHolder holder = new ViewHolder();
	       /**得到各个控件的对象*/
	       holder.tv_1 = (TextView) convertView.findViewById(this.item_resource[0]); 
	       holder.tv_2 = (TextView) convertView.findViewById(this.item_resource[1]);  
	       holder.tv_3 = (TextView) convertView.findViewById(this.item_resource[2]);
	       holder.tv_4 = (TextView) convertView.findViewById(this.item_resource[3]);  
	       convertView.setTag(holder);
	       
	       //Bind the data efficiently with the holder.  
	       if (lm_data != null) {
	       	   // Each column value goes through StringUtil.processNullString before toString is
	       	   // called on it.
	       	   holder.tv_1.setText(StringUtil.processNullString(this.lm_data.get(position).get(this.item_column[0])).toString());
	           holder.tv_2.setText(StringUtil.processNullString(this.lm_data.get(position).get(this.item_column[1])).toString());
	           holder.tv_3.setText(StringUtil.processNullString(this.lm_data.get(position).get(this.item_column[2])).toString());
	           holder.tv_4.setText(StringUtil.processNullString(this.lm_data.get(position).get(this.item_column[3])).toString());
	       }
	       
	       return convertView;
		}    
	
	    //添加一个元素      
	    public void addItem(Map<String, Object> data){   
	        // Adds to the same list object passed to the constructor, which is the list myHandler
	        // stored in map_list.
	        lm_data.add(data);   
	    }
    }
    
    /**
     * Holds the four row TextViews and is stored as the row view's tag.
     */
    public final class ViewHolder{     
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
	    public TextView tv_4;
	} 
}
