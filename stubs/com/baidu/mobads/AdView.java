// Stand-in for the ad SDK's banner view, which cannot be had here: an empty view that shows no
// ad. It only keeps the listener it is given.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdViewListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
