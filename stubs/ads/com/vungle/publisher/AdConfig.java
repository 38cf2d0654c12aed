// Stand-in for the Vungle SDK's per-play settings.
package com.vungle.publisher;

public class AdConfig {
}
