package com.torsatra.ccpspt_android_zk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import platform.PlatformServer;

/**
 * The program's start, not a test (README: mvn -B -q test -Dtest=AppStart): starts the server
 * stand-in, points the app at it and launches WelcomeActivity in Robolectric, following the
 * activities it starts as the host would, printing each screen. First start (through the
 * introduction), a later start, and a start with a newer version on the server. Saves a PNG of
 * the home tab as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		PlatformServer server = PlatformServer.start();
		server.pointApp();
		Host.signOut();

		System.out.println("== first start");
		Activity intro = follow(launchWelcome());
		((ViewGroup) intro.findViewById(R.id.whatsnew_viewpager)).getChildAt(0).performClick();
		((ViewGroup) intro.findViewById(R.id.whatsnew_viewpager)).getChildAt(1).performClick();
		((IntroductionActivity) intro).start_onClick(null);
		follow(shadowOf(intro).getNextStartedActivity()).finish();

		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Host.waitFor(() -> ((ViewGroup) home.findViewById(R.id.adv_pager)).getChildCount() == 5);
		System.out.println(Host.screen(home));
		View view = home.getWindow().getDecorView();
		Bitmap png = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(png));
		FileOutputStream out = new FileOutputStream("target/home.png");
		png.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved target/home.png");

		System.out.println("== later start");
		follow(launchWelcome()).finish();

		System.out.println("== newer version on the server");
		server.records().sysInfo().put("versionCode", "55");
		follow(launchWelcome());
		server.stop();
	}

	/** Launches WelcomeActivity and returns the Intent of the screen it routes to. */
	private static Intent launchWelcome() throws Exception {
		final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		System.out.println(Host.screen(welcome));
		Host.waitFor(() -> welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	/** Launches the started activity as the host would and prints it. */
	private static Activity follow(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println(Host.screen(activity));
		return activity;
	}
}
