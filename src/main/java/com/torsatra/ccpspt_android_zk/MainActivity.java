/*
 * Hosts the app's four bottom tabs (home, personal center, messages, more) in one TabHost. It
 * keeps an unread-message badge on the message button in step with the shared count in
 * SystemConstent.MESSAGE_TOTAL_NUMBER. On creation it may log in in the background with
 * credentials saved in SharedPreferences, copying the returned user fields into SystemConstent
 * static fields. It then starts a 500 ms polling thread that redraws the badge, and starts
 * CssMessageService. The personal-center and message tabs open only when SystemConstent.DLZT is
 * "1"; otherwise the login screen replaces this activity, and onDestroy stops both the service and
 * the polling loop.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.torsatra.ccpspt_android.backgroundService.CssMessageService;
import com.torsatra.ccpspt_android.service.message.CssMessage;
import com.torsatra.ccpspt_android.service.personalCenter.UserLogin;
import com.torsatra.ccpspt_android.serviceImp.messageImp.CssMessageImp;
import com.torsatra.ccpspt_android.serviceImp.personalCenterImp.UserLoginImp;
import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.StringUtil;
import com.torsatra.ccpspt_android.window.personalCenter.LoginActivity;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.Map;

public class MainActivity extends TabActivity
{
	private TabHost tabhost;
	private Intent iHome;
	private Intent iMessage;
	private Intent iPerCen;
	private Intent iMore;

	/**
	 * Badge drawn on radio_button2, the message tab's button; it is created in onCreate, so the
	 * count methods must not run before that point.
	 */
	private BadgeView badgeview;

	private SharedPreferences sp = null;

	private MyApplication MA = null;

	/**
	 * Tab index as a string, read from the launching intent's "currentIndex" extra; it must parse
	 * as an int from 0 to 3, matching the order tabs are added in onCreate.
	 */
	private String currentIndex = "0";
	
	/**
	 * Keeps the polling thread in timingUpdateUI running; onDestroy sets it false so the loop ends
	 * after its current sleep.
	 */
	boolean TU_FLAG = true;

	/**
	 * Two-press exit: on MSG_EXIT, a still-queued MSG_EXIT_WAIT means the previous press was under
	 * EXIT_DELAY_TIME (2000 ms) ago, so the app exits; otherwise it shows a toast and queues
	 * MSG_EXIT_WAIT, which no case handles and which serves only as a timer.
	 */
	private Handler exitsHandle = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MSG_EXIT:
				if (exitsHandle.hasMessages(MSG_EXIT_WAIT))
				{
					SystemApplication.getInstance().exitSystem();
				}
				else
				{
					Toast.makeText(MainActivity.this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
					exitsHandle.sendEmptyMessageDelayed(MSG_EXIT_WAIT, EXIT_DELAY_TIME);
				}
				break;
			}
		}
	};
	private static final int MSG_EXIT = 0x01;
	private static final long EXIT_DELAY_TIME = 2000;
	private static final int MSG_EXIT_WAIT = 0x02;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		SystemApplication.getInstance().addActivity(this);

		// 获取MyApplication对象
		MA = (MyApplication) getApplicationContext();
		// 获取SharedPreferences :
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		
		// 未登录且开启了自动登录时自动登录
		if("".equals(SystemConstent.USER_NUMBER) && "1".equals(sp.getString("ZDDL", "0")))
		{
			// Runs only when no user number is set yet and the ZDDL preference is "1"; a missing
			// preference defaults to "0", so auto login stays off until that value is saved.
			autoLogin();
		}

		// 获取菜单索引
		currentIndex = this.getIntent().getStringExtra("currentIndex");
		// A missing or empty extra falls back to the home tab, index 0.
		currentIndex = (currentIndex == null) || "".equals(currentIndex) ? "0" : currentIndex;

		tabhost = this.getTabHost();

		// 第1个
		iHome = new Intent(this, HomeActivity.class);
		tabhost.addTab(tabhost.newTabSpec("iHome").setIndicator(getResources().getString(R.string.tab_menu_home), this.getResources().getDrawable(R.drawable.tab_icon_1)).setContent(this.iHome));

		// 第2个
		iPerCen = new Intent(this, PersonalCenterActivity.class);
		tabhost.addTab(tabhost.newTabSpec("iPerCen").setIndicator(getResources().getString(R.string.tab_menu_personal_center), this.getResources().getDrawable(R.drawable.tab_icon_2)).setContent(this.iPerCen));

		// 第3个
		iMessage = new Intent(this, MessageActivity.class);
		tabhost.addTab(tabhost.newTabSpec("iMessage").setIndicator(getResources().getString(R.string.tab_menu_message), this.getResources().getDrawable(R.drawable.tab_icon_3)).setContent(this.iMessage));

		// 第4个
		iMore = new Intent(this, MoreActivity.class);
		tabhost.addTab(tabhost.newTabSpec("iMore").setIndicator(getResources().getString(R.string.tab_menu_more), this.getResources().getDrawable(R.drawable.tab_icon_4)).setContent(this.iMore));

		// Indices follow the addTab order above: 0 home, 1 personal center, 2 messages, 3 more.
		tabhost.setCurrentTab(Integer.parseInt(currentIndex));

		this.badgeview = new BadgeView(this, this.findViewById(R.id.radio_button2));

		// Badge rule shared with updateMsgCount and setMsgCount: above 99 shows "99+" (150 gives
		// "99+"), 1 to 99 shows the number itself, and zero or a negative count hides the badge.
		if (SystemConstent.MESSAGE_TOTAL_NUMBER > 0)
		{
			if (SystemConstent.MESSAGE_TOTAL_NUMBER > 99)
			{
				badgeview.setText("99+");
				badgeview.show();
			}
			else
			{
				badgeview.setText(SystemConstent.MESSAGE_TOTAL_NUMBER + "");
				badgeview.show();
			}
		}
		else
		{
			badgeview.hide();
		}
		
		// Starts the 500 ms badge refresh, which picks up any later change to
		// MESSAGE_TOTAL_NUMBER, including the one made after a successful auto login.
		timingUpdateUI();

		// 开启消息查询服务
		start_bs_cm();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	/**
	 * 使用保存的用户名和密码自动登录
	 */
	public void autoLogin()
	{
		String un = this.sp.getString("USERNAME", "");
		String pd = this.sp.getString("PASSWORD", "");
		
		// Created on the calling thread (the main thread when called from onCreate), so the login
		// result is handled there and may show toasts and touch the current tab activity.
		final Handler handler = new Handler()
		{
			@Override
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg)
			{
				Map<String, Object> tM;
				Map<String, Object> ttM;

				// The result map uses F001 as the success flag, F002 as the failure message and
				// F003 as the map of user fields; a null or empty map counts as not logged in.
				if (msg.obj != null)
				{
					tM = (Map<String, Object>) msg.obj;

					if (tM != null && tM.size() > 0)
					{
						if ((Boolean) tM.get("F001"))
						{
							ttM = (Map<String, Object>) tM.get("F003");
							
							SystemConstent.USER_ID = ttM.get("F001").toString();
							SystemConstent.USER_NUMBER = ttM.get("F002").toString();
							SystemConstent.USERNAME = ttM.get("F003").toString();
							// The password is taken from preferences rather than from the server
							// reply.
							SystemConstent.PASSWORD = sp.getString("PASSWORD", "");
							SystemConstent.PASSWORD_CHECKCODE = ttM.get("F005").toString();
							SystemConstent.PHONE_NUMBER = ttM.get("F006").toString();
							SystemConstent.USER_EMAIL = StringUtil.processNullString(ttM.get("F007").toString());
							SystemConstent.CARD_NUMBER = ttM.get("F008").toString();
							SystemConstent.NAME = ttM.get("F009").toString();
							SystemConstent.CERTIFICATION = ttM.get("F041").toString();
							SystemConstent.CITY_CODE = ttM.get("F031").toString();
							SystemConstent.CITY_NAME = StringUtil.processNullString(ttM.get("F202").toString());
							SystemConstent.CITY_AREA_NUMBER = StringUtil.processNullString(ttM.get("F203").toString());

							// DLZT "1" marks the user as logged in; radio_button1_onClick and
							// radio_button2_onClick check it before opening their tabs.
							SystemConstent.DLZT = "1";
							
							// 状态
							SystemConstent.ZXBS = "1";
							SystemConstent.SYBS = "1";

							// Fetches the total message count off the main thread; any exception
							// is swallowed and leaves the count unchanged, and the polling loop
							// shows a new value on its next tick.
							new Thread()
							{
								@Override
								@SuppressWarnings("unchecked")
								public void run()
								{
									try
									{
										// 消息总条数获取
										CssMessage cssMessage = new CssMessageImp();
										Map<String, Object> tM = cssMessage.cssMessage001(SystemConstent.USER_NUMBER);

										if (tM != null && tM.size() > 0)
										{
											if ((Boolean) tM.get("F001"))
											{
												SystemConstent.MESSAGE_TOTAL_NUMBER = (Integer) ((Map<String, Object>) tM.get("F003")).get("F001");
											}
										}
									}
									catch (Exception e)
									{
									}
								}
							}.start();

							// The home tab is refreshed with the just-copied CITY_* fields when it
							// is the tab on screen.
							Activity currentActivity = getCurrentActivity();

							if (currentActivity instanceof HomeActivity)
							{
								((HomeActivity) currentActivity).setCity();
							}
						}
						else
						{
							Toast.makeText(MainActivity.this, tM.get("F002").toString(), Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Toast.makeText(MainActivity.this, "未登录！", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(MainActivity.this, "未登录！", Toast.LENGTH_SHORT).show();
				}
			}
		};

		// The network login runs on a worker thread and hands its raw result map to the handler
		// above in msg.obj.
		new Thread()
		{
			@Override
			public void run()
			{
				UserLogin userLogin = new UserLoginImp();

				Map<String, Object> tM = userLogin.userLogin01(un, pd);

				Message msg = new Message();
				msg.obj = tM;

				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 当前消息总数更新
	 * 
	 * @param mc
	 *            消息总数的差值
	 */
	public void updateMsgCount(int mc)
	{
		// mc is subtracted from the total: with a total of 10 and mc 3 the badge shows 7, while a
		// negative mc raises the count.
		SystemConstent.MESSAGE_TOTAL_NUMBER -= mc;

		// 消息标记
		if (SystemConstent.MESSAGE_TOTAL_NUMBER > 0)
		{
			if (SystemConstent.MESSAGE_TOTAL_NUMBER > 99)
			{
				badgeview.setText("99+");
				badgeview.show();
			}
			else
			{
				badgeview.setText(SystemConstent.MESSAGE_TOTAL_NUMBER + "");
				badgeview.show();
			}
		}
		else
		{
			badgeview.hide();
		}
	}

	/**
	 * Each tab button handler checks its own button, unchecks the other three and switches the
	 * TabHost by tag.
	 */
	public void radio_button0_onClick(View v)
	{
		RadioButton radio_button0 = ((RadioButton) this.findViewById(R.id.radio_button0));
		RadioButton radio_button1 = ((RadioButton) this.findViewById(R.id.radio_button1));
		RadioButton radio_button2 = ((RadioButton) this.findViewById(R.id.radio_button2));
		RadioButton radio_button3 = ((RadioButton) this.findViewById(R.id.radio_button3));

		radio_button0.setChecked(true);
		this.tabhost.setCurrentTabByTag("iHome");
		radio_button1.setChecked(false);
		radio_button2.setChecked(false);
		radio_button3.setChecked(false);
	}

	public void radio_button1_onClick(View v)
	{
		// Only a logged-in user reaches the personal center; otherwise LoginActivity starts and
		// this activity finishes, so onDestroy stops the service and the polling loop.
		if ("1".equals(SystemConstent.DLZT))
		{
			RadioButton radio_button0 = ((RadioButton) this.findViewById(R.id.radio_button0));
			RadioButton radio_button1 = ((RadioButton) this.findViewById(R.id.radio_button1));
			RadioButton radio_button2 = ((RadioButton) this.findViewById(R.id.radio_button2));
			RadioButton radio_button3 = ((RadioButton) this.findViewById(R.id.radio_button3));

			radio_button1.setChecked(true);
			this.tabhost.setCurrentTabByTag("iPerCen");
			radio_button0.setChecked(false);
			radio_button2.setChecked(false);
			radio_button3.setChecked(false);
		}
		else
		{
			// 跳转登录
			Intent intent = new Intent().setClass(this, LoginActivity.class);
			startActivity(intent);

			finish();
		}
	}

	public void radio_button2_onClick(View v)
	{
		// Same login gate as the personal-center tab.
		if ("1".equals(SystemConstent.DLZT))
		{
			RadioButton radio_button0 = ((RadioButton) this.findViewById(R.id.radio_button0));
			RadioButton radio_button1 = ((RadioButton) this.findViewById(R.id.radio_button1));
			RadioButton radio_button2 = ((RadioButton) this.findViewById(R.id.radio_button2));
			RadioButton radio_button3 = ((RadioButton) this.findViewById(R.id.radio_button3));

			radio_button2.setChecked(true);
			this.tabhost.setCurrentTabByTag("iMessage");
			radio_button0.setChecked(false);
			radio_button1.setChecked(false);
			radio_button3.setChecked(false);
		}
		else
		{
			// 跳转登录
			Intent intent = new Intent().setClass(this, LoginActivity.class);
			startActivity(intent);

			finish();
		}
	}

	public void radio_button3_onClick(View v)
	{
		RadioButton radio_button0 = ((RadioButton) this.findViewById(R.id.radio_button0));
		RadioButton radio_button1 = ((RadioButton) this.findViewById(R.id.radio_button1));
		RadioButton radio_button2 = ((RadioButton) this.findViewById(R.id.radio_button2));
		RadioButton radio_button3 = ((RadioButton) this.findViewById(R.id.radio_button3));

		radio_button3.setChecked(true);
		this.tabhost.setCurrentTabByTag("iMore");
		radio_button0.setChecked(false);
		radio_button1.setChecked(false);
		radio_button2.setChecked(false);
	}

	/**
	 * 设置消息个数
	 */
	public void setMsgCount()
	{
		// 消息标记
		if (SystemConstent.MESSAGE_TOTAL_NUMBER > 0)
		{
			if (SystemConstent.MESSAGE_TOTAL_NUMBER > 99)
			{
				badgeview.setText("99+");
			}
			else
			{
				badgeview.setText(SystemConstent.MESSAGE_TOTAL_NUMBER + "");
			}

			// Unlike the other two badge updates, show() is called once here for both text cases.
			badgeview.show();
		}
		else
		{
			badgeview.hide();
		}
	}

	/**
	 * 定时更新UI
	 */
	public void timingUpdateUI()
	{
		// hanlder对象
		final Handler tu_myHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// arg1 of 1 marks a refresh tick from the polling thread below; setMsgCount runs
				// on the thread that created this handler, the main thread when called from
				// onCreate.
				if (msg.arg1 == 1)
				{
					setMsgCount();
				}
			}
		};

		new Thread()
		{
			@Override
			public void run()
			{
				// Posts a tick every 500 ms; an interrupted sleep is ignored and the loop
				// continues as long as TU_FLAG stays true.
				while (TU_FLAG)
				{
					try
					{
						// 线程休眠时间0.5s
						Thread.sleep(500);

						Message msg = new Message();
						msg.arg1 = 1;
						tu_myHandler.sendMessage(msg);
					}
					catch (Exception e)
					{
					}
				}
			}
		}.start();
	}

	public void start_bs_cm()
	{
		// Starting an already running service delivers another start request rather than a second
		// instance; stop_bs_cm stops it when this activity is destroyed.
		Intent i = new Intent(this, CssMessageService.class);
		startService(i);
	}

	public void stop_bs_cm()
	{
		Intent i = new Intent(this, CssMessageService.class);
		stopService(i);
	}

	/**
	 * 退出系统确认提示
	 */
	public void confirmExit()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("温馨提示");
		builder.setMessage("确定要退出程序吗?");

		builder.setPositiveButton("立即退出", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int i)
			{
				// Exits through SystemApplication, with which this activity registered itself in
				// onCreate.
				SystemApplication.getInstance().exitSystem();
			}
		});

		builder.setNegativeButton("返回", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int i)
			{
			}
		});

		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean b;

		// Back is consumed by returning true and asks for confirmation instead of closing the
		// tabs; other keys keep the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			confirmExit();
			b = true;
		}
		else
		{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onDestroy()
	{
		// Stopping the service and ending the polling loop here ties both to this activity's
		// lifetime.
		stop_bs_cm();
		TU_FLAG = false;
		super.onDestroy();
	}
}
