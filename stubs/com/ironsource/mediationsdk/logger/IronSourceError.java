package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the ad SDK's error report (no real ad service here): the stand-in never fails.
 */
public class IronSourceError {
}
