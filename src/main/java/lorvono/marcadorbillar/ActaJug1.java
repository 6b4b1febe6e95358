/*
 * Shows player one's score sheet. It fills a table of up to 100 rows, each with one series value
 * from arrayPar1 and the running total from arrayTot1, under a heading that names one player or a
 * pair. onCreate reads everything from the launching intent. When actas equals "true" it also
 * reads the remaining counters, timers and clock values, but only to hand them on unchanged. The
 * button opens ActaJug2 with player two's lists, and in that "true" case with the whole state, so
 * the second sheet can pass it all back to a scoreboard.
 */
package lorvono.marcadorbillar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

// todos los puntos anotados en cada serie del jugador 1 - común a ambos jugadores.
// se muestran los puntos anotados en cada serie de CAD JUGADOR desde el inicio y el total.
// en el fichero acta2 se ven las anotaciones del otro jugador

public class ActaJug1 extends Activity {

    /**
     * Localized heading word read from the string resource acta and placed before each player name
     * shown here.
     */
    String acta;
    /**
     * Mode flag passed as text: only the exact value "true" makes onCreate read and forward the
     * remaining match fields, and any other value leaves them null.
     */
    String actas;
    String jugador1;
    String jugador2;
    String jugador3;
    String jugador4;
    String entradas1;
    String entradas2;
    String contadorsmayor1;
    String contadorsmayor2;
    String Distancia;
    String Equilibrio;
    String entradas;
    String carambolas;
    String juega1;
    String carambola1;
    String carambola2;
    String tAtaque;
    String tiempoMuertos1;
    String tiempoMuertos2;
    String tiempoAtaque1;
    String tiempoOtrosAtaques;
    /**
     * Series values (Par) and running totals (Tot) for each side: the lists ending in 1 fill this
     * screen, and those ending in 2 are only carried on to ActaJug2; list order is row order.
     */
    ArrayList<String> arrayPar1;
    ArrayList<String> arrayTot1;
    ArrayList<String> arrayPar2;
    ArrayList<String> arrayTot2;

    //cirular horario
    String tiempoInicialJ2;
    /**
     * Read and forwarded together with tiempoInicialJ2 only in the "true" case; this screen never
     * displays either value.
     */
    String tiempoInicialJ1;

