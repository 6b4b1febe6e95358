/*
 * Collects the three time limits for a timed billiards match and forwards them, with the match
 * setup, to the scoreboard screen. onCreate loads the prompt texts and the setup extras. It then
 * wires three spinners, whose listeners store the chosen label in tiempoInicial, tiempoAtaque1 or
 * tiempoOtrosAtaques and pass it to tInicial, tAtaque1 or tAtaqueOtros to be turned into seconds.
 * An "other" label opens a numeric dialog that writes the same field instead. The continue button
 * reads those fields only when clicked, so the latest spinner choice or dialog answer is what gets
 * sent.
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

public class TiempoAcumulado extends Activity {

    
    Spinner spinnerTInicial, spinnerTAtaque1, spinnerTOtrosAtaques;
	Button buttonContinuar;
	 /**
	  * Each dialog call creates a new EditText here, so each field holds only the input of the
	  * most recent dialog.
	  */
	 EditText otrosTInicial,  otrosTAtaque1,  otrosTOtrosAtaques;
	String segundosinicio,  segundosataque1,  segundosotrosataques,  segundoscero, vuelveaintentar, aceptar;
	/**
	 * The three time fields hold seconds as decimal text once converted, e.g. "3 min" becomes
	 * "180". The remaining fields are match setup, passed on unchanged from the incoming Intent.
	 */
	String tiempoInicial, tiempoAtaque1, tiempoOtrosAtaques, jugador1, jugador2, jugador3, jugador4, actas, sets;
	String entradas, carambolas, Distancia, Equilibrio;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiempoacumulado);
        
        // The localized texts are read once and reused by the dialog titles, the accept button and
        // the error toast.
        segundosinicio = getResources().getString(R.string.segundosinicio);
		segundosataque1 = getResources().getString(R.string.segundosataque1);
		segundosotrosataques = getResources().getString(R.string.segundosotrosataques);
		segundoscero = getResources().getString(R.string.segundoscero);
		vuelveaintentar = getResources().getString(R.string.vuelveintentar);
		aceptar = getResources().getString(R.string.aceptar);
        
        
        // getStringExtra gives null for any extra that was not sent. Whether sets is null decides
        // which screen comes next.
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
        
        spinnerTInicial = (Spinner) findViewById(R.id.spinnerTInicial);
		spinnerTAtaque1 = (Spinner) findViewById(R.id.spinnerTAtaque1);
		spinnerTOtrosAtaques = (Spinner) findViewById(R.id.spinnerOtrosAtaques);
			
			
		spinnerTInicial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
			{
				// Android's Spinner also reports its initial selection after layout, so this field
				// gets a value even if the user never opens the spinner.
				tiempoInicial = spinnerTInicial.getSelectedItem().toString();
				tInicial();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
				}
			});
			
			
		spinnerTAtaque1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
			{
				tiempoAtaque1 = spinnerTAtaque1.getSelectedItem().toString();
				tAtaque1();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				}
			});
			
			
			
		spinnerTOtrosAtaques.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
			{
				tiempoOtrosAtaques = spinnerTOtrosAtaques.getSelectedItem().toString();
				tAtaqueOtros();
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
				
				
				// Only when a sets extra arrived does the match go to MarcadorSetsTac, which
				// receives that count. Otherwise MarcadorTiempoac receives entradas instead.
				if(sets !=null)
				{
				i = new Intent(getApplicationContext(), MarcadorSetsTac.class); 
				i.putExtra("sets", sets);
				
				}
				else
				{
				i = new Intent(getApplicationContext(), MarcadorTiempoac.class);
				i.putExtra("entradas", entradas);
				}
				i.putExtra("Distancia", Distancia);
				i.putExtra("Equilibrio", Equilibrio);
				i.putExtra("jugador1", jugador1);
				i.putExtra("jugador2", jugador2);
				i.putExtra("jugador3", jugador3);
				i.putExtra("jugador4", jugador4);
				i.putExtra("carambolas", carambolas);
				i.putExtra("actas", actas);
				// Both players start with the same initial time, so one value fills both keys.
				i.putExtra("tiempoInicialJ1", tiempoInicial);
				i.putExtra("tiempoInicialJ2", tiempoInicial);
				i.putExtra("tiempoAtaque1", tiempoAtaque1);
				i.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
				
				
				startActivity(i);
				
			}
			});

        
    }
    
/**
 * Asks for a custom initial time in seconds through a number-only field. The field is set to "180"
 * before the dialog shows, so leaving the dialog without accepting keeps 3 minutes. Accepting
 * overwrites the field with the typed text.
 */
public void DialogoOtrosTInicial()
{
	AlertDialog.Builder builderOtrosTInicial = new AlertDialog.Builder(this);

	
	otrosTInicial = new EditText(this);
	otrosTInicial.setInputType(InputType.TYPE_CLASS_NUMBER );
	builderOtrosTInicial.setTitle(segundosinicio + " ");
	builderOtrosTInicial.setView(otrosTInicial);
     
    
 
 
    tiempoInicial = "180";

    builderOtrosTInicial.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) 
      {
        tiempoInicial = otrosTInicial.getText().toString();
        // Only an empty entry and a zero are rejected; "00" is a zero too.
        // On rejection a new dialog is opened, which resets the value to 180 until the user
        // accepts again.
        if (tiempoInicial.equals("") || Integer.parseInt(tiempoInicial) == 0){
        	ToastIncorrecta();
    		DialogoOtrosTInicial();
        	}
		
      }
    });

    // show returns at once. The value is written later from the button callback, not by this
    // method.
    AlertDialog alert = builderOtrosTInicial.create();
    alert.show();
}
 

	
	

