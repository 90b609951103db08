/*
 * Process-wide Observable broadcasting an int change type to observers; publishChange calls
 * setChanged first because notifyObservers sends nothing otherwise.
 */
package com.soltetia.cartoon.module.save.db;

import java.util.Observable;

/**
 * 观察者模式：发布变动的被观察者
 * 
 */
public class TransferObservable extends Observable {
	public static TransferObservable instance = null;

	public static TransferObservable getInstance() {
		if (instance == null) {
			instance = new TransferObservable();
		}
		return instance;
	}

	// 发布变动
	public void publishChange(int changeType) {
		setChanged();
		notifyObservers(changeType);
	}

}
