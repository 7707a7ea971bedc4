/*
 * Manages AdGeneration ad views keyed by an integer tag, each placed inside a container layout the
 * caller supplies. The init variants differ only in frame size and in where the view sits in the
 * container. init replaces any earlier view for the tag, adds the new one as the container's first
 * child and starts it. Showing and hiding act on the container's visibility, not on the ad, and
 * resume, pause and clean walk every tagged view.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGListener;

// AdGeneration slots by tag: each slot's ad view sits in its container; showing a slot shows its container.
public class AdGenerationHelper {
    private static final String TAG = "AdGenerationHelper";

    private final Activity activity;
    /**
     * Both arrays are keyed by the same tag and filled together in init; clean empties both.
     */
    private final SparseArray<ADG> adgs = new SparseArray<ADG>();
    private final SparseArray<RelativeLayout> containers = new SparseArray<RelativeLayout>();

    public AdGenerationHelper(Activity activity) {
        this.activity = activity;
    }

    public void initRectangle(String locationId, RelativeLayout container, int tag) {
        init(locationId, container, tag, ADG.AdFrameSize.RECT, RelativeLayout.CENTER_IN_PARENT);
    }

    public void initBannerHeader(String locationId, RelativeLayout container, int tag) {
        init(locationId, container, tag, ADG.AdFrameSize.SP, RelativeLayout.ALIGN_PARENT_TOP);
    }

    public void initBannerFooter(String locationId, RelativeLayout container, int tag) {
        init(locationId, container, tag, ADG.AdFrameSize.SP, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    private void init(String locationId, RelativeLayout container, int tag, ADG.AdFrameSize size, int rule) {
        Log.i(TAG, "init tag=" + tag + " locationId=" + locationId);
        // A second init for the same tag stops the old view and detaches it from its parent, so a
        // tag never holds two live views.
        ADG old = adgs.get(tag);
        if (old != null) {
            old.stop();
            ((ViewGroup) old.getParent()).removeView(old);
        }
        final ADG adg = new ADG(activity);
        adg.setLocationId(locationId);
        adg.setAdFrameSize(size);
        adg.setAdListener(new ADGListener() {
            @Override
            public void onReceiveAd() {
                Log.i(TAG, "onReceiveAd locationId=" + adg.getLocationId());
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // rule places the view vertically (centre, top or bottom); CENTER_HORIZONTAL is added in
        // every case.
        lp.addRule(rule);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(adg, 0, lp);  // under the container's close button
        adgs.put(tag, adg);
        containers.put(tag, container);
        adg.start();
    }

    public void showRectangle(boolean show, String locationId, int tag) {
        Log.i(TAG, "showRectangle show=" + show + " tag=" + tag + " locationId=" + locationId);
        RelativeLayout container = containers.get(tag);
        // A tag that was never initialised, or was cleared by clean, is ignored. INVISIBLE keeps
        // the container's layout space, unlike GONE.
        if (container == null) return;
        container.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void resume() {
        for (int i = 0; i < adgs.size(); i++) adgs.valueAt(i).resume();
    }

    public void pause() {
        for (int i = 0; i < adgs.size(); i++) adgs.valueAt(i).pause();
    }

    public void clean() {
        for (int i = 0; i < adgs.size(); i++) adgs.valueAt(i).stop();
        // clean stops each view and forgets every tag, so showRectangle does nothing for any tag
        // until init runs for it again.
        adgs.clear();
        containers.clear();
    }
}
