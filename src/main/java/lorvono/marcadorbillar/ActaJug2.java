/*
 * Shows player two's score sheet, filling up to 100 rows of series values and running totals from
 * arrayPar2 and arrayTot2, and closes the sheet flow with a single button. The extra actas decides
 * what that button does. With "true", onCreate relabels it and loads the full match state. On
 * click, any value other than "false" sends all four lists, the four names and every timer and
 * counter field back to one of three scoreboard activities, picked by which attack-time fields are
 * set. With "false" the click opens a dialog that cannot be cancelled, and both of its choices go
 * to Inicio.
 */
package lorvono.marcadorbillar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

//todos los puntos anotados en cada serie del jugador 2 - común a ambos jugadores

public class ActaJug2 extends Activity {
    /**
     * Localized heading word placed before player two's name, and before the partner's name when
     * there is one.
     */
    String acta;
    /**
     * Mode flag from the intent; onClick overwrites it with "volver" before forwarding, so the
     * scoreboard gets that value instead of "true".
     */
    String actas;
    /**
     * volver, volverjugar, fin, si, no and salir are localized strings loaded once in onCreate for
     * the button label and the exit dialog.
     */
    String volver;
    String volverjugar;
    String fin;
    String si;
    String salir;
    String no;
    /**
     * jugador1 and jugador3 are only filled in the "true" case and serve only to be forwarded on
     * the return path.
     */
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
    /**
     * Besides being forwarded, tAtaque and tiempoAtaque1 decide which scoreboard activity the
     * return path opens.
     */
    String tAtaque;
    String tiempoMuertos1;
    String tiempoMuertos2;
    String tiempoAtaque1;
    String tiempoOtrosAtaques;

    /**
     * Player two's lists fill this table; player one's lists are only kept here so they can be
     * sent back.
     */
    ArrayList<String> arrayPar1;
    ArrayList<String> arrayTot1;
    ArrayList<String> arrayPar2;
    ArrayList<String> arrayTot2;

    //cirular horario
    String tiempoInicialJ2;
    String tiempoInicialJ1;

