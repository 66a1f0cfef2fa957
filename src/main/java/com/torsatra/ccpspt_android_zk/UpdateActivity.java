/*
 * Update screen: it shows the update notes and, on request, downloads the file at
 * UPDATE_FILE_DOWNLOAD_URL into a folder on external storage on a worker thread. The worker
 * reports progress, completion or failure to myHandler by message type, and the handler swaps the
 * progress panel for the install panel or the retry panel. On completion, install_onClick runs at
 * once and opens the file recorded in updateFile. The later button skips the update and opens
 * MainActivity.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatra.ccpspt_android.system.SystemConstent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：显示更新说明，下载新版本安装文件(显示进度)并交给系统安装
 */
public class UpdateActivity extends Activity {

	/**
	 * These are the message types myHandler switches on; for MSG_PROGRESS, arg1 carries the
	 * percent.
	 */
	private static final int MSG_PROGRESS = 1;// 下载中
	private static final int MSG_FINISH = 2;// 下载完成
	private static final int MSG_ERROR = 3;// 下载失败

	private File updateFile;// 下载的安装文件
	private ProgressBar update_progress;
	private TextView updating_progress_tv;

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESS:
				update_progress.setProgress(msg.arg1);
				updating_progress_tv.setText(getString(R.string.soft_updating) + msg.arg1 + "%");
				break;
			case MSG_FINISH:
				findViewById(R.id.update_progress_rl).setVisibility(View.GONE);
				findViewById(R.id.immediatelyInstall_rl).setVisibility(View.VISIBLE);
				// install_onClick does not use its view, so null is passed to open the installer
				// without a tap.
				install_onClick(null);
				break;
			case MSG_ERROR:
				findViewById(R.id.update_progress_rl).setVisibility(View.GONE);
				// Showing the update panel again lets the user retry the download.
				findViewById(R.id.immediatelyupdate_rl).setVisibility(View.VISIBLE);
				Toast.makeText(UpdateActivity.this, "下载失败！", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		SystemApplication.getInstance().addActivity(this);

		update_progress = (ProgressBar) findViewById(R.id.update_progress);
		updating_progress_tv = (TextView) findViewById(R.id.updating_progress_tv);
		((TextView) findViewById(R.id.update_info_tv)).setText(SystemConstent.UPDATE_INFORMATION_INTRODUCE);
	}

	/**
	 * 立即更新：下载安装文件
	 */
	public void update_onClick(View view) {
		findViewById(R.id.immediatelyupdate_rl).setVisibility(View.GONE);
		findViewById(R.id.update_progress_rl).setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				try {
					String url = SystemConstent.UPDATE_FILE_DOWNLOAD_URL;
					File dir = new File(Environment.getExternalStorageDirectory(), SystemConstent.UPDATEFILE_CACHE_FILE_PATH);
					dir.mkdirs();
					// The file is named after the last URL path segment, so ".../app.apk" gives
					// "app.apk". A new download overwrites the old file.
					updateFile = new File(dir, url.substring(url.lastIndexOf('/') + 1));

					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						conn.setConnectTimeout(5000);
						// getContentLength returns -1 when the length is unknown; in that case no
						// progress messages are sent.
						int length = conn.getContentLength();
						is = conn.getInputStream();
						fos = new FileOutputStream(updateFile);
						byte[] buf = new byte[4096];
						int count = 0;
						for (int n; (n = is.read(buf)) != -1;) {
							fos.write(buf, 0, n);
							count += n;
							if (length > 0) {
								// The percent is computed in long so that count * 100 cannot
								// overflow int. For example, 3,000,000 of 6,000,000 bytes gives
								// 50.
								myHandler.sendMessage(myHandler.obtainMessage(MSG_PROGRESS, (int) (count * 100L / length), 0));
							}
						}
					} finally {
						// The streams are closed and the connection released even when the copy
						// fails; the exception still reaches the outer catch, which sends
						// MSG_ERROR.
						if (fos != null) {
							fos.close();
						}
						if (is != null) {
							is.close();
						}
						conn.disconnect();
					}
					// This message is sent only after the finally block has closed the file, so
					// the installer sees the complete file.
					myHandler.sendEmptyMessage(MSG_FINISH);
				} catch (Exception e) {
					myHandler.sendEmptyMessage(MSG_ERROR);
				}
			}
		}.start();
	}

	/**
	 * 立即安装：交给系统安装程序
	 */
	public void install_onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 以后再说：进入主界面
	 */
	public void later_onClick(View view) {
		startActivity(new Intent().setClass(this, MainActivity.class));
		finish();
	}
}
