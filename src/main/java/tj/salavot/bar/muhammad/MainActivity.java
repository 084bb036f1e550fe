/*
 * Start screen listing every title from the database in the saved size and colors. Tapping a row
 * saves its one-based position as the content id and its title in shared preferences. It then
 * shows a loaded interstitial or, failing that, opens Main2Activity at once; closing the ad also
 * opens it. The back key sends the user to the device home screen instead of finishing.
 */
package tj.salavot.bar.muhammad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity implements OnClickListener {

	String[] HeaderNames;

	String header;
	String content;

	TestAdapter db;

	LinearLayout backAll;
	LinearLayout backTitleText;
	TextView titleText;
	TextView listText;

	SharedPreferences prefs;

	SharedPreferences.Editor editor;

	int textColor;
	int backColor;
	int contentInt;

	float fs;

	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		MobileAds.initialize(this, getString(R.string.MobileAdsID));
		
	    interstitial = new InterstitialAd(MainActivity.this);
	    interstitial.setAdUnitId(getString(R.string.interstitialAdsID));
	    
		db = new TestAdapter(getBaseContext());

		db.createDatabase();
		db.open();
		// The titles are read once here in table order. That order is what the position to id
		// mapping below relies on.
		HeaderNames = db.getCategories();
		db.close();

		// Unlike Main2Activity's listener there is no flag check: any close of the ad moves on to
		// the chosen text.
		interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
				openNextScreen();
			}
        });
        

		ListView listView = (ListView) findViewById(R.id.listView);

		fs = prefs.getFloat("textsize", 17);
		textColor = prefs.getInt("textcolor", Color.parseColor("#333333"));
		backColor = prefs.getInt("backcolor", Color.parseColor("#EEEEEE"));

		
		// Only the list background uses backColor. Row text gets textColor and size in getView.
		listView.setBackgroundColor(backColor);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, HeaderNames) {

			@SuppressWarnings("deprecation")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// listText is overwritten on every row bound, so afterwards it holds the last
				// row's view.
				listText = (TextView) view.findViewById(android.R.id.text1);

				listText.setTextColor(textColor);
				listText.setTextSize(fs);
				// Long titles stay on one line and end with an ellipsis.
				listText.setMaxLines(1);
				listText.setEllipsize(TruncateAt.END);

				return view;
			}
		};
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions start at 0 and ids at 1: tapping the first row gives content "1" and
				// header HeaderNames[0].
				contentInt = position + 1;
				content = String.valueOf(contentInt);
				header = HeaderNames[position];

				// Saved with commit before the ad, so Main2Activity finds these values even if it
				// is reopened later.
				editor = prefs.edit();
				editor.putString("contentPrefs", content);
				editor.putString("headerPrefs", header);
				editor.commit();

				
				showInterstitialAd();
				
			}
		});
	}
	
	@Override
	public void onStart() {
		super.onStart();

		if (!interstitial.isLoading() && !interstitial.isLoaded()) {
			
			AdRequest adRequest = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest);
			
		}
	}

	@Override
	public void onBackPressed() {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		// The home intent leaves this activity in place underneath rather than closing it.
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}

	@Override
	public void onClick(View v) {

	}

	void showInterstitialAd() {
	    if (interstitial != null && interstitial.isLoaded()) {
	        interstitial.show();
	    } else {
	    	openNextScreen();
	    }
	}
	
	
	void openNextScreen() {

		if (!interstitial.isLoading() && !interstitial.isLoaded()) {
			
			AdRequest adRequest = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest);
			
		}
		
		// Extras carry the same values as the preferences. Main2Activity uses them only when the
		// preference keys are missing.
		Intent intent = new Intent(this, Main2Activity.class);

		intent.putExtra("header", header);
		intent.putExtra("content", content);

		startActivity(intent);
	}

}
