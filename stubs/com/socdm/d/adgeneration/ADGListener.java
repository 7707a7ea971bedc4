// Stand-in for the AdGeneration SDK (not served): the ad view's listener.
package com.socdm.d.adgeneration;

public abstract class ADGListener {
    public abstract void onReceiveAd();
}
