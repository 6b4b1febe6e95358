/*
 * Collects the match settings passed from the previous screen and hands them on unchanged to one
 * of two time-mode screens. onCreate reads ten string extras into fields. Each button's listener
 * then builds a new Intent with the same ten keys and starts TiempoAcumulado or TiempoAtaque.
 * Values are forwarded exactly as read, so a key missing here arrives at the next screen as null.
 */
package lorvono.marcadorbillar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Tiempo extends Activity {

    String actas, sets, Distancia, Equilibrio;

    String jugador1, jugador2, jugador3, jugador4;   // Nombre de los jugadores
    String carambolas, entradas;

    Button buttonAcumulado, buttonAtaque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiempo);

        // Recogemos variables del Activity anterior
        Distancia = getIntent().getStringExtra("Distancia");
        Equilibrio = getIntent().getStringExtra("Equilibrio");
        jugador1 = getIntent().getStringExtra("jugador1");
        jugador2 = getIntent().getStringExtra("jugador2");
        jugador3 = getIntent().getStringExtra("jugador3");
        jugador4 = getIntent().getStringExtra("jugador4");
        entradas = getIntent().getStringExtra("entradas");
        carambolas = getIntent().getStringExtra("carambolas");
        sets = getIntent().getStringExtra("sets");
        actas = getIntent().getStringExtra("actas");


        // Nos preparamos para las transiciones entre Activities con los dos métodos consumición de tiempo

        buttonAcumulado = (Button) findViewById(R.id.buttonAcumulado);
        buttonAcumulado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys written here match the names read in onCreate, so the started screen
                // receives the same key set this one got.
                Intent i = new Intent(getApplicationContext(), TiempoAcumulado.class);
                i.putExtra("Distancia", Distancia);
                i.putExtra("Equilibrio", Equilibrio);
                i.putExtra("jugador1", jugador1);
                i.putExtra("jugador2", jugador2);
                i.putExtra("jugador3", jugador3);
                i.putExtra("jugador4", jugador4);
                i.putExtra("entradas", entradas);
                i.putExtra("carambolas", carambolas);
                i.putExtra("actas", actas);
                i.putExtra("sets", sets);
                startActivity(i);
            }
        });



        buttonAtaque = (Button) findViewById(R.id.buttonAtaque);
        buttonAtaque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is identical to the other one apart from the target class, so a
                // new setting must be added to both Intents to reach either screen.
                Intent i = new Intent(getApplicationContext(), TiempoAtaque.class);
                i.putExtra("Distancia", Distancia);
                i.putExtra("Equilibrio", Equilibrio);
                i.putExtra("jugador1", jugador1);
                i.putExtra("jugador2", jugador2);
                i.putExtra("jugador3", jugador3);
                i.putExtra("jugador4", jugador4);
                i.putExtra("entradas", entradas);
                i.putExtra("carambolas", carambolas);
                i.putExtra("actas", actas);
                i.putExtra("sets", sets);
                startActivity(i);
            }
        });




    }
}
