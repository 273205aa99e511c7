/*
 * Tests the picture-picker path into the frame editor. Setup writes a magenta 80x60 PNG to the
 * cache and installs TestMediaStore, so the picker's DATA query returns that file's path. pick
 * clicks Gallery, answers the ACTION_PICK request with a content Uri, and returns whatever the
 * main page starts next. editor builds GallerybuttonActivity from that intent and makes it visible
 * so its views get real sizes. Two helpers read the bitmap behind an ImageView and decode a
 * numbered frame drawable at half size, matching how the editor shows frames.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A photo from the picture picker in the frame editor, GallerybuttonActivity. */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

	private MainPageActivity main;
	private File photo;

	/** Opens the main page and writes the magenta 80x60 photo that the picker will hand over. */
	@Before
	public void openMainPage() throws Exception {
		main = Robolectric.setupActivity(MainPageActivity.class);
		photo = new File(main.getCacheDir(), "picked.png");
		Bitmap image = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.MAGENTA);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// From here on, every query on the media store returns this file's path, whatever Uri is
		// asked for.
		TestMediaStore.install(photo.getPath(), false);
	}

	/** Clicks Gallery, plays the picker's answer and returns what the main page opens then. */
	private Intent pick(int result) {
		main.findViewById(R.id.gallery).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());
		shadowOf(main).receiveResult(request, result, new Intent().setData(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 3)));
		// Null when the main page started nothing, as after a cancel.
		return shadowOf(main).getNextStartedActivity();
	}

	private GallerybuttonActivity editor() {
		// visible() lays out the views, so relative and imageView2 have the sizes that the save
		// and drag tests compare.
		return Robolectric.buildActivity(GallerybuttonActivity.class, pick(Activity.RESULT_OK))
				.setup().visible().get();
	}

	private static Bitmap shown(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	private static Bitmap frame(Activity activity, int number) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A sample size of 2 halves each side. The editor's frames must decode the same way for
		// sameAs to match, just as the 80-wide photo shows 40 wide.
		opts.inSampleSize = 2;
		return BitmapFactory.decodeResource(activity.getResources(), activity.getResources()
				.getIdentifier("frame_" + number, "drawable", activity.getPackageName()), opts);
	}

	@Test
	public void pickOpensEditorWithPath() {
		Intent opened = pick(Activity.RESULT_OK);
		assertEquals(GallerybuttonActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("isfrom", 0));
		assertEquals(photo.getPath(), opened.getStringExtra("path"));
	}

	@Test
	public void cancelledPickOpensNothing() {
		assertNull(pick(Activity.RESULT_CANCELED));
	}

	@Test
	public void editorShowsPhotoAtHalfSize() {
		Bitmap pic = shown(editor(), R.id.imageView2);
		// 40 is half of 80, and (20, 15) is the centre of the resulting 40x30 image.
		assertEquals(40, pic.getWidth());
		assertEquals(Color.MAGENTA, pic.getPixel(20, 15));
	}

	@Test
	public void helpDialogUntilDontShowAgainAndOnHelpButton() throws Exception {
		// Opening the asset first fails the test early if gif.gif is not among the assets.
		main.getAssets().open("gif.gif").close();
		editor();
		// The first editor shows help by itself. Its view holds a GifWebView loading the gif, then
		// a group whose first child is the checkbox; ticking it must stop the dialog next time.
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(first.isShowing());
		ViewGroup content = (ViewGroup) shadowOf(first).getView();
		assertEquals("file:///android_asset/gif.gif",
				shadowOf((GifWebView) content.getChildAt(0)).getLastLoadedUrl());
		((CheckBox) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).setChecked(true);

		// Clears the recorded dialogs, so the null below means the second editor showed none.
		ShadowAlertDialog.reset();
		GallerybuttonActivity again = editor();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The help button still opens the gif, this time as the dialog's whole view.
		again.findViewById(R.id.help).performClick();
		GifWebView gif = (GifWebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("file:///android_asset/gif.gif", shadowOf(gif).getLastLoadedUrl());
	}

	@Test
	public void frameButtonsAndWrappingNextPrevious() {
		GallerybuttonActivity editor = editor();
		// Frame n sits on button n+5, so button6 to button22 give frames 1 to 17. For example,
		// button8 shows frame_3, which saveStoresCaptureWithFrame uses.
		for (int n = 1; n <= 17; n++) {
			editor.findViewById(editor.getResources().getIdentifier("button" + (n + 5), "id",
					editor.getPackageName())).performClick();
			assertTrue(frame(editor, n).sameAs(shown(editor, R.id.imageView1)));
		}
		// From frame 17, next wraps to frame 1, and pre from frame 1 wraps back to 17.
		editor.findViewById(R.id.next).performClick();
		assertTrue(frame(editor, 1).sameAs(shown(editor, R.id.imageView1)));
		editor.findViewById(R.id.pre).performClick();
		assertTrue(frame(editor, 17).sameAs(shown(editor, R.id.imageView1)));
	}

	@Test
	public void frameMenuHidesAndShowsStrip() {
		GallerybuttonActivity editor = editor();
		View strip = editor.findViewById(R.id.linearLayout1);
		// button1 toggles the strip: the first click makes it INVISIBLE (not GONE), and the second
		// shows it again.
		editor.findViewById(R.id.button1).performClick();
		assertEquals(View.INVISIBLE, strip.getVisibility());
		editor.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
	}

	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-point event with no meta state; its down time and event time are the same
		// instant.
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	@Test
	public void firstTouchSwapsInCopyThatFollowsFinger() {
		GallerybuttonActivity editor = editor();
		View pic = editor.findViewById(R.id.imageView2);
		View copy = editor.findViewById(R.id.copyImage);
		// The first touch hides the photo and shows copyImage, holding a bitmap as wide as the
		// photo's view, so later touches go to the copy.
		pic.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		assertEquals(View.INVISIBLE, pic.getVisibility());
		assertEquals(View.VISIBLE, copy.getVisibility());
		assertEquals(pic.getWidth(), shown(editor, R.id.copyImage).getWidth());

		float x = copy.getX();
		float y = copy.getY();
		// A down at (50, 50) then a move to (80, 65) should shift the copy by the finger's 30 and
		// 15 pixels.
		copy.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		copy.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 65));
		assertEquals(x + 30, copy.getX(), 0.01);
		assertEquals(y + 15, copy.getY(), 0.01);
	}

	@Test
	public void saveStoresCaptureWithFrame() {
		GallerybuttonActivity editor = editor();
		editor.findViewById(R.id.button8).performClick();
		editor.findViewById(R.id.save_button).performClick();
		// Reads the store again, then takes the single image this test saved.
		Bitmap saved = MyImages.INSTANCE.getImageBitmaps(editor, true).values().iterator().next();
		View relative = editor.findViewById(R.id.relative);
		// The saved picture has the size of the relative layout, not of the photo.
		assertEquals(relative.getWidth(), saved.getWidth());
		assertEquals(relative.getHeight(), saved.getHeight());
		// Two spots are checked. Two pixels in from the left edge at half height must match
		// frame_3's corner pixel, and the centre must be the photo's magenta.
		assertEquals(frame(editor, 3).getPixel(0, 0), saved.getPixel(2, saved.getHeight() / 2));
		assertEquals(Color.MAGENTA, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		assertEquals("Image is saved to My Photos", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveThatCannotBeStoredSaysSo() {
		GallerybuttonActivity editor = editor();
		editor.getDatabasePath("dbTest").mkdirs(); // a folder where the database goes: no store
		editor.findViewById(R.id.save_button).performClick();
		// The failed store ends in this toast rather than an exception escaping the click.
		assertEquals("Unable to save image,please try again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsWallpaperAtScreenSize() {
		GallerybuttonActivity editor = editor();
		editor.findViewById(R.id.wall_button).performClick();
		CameraTest.wallpaperAtScreenSize(editor);
	}

	@Test
	public void shareSendsInsertedCapture() {
		GallerybuttonActivity editor = editor();
		editor.findViewById(R.id.send_button).performClick();
		// Runs queued main-looper work before the chooser intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		TestMediaStore.assertSharesInserted(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void backOpensMainPage() {
		GallerybuttonActivity editor = editor();
		editor.findViewById(R.id.back).performClick();
		// Back starts MainPageActivity, not only closes the editor.
		assertEquals(MainPageActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}
}
