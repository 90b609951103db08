/*
 * Static helpers that give the application context, its assets and resources, and a Handler on the
 * main looper for posting, delaying and cancelling tasks on the UI thread.
 */
package com.soltetia.cartoon.module.txtread.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.soltetia.cartoon.base.ManhuarenApplication;

public class AppUtils {

	public static Context getContext() {
		return ManhuarenApplication.getInstance();
	}

	public static AssetManager getAssetManager() {
		return getContext().getAssets();
	}

	public static Resources getResources2() {
		return getContext().getResources();
	}

	/**
	 * Null until initMainThread runs, so isMainThread returns false on every thread before then;
	 * initMainThread has to be called on the main thread.
	 */
	public static Thread mainThread;
	public static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void initMainThread(Context context) {
		mainThread = Thread.currentThread();
	}

	public static boolean isMainThread() {
		return Thread.currentThread() == mainThread;
	}

	public static void removeTask(Runnable task) {
		// A null task clears every pending callback and message on the shared handler, not just
		// one task.
		if (task == null) {
			mainHandler.removeCallbacksAndMessages(null);
		} else {
			mainHandler.removeCallbacks(task);
		}
	}

	public static void runOnMainThread(Runnable task) {
		mainHandler.post(task);
	}

	public static void runOnMainThreadDelayed(Runnable task, long delay) {
		mainHandler.postDelayed(task, delay);
	}

}
