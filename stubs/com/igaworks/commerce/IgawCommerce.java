// Stand-in for the IGAWorks commerce SDK's IgawCommerce (not served): the currency and payment method the app names.
package com.igaworks.commerce;

public class IgawCommerce {
    public enum Currency { JP_JPY }

    public enum IgawPaymentMethod { MobilePayment }
}
