package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.UUID;

/**
 * The saved images ("My Photos"), kept in DatabaseHelper and held here once read.
 */
public enum MyImages {
	INSTANCE;

	private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	/**
	 * Stores the bitmap under a new unique id.
	 */
	public void saveToInternalStorage(Context context, Bitmap bitmap) {
		new DatabaseHelper(context).insertImage(bitmap, UUID.randomUUID().toString());
	}

	/**
	 * @param isChanged the "isChanged" flag that DatabaseHelper.insertImage sets: the images are
	 *                  read again when it is set or when none are held yet, and it is cleared.
	 * @return the saved images keyed by id
	 */
	public HashMap<String, Bitmap> getImageBitmaps(Context context, boolean isChanged) {
		if (isChanged || images.isEmpty()) {
			images = new DatabaseHelper(context).getImages();
			context.getSharedPreferences("MySharedPreference", Context.MODE_PRIVATE)
					.edit().putBoolean("isChanged", false).commit();
		}
		return images;
	}

	public void deleteImageFromDB(Context context, String id) {
		new DatabaseHelper(context).deleteImage(id);
		images.remove(id);
	}
}
