/*
 * Collects the attack time and the number of time-outs for a timed match and forwards them, with
 * the setup extras, to the scoreboard. onCreate loads the texts and extras, then wires two
 * spinners. The attack spinner passes its label to tAtaque() for conversion to seconds. The
 * time-out spinner keeps its label as it is, unless it is an other-label, which opens a numeric
 * dialog. The continue button reads tAtaque and tMuertos only when clicked, so the last spinner
 * choice or dialog answer is what gets sent.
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

public class TiempoAtaque extends Activity {

    Spinner spinnerTAtaque, spinnerTMuertos;
	Button buttonContinuar;
	 EditText otrosTAtaque,  otrosTMuertos;
	String segundosataque,  numerotmuertos,  segundoscero, vuelveaintentar, aceptar, tmuertosmal;
	/**
	 * tAtaque is both a field and a method name. The field holds the attack time in seconds as
	 * text after conversion, and tMuertos holds the time-out count.
	 */
	String tAtaque, tMuertos, jugador1, jugador2, jugador3, jugador4, actas, sets;
	String entradas, carambolas, Distancia, Equilibrio;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiempoataque);
        

		
    
		
		segundosataque = getResources().getString(R.string.segundosataque);
		vuelveaintentar = getResources().getString(R.string.vuelveintentar);
		aceptar = getResources().getString(R.string.aceptar);
		numerotmuertos = getResources().getString(R.string.numerotmuertos);
		segundoscero = getResources().getString(R.string.segundoscero);
		tmuertosmal = getResources().getString(R.string.tmuertosmal);

		
		Intent i = getIntent();
		Distancia = i.getStringExtra("Distancia");
		Equilibrio = i.getStringExtra("Equilibrio");
		jugador1 = i.getStringExtra("jugador1");
		jugador2 = i.getStringExtra("jugador2");
		jugador3 = i.getStringExtra("jugador3");
		jugador4 = i.getStringExtra("jugador4");
		entradas = i.getStringExtra("entradas");
		carambolas = i.getStringExtra("carambolas");
		actas = i.getStringExtra("actas");
		sets = i.getStringExtra("sets");
        
        
        spinnerTAtaque = (Spinner) findViewById(R.id.spinnerTAtaque);
		spinnerTMuertos = (Spinner) findViewById(R.id.spinnerTMuertos);
			
			
		spinnerTAtaque.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
			{
				// The spinner reports its selection on first layout as well, so tAtaque is set
				// without any user action.
				tAtaque = spinnerTAtaque.getSelectedItem().toString();
				tAtaque();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				}
			});
			
			
		spinnerTMuertos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
			{
				tMuertos = spinnerTMuertos.getSelectedItem().toString();
				// Any other time-out label is stored as the spinner text, with no conversion.
				if ((tMuertos.equals("Otros"))||(tMuertos.equals("Other"))||(tMuertos.equals("Altres"))){
					DialogoOtrosTMuertos();
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
				}

			
			});
			
	
			
		buttonContinuar = (Button) findViewById(R.id.buttonPNormal);
		buttonContinuar.setOnClickListener(new View.OnClickListener() 
		{
			
			public void onClick(View v)
			{
				
				Intent i;
				// The sets extra decides the target: MarcadorSetsTa gets the set count, and
				// MarcadorTiempo gets entradas.
				if(sets !=null)
				{
				i = new Intent(getApplicationContext(), MarcadorSetsTa.class); 
				i.putExtra("sets", sets);
				
				}
				else
				{
				i = new Intent(getApplicationContext(), MarcadorTiempo.class);
				i.putExtra("entradas", entradas);
				}
				i.putExtra("actas", actas);
				i.putExtra("Distancia", Distancia);
				

				i.putExtra("Equilibrio", Equilibrio);

				
				
				i.putExtra("jugador1", jugador1);
				i.putExtra("jugador2", jugador2);
				i.putExtra("jugador3", jugador3);
				i.putExtra("jugador4", jugador4);
				

				i.putExtra("carambolas", carambolas);
				
				i.putExtra("tAtaque", tAtaque);
				// Both players get the same number of time-outs.
				i.putExtra("tiempoMuertos1", tMuertos);
				i.putExtra("tiempoMuertos2", tMuertos);
				
				
				startActivity(i);
				
			}
			});

        
    }
    
    

    
