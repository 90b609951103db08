/*
 * Maps a reward entry to an integer welfare status code. Reward types 0, 2, 3, 4 and 5 map
 * directly to fixed codes, and type 0 also depends on whether the app is installed. Types 1 and 6
 * check, in priority order, whether the reward was already received, whether the app is installed,
 * and whether its apk was downloaded.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;

import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;

import java.io.File;

public class WelfareStatusUtil {

    /**
     * 根据奖励类型，以及应用是否已安装、安装包是否已下载、奖励是否已领取，返回福利状态
     */
    public static int getWelfareStatus(Context context, String describe,String appPkg, String rewardStringResPreKey,int rewardType) {
        // Checked for every type, although only types 0, 1 and 6 use the result.
        boolean isExists = AppUtil.isPackageExists(context,appPkg);
        int status=0;
        if(rewardType==0){
            status=isExists?7:0;
        }else if(rewardType==2){
            status=4;
        }else if(rewardType==3){
            status=8;
        }else if(rewardType==4){
            status=5;
        }else if(rewardType==5){
            status=6;
        }else{
            // Unknown types fall through with status 0. Priority here is received 4, installed 3,
            // apk present 2, otherwise 1; e.g. not received, not installed and apk present gives
            // 2.
            if(rewardType==1||rewardType==6){
                // Only this one path, built from describe by the download manager's naming, is
                // checked for existence.
                String fileName = MHRDownloadFileManager.baseDir + MHRDownloadFileManager.buildFileName(describe,"apk");
                File dFile = new File(fileName);
                //判断是否被领取
                boolean isReward = SaveSharedPerencesController.getReceiveReward(rewardStringResPreKey) == 1;
                if(isReward){
                    status=4;
                }else{
                    if(isExists){
                        status=3;
                    }else{
                        if(dFile.exists()){
                            status=2;
                        }else{
                            status=1;
                        }
                    }

                }
            }
        }
        return status;

    }

}
