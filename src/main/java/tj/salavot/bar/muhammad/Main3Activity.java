/*
 * Settings screen for reading text. Each size button applies one of six sizes from 15 to 30 in
 * steps of 3 to a sample text and saves it under "textsize". The Day and Night buttons swap the
 * two gray shades between text and background and save both under "textcolor" and "backcolor". The
 * screens that show text read these same keys on create or restart. Leaving through the back
 * button or the back key calls showInterstitialAd, which here shows no ad and starts a fresh
 * Main2Activity.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Main3Activity extends Activity implements OnClickListener {
	
	LinearLayout backgroundExample;

	TextView TextExample;

	SharedPreferences prefs;

	SharedPreferences.Editor editor;

	Button textSize1;
	Button textSize2;
	Button textSize3;
	Button textSize4;
	Button textSize5;
	Button textSize6;
	Button day;
	Button night;

	ImageButton btnBack3;
	
	ProgressDialog progressDialog;
	
	/**
	 * Read and cleared by Main3AdListener, and nothing in this class sets it.
	 */
	boolean ifOnBackPressed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main3);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// These are local and only seed the preview. Later clicks update the views directly, not
		// these values.
		float fs = prefs.getFloat("textsize", 17);
		int textColor = prefs.getInt("textcolor", Color.parseColor("#333333"));
		int backColor = prefs.getInt("backcolor", Color.parseColor("#EEEEEE"));

		TextExample = (TextView) findViewById(R.id.txtSizeExample);
		backgroundExample = (LinearLayout) findViewById(R.id.backgroundExample);

		textSize1 = (Button) findViewById(R.id.btnTextSize1);
		textSize2 = (Button) findViewById(R.id.btnTextSize2);
		textSize3 = (Button) findViewById(R.id.btnTextSize3);
		textSize4 = (Button) findViewById(R.id.btnTextSize4);
		textSize5 = (Button) findViewById(R.id.btnTextSize5);
		textSize6 = (Button) findViewById(R.id.btnTextSize6);

		textSize1.setOnClickListener(this);
		textSize2.setOnClickListener(this);
		textSize3.setOnClickListener(this);
		textSize4.setOnClickListener(this);
		textSize5.setOnClickListener(this);
		textSize6.setOnClickListener(this);

		btnBack3 = (ImageButton) findViewById(R.id.btnBack3);
		btnBack3.setOnClickListener(this);

		day = (Button) findViewById(R.id.btnDay);
		night = (Button) findViewById(R.id.btnNight);

		day.setOnClickListener(this);
		night.setOnClickListener(this);

		// The preview starts from the saved values, which may be the default 17 that none of the
		// six buttons produce.
		TextExample.setTextSize(fs);
		TextExample.setTextColor(textColor);
		backgroundExample.setBackgroundColor(backColor);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnBack3:

			showInterstitialAd();
			
			break;

		case R.id.btnTextSize1:

			TextExample.setTextSize(15);
			// commit writes at once, so Main2Activity's onRestart or onCreate sees the new size
			// when this screen is left.
			editor = prefs.edit();
			editor.putFloat("textsize", 15);
			editor.commit();

			break;

		case R.id.btnTextSize2:

			TextExample.setTextSize(18);
			editor = prefs.edit();
			editor.putFloat("textsize", 18);
			editor.commit();

			break;

		case R.id.btnTextSize3:

			TextExample.setTextSize(21);
			editor = prefs.edit();
			editor.putFloat("textsize", 21);
			editor.commit();

			break;

		case R.id.btnTextSize4:

			TextExample.setTextSize(24);
			editor = prefs.edit();
			editor.putFloat("textsize", 24);
			editor.commit();

			break;

		case R.id.btnTextSize5:

			TextExample.setTextSize(27);
			editor = prefs.edit();
			editor.putFloat("textsize", 27);
			editor.commit();

			break;

		case R.id.btnTextSize6:

			TextExample.setTextSize(30);
			editor = prefs.edit();
			editor.putFloat("textsize", 30);
			editor.commit();

			break;

		case R.id.btnDay:

			
			// Day is dark text on a light background. Night reverses the same two colors.
			TextExample.setTextColor(Color.parseColor("#333333"));
			backgroundExample.setBackgroundColor(Color.parseColor("#EEEEEE"));

			// The two keys are stored through two separate edit and commit rounds, one per key.
			editor = prefs.edit();
			editor.putInt("textcolor", Color.parseColor("#333333"));
			editor.commit();

			editor = prefs.edit();
			editor.putInt("backcolor", Color.parseColor("#EEEEEE"));
			editor.commit();

			break;

		case R.id.btnNight:

			
			TextExample.setTextColor(Color.parseColor("#EEEEEE"));
			backgroundExample.setBackgroundColor(Color.parseColor("#333333"));

			editor = prefs.edit();
			editor.putInt("textcolor", Color.parseColor("#EEEEEE"));
			editor.commit();

			editor = prefs.edit();
			editor.putInt("backcolor", Color.parseColor("#333333"));
			editor.commit();

			break;

		}
	}
	
    /**
     * Unlike the other screens, no ad is involved: this goes directly to the next screen.
     */
    void showInterstitialAd() {
    	
		openNextScreen();
    }

	

	public void openNextScreen() {

		// Main2Activity's onCreate reloads the header and text from the saved preferences, so the
		// same item reopens.
		Intent intent = new Intent(this, Main2Activity.class);

		startActivity(intent);
	}


	@Override
	public void onBackPressed() {

		
		
		showInterstitialAd();
	}
}
