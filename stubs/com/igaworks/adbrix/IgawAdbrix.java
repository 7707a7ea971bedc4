// Stand-in for the IGAWorks adbrix SDK's IgawAdbrix (not served): no network; keeps each purchase and logs it.
package com.igaworks.adbrix;

import android.content.Context;
import android.util.Log;

import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductModel;

import java.util.ArrayList;
import java.util.List;

public class IgawAdbrix {
    private static final String TAG = "IgawAdbrix";
    static final List<String> purchases = new ArrayList<String>();

    public static synchronized void purchase(Context context, String orderId, IgawCommerceProductModel product,
                                             IgawCommerce.IgawPaymentMethod method) {
        String entry = orderId + " " + product + " " + method;
        purchases.add(entry);
        Log.i(TAG, "purchase: " + entry);
    }
}
