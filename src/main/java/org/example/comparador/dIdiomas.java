/*
 * Lists four language names from string resources. Tapping one sets the default locale and the
 * base context's resource configuration to Spanish, English, French or German. It then closes this
 * list and starts the comparison screen again so that screen loads its text in that language. The
 * back key also reopens the comparison screen, because that screen finished itself before opening
 * this list.
 */
package org.example.comparador;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

public class dIdiomas extends ListActivity {

	/**
	 * Static, so it is shared by all instances; every onCreate refills it from resources, so it
	 * matches the language currently in effect.
	 */
	private static String[] Idiomas = new String[4];

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Idiomas[0]=getText(R.string.idioma1).toString();
		Idiomas[1]=getText(R.string.idioma2).toString();
		Idiomas[2]=getText(R.string.idioma3).toString();
		Idiomas[3]=getText(R.string.idioma4).toString();


		ArrayAdapter<String> adapter =
				new ArrayAdapter<String>(this, R.layout.didiomas, Idiomas);

		setListAdapter(adapter);
		setTitle(R.string.title_activity_idiomas);

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A tap is matched by the row's displayed text, so each row must be a TextView and
				// the four names must differ.
				TextView tv = (TextView)view; 

				if (tv.getText().toString().equals(Idiomas[0])){
					//Recargamos la activity Comparador con el nuevo idioma
					Locale mLoc = new Locale("es");
					Locale.setDefault(mLoc);
					Configuration mConf = new Configuration();
					mConf.locale=mLoc;
					// The Comparador started by refresh reads its strings through these updated
					// resources.
					getBaseContext().getResources().updateConfiguration(mConf, getBaseContext().getResources().getDisplayMetrics());
					refresh();
				}
				else if (tv.getText().toString().equals(Idiomas[1])){
					//Recargamos la activity Comparador con el nuevo idioma
					Locale mLoc = new Locale("en");
					Locale.setDefault(mLoc);
					Configuration mConf = new Configuration();
					mConf.locale=mLoc;
					getBaseContext().getResources().updateConfiguration(mConf, getBaseContext().getResources().getDisplayMetrics());
					refresh();
				}
				else if (tv.getText().toString().equals(Idiomas[2])){
					//Recargamos la activity Comparador con el nuevo idioma
					Locale mLoc = new Locale("fr");
					Locale.setDefault(mLoc);
					Configuration mConf = new Configuration();
					mConf.locale=mLoc;
					getBaseContext().getResources().updateConfiguration(mConf, getBaseContext().getResources().getDisplayMetrics());
					refresh();
				}
				else if (tv.getText().toString().equals(Idiomas[3])){
					//Recargamos la activity Comparador con el nuevo idioma
					Locale mLoc = new Locale("de");
					Locale.setDefault(mLoc);
					Configuration mConf = new Configuration();
					mConf.locale=mLoc;
					getBaseContext().getResources().updateConfiguration(mConf, getBaseContext().getResources().getDisplayMetrics());
					refresh();
				}

			}
		});
	}
	
	//Metodo para refrescar: cierra esta activity y vuelve a abrir Comparador
	public void refresh() {
		// Finishes first so this list does not remain on the back stack.
		finish();
		startActivity(new Intent(dIdiomas.this,Comparador.class));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is consumed and reopens Comparador, since Comparador finished itself before this
		// list opened; other keys get default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			startActivity(new Intent(dIdiomas.this,Comparador.class));
		return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
