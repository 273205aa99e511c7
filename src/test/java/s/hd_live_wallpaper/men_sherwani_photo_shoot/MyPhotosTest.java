/*
 * Tests My Photos on images saved directly through MyImages. open starts a fresh main page, clicks
 * My Photos, and builds Gallery from the started intent. tap finds a thumbnail by its bitmap's
 * width, because the grid's order comes from a HashMap's keys and is not fixed. The red 30-wide
 * and blue 50-wide images show which one was selected, shared, set or deleted. MyImages is a
 * singleton enum whose held map outlives a test, so tests pass true where they need a fresh read.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** My Photos (Gallery, ImageAdapter, MyImages) on images saved first. */
@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private static Bitmap image(int width, int color) {
		// Height is always 20; only width and colour tell the images apart.
		Bitmap image = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
		image.eraseColor(color);
		return image;
	}

	/** Saves a red 30-wide and a blue 50-wide image, then opens My Photos from the main page. */
	private Gallery openWithTwoImages() {
		MyImages.INSTANCE.saveToInternalStorage(app, image(30, Color.RED));
		MyImages.INSTANCE.saveToInternalStorage(app, image(50, Color.BLUE));
		return open();
	}

	private Gallery open() {
		MainPageActivity main = Robolectric.setupActivity(MainPageActivity.class);
		main.findViewById(R.id.my_photos).performClick();
		return reopened(main);
	}

	private static Gallery reopened(Activity from) {
		Intent opened = shadowOf(from).getNextStartedActivity();
		assertEquals(Gallery.class.getName(), opened.getComponent().getClassName());
		// visible() lays out the grid so its children exist, since getChildCount counts only
		// created views.
		return Robolectric.buildActivity(Gallery.class, opened).setup().visible().get();
	}

	/** Taps the thumbnail of the image that is the given width wide. */
	private static void tap(Gallery gallery, int width) {
		GridView grid = gallery.findViewById(R.id.gridview);
		// Clicks every thumbnail of that width; the two test images differ in width, so exactly
		// one is clicked.
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = (ImageView) grid.getChildAt(i);
			if (((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == width) {
				thumbnail.performClick();
			}
		}
	}

	@Test
	public void gridShowsEverySavedImage() {
		GridView grid = openWithTwoImages().findViewById(R.id.gridview);
		assertEquals(2, grid.getChildCount());
	}

	@Test
	public void noImagesDialogClosesScreen() {
		MyImages.INSTANCE.getImageBitmaps(app, true); // lets go of what an earlier test saved
		Gallery gallery = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Images found", shadowOf(dialog).getTitle());
		// The negative button should close the screen; idling lets the dialog's click handling run
		// first.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void tapSelectsAndCancelHides() {
		Gallery gallery = openWithTwoImages();
		tap(gallery, 50);
		assertEquals(50, ImageAdapter.bit.getWidth());
		assertEquals(Color.BLUE, ImageAdapter.bit.getPixel(0, 0));
		// Read with false, so the held map is used as is; the stored id must map to the same
		// bitmap.
		assertEquals(ImageAdapter.bit, MyImages.INSTANCE.getImageBitmaps(app, false).get(ImageAdapter.id));
		ImageView expanded = gallery.findViewById(R.id.expanded_image);
		assertEquals(View.VISIBLE, expanded.getVisibility());
		assertEquals(ImageAdapter.bit, ((BitmapDrawable) expanded.getDrawable()).getBitmap());
		for (int id : new int[] { R.id.send, R.id.set_wall, R.id.delete, R.id.btn_cancel }) {
			assertEquals(View.VISIBLE, gallery.findViewById(id).getVisibility());
		}
		// Cancel sets all five views to GONE, not INVISIBLE.
		gallery.findViewById(R.id.btn_cancel).performClick();
		for (int id : new int[] { R.id.expanded_image, R.id.send, R.id.set_wall, R.id.delete,
				R.id.btn_cancel }) {
			assertEquals(View.GONE, gallery.findViewById(id).getVisibility());
		}
	}

	@Test
	public void setSelectedAsWallpaper() {
		Gallery gallery = openWithTwoImages();
		tap(gallery, 50);
		gallery.findViewById(R.id.set_wall).performClick();
		// The blue image is one colour, so any pixel of the screen-sized wallpaper is blue.
		assertEquals(Color.BLUE, CameraTest.wallpaperAtScreenSize(app).getPixel(10, 10));
		assertEquals("Image set as wallpaper", ShadowToast.getTextOfLatestToast());
	}

	/** Shares the blue image through a media store that can store it or is full. */
	private Gallery shareBlue(boolean storeFull) {
		// With storeFull true, TestMediaStore.openFile throws, so the image bytes cannot be
		// written.
		TestMediaStore.install(null, storeFull);
		Gallery gallery = openWithTwoImages();
		tap(gallery, 50);
		gallery.findViewById(R.id.send).performClick();
		return gallery;
	}

	@Test
	public void shareSendsSelectedImage() {
		Gallery gallery = shareBlue(false);
		TestMediaStore.assertSharesInserted(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void shareFailsWhenMediaStoreCannotStore() {
		shareBlue(true);
		assertEquals("Unable to share image,please try again", ShadowToast.getTextOfLatestToast());
	}

	/** Selects the blue image, clicks delete and answers the confirm dialog with the button. */
	private Gallery deleteBlue(int answer) {
		Gallery gallery = openWithTwoImages();
		tap(gallery, 50);
		gallery.findViewById(R.id.delete).performClick();
		// Answers the confirm dialog, then idles so the click's work is done before state is
		// checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	@Test
	public void deleteYesRemovesOnlySelected() {
		Gallery gallery = deleteBlue(AlertDialog.BUTTON_POSITIVE);
		// Checks the database directly, not MyImages' held map.
		HashMap<String, Bitmap> stored = new DatabaseHelper(app).getImages();
		assertEquals(1, stored.size());
		assertEquals(30, stored.values().iterator().next().getWidth());
		// A yes closes this Gallery and starts a new one, whose grid shows the one image left.
		assertTrue(gallery.isFinishing());
		GridView grid = reopened(gallery).findViewById(R.id.gridview);
		assertEquals(1, grid.getChildCount());
	}

	@Test
	public void deleteNoKeepsAll() {
		Gallery gallery = deleteBlue(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, new DatabaseHelper(app).getImages().size());
		assertFalse(gallery.isFinishing());
	}

	@Test
	public void heldImagesAreReadAgainOnlyWhenFlagged() {
		MyImages.INSTANCE.saveToInternalStorage(app, image(30, Color.RED));
		// true reads the one stored image. The next call with false returns that held map of one,
		// because it is not empty. Passing true again reads both images.
		assertEquals(1, MyImages.INSTANCE.getImageBitmaps(app, true).size());
		MyImages.INSTANCE.saveToInternalStorage(app, image(50, Color.BLUE));
		assertEquals(1, MyImages.INSTANCE.getImageBitmaps(app, false).size());
		assertEquals(2, MyImages.INSTANCE.getImageBitmaps(app, true).size());
	}
}
