/*
 * Setup screen for a four-player doubles game that collects the carom target, the innings limit
 * and four player names. The spinners and the numeric-input dialogs write the shared carambolas
 * and entradas fields, and Continue reads them at click time. Spinner labels are matched in three
 * languages for the special items. On Continue, the Tiempo flag from the start screen picks the
 * Tiempo screen or Marcador. These are the same two targets as the two-player setup, with jugador3
 * and jugador4 added to the extras.
 */
package lorvono.marcadorbillar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class PartidaNormalDobles extends Activity {
	
	Button buttonContinuar;
	Spinner caram, entra;
	/**
	 * carambolas and entradas are the text targets passed on unchanged; actas is fixed at "false"
	 * in onCreate and never changed here.
	 */
	String carambolas, entradas, actas, Distancia, Equilibrio, Tiempo;
	EditText jug1, jug2, jug3, jug4, otrosEntra, otrosCaram;
	String jugador1, jugador2, jugador3, jugador4, numerocarambolas, vuelveintentar, numeroentradas, incorrecto, aceptar, nombresmal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pnormaldobles);
		Distancia = getIntent().getStringExtra("Distancia");
		Equilibrio = getIntent().getStringExtra("Equilibrio");
		Tiempo = getIntent().getStringExtra("Tiempo");
		actas = "false";
		caram = (Spinner) findViewById(R.id.spinnerCaram);
		entra = (Spinner) findViewById(R.id.spinnerEntra);

		// Localized strings for dialog titles, the accept button and toasts, read once so later
		// callbacks reuse them.
		numerocarambolas = this.getResources().getString(R.string.numerocarambolas);
		numeroentradas = this.getResources().getString(R.string.numeroentradas);
		vuelveintentar = this.getResources().getString(R.string.vuelveintentar);
		incorrecto = this.getResources().getString(R.string.numeroincorrecto);
		aceptar = this.getResources().getString(R.string.aceptar);
		nombresmal = this.getResources().getString(R.string.nombresmal);
	    
	    caram.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	// Also runs once for the initial selection when the spinner is laid out, so carambolas
	    	// is set even if the user never touches the spinner.
	    	public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) { 
	    		carambolas = caram.getSelectedItem().toString();	
	    		if (carambolas.equals("Otros") || carambolas.equals("Other") || carambolas.equals("Altres")) {
	    			DialogoOtrosCarambolas();
	    		}
	    	}
	    	public void onNothingSelected(AdapterView<?> arg0) {
	    	}
	    });

	    entra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) { 
	    		entradas = entra.getSelectedItem().toString();
	    		// A "no limit" choice is stored as "100", so entradas always reaches the next
	    		// screen as digits.
	    		if (entradas.equals("Sin limite") || entradas.equals("Unlimited") || entradas.equals("Sense limit")) {
	    			entradas = "100";
	    		}
	    		else if (entradas.equals("Otros") || entradas.equals("Other") || entradas.equals("Altres")){
	    			DialogoOtrosEntradas();
	    		}
	    	}
	    	public void onNothingSelected(AdapterView<?> arg0) {
	    	}
	    });
	    
	    // The button ID comes from the doubles layout, even though it shares the name used in the
	    // two-player screen.
	    buttonContinuar = (Button) findViewById(R.id.buttonPNormal);
	    buttonContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jug1 = (EditText) findViewById(R.id.editJugador1);
				jug2 = (EditText) findViewById(R.id.editJugador2);
				jug3 = (EditText) findViewById(R.id.editJugador3);
				jug4 = (EditText) findViewById(R.id.editJugador4);
				jugador1 = jug1.getText().toString();
				jugador2 = jug2.getText().toString();
				jugador3 = jug3.getText().toString();
				jugador4 = jug4.getText().toString();
				// All four names must be non-empty; if any one is missing, only the toast is shown
				// and nothing starts.
				if (jugador1.equals("") || jugador2.equals("")||jugador3.equals("") || jugador4.equals("")){
					ToastNombres();
				}
				else{
					// Both branches carry the same nine extras; the Tiempo flag decides only which
					// screen receives them and is not itself forwarded.
					if (Tiempo.equals("true")) {
						Intent intent = new Intent(getApplicationContext(), Tiempo.class);
						intent.putExtra("Distancia", Distancia);
						intent.putExtra("Equilibrio", Equilibrio);
						intent.putExtra("jugador1", jugador1);
						intent.putExtra("jugador2", jugador2);
						intent.putExtra("jugador3", jugador3);
						intent.putExtra("jugador4", jugador4);
						intent.putExtra("entradas", entradas);
						intent.putExtra("carambolas", carambolas);
						intent.putExtra("actas", actas);
						startActivity(intent);
					} 
					else{
						Intent intent = new Intent(getApplicationContext(), Marcador.class);
						intent.putExtra("Distancia", Distancia);
						intent.putExtra("Equilibrio", Equilibrio);
						intent.putExtra("jugador1", jugador1);
						intent.putExtra("jugador2", jugador2);
						intent.putExtra("jugador3", jugador3);
						intent.putExtra("jugador4", jugador4);
						intent.putExtra("entradas", entradas);
						intent.putExtra("carambolas", carambolas);
						intent.putExtra("actas", actas);
						startActivity(intent);
					}
				}
			}
	    });    
	}
	
	public void DialogoOtrosEntradas(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        otrosEntra = new EditText(this);
        // Setting "40" before showing means a dialog closed without accepting leaves a number in
        // entradas instead of the "Other" label.
        entradas= "40";
        otrosEntra.setInputType(InputType.TYPE_CLASS_NUMBER);
	    builder.setTitle(numeroentradas +" ");
	    builder.setView(otrosEntra);
	    builder.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		// TYPE_CLASS_NUMBER shows a digit keyboard, so the accepted text is expected to be
	    		// a whole number such as "25".
	    		entradas = otrosEntra.getText().toString();
	    		// A zero, "00" included, or an empty entry shows the error toast and opens a new
	    		// dialog; other values are accepted.
	    		if (entradas.equals("") || Integer.parseInt(entradas) == 0){
	    			ToastIncorrecta();
	    			DialogoOtrosEntradas();
	    		}
	    	}
	    });
       AlertDialog alert = builder.create();
       alert.show();
    }
	/**
	 * Same flow as the innings dialog but for the carom target, with "30" as the fallback value.
	 */
	public void DialogoOtrosCarambolas(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        otrosCaram = new EditText(this);
        carambolas= "30";
        otrosCaram.setInputType(InputType.TYPE_CLASS_NUMBER);
	    builder.setTitle(numerocarambolas +" ");
	    builder.setView(otrosCaram);
	    builder.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		carambolas = otrosCaram.getText().toString();
	    		// Rejects an empty entry and any value that parses to zero; a retry opens a new
	    		// dialog and resets carambolas to "30" first.
	    		if (carambolas.equals("") || Integer.parseInt(carambolas) == 0){
	    			ToastIncorrecta();
	    			DialogoOtrosCarambolas();
	    		}
	    	}
	    });
       AlertDialog alert = builder.create();
       alert.show();
    }
	/**
	 * Shown after a rejected entry in either dialog, with the retry hint on its own line.
	 */
	public void ToastIncorrecta() {
		Toast.makeText(this, incorrecto + "\n\n" + vuelveintentar, Toast.LENGTH_LONG).show();
	}
	/**
	 * Shown when any of the four names is empty.
	 */
	public void ToastNombres() {
		Toast.makeText(this, nombresmal, Toast.LENGTH_LONG).show();
	}
}
