/*
 * Shows a photo the user picked beneath a choice of 17 decorative frames, lets the user drag the
 * photo, and captures the composed layout to save it, set it as wallpaper or share it. onCreate
 * may show an interstitial based on static state owned by MainPageActivity, shows a help dialog
 * unless a preference turns it off, decodes every frame drawable into frame_bitmaps, decodes the
 * photo named in the launching intent and wires every listener. The frame buttons and the next and
 * previous buttons share frameposition and selectedFrame, so the arrows always step on from
 * whichever frame was last chosen. Save, wallpaper and share all hide the controls, capture the
 * view relative, then show the controls again.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

public class GallerybuttonActivity extends Activity {


	ImageButton frame_menu,frameButton1,frameButton2,frameButton3,frameButton4,frameButton5,frameButton6,help,
	frameButton7,frameButton8,frameButton9,frameButton10,frameButton11,frameButton12,frameButton13,frameButton14
	,frameButton15,frameButton16,frameButton17,frameButton18,frameButton30;



	/**
	 * Color applied on ACTION_UP: with alpha 0 and setColorFilter's default SRC_ATOP mode, the
	 * tint leaves the icon unchanged, which clears the pressed look.
	 */
	private static final int TRANSPARENT_GREY = Color.argb(0, 185, 185, 185);
	/**
	 * Dark grey with alpha 200, applied as a tint while a button is held down.
	 */
	private static final int FILTERED_GREY = Color.argb(200, 54, 54, 54);

	ImageButton preButton,nextButton,back,save,send,wallpaper;
	ImageButton brightness,colors,otheroptions,rate_us,scale,text;
	LinearLayout leftLinear,linearLayout1;
	Bitmap bitmap,bitmap2,rgbBitmap,selectedFrame,scaled,result,testB,transfered,captureBitmap,afterBitmap;
	RelativeLayout topRelative,bottomRelative;
	ImageView photo_frame,pic,copyImage,item,iv,textImage,text_imageView;

	RelativeLayout.LayoutParams layoutParams;
	/**
	 * frameposition is an index into frame_bitmaps and stays in 0..16. count counts touch events
	 * on pic, so only the very first one swaps pic for copyImage.
	 */
	int width,img,height,widthMargin,heightMargin,count,frameposition;
	Drawable drawable1,drawable2;
	RelativeLayout relative;
	String[] spinnerValues = {"White", "Green", "Blue", "Red", "Yellow"};

		AlertDialog.Builder alertDialog;
		Context context;
		TextView myText;
		Typeface mFont;
		 SharedPreferences pref;
		 /**
		  * Name of the preference file that holds the "show_dialog1" flag for the first-run help
		  * dialog.
		  */
		 public  final String PREFERENCE_NAME = "MyPreference";
		 LinearLayout frame_scroll;
			/**
			 * Index i holds the frame decoded from frame_(i+1), which is the same numbering the
			 * frame buttons write into frameposition.
			 */
			private ArrayList<Bitmap> frame_bitmaps = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(final Bundle paramBundle) {
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frame_main);

		// The interstitial is shown either while MainPageActivity's timer has not completed and
		// its ad count is zero, or once the timer has completed and the count is above zero; if it
		// has not loaded yet, nothing is shown.
		if ((MainPageActivity.timeCompleted==false&&MainPageActivity.adCount==0)||(MainPageActivity.timeCompleted==true&&MainPageActivity.adCount>0))	
			{
			if(MainPageActivity.interstitial.isLoaded())
				MainPageActivity.interstitial.show();
		}
		
		// first-run help dialog with a "don't show again" option
					pref = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
					// Defaults to true, so the dialog appears on every launch until the checkbox
					// has been ticked once.
					boolean value = pref.getBoolean("show_dialog1",true);
					if (value) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(this);
						LinearLayout l = new LinearLayout(getApplicationContext());
						l.setOrientation(LinearLayout.VERTICAL);
						GifWebView view = new GifWebView(this, null);
						view.loadUrl("file:///android_asset/gif.gif");
						    
					     l.addView(view);
					     LinearLayout checkBoxLayout = new LinearLayout(getApplicationContext());
					     LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					     LinearLayout.LayoutParams.WRAP_CONTENT);
					     checkBoxLayout.setLayoutParams(lParams);
					     checkBoxLayout.setOrientation(LinearLayout.HORIZONTAL);

					     CheckBox checkBox = new CheckBox(getApplicationContext());
					     // lParams is a single object held by both the checkbox and the text view,
					     // so setting weight to 8 below also changes the value the checkbox holds.
					     lParams.weight =2.0f;
					     checkBox.setLayoutParams(lParams);
					    
					     checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					        @Override
					        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        	// Only ticking the box writes false; unticking it again does not
					        	// restore true, so once ticked the dialog stays off. commit writes
					        	// synchronously on the UI thread.
					        	if (isChecked) {
								SharedPreferences.Editor edit = pref.edit();
								edit.putBoolean("show_dialog1", false);
								edit.commit();
					        	}
					        }
					    });
					    TextView t = new TextView(getApplicationContext());
					    lParams.weight =8.0f;
					    t.setLayoutParams(lParams);
					    t.setText("Don't show this again");
					    t.setTextColor(Color.BLUE);
					    checkBoxLayout.addView(checkBox);
					    checkBoxLayout.addView(t);
					    l.addView(checkBoxLayout);
					    // The OK handler is empty because the dialog closes itself when one of its
					    // buttons is clicked.
					    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int id) {
								
							}
						});
						builder.setView(l);
						builder. create().show();
						
					}
					// frame_scroll and leftLinear (below) both look up R.id.linearLayout1, so they
					// are the same view: frame_menu toggles it and the capture handlers hide it.
					frame_scroll=findViewById(R.id.linearLayout1);
					
		Display display = getWindowManager().getDefaultDisplay(); 
		// Raw pixel size of the default display, kept in fields; the wallpaper handler declares
		// its own width and height locals, which hide these.
		width = display.getWidth();
		height = display.getHeight();
		photo_frame=findViewById(R.id.imageView1);
		pic=findViewById(R.id.imageView2);
		copyImage=findViewById(R.id.copyImage);
		frame_menu=findViewById(R.id.button1);
		save=findViewById(R.id.save_button);
		send=findViewById(R.id.send_button);
		wallpaper=findViewById(R.id.wall_button);
		back=findViewById(R.id.back);
		relative=findViewById(R.id.relative);
		topRelative=findViewById(R.id.topRelative);
		bottomRelative=findViewById(R.id.bottomRelative);

		help = findViewById(R.id.help);
		frameButton1=findViewById(R.id.button6);
		frameButton2=findViewById(R.id.button7);
		frameButton3=findViewById(R.id.button8);
		frameButton4=findViewById(R.id.button9);
		frameButton5=findViewById(R.id.button10);
		frameButton6=findViewById(R.id.button11);
		frameButton7=findViewById(R.id.button12);
		frameButton8=findViewById(R.id.button13);
		frameButton9=findViewById(R.id.button14);
		frameButton10=findViewById(R.id.button15);
		frameButton11=findViewById(R.id.button16);
		frameButton12=findViewById(R.id.button17);
		frameButton13=findViewById(R.id.button18);
		frameButton14=findViewById(R.id.button19);
		frameButton15=findViewById(R.id.button20);
		frameButton16=findViewById(R.id.button21);
		frameButton17=findViewById(R.id.button22);
		nextButton=findViewById(R.id.next);
		preButton=findViewById(R.id.pre);

		relative=findViewById(R.id.relative); 

		myText=findViewById(R.id.text_for_greet);
		leftLinear = findViewById(R.id.linearLayout1);


		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

