/*
 * Keeps images in one SQLite table, with each row holding a text key and the image's PNG bytes.
 * insertImage writes a row and sets the isChanged flag in the MySharedPreference store. getImages
 * decodes every row into a map keyed by that key, and deleteImage removes the rows for one key.
 * Each method opens its own database handle from the helper.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String databaseName = "dbTest";
	private static final int databaseVersion = 1;
	private SharedPreferences pref;

	// ImageTable
	private static final String TABLE_IMAGE = "ImageTable";
	private static final String COL_ID = "col_id";
	/**
	 * The order matters: getImages and deleteImage read columns by index, 1 for the key and 2 for
	 * the image bytes.
	 */
	private String allColumns[] = { COL_ID, IMAGE_ID, IMAGE_BITMAP };
	private static final String IMAGE_ID = "image_id";
	private static final String IMAGE_BITMAP = "image_bitmap";


	/**
	 * method :DataBaseHelper
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context) {
		super(context, databaseName, null, databaseVersion);

		pref = context.getSharedPreferences("MySharedPreference",
				Context.MODE_PRIVATE);

	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {

		String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
				+ COL_ID + " INTEGER PRIMARY KEY ," + IMAGE_ID + " TEXT,"
				+ IMAGE_BITMAP + " TEXT " + ")";

		sqLiteDatabase.execSQL(CREATE_IMAGE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		// Any version change drops the table, so every stored image is lost on upgrade.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE);
		// Create tables again
		onCreate(sqLiteDatabase);
	}

	/**
	 * method : insertImage 
	 * @param bitmap : in bitmap format
	 * @param id : image id for DB
	 */
	public void insertImage(Bitmap bitmap, String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Creating content values
		ContentValues values = new ContentValues();
		values.put(IMAGE_ID, id);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect and the full-resolution
		// bitmap is stored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		values.put(IMAGE_BITMAP, stream.toByteArray());
		// Inserting Row
		db.insert(TABLE_IMAGE, null, values);
		db.close(); // Closing database connection

		// The flag is set after each insert so that Gallery, which reads it, can tell that rows
		// were added.
		SharedPreferences.Editor e = pref.edit();
		e.putBoolean("isChanged", true);
		e.commit();
	}

	/**
	 * Method : getImages
	 * @return list of images from database
	 */
	public HashMap<String, Bitmap> getImages() {
		HashMap<String, Bitmap> list = new HashMap<String, Bitmap>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_IMAGE, allColumns, null, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			byte[] imgByte = cursor.getBlob(2);

			try {
				// Keys become map keys, so when two rows share a key only one survives. A row
				// whose decode runs out of memory is skipped, and an empty table yields an empty
				// map.
				list.put(cursor.getString(1),
						BitmapFactory.decodeByteArray(imgByte, 0,
								imgByte.length));
			} catch (OutOfMemoryError e) {
			}

			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}

	/**
	 * Method : deleteImage
	 * @param id : image id in database
	 */
	public void deleteImage(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query(TABLE_IMAGE, allColumns, null, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {

			// The scan only checks that the key exists; the delete then removes every row with
			// that key, and an unknown key deletes nothing.
			if (id.equals(cursor.getString(1))) {
				db.delete(TABLE_IMAGE, IMAGE_ID + " = ?",
						new String[] { id });

				break;
			}
			cursor.moveToNext();
		}

		cursor.close();
		db.close(); 
	}
}
