package com.telrivik.inviewer.Dialogs;

/** Told which action a user took in RateDialog; 999 asks to unlock zoom. */
public interface RewardInterface {
    /**
     * RateDialog sends only 999, and MainActivity acts only on 999.
     */
    void onRewardAction(int rewardCode);
}
