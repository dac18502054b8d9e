/*
 * Drives the Comparador activity and the dIdiomas language list under Robolectric, starting from
 * the same launcher intent a device would use. Most tests accept the licence dialog, fill the four
 * price and unit fields, then read back result texts and background colors. Others follow menu and
 * list clicks from one activity to the next by taking the intent each one started. Dialog lookups
 * use the latest dialog Robolectric recorded, so pulsarEula always acts on the one shown last.
 */
package org.example.comparador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ComparadorTest {

	//Arranca Comparador como el lanzador
	private Comparador arrancar() {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
		// setup() runs the activity through create, start and resume, so the licence dialog is
		// already showing when this returns.
		return Robolectric.buildActivity(Comparador.class, lanzador).setup().get();
	}

	/**
	 * Idling the main looper runs whatever the click posted, so its effects are in place before
	 * the caller asserts.
	 */
	private void pulsarEula(int boton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Comparador arrancarAceptado() {
		Comparador comparador = arrancar();
		pulsarEula(DialogInterface.BUTTON_POSITIVE);
		return comparador;
	}

	/**
	 * The tests read results straight after each write with no extra event, so they depend on the
	 * activity recomputing on every text change.
	 */
	private void escribir(Activity actividad, int id, String texto) {
		((EditText) actividad.findViewById(id)).setText(texto);
	}

	/**
	 * Fields are written A price, A units, B price, B units; results are only meaningful after the
	 * last write.
	 */
	private void ofertas(Activity actividad, String precioA, String unidadesA, String precioB, String unidadesB) {
		escribir(actividad, R.id.editprecioA, precioA);
		escribir(actividad, R.id.EdituniA, unidadesA);
		escribir(actividad, R.id.editprecioB, precioB);
		escribir(actividad, R.id.EdituniB, unidadesB);
	}

	/**
	 * The cast assumes a plain color background; any other drawable type throws ClassCastException
	 * here.
	 */
	private int fondo(Activity actividad, int id) {
		return ((ColorDrawable) actividad.findViewById(id).getBackground()).getColor();
	}

	private String texto(Activity actividad, int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	/**
	 * Each call takes the next queued started intent, so successive calls check successive
	 * launches in order.
	 */
	private Intent siguiente(Activity actividad, Class<?> clase) {
		Intent intent = shadowOf(actividad).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void comparaPrecioPorUnidadYMarcaLaMasBarata() {
		Comparador comparador = arrancarAceptado();
		// 6/2 gives 3 per unit and 8/2 gives 4, so A is cheaper and should get the winning color.
		ofertas(comparador, "6", "2", "8", "2");

		String unidad = " " + comparador.getString(R.string.preciounidad);
		assertEquals("3" + unidad, texto(comparador, R.id.ResultadoA));
		assertEquals("4" + unidad, texto(comparador, R.id.ResultadoB));
		int gana = comparador.getColor(R.color.fondogana);
		int pierde = comparador.getColor(R.color.fondopierde);
		assertEquals(gana, fondo(comparador, R.id.ResultadoA));
		assertEquals(pierde, fondo(comparador, R.id.ResultadoB));

		// A becomes 10/2 = 5, above B's 4, so one edit must flip both colors.
		escribir(comparador, R.id.editprecioA, "10");
		assertEquals(pierde, fondo(comparador, R.id.ResultadoA));
		assertEquals(gana, fondo(comparador, R.id.ResultadoB));
	}

	@Test
	public void textoQueNoEsNumeroPideDatosYNoMarcaGanador() {
		Comparador comparador = arrancarAceptado();
		// "ocho" does not parse, so B asks for data, and neither side gets the winning or losing
		// color.
		ofertas(comparador, "6", "2", "ocho", "2");

		assertEquals(comparador.getString(R.string.esperadatos), texto(comparador, R.id.ResultadoB));
		assertEquals(comparador.getColor(R.color.fondoresultado), fondo(comparador, R.id.ResultadoA));
		assertEquals(comparador.getColor(R.color.fondo), fondo(comparador, R.id.ResultadoB));
	}

	@Test
	public void eulaAceptadoSeGuardaYNoVuelveASalir() {
		Comparador comparador = arrancar();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Comparador v1.0", shadowOf(dialogo).getTitle().toString());
		String mensaje = shadowOf(dialogo).getMessage().toString();
		// The message must start with the updates text and contain every licence line.
		assertTrue(mensaje.startsWith(comparador.getString(R.string.updates)));
		for (String linea : comparador.getResources().getStringArray(R.array.eula)) {
			assertTrue(mensaje.contains(linea));
		}

		pulsarEula(DialogInterface.BUTTON_POSITIVE);
		// Accepting stores eula_1 as true in the default shared preferences.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(comparador).getBoolean("eula_1", false));
		assertFalse(comparador.isFinishing());
		// With the flag stored, a second launch shows no dialog, so the total recorded stays at
		// one.
		arrancar();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void eulaCanceladoCierraLaApp() {
		Comparador comparador = arrancar();
		pulsarEula(DialogInterface.BUTTON_NEGATIVE);
		// Declining the licence finishes the activity instead of leaving it usable.
		assertTrue(comparador.isFinishing());
	}

	@Test
	public void idiomaElegidoRecargaComparadorEnEseIdioma() {
		Comparador comparador = arrancarAceptado();
		Menu menu = new RoboMenu(comparador);
		comparador.onCreateOptionsMenu(menu);
		// Choosing the languages item opens dIdiomas and finishes Comparador.
		comparador.onOptionsItemSelected(menu.findItem(R.id.menu_idiomas));
		assertTrue(comparador.isFinishing());

		dIdiomas lista = Robolectric.buildActivity(dIdiomas.class, siguiente(comparador, dIdiomas.class)).setup().get();
		// Position 3 should reopen Comparador in German, checked below by its title and exit
		// label.
		shadowOf(lista.getListView()).performItemClick(3);
		assertTrue(lista.isFinishing());

		Comparador aleman = Robolectric.buildActivity(Comparador.class, siguiente(lista, Comparador.class)).setup().get();
		assertEquals("Preisvergleich", aleman.getTitle().toString());
		assertEquals("Beenden", texto(aleman, R.id.exit));
	}

	@Test
	public void idiomaSeReconoceAunqueElTextoDeLaFilaSeaOtraCopia() {
		dIdiomas lista = Robolectric.buildActivity(dIdiomas.class).setup().get();
		TextView fila = (TextView) lista.getListView().getChildAt(2);
		// The row gets an equal but separate String, so the language must be found by text
		// content, not by object identity.
		fila.setText(new String(fila.getText().toString()));
		shadowOf(lista.getListView()).performItemClick(2);
		assertEquals("fr", Locale.getDefault().getLanguage());
		assertTrue(lista.isFinishing());
		siguiente(lista, Comparador.class);
	}

	@Test
	public void atrasEnIdiomasVuelveAComparador() {
		dIdiomas lista = Robolectric.buildActivity(dIdiomas.class).setup().get();
		// Back finishes the list and starts Comparador again instead of just closing.
		lista.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(lista.isFinishing());
		siguiente(lista, Comparador.class);
	}

	@Test
	public void botonSalirCierraComparador() {
		Comparador comparador = arrancarAceptado();
		comparador.findViewById(R.id.exit).performClick();
		assertTrue(comparador.isFinishing());
	}
}
