package com.torsatra.ccpspt_android_zk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;

import java.util.concurrent.Callable;

/**
 * What the host does for the tests and the start: waits for the screens' worker threads while
 * running the main looper, resets the signed-in state, and reads a screen's visible texts.
 */
public final class Host {
	private Host() {
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** No one signed in, the default city, no unread messages. */
	public static void signOut() {
		SystemConstent.USER_ID = "";
		SystemConstent.USER_NUMBER = "";
		SystemConstent.USERNAME = "";
		SystemConstent.DLZT = "0";
		SystemConstent.MESSAGE_TOTAL_NUMBER = 0;
		SystemConstent.CURRENT_CITY_CODE = "411600";
		SystemConstent.CURRENT_CITY_NAME = "周口市";
		SystemConstent.CURRENT_CITY_AREA_NUMBER = "0394";
	}

	/** Taps the view that shows text (or its nearest clickable parent), as a user would. */
	public static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no view shows " + text);
		}
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The activity's name and the texts a user sees on it. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName()).append(':');
		texts(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
