/*
 * Stand-in for the video vendor's settings (com.bairuitech.util), which no registry serves.
 * Written from the app's calls only (OnlineInterviewActivity). The settings are kept in the shared
 * preferences "AnyChatConfig"; until saved, the video server is SystemConstent.ANYCHAT_SERVER_IP and
 * ANYCHAT_SERVER_PORT.
 */
package com.bairuitech.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsatra.ccpspt_android.system.SystemConstent;

public class ConfigService {
	private static final String FILE = "AnyChatConfig";

	public static ConfigEntity LoadConfig(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE, 0);
		ConfigEntity config = new ConfigEntity();
		config.IsSaveNameAndPw = sp.getBoolean("IsSaveNameAndPw", false);
		config.ip = sp.getString("ip", SystemConstent.ANYCHAT_SERVER_IP);
		config.port = sp.getInt("port", Integer.parseInt(SystemConstent.ANYCHAT_SERVER_PORT));
		return config;
	}

	public static void SaveConfig(Context context, ConfigEntity config) {
		context.getSharedPreferences(FILE, 0).edit().putBoolean("IsSaveNameAndPw", config.IsSaveNameAndPw)
				.putString("ip", config.ip).putInt("port", config.port).commit();
	}
}
