// Stand-in for the Rakuten Reward SDK's RakutenReward (not served): no network, no portal screen. A logged
// action is an achievement that stays unclaimed until the portal is opened; the listener set is told of each.
package jp.co.rakuten.reward.rewardsdk.api;

import android.util.Log;

import jp.co.rakuten.reward.rewardsdk.api.data.MissionAchievementData;
import jp.co.rakuten.reward.rewardsdk.api.data.RakutenRewardUser;
import jp.co.rakuten.reward.rewardsdk.api.listener.RakutenRewardListener;

public class RakutenReward {
    private static final String TAG = "RakutenReward";
    private static final RakutenReward instance = new RakutenReward();
    private RakutenRewardListener listener = null;
    private int unclaimed = 0;

    public static RakutenReward getInstance() {
        return instance;
    }

    public synchronized void setListener(RakutenRewardListener listener) {
        this.listener = listener;
    }

    public synchronized void logAction(String action) {
        unclaimed++;
        Log.i(TAG, "logAction: " + action + " unclaimed=" + unclaimed);
        if (listener != null) {
            listener.onUnclaimedAchievement(new MissionAchievementData(action));
            listener.onUserUpdated(getUser());
        }
    }

    // Opening the portal claims every achievement.
    public synchronized void openPortal() {
        Log.i(TAG, "openPortal: claims " + unclaimed);
        unclaimed = 0;
        if (listener != null) listener.onUserUpdated(getUser());
    }

    public synchronized RakutenRewardUser getUser() {
        return new RakutenRewardUser(unclaimed);
    }
}
