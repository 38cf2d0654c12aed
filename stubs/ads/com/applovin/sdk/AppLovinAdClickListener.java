// Stand-in for the AppLovin SDK's click listener (the app passes none).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
}
