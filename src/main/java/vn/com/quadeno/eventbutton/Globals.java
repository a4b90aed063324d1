package vn.com.quadeno.eventbutton;

import android.app.Activity;

/** What the event button shares: the game's activity it is shown on. */
public class Globals {
	private static Globals instance;
	private Activity activity;

	public static synchronized Globals getInstance() {
		if (instance == null) {
			instance = new Globals();
		}
		return instance;
	}

	public void setData(Activity activity) {
		this.activity = activity;
	}
}
