/*
 * Shows a person's social-security payment base records in a paged list. onCreate starts a
 * background query for page 1 through SsInfoQueryImp, and myHandler builds the list and adapter
 * from the reply. The activity then acts as the list's scroll listener: when scrolling stops on
 * the last row and pages remain, it fetches the next page, and myHandler1 appends those rows to
 * the same adapter. The shared counter pageNum tracks the next page to request, and pageInfo holds
 * the server's total page count.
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
 * Registered as the list's OnScrollListener only after the first page arrives, so the scroll
 * callbacks always find myAdapter and pageInfo already set.
 */
public class PaymentBaseInfoQueryActivity extends Activity implements OnScrollListener {
	private SharedPreferences sp = null;
	private ProgressDialog progressdialog;
	private List<Map<String,Object>> map_list = null;
	private ListView mListView = null;
	private MyAdapter myAdapter = null;
	/**
	 * Index of the last row on screen, recomputed on every onScroll and compared with the
	 * adapter's last index to detect the end of the list.
	 */
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	/**
	 * Next page to request. It starts at 1 and each successful reply adds one, so it runs one
	 * ahead of the pages already shown.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	/**
	 * Paging data from the latest successful reply; its total page count limits further loads.
	 */
	private PageInfo pageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_pbiq);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		
		paymentBaseInfoQuery_SS();// 个人缴费基数信息查询		
	}
	
	@Override
	public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount, int totalItemCount){
		this.visibleItemCount = visibleItemCount;//记录当前可见列表个数  
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;//记录当前可见列表的最后一条的索引 
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = myAdapter.getCount() -1;// 数据集最后一项的索引
        int lastIndex = itemsLastIndex;
        // Loads more only after scrolling has settled and the final row is visible, so one fling
        // triggers at most one request.
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){  
            // Example: with 3 total pages, pageNum is 2 after the first load, then 3, then 4; at 4
            // the test 3 >= 4 fails and the last-page toast appears.
            if(pageInfo.getTotalPageNum() >= pageNum){
            	progressdialog = new ProgressDialog(this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressdialog.setMessage("数据加载中...");
				progressdialog.show();
				
				new Thread(){
					public void run(){
						SsInfoQuery srics = new SsInfoQueryImp();
						String personal_no = SystemConstent.PERSONAL_NO_SS;// 查询某个人
						// The page number and size are passed as strings, with pageSize 10
						// matching the hard-coded first-page request.
						Map<String,Object> map = srics.ssInfoQuery008(SystemConstent.CITY_CODE,personal_no,"","",pageNum + "",pageSize + "");
						
						Message msg = new Message();
						msg.obj = map;
						// Sends the reply to myHandler1, which appends rows instead of rebuilding
						// the adapter.
						myHandler1.sendMessage(msg);
					}
				}.start();
            	
            	// This toast appears at once, before the background request finishes.
            	Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
            }else{
            	Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
            }
        }  
	}
	
	/**
	 * 个人缴费基数信息查询
	 */
	public void paymentBaseInfoQuery_SS(){
		String personal_no = SystemConstent.PERSONAL_NO_SS;
		// Without a personal number no request is made and no dialog is shown, so the list stays
		// empty.
		if(personal_no != null){
			progressdialog = new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			
			new Thread(){
				public void run(){
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					// The first page is always page "1" with size "10", whatever the value of
					// pageNum.
					Map<String,Object> map = ssInfoQuery.ssInfoQuery008(SystemConstent.CITY_CODE,personal_no,"","","1","10");

					Message msg = new Message();
					msg.obj = map;
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and can touch the views that the worker thread cannot.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();// 结束loading动画
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String,Object> ssMap = (Map<String,Object>) msg.obj;// 接收数据，封装在map中
				if(ssMap != null && ssMap.size() > 0){
					// The F001 entry is unboxed as the success flag. On failure, F002 carries the
					// text shown in the toast.
					if((Boolean)ssMap.get("F001") == true){
						map_list = (List<Map<String, Object>>)ssMap.get("F003"); // map集合
						pageInfo = (PageInfo)ssMap.get("F004");    // 分页信息
						// Advances to page 2 so that the next scroll load requests the following
						// page.
						pageNum += 1;
						
		            	// 给listview适配数据
		            	myAdapter = new MyAdapter(PaymentBaseInfoQueryActivity.this, map_list,
								R.layout.ss_pbiq_listview_item, new int[] {
										R.id.id_tv_qzny_pbiq, R.id.id_tv_sbgz_pbiq,
										R.id.id_tv_yljs_pbiq, R.id.id_tv_mljs_pbiq,
										R.id.id_tv_gsjs_pbiq, R.id.id_tv_syjs_pbiq,
										R.id.id_tv_myjs_pbiq, R.id.id_tv_dwmc_pbiq}, new String[] {
										"F002", "F005", "F006", "F007","F009", "F008", "F010", "F004ZH" });   
				        
						// The list view, adapter and scroll listener are wired only here, after a
						// successful first reply.
						mListView = (ListView)findViewById(R.id.jfjsxx_listview);
						mListView.setAdapter(myAdapter);  
						mListView.setOnScrollListener(PaymentBaseInfoQueryActivity.this);
						
					}else{
						Toast.makeText(PaymentBaseInfoQueryActivity.this, ssMap.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(PaymentBaseInfoQueryActivity.this, "个人缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(PaymentBaseInfoQueryActivity.this, "个人缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Handles replies for the second and later pages, which extend the existing adapter data
	 * instead of replacing it.
	 */
	private Handler myHandler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			progressdialog.cancel();// 结束loading动画
			if(msg.obj != null){
				@SuppressWarnings("unchecked")
				Map<String,Object> ssMap = (Map<String,Object>) msg.obj;// 接收数据，封装在map中
					if(ssMap != null && ssMap.size() > 0){
					if((Boolean)ssMap.get("F001") == true){
						map_list = (List<Map<String, Object>>)ssMap.get("F003"); // map集合
						pageInfo = (PageInfo)ssMap.get("F004");    // 分页信息
						pageNum += 1;
						
						int count = myAdapter.getCount();// 获取adapter中数据集记录数
						for (int i = 0; i < map_list.size(); i++) {
		                    // Appends into the adapter's own list, the one taken from the first
		                    // reply. Reassigning map_list does not change what the adapter holds.
		                    myAdapter.addItem(map_list.get(i));// 增加一页的数据到adapter的数据集中
						}
				        
            		    myAdapter.notifyDataSetChanged();
            		    
            		    progressdialog.cancel();
            		    // Restores the first visible row so the list does not jump. Example: with
            		    // rows 5 to 10 visible, visibleLastIndex is 10 and visibleItemCount is 6,
            		    // so 10 − 6 + 1 = 5.
            		    mListView.setSelection(visibleLastIndex - visibleItemCount + 1);// 设置选中项
            		    						
					}else{
						Toast.makeText(PaymentBaseInfoQueryActivity.this, ssMap.get("F002").toString(), Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(PaymentBaseInfoQueryActivity.this, "个人缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(PaymentBaseInfoQueryActivity.this, "个人缴费基数信息查询 异常！", Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	
	//后退
	public void back_onClick(View view){
		finish();
	}

	/**
	 * 自定义键盘监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key finishes the activity and returns true to consume the event. All other keys
		// go to the default handling.
		boolean retValue = true;
		if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		} else {
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
	
	/**
	 * Binds each record map to a row of eight TextViews. The int array and key array are matched
	 * by position.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<Map<String, Object>> lm_data;// 数据集合
		private LayoutInflater mInflater;
		private int layout_resource;// item视图资源
		private int[] item_resource;// item中控件
		private String[] item_column;// item中控件所对应map集合的key值

		public MyAdapter(Context context) {// 构造函数
			mInflater = LayoutInflater.from(context);
		}

		// 构造函数
		public MyAdapter(Context context,
				List<Map<String, Object>> lm_data, int layout_resource,
				int[] item_resource, String[] item_column) {
			mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		public int getCount() {// 总共有多少条数据
			// A null data list counts as zero rows, so the list shows nothing rather than failing.
			return this.lm_data != null ? this.lm_data.size() : 0;// 三目运算,若this.lm_data不为null,则返回this.lm_data.size()的值,反之返回0;
		}

		public Object getItem(int position) {// 获取position位置的数据
			return this.lm_data != null ? this.lm_data.get(position) : null;
		}

		public long getItemId(int position) {// 获取position位置的id
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row layout is inflated on every call. The passed convertView is replaced, and
			// the holder is attached only as a tag.
			convertView = (View) mInflater.inflate(this.layout_resource, null);// 加载布局

			// 视图绑定
			ViewHolder holder = new ViewHolder();
			holder.tv_1 = (TextView) convertView
					.findViewById(this.item_resource[0]);
			holder.tv_2 = (TextView) convertView
					.findViewById(this.item_resource[1]);
			holder.tv_3 = (TextView) convertView
					.findViewById(this.item_resource[2]);
			holder.tv_4 = (TextView) convertView
					.findViewById(this.item_resource[3]);
			holder.tv_5 = (TextView) convertView
					.findViewById(this.item_resource[4]);
			holder.tv_6 = (TextView) convertView
					.findViewById(this.item_resource[5]);
			holder.tv_7 = (TextView) convertView
					.findViewById(this.item_resource[6]);
			holder.tv_8 = (TextView) convertView
					.findViewById(this.item_resource[7]);
			

			convertView.setTag(holder);// 绑定ViewHolder对象

			// 视图赋值
			if (this.lm_data != null) {
				
				// The first cell joins the F002 and F003 values as a start–end month range. It
				// reads these keys directly rather than item_column[0].
				holder.tv_1.setText("起止年月 " + StringUtil.processNullString(this.lm_data.get(position).get(
						"F002")).toString() + "-" +
						StringUtil.processNullString(this.lm_data.get(position).get(
						"F003")).toString());
				// Columns 1 through 7 fill cells 2 through 8 in order. Null values go through
				// processNullString before the text is set.
				holder.tv_2.setText(StringUtil.processNullString(this.lm_data.get(position).get(
						this.item_column[1])).toString());
				holder.tv_3.setText(StringUtil.processNullString(this.lm_data.get(position).get(
						this.item_column[2])).toString());
				holder.tv_4.setText(StringUtil.processNullString(this.lm_data.get(position).get(
						this.item_column[3])).toString());
				holder.tv_5.setText(StringUtil.processNullString(this.lm_data.get(position).get(
						this.item_column[4])).toString());
				holder.tv_6.setText(StringUtil.processNullString(this.lm_data.get(position).get(
						this.item_column[5])).toString());
				holder.tv_7.setText(StringUtil.processNullString(this.lm_data.get(position).get(
						this.item_column[6])).toString());
				holder.tv_8.setText(StringUtil.processNullString(this.lm_data.get(position).get(
						this.item_column[7])).toString());
			}
			return convertView;

		}

		/**
		 * Needs lm_data to be non-null, because it adds to the list passed to the five-argument
		 * constructor.
		 */
		public void addItem(Map<String, Object> item) { 
			lm_data.add(item);
		}
	}

	/**
	 * Holds references to the eight cells of one row after lookup by id.
	 */
	public final class ViewHolder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
		public TextView tv_5;
		public TextView tv_6;
		public TextView tv_7;
		public TextView tv_8;
	}
}
