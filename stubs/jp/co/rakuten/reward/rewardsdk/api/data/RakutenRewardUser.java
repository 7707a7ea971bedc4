// Stand-in for the Rakuten Reward SDK's RakutenRewardUser (not served): the count of unclaimed achievements.
package jp.co.rakuten.reward.rewardsdk.api.data;

public class RakutenRewardUser {
    private final int unclaimed;

    public RakutenRewardUser(int unclaimed) {
        this.unclaimed = unclaimed;
    }

    public int getUnclaimed() {
        return unclaimed;
    }
}
