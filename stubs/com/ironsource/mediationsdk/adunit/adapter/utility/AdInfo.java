package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Stand-in for the ad SDK's description of an ad (no real ad service here): it carries nothing.
 */
public class AdInfo {
}
