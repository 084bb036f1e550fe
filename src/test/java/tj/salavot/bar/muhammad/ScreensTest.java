/*
 * Drives three screens under Robolectric: the title list, the reader and the settings. Each test
 * checks what a screen shows, what it saves to the default shared preferences and which screen it
 * starts next. Preferences pass the choice between screens, so a test either writes them first or
 * reads them after a click. Started activities are taken one per call through opened, and the
 * returned intent often builds the next screen.
 */
package tj.salavot.bar.muhammad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Day style is DARK text on LIGHT, and night style is the reverse.
	 */
	static final int DARK = Color.parseColor("#333333");
	static final int LIGHT = Color.parseColor("#EEEEEE");

	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Takes the next started intent off the queue, so each call checks one start in order; if none
	 * is queued, the intent is null and the call throws.
	 */
	static Intent opened(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Text size must equal getTextSize exactly, and the background must be a ColorDrawable or the
	 * cast throws.
	 */
	static void assertStyle(TextView text, View background, float size, int textColor, int backColor) {
		assertEquals(size, text.getTextSize(), 0);
		assertEquals(textColor, text.getCurrentTextColor());
		assertEquals(backColor, ((ColorDrawable) background.getBackground()).getColor());
	}

	@Test
	public void startListsEveryTitleInTheDefaultStyle() {
		ListView list = (ListView) buildActivity(MainActivity.class).setup().get().findViewById(R.id.listView);

		assertEquals(5, list.getCount());
		assertEquals("Салавоти Иброҳимӣ", list.getItemAtPosition(0));
		assertStyle((TextView) list.getAdapter().getView(0, null, list), list, 17, DARK, LIGHT);
	}

	@Test
	public void tapSavesTheChoiceAndTheReaderShowsIt() {
		MainActivity main = buildActivity(MainActivity.class).setup().get();
		((ListView) main.findViewById(R.id.listView)).performItemClick(null, 1, 1);

		assertEquals("2", prefs.getString("contentPrefs", null));
		assertEquals("Салавоти кӯтоҳ", prefs.getString("headerPrefs", null));
		Intent intent = opened(main, Main2Activity.class);
		assertEquals("2", intent.getStringExtra("content"));
		assertEquals("Салавоти кӯтоҳ", intent.getStringExtra("header"));

		Main2Activity reader = buildActivity(Main2Activity.class, intent).setup().get();
		assertEquals("Салавоти кӯтоҳ", ((TextView) reader.findViewById(R.id.header)).getText().toString());
		assertEquals("Саллаллоҳу ъалайҳи ва саллам.", ((TextView) reader.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void readerWithoutExtrasShowsTheSavedChoiceInTheSavedStyle() {
		// commit writes at once, so the reader built next sees these values when it starts.
		prefs.edit().putString("contentPrefs", "2").putString("headerPrefs", "Салавоти кӯтоҳ")
				.putFloat("textsize", 24).putInt("textcolor", LIGHT).putInt("backcolor", DARK).commit();

		// With no intent, the header and content can only come from the saved preferences.
		Main2Activity reader = buildActivity(Main2Activity.class).setup().get();
		TextView content = (TextView) reader.findViewById(R.id.content);
		assertEquals("Салавоти кӯтоҳ", ((TextView) reader.findViewById(R.id.header)).getText().toString());
		assertEquals("Саллаллоҳу ъалайҳи ва саллам.", content.getText().toString());
		assertStyle(content, reader.findViewById(R.id.backExample), 24, LIGHT, DARK);
	}

	@Test
	public void readerMenuAndBackOpenTheListAndSettingsButtonTheSettings() {
		Main2Activity reader = buildActivity(Main2Activity.class).setup().get();

		reader.findViewById(R.id.btnMenu).performClick();
		opened(reader, MainActivity.class);
		// Back must also start the list; this opened call takes the start made here, because the
		// menu button's start was already taken.
		reader.onBackPressed();
		opened(reader, MainActivity.class);
		reader.findViewById(R.id.btnSettings).performClick();
		opened(reader, Main3Activity.class);
	}

	@Test
	public void settingsButtonsSetThePreviewAndSaveIt() {
		Main3Activity settings = buildActivity(Main3Activity.class).setup().get();
		TextView preview = (TextView) settings.findViewById(R.id.txtSizeExample);
		View background = settings.findViewById(R.id.backgroundExample);
		int[] buttons = { R.id.btnTextSize1, R.id.btnTextSize2, R.id.btnTextSize3, R.id.btnTextSize4,
				R.id.btnTextSize5, R.id.btnTextSize6 };

		for (int i = 0; i < buttons.length; i++) {
			settings.findViewById(buttons[i]).performClick();
			// Button i sets size 15 + 3 * i, so the first gives 15 and the sixth gives 30, the
			// size the later checks expect.
			assertEquals(15 + 3 * i, preview.getTextSize(), 0);
			assertEquals(15 + 3 * i, prefs.getFloat("textsize", 0), 0);
		}
		settings.findViewById(R.id.btnNight).performClick();
		// Night keeps the size of the last button pressed, 30, and only swaps the colours.
		assertStyle(preview, background, 30, LIGHT, DARK);
		assertEquals(LIGHT, prefs.getInt("textcolor", 0));
		assertEquals(DARK, prefs.getInt("backcolor", 0));
		settings.findViewById(R.id.btnDay).performClick();
		assertStyle(preview, background, 30, DARK, LIGHT);
		assertEquals(DARK, prefs.getInt("textcolor", 0));
		assertEquals(LIGHT, prefs.getInt("backcolor", 0));
	}

	@Test
	public void leavingSettingsShowsTheReaderInTheNewStyle() {
		// The controller is kept so the reader can later be stopped and brought back through its
		// lifecycle.
		ActivityController<Main2Activity> reader = buildActivity(Main2Activity.class).setup();
		reader.get().findViewById(R.id.btnSettings).performClick();
		Main3Activity settings = buildActivity(Main3Activity.class, opened(reader.get(), Main3Activity.class))
				.setup().get();
		// The reader is stopped while the settings change, so the check after restart shows
		// whether it picks up the new style on return.
		reader.pause().stop();

		settings.findViewById(R.id.btnTextSize6).performClick();
		settings.findViewById(R.id.btnNight).performClick();
		settings.onBackPressed();
		opened(settings, Main2Activity.class);
		// Both back and btnBack3 must start the reader; the second start is the one that is built
		// and checked.
		settings.findViewById(R.id.btnBack3).performClick();
		Main2Activity shown = buildActivity(Main2Activity.class, opened(settings, Main2Activity.class)).setup().get();
		assertStyle((TextView) shown.findViewById(R.id.content), shown.findViewById(R.id.backExample), 30, LIGHT, DARK);

		reader.restart().resume();
		assertStyle((TextView) reader.get().findViewById(R.id.content), reader.get().findViewById(R.id.backExample),
				30, LIGHT, DARK);
	}

	@Test
	public void backOnTheListOpensTheHomeScreen() {
		MainActivity main = buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();

		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
