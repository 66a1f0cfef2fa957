/*
 * Application subclass that adds no behavior of its own.
 */
package com.torsatra.ccpspt_android_zk;

import android.app.Application;

public class MyApplication extends Application { 
}
