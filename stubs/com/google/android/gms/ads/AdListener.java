// Stand-in for the ads SDK: the callback that the app overrides to go on once an ad is closed.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