// frames
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A sample size of 2 decodes at half width and half height, a quarter of the pixels. The
		// same opts object is reused for the photo when isfrom is 1.
		opts.inSampleSize = 2;
		
		 // Each frame bitmap is a local that is never reassigned, which lets the matching
		 // anonymous click listener below capture it.
		 Bitmap frameBitmap1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_1, opts);
		 Bitmap frameBitmap2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_2, opts);
		 Bitmap frameBitmap3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_3, opts);
		 
		 Bitmap frameBitmap4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_4, opts);
		 
		 Bitmap frameBitmap5 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_5, opts);
		 Bitmap frameBitmap6 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_6, opts);
		  Bitmap frameBitmap7 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_7, opts);
		  
		  Bitmap frameBitmap8 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_8, opts);
		 
		  Bitmap frameBitmap9 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_9, opts);
		  
		  Bitmap frameBitmap10 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_10, opts);
		  Bitmap frameBitmap11 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_11, opts);
		 
		  Bitmap frameBitmap12 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_12, opts);
		  
		  Bitmap frameBitmap13 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_13, opts);
		  
		  Bitmap frameBitmap14 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_14, opts);
		  Bitmap frameBitmap15 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_15, opts);
		  Bitmap frameBitmap16 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_16, opts);
		  Bitmap frameBitmap17 = BitmapFactory.decodeResource(getResources(),
					R.drawable.frame_17, opts);
		 
		 // Adding order must follow frame number, because frameposition from the buttons and the
		 // wrap limits 16 and 17 in the arrow handlers index this list directly.
		 frame_bitmaps.add(frameBitmap1);		 
		 frame_bitmaps.add(frameBitmap2);
		 frame_bitmaps.add(frameBitmap3);
		 frame_bitmaps.add(frameBitmap4);
		 frame_bitmaps.add(frameBitmap5);
		 frame_bitmaps.add(frameBitmap6);
		 frame_bitmaps.add(frameBitmap7);
		 frame_bitmaps.add(frameBitmap8);
		 frame_bitmaps.add(frameBitmap9);		 
		 frame_bitmaps.add(frameBitmap10);
		 frame_bitmaps.add(frameBitmap11);
		 frame_bitmaps.add(frameBitmap12);
		 frame_bitmaps.add(frameBitmap13);
		 frame_bitmaps.add(frameBitmap14);
		 frame_bitmaps.add(frameBitmap15);
		 frame_bitmaps.add(frameBitmap16);
		 frame_bitmaps.add(frameBitmap17);

