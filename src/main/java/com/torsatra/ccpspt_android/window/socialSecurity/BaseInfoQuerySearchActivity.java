/*
 * Lists the social security records found for SystemConstent.CARD_NUMBER_SS and lets the user pick
 * one for BaseInfoQueryActivity. onCreate calls grxx_list, which shows a spinner and runs
 * ssInfoQuery002 on a worker thread. myHandler receives the result map on the main thread and,
 * when F001 is true, binds the F003 list to the ListView through MyAdapter. A row click copies
 * that row's bare personal number and name into SystemConstent.PERSONAL_NO_SS and NAME_SS, then
 * finishes; BaseInfoQueryActivity's onResume reads this state to query again.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.socialSecurity.SsInfoQuery;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityImp.SsInfoQueryImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.List;
import java.util.Map;

/**
 * 
 * @classDesc：（功能描述）：社保信息-个人信息查询页面
*/
public class BaseInfoQuerySearchActivity extends Activity {
	private SharedPreferences sp = null; // 轻型数据库 Context
	private ProgressDialog progressdialog ; //滚动条
	/**
	 * Holds the F003 list from the last successful result. A null list gives an empty ListView,
	 * because MyAdapter counts it as zero rows.
	 */
	private List<Map<String,Object>> map_list = null; //map_data
	private ListView mListView = null; // 绑定 ListView（grxx_listview）
	private MyAdapter myAdapter = null; //自定义适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_biq_search);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP",Context.MODE_PRIVATE);
		this.grxx_list();
	}

	/**
	 * @classDesc：（功能描述）：异步控制
	*/
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The spinner is cancelled first, so it closes on success and on every error path.
			progressdialog.cancel();
			if(msg.obj!=null){
				@SuppressWarnings("unchecked")
				Map<String,Object> tM = (Map<String, Object>) msg.obj;
				if(tM!=null&&tM.size()>0){
					if((Boolean)tM.get("F001")){
						// Each list element is one record keyed by the column names below. getView
						// reads item_resource by fixed position (0 unit name through 6 hidden
						// name) and item_column by index, so reordering either array changes which
						// value lands in which view.
						map_list = (List<Map<String, Object>>) tM.get("F003");
						//自定义 适配器
						myAdapter = new MyAdapter(BaseInfoQuerySearchActivity.this,map_list,R.layout.ss_big_search_listview_item,
								new int[]{
									R.id.tv_dwmc,R.id.h_tv_grbh,R.id.tv_grbh,R.id.tv_sfzh,
									R.id.tv_xm,R.id.tv_xzmc,R.id.h_tv_xm
								},
								new String[]{
									"F001ZH","F002","F003","F004","F101ZH"
								});
						// Each successful result gets a new adapter and click listener on the
						// list.
						mListView = (ListView) findViewById(R.id.grxx_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnItemClickListener(new MyOnItemListSelectedListener());
					}else{
						Toast toast = Toast.makeText(BaseInfoQuerySearchActivity. this,tM.get("F002").toString(), Toast .LENGTH_SHORT );
						toast.show();
					}
				}else{
					Toast toast = Toast.makeText(BaseInfoQuerySearchActivity. this,"个人 信息查询异常！", Toast .LENGTH_SHORT );
					toast.show();
				}
			}else{
				Toast toast = Toast.makeText(BaseInfoQuerySearchActivity. this,"个人 信息查询异常！", Toast .LENGTH_SHORT );
				toast.show();
			}
		}
	};
	
	/**
	 * @classDesc：（功能描述）：获取个人信息列表。
	*/
	public void grxx_list(){
		progressdialog  = new  ProgressDialog(BaseInfoQuerySearchActivity. this );  
		progressdialog.setProgressStyle(ProgressDialog. STYLE_SPINNER);  
		progressdialog.setMessage("信息加载中，请稍后..." );
		progressdialog.show();
		new Thread(){
			public void run() {
				SsInfoQuery ssInfoQuery = new SsInfoQueryImp();
				// The query uses the city code and CARD_NUMBER_SS only; unlike the detail page's
				// header, there is no fallback to CARD_NUMBER.
				Map<String,Object> tM = ssInfoQuery.ssInfoQuery002(SystemConstent.CITY_CODE,SystemConstent.CARD_NUMBER_SS);
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	/*
	 * 个别人员 列表 点击事件
	 * 功能描述：将该人员的 个人编号 姓名存储到 SystemConstent 里。
	 * 返回 个人信息查询页面
	*/
	private class MyOnItemListSelectedListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			// The h_ views are read because they hold the bare number and name, while the visible
			// ones carry label prefixes. getView fills both from the same columns.
			TextView h_tv_grbh = (TextView) arg1.findViewById(R.id.h_tv_grbh);
			TextView h_tv_xm = (TextView) arg1.findViewById(R.id.h_tv_xm);
			SystemConstent.PERSONAL_NO_SS = h_tv_grbh.getText().toString();
			SystemConstent.NAME_SS = h_tv_xm.getText().toString();
			// Finishing returns to BaseInfoQueryActivity, whose onResume sees the new number and
			// queries it.
			finish();
		}
	}
	
	/**
	 * @classDesc：（功能描述）：点击事件 ：返回
	 * @param view
	*/
	public void back_onClick(View view) {
		finish();
	}
	
	/**
	 * @classDesc：（功能描述）：点击事件 返回
	 * @param keyCode
	 * @param event
	*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key after finishing, so the default handling does not
		// run too.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	};
	
	/*
	 * 自定义 适配器 MyAdapter
	*/
	private class MyAdapter extends BaseAdapter {
		private List<Map<String,Object>> lm_data = null;
		private int layout_resource;
		private int[] item_resource;
		private String[] item_column;
		private LayoutInflater mInflater;
		/**
		 * This constructor leaves lm_data and the id arrays unset, so getCount returns 0 and no
		 * row is ever built.
		 */
		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		public MyAdapter(Context context,List<Map<String,Object>> lm_data ,
				int layout_resource,int[] item_resource , String[] item_column) {
			this.mInflater = LayoutInflater.from(context);
			this.lm_data = lm_data;
			this.layout_resource = layout_resource;
			this.item_resource = item_resource;
			this.item_column = item_column;
		}
		@Override
		public int getCount() { // 重写了数量、获取指定位置、以及指定位置ID的三个方法
			return lm_data !=null ? lm_data.size():0;
		}
		@Override
		public Object getItem(int position) {
			return lm_data !=null ? lm_data.get(position):null;
		}
		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so a caller must use the position or the row view; the click
			// listener uses the view.
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the holder stored as the view tag, so findViewById runs only
			// once per inflated row.
			if (convertView == null) {
				convertView = mInflater.inflate(layout_resource,null);
				holder = new ViewHolder();
				//模板id绑定
				holder.tv_dwmc = (TextView) convertView.findViewById(item_resource[0]);
				holder.h_tv_grbh = (TextView) convertView.findViewById(item_resource[1]);
				holder.tv_grbh = (TextView) convertView.findViewById(item_resource[2]);
				holder.tv_sfzh = (TextView) convertView.findViewById(item_resource[3]);
				holder.tv_xm = (TextView) convertView.findViewById(item_resource[4]);
				holder.tv_xzmc = (TextView) convertView.findViewById(item_resource[5]);
				holder.h_tv_xm = (TextView) convertView.findViewById(item_resource[6]);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//模板数据绑定
			if(lm_data !=null){
				holder.tv_dwmc.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());// 单位名称
				holder.h_tv_grbh.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());// 个人编号
				// Here the label prefix is joined before the value is passed to processNullString,
				// unlike the unlabelled fields.
				holder.tv_grbh.setText(StringUtil.processNullString("个人编号："+lm_data.get(position).get(item_column[1])).toString());// 个人编号
				holder.tv_sfzh.setText(StringUtil.processNullString("身份证号："+lm_data.get(position).get(item_column[2])).toString());// 身份证号
				holder.tv_xm.setText(StringUtil.processNullString("姓        名："+lm_data.get(position).get(item_column[3])).toString());// 姓名
				// Commas in the F101ZH value become the Chinese enumeration comma, so "A,B" shows
				// as "A、B".
				holder.tv_xzmc.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString().replace(",", "、"));// 险种名称
				holder.h_tv_xm.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());// 姓名
			}
			return convertView;
		}
	}

	/** 内部类 保存 模板 对象引用 **/
	public final class ViewHolder { //ss_big_search_listview_item 模板对象引用
		public TextView tv_dwmc; //单位名称
		public TextView h_tv_grbh;//隐藏 个人编号
		public TextView tv_grbh;//个人编号
		public TextView tv_sfzh;//身份证号
		public TextView tv_xm;//姓名
		public TextView tv_xzmc;//险种名称
		public TextView h_tv_xm;//隐藏 姓名
	}

}
