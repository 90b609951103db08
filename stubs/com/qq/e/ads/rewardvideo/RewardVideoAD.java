// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: reward video ad. Every load answers "no ad"; it never grants a reward.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /** Answers "no ad" through the listener's onError, on the main thread. */
    public void loadAD() {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(AdError.noAd());
            }
        });
    }

    /** Nothing was loaded, so nothing is shown and no reward is granted. */
    public void showAD() {
    }

    public boolean isValid() {
        return false;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
