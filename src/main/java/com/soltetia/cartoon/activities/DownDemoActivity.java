/*
 * Starts three downloads with ids "1", "2" and "3" through the shared download manager, pauses
 * each by id from its own button, and logs each progress notification. The watcher is added in
 * onResume and removed in onPause, so notifications are received only while the screen is in the
 * foreground. The ids tie together start calls, pause calls and the watcher's checks.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;

public class DownDemoActivity extends BaseActivity {

    private TextView mProgressTv;

    /**
     * Source addresses for downloads "1", "2" and "3" respectively, paired by position in the
     * start handler.
     */
    private String url = "http://apk.hiapk.com/appdown/com.yifeng.yjxz.baidu";
    private String url1 = "http://sqdd.myapp.com/myapp/qqteam/AndroidQQ/mobileqq_android.apk";
    private String url2 = "https://aq.qq.com/cn2/manage/mbtoken/mbtoken_download?Android=1&flow_id=1007";

    @Override
    public int getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mProgressTv = (TextView) findViewById(R.id.tv_progress);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One tap starts all three; each id here matches the pause button that stops it.
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).startDownload("1", url);
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).startDownload("2", url1);
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).startDownload("3", url2);
            }
        });

        findViewById(R.id.btn_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prints a marker before pausing download "1"; the other two pause buttons follow
                // the same pattern.
                System.out.println("===========暂停==1");
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).pauseDownload("1");
            }
        });

        findViewById(R.id.btn_pause1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("===========暂停==2");
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).pauseDownload("2");

            }
        });

        findViewById(R.id.btn_pause2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("===========暂停==3");
                MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).pauseDownload("3");

            }
        });
    }


    /**
     * Held in a field so the same instance added in onResume can be removed in onPause.
     */
    MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {
        @Override
        public void onApkInstalled(String fileId) {

        }

        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
            // Blocks the calling thread per id, 50 ms for "1", 80 ms for "2" and 100 ms for any
            // other id, then prints the elapsed time with the id, so the log shows how long each
            // notification held that thread.
            long startTime = System.currentTimeMillis();
            if("1".equals(downFileInfo.getFileId())) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interruption is printed and the elapsed time is still logged.
                    e.printStackTrace();
                }
            }else if("2".equals(downFileInfo.getFileId())) {
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            System.out.println((System.currentTimeMillis() - startTime)+"===MHRDownloadFileWatcher==========="+ downFileInfo.getFileId());
        }


    };

    @Override
    public void onPause() {
        super.onPause();
        // Removing the same instance stops notifications while the screen is not in the
        // foreground.
        MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).removeWatcher(mhrDownloadFileWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-added on every resume, pairing with the removal in onPause.
        MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).addWatcher(mhrDownloadFileWatcher);

    }
}
