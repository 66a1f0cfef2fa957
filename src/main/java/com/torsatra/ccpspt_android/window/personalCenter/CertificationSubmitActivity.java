/*
 * Collects an identity-certification request: an expiry date chosen in a date dialog, plus front
 * and back ID photos taken with the camera app. Each photo button starts the camera, which writes
 * to a fixed per-user file. onActivityResult then passes that file through CommonUtil.dealImage
 * into the photo folder under a random name, deletes the temporary file, shows the image and sets
 * zmbs or fmbs to "1". submit_onClick checks the date text and both flags. It then starts a
 * background thread that normalises the date, encodes both bitmaps with FileUtil.tbf and calls
 * certification02. The result map goes to myHandler, which closes the progress dialog and shows
 * the outcome.
 */
package com.torsatra.ccpspt_android.window.personalCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.personalCenter.Certification;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.CertificationImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.FileUtil;
import com.torsatra.ccpspt_android.util.carema.CommonUtil;
import com.torsatra.ccpspt_android.util.picker.DoubleDatePickerDialog;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class CertificationSubmitActivity extends Activity{
	private Context context;
	
	private  static final int CRAEMA_REQUEST_CODE = 0;
	/**
	 * Request codes 1 and 2 tell onActivityResult which side of the ID card a returning capture
	 * belongs to.
	 */
	private  static final int CRAEMA_REQUEST_CODE_1 = 1;
	private  static final int CRAEMA_REQUEST_CODE_2 = 2;
	//证件照默认地址
	private String defaultPhotoAddress_1 = null;
	/**
	 * Fixed capture targets built in onCreate from the SD path and user number; the camera
	 * overwrites them, and onActivityResult deletes them after processing.
	 */
	private String defaultPhotoAddress_2 = null;
	//是否可删除
	private boolean candelete = false;
	//图片保存到该文件夹
	private String photoFolderAddress = null;
	//手机屏幕宽度
	private int screenWidth = 0;
	
	/**
	 * tv_yxq both displays the picked date and is the value read back at submit time.
	 */
	private TextView tv_yxq = null;
	private ImageView iv_1 = null;
	private ImageView iv_2 = null;
	
	//提示信息
	private LinearLayout tishi_ll_cer;
	private TextView tishi_tv_cer;
	
	//有效期限
	private String yxq = "";
	//照片标识（0：未拍摄；1：拍摄）
	private String zmbs = "0";
	/**
	 * Each flag is set to "1" only after a successful capture of its side; submit is refused while
	 * either is still "0".
	 */
	private String fmbs = "0";
	
	//显示图片用的矩阵
	private Matrix matrix = new Matrix();
	
	/**
	 * Displayed bitmaps; the submit thread reads them and encodes them for upload.
	 */
	Bitmap bm_1 = null;
	Bitmap bm_2 = null;
	
	//提交信息进度条
	private ProgressDialog progressdialog;
	
	//定义handler
	private Handler myHandler = new Handler() {
		 @Override
	   	 public void handleMessage(Message msg) {
	   		 // The dialog is cancelled first so it closes on every outcome; submit_onClick creates
	   		 // it before starting the thread, so it is set here.
	   		 progressdialog.cancel();
	   		 if(msg.obj != null){
					Map<String, Object> tM = (Map<String, Object>)(msg.obj);
					if(tM != null && tM.size() > 0){
						// Key F001 holds the success flag; on failure F002 carries the message
						// shown in both the toast and the hint bar.
						if((Boolean)tM.get("F001")){
							Toast.makeText(CertificationSubmitActivity.this, "认证信息提交成功，等待审核！", Toast.LENGTH_SHORT).show();
							
							tishi_tv_cer.setText("认证信息提交成功，等待审核！");
					   		tishi_tv_cer.setTextColor(getResources().getColor(R.color.red));
							tishi_ll_cer.setVisibility(View.VISIBLE);
						}
						else{
							Toast.makeText(CertificationSubmitActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
							
							tishi_tv_cer.setText(tM.get("F002").toString());
					   		tishi_tv_cer.setTextColor(getResources().getColor(R.color.red));
							tishi_ll_cer.setVisibility(View.VISIBLE);
						}
					}
					else {
						Toast.makeText(CertificationSubmitActivity.this, "认证信息提交异常！", Toast.LENGTH_SHORT).show();
						
						tishi_tv_cer.setText("认证信息提交异常！");
				   		tishi_tv_cer.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_cer.setVisibility(View.VISIBLE);
					}
				}
				else{
					Toast.makeText(CertificationSubmitActivity.this, "认证信息提交异常！", Toast.LENGTH_SHORT).show();
					
					tishi_tv_cer.setText("认证信息提交异常！");
			   		tishi_tv_cer.setTextColor(getResources().getColor(R.color.red));
					tishi_ll_cer.setVisibility(View.VISIBLE);
				}
	   	 }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pc_ui_submit);
		SystemApplication.getInstance().addActivity(this);
		
		context = this;
		
		//默认保存位置
		defaultPhotoAddress_1 = CommonUtil.getSDPath() + File.separator + SystemConstent.USER_NUMBER + "_1.jpg";
		defaultPhotoAddress_2 = CommonUtil.getSDPath() + File.separator + SystemConstent.USER_NUMBER + "_2.jpg";
		
		//获取手机屏幕宽度
		DisplayMetrics  dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		
		// When the caller passes no "candelete" extra, the flag defaults to true.
		candelete = getIntent().getBooleanExtra("candelete", true);
		
		//图片文件夹地址，未传入时使用默认文件夹
		if(getIntent().getStringExtra("folderName") == null){
			photoFolderAddress = CommonUtil.getSDPath() + File.separator + "TestPhotoFolder";
		}
		else {
			photoFolderAddress = getIntent().getStringExtra("folderName");
		}
		
		// Must run after setContentView, because findViewById only finds views in the inflated
		// layout.
		init();
	}
	
	//初始化函数
	public void init(){
		tv_yxq = (TextView)findViewById(R.id.tv_yxq);
		iv_1 = (ImageView)findViewById(R.id.iv_1_photo);
		iv_2 = (ImageView)findViewById(R.id.iv_2_photo);
		
		tishi_ll_cer = (LinearLayout)findViewById(R.id.tishi_ll_cer);
		tishi_tv_cer = (TextView)findViewById(R.id.tishi_tv_cer);
	}
	
	//有效期限的选择器事件
	public void picker_onClick(View view){
		// The dialog opens on today's date. DatePicker months are zero-based, hence the +1; text
		// is unpadded, so the 5th of January shows as Y-1-5, and submit later reformats it.
		Calendar c = Calendar.getInstance();
		new DoubleDatePickerDialog(this,
				0,
				new DoubleDatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker startDatePicker,
										  int startYear, int startMonthOfYear, int startDayOfMonth) {

						String textString = String.format("%d-%d-%d",startYear, startMonthOfYear + 1, startDayOfMonth);
						tv_yxq.setText(textString);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
				true,tv_yxq).show();
	}
	
	public void photo_1_onClick(View view){
		// A null SD path means no card; capture is refused because the target path is built from
		// it.
		if (CommonUtil.getSDPath() == null) {
			Toast.makeText(CertificationSubmitActivity.this, "请安装SD卡", Toast.LENGTH_SHORT).show();
			return;
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to this file rather than into the
			// result Intent, so onActivityResult never reads data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(defaultPhotoAddress_1)));
			startActivityForResult(intent, CRAEMA_REQUEST_CODE_1);
		}
	}
	
	public void photo_2_onClick(View view){
		if (CommonUtil.getSDPath() == null) {
			Toast.makeText(CertificationSubmitActivity.this, "请安装SD卡", Toast.LENGTH_SHORT).show();
			return;
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(defaultPhotoAddress_2)));
			startActivityForResult(intent, CRAEMA_REQUEST_CODE_2);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled capture leaves the flag and the previously shown image as they were.
		if (resultCode == RESULT_OK) {
			//身份证正面
			if(requestCode == CRAEMA_REQUEST_CODE_1){
				//如果photoFolderAddress文件夹不存在 
	            File folderAddr_1 = new File(photoFolderAddress);
	            // mkdirs also creates any missing parent folders.
	            if (!folderAddr_1.exists() || !folderAddr_1.isDirectory()) {
	                 folderAddr_1.mkdirs();
	            }
				// getUUID32 gives every capture a fresh file name, so earlier files in the folder
				// are not overwritten.
				String targetPath_1 = photoFolderAddress + File.separator + CommonUtil.getUUID32() + "_1.jpg";
				CommonUtil.dealImage(defaultPhotoAddress_1, targetPath_1);
				new File(defaultPhotoAddress_1).delete();
				
				//显示图片
				bm_1 = BitmapFactory.decodeFile(targetPath_1);
				// The matrix is never changed from identity, so the copy keeps the decoded width
				// and height.
				bm_1 = Bitmap.createBitmap(bm_1, 0, 0, bm_1.getWidth(), bm_1.getHeight(), matrix, true);
				ViewGroup.LayoutParams lp_1 = iv_1.getLayoutParams();
				iv_1.setImageBitmap(bm_1);
				// LayoutParams sizes are in pixels, so the preview is 240 by 140 pixels whatever
				// the screen density.
				lp_1.width = 240;
				lp_1.height = 140;
				iv_1.setLayoutParams(lp_1);
				
				zmbs = "1";
			}
			//身份证反面
			else if(requestCode == CRAEMA_REQUEST_CODE_2){
				//如果photoFolderAddress文件夹不存在 
	            File folderAddr_2 = new File(photoFolderAddress);
	            if (!folderAddr_2.exists() || !folderAddr_2.isDirectory()) {
	                 folderAddr_2.mkdirs();
	            }
				// Same steps as the front side, using the back-side temporary file and a _2
				// suffix.
				String targetPath_2 = photoFolderAddress + File.separator + CommonUtil.getUUID32() + "_2.jpg";
				CommonUtil.dealImage(defaultPhotoAddress_2, targetPath_2);
				new File(defaultPhotoAddress_2).delete();
				
				//显示图片
				bm_2 = BitmapFactory.decodeFile(targetPath_2);
				bm_2 = Bitmap.createBitmap(bm_2, 0, 0, bm_2.getWidth(), bm_2.getHeight(), matrix, true);
				ViewGroup.LayoutParams lp_2 = iv_2.getLayoutParams();
				iv_2.setImageBitmap(bm_2);
				lp_2.width = 240;
				lp_2.height = 140;
				iv_2.setLayoutParams(lp_2);
				
				fmbs = "1";
			}
		}
	}
	
	public void submit_onClick(View view){
		yxq = tv_yxq.getText().toString();
		// The text remains the placeholder until a date is picked. Checks run in order (date,
		// front, back), and only the first failure is shown before returning.
		if("选择有效期限".equals(yxq)){
			Toast.makeText(CertificationSubmitActivity.this, "请选择有效期限！", Toast.LENGTH_SHORT).show();
			
			tishi_tv_cer.setText("请选择有效期限！");
	   		tishi_tv_cer.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_cer.setVisibility(View.VISIBLE);
			return;
		}
		if("0".equals(zmbs)){
			Toast.makeText(CertificationSubmitActivity.this, "请拍摄身份证正面照！", Toast.LENGTH_SHORT).show();
			
			tishi_tv_cer.setText("请拍摄身份证正面照！");
	   		tishi_tv_cer.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_cer.setVisibility(View.VISIBLE);
			return;
		}
		if("0".equals(fmbs)){
			Toast.makeText(CertificationSubmitActivity.this, "请拍摄身份证反面照！", Toast.LENGTH_SHORT).show();
			
			tishi_tv_cer.setText("请拍摄身份证反面照！");
	   		tishi_tv_cer.setTextColor(getResources().getColor(R.color.red));
			tishi_ll_cer.setVisibility(View.VISIBLE);
			return;
		}
		
		//显示进度条
		progressdialog = new ProgressDialog(this);
       	progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       	progressdialog.setMessage("信息正在提交中，请稍后...");
      	progressdialog.show();
      	 
      	new Thread(){
			@Override
			public void run() {
				Certification certification = new CertificationImp();
				// The "长期有效" value is sent unchanged. Any other text is parsed as a date and
				// re-formatted zero-padded, so Y-1-5 becomes Y-01-05.
				if(!"长期有效".equals(yxq)){
					SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
					Date td = null;
					try {
						td = formatter.parse(yxq);
					} catch (ParseException e) {
					}
					yxq = formatter.format(td);
				}
				
				// Both bitmaps are turned into strings by FileUtil.tbf before the service call.
				String zmF = FileUtil.tbf(bm_1);
				String fmF = FileUtil.tbf(bm_2);
				
				Map<String, Object> tM = certification.certification02(SystemConstent.USER_ID, SystemConstent.USER_NUMBER, 
															yxq, zmF, fmF);
				// The result, possibly null, is handed to myHandler, because views may only be
				// changed on the main thread.
				Message msg = new Message();
				msg.obj = tM;
				myHandler.sendMessage(msg);
			}
		}.start();
	}

	//后退函数
	public void back_onClick(View view){
		// Closes the screen without submitting anything.
		finish();
	}
	
	//android按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		switch (keyCode)
		{
			// Key code 4 is KeyEvent.KEYCODE_BACK; finishing and returning true consumes the
			// press, and other keys fall through to the default handling.
			case 4:
				finish();
				flag = true;
				break;

			default:
				flag = super.onKeyDown(keyCode, event);
				break;
		}
		return flag;
	}
}