    Button buttonActa2;
    TextView jug1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_acta);

        // recibe Arraylist con las entradas de cada jugador y el total
        arrayPar1 = (ArrayList) getIntent().getSerializableExtra("arrayPar1");
        // These casts are unchecked, so the sender must have stored serializable ArrayLists of
        // strings; a missing key yields null.
        arrayTot1 = (ArrayList) getIntent().getSerializableExtra("arrayTot1");
        arrayPar2 = (ArrayList) getIntent().getSerializableExtra("arrayPar2");
        arrayTot2 = (ArrayList) getIntent().getSerializableExtra("arrayTot2");

        //recibe nombres jugadores
        jugador1 = getIntent().getStringExtra("jugador1");
        jugador2 = getIntent().getStringExtra("jugador2");

        // In the headings jugador3 is paired with jugador1 and jugador4 with jugador2; when
        // jugador3 is absent, single names are shown.
        jugador3 = getIntent().getStringExtra("jugador3");
        jugador4 = getIntent().getStringExtra("jugador4");

        actas = getIntent().getStringExtra("actas");
        acta = getResources().getString(R.string.acta);


        //recibir valor carambolas de serie corta
        if (actas.equals("true")) {
            //recibo resto de parametros en serie corta.
            carambola1 = getIntent().getStringExtra("carambola1");
            carambola2 = getIntent().getStringExtra("carambola2");
            entradas1 = getIntent().getStringExtra("entradas1");
            entradas2 = getIntent().getStringExtra("entradas2");
            contadorsmayor1 = getIntent().getStringExtra("contadorsmayor1");
            contadorsmayor2 = getIntent().getStringExtra("contadorsmayor2");
            Distancia = getIntent().getStringExtra("Distancia");
            Equilibrio = getIntent().getStringExtra("Equilibrio");
            entradas = getIntent().getStringExtra("entradas");
            carambolas = getIntent().getStringExtra("carambolas");


            juega1 = getIntent().getStringExtra("juega1");


            //recibir tiempo de ataque y muertos
            tAtaque = getIntent().getStringExtra("tAtaque");
            tiempoMuertos1 = getIntent().getStringExtra("tiempoMuertos1");
            tiempoMuertos2 = getIntent().getStringExtra("tiempoMuertos2");
            tiempoAtaque1 = getIntent().getStringExtra("tiempoAtaque1");
            tiempoOtrosAtaques = getIntent().getStringExtra("tiempoOtrosAtaques");


            //cronometro circular
            tiempoInicialJ1 = getIntent().getStringExtra("tiempoInicialJ1");
            tiempoInicialJ2 = getIntent().getStringExtra("tiempoInicialJ2");
        }


        jug1 = (TextView) findViewById(R.id.textActaJug1);
        buttonActa2 = (Button) findViewById(R.id.buttonActa2);

        // si no se añade el jugador3 se muestra un nombre de jugador
        if (jugador3 == null) {
            // Single form: for jugador1 "X" the heading reads "<acta> X", and the button names
            // jugador2 alone, padded with spaces.
            jug1.setText(acta + " " + jugador1);
            buttonActa2.setText("  " + acta + " " + jugador2 + "   ");


        } else {
            // Paired form: jugador1 "X" and jugador3 "Z" give " <acta> X - Z"; only jugador3 is
            // tested, so the button label uses jugador4 exactly as received.
            jug1.setText(" " + acta + " " + jugador1 + " - " + jugador3);
            buttonActa2.setText(" " + acta + " " + jugador2 + "-" + jugador4 + " ");

        }
        //asociar ids de las celdas de la tabla a un array
        int[] textViewIdPar1 = {R.id.par1, R.id.par2, R.id.par3, R.id.par4, R.id.par5, R.id.par6, R.id.par7, R.id.par8
                , R.id.par9, R.id.par10, R.id.par11, R.id.par12, R.id.par13, R.id.par14, R.id.par15, R.id.par16, R.id.par17, R.id.par18, R.id.par19, R.id.par20
                , R.id.par21, R.id.par22, R.id.par23, R.id.par24, R.id.par25, R.id.par26, R.id.par27, R.id.par28, R.id.par29, R.id.par30, R.id.par31, R.id.par32, R.id.par33
                , R.id.par34, R.id.par35, R.id.par36, R.id.par37, R.id.par38, R.id.par39, R.id.par40, R.id.par41, R.id.par42
                , R.id.par43, R.id.par44, R.id.par45, R.id.par46, R.id.par47, R.id.par48, R.id.par49, R.id.par50, R.id.par51
                , R.id.par52, R.id.par53, R.id.par54, R.id.par55, R.id.par56, R.id.par57, R.id.par58, R.id.par59, R.id.par60
                , R.id.par61, R.id.par62, R.id.par63, R.id.par64, R.id.par65, R.id.par66, R.id.par67, R.id.par68, R.id.par69, R.id.par70
                , R.id.par71, R.id.par72, R.id.par73, R.id.par74, R.id.par75, R.id.par76, R.id.par77, R.id.par78, R.id.par79, R.id.par80
                , R.id.par81, R.id.par82, R.id.par83, R.id.par84, R.id.par85, R.id.par86, R.id.par87, R.id.par88, R.id.par89, R.id.par90
                , R.id.par91, R.id.par92, R.id.par93, R.id.par94, R.id.par95, R.id.par96, R.id.par97, R.id.par98, R.id.par99, R.id.par100
        };

        // Position i in each id array is table row i+1 and matches position i of the lists; each
        // array holds 100 ids, so a list may have at most 100 elements.
        int[] textViewIdTot1 = {R.id.tot1, R.id.tot2, R.id.tot3, R.id.tot4, R.id.tot5, R.id.tot6, R.id.tot7, R.id.tot8
                , R.id.tot9, R.id.tot10, R.id.tot11, R.id.tot12, R.id.tot13, R.id.tot14, R.id.tot15, R.id.tot16, R.id.tot17, R.id.tot18, R.id.tot19, R.id.tot20
                , R.id.tot21, R.id.tot22, R.id.tot23, R.id.tot24, R.id.tot25, R.id.tot26, R.id.tot27, R.id.tot28, R.id.tot29, R.id.tot30, R.id.tot31, R.id.tot32, R.id.tot33
                , R.id.tot34, R.id.tot35, R.id.tot36, R.id.tot37, R.id.tot38, R.id.tot39, R.id.tot40, R.id.tot41, R.id.tot42
                , R.id.tot43, R.id.tot44, R.id.tot45, R.id.tot46, R.id.tot47, R.id.tot48, R.id.tot49, R.id.tot50, R.id.tot51
                , R.id.tot52, R.id.tot53, R.id.tot54, R.id.tot55, R.id.tot56, R.id.tot57, R.id.tot58, R.id.tot59, R.id.tot60
                , R.id.tot61, R.id.tot62, R.id.tot63, R.id.tot64, R.id.tot65, R.id.tot66, R.id.tot67, R.id.tot68, R.id.tot69, R.id.tot70
                , R.id.tot71, R.id.tot72, R.id.tot73, R.id.tot74, R.id.tot75, R.id.tot76, R.id.tot77, R.id.tot78, R.id.tot79, R.id.tot80
                , R.id.tot81, R.id.tot82, R.id.tot83, R.id.tot84, R.id.tot85, R.id.tot86, R.id.tot87, R.id.tot88, R.id.tot89, R.id.tot90
                , R.id.tot91, R.id.tot92, R.id.tot93, R.id.tot94, R.id.tot95, R.id.tot96, R.id.tot97, R.id.tot98, R.id.tot99, R.id.tot100
        };
        //mostrar las e totales de cada jugador recorriendo
        if (arrayPar1 != null) //no se produce si no hay entradas
        {
            // Each element goes into the cell at the same position: a list ["3","0","5"] fills
            // par1 to par3 and leaves the later cells as the layout defines them.
            for (int index = 0; index < arrayPar1.size(); ++index) {
                TextView textElement = (TextView) findViewById(textViewIdPar1[index]);
                textElement.setText(arrayPar1.get(index).toString());

            }
            // arrayTot1 has no null check of its own and is expected whenever arrayPar1 is
            // present; its length is walked separately, so it may differ from arrayPar1's.
            for (int index = 0; index < arrayTot1.size(); ++index) {
                TextView textElement = (TextView) findViewById(textViewIdTot1[index]);
                textElement.setText(arrayTot1.get(index).toString());

            }
        }
        // The handler copies this screen's state into a new intent so ActaJug2 can show player two
        // and, in the "true" case, return everything to a scoreboard.
        buttonActa2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent;
                intent = new Intent(getApplicationContext(), ActaJug2.class);
                // With CLEAR_TOP, if ActaJug2 is already in the task, the activities above it are
                // removed, so switching sheets does not keep stacking screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("arrayPar2", arrayPar2);
                intent.putExtra("arrayTot2", arrayTot2);
                intent.putExtra("jugador2", jugador2);
                intent.putExtra("jugador4", jugador4);
                // actas is sent in every case because ActaJug2 uses it to choose between its exit
                // dialog and its return path.
                intent.putExtra("actas", actas);

                // jugador1 and jugador3 are sent only here, since ActaJug2 reads them only when
                // actas is "true".
                if (actas.equals("true")) { //vuelvo por atras a hojas anotaciones caramb
                    intent.putExtra("jugador1", jugador1);
                    intent.putExtra("jugador3", jugador3);
                    intent.putExtra("carambola1", carambola1);
                    intent.putExtra("carambola2", carambola2);
                    intent.putExtra("entradas1", entradas1);
                    intent.putExtra("entradas2", entradas2);
                    intent.putExtra("contadorsmayor1", contadorsmayor1);
                    intent.putExtra("contadorsmayor2", contadorsmayor2);
                    intent.putExtra("Distancia", Distancia);
                    intent.putExtra("Equilibrio", Equilibrio);
                    intent.putExtra("entradas", entradas);
                    intent.putExtra("carambolas", carambolas);
                    intent.putExtra("juega1", juega1);

                    //array guarda listas anteriores de serie corta
                    intent.putExtra("arrayPar1", arrayPar1);
                    intent.putExtra("arrayTot1", arrayTot1);
                    intent.putExtra("tAtaque", tAtaque);
                    intent.putExtra("tiempoMuertos1", tiempoMuertos1);
                    intent.putExtra("tiempoMuertos2", tiempoMuertos2);
                    intent.putExtra("tiempoAtaque1", tiempoAtaque1);
                    intent.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);


                    //cronometro circular
                    intent.putExtra("tiempoInicialJ1", tiempoInicialJ1);
                    intent.putExtra("tiempoInicialJ2", tiempoInicialJ2);

                }


                startActivity(intent);
            }
        });
    }

}
