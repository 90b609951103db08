/*
 * Drives the statistics agent from lifecycle callbacks and keeps AppConfig.DEFAULT_VERSION in step
 * with connectivity. HttpAgent stamps that value on each event and checks it before uploading. On
 * create the agent is initialised. On start the current network is recorded, the observer
 * subscribes to network changes and the agent starts. On stop the agent stops before the observer
 * unsubscribes. Each agent call is skipped when the saved global config has closeBigDataBase set
 * to 1.
 */
package com.soltetia.cartoon.module.statistics;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.pelnonor.networkdetector.NetStateObserver;
import com.pelnonor.networkdetector.NetworkDetector;
import com.pelnonor.networkdetector.NetworkType;


/**
 * Ties the statistics agent to the observed lifecycle and keeps AppConfig.DEFAULT_VERSION set
 * to the current network code while started.
 */
public class ApplicationObserver implements LifecycleObserver, NetStateObserver {
    private Application mContext;
    public ApplicationObserver(Application context) {
        mContext = context;
    }
    /**
     * Returns true unless a saved global config exists with closeBigDataBase equal to 1; a missing
     * config or missing inner config counts as enabled, and the config is reread on every call.
     */
    private boolean isCloseBigData(){
        boolean isNoErrorReStart = true;
        GlobalConfigBean configBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if(configBean != null
                && configBean.getGlobalConfig() != null
                && configBean.getGlobalConfig().getCloseBigDataBase() == 1){
            isNoErrorReStart = false;
        }
        return isNoErrorReStart;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger.logWarning("onCreate");
        if(isCloseBigData()){
            // Sets up the LogRecord instance that every later flush in HttpAgent hands its events
            // to.
            HttpAgent.initAgent(mContext,"https://bi.comics.example/");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.logWarning("onStart");
        // The code is set before subscribing and before startAgent, so the foreground event
        // recorded by startAgent carries the current network rather than a stale value.
        replaceNetWork(NetworkDetector.getInstance().getNetworkType(mContext));
        NetworkDetector.getInstance().addObserver(this);
        if(isCloseBigData()){
            HttpAgent.startAgent();
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.logWarning("onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.logWarning("onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.logWarning("onStop");
        // The agent is stopped while still subscribed, so the background event it records carries
        // the last reported network code.
        if(isCloseBigData()){
            HttpAgent.stopAgent();
        }
        // After unsubscribing, DEFAULT_VERSION keeps its last value until the next onStart
        // refreshes it.
        NetworkDetector.getInstance().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.logWarning("onDestroy");
    }

    @Override
    public void onConnected(NetworkType networkType) {
        Logger.logWarning("onConnected " + networkType.toString());
        replaceNetWork(networkType);
    }

    @Override
    public void onDisconnected() {
        Logger.logWarning("onDisconnected");
        // Same -1 as NETWORK_NO, which makes HttpAgent skip uploads because it only uploads when
        // the code is positive.
        AppConfig.DEFAULT_VERSION =  -1;
    }
    // Maps the detected network to the code reported with statistics events
    private void replaceNetWork(NetworkType networkType){
        // A type not matched by any branch leaves the previous code in place.
        if(networkType == NetworkType.NETWORK_2G){
            AppConfig.DEFAULT_VERSION =  2;
        }else if(networkType == NetworkType.NETWORK_3G){
            AppConfig.DEFAULT_VERSION =  3;
        }else if(networkType == NetworkType.NETWORK_4G){
            AppConfig.DEFAULT_VERSION =  4;
        }else if(networkType == NetworkType.NETWORK_NO){
            AppConfig.DEFAULT_VERSION =  -1;
        }else if(networkType == NetworkType.NETWORK_WIFI){
            AppConfig.DEFAULT_VERSION =  1;
        }else if(networkType == NetworkType.NETWORK_UNKNOWN){
            AppConfig.DEFAULT_VERSION =  0;
        }
    }
}
