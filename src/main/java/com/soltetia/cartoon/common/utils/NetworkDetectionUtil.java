/*
 * Runs network diagnostics and passes their output to an LDNetDiagnoListener. fetchIpInfo requests
 * an IP information URL read from preferences. ping runs the system ping binary on a new thread.
 * toggleNetworkDiagnosis starts or cancels an LDNetDiagnoService. The diagnosis state lives in the
 * static diagnoService and isDiagnosing fields, so consecutive toggle calls alternate between
 * start and cancel.
 */
package com.soltetia.cartoon.common.utils;

import android.util.Log;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.ThirdPartyCallbackListener;
import com.brinotor.http.core.AjaxParams;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NetworkDetectionUtil {

    public static LDNetDiagnoService diagnoService;
    /**
     * Changed only by toggleNetworkDiagnosis: true after a start, false after a cancel.
     */
    public static boolean isDiagnosing;

    public static void fetchIpInfo(final LDNetDiagnoListener ldNetDiagnoListener) {
        // The URL is read from preferences under set_ip_api_url_config, with a built-in default
        // when none is stored.
        String url = com.soltetia.cartoon.module.save.data.SharedPreferencesController.getString("set_ip_api_url_config", "http://ip-api.com/json");
        MHRApiClient.requestNoneHost(url, new AjaxParams(), new ThirdPartyCallbackListener<String>() {
            @Override
            public void onSuccess(String response) {
                if (response == null) {
                    return;
                }
                // The response is wrapped in newlines before it is passed to onDiagnoUpdated.
                ldNetDiagnoListener.onDiagnoUpdated("\n" + response + "\n");
            }


            @Override
            public void onOver() {
                // onDiagnoFinished("") is sent from onOver, even when the response was null.
                ldNetDiagnoListener.onDiagnoFinished("");
            }
        });
    }

    public static void ping(final String host, final LDNetDiagnoListener listener) {
        // The listener callbacks run on this new thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runtime run = Runtime.getRuntime();
                // -c 4 limits ping to four echo requests, so the output stream ends and the read
                // loop finishes.
                String pingCommand = "/system/bin/ping -c 4 " + host;
                Log.e("TAG", "ping thread is running");
                Process proc = null;
                BufferedReader in = null;
                try {
                    String line;
                    proc = run.exec(pingCommand);
                    in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each line is passed on as it arrives. The whole output goes to onDiagnoFinished once the
                    // stream ends.
                    while ((line = in.readLine()) != null) {
                        stringBuilder.append(line + "\n");
                        listener.onDiagnoUpdated(line + "\n");
                    }
                    listener.onDiagnoFinished(stringBuilder.toString());
                } catch (IOException e) {
                    // After an IOException, onDiagnoFinished is called with an empty result.
                    listener.onDiagnoFinished("");
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public static void toggleNetworkDiagnosis(final String host, final LDNetDiagnoListener listener) {
        if (!isDiagnosing) {
            // Starts a new service for the host; the flip at the end of the method then sets
            // isDiagnosing to true.
            diagnoService = new LDNetDiagnoService(ManhuarenApplication.getInstance(),
                    "",
                    "示例应用",
                    ManhuarenApplication.APP_VERSION,
                    "",
                    "",
                    host,
                    "",
                    "",
                    "",
                    "",
                    listener);
            diagnoService.setUseJNICTrace(true);
            diagnoService.execute();
        } else {
            // On the cancel path the flag is cleared before the null check, so it ends up false
            // even without a service.
            isDiagnosing = false;
            if (diagnoService == null) {
                return;
            }
            diagnoService.cancel(true);
            diagnoService = null;
            return;
        }
        // Reached only on the start path, where isDiagnosing was false, so this sets it to true.
        isDiagnosing = !isDiagnosing;


    }
}
