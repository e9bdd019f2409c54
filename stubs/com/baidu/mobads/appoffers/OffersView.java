// Stand-in for the ad SDK's offer wall: an empty view that shows no ad.
package com.baidu.mobads.appoffers;

import android.content.Context;
import android.view.View;

public class OffersView extends View {
    public OffersView(Context context, boolean flag) {
        super(context);
    }
}
