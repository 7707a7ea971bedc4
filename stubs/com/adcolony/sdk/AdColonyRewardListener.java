/* Stand-in for the AdColony ad SDK (not served): hears the reward of each played ad. */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
