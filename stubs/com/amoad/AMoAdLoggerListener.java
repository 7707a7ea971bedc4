// Stand-in for the AMoAd SDK (not served): the logger's listener.
package com.amoad;

public interface AMoAdLoggerListener {
    void onLog(int level, String tag, String msg, Throwable throwable);
}
