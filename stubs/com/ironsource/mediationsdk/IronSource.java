/*
 * init, setMetaData, onPause and onResume do nothing here, and loadInterstitial only sets a ready
 * flag with no onAdReady call. IronSource instead contacts its ad service and reports loading
 * through the listener.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Stand-in for the ad SDK (no real ad service here): banners are a grey strip that reads "Ad", and
 * an interstitial, once loaded, closes as soon as it is shown.
 */
public final class IronSource {

    private static boolean interstitialReady;
    private static LevelPlayInterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void init(Context context, String key) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placement) {
        TextView placeholder = new TextView(banner.getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        banner.removeAllViews();
        banner.addView(placeholder);
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void loadInterstitial() {
        interstitialReady = true;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Uses up the ready interstitial; it closes on the main thread, telling the listener set by then.
     */
    public static void showInterstitial(String placement) {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onAdClosed(new AdInfo());
            }
        });
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
