package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view (no real ad service here): a plain frame that
 * IronSource.loadBanner fills with a placeholder.
 */
public class IronSourceBannerLayout extends FrameLayout {

    /**
     * Holds no ad logic, unlike IronSource's banner layout.
     */
    IronSourceBannerLayout(Context context) {
        super(context);
    }
}
