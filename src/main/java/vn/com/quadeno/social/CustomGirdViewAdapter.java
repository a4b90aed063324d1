/*
 * Grid adapter that shows one cell per file path, with its name and, if the file exists, a Glide
 * thumbnail. A tapped cell sends its path to PhotoFolderActivity's static listener.
 */
package vn.com.quadeno.social;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.m6.guestlogin.utils.Debug;
import com.bumptech.glide.Glide;
import com.vng.mb.sdk.R;

import java.io.File;

public class CustomGirdViewAdapter extends BaseAdapter {
	/**
	 * Paths and names are parallel arrays. getCount uses only the path array, so the names must be
	 * at least as long.
	 */
	String imageresource [];
	Context context;
	/**
	 * Per instance, so each adapter keeps the inflater from its own activity.
	 */
	private LayoutInflater inflater = null;
	String imagename[];

	public CustomGirdViewAdapter(Activity mainActivity, String[] imagepath,
			String[] _imagename) {
		imageresource = imagepath;
		context = mainActivity;
		imagename = _imagename;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return imageresource.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the path. Callers index imageresource to get the path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		TextView tv;
		ImageView img;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// A fresh row and holder are built on every call. The holder is local and never stored as
		// a tag.
		rowView = inflater.inflate(R.layout.item_girdview, null);

		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.tv.setText(imagename[position]);
		File f = new File(imageresource[position]);
		if(f.exists()){
			// Loads from local storage, resized to 250x300 and center-cropped. Errors show the
			// imagenotfound drawable.
			Glide.with(context)
					.load(new File(imageresource[position])) //on local folder
					.placeholder(R.drawable.image)
					.error(R.drawable.imagenotfound)
					.override(250,300)
					.centerCrop()
					.into(holder.img);
		}else{
			// The cell then shows only its name, with no image request.
			Debug.showWarningMgs(context, "Your image path is not exist");
		}
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// PhotoFolderActivity sets this static field in onCreate, so the tap ends up as
				// that activity's result.
				PhotoFolderActivity.listener.onSelected(imageresource[position].toString());
			}
		});

		return rowView;

	}

}
