/*
 * Collects the setup for a two-player match played in sets and starts the next screen with it.
 * Distance, balance and timer settings arrive as Intent extras, two spinners fill in the number of
 * sets and the caroms per set, and a numeric dialog takes a custom carom count when an "other"
 * entry is picked. When the button is pressed, the two names are read and checked, and every value
 * goes out as string extras to either the Tiempo screen or MarcadorSets, depending on the Tiempo
 * flag.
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

public class PartidaSets extends Activity{
    
    /**
     * Shared state between the listeners: sets and carambolas are written by the spinners and the
     * dialog, the player names are written at click time, and all of them are read only when the
     * button builds the next Intent.
     */
    String Distancia, Equilibrio, jugador1, jugador2, sets, carambolas, numerocarambolas, Tiempo, actas;
    Button buttonContinuar;
    Spinner spinnerCaram, spinnerSets;
    EditText jug1, jug2, otrosCaram;
    /**
     * Resource strings are loaded once in onCreate, so the dialog and toasts can reuse them
     * without looking them up again.
     */
    String vuelveintentar, incorrecto, aceptar, nombresmal;
   
    @Override

    protected void onCreate(Bundle savedInstanceState){
    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psets);
        
        //Recojo el valor de Distancia, Equilibrio y Tiempo
        
        Intent intent = getIntent();
        Distancia = intent.getStringExtra("Distancia");
        Equilibrio = intent.getStringExtra("Equilibrio");
        Tiempo = intent.getStringExtra("Tiempo");
        // actas is always "false" on this screen and is forwarded as-is to whichever activity
        // opens next.
        actas="false";
        
       
       //Cargo los spinners y el botón
       
        spinnerCaram = (Spinner) findViewById(R.id.spinnerCaram);
        spinnerSets = (Spinner) findViewById(R.id.spinnerSets);
        buttonContinuar = (Button) findViewById(R.id.buttonPSets);
        
        //Recojo los strings del XML para los Toast y el diálogo
        
        numerocarambolas = getResources().getString(R.string.numerocarambolasset);
        vuelveintentar = getResources().getString(R.string.vuelveintentar);
        incorrecto = getResources().getString(R.string.numeroincorrecto);
        aceptar = getResources().getString(R.string.aceptar);
        nombresmal = getResources().getString(R.string.nombresmal);
                
        //Controlamos los spinners
        
        spinnerCaram.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 
            // carambolas takes the selected item's display text; if that text is one of the three
            // "other" labels, the dialog overwrites it with a typed number, otherwise the label
            // text itself is forwarded.
            public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
                
                        carambolas = spinnerCaram.getSelectedItem().toString();
        
                        if (carambolas.equals("Otros") || carambolas.equals("Other") ||  carambolas.equals("Altres")){
        
                            DialogoOtrosCarambolas();
            
                        }
        
                }
      
                public void onNothingSelected(AdapterView<?> adapter) {
                
                }
        
            });
                
        spinnerSets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 
            public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
    
        
                        // The display label is turned into a bare count, so "5 SETS" becomes "5";
                        // any label other than these three is forwarded unchanged.
                        sets = spinnerSets.getSelectedItem().toString();
        
                        if (sets.equals("3 SETS"))
                            sets = "3";
                        else if (sets.equals("5 SETS"))
                            sets = "5";
                        else if (sets.equals("7 SETS"))
                            sets = "7";
                
                }
      
                public void onNothingSelected(AdapterView<?> adapter) {
                
                }
        
            });          
        
        //Fin de los spinners
        
        //Botones finales
        
        buttonContinuar.setOnClickListener(

            new View.OnClickListener(){

                @Override

                public void onClick(View v) {

                //Recojo los nombres de los jugadores/equipos
                    
                jug1 = (EditText) findViewById(R.id.editJugador1);
                jug2 = (EditText) findViewById(R.id.editJugador2);
                    
                // Names are read only when the button is pressed, so any edits made up to that
                // moment are used.
                jugador1 = jug1.getText().toString();
                jugador2 = jug2.getText().toString();
                
                // Only a completely empty field is rejected; a name made of spaces passes, and
                // nothing is sent until both names are filled in.
                if (jugador1.equals("") || jugador2.equals("")) {
                        
                    ToastNombres();
                      
                } else{
                    
                // "true" routes to the Tiempo screen, and any other value routes to MarcadorSets;
                // both receive the same seven extras under the same keys.
                if (Tiempo.equals("true") ){
                
                    Intent i = new Intent(getApplicationContext(), Tiempo.class);
                    i.putExtra("Distancia", Distancia);
                    i.putExtra("Equilibrio", Equilibrio);
                    i.putExtra("jugador1", jugador1);
                    i.putExtra("jugador2", jugador2);
                    i.putExtra("sets", sets);
                    i.putExtra("carambolas", carambolas);                    
                    i.putExtra("actas", actas);
                    startActivity(i);
                    
                } else {
                
                    Intent i = new Intent(getApplicationContext(), MarcadorSets.class);
                    i.putExtra("Distancia", Distancia);
                    i.putExtra("Equilibrio", Equilibrio);
                    i.putExtra("jugador1", jugador1);
                    i.putExtra("jugador2", jugador2);
                    i.putExtra("sets", sets);
                    i.putExtra("carambolas", carambolas);
                    i.putExtra("actas", actas);
                    startActivity(i);
                
                }
                
                }      
                }

            }); 
        
        //Fin botones
    }

    /**
     * Opens a dialog with a numeric field for a custom carom count; the value is stored in
     * carambolas only when the accept button is pressed.
     */
    public void DialogoOtrosCarambolas(){
        
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
 
                otrosCaram = new EditText(this);
                // The preset keeps carambolas numeric if the dialog is closed without accepting;
                // otherwise it would still hold the "other" label text.
                carambolas = "7";
                otrosCaram.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder.setTitle(numerocarambolas+" ");
                builder.setView(otrosCaram);
 
                builder.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                                carambolas = otrosCaram.getText().toString();
                                
                                // Only a zero and an empty field are rejected. TYPE_CLASS_NUMBER
                                // keeps out signs and decimals, so any other entry, "007"
                                // included, is passed on as text.
                                if (carambolas.equals("") || Integer.parseInt(carambolas) == 0) {
                                ToastIncorrecta();
                                // An invalid entry opens a fresh dialog, which presets "7" again,
                                // so backing out after a failed try still leaves 7.
                                DialogoOtrosCarambolas();
                            }   
                        }
                });
 
               
 
                AlertDialog alert = builder.create();
                alert.show();
               
    }

      public void ToastIncorrecta(){
            // The message is the invalid-number text, a blank line, then the retry prompt.
            Toast.makeText(this, incorrecto +"\n\n" + vuelveintentar, Toast.LENGTH_LONG).show();
    }
   
      public void ToastNombres(){
            Toast.makeText(this, nombresmal, Toast.LENGTH_LONG).show();
    }
 }
