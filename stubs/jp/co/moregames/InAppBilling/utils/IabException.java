// Stand-in for the in-app billing utils' IabException (not served): a store query that failed.
package jp.co.moregames.InAppBilling.utils;

public class IabException extends Exception {
    public IabException(String message) { super(message); }
}
