/*
 * Shows one text chosen from the list, using the header and the database row whose id is the saved
 * content value, in the font size and colors stored in shared preferences. The menu button and the
 * back key both go through showInterstitialAd, which shows a loaded interstitial or else goes
 * straight to MainActivity. Closing the ad leads to MainActivity too, through the listener. The
 * settings button opens Main3Activity, and onRestart reapplies the size and colors so changes made
 * there show on return.
 */
package tj.salavot.bar.muhammad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main2Activity extends Activity implements OnClickListener {

	TestAdapter db;
	TextView contentText;
	TextView headerText;

	LinearLayout backExample;

	ImageButton btnMenu;
	ImageButton btnSettings;

	Intent intentMenu;

	SharedPreferences prefs;

	int textColor;
	int backColor;
	float fs;

	ProgressDialog progressDialog;

	boolean ifOnBackPressed = false;
	
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		setContentView(R.layout.activity_main2);
		

		// The ads SDK is initialised before the interstitial is built and loaded in onStart.
		MobileAds.initialize(this, getString(R.string.MobileAdsID));
		
	    interstitial = new InterstitialAd(Main2Activity.this);
	    interstitial.setAdUnitId(getString(R.string.interstitialAdsID));
	    
	    // A closed ad continues to the list unless ifOnBackPressed is set; nothing in this class
	    // ever sets it, so closing always calls openNextScreen.
	    interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
				if (ifOnBackPressed) {
					ifOnBackPressed = false;
					
				} else {
					ifOnBackPressed = false;
					openNextScreen();
				}
			}
        });

		// The defaults (17 and the two gray shades) match what Main3Activity applies and the Day
		// button stores, so a first launch looks like the Day theme.
		fs = prefs.getFloat("textsize", 17);
		textColor = prefs.getInt("textcolor", Color.parseColor("#333333"));
		backColor = prefs.getInt("backcolor", Color.parseColor("#EEEEEE"));

		headerText = (TextView) findViewById(R.id.header);
		contentText = (TextView) findViewById(R.id.content);

		backExample = (LinearLayout) findViewById(R.id.backExample);

		contentText.setTextSize(fs);
		headerText.setTextColor(textColor);
		contentText.setTextColor(textColor);
		backExample.setBackgroundColor(backColor);

		// A saved preference wins over the intent extra, and the extra is used only when the key
		// is absent. MainActivity writes both keys before starting this screen, so normally they
		// agree.
		String content = prefs.getString("contentPrefs", getIntent()
				.getStringExtra("content"));
		String header = prefs.getString("headerPrefs", getIntent()
				.getStringExtra("header"));

		headerText.setText(header);

		// createDatabase and open must run before getItem. The database is closed once the single
		// lookup is done.
		db = new TestAdapter(getBaseContext());
		db.createDatabase();
		db.open();

		// getItem returns an empty string when no row matches, so the content view is left blank
		// rather than set to null.
		String text = db.getItem(content);
		db.close();

		contentText.setText(text);

		btnMenu = (ImageButton) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(this);

		btnSettings = (ImageButton) findViewById(R.id.btnSettings);
		btnSettings.setOnClickListener(this);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();

		// A new request is made only when none is pending or ready, so a repeated onStart does not
		// start a second load.
		if (!interstitial.isLoading() && !interstitial.isLoaded()) {
			
			AdRequest adRequest = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest);
			
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// Only size and colors are refreshed here. The header and text stay as loaded in onCreate.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		fs = prefs.getFloat("textsize", 17);
		textColor = prefs.getInt("textcolor", Color.parseColor("#333333"));
		backColor = prefs.getInt("backcolor", Color.parseColor("#EEEEEE"));

		contentText.setTextSize(fs);
		headerText.setTextColor(textColor);
		contentText.setTextColor(textColor);
		backExample.setBackgroundColor(backColor);
	}

	@Override
	public void onBackPressed() {
		showInterstitialAd();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnMenu:

			showInterstitialAd();

			break;

		case R.id.btnSettings:

			intentMenu = new Intent(this, Main3Activity.class);
			startActivity(intentMenu);

			break;

		}
	}
	
	/**
	 * Without a loaded ad the user moves on at once; with one, openNextScreen runs from onAdClosed
	 * instead.
	 */
	void showInterstitialAd() {
	    if (interstitial != null && interstitial.isLoaded()) {
	        interstitial.show();
	    } else {
	    	openNextScreen();
	    }
	}

	public void openNextScreen() {

		// After an ad has been shown it is no longer loaded, so this starts the next load before
		// leaving.
		if (!interstitial.isLoading() && !interstitial.isLoaded()) {
			
			AdRequest adRequest = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest);
			
		}

		// A new MainActivity is started each time and this activity is not finished.
		Intent intent = new Intent(this, MainActivity.class);

		startActivity(intent);
	}
}
