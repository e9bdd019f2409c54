/*
 * Receives callbacks from the Baidu ad view that MainFragment adds to its layout. Every banner and
 * video callback here has an empty body, so showing, clicking, failing or playing an ad changes
 * nothing on this screen.
 */
package cn.almerio.ui.filefixed;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class AdListener implements AdViewListener {

	final MainFragment fragment;

	AdListener(MainFragment mainFragment) {
		fragment = mainFragment;
	}

	@Override
	public void onAdSwitch() {

	}

	@Override
	public void onAdShow(JSONObject object) {

	}

	@Override
	public void onAdReady(AdView adView) {

	}

	@Override
	public void onAdFailed(String reason) {

	}

	@Override
	public void onAdClick(JSONObject object) {

	}

	@Override
	public void onVideoClickAd() {
	}

	@Override
	public void onVideoClickClose() {
	}

	@Override
	public void onVideoClickReplay() {
	}

	@Override
	public void onVideoError() {
	}

	@Override
	public void onVideoFinish() {
	}

	@Override
	public void onVideoStart() {
	}

}
