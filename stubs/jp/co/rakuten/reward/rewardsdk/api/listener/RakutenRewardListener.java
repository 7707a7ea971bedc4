// Stand-in for the Rakuten Reward SDK's RakutenRewardListener (not served): what the SDK tells the app.
package jp.co.rakuten.reward.rewardsdk.api.listener;

import jp.co.rakuten.reward.rewardsdk.api.data.MissionAchievementData;
import jp.co.rakuten.reward.rewardsdk.api.data.RakutenRewardUser;
import jp.co.rakuten.reward.rewardsdk.api.status.Status;

public interface RakutenRewardListener {
    void onSDKStateChanged(Status status);

    void onUserUpdated(RakutenRewardUser user);

    void onUnclaimedAchievement(MissionAchievementData achievement);
}
