/*
 * Collects the setup for a doubles match played in sets, with four player or team names, and hands
 * it to the next screen. Intent extras supply distance, balance and the timer flag, while two
 * spinner listeners store the set count and caroms per set. Choosing an "other" carom entry opens
 * a numeric dialog that keeps asking until it gets a value other than zero or empty. The continue
 * button reads all four names, refuses to go on if any is blank, and sends everything as string
 * extras to either the Tiempo screen or MarcadorSets, depending on the timer flag.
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

public class PartidaSetsDobles extends Activity{
    
    /**
     * Most of these fields are filled at different moments: the Intent values in onCreate, sets
     * and carambolas by the listeners, and the four names on click; the click handler reads them
     * all together.
     */
    String Distancia, Equilibrio, jugador1, jugador2, jugador3, jugador4, sets, carambolas, numerocarambolas, Tiempo;
    String actas, vuelveintentar, incorrecto, aceptar, nombresmal;
    Button buttonContinuar;
    Spinner spinnerCaram, spinnerSets;
    EditText jug1, jug2, jug3, jug4, otrosCaram;
   
    @Override

    protected void onCreate(Bundle savedInstanceState){
    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psetsdobles);
        
        //Recojo el valor de Distancia, Equilibrio y Tiempo
        
        Intent intent = getIntent();
        Distancia = intent.getStringExtra("Distancia");
        Equilibrio = intent.getStringExtra("Equilibrio");
        Tiempo = intent.getStringExtra("Tiempo");
        // This screen fixes actas to "false" and passes it along unchanged with the other extras.
        actas="false";
        
       
       //Cargo los spinners
       
        spinnerCaram = (Spinner) findViewById(R.id.spinnerCaram);
        spinnerSets = (Spinner) findViewById(R.id.spinnerSets);
        
        //Recojo los strings del XML para los Toast y el diálogo
        
        numerocarambolas = getResources().getString(R.string.numerocarambolasset);
        vuelveintentar = getResources().getString(R.string.vuelveintentar);
        incorrecto = getResources().getString(R.string.numeroincorrecto);
        aceptar = getResources().getString(R.string.aceptar);
        nombresmal = getResources().getString(R.string.nombresmal);
                
        //Controlamos los spinners
        
        spinnerCaram.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 
            // A selection whose text matches any of the three "other" labels starts the
            // custom-count dialog; any other selection leaves carambolas as the label text, which
            // is what gets forwarded.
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
    
        
                        // The three known labels are reduced to their digit, for example "7 SETS"
                        // becomes "7", and other labels stay as written.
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
        
        buttonContinuar = (Button) findViewById(R.id.buttonPSets);
        
        buttonContinuar.setOnClickListener(

            new View.OnClickListener(){

                @Override

                public void onClick(View v) {

                    //Recojo los nombres de los jugadores/equipos
                    
                jug1 = (EditText) findViewById(R.id.editJugador1);
                jug2 = (EditText) findViewById(R.id.editJugador2);
                jug3 = (EditText) findViewById(R.id.editJugador3);
                jug4 = (EditText) findViewById(R.id.editJugador4);
                    
                jugador1 = jug1.getText().toString();
                jugador2 = jug2.getText().toString();
                jugador3 = jug3.getText().toString();
                jugador4 = jug4.getText().toString();
                    
                // Any empty field blocks navigation and shows the names warning; text made only of
                // spaces is not treated as empty.
                if (jugador1.equals("") || jugador2.equals("") || jugador3.equals("") || jugador4.equals("")) {
                        
                    ToastNombres();
                      
                } else{
                // The timer flag selects the target: "true" opens the Tiempo screen, while
                // anything else opens MarcadorSets. Both intents carry the four names plus
                // Distancia, Equilibrio, sets, carambolas and actas.
                if (Tiempo.equals("true") ){
                
                    Intent i = new Intent(getApplicationContext(), Tiempo.class);
                    i.putExtra("Distancia", Distancia);
                    i.putExtra("Equilibrio", Equilibrio);
                    i.putExtra("jugador1", jugador1);
                    i.putExtra("jugador2", jugador2);
                    i.putExtra("jugador3", jugador3);
                    i.putExtra("jugador4", jugador4);
                    i.putExtra("sets", sets);
                    i.putExtra("carambolas", carambolas);                    
                    i.putExtra("actas", actas);
                    startActivity(i);
                
                } else{
                
                    Intent i = new Intent(getApplicationContext(), MarcadorSets.class);
                    i.putExtra("Distancia", Distancia);
                    i.putExtra("Equilibrio", Equilibrio);
                    i.putExtra("jugador1", jugador1);
                    i.putExtra("jugador2", jugador2);
                    i.putExtra("jugador3", jugador3);
                    i.putExtra("jugador4", jugador4);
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
     * Builds and shows the numeric-entry dialog; carambolas is replaced only by the accept
     * button's callback.
     */
    public void DialogoOtrosCarambolas(){
        
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
 
                otrosCaram = new EditText(this);
                // Setting "7" before showing the dialog means that dismissing it without accepting
                // leaves a numeric count instead of the "other" label.
                carambolas = "7";
                // The numeric input type limits typing to digits, which is what lets the accept
                // handler parse the text directly.
                otrosCaram.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder.setTitle(numerocarambolas+" ");
                builder.setView(otrosCaram);
 
                builder.setPositiveButton(aceptar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                                carambolas = otrosCaram.getText().toString();
                                
                                // Only a zero and an empty field count as invalid. Because the field
                                // is numeric, every other entry is forwarded as the typed text,
                                // for example "30".
                                if (carambolas.equals("") || Integer.parseInt(carambolas) == 0) {
                                ToastIncorrecta();
                                // Re-entry creates a new dialog that presets "7" again, so each
                                // rejected entry leads to another prompt until a valid count is
                                // accepted or the dialog is dismissed.
                                DialogoOtrosCarambolas();
                            }   
                        }
                });
 
                AlertDialog alert = builder.create();
                alert.show();
               
    }

      public void ToastIncorrecta(){
            // The toast joins the invalid-number text and the retry prompt with a blank line
            // between them.
            Toast.makeText(this, incorrecto +"\n\n" + vuelveintentar, Toast.LENGTH_LONG).show();
    }
   
      public void ToastNombres(){
            // This is shown when at least one of the four names is empty; no activity is started
            // in that case.
            Toast.makeText(this, nombresmal, Toast.LENGTH_LONG).show();
    }
 }
