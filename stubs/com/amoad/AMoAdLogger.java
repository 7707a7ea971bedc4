// Stand-in for the AMoAd SDK (not served): the SDK's log, handed to the listener while enabled.
package com.amoad;

public class AMoAdLogger {
    private static final AMoAdLogger instance = new AMoAdLogger();
    private boolean enabled = false;
    private AMoAdLoggerListener listener = null;

    public static AMoAdLogger getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAMoAdLoggerListener(AMoAdLoggerListener listener) {
        this.listener = listener;
    }

    void log(String msg) {
        if (enabled && listener != null) listener.onLog(android.util.Log.INFO, "AMoAd", msg, null);
    }
}
