/*
 * Shows two tabbed lists for the current user: their resumes and the job applications they have
 * sent. Each list is fetched on a worker thread, and the result map is handed in a Message to a
 * Handler that runs on the UI thread. onCreate opens the resume tab, and jlzx_onClick and
 * sqjl_onClick swap the tab colours and panels and reload their list. Each resume row has buttons
 * for preview, edit, setup and delete; a confirmed delete goes through jlxx_delete and its
 * handler, which removes the row and lowers pr_count, the count that cjjl_onClick checks against
 * five. The application list is paged: the first page is fetched directly, and each further page
 * is fetched when scrolling stops on the last row, then appended by right_myHandler1.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.bean.PageInfo;
import com.torsatra.ccpspt_android.service.jobRecruitment.JobRecruitment;
import com.torsatra.ccpspt_android.serviceImp.jobRecruitmentImp.JobRecruitmentImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：个人简历管理Activity
 */
public class PersonalResumeActivity extends Activity implements AbsListView.OnScrollListener{
	/**
	 * Set in onCreate from a private preferences file; nothing else in this class reads it.
	 */
	private SharedPreferences sp = null;
	/**
	 * One field shared by every load. Each load replaces it with a new dialog, and each handler
	 * cancels whichever dialog the field holds when it runs.
	 */
	private ProgressDialog progressdialog;				// 等待框
	/**
	 * Set to the size of the loaded resume list and lowered by one for each confirmed delete;
	 * cjjl_onClick refuses to create a resume once it reaches 5.
	 */
	private int pr_count = 0;							// 个人简历份数
	
	/**
	 * left_rl and right_rl are the two tab headers that get recoloured; left_ll and right_ll are
	 * the panels switched between VISIBLE and GONE.
	 */
	RelativeLayout left_rl = null;			//左边要改变的布局
	RelativeLayout right_rl = null;			//右边要改变的布局
	RelativeLayout left_ll = null;			//左边要改变的布局
	RelativeLayout right_ll = null;			//右边要改变的布局
	
	/**
	 * The resume rows taken from key "F003". The left adapter holds this same list object, so the
	 * delete handler changes what the adapter shows when it removes a row from here.
	 */
	private List<Map<String, Object>> map_list = null;			//初始化Map
	private ListView mListView = null;
    private MyAdapter_left myAdapter_left = null;
    
    /**
     * The rows of the page loaded most recently. For page 1 this list also backs the adapter. For
     * later pages it is replaced by the new page, and that page's rows are copied into the
     * adapter's list.
     */
    private List<Map<String, Object>> map_list_right = null;			//初始化Map
	private ListView mListView_right = null;
    private MyAdapter_right myAdapter_right = null;
    /**
     * Absolute index of the last visible row, updated by onScroll. For example, first visible 5
     * with 6 rows visible gives 10.
     */
    private int visibleLastIndex = 0;   //最后的可视项索引
    /**
     * Used with visibleLastIndex to move the list back to the first visible row after a page is
     * appended.
     */
    private int visibleItemCount;       // 当前窗口可见项总数
    /**
     * Next page to request. right_jlxx_list_onClick resets it to 1, and every successful page load
     * adds 1, so it is 2 after the first page.
     */
    private int pageNum = 1;      // pageNum
    /**
     * Used only by the load-more request; the first request passes "10" as a literal.
     */
    private int pageSize = 10;
    /**
     * Taken from "F004" of the last successful page. Its total page count decides whether
     * scrolling to the end loads another page.
     */
    private PageInfo pageInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or the lookups return null.
		setContentView(R.layout.activity_jr_pr);
		SystemApplication.getInstance().addActivity(this);//压入栈 
		
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		left_rl = (RelativeLayout)findViewById(R.id.jlzx_rl_left);
    	right_rl = (RelativeLayout)findViewById(R.id.sqjl_rl_right);
    	
    	left_ll = (RelativeLayout)findViewById(R.id.jlzx_ll_left_pr_jr);
    	right_ll = (RelativeLayout)findViewById(R.id.sqjl_ll_left_pr_jr);
    	
