/*
 * Collects a service password and submits a temporary loss report for the social security card on
 * a background thread, then shows the outcome on the main thread. finish_onClick checks the input,
 * shows a spinner and starts a thread that calls ssCard004_ay and posts the result map to
 * myHandler. myHandler closes the spinner and writes the result to a toast and the hint row. The
 * progressdialog field is shared by the submit path, the handler and onDestroy. The text watcher
 * and clear button keep the clear icon in step with the field's content.
 */
package com.torsatra.ccpspt_android.window.socialSecurityCard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.service.socialSecurityCard.SsCard;
import com.torsatra.ccpspt_android.serviceImp.socialSecurityCardImp.SsCardImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.R;
import com.torsatra.ccpspt_android_zk.SystemApplication;

import java.util.Collections;
import java.util.Map;

public class TemporaryLossActivity extends Activity
{
	private EditText fwpassword_ev_ssc_tl;
	private CheckBox showpassword_cb_ssc_tl;
	/**
	 * Clear icon: the text watcher shows it only while the password field holds text, and
	 * clear_fwPass_onClick empties the field.
	 */
	private ImageView fwpassword_iv_ssc_tl;

	//提示语
	private LinearLayout tishi_ll_ssc_tl;
	private TextView tishi_tv_ssc_tl;

	//等待进度条
	private ProgressDialog progressdialog;

	//SharedPreferences
	private SharedPreferences sp = null;

