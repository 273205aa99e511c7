/*
 * Runs the Camera flow under Robolectric. capture clicks Camera on a real main page, builds
 * CamerabuttonActivity from the intent that was started, and reads the ACTION_IMAGE_CAPTURE
 * request it sent. It answers that request with receiveResult, and on OK it first writes a photo
 * to the requested output file. preview builds CamImage_save from the intent the camera screen
 * starts after a good capture. The static bitmap and MyImages' held map carry results between
 * steps, so each test reads them right after the step that sets them.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.HashMap;

/** The Camera button, the capture and its preview CamImage_save. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	private MainPageActivity main;

	@Before
	public void openMainPage() {
		main = Robolectric.setupActivity(MainPageActivity.class);
	}

	/** Clicks Camera and plays the camera app: on RESULT_OK it writes a green 60x40 photo. */
	private CamerabuttonActivity capture(int result) throws Exception {
		main.findViewById(R.id.camera).performClick();
		// Built from the intent the main page really started, so whatever it carries reaches
		// onCreate.
		CamerabuttonActivity camera = Robolectric.buildActivity(CamerabuttonActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Intent request = shadowOf(camera).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		// The file must exist before receiveResult, because onActivityResult decodes it at once;
		// on a cancel nothing is written.
		if (result == Activity.RESULT_OK) {
			Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
			photo.eraseColor(Color.GREEN);
			// The path comes from the EXTRA_OUTPUT the activity put in its own request, so the
			// test writes exactly where the activity reads.
			Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			try (FileOutputStream out = new FileOutputStream(output.getPath())) {
				// PNG at 100 is lossless, so the later checks can expect Color.GREEN exactly.
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		shadowOf(camera).receiveResult(request, result, null);
		return camera;
	}

	private CamImage_save preview() throws Exception {
		Intent opened = shadowOf(capture(Activity.RESULT_OK)).getNextStartedActivity();
		return Robolectric.buildActivity(CamImage_save.class, opened).setup().visible().get();
	}

	@Test
	public void captureOpensPreview() throws Exception {
		CamerabuttonActivity camera = capture(Activity.RESULT_OK);
		assertEquals(60, CamerabuttonActivity.bitmap.getWidth());
		// (30, 20) is the centre of the 60x40 photo.
		assertEquals(Color.GREEN, CamerabuttonActivity.bitmap.getPixel(30, 20));
		assertEquals(CamImage_save.class.getName(),
				shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		// finish runs on both OK and cancel, so the camera screen never stays open.
		assertTrue(camera.isFinishing());
	}

	@Test
	public void cancelledCaptureClosesAndOpensNothing() throws Exception {
		CamerabuttonActivity camera = capture(Activity.RESULT_CANCELED);
		assertNull(shadowOf(camera).getNextStartedActivity());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void previewShowsCapture() throws Exception {
		ImageView shown = preview().findViewById(R.id.iv_2);
		assertSame(CamerabuttonActivity.bitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void saveStoresInMyPhotosAndCloses() throws Exception {
		CamImage_save preview = preview();
		preview.findViewById(R.id.save_main).performClick();
		// true makes MyImages read the database again instead of returning a map it already holds.
		HashMap<String, Bitmap> saved = MyImages.INSTANCE.getImageBitmaps(preview, true);
		assertEquals(1, saved.size());
		Bitmap image = saved.values().iterator().next();
		assertEquals(60, image.getWidth());
		assertEquals(Color.GREEN, image.getPixel(30, 20));
		assertEquals("Image is saved to My Photos", ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());
	}

	/** The wallpaper that was set, after checking that it is the screen's size. */
	static Bitmap wallpaperAtScreenSize(Context context) {
		// Static so FrameEditorTest and MyPhotosTest use the same check; it reads the bitmap the
		// wallpaper shadow recorded for the system wallpaper.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context))
				.getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(context.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
		assertEquals(context.getResources().getDisplayMetrics().heightPixels, wallpaper.getHeight());
		return wallpaper;
	}

	@Test
	public void setAsWallpaperAtScreenSize() throws Exception {
		CamImage_save preview = preview();
		preview.findViewById(R.id.set_wall).performClick();
		wallpaperAtScreenSize(preview);
		// After setting the wallpaper, the preview's save button is still shown.
		assertEquals(View.VISIBLE, preview.findViewById(R.id.save_main).getVisibility());
	}

	@Test
	public void shareSendsInsertedImage() throws Exception {
		// Installed before the preview opens. No picked path is needed, and false lets an inserted
		// image's bytes be written.
		TestMediaStore.install(null, false);
		CamImage_save preview = preview();
		preview.findViewById(R.id.send).performClick();
		// Runs anything queued on the main looper before the started chooser is read.
		shadowOf(Looper.getMainLooper()).idle();
		TestMediaStore.assertSharesInserted(shadowOf(preview).getNextStartedActivity());
		assertEquals(View.VISIBLE, preview.findViewById(R.id.send).getVisibility());
	}

	@Test
	public void backCloses() throws Exception {
		CamImage_save preview = preview();
		preview.findViewById(R.id.back).performClick();
		assertTrue(preview.isFinishing());
	}
}