		// The activity opens on the resume tab and loads that list at once.
		left_jlxx_list_onClick();
	}
	
	/**
	 * 顶部操作方法
	 * @param view
	 */
	// 切换到个人简历列表
	public void jlzx_onClick(View view){
		// The selected tab gets "#24B3FF" and the other "#69C7F9"; sqjl_onClick applies the same
		// pair the other way round.
		left_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		right_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		
		left_ll.setVisibility(View.VISIBLE);
		right_ll.setVisibility(View.GONE);
		
		// Every switch fetches the whole list again and builds a new adapter, so the rows match
		// the server at that moment.
		left_jlxx_list_onClick();
	}

	// 切换到申请记录列表
	public void sqjl_onClick(View view){
		left_rl.setBackgroundColor(Color.parseColor("#69C7F9"));
		right_rl.setBackgroundColor(Color.parseColor("#24B3FF"));
		
		left_ll.setVisibility(View.GONE);
		right_ll.setVisibility(View.VISIBLE);
		
		// This call also resets paging to page 1.
		right_jlxx_list_onClick();
	}
	
	/**
	 * Builds and returns a new list of six fixed rows on each call, each row keyed "F001" to
	 * "F005".
	 */
	public List<Map<String, Object>> getData(){
        List<Map<String, Object>> r_map_list = new ArrayList<Map<String, Object>>();
         
        Map<String, Object> map_t = new HashMap<String, Object>();		//初始化Map
        map_t.put("F001", "1");//编号
        map_t.put("F002", "财务总监");//职务名称
        map_t.put("F003", "郑州市");//工作地点
        map_t.put("F004", "更新于 2015-01-20");//更新时间
        map_t.put("F005", "创建于 2015-01-19");//创建时间
        r_map_list.add(map_t);
         
        Map<String, Object> map_t1    = new HashMap<String, Object>();		//初始化Map
        map_t1.put("F001", "2");//编号
        map_t1.put("F002", "数据库工程师");//职务名称
        map_t1.put("F003", "洛阳市");//工作地点
        map_t1.put("F004", "更新于 2015-01-20");//更新时间
        map_t1.put("F005", "创建于 2015-01-19");//创建时间
        r_map_list.add(map_t1);
        
        Map<String, Object> map_t2    = new HashMap<String, Object>();		//初始化Map
        map_t2.put("F001", "3");//编号
        map_t2.put("F002", "监理总工");//职务名称
        map_t2.put("F003", "三门峡市");//工作地点
        map_t2.put("F004", "更新于 2015-01-20");//更新时间
        map_t2.put("F005", "创建于 2015-01-19");//创建时间
        r_map_list.add(map_t2);
        
        Map<String, Object> map_t3    = new HashMap<String, Object>();		//初始化Map
        map_t3.put("F001", "4");//编号
        map_t3.put("F002", "业务经理");//职务名称
        map_t3.put("F003", "开封市");//工作地点
        map_t3.put("F004", "更新于 2015-01-20");//更新时间
        map_t3.put("F005", "创建于 2015-01-19");//创建时间
        r_map_list.add(map_t3);
        
        Map<String, Object> map_t4    = new HashMap<String, Object>();		//初始化Map
        map_t4.put("F001", "5");//编号
        map_t4.put("F002", "业务经理");//职务名称
        map_t4.put("F003", "周口市");//工作地点
        map_t4.put("F004", "更新于 2015-01-20");//更新时间
        map_t4.put("F005", "创建于 2015-01-19");//创建时间
        r_map_list.add(map_t4);
        
        Map<String, Object> map_t5    = new HashMap<String, Object>();		//初始化Map
        map_t5.put("F001", "6");//编号
        map_t5.put("F002", "业务经理");//职务名称
        map_t5.put("F003", "安阳市");//工作地点
        map_t5.put("F004", "更新于 2015-01-20");//更新时间
        map_t5.put("F005", "创建于 2015-01-19");//创建时间
        r_map_list.add(map_t5);
 
        return r_map_list;
    }
	
	
	/**
	 * 个人简历信息列表
	 */
	public void left_jlxx_list_onClick(){
		// 显示加载等待框
		progressdialog = new ProgressDialog(this);
		// The dialog is shown before the thread starts, so it stays up while the worker runs;
		// left_myHandler cancels it.
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置等待框的风格
		progressdialog.setMessage("信息加载中，请稍后..."); //消息提示框，提示文本信息
		progressdialog.show();// 展示等待框
		
		// The service call runs off the UI thread. The result crosses back as a Message, because
		// views may only be touched from the UI thread, where the Handler runs.
		new Thread(){
			@Override
			public void run() {
				// 实例化 JobRecruitment 业务类
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// 调用 查询方法
				Map<String, Object> result = jobRecruitment.jobRecruitment101(SystemConstent.USER_ID, "", "", "", "", "", "", "", "", "");
				// 通过消息传递，回显到界面
				Message msg = new Message();
				// A null result is still posted, and the handler then shows the generic error
				// toast.
				msg.obj = result;
				left_myHandler.sendMessage(msg);
			}
			
		}.start();
	}
	
	/**
     * handler 个人简历信息回显
     */
    private Handler left_myHandler = new Handler()
    {
        // Runs on the main thread, because the Handler is created when the activity is
        // constructed. The result map carries a Boolean success flag in "F001", a message in
        // "F002" when that flag is false, and the row list in "F003".
        @Override
        public void handleMessage(Message msg)
        {
        	// 关闭等待框
			progressdialog.cancel();

            // There are three outcomes: a null object or empty map shows a generic toast, a false
            // "F001" shows the server's "F002" text, and a true "F001" binds the rows.
            if(msg.obj != null){
            	Map<String, Object> result = (Map<String, Object>) msg.obj;

            	if(result != null && result.size() > 0){
            		// The cast unboxes the flag before it is compared.
            		if((Boolean) result.get("F001") == true){
                     	// 所有的简历信息（解析返回值）
                     	map_list = (List<Map<String, Object>>) result.get("F003");
                     	
                     	// Records the count the server returned, for the five-resume check.
                     	pr_count= map_list.size();
                     	
                     	// getView pairs ids and keys by position: 17 view ids against 13 keys. Ids
                     	// 7 to 10 are the four action layouts and take no key, so keys 0 to 6 feed
                     	// ids 0 to 6 and keys 7 to 12 feed ids 11 to 16.
                     	myAdapter_left = new MyAdapter_left(PersonalResumeActivity.this, map_list, R.layout.jr_pr_left_listview_item,
                                new int[]{R.id.tv_grbh, R.id.tv_jlbh, R.id.tv_jlwscd, R.id.tv_jlmc, R.id.tv_gzdd, R.id.tv_gxxj, R.id.tv_cjxj,
                        			  R.id.ll_setup, R.id.ll_preview, R.id.ll_edit, R.id.ll_delete,
                        			  R.id.tv_grxxwscd, R.id.tv_qzyxwscd, R.id.tv_zwpjwscd, R.id.tv_jybjwscd, R.id.tv_gzjywscd, R.id.tv_gksz}, 
                                new String[]{"F001", "F002", "F041", "F006", "F304", "F048", "F045", "F299", "F399", "F499", "F599",
                        			 "F799", "F021"});

                     	
                        // A new adapter replaces any earlier one on each successful load.
                        mListView = (ListView) findViewById(R.id.jlzx_listview);
                        mListView.setAdapter(myAdapter_left);
            		}else{
            			// 业务处理异常
            			Toast.makeText(PersonalResumeActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
            		}

            	}else{
            		// 程序处理异常
            		Toast.makeText(PersonalResumeActivity.this, "个人简历信息查询异常！", Toast.LENGTH_SHORT).show();
					return;
            	}
            }else{
            	// 程序处理异常
				Toast.makeText(PersonalResumeActivity.this, "个人简历信息查询异常！", Toast.LENGTH_SHORT).show();
				return;
            }
        }
    };

    /**
	 * 申请记录信息
	 */
	public void right_jlxx_list_onClick(){
		// 重新从第一页加载
		pageNum = 1;
		
		// 显示加载等待框
		progressdialog = new ProgressDialog(this);
		// Same dialog handling as the resume list; right_myHandler cancels it.
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置等待框的风格
		progressdialog.setMessage("信息加载中，请稍后..."); //消息提示框，提示文本信息
		progressdialog.show();// 展示等待框
		
		new Thread(){
			@Override
			public void run() {
				// 实例化 JobRecruitment 业务类
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// 调用 查询方法
				Map<String, Object> result = jobRecruitment.jobRecruitment102(SystemConstent.USER_ID,"1","10");
				// 通过消息传递，回显到界面
				Message msg = new Message();
				msg.obj = result;
				// The first page goes to right_myHandler, which builds the adapter; later pages go
				// to right_myHandler1, which appends.
				right_myHandler.sendMessage(msg);
			}
			
		}.start();
	}
	
	/**
     * handler 申请记录信息回显
     */
    private Handler right_myHandler = new Handler()
    {
        // Same result layout as the resume query, plus a PageInfo in "F004" that describes the
        // paging.
        @Override
        public void handleMessage(Message msg)
        {
        	// 关闭等待框
			progressdialog.cancel();

            if(msg.obj != null){
            	Map<String, Object> result = (Map<String, Object>) msg.obj;

            	if(result != null && result.size() > 0){
            		if((Boolean) result.get("F001") == true){
                     	// 所有的申请记录信息（解析返回值）
                     	map_list_right = (List<Map<String, Object>>) result.get("F003");
                     	// Stored for onScrollStateChanged, which compares its total page count
                     	// with pageNum.
                     	pageInfo = (PageInfo) result.get("F004");
                     	
                     	// Moves from 1 to 2 after the first page, so pageNum always names the next
                     	// page to fetch.
                     	pageNum++;
                     	
                     	// Eight view ids are paired with eight keys by index in getView.
                     	myAdapter_right = new MyAdapter_right(PersonalResumeActivity.this, map_list_right, R.layout.jr_pr_right_listview_item,
                                new int[]{R.id.tv_sqbh, R.id.tv_gw, R.id.tv_gsmc, R.id.tv_fbsj, R.id.tv_sqsj, 
                        			  R.id.tv_gzdd, R.id.tv_xs, R.id.tv_cy}, 
                                new String[]{"F001", "F002", "F003", "F004", "F005", "F006ZH",
                        			 "F007", "F008ZH"});

                        mListView_right = (ListView) findViewById(R.id.sqjl_listview);
                        mListView_right.setAdapter(myAdapter_right);
                        // The activity becomes the scroll listener only here, after
                        // myAdapter_right and pageInfo have been set, since onScrollStateChanged
                        // reads both.
                        mListView_right.setOnScrollListener(PersonalResumeActivity.this);
            		}else{
            			// 业务处理异常
            			Toast.makeText(PersonalResumeActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
            		}

            	}else{
            		// 程序处理异常
            		Toast.makeText(PersonalResumeActivity.this, "个人简历投机记录信息查询异常！", Toast.LENGTH_SHORT).show();
					return;
            	}
            }else{
            	// 程序处理异常
				Toast.makeText(PersonalResumeActivity.this, "个人简历投机记录信息查询异常！", Toast.LENGTH_SHORT).show();
				return;
            }
        }
    };
    
    
	
	/**
	 * 列表实体
	 *
	 */
	public final class ViewHolder_left{
		/**
		 * Holds one row's views, looked up once when the row is inflated and kept as the row's
		 * tag, so recycled rows skip findViewById.
		 */
		public TextView tv_grbh;		//个人编号（简历中不需要，作为传参使用）
		public TextView tv_jlbh;		//简历编号
		public TextView tv_jlwscd;		//简历完成程度
		public TextView tv_zwmc;		//职务名称（简历名称）
		public TextView tv_gzdd;		//工作地点
		public TextView tv_gxxj;		//更新于（修改时间）
		public TextView tv_cjxj;		//创建于（创建时间）
        public LinearLayout ll_setup;	//高级设置
        public LinearLayout ll_preview;	//预览
        public LinearLayout ll_edit;	//编辑
        public LinearLayout ll_delete;	//删除
        
        public TextView tv_grxxwscd;		//个人信息完成程度
        public TextView tv_qzyxwscd;		//求职意向完成程度
        public TextView tv_zwpjwscd;		//自我评价完成程度
        public TextView tv_jybjwscd;		//教育背景完成程度
        public TextView tv_gzjywscd;		//工作经验完成程度
        
        public TextView tv_gksz;		//高级设置-公开设置
	}
	
	/**
	 * 继承BaseAdapter 自定义个人简历信息列表的适配器
	 */
	private class MyAdapter_left extends BaseAdapter {  		
        /**
         * Fields set by the five-argument constructor; item_resource and item_column are read
         * together by index in getView.
         */
        private LayoutInflater mInflater;
        private List<Map<String, Object>> lm_data;			// 列表数据
        private int layout_resource;								// 用于指向相应model
        private int item_resource[];								// 用于指向相应model的控件
        private String item_column[];							// 用于绑定Map中的Key
         
        /**
         * Leaves lm_data null, so getCount reports 0 and getView binds no data.
         */
        public MyAdapter_left(Context context) {   
            this.mInflater = LayoutInflater.from(context);   
        } 

        /**
         * MyAdapter構建方法
         * @param context
         * @param lm_data 列表数据
         * @param layout_resource 用于指向相应model
         * @param item_resource 用于指向相应model的控件
         * @param item_column 用于绑定Map中的Key
         */
        public MyAdapter_left(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column) {        	  	
            // The list and the arrays are kept as given, so later changes to map_list show up here
            // after notifyDataSetChanged.
            this.mInflater = LayoutInflater.from(context);            
            this.lm_data = lm_data;
            this.layout_resource = layout_resource;
            this.item_resource = item_resource;
            this.item_column = item_column;
        }  

        @Override
        public int getCount() {
        	// A null list is treated as empty.
        	return ((this.lm_data != null) ? this.lm_data.size() : 0);
        }
        
        @Override
        public Object getItem(int position) {
            return ((this.lm_data != null) ? this.lm_data.get(position) : null);
        }  

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }  

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder_left holder;
            
            // A new row is inflated only when no recycled view is offered. Otherwise the holder is
            // read back from the tag, so the binding below must overwrite every text, colour and
            // listener, or a recycled row would keep the old row's values.
            if (convertView == null) {   
                convertView = this.mInflater.inflate(layout_resource, null);               
                holder = new ViewHolder_left();

                holder.tv_grbh = (TextView) convertView.findViewById(item_resource[0]);
                holder.tv_jlbh = (TextView) convertView.findViewById(item_resource[1]);
                holder.tv_jlwscd = (TextView) convertView.findViewById(item_resource[2]);
                holder.tv_zwmc = (TextView) convertView.findViewById(item_resource[3]);
                holder.tv_gzdd = (TextView) convertView.findViewById(item_resource[4]);
                holder.tv_gxxj = (TextView) convertView.findViewById(item_resource[5]);
                // Saves the layout's original text colours before any recolouring, so a recycled
                // row that showed "草稿" can get its normal colour back in the else branch below.
                holder.tv_gxxj.setTag(holder.tv_gxxj.getTextColors());
                holder.tv_cjxj = (TextView) convertView.findViewById(item_resource[6]);
                holder.ll_setup = (LinearLayout) convertView.findViewById(item_resource[7]);
                holder.ll_preview = (LinearLayout) convertView.findViewById(item_resource[8]);
                holder.ll_edit = (LinearLayout) convertView.findViewById(item_resource[9]);
                holder.ll_delete = (LinearLayout) convertView.findViewById(item_resource[10]);
                
                holder.tv_grxxwscd = (TextView) convertView.findViewById(item_resource[11]);
                holder.tv_qzyxwscd = (TextView) convertView.findViewById(item_resource[12]);
                holder.tv_zwpjwscd = (TextView) convertView.findViewById(item_resource[13]);
                holder.tv_jybjwscd = (TextView) convertView.findViewById(item_resource[14]);
                holder.tv_gzjywscd = (TextView) convertView.findViewById(item_resource[15]);
                
                holder.tv_gksz = (TextView) convertView.findViewById(item_resource[16]);
                
                // Stores the holder so the else branch below can reuse it.
                convertView.setTag(holder);   
      
            } else {   
                holder = (ViewHolder_left)convertView.getTag();  
            }  

            if (this.lm_data != null) {
            	// Each value passes through StringUtil.processNullString and then toString before
            	// being shown.
            	holder.tv_grbh.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[0])).toString());
            	holder.tv_jlbh.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[1])).toString());
            	holder.tv_zwmc.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[3])).toString());
            	holder.tv_gzdd.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[4])).toString());
            	
            	// 简历完成度（低于10显示为草稿，其余显示更新时间）
            	String jlwscd = StringUtil.processNullString(this.lm_data.get(position).get(item_column[2])).toString();
            	// The completion text stays on screen, and it is also parsed as an integer just
            	// below.
            	holder.tv_jlwscd.setText(jlwscd);
            	String gxxj = StringUtil.processNullString(this.lm_data.get(position).get(item_column[5])).toString();
            	// A completion below 10 shows "草稿" in a fixed colour; otherwise "更新于 " is put
            	// before the update time. For example, "5" shows a draft and "10" shows the time.
            	// Both branches set the colour, for recycled rows.
            	if(Integer.parseInt(jlwscd) < 10){
            		holder.tv_gxxj.setText("草稿");
            		holder.tv_gxxj.setTextColor(0xff7cfc00);
            	}else{
            		holder.tv_gxxj.setText("更新于 " + gxxj);
            		holder.tv_gxxj.setTextColor((ColorStateList) holder.tv_gxxj.getTag());
            	}
            	
            	// The creation time gets the prefix "创建于 ".
            	holder.tv_cjxj.setText("创建于 " + StringUtil.processNullString(this.lm_data.get(position).get(item_column[6])).toString());
            	
            	// The five section completion values are shown here and parsed again when edit is
            	// clicked.
            	holder.tv_grxxwscd.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[7])).toString());
            	holder.tv_qzyxwscd.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[8])).toString());
            	holder.tv_zwpjwscd.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[9])).toString());
            	holder.tv_jybjwscd.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[10])).toString());
            	holder.tv_gzjywscd.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[11])).toString());
            	
            	// The visibility setting text, which the setup screen receives as "gksz".
            	holder.tv_gksz.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[12])).toString());
            	
            	// Listeners are set again on every bind. They read the holder's text views when
            	// clicked, so they always act on the row the holder currently shows.
            	holder.ll_setup.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Intent intent = null;
						// 点击“高级设置”，跳转到简历高级设置页面
						intent = new Intent().setClass(PersonalResumeActivity.this, ResumeSetupActivity.class);
						
						// The setup screen receives the resume number and the visibility setting
						// as strings.
						intent.putExtra("jlbh", holder.tv_jlbh.getText().toString());		// 简历编号
						intent.putExtra("gksz", holder.tv_gksz.getText().toString());		// 公开设置
						
						startActivity(intent);
					}
				});
            	
            	holder.ll_edit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Intent intent = null;
						// 点击“编辑”，跳转到简历编辑页面
						intent = new Intent().setClass(PersonalResumeActivity.this, ResumeEditActivity.class);
						// The edit screen receives the resume number, the title and one
						// completeness flag for each section.
						intent.putExtra("jlbh", holder.tv_jlbh.getText().toString());		// 简历编号
						intent.putExtra("jlmc", holder.tv_zwmc.getText().toString());		// 简历名称
						
						// Each section count above 0 becomes "完整" and anything else "未完整". For
						// example, "0" gives "未完整" and "3" gives "完整"; the same rule repeats for
						// the next four sections.
						if(Integer.parseInt(holder.tv_grxxwscd.getText().toString()) > 0){
							intent.putExtra("grxx_wz", "完整");		// 个人信息完整
						}else{
							intent.putExtra("grxx_wz", "未完整");		// 个人信息未完整
						}
						
						if(Integer.parseInt(holder.tv_qzyxwscd.getText().toString()) > 0){
							intent.putExtra("qzyx_wz", "完整");		// 求职意向完整
						}else{
							intent.putExtra("qzyx_wz", "未完整");		// 求职意向未完整
						}
						
						if(Integer.parseInt(holder.tv_zwpjwscd.getText().toString()) > 0){
							intent.putExtra("zwpj_wz", "完整");		// 自我评价完整
						}else{
							intent.putExtra("zwpj_wz", "未完整");		// 自我评价未完整
						}
						
						if(Integer.parseInt(holder.tv_jybjwscd.getText().toString()) > 0){
							intent.putExtra("jybj_wz", "完整");		// 教育背景完整
						}else{
							intent.putExtra("jybj_wz", "未完整");		// 教育背景未完整
						}
						
						if(Integer.parseInt(holder.tv_gzjywscd.getText().toString()) > 0){
							intent.putExtra("gzjy_wz", "完整");		// 工作经验完整
						}else{
							intent.putExtra("gzjy_wz", "未完整");		// 工作经验未完整
						}
						
						startActivity(intent);
					}
				});
            	
            	// Preview needs only the resume number.
            	holder.ll_preview.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Intent intent = null;
						// 点击“预览”，跳转到个人简历预览页面
						intent = new Intent().setClass(PersonalResumeActivity.this, ResumePreviewActivity.class);
						intent.putExtra("jlbh", holder.tv_jlbh.getText().toString());		// 简历编号
						startActivity(intent);
					}
				});
            	
            	// Delete first asks for confirmation. Only the positive button calls jlxx_delete,
            	// and the negative button just closes the dialog.
            	holder.ll_delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						AlertDialog.Builder builder = new AlertDialog.Builder(PersonalResumeActivity.this);
						builder.setTitle("温馨提示");
						builder.setMessage("确定要删除此简历吗?");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							// The resume number is read from the row when the button is pressed.
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// 删除简历信息
								// 简历编号为“holder.tv_jlbh.getText().toString()”
								jlxx_delete(holder.tv_jlbh.getText().toString());
							}
						});
						
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						
						builder.show();
					}
				});

            }

            // Returns the inflated or recycled row after binding.
            return convertView;  
        }   
    }
	
	/************************************************个人简历结束****************************************************/
	
	/************************************************申请记录开始****************************************************/
	
	/**
	 * 申请记录列表实体
	 *
	 */
	public final class ViewHolder_right{
		/**
		 * Built fresh for every row, because MyAdapter_right inflates a new view on each getView
		 * call.
		 */
		public TextView tv_sqbh;		//申请编号
		public TextView tv_gw;			//岗位
		public TextView tv_gsmc;		//发布公司名称
		public TextView tv_fbsj;		//发布（更新）时间
		public TextView tv_sqsj;		//申请时间
		public TextView tv_gzdd;				//工作地点
		public TextView tv_xs;				//月薪水
		public TextView tv_cy;				//招聘专业要求
	}
	
	/**
	 * 继承BaseAdapter 自定义申请记录列表的适配器
	 */
	private class MyAdapter_right extends BaseAdapter {  		

        private LayoutInflater mInflater;
        private List<Map<String, Object>> lm_data;			// 列表数据
        private int layout_resource;								// 用于指向相应model
        private int item_resource[];								// 用于指向相应model的控件
        private String item_column[];							// 用于绑定Map中的Key
         
        /**
         * Leaves lm_data null, so the list is empty and addItem has no list to add to.
         */
        public MyAdapter_right(Context context) {   
            this.mInflater = LayoutInflater.from(context);   
        } 

        /**
         * MyAdapter構建方法
         * @param context
         * @param lm_data 列表数据
         * @param layout_resource 用于指向相应model
         * @param item_resource 用于指向相应model的控件
         * @param item_column 用于绑定Map中的Key
         */
        public MyAdapter_right(Context context, List<Map<String, Object>> lm_data, int layout_resource, int[] item_resource, String[] item_column) {        	  	
            this.mInflater = LayoutInflater.from(context);            
            this.lm_data = lm_data;
            this.layout_resource = layout_resource;
            this.item_resource = item_resource;
            this.item_column = item_column;
        }  

        @Override
        public int getCount() {
        	return ((this.lm_data != null) ? this.lm_data.size() : 0);
        }
        
        @Override
        public Object getItem(int position) {
            return ((this.lm_data != null) ? this.lm_data.get(position) : null);
        }  

        @Override
        public long getItemId(int position) {
            // Unlike the resume adapter, each row's id is its position.
            return position;
        }  

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder_right holder;

            // A new row is inflated on every call, so the background and holder below are always
            // set from scratch.
            convertView = this.mInflater.inflate(layout_resource, null);   
            // The background alternates by absolute position: row 0 is "#ffffff" and row 1 is
            // "#eff8fd". Appended pages continue the same pattern.
            if(position%2 == 0) {
            	convertView.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				convertView.setBackgroundColor(Color.parseColor("#eff8fd"));
			}
            holder = new ViewHolder_right();
 
            holder.tv_sqbh = (TextView) convertView.findViewById(item_resource[0]);
            holder.tv_gw = (TextView) convertView.findViewById(item_resource[1]);
            holder.tv_gsmc = (TextView) convertView.findViewById(item_resource[2]);
            holder.tv_fbsj = (TextView) convertView.findViewById(item_resource[3]);
            holder.tv_sqsj = (TextView) convertView.findViewById(item_resource[4]);
            holder.tv_gzdd = (TextView) convertView.findViewById(item_resource[5]);
            holder.tv_xs = (TextView) convertView.findViewById(item_resource[6]);
            holder.tv_cy = (TextView) convertView.findViewById(item_resource[7]);
            
            convertView.setTag(holder);

            if (this.lm_data != null) {
            	// Keys 0 to 7 go into the eight text views in order.
            	holder.tv_sqbh.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[0])).toString());
            	holder.tv_gw.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[1])).toString());
            	holder.tv_gsmc.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[2])).toString());
            	holder.tv_fbsj.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[3])).toString());
            	holder.tv_sqsj.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[4])).toString());
            	holder.tv_gzdd.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[5])).toString());
            	holder.tv_xs.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[6])).toString());
            	holder.tv_cy.setText(StringUtil.processNullString(this.lm_data.get(position).get(item_column[7])).toString());
            }

            return convertView;  
        }
        
        /**
         * Appends to the list given at construction, which is the first page's list. The caller
         * must then call notifyDataSetChanged.
         */
        public void addItem(Map<String,Object> item){
            lm_data.add(item);
        }   
    }
	
	/************************************************申请记录结束****************************************************/

	/**
	 * 创建简历（）
	 * @param view
	 */
	public void cjjl_onClick(View view){
		// 判断是否已具备5份个人简历，是则提示；否则进入“创建简历”页面
		if(pr_count >= 5){
			// pr_count is the last loaded count minus confirmed deletes, so a fifth resume blocks
			// further creation until the list shrinks.
			Toast.makeText(this, "一个人最多只能创建5份简历！", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = null;
			// The create screen is opened with no extras.
			intent = new Intent().setClass(PersonalResumeActivity.this, ResumeCreateActivity.class);
			
			startActivity(intent);
		}
	}
	
	/**
	 * 删除人力资源简历
	 * @param jlbh 简历编号
	 */
	public void jlxx_delete(final String jlbh){
		// Shows no wait dialog. The resume number travels in the Message bundle, so the handler
		// knows which row to remove.
		new Thread(){
			@Override
			public void run() {
				// 实例化 JobRecruitment 业务类
				JobRecruitment jobRecruitment = new JobRecruitmentImp();
				// 调用 删除方法
				Map<String, Object> result = jobRecruitment.jobRecruitment192(jlbh);
				// 通过消息传递，回显到界面
				Message msg = new Message();
				msg.obj = result;
				// getData creates the bundle on first use, so putString does not need a bundle set
				// in advance.
				msg.getData().putString("jlbh", jlbh);
				jlxx_delete_myHandler.sendMessage(msg);
			}
			
		}.start();
	}
	
	/**
     * 删除人力资源简历后，返回信息
     */
    private Handler jlxx_delete_myHandler = new Handler(){

        // Shares the result layout of the queries: "F001" is the success flag and "F002" is the
        // message when it is false.
        @Override
        public void handleMessage(Message msg){
          if(msg.obj != null){
          	 Map<String, Object> result = (Map<String, Object>) msg.obj;
          	 
          	if(result != null && result.size() > 0){
          		// On success the row is removed here, only after the server has confirmed.
          		if((Boolean) result.get("F001")){
        			// 业务处理成功！
                    String jlbh = msg.getData().getString("jlbh");
                    // 再将Item从集合当中移除
                    for(int i = 0; map_list != null && i < map_list.size(); i++){
                        // Matches on "F002", the same key that the adapter binds to tv_jlbh, where
                        // the deleted number came from. Only the first match is removed.
                        if(StringUtil.processNullString(map_list.get(i).get("F002")).toString().equals(jlbh)){
                            map_list.remove(i);
                            // 简历数随之减少（5 份上限按它判断）
                            pr_count--;
                            break;
                        }
                    }
                    // The adapter shares map_list, so this notify is enough to redraw without the
                    // removed row.
                    if(myAdapter_left != null){
                        myAdapter_left.notifyDataSetChanged();
                    }
                    
                }else{
                	// 业务处理异常
	      			Toast.makeText(PersonalResumeActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();

                }
          	}else{
        		// 程序处理异常
				Toast.makeText(PersonalResumeActivity.this, "个人简历信息删除异常！", Toast.LENGTH_SHORT).show();
				return;
        	}
          }else{
          	// 程序处理异常
			Toast.makeText(PersonalResumeActivity.this, "个人简历信息删除异常！", Toast.LENGTH_SHORT).show();
			return;
          }
        }
    };

	/**
	 * 返回（）
	 * @param view
	 */
	public void back_onClick(View view){
		// Closes this screen.
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Back finishes the activity and consumes the event; every other key goes to the default
	   // handling.
	   if (KeyEvent.KEYCODE_BACK == keyCode) {
		   finish();
		   return true;
	   } else {
		   return super.onKeyDown(keyCode, event);
	   }
	} 

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Records what is visible for onScrollStateChanged and the restore after loading. For
		// example, first 5 with 6 visible gives a last index of 10.
		this.visibleItemCount = visibleItemCount;
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Index of the adapter's last row; 10 rows give 9.
		int itemsLastIndex = myAdapter_right.getCount() - 1;  // 数据集最后一项的索引  
        int lastIndex = itemsLastIndex;
        
        // Loads only when scrolling has stopped and the last visible row is the adapter's last
        // row.
        if(scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){
        	// pageNum names the next page. With 3 total pages, page 2 and then page 3 load; after
        	// that pageNum is 4, 4 is greater than 3, and the last-page toast shows.
        	if(pageInfo.getTotalPageNum() >= pageNum){
        		// 显示加载等待框
				progressdialog = new ProgressDialog(this);
				progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置等待框的风格
				progressdialog.setMessage("数据加载中..."); //消息提示框，提示文本信息
				progressdialog.show();// 展示等待框
				
        		new Thread(){
					@Override
					public void run() {
						// 实例化 JobRecruitment 业务类
						JobRecruitment jobRecruitment = new JobRecruitmentImp();
						// 调用 查询方法
						Map<String, Object> result = jobRecruitment.jobRecruitment102(SystemConstent.USER_ID,""+pageNum,""+pageSize);
						// 通过消息传递，回显到界面
						Message msg = new Message();
						msg.obj = result;
						right_myHandler1.sendMessage(msg);
					}
					
				}.start();
    			// This toast shows as soon as the request starts, not when it finishes.
    			Toast.makeText(this, "加载更多数据...", Toast.LENGTH_SHORT).show();
        	}else{
				// 已经是最后一页了，不予加载
				Toast.makeText(this, "已经是最后一页数据了！", Toast.LENGTH_SHORT).show();
			}
        }
	}
	
	/**
     * handler 申请记录信息回显（加载更多）
     */
    private Handler right_myHandler1 = new Handler()
    {
        // Handles a further page by appending it rather than replacing the adapter.
        @Override
        public void handleMessage(Message msg)
        {
        	// 关闭等待框
			progressdialog.cancel();

            if(msg.obj != null){
            	Map<String, Object> result = (Map<String, Object>) msg.obj;

            	if(result != null && result.size() > 0){
            		if((Boolean) result.get("F001") == true){
                     	// 所有的申请记录信息（解析返回值）
                     	map_list_right = (List<Map<String, Object>>) result.get("F003");
                     	// Refreshes the paging info and moves pageNum on, so the next end-of-list
                     	// scroll asks for the following page.
                     	pageInfo = (PageInfo) result.get("F004");
                     	
                     	pageNum++;
                     	
                     	int itemsLastIndex = myAdapter_right.getCount();    //数据集最后一项的索引  

                     	// Copies the new page's rows into the adapter's list, which is still the
                     	// first page's list object.
                     	for(int i=0; i< map_list_right.size(); i++){
                     		myAdapter_right.addItem(map_list_right.get(i));
                        }
                     	// After the notify, the list is moved back to the first row that was
                     	// visible, visibleLastIndex - visibleItemCount + 1. For example, 10 - 6 +
                     	// 1 = 5.
                     	myAdapter_right.notifyDataSetChanged();  //数据集变化后,通知adapter  
                     	progressdialog.cancel();
              
                     	//设置选中当前项  
                     	mListView_right.setSelection(visibleLastIndex-visibleItemCount+1);    
            		}else{
            			// 业务处理异常
            			Toast.makeText(PersonalResumeActivity.this, result.get("F002").toString(), Toast.LENGTH_SHORT).show();
            		}

            	}else{
            		// 程序处理异常
            		Toast.makeText(PersonalResumeActivity.this, "个人简历投机记录信息查询异常！", Toast.LENGTH_SHORT).show();
					return;
            	}
            }else{
            	// 程序处理异常
				Toast.makeText(PersonalResumeActivity.this, "个人简历投机记录信息查询异常！", Toast.LENGTH_SHORT).show();
				return;
            }
        }
    };

}
