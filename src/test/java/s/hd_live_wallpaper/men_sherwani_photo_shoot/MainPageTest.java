/*
 * Resolves this package's MAIN/LAUNCHER intent against the manifest, starts the first match, and
 * walks its view tree for shown Buttons. The button texts are collected in tree order, so the
 * expected list fixes both which buttons the first screen has and their order.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	/** The README's start: the launcher's activity from the manifest, and what it shows. */
	@Test
	public void launcherShowsMainPage() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// Takes the first resolved activity; with none declared, get(0) fails the test.
		Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name)
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launcher).setup().visible().get();

		List<String> buttons = new ArrayList<String>();
		collectButtons(activity.getWindow().getDecorView(), buttons);
		// Printed only for reading in the test log; the assertion below is what decides.
		System.out.println("Started " + start.getSimpleName() + ": " + activity.getTitle()
				+ "\nButtons: " + buttons);
		assertEquals("[Camera, Gallery, My Photos]", buttons.toString());
	}

	private static void collectButtons(View view, List<String> buttons) {
		// A shown Button is recorded and not searched further. isShown also checks ancestors, so
		// buttons inside hidden groups are skipped.
		if (view instanceof Button && view.isShown()) {
			buttons.add(((Button) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectButtons(((ViewGroup) view).getChildAt(i), buttons);
			}
		}
	}
}
