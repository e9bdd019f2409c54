/*
 * Full-screen ad page. It hides the title bar and sets its layout, then makes the back area a
 * touch-driven return control. Finally it adds an offers view to the banner layout and loads an
 * icon ad.
 */
package cn.almerio.ui.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jonze.qiyue.reader.R;

import com.baidu.mobads.IconsAd;
import com.baidu.mobads.appoffers.OffersView;

public class AdPageActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView; Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ad);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.ad_return_layout);
        ImageView backImage = (ImageView) findViewById(R.id.ad_return_iv);
        TextView returnMessage = (TextView) findViewById(R.id.ad_return_tv);
        backLayout.setOnTouchListener(new AdPageBackListener(this, backImage, returnMessage));

        LinearLayout adBannerLayout = (LinearLayout) findViewById(R.id.ad_banner_layout);
        LinearLayout.LayoutParams offerLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        offerLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        // The 10 is in pixels, as LayoutParams margins are, so the gap looks smaller on denser
        // screens.
        offerLayoutParam.topMargin = 10;
        OffersView offerView = new OffersView(this, false);
        adBannerLayout.addView(offerView, offerLayoutParam);

        IconsAd iconsAd = new IconsAd(this);
        iconsAd.loadAd(this);
    }

}
