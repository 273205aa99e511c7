package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Plays the media store and the picture picker, which are other apps: every image row's DATA is
 * the picked file; an insert gets a new Uri whose bytes go to a file, unless the store is full.
 */
public class TestMediaStore extends ContentProvider {

	static String pickedPath;
	static Uri inserted;
	static boolean full;

	static void install(String picked, boolean isFull) {
		pickedPath = picked;
		inserted = null;
		full = isFull;
		Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
	}

	/** The "Send via" chooser sends the image that was inserted here, as a PNG. */
	static void assertSharesInserted(Intent chooser) {
		assertEquals("Send via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(inserted, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { pickedPath });
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		inserted = ContentUris.withAppendedId(uri, 7);
		return inserted;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (full) {
			throw new FileNotFoundException("no room");
		}
		return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "stored.jpg"),
				ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 1;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 1;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}
}
