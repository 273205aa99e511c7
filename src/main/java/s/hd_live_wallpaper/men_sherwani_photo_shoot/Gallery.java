/*
 * Lists saved images in a grid and lets the user set the current image as wallpaper, share it, or
 * delete it. Images come from MyImages at creation, which is passed the isChanged preference; if
 * there are none, a dialog closes the activity. The action buttons read the selected picture from
 * ImageAdapter's static fields bit and id, so those must be set before a button is used. Deleting
 * reopens the activity so the grid is rebuilt from storage.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.HashMap;

public class Gallery extends Activity {
	Bitmap screenshot;
	private DataSetObserver observer;
	ImageAdapter adapter;
	private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
	ImageButton share, set, delete, nextButton, preButton, cancel;
	LinearLayout leftLinear;
	AlertDialog.Builder alertDialog;
	AdRequest adRequest;
	private SharedPreferences pref;
	int advt = 0;
	
	/**
	 * This alpha 0 filter clears the press tint on release; FILTERED_GREY is the tint shown while
	 * a button is pressed.
	 */
	private static final int TRANSPARENT_GREY = Color.argb(0, 185, 185, 185);
	private static final int FILTERED_GREY = Color.argb(200, 54, 54, 54);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_photo_capture);
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();

		pref = this.getSharedPreferences("MySharedPreference",
				Context.MODE_PRIVATE);
		// One builder serves both the empty-gallery dialog and the delete confirmation, so each
		// use sets its own title, message and buttons before show.
		alertDialog = new AlertDialog.Builder(this);
		// The "isChanged" flag written by DatabaseHelper.insertImage is passed along to MyImages.
		images.putAll(MyImages.INSTANCE.getImageBitmaps(getApplicationContext(),
				pref.getBoolean("isChanged", false)));

		GridView gridview = findViewById(R.id.gridview);
		// An empty map shows a dialog whose OK finishes the activity; the rest of onCreate still
		// runs, so the grid is set up empty behind it.
		if (images.size() == 0) {
			alertDialog.setTitle("No Images found");
			alertDialog.setMessage("Please save atlest one image to open your gallery");
			alertDialog.setNegativeButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Gallery.this.finish();
						}
					});

			alertDialog.show();
		}

		share = findViewById(R.id.send);
		set = findViewById(R.id.set_wall);
		delete = findViewById(R.id.delete);
		cancel = findViewById(R.id.btn_cancel);
		preButton = findViewById(R.id.pre);
		nextButton = findViewById(R.id.next);
		// Every action and paging button starts GONE; this class only hides them again, after a
		// delete.
		share.setVisibility(View.GONE);
		set.setVisibility(View.GONE);
		delete.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);

		preButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		
		adapter = new ImageAdapter(this,
				images);
		gridview.setAdapter(adapter);
		observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				adapter.notifyDataSetChanged();
			}
		};
		adapter.registerDataSetObserver(observer);
		set.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					set.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					set.setColorFilter(TRANSPARENT_GREY);
				}
				// Returning false keeps the touch unconsumed, so the click listener still runs.
				return false;
			}
		});

		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses whatever image ImageAdapter last stored in its static field, scaled to the
				// full display size, e.g. 720x1280 pixels, so the image's aspect ratio can change.
				Bitmap mBitmap = ImageAdapter.bit;

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int height = metrics.heightPixels;
				int width = metrics.widthPixels;

				WallpaperManager wm = WallpaperManager
						.getInstance(getApplicationContext());
				wm.suggestDesiredDimensions(width, height);
				mBitmap = Bitmap.createScaledBitmap(mBitmap, width, height,
						true);

				try {
					wm.setBitmap(mBitmap);
					Toast.makeText(getApplicationContext(),
							"Image set as wallpaper", Toast.LENGTH_SHORT).show();

				} catch (IOException e) {
					Toast.makeText(getApplicationContext(),
							"Unable to set wallpaper,please try again", Toast.LENGTH_SHORT).show();
				}
			}
		});
		share.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					share.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					share.setColorFilter(TRANSPARENT_GREY);
				}
				return false;
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Bitmap mBitmap = ImageAdapter.bit;
				// insertImage returns null when the media store cannot take the image, and that
				// case only shows a toast.
				String path = MediaStore.Images.Media.insertImage(
						getContentResolver(), mBitmap, "Men Sherwani Photo Shoot",
						null);

				if (path != null) {
					Uri screenshotUri = Uri.parse(path);
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The chooser lets the user pick any app that accepts an image sent with
					// ACTION_SEND, and the new-task flag starts it in its own task.
					sharingIntent.setType("image/png");
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"You will definitely have Good Images");

					sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
					startActivity(Intent.createChooser(sharingIntent, "Send via"));

				} else {
					Toast.makeText(getApplicationContext(),
							"Unable to share image,please try again",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		delete.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					delete.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					delete.setColorFilter(TRANSPARENT_GREY);
				}
				return false;
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				alertDialog.setTitle("Confirm Delete...");
				alertDialog.setMessage("Are you sure you want to permanently delete this Photo?");
				alertDialog.setIcon(R.drawable.delete);
				// Setting the buttons again replaces those left from the empty-gallery dialog, so
				// the OK handler from there is not reused here.
				alertDialog.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				alertDialog.setPositiveButton("YES",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Removes the row from storage and from what MyImages holds; the
								// gallery is then reopened without it.
								MyImages.INSTANCE.deleteImageFromDB(getApplicationContext(),
										ImageAdapter.id);
								// The expanded view and its buttons are hidden before the restart
								// so the deleted picture is not shown while the activity closes.
								ImageView expandedImageView = findViewById(R.id.expanded_image);
								expandedImageView.setVisibility(View.GONE);
								share.setVisibility(View.GONE);
								set.setVisibility(View.GONE);
								delete.setVisibility(View.GONE);
								cancel.setVisibility(View.GONE);
								preButton.setVisibility(View.GONE);
								nextButton.setVisibility(View.GONE);
								Toast.makeText(getApplicationContext(),
										"Image deleted", Toast.LENGTH_SHORT)
										.show();
								// Reload the gallery to reflect the deletion
								Gallery.this.finish();
								// The new Gallery rereads the images in its own onCreate; this
								// instance is finished first so only one copy stays on the back
								// stack.
								startActivity(new Intent(
										getApplicationContext(),
										Gallery.class));

							}
						});

				alertDialog.show();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// This only delegates, so back closes the activity as usual.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the observer registered in onCreate so the adapter stops referencing it after
		// destruction.
		adapter.unregisterDataSetObserver(observer);
	}

}
