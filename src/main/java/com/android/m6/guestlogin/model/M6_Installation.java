package com.android.m6.guestlogin.model;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This installation's id: the time (ms) the SDK first ran here, kept in the file INSTALLATION of
 * the app's files folder (sent as firstInstallTime with the tracking submit).
 */
public class M6_Installation {
	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(Long.toString(System.currentTimeMillis()).getBytes());
					out.close();
				}
				FileInputStream in = new FileInputStream(installation);
				byte[] bytes = new byte[(int) installation.length()];
				int read = in.read(bytes);
				in.close();
				sID = new String(bytes, 0, Math.max(read, 0));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