    TextView jug2;
    Button buttonSalir;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.activity_acta2);


        // recibe las entradas
        arrayPar1 = (ArrayList) getIntent().getSerializableExtra("arrayPar1");
        arrayTot1 = (ArrayList) getIntent().getSerializableExtra("arrayTot1");
        arrayPar2 = (ArrayList) getIntent().getSerializableExtra("arrayPar2");
        arrayTot2 = (ArrayList) getIntent().getSerializableExtra("arrayTot2");

        //recibe nombre del jugador 2
        jugador2 = getIntent().getStringExtra("jugador2");
        jugador4 = getIntent().getStringExtra("jugador4");
        actas = getIntent().getStringExtra("actas");
        acta = getResources().getString(R.string.acta);
        volver = getResources().getString(R.string.volver);

        volverjugar = getResources().getString(R.string.volverjugar);
        fin = getResources().getString(R.string.fin);
        si = getResources().getString(R.string.si);
        no = getResources().getString(R.string.no);
        salir = getResources().getString(R.string.salir);
        jug2 = (TextView) findViewById(R.id.textActaJug2);
        // Here jugador4 decides the heading form: for jugador2 "Y" and jugador4 "W" it reads
        // "<acta> Y - W", and with jugador4 null just "<acta> Y".
        if (jugador4 == null) {
            jug2.setText(acta + " " + jugador2);
        } else {
            jug2.setText(acta + " " + jugador2 + " - " + jugador4);
        }
        buttonSalir = (Button) findViewById(R.id.buttonSalir);
        // The default label salir fits the dialog path; the "true" case below replaces it with
        // volver, so the label matches what a click will do.
        buttonSalir.setText(salir);
        //recibir valor carambolas de serie corta

        if (actas.equals("true")) {

            // Only the exact string "true" loads this state; with any other value these fields
            // stay null.
            buttonSalir.setText(volver);
            //recibo parametros en serie corta.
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
            //usuario1 y 3 y tiempo de ataque
            jugador1 = getIntent().getStringExtra("jugador1");
            jugador3 = getIntent().getStringExtra("jugador3");

            tAtaque = getIntent().getStringExtra("tAtaque");
            tiempoMuertos1 = getIntent().getStringExtra("tiempoMuertos1");
            tiempoMuertos2 = getIntent().getStringExtra("tiempoMuertos2");
            tiempoAtaque1 = getIntent().getStringExtra("tiempoAtaque1");
            tiempoOtrosAtaques = getIntent().getStringExtra("tiempoOtrosAtaques");

            //cronometro circular
            tiempoInicialJ1 = getIntent().getStringExtra("tiempoInicialJ1");
            tiempoInicialJ2 = getIntent().getStringExtra("tiempoInicialJ2");


        }


        //asociar ids de las celdas de la tabla a un array
        int[] textViewIdPar2 = {R.id.parJ1, R.id.parJ2, R.id.parJ3, R.id.parJ4, R.id.parJ5, R.id.parJ6, R.id.parJ7, R.id.parJ8
                , R.id.parJ9, R.id.parJ10, R.id.parJ11, R.id.parJ12, R.id.parJ13, R.id.parJ14, R.id.parJ15, R.id.parJ16, R.id.parJ17, R.id.parJ18, R.id.parJ19, R.id.parJ20
                , R.id.parJ21, R.id.parJ22, R.id.parJ23, R.id.parJ24, R.id.parJ25, R.id.parJ26, R.id.parJ27, R.id.parJ28, R.id.parJ29, R.id.parJ30, R.id.parJ31
                , R.id.parJ32, R.id.parJ33, R.id.parJ34, R.id.parJ35, R.id.parJ36, R.id.parJ37, R.id.parJ38, R.id.parJ39, R.id.parJ40, R.id.parJ41, R.id.parJ42
                , R.id.parJ43, R.id.parJ44, R.id.parJ45, R.id.parJ46, R.id.parJ47, R.id.parJ48, R.id.parJ49, R.id.parJ50, R.id.parJ51, R.id.parJ52
                , R.id.parJ53, R.id.parJ54, R.id.parJ55, R.id.parJ56, R.id.parJ57, R.id.parJ58, R.id.parJ59, R.id.parJ60, R.id.parJ61, R.id.parJ62
                , R.id.parJ63, R.id.parJ64, R.id.parJ65, R.id.parJ66, R.id.parJ67, R.id.parJ68, R.id.parJ69, R.id.parJ70, R.id.parJ71, R.id.parJ72
                , R.id.parJ73, R.id.parJ74, R.id.parJ75, R.id.parJ76, R.id.parJ77, R.id.parJ78, R.id.parJ79, R.id.parJ80, R.id.parJ81, R.id.parJ82
                , R.id.parJ83, R.id.parJ84, R.id.parJ85, R.id.parJ86, R.id.parJ87, R.id.parJ88, R.id.parJ89, R.id.parJ90, R.id.parJ91, R.id.parJ92
                , R.id.parJ93, R.id.parJ94, R.id.parJ95, R.id.parJ96, R.id.parJ97, R.id.parJ98, R.id.parJ99, R.id.parJ100
        };

        // Position i in each id array is table row i+1; with 100 ids each, a list may hold at most
        // 100 elements.
        int[] textViewIdTot2 = {R.id.totJ1, R.id.totJ2, R.id.totJ3, R.id.totJ4, R.id.totJ5, R.id.totJ6, R.id.totJ7, R.id.totJ8
                , R.id.totJ9, R.id.totJ10, R.id.totJ11, R.id.totJ12, R.id.totJ13, R.id.totJ14, R.id.totJ15, R.id.totJ16, R.id.totJ17, R.id.totJ18, R.id.totJ19, R.id.totJ20
                , R.id.totJ21, R.id.totJ22, R.id.totJ23, R.id.totJ24, R.id.totJ25, R.id.totJ26, R.id.totJ27, R.id.totJ28, R.id.totJ29, R.id.totJ30, R.id.totJ31
                , R.id.totJ32, R.id.totJ33, R.id.totJ34, R.id.totJ35, R.id.totJ36, R.id.totJ37, R.id.totJ38, R.id.totJ39, R.id.totJ40, R.id.totJ41, R.id.totJ42
                , R.id.totJ43, R.id.totJ44, R.id.totJ45, R.id.totJ46, R.id.totJ47, R.id.totJ48, R.id.totJ49, R.id.totJ50, R.id.totJ51, R.id.totJ52
                , R.id.totJ53, R.id.totJ54, R.id.totJ55, R.id.totJ56, R.id.totJ57, R.id.totJ58, R.id.totJ59, R.id.totJ60, R.id.totJ61, R.id.totJ62
                , R.id.totJ63, R.id.totJ64, R.id.totJ65, R.id.totJ66, R.id.totJ67, R.id.totJ68, R.id.totJ69, R.id.totJ70, R.id.totJ71, R.id.totJ72
                , R.id.totJ73, R.id.totJ74, R.id.totJ75, R.id.totJ76, R.id.totJ77, R.id.totJ78, R.id.totJ79, R.id.totJ80, R.id.totJ81, R.id.totJ82
                , R.id.totJ83, R.id.totJ84, R.id.totJ85, R.id.totJ86, R.id.totJ87, R.id.totJ88, R.id.totJ89, R.id.totJ90, R.id.totJ91, R.id.totJ92
                , R.id.totJ93, R.id.totJ94, R.id.totJ95, R.id.totJ96, R.id.totJ97, R.id.totJ98, R.id.totJ99, R.id.totJ100
        };
        //si no ha entradas no se ejecuta el codigo y evita un error
        if (arrayPar2 != null) {
            // A null arrayPar2 skips both loops. arrayTot2 is not checked itself and is expected
            // whenever arrayPar2 exists, and each list is walked by its own length.
            for (int index = 0; index < arrayPar2.size(); ++index) {
                TextView textElement = (TextView) findViewById(textViewIdPar2[index]);
                textElement.setText(arrayPar2.get(index).toString());
            }
            for (int index = 0; index < arrayTot2.size(); ++index) {
                TextView textElement = (TextView) findViewById(textViewIdTot2[index]);
                textElement.setText(arrayTot2.get(index).toString());
            }
        }

        // This is the same view found earlier and no listener was set before, so this only
        // attaches the click handler.
        buttonSalir = (Button) findViewById(R.id.buttonSalir);
        buttonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // comprueba si se accede desde acta puntos o inicio (sin puntos)
                if (actas.equals("false"))
                    mostrarDialogoSalir();

                    //vuelve a recuperar los datos de serie corta (sin borrar)
                else {
                    // Every value other than "false" reaches this branch, including "volver" on a
                    // second press, and it always sends "volver" onward.
                    actas = "volver";
                    //determino el activity para volver según se use o no tiempo de ataque
                    Intent intent;
                    // Target choice: tAtaque and tiempoAtaque1 both null opens Marcador; tAtaque
                    // set with tiempoAtaque1 null opens MarcadorTiempo; tiempoAtaque1 set opens
                    // MarcadorTiempoac whatever tAtaque holds.
                    if (tAtaque == null && tiempoAtaque1 == null) {
                        intent = new Intent(getApplicationContext(), Marcador.class);

                    } else if (tiempoAtaque1 == null) {
                        intent = new Intent(getApplicationContext(), MarcadorTiempo.class);
                    } else {
                        intent = new Intent(getApplicationContext(), MarcadorTiempoac.class);
                    }
                    // With CLEAR_TOP, if the chosen scoreboard is still in the back stack, the
                    // screens above it, including this sheet, are removed instead of piling up.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("actas", actas);
                    // All four lists go back, so the scoreboard receives both players' series and
                    // totals.
                    intent.putExtra("arrayPar2", arrayPar2);
                    intent.putExtra("arrayTot2", arrayTot2);
                    intent.putExtra("arrayPar1", arrayPar1);
                    intent.putExtra("arrayTot1", arrayTot1);

                    // All four names are sent even when jugador3 and jugador4 are null, so single
                    // and paired games go back the same way.
                    intent.putExtra("jugador1", jugador1);
                    intent.putExtra("jugador2", jugador2);
                    intent.putExtra("jugador3", jugador3);
                    intent.putExtra("jugador4", jugador4);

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
                    intent.putExtra("tAtaque", tAtaque);
                    intent.putExtra("tiempoMuertos1", tiempoMuertos1);
                    intent.putExtra("tiempoMuertos2", tiempoMuertos2);
                    intent.putExtra("tiempoAtaque1", tiempoAtaque1);
                    intent.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);

                    //cronometro circular
                    intent.putExtra("tiempoInicialJ1", tiempoInicialJ1);
                    intent.putExtra("tiempoInicialJ2", tiempoInicialJ2);
                    // This activity does not call finish here; it leaves the stack only through
                    // the CLEAR_TOP effect above.
                    startActivity(intent);


                }
            }
        });

    }

    //dialogo si no puede volver acceder al dialogo, ya no hay historial
    public void mostrarDialogoSalir() {

        // A new dialog is built on each call from the strings loaded in onCreate, so onCreate must
        // have run first.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // setCancelable(false) keeps the back key and outside touches from dismissing the dialog,
        // so the user must pick one of its two buttons.
        builder.setMessage(volverjugar)
                .setTitle(fin)
                .setCancelable(false)

                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    // The "no" choice opens Inicio with CLEAR_TOP and the boolean extra "Exit me"
                    // set to true, then finishes this sheet explicitly.
                    public void onClick(DialogInterface dialog, int id) {
                        //muestra inicio borrando historial
                        Intent intent = new Intent(getApplicationContext(), Inicio.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Exit me", true);
                        startActivity(intent);
                        finish();
                    }
                })

                .setPositiveButton(si, new DialogInterface.OnClickListener() {
                    // The "si" choice opens Inicio with the same flag but without the extra and
                    // without finish, so this sheet is removed only if Inicio sits below it.
                    public void onClick(DialogInterface dialog, int id) {
                        //me lleva al activity de inicio
                        Intent intent = new Intent(getApplicationContext(), Inicio.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

        // create() builds the dialog from the builder's settings and show() displays it at once.
        AlertDialog alert = builder.create();
        alert.show();
    }

}
