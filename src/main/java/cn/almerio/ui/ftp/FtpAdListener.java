/*
 * Receives the ad view's banner and video events for the FTP screen. Every callback is empty, so
 * ads load and show without the activity reacting to any of them.
 */
package cn.almerio.ui.ftp;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class FtpAdListener implements AdViewListener {

    final FtpTranstActivity activity;

    FtpAdListener(FtpTranstActivity ftpTranstActivity) {

        activity = ftpTranstActivity;
    }

    @Override
    public void onAdReady(AdView adView) {
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
    }

    /**
     * A failed load is ignored, so the ad layout keeps the ad view whether or not an ad arrives.
     */
    @Override
    public void onAdFailed(String reason) {
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onVideoClickAd() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoClickReplay() {
    }

    @Override
    public void onVideoClickClose() {
    }
}
