// Stand-in for the Rakuten Reward SDK's Status (not served): the SDK's state; the app names only the type.
package jp.co.rakuten.reward.rewardsdk.api.status;

public enum Status { ONLINE, OFFLINE }
