// Stand-in for the in-app billing utils' IabResult (not served): a store response code and message; 0 is success.
package jp.co.moregames.InAppBilling.utils;

public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() { return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
    public boolean isFailure() { return !isSuccess(); }
    @Override public String toString() { return "IabResult: " + mMessage + " (" + mResponse + ")"; }
}
