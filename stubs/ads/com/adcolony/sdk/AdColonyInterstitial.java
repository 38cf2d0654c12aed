// Stand-in for the AdColony SDK's interstitial: shown once; show() reports opened, a successful
// reward, then closed, on the main thread after it returns.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (shown) return false;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
                if (AdColony.rewardListener != null) AdColony.rewardListener.onReward(new AdColonyReward(true));
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }
}
