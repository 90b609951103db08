// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: asks the app to confirm an app download started from an ad.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
