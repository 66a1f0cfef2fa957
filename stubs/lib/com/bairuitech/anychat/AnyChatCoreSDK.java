/*
 * Stand-in for the AnyChat video SDK (com.bairuitech.anychat), a video server's client with a
 * native library, which no registry serves. Written from the app's calls only
 * (OnlineInterviewActivity). There is no video server here: Connect succeeds for any address with a
 * host and a port, Login succeeds for a numeric user once connected (the user id is the number) and
 * fails with error 200 otherwise. Each answer reaches the base event on the main looper, as the
 * SDK's own answers do.
 */
package com.bairuitech.anychat;

import android.os.Handler;
import android.os.Looper;

public class AnyChatCoreSDK {
	private AnyChatBaseEvent baseEvent;
	private boolean connected;
	private boolean loggedIn;

	public void SetBaseEvent(AnyChatBaseEvent e) {
		baseEvent = e;
	}

	public int InitSDK(int osver, int flags) {
		return 0;
	}

	public int Connect(String serverip, int port) {
		connected = serverip != null && serverip.length() > 0 && port > 0;
		final boolean ok = connected;
		post(new Runnable() {
			@Override
			public void run() {
				baseEvent.OnAnyChatConnectMessage(ok);
			}
		});
		return 0;
	}

	public int Login(String strUserName, String strPassword) {
		int userId = -1;
		try {
			userId = Integer.parseInt(strUserName);
		} catch (NumberFormatException e) {
			// 非数字的用户名登录不了
		}
		loggedIn = connected && userId > 0;
		final int id = userId;
		final int error = loggedIn ? 0 : 200;
		post(new Runnable() {
			@Override
			public void run() {
				baseEvent.OnAnyChatLoginMessage(id, error);
			}
		});
		return 0;
	}

	public int Logout() {
		loggedIn = false;
		return 0;
	}

	public int Release() {
		connected = false;
		loggedIn = false;
		return 0;
	}

	private void post(Runnable answer) {
		if (baseEvent != null) {
			new Handler(Looper.getMainLooper()).post(answer);
		}
	}
}
