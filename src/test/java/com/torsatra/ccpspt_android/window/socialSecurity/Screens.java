package com.torsatra.ccpspt_android.window.socialSecurity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.Host;

import org.robolectric.Robolectric;

/**
 * What the social-insurance tests do on the screens: sign in as login does, follow a started
 * screen, wait for a list, read a row, scroll a list to its end.
 */
final class Screens {
	private Screens() {
	}

	/** The statics that login sets for a stored user; no insured person looked up yet. */
	static void signIn(String idNumber, String name, String cityCode) {
		Host.signOut();
		SystemConstent.DLZT = "1";
		SystemConstent.CARD_NUMBER = idNumber;
		SystemConstent.NAME = name;
		SystemConstent.CITY_CODE = cityCode;
		SystemConstent.PERSONAL_NO_SS = "";
		SystemConstent.CARD_NUMBER_SS = "";
		SystemConstent.NAME_SS = "";
	}

	/** Launches the screen that from started last, as the host does. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The list once it holds count rows. */
	static ListView rows(Activity screen, int listId, final int count) throws Exception {
		final ListView list = (ListView) screen.findViewById(listId);
		Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	/** The text of view id in the list's row at position. */
	static String text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls the screen's list so that its last row shows, and stops. */
	static void scrollToEnd(Activity screen, ListView list) {
		AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) screen;
		int count = list.getAdapter().getCount();
		listener.onScroll(list, 0, count, count);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
