/*
 * Shows the bitmap held in CamerabuttonActivity.bitmap and offers four actions on it: save it
 * through MyImages, set it as wallpaper, share it, or go back. Every button darkens while pressed
 * through its touch listener, and the click listener then does the work. Wallpaper and share first
 * hide all four buttons, render the cam_save layout into a bitmap, and show the buttons again
 * afterwards. Save hides them, stores the original bitmap and closes the activity. captureScreen
 * is a static helper that draws any measured view into a new bitmap.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class CamImage_save extends Activity {

	ImageButton share, set_wallpaper, back, save;
	private ImageView iv_2;
	Bitmap screenshot;
	RelativeLayout relative;

	int heightMargin, widthMargin;

	protected File file;
	protected byte[] data;
	protected int imageNum = 0;
	protected String path;
	Button button1;
	RelativeLayout topRelative, bottomRelative;
	
	Bitmap bmp;
	Bitmap testB;
	int adId = 0;
	int deviceWidth, deviceHeight;

	/**
	 * Alpha 0 makes this filter invisible, so applying it on ACTION_UP removes the press tint;
	 * FILTERED_GREY, at alpha 200, is the dark tint applied on ACTION_DOWN.
	 */
	private static final int TRANSPARENT_GREY = Color.argb(0, 185, 185, 185);
	private static final int FILTERED_GREY = Color.argb(200, 54, 54, 54);

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camimg_save);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		deviceWidth = metrics.widthPixels;
		deviceHeight = metrics.heightPixels;

		iv_2 = findViewById(R.id.iv_2);
		save = findViewById(R.id.save_main);
		relative = findViewById(R.id.cam_save);
		topRelative = findViewById(R.id.topRelative);
		bottomRelative = findViewById(R.id.bottomRelative);
		set_wallpaper = findViewById(R.id.set_wall);
		share = findViewById(R.id.send);
		back = findViewById(R.id.back);
		button1 = findViewById(R.id.button1);
		// The image comes from a static field of CamerabuttonActivity rather than from the intent,
		// so that field must already be set when this activity starts.
		iv_2.setImageBitmap(CamerabuttonActivity.bitmap);

		save.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					save.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					save.setColorFilter(TRANSPARENT_GREY);
				}
				// Returning false leaves the event unconsumed, so the view still recognises the
				// tap and calls the click listener below.
				return false;
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save.setVisibility(View.GONE);
				share.setVisibility(View.GONE);
				back.setVisibility(View.GONE);
				set_wallpaper.setVisibility(View.GONE);
				// Saves the original bitmap, not a capture of the layout, so hiding the buttons
				// makes no difference to the stored image.
				MyImages.INSTANCE.saveToInternalStorage(
						getApplicationContext(), CamerabuttonActivity.bitmap);
				Toast.makeText(getApplicationContext(),
						"Image is saved to My Photos", Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		});
		set_wallpaper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					set_wallpaper.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					set_wallpaper.setColorFilter(TRANSPARENT_GREY);
				}
				return false;
			}
		});

		set_wallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				save.setVisibility(View.GONE);
				share.setVisibility(View.GONE);
				set_wallpaper.setVisibility(View.GONE);
				back.setVisibility(View.GONE);
				// The buttons are set to GONE first because a GONE child is skipped when the
				// layout draws itself into its cache, which leaves them out of the wallpaper
				// image.
				relative.setDrawingCacheEnabled(true);
				relative.buildDrawingCache();
				Bitmap bmp = relative.getDrawingCache();

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int height = metrics.heightPixels;
				int width = metrics.widthPixels;

				WallpaperManager myWallpaperManager = WallpaperManager
						.getInstance(getApplicationContext());

				myWallpaperManager.suggestDesiredDimensions(width, height);
				// Stretches the capture to the exact display size, e.g. a 1080x1920 screen gives a
				// 1080x1920 bitmap whatever the layout's own size, so the aspect ratio can change.
				bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
				try {
					myWallpaperManager.setBitmap(bmp);
					Toast.makeText(getApplicationContext(), "Image set as wallpaper",
							Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Unable to set wallpaper,please try again",
							Toast.LENGTH_SHORT).show();
				}

				// The buttons come back whether or not setBitmap threw, since the catch only
				// reports the failure.
				save.setVisibility(View.VISIBLE);
				share.setVisibility(View.VISIBLE);
				set_wallpaper.setVisibility(View.VISIBLE);
				back.setVisibility(View.VISIBLE);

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

				save.setVisibility(View.GONE);
				share.setVisibility(View.GONE);
				back.setVisibility(View.GONE);
				set_wallpaper.setVisibility(View.GONE);
				// Posting defers the capture until the message queue runs, after the buttons' GONE
				// state has taken effect, so they do not appear in the shared image.
				relative.post(new Runnable() {
					@Override
					public void run() {
						screenshot = captureScreen(relative);
						if (screenshot != null) {
							// A null path from insertImage or any later failure lands in the catch,
							// which says so, and the buttons are still restored below.
							try {
								// insertImage writes the capture into the shared media store and
								// returns its content Uri as a string, which is parsed and
								// attached as EXTRA_STREAM.
								String imgpath = MediaStore.Images.Media
										.insertImage(getContentResolver(),
												screenshot,
												"Men sherwani Photo Shoot", null);
								Uri screenshotUri = Uri.parse(imgpath);
								Intent sharingIntent = new Intent(
										android.content.Intent.ACTION_SEND);
								sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								sharingIntent.setType("image/png");
								sharingIntent.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										"You will definitely have Good Images");
								sharingIntent.putExtra(Intent.EXTRA_STREAM,
										screenshotUri);
								startActivity(Intent.createChooser(sharingIntent,
										"Send via"));
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),
										"Unable to share image,please try again",
										Toast.LENGTH_LONG).show();
							}
						}

						save.setVisibility(View.VISIBLE);
						share.setVisibility(View.VISIBLE);
						set_wallpaper.setVisibility(View.VISIBLE);
						back.setVisibility(View.VISIBLE);
					}
				});
			}
		});
		back.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					back.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					back.setColorFilter(TRANSPARENT_GREY);
				}
				return false;
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of its measured size. Returns null when the view
	 * is null or when creation or drawing throws; for instance, a view not yet measured has width
	 * 0, and createBitmap rejects a zero size.
	 */
	public static Bitmap captureScreen(View v) {
		Bitmap screenshot = null;
		try {
			if (v != null) {
				screenshot = Bitmap.createBitmap(v.getMeasuredWidth(),
						v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(screenshot);
				v.draw(canvas);
			}

		} catch (Exception e) {
		}
		return screenshot;
	}

	/**
	 * Passes its arguments straight to ArrayAdapter and adds no behaviour of its own.
	 */
	public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {

		public MyAdapter_For_Font_Style(Context context1,
				int textviewResourceId, String[] objects) {
			super(context1, textviewResourceId, objects);
		}

	}

}
