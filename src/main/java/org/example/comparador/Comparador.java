/*
 * Compares two offers by unit price: any edit to a price or unit field recomputes price divided by
 * units for both offers, shows each result in its result view, and marks the cheaper one with the
 * win background and the dearer one with the lose background. Both results are kept in fields that
 * are reset at the start of each pass, so the comparison sees only current values. The screen also
 * shows the license dialog first, loads a banner ad, closes through an exit button, and opens the
 * language list from the menu.
 */
package org.example.comparador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;

public class Comparador extends Activity implements View.OnClickListener{

	private EditText TextoprecioA;
	private EditText TextoprecioB;
	private EditText TextounidadesA;
	private EditText TextounidadesB;
	private TextView TextoresultadoA;
	private TextView TextoresultadoB;
	/**
	 * Per-unit results for offers A and B; 0 means no valid result in the current pass, which the
	 * coloring step depends on.
	 */
	private double divisionA;
	private double divisionB;
	private String divisionstringA;
	private String divisionstringB;
	private AdView mAdView;
	/**
	 * At most two decimals and no trailing zeros: 10/3 shows as 3.33 and 4/2 as 2, with the
	 * default locale's decimal separator.
	 */
	DecimalFormat vf = new DecimalFormat("#.##");

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Runs before the layout is set; SimpleEula shows its dialog once per version code and
		// finishes this activity if the user cancels.
		SimpleEula eula = new SimpleEula(this);
		eula.show();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comparador);
		setTitle(R.string.title_activity_comparador);

		//Asignamos variables
		TextoprecioA = findViewById(R.id.editprecioA);
		TextoprecioB = findViewById(R.id.editprecioB);
		TextounidadesA = findViewById(R.id.EdituniA);
		TextounidadesB = findViewById(R.id.EdituniB);
		TextoresultadoA = findViewById(R.id.ResultadoA);
		TextoresultadoB = findViewById(R.id.ResultadoB);

		divisionA=0;
		divisionB=0;
		View boton_exit = findViewById(R.id.exit);
		boton_exit.setOnClickListener(this);
		//procesa los datos que se van guardando
		TextoprecioA.addTextChangedListener(TP);
		TextoprecioB.addTextChangedListener(TP);
		TextounidadesA.addTextChangedListener(TP);
		TextounidadesB.addTextChangedListener(TP);

		
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
       
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.comparadormenu, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_idiomas:
			// Finishes first because dIdiomas starts a new Comparador afterwards, which inflates
			// the layout again in the chosen language.
			finish();
			startActivity(new Intent(Comparador.this,dIdiomas.class));
			return true;

		default:
			return false;
		}
	}


	TextWatcher TP = new TextWatcher() {

		public void afterTextChanged(Editable s) {
			//Permite vaciar el campo y cargar uno nuevo
			divisionA=0;
			divisionB=0;

			//si se ha rellenado algún campo intenta hacer la división
			if (TextoprecioA.getText().toString().length() > 0 | TextounidadesA.getText().toString().length() > 0) {
				try{
					//comprueba que los datos sean correctos y calcula
					divisionA=Double.parseDouble(TextoprecioA.getText().toString())/Double.parseDouble(TextounidadesA.getText().toString());
					divisionstringA=vf.format(divisionA) + " "+getText(R.string.preciounidad).toString();
					TextoresultadoA.setText(divisionstringA);
					TextoresultadoA.setTextSize(25);
					TextoresultadoA.setTypeface(null, Typeface.ITALIC);
					TextoresultadoA.setBackgroundColor(getResources().getColor(R.color.fondoresultado));
				}
				catch(NumberFormatException exc){
					//envia un error si los datos son incorrectos
					TextoresultadoA.setText(R.string.esperadatos);
					TextoresultadoA.setTextSize(15);
					TextoresultadoA.setBackgroundColor(getResources().getColor(R.color.fondo));
				}
			}

			if (TextoprecioB.getText().toString().length() > 0 | TextounidadesB.getText().toString().length() > 0) {
				try{
					//comprueba que los datos sean correctos y calcula
					divisionB=Double.parseDouble(TextoprecioB.getText().toString())/Double.parseDouble(TextounidadesB.getText().toString());
					divisionstringB=vf.format(divisionB) + " "+getText(R.string.preciounidad).toString();
					TextoresultadoB.setText(divisionstringB);
					TextoresultadoB.setTypeface(null, Typeface.ITALIC);
					TextoresultadoB.setTextSize(25);
					TextoresultadoB.setBackgroundColor(getResources().getColor(R.color.fondoresultado));

				}
				catch(NumberFormatException exc){
					//envia un error si los datos son incorrectos
					TextoresultadoB.setText(R.string.esperadatos);
					TextoresultadoB.setTextSize(15);
					TextoresultadoB.setBackgroundColor(getResources().getColor(R.color.fondo));
				}
			}

			// Colors are set only when both results are positive. Equal values match neither
			// branch, so both keep the result background set above.
			if(divisionA>0 && divisionB>0){
				if (divisionA>divisionB){
					TextoresultadoA.setBackgroundColor(getResources().getColor(R.color.fondopierde));
					TextoresultadoA.setTextColor(getResources().getColor(R.color.textos));
					TextoresultadoB.setBackgroundColor(getResources().getColor(R.color.fondogana));
					TextoresultadoB.setTextColor(getResources().getColor(R.color.fondo));}
				else if(divisionA<divisionB){
					TextoresultadoA.setBackgroundColor(getResources().getColor(R.color.fondogana));
					TextoresultadoA.setTextColor(getResources().getColor(R.color.fondo));
					TextoresultadoB.setBackgroundColor(getResources().getColor(R.color.fondopierde));
					TextoresultadoB.setTextColor(getResources().getColor(R.color.textos));
				}
			}
			else{
				// At most one side has a positive result here; the side without one goes back to
				// the plain style, and both text colors return to the default so no earlier win or
				// lose color stays.
				if(divisionA==0){
					TextoresultadoA.setTextSize(15);
					TextoresultadoA.setBackgroundColor(getResources().getColor(R.color.fondo));
					TextoresultadoA.setTextColor(getResources().getColor(R.color.textos));
					TextoresultadoB.setTextColor(getResources().getColor(R.color.textos));
				}
				else{
					TextoresultadoB.setTextSize(15);
					TextoresultadoB.setBackgroundColor(getResources().getColor(R.color.fondo));
					TextoresultadoB.setTextColor(getResources().getColor(R.color.textos));
					TextoresultadoA.setTextColor(getResources().getColor(R.color.textos));
					
				}
			}
		}

		// Only afterTextChanged does any work; these two are required by the interface.
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {	

		}

	};

	@Override
	public void onClick(View v) {
		// Only the exit button is registered here; other ids do nothing.
		switch (v.getId()) {

		//Boton Salir
		case R.id.exit:
			finish();
			break;
		}
	}
}
