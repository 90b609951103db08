// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: answer to a download confirmation.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
