// Stand-in for the in-app billing utils' Purchase (not served): a paid, owned product with the developer payload
// given at purchase; the stand-in store signs nothing.
package jp.co.moregames.InAppBilling.utils;

public class Purchase {
    private final String mOrderId, mSku, mDeveloperPayload, mOriginalJson, mSignature;

    public Purchase(String orderId, String sku, String developerPayload) {
        mOrderId = orderId;
        mSku = sku;
        mDeveloperPayload = developerPayload;
        mOriginalJson = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"developerPayload\":\"" + developerPayload + "\"}";
        mSignature = "unsigned";
    }

    public String getOrderId() { return mOrderId; }
    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }
    @Override public String toString() { return "Purchase:" + mOriginalJson; }
}
