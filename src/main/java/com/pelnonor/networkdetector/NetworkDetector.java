/*
 * Turns system connectivity-change broadcasts into callbacks for registered observers. The
 * receiver, once registered with a context, reads the current NetworkType and passes it to
 * notifyObservers; handleConnectivityIntent does the same for an intent supplied from elsewhere.
 * notifyObservers calls onDisconnected on every observer for NETWORK_NO and onConnected with the
 * type otherwise. One instance holds the single observer list and receiver, so register and
 * unregister should be paired on the same context.
 */
package com.pelnonor.networkdetector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkDetector {

    /**
     * A copy-on-write list, so an observer added or removed while notifyObservers is iterating
     * does not disturb that pass.
     */
    public List<NetStateObserver> observers; // 观察者集合

    // 广播接收者
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果相等的话就说明网络状态发生了变化
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkType networkType = NetworkUtils.getNetworkType(context);
                notifyObservers(networkType);
            }
        }
    };

    private NetworkDetector() {
        // 申明一个集合，观察者集合
        observers = new CopyOnWriteArrayList<>();
    }

    /**
     * 内部类实现单例然后返回NetworkDetector实例
     */
    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first used, which gives lazy creation without explicit
         * locking.
         */
        public static final NetworkDetector INSTANCE = new NetworkDetector();

        public static NetworkDetector getInstance(){
            return INSTANCE;
        }
    }

    public static NetworkDetector getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 注册
     */
    public void register(@NonNull Context context) {
        // This action string equals ConnectivityManager.CONNECTIVITY_ACTION, the value the
        // receiver checks before acting.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 注销
     */
    public void unregister(@NonNull Context context) {
        // Android throws IllegalArgumentException if this receiver was not registered on that
        // context.
        context.unregisterReceiver(receiver);
    }

    /**
     * 添加观察者
     *
     * @param observer 观察者
     */
    public void addObserver(NetStateObserver observer) {
        if (observer != null) {
            // Skips duplicates by equals, so adding the same observer twice leaves one entry, and
            // it is notified once per change.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 移除所有的观察者
     */
    public void clearObservers() {
        observers.clear();
    }

    /**
     * 移除特定的一个观察者
     *
     * @param observer 特定的观察者
     */
    public void removeObserver(NetStateObserver observer) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
    }

    /**
     * 获取到网络类型
     *
     * @param context context
     * @return 网络类型
     */
    public NetworkType getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * 处理网络变化广播
     *
     * @param context context
     * @param intent  intent
     */
    public final void handleConnectivityIntent(Context context, Intent intent) {
        // Follows the same path as the receiver, for intents delivered by a receiver declared
        // elsewhere; other actions are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            notifyObservers(networkType);
        }
    }

    /**
     * 通知所有的观察者
     *
     * @param networkType 当前网络类型
     */
    public final void notifyObservers(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetStateObserver observer : observers) {
                observer.onDisconnected();
            }
        } else {
            for (NetStateObserver observer : observers) {
                observer.onConnected(networkType);
            }
        }
    }
}
