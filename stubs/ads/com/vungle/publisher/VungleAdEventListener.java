// Stand-in for the Vungle SDK's ad event listener.
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdStart(String placementReferenceId);

    void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked);
}
