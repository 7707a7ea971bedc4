/* Stand-in for the Adfurikun movie reward SDK (not served): the played ad's data, passed to the callbacks. */
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {
}
