// Stand-in for the Rakuten Reward SDK's MissionAchievementData (not served): the action that was achieved.
package jp.co.rakuten.reward.rewardsdk.api.data;

public class MissionAchievementData {
    private final String action;

    public MissionAchievementData(String action) {
        this.action = action;
    }

    @Override
    public String toString() { return action; }
}
