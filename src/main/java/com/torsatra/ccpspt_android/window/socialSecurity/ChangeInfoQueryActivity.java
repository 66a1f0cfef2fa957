/*
 * Shows a person's social-security change records in a paged list. onCreate settles the date range
 * from intent extras. changeInfoQuery_SS then fetches page one on a worker thread and posts the
 * result map to myHandler, which builds MyAdapter and registers the activity as the list's scroll
 * listener. When the user stops scrolling at the last row, onScrollStateChanged fetches the next
 * page using the shared pageNum and pageSize, and myHandler1 appends it to the adapter.
 * loadingMore keeps a second page request from starting while one is pending, and pageInfo from
 * the latest response decides whether more pages exist.
 */
package com.torsatra.ccpspt_android.window.socialSecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 类说明 个人变更信息查询
 */
public class ChangeInfoQueryActivity extends Activity implements AbsListView.OnScrollListener { //先实现OnSorollListener接口
	private SharedPreferences sp = null;
	private List<Map<String, Object>> map_list = null;//记录列表
	private ListView mListView = null;//列表对象
	private MyAdapter myAdapter = null;//适配器对象
	/**
	 * Both are written by onScroll; visibleLastIndex is compared with the adapter's last index to
	 * detect the bottom, and the pair is used to restore the scroll position after a page is
	 * appended.
	 */
	private int visibleLastIndex = 0,visibleItemCount;   //用于记录最后一项的下标
	/**
	 * pageNum is the next page to request: page one is fetched with literal arguments, and each
	 * successful response increments it, so after the first load it is 2.
	 */
	private int pageNum = 1, pageSize = 10;//分页
	/**
	 * The default range runs from January 1 of the current year to a far-future end; onCreate
	 * replaces either bound only when the matching extra is non-null and non-empty.
	 */
	private String startDate = new SimpleDateFormat("yyyy").format(new Date()) + "-01-01";//默认为查询本年数据;
	private String endDate = "3000-12-31";//默认为查询全部数据;
	private PageInfo pageInfo;//分页参数信息
	private ProgressDialog progressdialog;//进度条对象
	private boolean loadingMore = false;//是否正在加载下一页
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_ciq);
		// 获取系统application对象,并新增Activity对象,使用application统一管理所有Activity
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", MODE_PRIVATE);
		Intent intent=getIntent();
		String start = intent.getStringExtra("startDate");
		String end=intent.getStringExtra("endDate");
		// Null or empty extras keep the defaults, so launching without extras queries the current
		// year.
		if(start!=null&&!("").equals(start)){
			startDate=start;
		}
		if(end!=null&&!("").equals(end)){
			endDate=end;
		}
		changeInfoQuery_SS();
	}
	// 处理加载下一页的查询结果,追加到列表中
	private Handler myHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cleared first so any response, including a failed one, lets the next scroll to the
			// bottom request again.
			loadingMore = false;
			progressdialog.cancel();
			Map<String, Object> map1=null;
			if (msg.obj != null) {
				map1=(Map<String, Object>)msg.obj;
				if (map1 != null&&map1.size()>0) {
					// F001 is read as the success flag; on false the F002 text is shown, and a
					// null or empty map falls through to the generic error toast.
					if((Boolean)map1.get("F001")){
					 map_list = (List<Map<String, Object>>)map1.get("F003");
					 pageInfo=(PageInfo)map1.get("F004");
					 // pageNum advances only on success, so a failed page is requested again with
					 // the same number on the next bottom scroll. Example: with totalPageNum 3,
					 // loading pages 2 and 3 pushes pageNum to 4, and the check in
					 // onScrollStateChanged then reports the last page.
					 pageNum ++;
					 myAdapter.getCount();
					 // Rows go into the adapter's own list, which is the list from the first
					 // response, so earlier pages stay visible.
					 for ( int i=0; i<map_list.size(); i++ ){
					        myAdapter.addItem(map_list.get(i));
					 }
					  myAdapter.notifyDataSetChanged(); //数据集变化后,通知adapter 自定义方法
						// 关闭等待框
					  progressdialog.cancel();
					  // onScroll sets visibleLastIndex to firstVisibleItem + visibleItemCount - 1,
					  // so this expression equals the first visible row at the last scroll; with
					  // rows 5 to 12 visible it gives 12 - 8 + 1 = 5, keeping the view where the
					  // user was.
					  mListView.setSelection(visibleLastIndex - visibleItemCount + 1); //设置选中项
				    }else{ 
				    	Toast.makeText(ChangeInfoQueryActivity.this, map1.get("F002")
								.toString(), Toast.LENGTH_SHORT)
								.show();
				    }
				} else {
					Toast.makeText(ChangeInfoQueryActivity.this,
							"个人变更信息查询 异常！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(ChangeInfoQueryActivity.this,
						"个人变更信息查询 异常！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
	// 处理首次查询结果,创建列表适配器
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages are handled on the thread that created the activity, so the dialog and
			// views can be touched here.
			progressdialog.cancel();
			Map<String, Object> map1=null;
			if (msg.obj != null) {
				map1=(Map<String, Object>)msg.obj;
				if (map1 != null&&map1.size()>0) {
					if((Boolean)map1.get("F001")){
					 map_list = (List<Map<String, Object>>)map1.get("F003");
					 pageInfo=(PageInfo)map1.get("F004");
					 // pageNum moves from 1 to 2, so the first bottom scroll asks for the second
					 // page.
					 pageNum ++;
						// 新建适配器
						String[] from = { "F004ZH", "F005ZH",
								"F006", "F007ZH"};
						// from and to are paired by index: the value under each key is shown in
						// the text view at the same position, and MyAdapter reads exactly four of
						// each.
						int[] to = { R.id.id_tv_bglx_bgxx,
								R.id.id_tv_bgyy_bgxx, R.id.id_tv_bgrq_bgxx,
								R.id.id_tv_dwmc_bgxx};

						// 将定义的适配器添加到listview中
						myAdapter=new MyAdapter(ChangeInfoQueryActivity.this,map_list, R.layout.ss_ciq_listview_item, to, from);
						mListView=(ListView) findViewById(R.id.bgxx_listview);//ListView控件
						mListView.setAdapter(myAdapter);
						// Scroll callbacks begin only after this line, so onScrollStateChanged
						// runs only once a successful first load has set the adapter and pageInfo.
						mListView.setOnScrollListener(ChangeInfoQueryActivity.this);
				    }else{ 
				    	Toast.makeText(ChangeInfoQueryActivity.this, map1.get("F002")
								.toString(), Toast.LENGTH_SHORT)
								.show();
				    }
				} else {
					Toast.makeText(ChangeInfoQueryActivity.this,
							"个人变更信息查询 异常！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(ChangeInfoQueryActivity.this,
						"个人变更信息查询 异常！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/*
	 * 滑动监听器
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount= visibleItemCount;    //初始化当前可见项数
		visibleLastIndex = firstVisibleItem +  visibleItemCount - 1;    //最后一项下标
	}
	
	/*
	 *滑动差量,新增数据
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page is requested only when the list is idle, the last visible row is the
		// adapter's last position, and no request is pending.
		int itemsLastIndex = myAdapter.getCount() - 1;  //数据集最后一项的索引
		int lastIndex = itemsLastIndex;  
		if((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) &&  visibleLastIndex == lastIndex && !loadingMore){
			// 是否还有更多页
			if(pageInfo.getTotalPageNum()>=pageNum){
			 // A new dialog replaces the field, so myHandler1 cancels this one.
			 progressdialog = new ProgressDialog(this);// 获取进度条对象
			// 设置参数
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("数据加载中...");
			progressdialog.show();// 显示进度条
			loadingMore = true;
			new Thread() {
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String, Object> map = ssInfoQuery.ssInfoQuery006(
							SystemConstent.CITY_CODE,
							SystemConstent.PERSONAL_NO_SS,startDate,endDate,""+pageNum,""+pageSize);
					Message msg = new Message();
					msg.obj = map;
					// 发送消息
					myHandler1.sendMessage(msg);
				}
			}.start();
			Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
		 
		 
		}
	}
    /* 搜索按钮的点击事件
     * @param v 
     */
    public void search_ciq_onClick(View v) {
    	Intent intent = new Intent()
		.setClass(ChangeInfoQueryActivity.this, ChangeInfoQuerySearchActivity.class);//查询页面
		// Opens the range picker, which relaunches this activity with new startDate and endDate
		// extras and finishes itself.
		ChangeInfoQueryActivity.this.startActivity(intent);//跳转
    }
	// 个人变更信息查询
	public void changeInfoQuery_SS() {
		final String personal_no = SystemConstent.PERSONAL_NO_SS;
		// Without a personal number nothing is requested and no dialog is shown, so the list stays
		// empty.
		if (personal_no != null) {
			progressdialog = new ProgressDialog(this);// 获取进度条对象
			// 设置参数
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();// 显示进度条
			new Thread() {
				public void run() {
					SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
					Map<String, Object> map = ssInfoQuery.ssInfoQuery006(
							SystemConstent.CITY_CODE,
							personal_no,startDate,endDate,"1","10");
					Message msg = new Message();
					msg.obj = map;
					// 发送消息
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	/**
	 * 按钮：点击退出
	 * 
	 * @param v
	 */
	public void back_onClick(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean tag;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			// Returning true consumes the back key so the default handling does not also run.
			tag = true;
		} else {
			tag = super.onKeyDown(keyCode, event);
		}
		return tag;
	}

	/**
	 * 类注释 自定义的适配器
	 */
	private class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * Holds the caller's list itself; addItem appends to it directly.
		 */
		private List<Map<String, Object>> lm_data;//数据源
		private int layout_resource;// R.layout：列表子项布局文件
		private int[] item_resource;// 数组：列表子项中控件资源 
		private String[] item_column;// 数组：列数据列名

		/**
		 * This constructor leaves the data, layout and column arrays unset; getCount then reports
		 * zero.
		 */
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public MyAdapter(Context context, List<Map<String, Object>> lm_data,
				int layout_resource, int[] item_resource, String[] item_column) {
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}

		@Override
		public int getCount() {
			// Null data counts as an empty list.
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
			// A fresh row is inflated on every call, and its holder is built and filled each time.
			convertView = mInflater.inflate(layout_resource, null);
			// 解析控件
			ViewHolder holder = new ViewHolder();
			// 对控件进行布局
			holder.tv_1 = (TextView) convertView
					.findViewById(item_resource[0]);
			holder.tv_2 = (TextView) convertView
					.findViewById(item_resource[1]);
			holder.tv_3 = (TextView) convertView
					.findViewById(item_resource[2]);
			holder.tv_4 = (TextView) convertView
					.findViewById(item_resource[3]);
			convertView.setTag(holder);

			// 对控件进行数据填充
			if (lm_data != null) {
				// item_resource and item_column must each hold at least four entries; each value
				// goes through StringUtil.processNullString before toString.
				holder.tv_1.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[0])).toString());

				holder.tv_2.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[1])).toString());

				holder.tv_3.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[2])).toString());

				holder.tv_4.setText(StringUtil.processNullString(
						lm_data.get(position).get(item_column[3])).toString());
			}
			return convertView;
		}
		public void addItem(Map<String, Object> item){
			lm_data.add(item);
		}
	}

	/**
	 * 类注释 控件类用于初始化控件
	 */
	public final class ViewHolder {
		public TextView tv_1;
		public TextView tv_2;
		public TextView tv_3;
		public TextView tv_4;
	}
}
