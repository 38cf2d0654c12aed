// Stand-in for the Vungle SDK (no ad server here): app and placement ids are kept and ignored; a
// loaded placement is playable until played; playAd reports start, then a successful view, on the
// main thread after it returns.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private final Set<String> playable = new HashSet<>();
    private final List<VungleAdEventListener> listeners = new ArrayList<>();

    public static VunglePub getInstance() {
        return new VunglePub();
    }

    public void init(Context context, String appId, String[] placementIds, VungleInitListener listener) {
        listener.onSuccess();
    }

    public void addEventListeners(VungleAdEventListener... eventListeners) {
        for (VungleAdEventListener l : eventListeners) listeners.add(l);
    }

    public void loadAd(String placementId) {
        playable.add(placementId);
    }

    public boolean isAdPlayable(String placementId) {
        return playable.contains(placementId);
    }

    public void playAd(final String placementId, AdConfig config) {
        if (!playable.remove(placementId)) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (VungleAdEventListener l : new ArrayList<>(listeners)) {
                    l.onAdStart(placementId);
                    l.onAdEnd(placementId, true, false);
                }
            }
        });
    }
}