/**
 * Follows the same flow as DialogoOtrosTInicial, with a default of "30" seconds. Only an empty
 * entry is rejected here, and any typed number is kept as it is.
 */
public void DialogoOtrosTAtaque1()
{
	AlertDialog.Builder builderOtrosTAtaque1 = new AlertDialog.Builder(this);

	
	otrosTAtaque1 = new EditText(this);
	otrosTAtaque1.setInputType(InputType.TYPE_CLASS_NUMBER );
	builderOtrosTAtaque1.setTitle(segundosataque1 + " ");
	builderOtrosTAtaque1.setView(otrosTAtaque1);
     
    
 
 
    tiempoAtaque1 = "30";

    builderOtrosTAtaque1.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) 
      {
        tiempoAtaque1 = otrosTAtaque1.getText().toString();
        if (tiempoAtaque1.equals("")){
        	ToastIncorrecta();
    		DialogoOtrosTAtaque1();
        	}
		
      }
    });

    AlertDialog alert = builderOtrosTAtaque1.create();
    alert.show();
}
 

/**
 * Prompts for the time of later attacks, with a default of "30". As in DialogoOtrosTAtaque1, an
 * empty answer shows the error toast and reopens the prompt.
 */
public void DialogoOtrosTOtrosAtaques()
{
	AlertDialog.Builder builderOtrosTOtrosAtaques = new AlertDialog.Builder(this);

	
	otrosTOtrosAtaques = new EditText(this);
	otrosTOtrosAtaques.setInputType(InputType.TYPE_CLASS_NUMBER );
	builderOtrosTOtrosAtaques.setTitle(segundosotrosataques + " ");
	builderOtrosTOtrosAtaques.setView(otrosTOtrosAtaques);
     
    
 
 
    tiempoOtrosAtaques = "30";

    builderOtrosTOtrosAtaques.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) 
      {
        tiempoOtrosAtaques = otrosTOtrosAtaques.getText().toString();
        if (tiempoOtrosAtaques.equals("")){
        	ToastIncorrecta();
    		DialogoOtrosTOtrosAtaques();
        	}
		
      }
    });

    AlertDialog alert = builderOtrosTOtrosAtaques.create();
    alert.show();
}
 

 

/**
 * Shows the error text and the retry hint, separated by a blank line, for the long toast duration.
 */
public void ToastIncorrecta()
{
	Toast.makeText(this, segundoscero + "\n\n " + vuelveaintentar, Toast.LENGTH_LONG).show();
	
}	

/**
 * Turns the first-attack label into seconds, e.g. "40 seg" or "40 sec" gives "40". Any of the
 * three other-label spellings opens the dialog instead. A label that matches none of the cases
 * stays as the spinner text.
 */
public void tAtaque1()	{
		if ((tiempoAtaque1.equals("Otros"))||(tiempoAtaque1.equals("Other"))||(tiempoAtaque1.equals("Altres")))
		{
			DialogoOtrosTAtaque1();
		}
		else
		{
			if ((tiempoAtaque1.equals("30 seg")) || (tiempoAtaque1.equals("30 sec")))
			{
				tiempoAtaque1 = "30";
				
			}
			else
			{
				if ((tiempoAtaque1.equals("40 seg")) || (tiempoAtaque1.equals("40 sec")))
				{
					tiempoAtaque1 = "40";
					
				}
				else 
				{
					if ((tiempoAtaque1.equals("50 seg")) || tiempoAtaque1.equals("50 sec"))
					{
						tiempoAtaque1 = "50";
						
					}
				}
			}
		}
}

/**
 * Uses the same mapping as tAtaque1 for the later attacks, e.g. "50 sec" gives "50".
 */
public void tAtaqueOtros()	{
		
				if ((tiempoOtrosAtaques.equals("Otros"))||(tiempoOtrosAtaques.equals("Other"))||(tiempoOtrosAtaques.equals("Altres")))
				{
					DialogoOtrosTOtrosAtaques();
				}
				else
				{
					if ((tiempoOtrosAtaques.equals("30 seg")) || (tiempoOtrosAtaques.equals("30 sec")))
					{
						tiempoOtrosAtaques = "30";
						
					}
					else
					{
						if ((tiempoOtrosAtaques.equals("40 seg")) || (tiempoOtrosAtaques.equals("40 sec")))
						{
							tiempoOtrosAtaques = "40";
							
						}
						else 
						{
							if ((tiempoOtrosAtaques.equals("50 seg")) || tiempoOtrosAtaques.equals("50 sec"))
							{
								tiempoOtrosAtaques = "50";
								
							}
						}
					}
				}
		}

/**
 * Maps minute labels to seconds, e.g. "5 min" is 5 × 60 = 300. Only one spelling is checked for
 * each minute label, unlike the attack labels.
 */
public void tInicial()	{
		if ((tiempoInicial.equals("Otros"))||(tiempoInicial.equals("Other"))||(tiempoInicial.equals("Altres")))
		{
			
			DialogoOtrosTInicial();
		}
		else
		{
			if (tiempoInicial.equals("3 min"))
			{
				tiempoInicial = "180";
			}
			else
			{
				if (tiempoInicial.equals("5 min"))
				{
					tiempoInicial = "300";
				}
				else 
				{
					if (tiempoInicial.equals("10 min"))
					{
						tiempoInicial = "600";
					}
				}
			}
		}
}
    
}
