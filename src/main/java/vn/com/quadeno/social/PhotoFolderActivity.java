/*
 * Shows the entries of the directory named by the "imagepath" extra in a grid and returns the
 * tapped entry's absolute path. onCreate builds parallel path and name arrays from listFiles and
 * gives them to CustomGirdViewAdapter. It then stores a selection callback in the static listener,
 * which the adapter's click handler calls. The callback returns the path as the activity result
 * and finishes.
 */
package vn.com.quadeno.social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.m6.guestlogin.utils.Utilities;
import com.vng.mb.sdk.R;

import java.io.File;

public class PhotoFolderActivity extends Activity {
	private TextView nameoffolder;
	private GridView gridView;
	private File[] listFile;
	private String[] FilePathStrings;
	private String[] FileNameStrings;
	private ImageView ivclose;

	/**
	 * Static so the adapter can reach it without a reference to the activity. It holds the
	 * callback of the most recently created instance.
	 */
	public static M6_SelectedPhotoListener listener = null;
	/**
	 * Kept only so onDestroy can tell whether the static field still holds this instance's
	 * callback.
	 */
	private M6_SelectedPhotoListener selectedListener;

	public interface M6_SelectedPhotoListener {
		public void onSelected(String imagepath);
	}
	
	@Override
	protected void onDestroy() {
		// If a newer instance has replaced listener, the field is left alone so that instance's
		// selections still work.
		if (listener == selectedListener) {
			listener = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_folder);
		nameoffolder = (TextView) findViewById(R.id.tvfolder);
		ivclose = (ImageView) findViewById(R.id.ivclose);

		// size the window to 95% of the screen in portrait
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		// For example, a 1080x1920 screen gives 1026x1824. In landscape no layout is applied and
		// the window keeps its default size.
		int width = (int) (displaymetrics.widthPixels * 0.95);
		int height = (int) (displaymetrics.heightPixels * 0.95);
		int orientation = Utilities.getScreenOrientation(this);
		boolean isTabletSize =  getResources().getBoolean(R.bool.isTablet) ;
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				|| orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
			if (isTabletSize) {
				getWindow().setLayout(width, height);
			}else{
				getWindow().setLayout(width, height);
			}
		}

		// set animation
		overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
		
		// get intent
		Bundle extras = getIntent().getExtras();
		// listFiles returns null when the extra does not name a readable directory; an empty
		// list is shown then.
		String path = extras.getString("imagepath");

		File f = new File(path);
		listFile = f.listFiles();
		if (listFile == null) {
			listFile = new File[0];
		}
		// Every entry listFiles returns becomes one cell, subdirectories included, in listFiles
		// order.
		FilePathStrings = new String[listFile.length];
		FileNameStrings = new String[listFile.length];

		for (int i = 0; i < listFile.length; i++) {
			FilePathStrings[i] = listFile[i].getAbsolutePath();
			FileNameStrings[i] = listFile[i].getName();
		}
		gridView = (GridView) findViewById(R.id.gridView1);
		CustomGirdViewAdapter adapter = new CustomGirdViewAdapter(this,
				FilePathStrings, FileNameStrings);
		gridView.setAdapter(adapter);
		ivclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing sets no result, so the caller receives the default RESULT_CANCELED.
				finish();
			}
		});
		listener = selectedListener = new M6_SelectedPhotoListener() {

			@Override
			public void onSelected(String imagepath) {
				Intent i =new Intent();
				i.putExtra("IMAGEPATH_SELECTED", imagepath);
				// The caller gets result code 7591, not RESULT_OK, and reads the path from the
				// IMAGEPATH_SELECTED extra.
				setResult(7591, i);
				finish();
			}
		};

	
	}
}
