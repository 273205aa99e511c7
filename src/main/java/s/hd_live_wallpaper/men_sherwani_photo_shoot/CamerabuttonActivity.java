package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Asks the camera app for a photo, written to a file that this activity names, and opens
 * CamImage_save on it. The photo is held in the static bitmap that CamImage_save reads.
 */
public class CamerabuttonActivity extends Activity {

	private static final int CAMERA_REQUEST = 1;

	public static Bitmap bitmap;
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		file = new File(getExternalFilesDir(null), "camera_photo.jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This screen shows nothing of its own, so it closes whether or not a photo was taken.
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
			startActivity(new Intent(getApplicationContext(), CamImage_save.class));
		}
		finish();
	}
}
