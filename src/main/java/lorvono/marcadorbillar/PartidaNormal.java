/*
 * Setup screen for a two-player game that collects the carom target, the innings limit and both
 * player names, then opens the scoring flow. Two spinner listeners and two numeric-input dialogs
 * write the shared carambolas and entradas fields, and the Continue button reads them at click
 * time. Spinner labels are matched in three languages, so the special items work in each
 * translation. On Continue, the incoming Tiempo flag picks the Tiempo screen or Marcador. Both get
 * the same extras: Distancia, Equilibrio, the names, entradas, carambolas and actas.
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

public class PartidaNormal extends Activity {
	
	Spinner caram, entra;
	/**
	 * carambolas and entradas hold the current targets as text; they are written by the spinners
	 * and dialogs and sent as they are, so they may hold a spinner label or typed digits.
	 */
	String carambolas, entradas, actas, Distancia, Equilibrio, Tiempo;
	EditText jug1, jug2, otrosEntra, otrosCaram;
	String jugador1, jugador2, numerocarambolas, vuelveintentar, numeroentradas, incorrecto, aceptar, nombresmal;
	Button buttonContinuar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pnormal);
		Distancia = getIntent().getStringExtra("Distancia");
		Equilibrio = getIntent().getStringExtra("Equilibrio");
		Tiempo = getIntent().getStringExtra("Tiempo"); 
		actas = "false";
		caram = (Spinner) findViewById(R.id.spinnerCaram);
		entra = (Spinner) findViewById(R.id.spinnerEntra);
		// Localized texts are loaded once here so the dialogs and toasts reuse them without
		// further resource lookups.
		numerocarambolas = this.getResources().getString(R.string.numerocarambolas);
		numeroentradas = this.getResources().getString(R.string.numeroentradas);
		vuelveintentar = this.getResources().getString(R.string.vuelveintentar);
		incorrecto = this.getResources().getString(R.string.numeroincorrecto);
		aceptar = this.getResources().getString(R.string.aceptar);
		nombresmal = this.getResources().getString(R.string.nombresmal);
	    caram.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	// Android also calls this once for the first item when the spinner is laid out, so
	    	// carambolas holds that item's text before the user picks anything.
	    	public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) { 
	    		carambolas = caram.getSelectedItem().toString();
	    		if (carambolas.equals("Otros") || carambolas.equals("Other") || carambolas.equals("Altres")) {
	    			DialogoOtrosCarambolas();
	    		}
	    	}
	    	public void onNothingSelected(AdapterView<?> arg0) {}
	    });
	    entra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) { 
	    		entradas = entra.getSelectedItem().toString();
	    		// Any "no limit" label becomes "100", so receivers always get digits; choosing
	    		// "Unlimited" sends entradas as "100".
	    		if (entradas.equals("Sin limite") || entradas.equals("Unlimited") || entradas.equals("Sense limit")) {
	    			entradas = "100";
	    		}
	    		else if (entradas.equals("Otros") || entradas.equals("Other") || entradas.equals("Altres")){
	    			DialogoOtrosEntradas();
	    		}
	    	}
	    	public void onNothingSelected(AdapterView<?> arg0) {}
	    });
	    
	    buttonContinuar = (Button) findViewById(R.id.buttonPNormal);
	    buttonContinuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name fields are looked up and read on every click, so the latest typed text
				// is used.
				jug1 = (EditText) findViewById(R.id.editJugador1);
				jug2 = (EditText) findViewById(R.id.editJugador2);
				jugador1 = jug1.getText().toString();
				jugador2 = jug2.getText().toString();
				// Only a completely empty name is rejected; a name of just spaces passes this
				// check.
				if (jugador1.equals("") || jugador2.equals("")){
					ToastNombres();
				}
				else {
					// The Tiempo flag only picks the next screen and is not forwarded; both
					// branches send identical extras, with actas left at "false" from onCreate.
					if (Tiempo.equals("true")) {
						Intent intent = new Intent(getApplicationContext(), Tiempo.class);
						intent.putExtra("Distancia", Distancia);
						intent.putExtra("Equilibrio", Equilibrio);
						intent.putExtra("jugador1", jugador1);
						intent.putExtra("jugador2", jugador2);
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
        // The default "40" is set before the dialog appears. If the dialog is dismissed without
        // pressing accept, for example with the back key, entradas stays "40" rather than the
        // "Other" label.
        entradas= "40";
        otrosEntra.setInputType(InputType.TYPE_CLASS_NUMBER);
	    builder.setTitle(numeroentradas +" ");
	    builder.setView(otrosEntra);
	    builder.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		entradas = otrosEntra.getText().toString();
	    		// Empty and any zero ("0", "00") are rejected. On a reject the
	    		// dialog reopens, repeating until a valid value.
	    		if (entradas.equals("") || Integer.parseInt(entradas) == 0){
	    			ToastIncorrecta();
	    			// The retry builds a fresh dialog, which resets entradas to "40" again before
	    			// the user types.
	    			DialogoOtrosEntradas();
	    		}
	    	}
	    });
       AlertDialog alert = builder.create();
       alert.show();
    }
	public void DialogoOtrosCarambolas(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        otrosCaram = new EditText(this);
        // Default target of "30" caroms, kept if the dialog is closed without accepting.
        carambolas= "30";
        otrosCaram.setInputType(InputType.TYPE_CLASS_NUMBER);
	    builder.setTitle(numerocarambolas +" ");
	    builder.setView(otrosCaram);
	    builder.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		carambolas = otrosCaram.getText().toString();
	    		// The same check as for innings: only a zero and empty reopen the prompt.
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
	 * Error text followed by a retry hint on its own line, shown after an empty or zero entry in
	 * either dialog.
	 */
	public void ToastIncorrecta() {
		Toast.makeText(this, incorrecto + "\n\n" + vuelveintentar, Toast.LENGTH_LONG).show();
	}
	/**
	 * Shown when at least one name field is empty; the screen stays open so the names can be
	 * filled in.
	 */
	public void ToastNombres() {
		Toast.makeText(this, nombresmal, Toast.LENGTH_LONG).show();
	}
}
