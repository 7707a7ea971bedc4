/*
 * Both calls come from the helpers' SDK callbacks; only onAdFinished carries the req_code of the
 * show.
 */
package jp.co.welrovan.ad;

// What a movie ad helper tells its user: the end of the ad shown for req_code, and the close of its end card.
public interface MovieAdFinishListener {
    void onAdFinished(boolean is_shown, int req_code);

    void onCloseEndCard();
}
