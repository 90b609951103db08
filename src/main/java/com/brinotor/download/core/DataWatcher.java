/*
 * Base Observer that turns DataChanger notifications into typed callbacks, chosen by the argument:
 * null, the UPDATE_ACTION string, or a DownloadFileConfiguration routed by its silent flag and
 * status.
 */
package com.brinotor.download.core;

import com.brinotor.download.exception.DownloadException;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 类描述：观察 DataChanger 的变化并分发回调
 */
public abstract class DataWatcher implements Observer {
    @Override
    public void update(Observable o, Object arg) {
        // This is the shared map itself, read on every notification but passed on only in the null
        // case.
        HashMap<String, DownloadFileConfiguration> datas = DataChanger.getInstance().getConfigurations();
        if(arg == null){ // 全部更新
            onAllChanged(datas);
            return;
        }

        if (arg.equals(DataChanger.UPDATE_ACTION)) {
            onUpdateAction();
            return;
        }

        // Order matters: the silent check comes first, so a silent configuration with status 6
        // goes to onSilentUpdate. Arguments of any other type are ignored.
        if (arg instanceof DownloadFileConfiguration){
            DownloadFileConfiguration configuration = (DownloadFileConfiguration) arg;
            if(configuration.isSilent()){
                onSilentUpdate(configuration);
                return;
            }

            // 状态 6 表示下载出错
            if(configuration.getDownloadEntity().getStatus() == 6){
                onConfigurationError(configuration, configuration.getDownloadException());
                return;
            }

            onConfigurationChanged(configuration);
        }
    }

    public abstract void onConfigurationError(DownloadFileConfiguration configuration, DownloadException e);

    public abstract void onAllChanged(HashMap<String, DownloadFileConfiguration> datas);

    public abstract void onConfigurationChanged(DownloadFileConfiguration data);

    /**
     * Optional hook with an empty default, as is onSilentUpdate.
     */
    public void onUpdateAction(){

    }

    public void onSilentUpdate(DownloadFileConfiguration data){

    }
}