// frames
		  layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


		// The activity needs launch extras: getExtras returns null when the intent carries none,
		// and the next line would then throw.
		Bundle extras = getIntent().getExtras();
		// getInt returns 0 when "isfrom" is missing, so any value other than 1 takes the
		// "imagePath" branch.
		int isFrom = extras.getInt("isfrom");
		if(isFrom==1)
		{
			String picturePath = extras.getString("path");
			// decodeFile returns null when the file cannot be read or decoded; pic then shows no
			// image.
			scaled = BitmapFactory.decodeFile(picturePath,opts);

		}
		else {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			 // The decoder rounds a sample size down to a power of two, so 6 behaves as 4: a
			 // 4000x3000 photo decodes to 1000x750.
			 bitmapOptions.inSampleSize = 6;
			scaled = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"),bitmapOptions);
			
		}
	
	   	
		pic.setImageBitmap(scaled);
		pic.setAdjustViewBounds(true);
		// A view keeps only one OnTouchListener, so the listener set at the end of onCreate
		// replaces this one; the dragging is done by copyImage, not by pic.
		pic.setOnTouchListener(new myTouchListener());
		// layoutParams fills the parent in both directions and is later handed to copyImage as
		// well, so both views share one params object.
		pic.setLayoutParams(layoutParams);

		// The same press-tint pattern repeats for each button: tint on down, clear on up, and
		// return false so the event still reaches the click listener.
		help.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					help.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					help.setColorFilter(TRANSPARENT_GREY);

				}
				return false;
			}
		});

		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(GallerybuttonActivity.this);
				// A new dialog and GIF view are built on every click; the GIF is loaded after
				// show, once the view is part of the dialog.
				GifWebView view = new GifWebView(GallerybuttonActivity.this, null);
				view.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});
				builder.setView(view);
				builder.create().show();
				view.loadUrl("file:///android_asset/gif.gif");
			}
		});
		frame_menu.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					frame_menu.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					frame_menu.setColorFilter(TRANSPARENT_GREY);

				}
				return false;
			}
		});
		frame_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the frame strip between visible and invisible. Invisible keeps the
				// strip's space in the layout.
				if (leftLinear.getVisibility() == View.VISIBLE)
				{
					leftLinear.setVisibility(View.INVISIBLE);
				} else {
					leftLinear.setVisibility(View.VISIBLE);
				}
			}
		});
frameButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				photo_frame.setImageBitmap(frameBitmap1);
				// Save later draws selectedFrame over the layout capture. Only the
				// frame buttons and the next and previous buttons assign it, so it stays null
				// until one of them is pressed.
				selectedFrame = Bitmap.createBitmap(frameBitmap1);
				// Storing the index keeps the next and previous buttons in step with a frame
				// chosen directly from the strip.
				frameposition=0;
				
				
			}
		});
