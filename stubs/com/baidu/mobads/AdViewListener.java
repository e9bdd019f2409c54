// Stand-in for the ad SDK's banner callbacks: the callbacks the app implements. The stand-in
// AdView never calls them, since it shows no ad.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject object);

    void onAdClick(JSONObject object);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onVideoStart();

    void onVideoFinish();

    void onVideoClickAd();

    void onVideoError();

    void onVideoClickReplay();

    void onVideoClickClose();
}
