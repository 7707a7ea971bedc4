/* Stand-in for the maio ad SDK (not served): why an ad failed. */
package jp.maio.sdk.android;

public enum FailNotificationReason {
    AD_STOCK_OUT
}
