// Stand-in for NetEase LDNetDiagnoService's listener (com.netease.LDNetDiagnoService, no registry serves it).
package com.netease.LDNetDiagnoService;

public interface LDNetDiagnoListener {
    /** The diagnosis ended; log is its whole report. */
    void onDiagnoFinished(String log);

    /** One more piece of the report. */
    void onDiagnoUpdated(String log);
}