	//卡号
	private String card;
	//姓名
	private String name;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ssc_tl);
		SystemApplication.getInstance().addActivity(this); // 添加指定Activity

		sp = this.getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);

		//前一页面的Intent对象
		Intent previousIntent = getIntent();
		// These extras are stored but not used for the request: the submit thread takes card
		// number and name from SystemConstent instead.
		this.card = previousIntent.getStringExtra("card");
		this.name = previousIntent.getStringExtra("name");

		this.fwpassword_ev_ssc_tl = (EditText) findViewById(R.id.fwpassword_ev_ssc_tl);
		this.tishi_ll_ssc_tl = (LinearLayout) findViewById(R.id.tishi_ll_ssc_tl);
		this.tishi_tv_ssc_tl = (TextView) findViewById(R.id.tishi_tv_ssc_tl);
		this.fwpassword_iv_ssc_tl = (ImageView) findViewById(R.id.fwpassword_iv_ssc_tl);

		// Until the first edit, the icon's visibility is whatever the layout declares.
		this.fwpassword_ev_ssc_tl.addTextChangedListener(fwTextWatcher);

		this.showpassword_cb_ssc_tl = (CheckBox) findViewById(R.id.showpassword_cb_ssc_tl);
		this.showpassword_cb_ssc_tl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// 设置显示或隐藏
				setPasswordVisibility(fwpassword_ev_ssc_tl, isChecked);
			}
		});
	}

	/**
	 * 返回按钮响应函数
	 */
	public void back_onClick(View view)
	{
		finish();
	}

	/**
	 * 提交按钮响应函数
	 */
	public void finish_onClick(View view) {
		//临时挂失
		String fwp = this.fwpassword_ev_ssc_tl.getText().toString();
		// Each failed check only updates the toast and hint row and returns, so nothing is sent
		// and no spinner appears.
		if ("".equals(fwp)) {
			Toast.makeText(this, "请输入服务密码！", Toast.LENGTH_SHORT).show();
			this.tishi_tv_ssc_tl.setText("请输入服务密码！");
			this.tishi_tv_ssc_tl.setTextColor(this.getResources().getColor(R.color.red));
			this.tishi_ll_ssc_tl.setVisibility(View.VISIBLE);

		}else if(fwp.length()!=6){
			// Only the character count is checked, so "12345" and "1234567" stop here while
			// "abcdef" passes to the request.
			Toast.makeText(this, "服务密码长度必须为6位！", Toast.LENGTH_SHORT).show();
			this.tishi_tv_ssc_tl.setText("服务密码长度必须为6位！");
			this.tishi_tv_ssc_tl.setTextColor(this.getResources().getColor(R.color.red));
			this.tishi_ll_ssc_tl.setVisibility(View.VISIBLE);

		} else {

			//显示"正在提交中，请稍后"
			this.progressdialog = new ProgressDialog(this);
			this.progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.progressdialog.setMessage("信息正在提交中，请稍后...");
			this.progressdialog.show();

			// The network call runs off the main thread, and its result comes back through
			// myHandler rather than touching views here.
			new Thread() {
				@Override
				public void run() {
					SsCard ssCard = new SsCardImp();
					String fwp = fwpassword_ev_ssc_tl.getText().toString();
					// The two empty strings fill the second and fifth arguments; city code, card
					// number and name all come from the global SystemConstent values.
					Map<String, Object> tM = ssCard.ssCard004_ay(SystemConstent.CITY_CODE, "",SystemConstent.CARD_NUMBER,SystemConstent.NAME, "", fwp);
					Message msg = new Message();
					msg.obj = tM;
					// myHandler was built on the main thread with the activity, so handleMessage
					// runs there and may update views.
					myHandler.sendMessage(msg);
				}
			}.start();
		}
	}

	/**
	 * 消息机制
	 */
	private Handler myHandler = new Handler()
	{
		//重写handleMessage方法，处理临时挂失结果
		public void handleMessage(Message msg)
		{
			// Cancelled before any branching, so the spinner closes on success, failure and error
			// alike.
			progressdialog.cancel();
			if (msg.obj != null)
			{
				Map<String, Object> tM = (Map<String, Object>) msg.obj;
				// An empty map is treated the same as a null result: the generic error text is
				// shown.
				if (tM != null && tM.size() > 0)
				{
					// F003 is read before the success check, but only the failure branch uses it.
					// Its F999 entry holds the server message that is shown. F003 is text when no
					// reply came; the Imp's F002 then stands in for F999.
					Map<String , Object> ttM = tM.get("F003") instanceof Map ? (Map<String, Object>) tM.get("F003") : Collections.singletonMap("F999", tM.get("F002"));
					//判断临时挂失是否成功
					if ((Boolean) tM.get("F001"))
					{
						Toast.makeText(TemporaryLossActivity.this, "临时挂失成功！", Toast.LENGTH_SHORT).show();
						tishi_tv_ssc_tl.setText("临时挂失成功！");
						tishi_tv_ssc_tl.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_ssc_tl.setVisibility(View.VISIBLE);
						//成功提示对话框
						AlertDialog.Builder  builder  =   new  AlertDialog.Builder(TemporaryLossActivity.this );
						builder.setMessage ("临时挂失成功！" );
						// Confirming the dialog closes this screen and returns to the previous
						// one.
						builder.setPositiveButton ("确 定"  ,   new  DialogInterface.OnClickListener() {
						   public   void  onClick(DialogInterface dialog, int  which)   {
						    //确定按钮的处理
								finish();
						   } });

						builder.create();
						if (!isFinishing()) {// 已离开本页时不再弹出
							builder.show();
						}

					} else {
						Toast.makeText(TemporaryLossActivity.this, ttM.get("F999").toString(), Toast.LENGTH_SHORT).show();
						tishi_tv_ssc_tl.setText(ttM.get("F999").toString());
						tishi_tv_ssc_tl.setTextColor(getResources().getColor(R.color.red));
						tishi_ll_ssc_tl.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(TemporaryLossActivity.this, "临时挂失异常！", Toast.LENGTH_SHORT).show();
					tishi_tv_ssc_tl.setText("临时挂失异常！");
					tishi_tv_ssc_tl.setTextColor(getResources().getColor(R.color.red));
					tishi_ll_ssc_tl.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(TemporaryLossActivity.this, "临时挂失异常！", Toast.LENGTH_SHORT).show();
				tishi_tv_ssc_tl.setText("临时挂失异常！");
				tishi_tv_ssc_tl.setTextColor(getResources().getColor(R.color.red));
				tishi_ll_ssc_tl.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * 监听服务密码输入框中的输入事件
	 */
	TextWatcher fwTextWatcher = new TextWatcher()
	{
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		public void afterTextChanged(Editable s) {
			// INVISIBLE rather than GONE keeps the icon's space in the layout, so the field does
			// not shift when it appears.
			if (fwpassword_ev_ssc_tl.getText().toString() == null || fwpassword_ev_ssc_tl.getText().toString().equals(""))
			{
				fwpassword_iv_ssc_tl.setVisibility(View.INVISIBLE);
			} else {
				fwpassword_iv_ssc_tl.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * fwpassword_iv 响应函数
	 */
	public void clear_fwPass_onClick(View view)
	{
		// Setting empty text fires afterTextChanged, which hides the clear icon again.
		this.fwpassword_ev_ssc_tl.setText("");
	}

	/**
	 * 设置密码可见或不可见
	 * @param flag
	 */
	public void setPasswordVisibility(EditText et, boolean flag)
	{
		int type;
		// flag comes from the checkbox state, so checked means readable text.
		if (flag)
		{
			// The visible-password variation shows the characters; the password variation masks them.
			type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		} else
		{
			type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}
		// Replacing the input type switches the masking at once; the entered text stays in the
		// field.
		et.setInputType(type);
	}

	/**
	 * 返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		// Back is consumed here and closes the screen, the same as back_onClick.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			ret = true;
			finish();
		} else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Dismissed only if still on screen, so a dialog left open by a pending request is not
		// left attached to a destroyed activity.
		if (progressdialog != null && progressdialog.isShowing())
		{
			progressdialog.dismiss();
		}
	}
}
