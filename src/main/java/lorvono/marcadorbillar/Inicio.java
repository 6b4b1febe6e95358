/*
 * Start screen that reads the display size and lets the user pick a game type before a match. Each
 * of its two buttons opens one of four setup screens: the button picks normal or sets play, and
 * the individual radio button picks singles or doubles. The three checkbox states go along as the
 * strings "true" or "false" under the keys Distancia, Equilibrio and Tiempo. The click listeners
 * read the radio button and checkboxes only when clicked, so those fields must be found in
 * onCreate before any click, which they are.
 */
package lorvono.marcadorbillar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

public class Inicio extends ActionBarActivity {
	
	/**
	 * View fields are found in onCreate and read by the click listeners; they stay null when the
	 * activity finishes early on the exit extra.
	 */
	private RadioButton radiIndividual;
	private CheckBox checkEquilibrio, checkTiempo, checkDistancia;
	float heightDp, widthDp;
	float scaleFactor;
	int widthPixels, heightPixels;
	DisplayMetrics metrics;
	Button buttonPartida;
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pixel size divided by density gives dp, e.g. 1080 px at density 3.0 is 360 dp; these
        // values are only shown by ToastPantalla().
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        scaleFactor = metrics.density;
        widthDp = widthPixels/scaleFactor;
        heightDp = heightPixels/scaleFactor;
        setContentView(R.layout.activity_inicion);
        // When the launching intent carries "Exit me" as true, the activity finishes right after
        // setting its layout, so the buttons get no listeners.
        if (getIntent().getBooleanExtra("Exit me", false)){ 
        	finish(); 
        }
        else {
        	// The listeners are attached before the radio button and checkbox fields are found;
        	// this works because those fields are only read on a click, after onCreate has
        	// returned.
        	addListenerOnButton();
    		radiIndividual = (RadioButton) findViewById(R.id.radioIndividual);
    		checkDistancia = (CheckBox) findViewById(R.id.checkDistMax);
    		checkEquilibrio = (CheckBox) findViewById(R.id.checkEquilibrio);
    		checkTiempo = (CheckBox) findViewById(R.id.checkTiempo);
        }
    }
    
    /**
     * Both buttons share the buttonPartida field; after this returns it points at the sets button.
     */
    public void addListenerOnButton() {
    	
		buttonPartida = (Button) findViewById(R.id.buttonNormal);
		buttonPartida.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flags travel as text, not booleans; receivers such as PartidaNormal compare
				// them with equals("true"), so these exact spellings matter.
				String Distancia = "false", Equilibrio = "false", Tiempo = "false";
				if (checkDistancia.isChecked())
					Distancia = "true";
				if (checkEquilibrio.isChecked())
					Equilibrio = "true";
				if (checkTiempo.isChecked())
					Tiempo = "true";
				// With the individual radio button unchecked, the doubles screen opens instead,
				// with the same three extras.
				if (radiIndividual.isChecked()) {
					Intent intent = new Intent(getApplicationContext(), PartidaNormal.class);
					intent.putExtra("Distancia", Distancia);
					intent.putExtra("Equilibrio", Equilibrio);
					intent.putExtra("Tiempo", Tiempo);
					startActivity(intent);
				}
				else { 
					Intent intent = new Intent(getApplicationContext(), PartidaNormalDobles.class);
					intent.putExtra("Distancia", Distancia);
					intent.putExtra("Equilibrio", Equilibrio);
					intent.putExtra("Tiempo", Tiempo);
					startActivity(intent);
				}
			}
        });
		// The sets button builds the same three extras as the normal button; only the target
		// screens differ, PartidaSets or PartidaSetsDobles.
		buttonPartida = (Button) findViewById(R.id.buttonSets);
		buttonPartida.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String Distancia = "false", Equilibrio = "false", Tiempo = "false";
				if (checkDistancia.isChecked())
					Distancia = "true";
				if (checkEquilibrio.isChecked())
					Equilibrio = "true";
				if (checkTiempo.isChecked())
					Tiempo = "true";
				if (radiIndividual.isChecked()) { 
					Intent intent = new Intent(getApplicationContext(), PartidaSets.class);
					intent.putExtra("Distancia", Distancia);
					intent.putExtra("Equilibrio", Equilibrio);
					intent.putExtra("Tiempo", Tiempo);
					startActivity(intent);
				}
				else { 				
					Intent intent = new Intent(getApplicationContext(), PartidaSetsDobles.class);
					intent.putExtra("Distancia", Distancia);
					intent.putExtra("Equilibrio", Equilibrio);
					intent.putExtra("Tiempo", Tiempo);
					startActivity(intent);
				}
			}
        });

    }    
    
    /**
     * Shows the dp width and height computed in onCreate, separated by blank lines.
     */
    public void ToastPantalla() {
    	Toast.makeText(this, widthDp + "\n\n " + heightDp , Toast.LENGTH_LONG).show();
    }

}
