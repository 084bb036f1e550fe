package tj.salavot.bar.muhammad;

import com.google.android.gms.ads.AdListener;

/**
 * Same close rule as the listener in Main2Activity: openNextScreen runs unless the flag is set, and
 * the flag is cleared either way.
 */
class Main3AdListener extends AdListener {
	final Main3Activity owner;

	Main3AdListener(Main3Activity owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
		if (owner.ifOnBackPressed) {
			owner.ifOnBackPressed = false;
			
		} else {
			owner.ifOnBackPressed = false;
			owner.openNextScreen();
		}
	}
}
