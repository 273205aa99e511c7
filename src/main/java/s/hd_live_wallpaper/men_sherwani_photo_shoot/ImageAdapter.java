/*
 * Builds Gallery's thumbnail grid from a map of id to bitmap. The order of cells is fixed once,
 * from a copy of the map's keys taken in the constructor. Each thumbnail's click stores its id and
 * bitmap in the two static fields, where Gallery's buttons read them, and shows the large view.
 * showSelected shows or hides that view and the four buttons together, so they always change as
 * one group.
 */
package s.hd_live_wallpaper.men_sherwani_photo_shoot;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gallery's grid: a thumbnail per saved image. Tapping one selects it (bit, id) and shows it
 * large with Gallery's share, set, delete and cancel buttons; cancel hides them again.
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * Set only by a thumbnail click; cancel hides the views but leaves both statics holding the
	 * last selection.
	 */
	public static Bitmap bit;
	public static String id;

	private Gallery gallery;
	private HashMap<String, Bitmap> images;
	private ArrayList<String> ids;
	private ImageView expandedImageView;

	public ImageAdapter(Gallery gallery, HashMap<String, Bitmap> images) {
		this.gallery = gallery;
		this.images = images;
		// A copy of the keys, so later changes to the map do not change getCount or positions
		// until a new adapter is built.
		ids = new ArrayList<String>(images.keySet());
		expandedImageView = gallery.findViewById(R.id.expanded_image);
		// Needs Gallery to have set its content view and its cancel, share, set and delete fields
		// before building this adapter.
		gallery.cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSelected(View.GONE);
			}
		});
	}

	@Override
	public int getCount() {
		return ids.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(ids.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// New views get the 100x100 cell and crop; a recycled view keeps them. In both cases the
		// bitmap and listener are set again, so the view selects its current position.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(gallery);
			imageView.setLayoutParams(new GridView.LayoutParams(100, 100));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageBitmap((Bitmap) getItem(position));
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is the one captured when this view was last bound, and it maps through
				// the same ids list that getItem uses.
				id = ids.get(position);
				bit = images.get(id);
				expandedImageView.setImageBitmap(bit);
				showSelected(View.VISIBLE);
			}
		});
		return imageView;
	}

	private void showSelected(int visibility) {
		expandedImageView.setVisibility(visibility);
		gallery.share.setVisibility(visibility);
		gallery.set.setVisibility(visibility);
		gallery.delete.setVisibility(visibility);
		gallery.cancel.setVisibility(visibility);
	}
}
