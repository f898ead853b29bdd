/*
 * Holds no width or height, unlike IronSource's ISBannerSize.
 */
package com.ironsource.mediationsdk;

/**
 * Stand-in for the ad SDK's banner size (no real ad service here): only the size the app asks for.
 */
public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();
}
