// Stand-in for GroMore's reward item handed to onRewardVerify.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    Map<String, Object> getCustomData();
}
