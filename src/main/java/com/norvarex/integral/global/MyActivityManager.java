/*
 * Keeps one lazily created list of live activities in registration order, so screens can be
 * finished by class or all at once; the same activity added twice appears twice.
 */
package com.norvarex.integral.global;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * 管理所有打开的Activity.
 */
public class MyActivityManager {
	private static MyActivityManager instance;
	private List<Activity> activities = new ArrayList<Activity>();

	public static MyActivityManager getInstance() {
		if (instance == null) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishActivity(Class<?> cls) {
		// The loop iterates over a copy because it removes from the list as it goes. equals
		// matches the exact class only, not subclasses.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}

	public void appExit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
