/*
 * Callbacks an ad loader uses to report loading, failures, clicks, impressions, named events,
 * dismissal and closing to its caller.
 */
package melsavex.com.yqadvertising_comm;

public interface CommonAdListener {

    void onAdLoaded();

    void onAdFailed(String errorcode,String adapterInfo);

    void onAdClicked();

    void onAdImpression();

    void onAdEvent(String eventName, String eventCategory, String eventLabel);

    void onADDismissed();

    void onAdLoad(String adID);

    void onAdClosed();

    void onError();
}
