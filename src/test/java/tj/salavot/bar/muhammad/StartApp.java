/*
 * Launches whatever activity the package's launch intent names, not a fixed class, and runs it
 * through setup. It then reads the view with id listView from that activity, so the launch
 * activity must hold one or the lookup and cast fail.
 */
package tj.salavot.bar.muhammad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would, prints the titles that the list shows and draws the screen
 * to target/start.png: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		ListView listView = (ListView) activity.findViewById(R.id.listView);
		for (int i = 0; i < listView.getCount(); i++) {
			System.out.println(listView.getItemAtPosition(i));
		}

		View screen = activity.getWindow().getDecorView();
		// After setup the decor view is already measured, so its width and height give the bitmap
		// size; native graphics mode makes the drawing produce real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// This path is relative to the working directory, and the target folder must already
		// exist.
		FileOutputStream out = new FileOutputStream("target/start.png");
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: target/start.png");
	}
}
