// Stand-in for the AdGeneration SDK's ad view (not served): no network; start() loads a plain creative of the
// frame size at once and tells the listener.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ADG extends RelativeLayout {
    public enum AdFrameSize {
        SP(320, 50), RECT(300, 250);

        final int width;
        final int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private String locationId = null;
    private AdFrameSize adFrameSize = AdFrameSize.SP;
    private ADGListener listener = null;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setAdFrameSize(AdFrameSize size) {
        adFrameSize = size;
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    public void start() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView creative = new TextView(getContext());
        creative.setText(locationId);
        creative.setBackgroundColor(Color.LTGRAY);
        addView(creative, new LayoutParams((int) (adFrameSize.width * density), (int) (adFrameSize.height * density)));
        if (listener != null) listener.onReceiveAd();
    }

    // no network, so no rotation to stop or hold
    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
