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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsuranceInfoQueryActivity extends Activity {
	private SharedPreferences sp=null;
	private List<Map<String, Object>> map_list=null;
	private ListView mListView=null;
	private ProgressDialog progressdialog;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_iiq);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		insuranceInfoQuery_SS();
		SystemApplication.getInstance().addActivity(this);
	}
	
    private Handler myHandler = new Handler()
   {
	   @SuppressWarnings("unchecked")
	public void handleMessage(Message msg)
	   {
		  progressdialog.cancel();
		  if(msg.obj!=null){
			  Map<String,Object> tM= (Map<String, Object>) msg.obj;
			  if(tM!=null&&tM.size()>0){
				  if((Boolean) tM.get("F001")){
					  map_list=(List<Map<String, Object>>) tM.get("F003");	
					  MyAdapter adapter=new MyAdapter(InsuranceInfoQueryActivity.this,map_list,R.layout.ss_iiq_listview_item, 
							  new int[]{R.id.id_tv_xzmc_cbxx,R.id.id_tv_ksny_cbxx,R.id.id_tv_zzny_cbxx,R.id.id_tv_dwmc_cbxx,R.id.id_tv_cbzt_cbxx,R.id.id_tv_sccbrq_cbxx}, 
							  new String[]{"F003ZH","F004","F005","F001ZH","F006ZH","F008"});
					  mListView=(ListView)findViewById(R.id.cbxx_listview);
					  mListView.setAdapter(adapter);
				  }else{
					  Toast.makeText(InsuranceInfoQueryActivity.this,tM.get("F002").toString(),Toast.LENGTH_SHORT).show();	
				  }
			  }else{
				  Toast.makeText(InsuranceInfoQueryActivity.this,"个人参保信息查询 异常！",Toast.LENGTH_SHORT).show();	
			  }
		  }else{
			  Toast.makeText(InsuranceInfoQueryActivity.this,"个人参保信息查询 异常！",Toast.LENGTH_SHORT).show();	
		  }				
	   }		
    };
	
	/**
	 * 定义页面列表图标数据适配类
	 *
	 */
	private class MyAdapter extends BaseAdapter {
		
    	 private int layout_resource;
    	 private int[] item_resource;
    	 private String[] item_column;
    	 private LayoutInflater mInflater;

    	 //定义链表变量存储页面数据
    	 private List<Map<String, Object>> lm_data;

    	 public MyAdapter(Context context) {
    	  mInflater = LayoutInflater.from(context);
    	 }

    	 public MyAdapter(Context context,List<Map<String, Object>> lm_data, int layout_resource, 
    			 int[] item_resource, String[] item_column){

    		 mInflater = LayoutInflater.from(context);

    		 //页面数据赋值
    		 this.lm_data = lm_data;

    	  this.layout_resource=layout_resource;
    	  this.item_resource=item_resource;
    	  this.item_column=item_column;  
    	 }

    	 public int getCount() {
    	 	  return lm_data!= null ? lm_data.size() : 0;
    	 }

    	 public Object getItem(int position) {
    	  return lm_data!= null ? lm_data.get(position) : null;
    	 }

    	 public long getItemId(int position) {
    	  return 0;
    	 }

    	 public View getView(int position, View convertView, ViewGroup parent) {
    	  final ViewHolder holder;
    	  if (convertView == null) {
    	      convertView = mInflater.inflate(layout_resource, null);  
    		  holder = new ViewHolder();
    		  
   		      holder.tv_1=(TextView)convertView.findViewById(item_resource[0]);
   		      holder.tv_2=(TextView)convertView.findViewById(item_resource[1]);
   		      holder.tv_3=(TextView)convertView.findViewById(item_resource[2]);
   		      holder.tv_4=(TextView)convertView.findViewById(item_resource[3]);
   		      holder.tv_5=(TextView)convertView.findViewById(item_resource[4]);
   		      holder.tv_6=(TextView)convertView.findViewById(item_resource[5]);

   		      convertView.setTag(holder);//绑定ViewHolder对象
    	  }
    	  else{
    		 holder = (ViewHolder)convertView.getTag();//快速取到ViewHolder对象
    	  }

    	  if(lm_data!=null){
    		    holder.tv_1.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
    		    holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
    		    holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());		    
    		    holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());
    		    holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
    		    holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());
  		   }
    	  return convertView;
    	 }
    }
    
	/** 
     * ListView Item 列表项元素类
     */ 
    public final class ViewHolder{
    	 public TextView tv_1;
		 public TextView tv_2;
		 public TextView tv_3;
		 public TextView tv_4;
		 public TextView tv_5;
		 public TextView tv_6;
    }
    
	public void back_onClick_insuranceInfo(View v){
		this.finish();
	}
	
	public List<Map<String, Object>> getCity1Data(){
		List<Map<String, Object>> r_map_list=new ArrayList<Map<String, Object>>();
		Map<String, Object> map_t=new HashMap<String, Object>();
		map_t.put("F003ZH", "企业基本养老保险");
		map_t.put("F006ZH", "正常参保");
		map_t.put("F008", "2011-09-10");
		map_t.put("F004", "201109");
		map_t.put("F005", "201210");
		r_map_list.add(map_t);
		
		Map<String, Object> map_t1=new HashMap<String, Object>();
		map_t1.put("F003ZH", "基本医疗保险");
		map_t1.put("F006ZH", "正常参保");
		map_t1.put("F008", "2011-09-10");
		map_t1.put("F004", "201009");
		map_t1.put("F005", "201310");
		r_map_list.add(map_t1);			
		return r_map_list;		
	}
	
	//执行个人参保信息查询
	public void insuranceInfoQuery_SS(){
		final String personal_no=SystemConstent.PERSONAL_NO_SS;
		if(personal_no!=null){ 
			progressdialog=new ProgressDialog(this);
			progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressdialog.setMessage("信息加载中，请稍后...");
			progressdialog.show();
			new Thread(){
				@Override
				public void run() {
					SsInfoQuery ssInfoQuery=new SsInfoQueryImp();
					Map<String,Object> tM=ssInfoQuery.ssInfoQuery007(SystemConstent.CITY_CODE, personal_no);
					Message msg=new Message();
					msg.obj=tM;	
					myHandler.sendMessage(msg);
				} 
			}.start(); 
		}		
	}

	/** 
     * activity 回退退出
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
       boolean result;
      if ('\u0004' == keyCode) { 
           //重写父类退出方法
    	  finish(); 
          result = true; 
      }
      else { 
          result = super.onKeyDown(keyCode, event); 
      }
      return result; 
    } 
}
