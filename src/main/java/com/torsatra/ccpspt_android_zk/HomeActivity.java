/*
 * Home screen that shows the current city in its title, fills an advertisement flipper with up to
 * five images, and opens one business screen per button. onCreate sets up the preferences, both
 * image caches and the flipper before setCity and advInit run, because the loader thread reads sp
 * and getBitmap reads both caches. Images are fetched on a worker thread and handed to advHandler,
 * which adds them to the flipper on the thread that created the activity.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android.util.image.ImageFileCache;
import com.torsatra.ccpspt_android.util.image.ImageGetFromHttp;
import com.torsatra.ccpspt_android.util.image.ImageMemoryCache;

/**
 * 首页：标题显示当前城市(点击选择城市)，广告图片轮播，各业务入口
 */
public class HomeActivity extends Activity {

	/**
	 * onActivityResult refreshes the title only for this request paired with RESULT_CITY; the
	 * tests check that the city screen returns 1001. Any other result, such as a back press,
	 * leaves the title as it was.
	 */
	private static final int REQUEST_CITY = 1000;
	private static final int RESULT_CITY = 1001;

	private SharedPreferences sp = null;// 系统存储器
	private ImageMemoryCache memoryCache;// 内存缓存
	private ImageFileCache fileCache;// 本地缓存
	private ViewFlipper adv_pager;// 广告图片

	/**
	 * 广告图片下载完成后显示
	 */
	private Handler advHandler = new Handler() {
		// Runs once per loaded image, in arrival order. Flipping starts when the second image
		// arrives, so a single image stays still and with no images the flipper stays empty.
		public void handleMessage(Message msg) {
			ImageView imageView = new ImageView(HomeActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap((Bitmap) msg.obj);
			adv_pager.addView(imageView);
			if (adv_pager.getChildCount() > 1) {
				adv_pager.startFlipping();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		SystemApplication.getInstance().addActivity(this);

		// IntroductionActivity writes to the same preferences file; advInit reads the
		// AI1PATH..AI5PATH keys from it.
		sp = getSharedPreferences("HNZH_MOBILE_ANDROID_PHONE_SP", Context.MODE_PRIVATE);
		memoryCache = new ImageMemoryCache(this);
		fileCache = new ImageFileCache();
		adv_pager = (ViewFlipper) findViewById(R.id.adv_pager);

		setCity();
		advInit();
	}

	/**
	 * 显示当前城市
	 */
	public void setCity() {
		TextView city_tv_title_home = (TextView) findViewById(R.id.city_tv_title_home);
		city_tv_title_home.setText(SystemConstent.CURRENT_CITY_NAME);
	}

	/**
	 * 城市选择
	 */
	public void city_onClick(View view) {
		Intent intent = new Intent().setClass(this, CityActivity.class);
		startActivityForResult(intent, REQUEST_CITY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CITY && resultCode == RESULT_CITY) {
			setCity();
		}
	}

	/**
	 * 广告图片(启动时保存的 AI1PATH..AI5PATH)，先取缓存，没有则下载
	 */
	private void advInit() {
		// Keys that are missing or empty are skipped. For example, with only AI1PATH and AI3PATH
		// set, two images are posted and the flipper starts after the second one.
		new Thread() {
			public void run() {
				for (int i = 1; i <= 5; i++) {
					String url = sp.getString("AI" + i + "PATH", "");
					if (!"".equals(url)) {
						Bitmap bitmap = getBitmap(url);
						if (bitmap != null) {
							advHandler.sendMessage(advHandler.obtainMessage(0, bitmap));
						}
					}
				}
			}
		}.start();
	}

	/**
	 * The memory cache is tried first, then the file cache, then a download, and a downloaded
	 * image is also saved to the file cache. Any image found in the file cache or downloaded is
	 * then put in the memory cache, so the next call for the same url hits memory. When all three
	 * fail, the method returns null and caches nothing.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap result = memoryCache.getBitmapFromCache(url);
		if (result == null) {
			result = fileCache.getImage(url);
			if (result == null) {
				result = ImageGetFromHttp.downloadBitmap(url);
				if (result != null) {
					fileCache.saveBitmap(result, url);
				}
			}
			if (result != null) {
				memoryCache.addBitmapToCache(url, result);
			}
		}
		return result;
	}

	/**
	 * 社会保险
	 */
	public void shbx_onClick(View view) {
		startActivity(new Intent(this, com.torsatra.ccpspt_android.window.socialSecurity.SocialSecurityActivity.class));
	}

	/**
	 * 社保卡
	 */
	public void sbk_onClick(View view) {
		startActivity(new Intent(this, com.torsatra.ccpspt_android.window.socialSecurityCard.SocialSecurityCardActivity.class));
	}

	/**
	 * 政策法规
	 */
	public void zcfg_onClick(View view) {
		startActivity(new Intent(this, com.torsatra.ccpspt_android.window.policyRegulation.PolicyRegulationActivity.class));
	}

	/**
	 * 服务机构
	 */
	public void fwjg_onClick(View view) {
		startActivity(new Intent(this, com.torsatra.ccpspt_android.window.serviceAgencies.ServiceAgenciesActivity.class));
	}

	/**
	 * 就业招聘
	 */
	public void jyzp_onClick(View view) {
		startActivity(new Intent(this, com.torsatra.ccpspt_android.window.jobRecruitment.JobRecruitmentActivity.class));
	}
}