frameButton2.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap2);
		selectedFrame = Bitmap.createBitmap(frameBitmap2);
		frameposition=1;
		
		
	}
});
frameButton3.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap3);
		selectedFrame = Bitmap.createBitmap(frameBitmap3);
		frameposition=2;
		
		
	}
});
frameButton4.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap4);
		selectedFrame = Bitmap.createBitmap(frameBitmap4);
		frameposition=3;
		
		
	}
});
frameButton5.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap5);
		selectedFrame = Bitmap.createBitmap(frameBitmap5);
		frameposition=4;
		
		
	}
});
frameButton6.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap6);
		selectedFrame = Bitmap.createBitmap(frameBitmap6);
		frameposition=5;
		
		
	}
});
frameButton7.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap7);
		selectedFrame = Bitmap.createBitmap(frameBitmap7);
		frameposition=6;
		
		
	}
});
frameButton8.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap8);
		selectedFrame = Bitmap.createBitmap(frameBitmap8);
		frameposition=7;
		
		
	}
});
frameButton9.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap9);
		selectedFrame = Bitmap.createBitmap(frameBitmap9);
		frameposition=8;
		
		
	}
});
frameButton10.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap10);
		selectedFrame = Bitmap.createBitmap(frameBitmap10);
		frameposition=9;
		
		
	}
});
frameButton11.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap11);
		selectedFrame = Bitmap.createBitmap(frameBitmap11);
		frameposition=10;
		
		
	}
});
frameButton12.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap12);
		selectedFrame = Bitmap.createBitmap(frameBitmap12);
		frameposition=11;
		
		
	}
});
frameButton13.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap13);
		selectedFrame = Bitmap.createBitmap(frameBitmap13);
		frameposition=12;
		
		
	}
});
frameButton14.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap14);
		selectedFrame = Bitmap.createBitmap(frameBitmap14);
		frameposition=13;
		
		
	}
});
frameButton15.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap15);
		selectedFrame = Bitmap.createBitmap(frameBitmap15);
		frameposition=14;
		
		
	}
});
frameButton16.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap16);
		selectedFrame = Bitmap.createBitmap(frameBitmap16);
		frameposition=15;
		
	}
});
frameButton17.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		photo_frame.setImageBitmap(frameBitmap17);
		selectedFrame = Bitmap.createBitmap(frameBitmap17);
		frameposition=16;
		
	}
});
	
		save.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					save.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					save.setColorFilter(TRANSPARENT_GREY);
				}
				return false;
			}
		});
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Controls are hidden so that the capture of relative contains only the picture
				// area; they are shown again at the end whichever way the try block exits.
				frame_menu.setVisibility(View.GONE);
				send.setVisibility(View.GONE);
				wallpaper.setVisibility(View.GONE);
				preButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				save.setVisibility(View.GONE);
				back.setVisibility(View.GONE);
				help.setVisibility(View.GONE);
				frame_scroll.setVisibility(View.GONE);
				relative.setDrawingCacheEnabled(true);
				relative.buildDrawingCache();
				// The drawing cache is the bitmap rendered from relative at its current size;
				// drawing caching is left enabled afterwards.
				Bitmap relative_bitmap = relative.getDrawingCache();
				
				// draw the captured layout and the selected frame on top of it
				try {
					 // The composite has the same size as the capture. Both drawables get the
					 // capture's full bounds, so the frame is stretched to fit: a 540x960 frame
					 // over a 1080x1920 capture is drawn at twice its size.
					 bitmap = Bitmap.createBitmap(relative_bitmap.getWidth(),
							 relative_bitmap.getHeight(),
							 Bitmap.Config.ARGB_8888);
					Canvas c1 = new Canvas(bitmap);

					drawable1 = new BitmapDrawable(relative_bitmap);
					drawable2 = new BitmapDrawable(selectedFrame);
					drawable1.setBounds(0, 0, relative_bitmap.getWidth(), relative_bitmap.getHeight());
					drawable2.setBounds(0, 0, relative_bitmap.getWidth(), relative_bitmap.getHeight());
					drawable1.draw(c1);
					drawable2.draw(c1);
					
					// Any exception from building the composite or from this save call lands in
					// the catch, which shows the failure toast instead of the success toast.
					MyImages.INSTANCE.saveToInternalStorage(getApplicationContext(), bitmap);
					Toast.makeText(getApplicationContext(), "Image is saved to My Photos", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Unable to save image,please try again", Toast.LENGTH_SHORT).show();
				}
			
				 
				 back.setVisibility(View.VISIBLE);
					frame_menu.setVisibility(View.VISIBLE);
					help.setVisibility(View.VISIBLE);
					send.setVisibility(View.VISIBLE);
					wallpaper.setVisibility(View.VISIBLE);
					preButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
					save.setVisibility(View.VISIBLE);
					frame_scroll.setVisibility(View.VISIBLE);
			}
		});

		wallpaper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					wallpaper.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					wallpaper.setColorFilter(TRANSPARENT_GREY);

				}
				return false;
			}
		});
		wallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike save, the wallpaper path uses the capture of relative alone and does not
				// draw selectedFrame over it.
				frame_menu.setVisibility(View.GONE);
				wallpaper.setVisibility(View.GONE);
				send.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				preButton.setVisibility(View.GONE);
				frame_scroll.setVisibility(View.GONE);
				save.setVisibility(View.GONE);
				back.setVisibility(View.GONE);
				help.setVisibility(View.GONE);
				
				relative.setDrawingCacheEnabled(true);
				relative.buildDrawingCache();
				Bitmap relative_bitmap = relative.getDrawingCache();
				
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				// These locals hold the current display metrics and hide the width and height
				// fields set in onCreate.
				int height = displayMetrics.heightPixels;
				int width = displayMetrics.widthPixels;
				WallpaperManager wallpaperManager=WallpaperManager.getInstance(getApplicationContext());
				    	    wallpaperManager.suggestDesiredDimensions(width, height);
				// The capture is stretched to exactly the screen size with bilinear filtering, so
				// a capture whose aspect ratio differs from the screen's is distorted, not
				// cropped.
				relative_bitmap = Bitmap.createScaledBitmap(relative_bitmap,width,height, true);
				try {
					    	    wallpaperManager.setBitmap(relative_bitmap);			
					    	    Toast.makeText(getApplicationContext(),
						"Image set as wallpaper", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					    	    e.printStackTrace();
					    	    Toast.makeText(getApplicationContext(),
						"Unable to set wallpaper,please try again", Toast.LENGTH_SHORT).show();
				}
				
				frame_menu.setVisibility(View.VISIBLE);
				send.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				wallpaper.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				preButton.setVisibility(View.VISIBLE);
				back.setVisibility(View.VISIBLE);
				help.setVisibility(View.VISIBLE);
				frame_scroll.setVisibility(View.VISIBLE);
			}
		});

		send.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					send.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					send.setColorFilter(TRANSPARENT_GREY);

				}
				return false;
			}
		});
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 
				 frame_menu.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					wallpaper.setVisibility(View.GONE);
					send.setVisibility(View.GONE);
					nextButton.setVisibility(View.GONE);
					preButton.setVisibility(View.GONE);
					save.setVisibility(View.GONE);
					help.setVisibility(View.GONE);
					frame_scroll.setVisibility(View.GONE);
					
			        // post queues the capture on relative's message queue, so it runs after this
			        // click handler returns rather than inside it; the controls are restored
			        // inside the runnable, after the capture has been taken.
			        relative.post(new Runnable() {

			            @Override
			            public void run() {
			    			// captureScreen returns null if the bitmap cannot be created; the
			    			// share is then skipped without a toast, and the controls are still
			    			// restored.
			    			captureBitmap = captureScreen(relative);
			            	
			                if (captureBitmap != null) {
			                    try {
			                    	 // insertImage returns null when the image cannot be stored.
			                    	 // Uri.parse then throws, and the surrounding catch ends the
			                    	 // share attempt with a toast instead of the chooser.
			                    	 String path = MediaStore.Images.Media.insertImage(
												getContentResolver(), captureBitmap,
												"Men sherwani Photo Shoot", null);
										Uri screenshotUri = Uri.parse(path);
			                        
			                        
			                        final Intent sharingIntent = new Intent(
												android.content.Intent.ACTION_SEND);
										// NEW_TASK allows the chooser to be started with this flag
										// set on the wrapped share intent.
										sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										sharingIntent.setType("image/png");
										sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
												"You will definitely have Good Images");
										sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
										startActivity(Intent.createChooser(sharingIntent,
												"Send via"));
			                    } catch(Exception ex) {
			                    	Toast.makeText(getApplicationContext(),
			                    			"Unable to share image,please try again", Toast.LENGTH_LONG).show();
			                    }
			                }
			                
			                frame_menu.setVisibility(View.VISIBLE);
							send.setVisibility(View.VISIBLE);
							back.setVisibility(View.VISIBLE);
							save.setVisibility(View.VISIBLE);
							wallpaper.setVisibility(View.VISIBLE);
							nextButton.setVisibility(View.VISIBLE);
							preButton.setVisibility(View.VISIBLE);
							help.setVisibility(View.VISIBLE);
							frame_scroll.setVisibility(View.VISIBLE);
							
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
			public void onClick(View arg0) {
				
				// Starts MainPageActivity on top of this one; this activity is not finished and
				// stays on the back stack.
				Intent i = new Intent(getApplicationContext(),
						MainPageActivity.class);
				
				startActivity(i);
				
			}
		});

		nextButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					nextButton.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					nextButton.setColorFilter(TRANSPARENT_GREY);

				}
				return false;
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Steps forward with wrap-around: 16 becomes 17, which resets to 0. Because
				// frameposition starts at 0, pressing next before choosing any frame shows the
				// frame at index 1.
				frameposition++;
				if(frameposition == 17)
					frameposition =0;
				
				photo_frame.setImageBitmap(frame_bitmaps.get(frameposition));
				selectedFrame = Bitmap.createBitmap(frame_bitmaps.get(frameposition));
				// The second setImageBitmap replaces the first, so the view ends up showing the
				// copy that save will draw.
				photo_frame.setImageBitmap(selectedFrame);
				
			}
			});

		preButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					preButton.setColorFilter(FILTERED_GREY);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					preButton.setColorFilter(TRANSPARENT_GREY);

				}
				return false;

			}
		});
		preButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Steps back with wrap-around: 0 becomes -1, which resets to 16, the last index of
				// the 17-entry list.
				frameposition--;
				if(frameposition == -1)
					frameposition=16;
				
				photo_frame.setImageBitmap(frame_bitmaps.get(frameposition));
				selectedFrame = Bitmap.createBitmap(frame_bitmaps.get(frameposition));
				photo_frame.setImageBitmap(selectedFrame);
				
			}
		});
		
		// on the first touch, replace the picture with a movable copy
		pic.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				// Only the first touch event does this: it snapshots pic as it is drawn, hides
				// pic, and shows copyImage with that snapshot and the drag listener, so later
				// drags move copyImage.
				if (count==0){
					pic.setDrawingCacheEnabled(true);
					pic.buildDrawingCache();
					// The bitmap field is shared; the save handler later replaces it with its
					// composite.
					bitmap = pic.getDrawingCache();
					pic.setVisibility(View.INVISIBLE);
					copyImage.setVisibility(View.VISIBLE);
					copyImage.setImageBitmap(bitmap);
					copyImage.setLayoutParams(layoutParams);
					copyImage.setOnTouchListener(new myTouchListener());
				
				}
				count++;
				
				
				
				// Returning true consumes every event on pic, so no click or long-click handling
				// reaches it.
				return true;
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Only delegates to the default, which finishes this activity.
		super.onBackPressed();
	}

	// Moves the touched view with the finger.
	class myTouchListener implements View.OnTouchListener {
		/**
		 * Offset between the finger's raw screen position and the view's position, taken on down
		 * so the view does not jump under the finger. Example: view at x=100 and finger at raw
		 * x=150 give downX=50; moving the finger to 200 sets x to 150.
		 */
		float downX, downY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getRawX() - v.getX();
				downY = event.getRawY() - v.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				v.setX(event.getRawX() - downX);
				v.setY(event.getRawY() - downY);
			}
			// Returns true so that the view keeps receiving the MOVE events of the gesture.
			return true;
		}
	}

	// -----------------Capture Screen------------------

	public static Bitmap captureScreen(View v) {
		// Draws v into a new ARGB_8888 bitmap of its measured size and returns it, or null when v
		// is null or creation throws, for example when a measured size is zero.
		Bitmap screenshot = null;
		if (v != null) {
			try {
				screenshot = Bitmap.createBitmap(v.getMeasuredWidth(),
						v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(screenshot);
				v.draw(c);
			} catch (Exception e) {
				Log.d("ScreenShotActivity",
						"Failed to capture screenshot because:" + e.getMessage());
			}
		}
		return screenshot;
	}

	// ------------------End------------------------

}
