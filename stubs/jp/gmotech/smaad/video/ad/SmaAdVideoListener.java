/* Stand-in for the SmaAD video ad SDK (not served): its callbacks. */
package jp.gmotech.smaad.video.ad;

public interface SmaAdVideoListener {
    void onLoadSuccess();

    void onLoadFailure();

    void onPlayStart();

    void onPlayComplete();

    void onPlayFailure();

    void onCloseEndCard();
}
