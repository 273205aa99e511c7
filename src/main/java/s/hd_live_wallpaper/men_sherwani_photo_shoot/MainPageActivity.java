/*
 * Wires the main_page buttons. Camera starts CamerabuttonActivity, My Photos starts Gallery, and
 * Gallery opens the system picture picker with request code PICK_IMAGE. onActivityResult turns the
 * picked content Uri into a file path by reading its DATA column. It then passes that path, with
 * isfrom set to 1, to GallerybuttonActivity. Each onCreate also builds a new interstitial in the
 * static field and starts loading it.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher's main page: Camera, Gallery (a photo from the picture picker, opened in the frame
 * editor) and My Photos. It also creates and loads the interstitial that GallerybuttonActivity
 * shows.
 */
public class MainPageActivity extends Activity {

	private static final int PICK_IMAGE = 1;

	/**
	 * Replaced each time this page is created, so other screens reading the static get the newest
	 * instance.
	 */
	public static InterstitialAd interstitial;
	public static int adCount;
	public static boolean timeCompleted;

	Button camera, gallery, myPhotos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);

		interstitial = new InterstitialAd(this);
		interstitial.loadAd(new AdRequest.Builder().build());

		camera = findViewById(R.id.camera);
		gallery = findViewById(R.id.gallery);
		myPhotos = findViewById(R.id.my_photos);

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						CamerabuttonActivity.class));
			}
		});
		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
			}
		});
		myPhotos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Gallery.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK answer to this request is handled; on a cancel the page stays as it is and
		// starts nothing.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(data.getData(),
					filePathColumn, null, null, null);
			// Only the first row is read: the picker's Uri is expected to name one image whose
			// DATA column holds a file path.
			cursor.moveToFirst();
			String picturePath = cursor.getString(cursor
					.getColumnIndex(filePathColumn[0]));
			cursor.close();

			Intent i = new Intent(getApplicationContext(),
					GallerybuttonActivity.class);
			// The editor receives a file path, not the Uri; FrameEditorTest checks both the path
			// and isfrom 1.
			i.putExtra("isfrom", 1);
			i.putExtra("path", picturePath);
			startActivity(i);
		}
	}
}
