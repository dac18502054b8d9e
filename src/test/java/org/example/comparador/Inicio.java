/*
 * Launches whatever activity the package's launcher intent names, not a fixed class, and prints
 * the screen title and the latest alert dialog's title and message to standard output. It asserts
 * nothing, so it fails only if launching or reading the dialog throws.
 */
package org.example.comparador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

//Arranca la app en Robolectric, su anfitrión, como lo haría el lanzador, y escribe lo que muestra la pantalla
@RunWith(RobolectricTestRunner.class)
public class Inicio {

	@Test
	public void arrancar() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		// The class comes from the launcher's component name; asSubclass throws if that class is
		// not an Activity.
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		Activity actividad = Robolectric.buildActivity(clase, lanzador).setup().get();

		System.out.println("Pantalla: " + actividad.getTitle());
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Diálogo: " + shadowOf(dialogo).getTitle());
		System.out.println(shadowOf(dialogo).getMessage());
	}
}
