// Stand-in for the AggMoRead ad SDK (com.aggmoread.sdk), which no registry serves: the view a video ad plays in (empty here).
package com.aggmoread.sdk.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMAdMediaView extends FrameLayout {

    public AMAdMediaView(Context context) {
        super(context);
    }

    public AMAdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMAdMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
