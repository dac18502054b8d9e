package org.example.comparador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * Shows the license agreement once per app version and remembers acceptance in the default shared
 * preferences.
 */
public class SimpleEula {

	private String EULA_PREFIX = "eula_";
	private Activity mActivity;

	public SimpleEula(Activity context) {
		mActivity = context;
	}

	/**
	 * Returns null when the package lookup fails.
	 */
	private PackageInfo getPackageInfo() {
		PackageInfo pi = null;
		try {
			pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}

	public void show() {
		PackageInfo versionInfo = getPackageInfo();

		// Clave para coger la versión de la app
		final String eulaKey = EULA_PREFIX + versionInfo.versionCode;
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
				

		boolean hasBeenShown = prefs.getBoolean(eulaKey, false);
		if(hasBeenShown == false){

			// Muestra The Eula
			String title = mActivity.getString(R.string.app_name) + " v" + versionInfo.versionName;

			// Coge el texto del Eula desde el resource
			String stringArray[] = mActivity.getResources().getStringArray(R.array.eula);

			// Añade información sobre el texto
			String message = mActivity.getString(R.string.updates) + "\n\n";
			// The message is the updates text, a blank line, then each array entry on its own
			// line.
			for (int i=0; i<stringArray.length; i++) message += stringArray[i].toString() + "\n";

			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Marca el eula com visto para que no se vuelva a ver
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean(eulaKey, true);
					// commit writes synchronously, so the flag is stored before the dialog closes.
					editor.commit();
					dialog.dismiss();
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					
				// Declining stores nothing, so the dialog comes back on the next launch.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Close the activity as they have declined the EULA
					mActivity.finish();
				}
					
			});
				
			builder.create().show();
		}

	}

}
