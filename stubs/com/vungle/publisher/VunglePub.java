/*
 * Stand-in for the Vungle ad SDK (not served): no network; after init an ad is there at once, and playing it
 * ends at once as fully watched, through the same callbacks as the SDK.
 */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final String TAG = "VunglePub";
    private static final VunglePub instance = new VunglePub();
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playable = false;

    public static VunglePub getInstance() {
        return instance;
    }

    public boolean init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
        setPlayable(true);
        return true;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        List<EventListener> to = new ArrayList<>(listeners);
        if (!playable) {
            for (EventListener l : to) l.onAdUnavailable("no ad cached");
            return;
        }
        playable = false;
        for (EventListener l : to) l.onAdStart();
        for (EventListener l : to) l.onAdEnd(true, false);
        // The next ad is playable before playAd returns, whereas Vungle downloads it first, so
        // isAdPlayable stays false for a while.
        setPlayable(true);  // the next ad
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    private void setPlayable(boolean value) {
        playable = value;
        for (EventListener l : new ArrayList<>(listeners)) l.onAdPlayableChanged(value);
    }
}
