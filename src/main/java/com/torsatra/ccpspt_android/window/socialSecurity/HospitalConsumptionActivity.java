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

public class HospitalConsumptionActivity extends Activity  implements
		AbsListView.OnScrollListener {
	private SharedPreferences sp=null;
	private List<Map<String, Object>> map_list=null;
	private ListView mListView=null;
	private ProgressDialog progressdialog;
    private MyAdapter myAdapter=null;
    private int visibleLastIndex=0;   //最后的可视项索引   
    private int visibleItemCount;    // 当前窗口可见项总数   
    private PageInfo pageInfo;       //页数据
    private int pageNum=1;
    private int pageSize=10;
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ss_hc);
		SystemApplication.getInstance().addActivity(this);
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		hcQuery();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	     this.visibleItemCount = visibleItemCount;  
	     visibleLastIndex = firstVisibleItem + visibleItemCount - 1;	
	}

	/**
	 * 分页
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		  int itemsLastIndex = myAdapter.getCount() - 1;    //数据集最后一项的索引   
		  int lastIndex = itemsLastIndex + 0;			
		  if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex){   
			  if(pageInfo.getTotalPageNum()>=pageNum){
				  //此处判断增加该页是否超出数据总页数，超出则不读数据
			      progressdialog=new ProgressDialog(this);
			      progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);       
			      progressdialog.setMessage("数据加载中...");
			      progressdialog.show();
			      new Thread(){
						@Override
						public void run() {
							SsInfoQuery ssInfoQuery=new SsInfoQueryImp();
							Map<String,Object> tM=null;
							if("410500".equals(SystemConstent.CITY_CODE)){
								tM = ssInfoQuery.ssInfoQuery041_ay(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "","" + pageNum,"" + pageSize);
							}else{
								tM = ssInfoQuery.ssInfoQuery041(SystemConstent.CITY_CODE, SystemConstent.PERSONAL_NO_SS, "", "","" + pageNum,"" + pageSize);
							}
							Message msg=new Message();
							msg.obj=tM;	
							myHandler1.sendMessage(msg);
						} 
				}.start(); 			      
			      
		        Toast.makeText(this,"加载更多数据...",Toast.LENGTH_SHORT).show();  
		   }else{
			   Toast.makeText(this,"已经是最后一页数据了！",Toast.LENGTH_SHORT).show();
		   }
		 }		
	}
	
	private Handler myHandler1 = new Handler()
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
						pageInfo=(PageInfo)tM.get("F004");
						pageNum++;  //增加页数
						int count =myAdapter.getCount();
						for(int i=0;i<map_list.size();i++){
							myAdapter.addItem(map_list.get(i));							
						}
						myAdapter.notifyDataSetChanged();
						progressdialog.cancel();
						//刷新结束判断当前可见语句
						mListView.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
					}else{
						Toast.makeText(HospitalConsumptionActivity.this,tM.get("F002").toString(),Toast.LENGTH_SHORT).show();	
					}
				}else{
					Toast.makeText(HospitalConsumptionActivity.this,"住院信息查询 异常！",Toast.LENGTH_SHORT).show();	
				}
			}else{
				Toast.makeText(HospitalConsumptionActivity.this,"住院信息查询 异常！",Toast.LENGTH_SHORT).show();	
			}				
		}		
	};
	
	/**
	 * 页面数据显示
	 */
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
						pageInfo=(PageInfo)tM.get("F004");
						pageNum++;  //增加页数
						if("410500".equals(SystemConstent.CITY_CODE)){
							myAdapter=new MyAdapter(HospitalConsumptionActivity.this,map_list,R.layout.ss_hc_listview_item, 
									new int[]{R.id.id_tv_ryrq_hc,R.id.id_tv_zyts_hc,R.id.id_tv_ylfze_hc,R.id.id_tv_zfje_hc,R.id.id_tv_bxje_hc,R.id.id_tv_zhzf_hc,R.id.id_tv_xjzf_hc
											,R.id.id_tv_yymc_hc}, new String[]{"zyrq","zyts","ylfze","zfje","tczfje","grzhzf","grxjzf","yymc"});
						}else{
							myAdapter=new MyAdapter(HospitalConsumptionActivity.this,map_list,R.layout.ss_hc_listview_item, 
									new int[]{R.id.id_tv_ryrq_hc,R.id.id_tv_zyts_hc,R.id.id_tv_ylfze_hc,R.id.id_tv_zfje_hc,R.id.id_tv_bxje_hc,R.id.id_tv_zhzf_hc,R.id.id_tv_xjzf_hc
											,R.id.id_tv_yymc_hc}, new String[]{"F009","F010","F013","F014","F017","F015","F016","F001ZH"});
						}
						mListView=(ListView)findViewById(R.id.zyxf_listview);
						mListView.setAdapter(myAdapter);
						mListView.setOnScrollListener(HospitalConsumptionActivity.this); //注册滚动条监听事件
					}else{
						Toast.makeText(HospitalConsumptionActivity.this,tM.get("F002").toString(),Toast.LENGTH_SHORT).show();	
					}
				}else{
					Toast.makeText(HospitalConsumptionActivity.this,"住院信息查询 异常！",Toast.LENGTH_SHORT).show();	
				}
			}else{
				Toast.makeText(HospitalConsumptionActivity.this,"住院信息查询 异常！",Toast.LENGTH_SHORT).show();	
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
    	  return position;
    	 }

    	 public View getView(int position, View convertView, ViewGroup parent) {
    	  View view = mInflater.inflate(layout_resource, null);  
    	  final ViewHolder holder = new ViewHolder();
    		  
   		      holder.tv_1=(TextView)view.findViewById(item_resource[0]);
   		      holder.tv_2=(TextView)view.findViewById(item_resource[1]);
   		      holder.tv_3=(TextView)view.findViewById(item_resource[2]);
   		      holder.tv_4=(TextView)view.findViewById(item_resource[3]);
   		      holder.tv_5=(TextView)view.findViewById(item_resource[4]);
   		      holder.tv_6=(TextView)view.findViewById(item_resource[5]);
   		      holder.tv_7=(TextView)view.findViewById(item_resource[6]);  
   		      holder.tv_8=(TextView)view.findViewById(item_resource[7]);  			  

   		      view.setTag(holder);//绑定ViewHolder对象

    	  if(lm_data!=null){  		   
    		   if("410500".equals(SystemConstent.CITY_CODE)){
	    		   holder.tv_1.setText("入院日期 "+headOf(lm_data.get(position).get(item_column[0]), 8));
	    		   holder.tv_2.setText(cutTail(lm_data.get(position).get(item_column[1]), 9));
	    		   holder.tv_3.setText(cutTail(lm_data.get(position).get(item_column[2]), 6));
	    		   holder.tv_4.setText(cutTail(lm_data.get(position).get(item_column[3]), 6));	    		  
	    		   holder.tv_5.setText(cutTail(lm_data.get(position).get(item_column[4]), 6));
	    		   holder.tv_6.setText(cutTail(lm_data.get(position).get(item_column[5]), 6));	    		  
	    		   holder.tv_7.setText(cutTail(lm_data.get(position).get(item_column[6]), 6));
	    		   holder.tv_8.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[7])).toString());	    		  
    		   }else{
    			   holder.tv_1.setText("入院日期 "+StringUtil.processNullString(lm_data.get(position).get(item_column[0])).toString());
	    		   holder.tv_2.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[1])).toString());
	    		   holder.tv_3.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[2])).toString());
	    		   holder.tv_4.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[3])).toString());	    		  
	    		   holder.tv_5.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[4])).toString());
	    		   holder.tv_6.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[5])).toString());	    		  
	    		   holder.tv_7.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[6])).toString());
	    		   holder.tv_8.setText(StringUtil.processNullString(lm_data.get(position).get(item_column[7])).toString());
    		   } 
  		   }
    	  return view;
    	 }   	 
    	 public void addItem(Map<String, Object> iem){  
    		    lm_data.add(iem);  
    	}  

    	 private String headOf(Object o, int n){
    		 String s = StringUtil.processNullString(o).toString();
    		 return s.length() >= n ? s.substring(0, n) : s;
    	 }

    	 private String cutTail(Object o, int n){
    		 String s = StringUtil.processNullString(o).toString();
    		 return s.length() >= n ? s.substring(0, s.length() - n) : s;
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
		 public TextView tv_7;
		 public TextView tv_8;	
    }
	public void back_onClick(View v){
		this.finish();
	}
	
	//执行住院信息查询
	public void hcQuery(){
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
					Map<String,Object> tM=null;
					if("410500".equals(SystemConstent.CITY_CODE)){
						tM = ssInfoQuery.ssInfoQuery041_ay(SystemConstent.CITY_CODE, personal_no,"", "","1","10");//住院查询
					}else{
						tM = ssInfoQuery.ssInfoQuery041(SystemConstent.CITY_CODE, personal_no,"", "","1","10");//住院查询
					}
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