/**
 * Prompts for a custom attack time in seconds. The value defaults to "30" if the dialog is left
 * without accepting.
 */
public void DialogoOtrosTAtaque()
{
	AlertDialog.Builder builderOtrosTAtaque = new AlertDialog.Builder(this);

	
	otrosTAtaque = new EditText(this);
	otrosTAtaque.setInputType(InputType.TYPE_CLASS_NUMBER );
	builderOtrosTAtaque.setTitle(segundosataque + " ");
	builderOtrosTAtaque.setView(otrosTAtaque);
     
    
 
 
    tAtaque = "30";

    builderOtrosTAtaque.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) 
      {
        tAtaque = otrosTAtaque.getText().toString();
        // Empty and zero ("0", "00") are rejected; each rejection reopens the prompt, and that resets the value
        // to 30 until the user accepts.
        if (tAtaque.equals("") || Integer.parseInt(tAtaque) == 0){
        	ToastIncorrecta();
    		DialogoOtrosTAtaque();
        	}
		
      }
    });

    AlertDialog alert = builderOtrosTAtaque.create();
    alert.show();
}
 

	
	
	
/**
 * Prompts for the number of time-outs, with a default of "2". An empty answer shows the time-out
 * error toast and reopens the prompt, while any typed number is accepted.
 */
public void DialogoOtrosTMuertos()
{
	AlertDialog.Builder builderOtrosTMuertos = new AlertDialog.Builder(this);

	
	otrosTMuertos = new EditText(this);
	otrosTMuertos.setInputType(InputType.TYPE_CLASS_NUMBER );
	builderOtrosTMuertos.setTitle(numerotmuertos + " ");
	builderOtrosTMuertos.setView(otrosTMuertos);
     
    
 
 
    tMuertos = "2";

    builderOtrosTMuertos.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) 
      {
        		tMuertos = otrosTMuertos.getText().toString();
        if (tMuertos.equals("")){
        	ToastTmuertosIncorrectos();
    		DialogoOtrosTMuertos();

        	}
		
      }
    });
    AlertDialog alert = builderOtrosTMuertos.create();
    alert.show();
}


 

public void ToastIncorrecta()
{
	Toast.makeText(this, segundoscero + "\n\n " + vuelveaintentar, Toast.LENGTH_LONG).show();
	
}	

/**
 * Works like ToastIncorrecta, but puts the time-out error text first.
 */
public void ToastTmuertosIncorrectos()
{
	Toast.makeText(this, tmuertosmal + "\n\n " + vuelveaintentar, Toast.LENGTH_LONG).show();
	
}	


/**
 * Turns the attack label into seconds, e.g. "30 seg" gives "30". Other-labels open the dialog, and
 * labels that match no case keep the spinner text.
 */
public void tAtaque()	{
		if ((tAtaque.equals("Otros"))||(tAtaque.equals("Other"))||(tAtaque.equals("Altres")))	{
			DialogoOtrosTAtaque();
		}
		else
		{
			if ((tAtaque.equals("30 seg")) || (tAtaque.equals("30 sec")))	{
				tAtaque = "30";
			}
			else{
				if ((tAtaque.equals("40 seg")) || (tAtaque.equals("40 sec")))	{
					tAtaque = "40";
				}
				else {
					if ((tAtaque.equals("50 seg")) || tAtaque.equals("50 sec"))	{
						tAtaque = "50";
					}
				}
			}
		}
}



    
}
