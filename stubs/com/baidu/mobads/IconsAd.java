// Stand-in for the ad SDK's icon ads: loading shows no ad.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class IconsAd {
    public IconsAd(Context context) {
    }

    public void loadAd(Activity activity) {
    }
}
