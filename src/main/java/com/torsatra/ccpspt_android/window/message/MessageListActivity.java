/*
 * Shows a paged list of messages of one type, taken from the launching intent, and opens a
 * message's details when its row is tapped. Fetches run on worker threads through CssMessageImp,
 * which also load each row's image into the memory and file caches. Results come back to the UI
 * thread through two handlers: myHandler builds the adapter from the first page, and myHandler1
 * appends later pages. Scroll paging works only after myHandler has succeeded, because that is
 * where the scroll listener is set.
 */
package com.torsatra.ccpspt_android.window.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android.util.image.ImageFileCache;
import com.torsatra.ccpspt_android.util.image.ImageGetFromHttp;
import com.torsatra.ccpspt_android.util.image.ImageMemoryCache;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * description：消息查询 列表
 */

public class MessageListActivity extends Activity implements OnScrollListener{

	private SharedPreferences sp = null;
	private List<Map<String, Object>> map_list = null;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	/**
	 * Index of the last row visible in the latest onScroll callback; compared with the adapter's
	 * last index to tell that the list has been scrolled to the bottom.
	 */
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	/**
	 * Next page to request. Each successful load adds one, so after the first page it is 2.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	private ProgressDialog progressdialog;
	private String xxlx;
	private String xxmc;
	
	/**
	 * Paging data from the latest successful reply; read in onScrollStateChanged to decide whether
	 * more pages exist.
	 */
	private PageInfo pageInfo;
	private ImageMemoryCache memoryCache; // 内存缓存对象
	private ImageFileCache fileCache; // 文件缓存对象
	private ImageView imageView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_msgl);
        SystemApplication.getInstance().addActivity(this); //添加Activity
        Intent intent = getIntent();
        String xxlx = intent.getStringExtra("xxlx");
        String xxmc = intent.getStringExtra("xxmc");
        TextView title_prl_pr = (TextView) findViewById(R.id.title_msgl_msg);
        title_prl_pr.setText(xxmc);
        // The type is kept for every page query and, with the name, is passed on to the details
        // screen.
        this.xxlx = xxlx;
        this.xxmc = xxmc;
        
        memoryCache = new ImageMemoryCache(this);
        fileCache = new ImageFileCache();
        // The memory and file caches must exist before this call, since the worker thread fills
        // them through cacheImages.
        xxListQuery();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: firstVisibleItem 5 and visibleItemCount 5 give visibleLastIndex 9.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// myAdapter and pageInfo are non-null here because this listener is set only after
		// myHandler has built the adapter from a successful first page.
		int itemsLastIndex = myAdapter.getCount() - 1;
		int lastIndex = itemsLastIndex;
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			
			// pageNum is the next page. With 3 total pages, pages 2 and 3 load, and then pageNum 4
			// is greater than 3, so the last-page toast is shown instead.
			if(pageInfo.getTotalPageNum() >= pageNum){
				progressdialog = new ProgressDialog(this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();
				new Thread() {// 获取数据列表
					@Override
					public void run() {
						CssMessage cssMessage = new CssMessageImp();
                		Map<String, Object> result = cssMessage.cssMessage003(SystemConstent.CITY_CODE, xxlx, SystemConstent.USER_NUMBER, (pageNum+""), (pageSize+""));
                		// Images are downloaded here, off the UI thread, so that getView only has
                		// to read the caches.
                		cacheImages(result);
                		Message msg = new Message();
                		msg.obj = result;
                		// Sent to myHandler1, which appends the rows rather than replacing the
                		// adapter.
                		myHandler1.sendMessage(msg);
					}
				}.start();
				Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
				
			}else{
				Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
    
    /**
     * Loads the first page into a new adapter. The page number and size are fixed literals,
     * independent of pageNum and pageSize.
     */
    public void xxListQuery(){
    	  progressdialog=new ProgressDialog(this);  
          progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  //进度条样式  
          progressdialog.setMessage("信息加载中，请稍后..."); //进度条显示信息  
          progressdialog.show();//进度条显示  
    	new Thread() {// 获取数据列表
			@Override
			public void run() {
        		CssMessage cssMessage = new CssMessageImp();
        		// Always page "1" of size "10". myHandler then raises pageNum to 2 so that
        		// scrolling asks for the second page.
        		Map<String, Object> result = cssMessage.cssMessage003(SystemConstent.CITY_CODE, xxlx, SystemConstent.USER_NUMBER, "1", "10");
        		cacheImages(result);
        		Message msg = new Message();
        		msg.obj = result;
        		myHandler.sendMessage(msg);
			}
		}.start();
    }
    
    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread,
     * where views can be touched.
     */
    private Handler myHandler = new Handler() {
    	public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				Map<String, Object> result = (Map<String, Object>)msg.obj;
				if(result!=null&&result.size()>0){
					// F001 is read as the success flag. On success, F003 holds the row maps and
					// F004 the PageInfo. On failure, F002 holds the message shown.
					if((Boolean)result.get("F001")){
						map_list = (List<Map<String, Object>>)result.get("F003");
						pageInfo = (PageInfo)result.get("F004");
						pageNum++;
					    // The two arrays are parallel: each view id is filled from the row key at
					    // the same index. For example, index 3 binds the image view to key F012,
					    // which holds the image path.
					    myAdapter = new MyAdapter(MessageListActivity.this, map_list, R.layout.msg_msgl_listview_item, new int[] {R.id.number_lv_i_msgl_msg, R.id.title_lv_i_msgl_msg, R.id.date_lv_i_msgl_msg, R.id.image_lv_i_msgl_msg, R.id.overview_lv_i_msgl_msg, R.id.xxxx_lv_i_msgl_msg, R.id.xxxxbs_lv_i_msgl_msg}, new String[] {"F002", "F004", "F032", "F012", "F005", "F006", "F101"});
				        mListView = (ListView)findViewById(R.id.xxlb_listview);
				        mListView.setAdapter(myAdapter);
					    mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					    // The scroll listener is set only here, so paging cannot start before the
					    // first page has arrived.
					    mListView.setOnScrollListener(MessageListActivity.this);
					}else{
						Toast.makeText(MessageListActivity.this, result.get("F002").toString(),Toast.LENGTH_SHORT).show();	
					}
					
				}else{
					Toast.makeText(MessageListActivity.this, "消息 列表 信息查询 异常！",Toast.LENGTH_SHORT).show();						
				}
				
			}else{
				Toast.makeText(MessageListActivity.this, "消息 列表 信息查询 异常！",Toast.LENGTH_SHORT).show();	
			}
    	}
    };
    
    private Handler myHandler1 = new Handler() {
    	public void handleMessage(Message msg) {
			progressdialog.cancel();
			if(msg.obj!=null){
				Map<String, Object> result = (Map<String, Object>)msg.obj;
				if(result!=null&&result.size()>0){
					if((Boolean)result.get("F001")){
						// map_list now points to the new page's list. The adapter still holds the
						// first page's list, and the loop below appends into that list.
						map_list = (List<Map<String, Object>>)result.get("F003");
						pageInfo = (PageInfo)result.get("F004");
						pageNum++;
						
						int size1 = myAdapter.getCount();
					    for (int i=0;i<map_list.size();i++){         
					    	myAdapter.addItem(map_list.get(i));
					    }     
					    
					    myAdapter.notifyDataSetChanged();
					    progressdialog.cancel();
						// visibleLastIndex - visibleItemCount + 1 gives the first visible row from
						// the last scroll, so the list stays where it was. For example, 9 - 5 + 1
						// = 5.
						mListView.setSelection(visibleLastIndex - visibleItemCount + 1);
					}else{
						Toast.makeText(MessageListActivity.this, result.get("F002").toString(),Toast.LENGTH_SHORT).show();	
					}
					
				}else{
					Toast.makeText(MessageListActivity.this, "消息 列表 信息 查询 异常！",Toast.LENGTH_SHORT).show();						
				}
				
			}else{
				Toast.makeText(MessageListActivity.this, "消息 列表 信息 查询 异常！",Toast.LENGTH_SHORT).show();	
			}
    	}
    };
   
    /**
     * 自定义ListView适配器
     */
    private class MyAdapter extends BaseAdapter{
    	private LayoutInflater mInflater;
    	private List<Map<String, Object>> lm_data;
    	private int layout_resource;
        private int[] item_resource;
        private String[] item_column;
    	
    	public MyAdapter(Context context){
    		mInflater=LayoutInflater.from(context);
    	}
    	
		public MyAdapter(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column) {
			mInflater=LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}
		
		public int getCount() {
			// An adapter without a list reports zero rows.
			return lm_data!=null?lm_data.size():0;
		}

		public Object getItem(int position) {
			return lm_data!=null?lm_data.get(position):null;
		}

		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call, and the ViewHolder is filled each time.
			View view = mInflater.inflate(layout_resource, null);
			final ViewHolder holder = new ViewHolder();
			holder.tv_1 = (TextView)view.findViewById(item_resource[0]);
			holder.tv_2 = (TextView)view.findViewById(item_resource[1]);
			holder.tv_3 = (TextView)view.findViewById(item_resource[2]);
			holder.tv_4 = (ImageView)view.findViewById(item_resource[3]);
			holder.tv_5 = (TextView)view.findViewById(item_resource[4]);
			holder.tv_6 = (TextView)view.findViewById(item_resource[5]);
			holder.tv_7 = (TextView)view.findViewById(item_resource[6]);
			
			holder.v_1 = (View)view.findViewById(R.id.line_lv_i_msgl_msg);
			holder.rl_1 = (RelativeLayout)view.findViewById(R.id.ck_jt_rl_lv_i_msgl_msg);
			view.setTag(holder);
			if (lm_data != null) {
				holder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])));
				holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])));
				holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])));
				holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])));
				holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])));
				holder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])));
				
				// The worker thread has already downloaded the page's images into the caches
				// (cacheImages), so they are read from the memory or file cache here.
				if(!"".equals(StringUtil.processNullString(lm_data.get(position).get(item_column[3])))){
					//设置图片
		 			String url_path=StringUtil.processNullString(lm_data.get(position).get(item_column[3]));
		 			if(!"".equals(url_path)){
		 				if(!url_path.startsWith("http://") && !url_path.startsWith("https://")){
		 					// A relative path is prefixed with the image server base. This matches
		 					// how cacheImages built the key, so the cache lookup finds the same
		 					// URL.
		 					url_path =  SystemConstent.SYS_IMAGE_NETWORK_PATH + url_path;
		 				}
		 			}
		 			// Only the caches are read, never the network. An image that is not cached
		 			// leaves the row without an image.
		 			Bitmap iv_bg_bm = getBitmapFromLoacl(url_path);
		 			
		 			if(iv_bg_bm!=null){
		 				holder.tv_4.setImageBitmap(iv_bg_bm);
			 			holder.tv_4.setVisibility(View.VISIBLE);
			 		}else{
			 			holder.tv_4.setVisibility(View.GONE);
			 		}
				}else{
					holder.tv_4.setVisibility(View.GONE);
				}
				
				// The F101 value must parse as an integer. A value below 1 hides the divider and
				// the arrow, and puts F006 in the overview slot in place of F005.
				if(Integer.parseInt(StringUtil.processNullString(lm_data.get(position).get(item_column[6])))<1){
					holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])));
					holder.v_1.setVisibility(View.GONE);
					holder.rl_1.setVisibility(View.GONE);
		 		}else{
		 			holder.v_1.setVisibility(View.VISIBLE);
		 			holder.rl_1.setVisibility(View.VISIBLE);
		 		}
		 			             
			}
			
			return view;
		}
		
		public void addItem(Map<String, Object> item)     
	    {     
			// Appends to the list passed in at construction. The caller must call
			// notifyDataSetChanged afterwards.
			lm_data.add(item);  
	    } 

    }
    
    /**
     * Holds the views found for one row. It is stored as the row's tag.
     */
    public final class ViewHolder{
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public ImageView tv_4;
        public TextView tv_5;
        public TextView tv_6;
        public TextView tv_7;
        
        public View v_1;
        public RelativeLayout rl_1;
	}
    
    /**
	 * 指定 显示 详细信息 listview 子项单击事件 控制
	 * 
	 */
    private class MyOnItemListSelectedListener implements OnItemClickListener{

		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			TextView xxxxbs_lv_i_msgl_msg = (TextView)arg1.findViewById(R.id.xxxxbs_lv_i_msgl_msg);
			String xxxxbs = xxxxbs_lv_i_msgl_msg.getText().toString();
			// Details open only when the row's F101 text is above 0. That is the same value that
			// shows the arrow in getView.
			if(Integer.parseInt(StringUtil.processNullString(xxxxbs))>0){
				Intent prdiIntent = new Intent().setClass(MessageListActivity.this, MessageDetailsInfoActivity.class);
				TextView number_lv_i_msgl_msg = (TextView)arg1.findViewById(R.id.number_lv_i_msgl_msg);
				// The message number is read from the row's visible number text, not from the
				// adapter's data.
				String bh = number_lv_i_msgl_msg.getText().toString();
				prdiIntent.putExtra("xxbh", bh);	
				prdiIntent.putExtra("xxlx", xxlx);
				prdiIntent.putExtra("xxmc", xxmc);
				startActivity(prdiIntent);
			}
			
		}

    	
    }
    
    public void back_onClick(View v){
    	finish();
	}
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (KeyEvent.KEYCODE_BACK == keyCode) { 
        	// Back closes this screen directly and reports the key as handled.
        	finish();
        	return true;
        }else {
        	return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
	 * 下载一页消息各行的图片到内存及文件缓存（在取数据的子线程中调用）
	 * @param result 消息列表查询结果
	 */
	@SuppressWarnings("unchecked")
	private void cacheImages(Map<String, Object> result) {
		// Only successful replies carry rows. A null or failed result downloads nothing.
		if (result != null && Boolean.TRUE.equals(result.get("F001"))) {
			for (Map<String, Object> row : (List<Map<String, Object>>) result.get("F003")) {
				String url_path = StringUtil.processNullString(row.get("F012"));
				if (!"".equals(url_path)) {
					// Builds the same URL form as getView, so the later cache lookup uses the same
					// key as this download.
					getBitmap(url_path.startsWith("http://") || url_path.startsWith("https://") ? url_path : SystemConstent.SYS_IMAGE_NETWORK_PATH + url_path);
				}
			}
		}
	}

    /**
	 * 获取图片（返回图片）
	 * @param url 图片路径
	 * @return
	 */
	public Bitmap getBitmap(String url) {
		// 从内存缓存中获取图片
		Bitmap result = memoryCache.getBitmapFromCache(url);
		// Lookup order is memory, then file, then network. A file hit is copied into memory. A
		// download is saved to both caches. A failed download returns null and caches nothing.
		if (result == null) {
			// 文件缓存中获取
			result = fileCache.getImage(url);
			if (result == null) {
				// 从网络获取
				result = ImageGetFromHttp.downloadBitmap(url);
				if (result != null) {
					fileCache.saveBitmap(result, url);
					memoryCache.addBitmapToCache(url, result);
				}
			} else {
				// 添加到内存缓存
				memoryCache.addBitmapToCache(url, result);
			}
		}
		return result;
	}

	/**
	 * 获取图片（先从内存及缓存获取）
	 * @param url 图片路径
	 * @return
	 */
	public Bitmap getBitmapFromLoacl(String url) {
		// 从内存缓存中获取图片
		Bitmap result = memoryCache.getBitmapFromCache(url);
		// Unlike getBitmap, this never downloads, so it can run on the UI thread inside getView.
		if (result == null) {
			// 文件缓存中获取
			result = fileCache.getImage(url);
		}
		return result;
	}
	
	@Override
	protected void onDestroy() {
		// A worker result can still be pending when the activity ends, so a showing dialog is
		// dismissed before the activity is destroyed.
		if(progressdialog!=null)
			if(progressdialog.isShowing())
				progressdialog.dismiss();
		super.onDestroy();
	}

}
