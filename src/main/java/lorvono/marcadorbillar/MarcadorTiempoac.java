/*
 * Runs a two-sided carom billiards scoreboard where each side has its own countdown clock. Match
 * settings, names and clock times arrive as Intent string extras. When actas is "volver", the
 * counts and inning lists of a match in progress are restored from extras; otherwise a start
 * dialog starts player one's clock. The carom and miss buttons update the side named by juega1,
 * and acta appends each closed inning to the per-inning series and running-total lists that
 * serieMayor, the correction dialogs and the acta screen read. Each button then restarts a clock
 * with added time and checks for the end of the match, either by target caroms (Distancia) or by
 * the innings limit, optionally giving player two an equal number of innings (Equilibrio); a clock
 * that reaches zero ends the match against its side.
 */
package lorvono.marcadorbillar;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MarcadorTiempoac extends ActionBarActivity {
    /**
     * Most of these strings hold either Intent extras kept as text or localized texts loaded in
     * onCreate for dialogs and toasts. Flags are compared with "true" or "false", and counts are
     * parsed later. resultProm1 and resultProm2 start at "0.000" so the summaries show an average
     * for a side with no closed innings.
     */
    String Distancia, Equilibrio, jugador1, jugador2, jugador3, jugador4, entradas, carambolas, jugGanador,
            resultEntra1, resultEntra2, resultProm1 = "0.000", resultProm2 = "0.000", carambola1String, carambola2String, entradas1String,
            entradas2String, confirmar, no, si, iniciar, inicio, pulsainiciar, resultCaram1, resultCaram2,
            resultSmayor1, resultSmayor2, contadorParcial1, contadorParcial2, contador1, contador2,
            juegaString, actas, volverjugar, equipo1, equipo2, acta, fin, veracta, caramcorrecta, entracorrecta, nocaram, noentra,
            salir, ganado, empate, entrad, prom, serie, entramod, modcaram, escribecaram, sumaT, corregirC, corregirJug, perdido,
            sintiempo, terminotiempo, saliractual, tiempoAtaque1, tiempoInicialJ1, tiempoInicialJ2, tiempoOtrosAtaques, corregirE;
    /**
     * entradasInt is the innings limit and carambolasInt the carom target. The four time values
     * are read in seconds and turned into milliseconds in onCreate; after that they are added to a
     * clock on a turn change or a carom.
     */
    int entradasInt, carambolasInt, tAtaque1Int, tAtaqueOtrosInt, tInicialJ1Int, tInicialJ2Int, corregirEntrada, corregirCarambola, sumaCarambolas, sumaTotal;
    /**
     * carambola1/2 are each side's totals and entradas1/2 its closed innings. contadorsmayor1/2
     * count the caroms of the inning in play; acta stores them and the miss button resets them to
     * 0. seriemayor1/2 are the best closed innings.
     */
    int contadorsmayor1, contadorsmayor2, carambola1 = 0, entradas1 = 0, carambola2 = 0, entradas2 = 0, sumaTemporal, seriemayor1, seriemayor2;
    /**
     * juega1 is true while player one is at the table. It also picks the side that acta,
     * serieMayor, promedios and accionJugador act on, so code that refreshes the other side flips
     * it and restores it. juegaTemporal holds the saved value during a correction.
     */
    boolean juega1, juegaTemporal;
    Button buttonCarambola, buttonFallo, buttonPausePlay;
    /**
     * tacada1/2 show the caroms of the inning in play, smayor1/2 the best series and prom1/2 the
     * averages; all of them get the LCD font in onCreate.
     */
    TextView jug1, jug2, jug3, jug4, entra1, entra2, caram1, caram2, smayor1, smayor2, prom1, prom2, tacada1, tacada2;
    /**
     * Remaining milliseconds of each clock, rewritten on every tick. A new CountDownTimer starts
     * from this value, so cancelling and starting again resumes a clock instead of resetting it.
     */
    long mMillisUntilFinish1, mMillisUntilFinish2;
    double promedio1, promedio2;
    EditText corregirEnt;
    EditText corregirCaram;
    /**
     * layoutTiempo1/2 frame the clocks and switch to the warning border under a minute. layout1/2
     * and layoutJug1/2 are the score and name blocks that accionJugador highlights.
     */
    LinearLayout layout1, layout2, layoutCentro, layoutJug1, layoutJug2, layoutTiempo1, layoutTiempo2;
    String tacadaString1, tacadaString2;
    TextView textTiempo1, textTiempo2;

    // formato mm:ss de los relojes
    private static final String FORMAT = "%02d:%02d";

    /**
     * A field is null when its clock is stopped, because cancelTimer1 and cancelTimer2 clear it.
     * The turn menu item relies on this to tell whether a clock is running.
     */
    private CountDownTimer tiempo1, tiempo2;
    private MediaPlayer sonidoAlertaFin; // Uno para los dos relojes; se suelta en onDestroy
    /**
     * True while the clock of the player at the table is stopped by the pause button. The carom
     * and miss buttons start a clock and set it back to false. A restored match starts with it
     * true, so the first press starts the clock.
     */
    boolean isPause = false;
    /**
     * Per-inning lists of strings: arrayPar holds the caroms made in each closed inning and
     * arrayTot the side's total after it, so index 0 is the first inning in both lists.
     */
    ArrayList<String> arrayPar1, arrayPar2, arrayTot1, arrayTot2;

    /**
     * Sets up the screen in a fixed order: localized strings and fonts, Intent extras, either
     * restored or fresh counters, parsed settings, views, clock values in milliseconds, and
     * finally the three button listeners.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marcadortac);
        getSupportActionBar().setTitle("Marcador Billar");

        // Localized texts are loaded once; the end, exit, correction and start dialogs and the
        // toasts build their messages from these fields.
        acta = getResources().getString(R.string.acta);
        volverjugar = getResources().getString(R.string.volverjugar);
        fin = getResources().getString(R.string.fin);
        si = getResources().getString(R.string.si);
        no = getResources().getString(R.string.no);
        prom = getResources().getString(R.string.prom);
        entrad = getResources().getString(R.string.entrad);
        serie = getResources().getString(R.string.smayor);
        veracta = getResources().getString(R.string.veracta);
        empate = getResources().getString(R.string.empate);
        noentra = getResources().getString(R.string.noentra);
        entracorrecta = getResources().getString(R.string.entracorrecta);
        nocaram = getResources().getString(R.string.nocaram);
        caramcorrecta = getResources().getString(R.string.caramcorrecta);
        entramod = getResources().getString(R.string.entramod);
        modcaram = getResources().getString(R.string.modcaram);
        escribecaram = getResources().getString(R.string.escribecaram);
        confirmar = getResources().getString(R.string.confirmar);
        salir = getResources().getString(R.string.salir);
        ganado = getResources().getString(R.string.ganado);
        sintiempo = getResources().getString(R.string.sintiempo);
        perdido = getResources().getString(R.string.perdido);
        terminotiempo = getResources().getString(R.string.terminotiempo);
        pulsainiciar = getResources().getString(R.string.pulsainiciar);
        iniciar = getResources().getString(R.string.iniciar);
        inicio = getResources().getString(R.string.inicio);
        saliractual = getResources().getString(R.string.saliractual);

        // The LCD font from the app assets is applied to the score fields only; the name labels
        // and clock texts are left as they are.
        Typeface numeros = Typeface.createFromAsset(getAssets(),"fonts/LCD.ttf");
        entra1 = (TextView)findViewById(R.id.textEntradas1);
        entra1.setTypeface(numeros);
        caram1 = (TextView)findViewById(R.id.textCarambolas1);
        caram1.setTypeface(numeros);
        entra2 = (TextView)findViewById(R.id.textEntradas2);
        entra2.setTypeface(numeros);
        caram2 = (TextView)findViewById(R.id.textCarambolas2);
        caram2.setTypeface(numeros);
        smayor1 = (TextView)findViewById(R.id.textMayor1);
        smayor1.setTypeface(numeros);
        smayor2 = (TextView)findViewById(R.id.textMayor2);
        smayor2.setTypeface(numeros);
        prom1 = (TextView)findViewById(R.id.textPromedio1);
        prom1.setTypeface(numeros);
        prom2 = (TextView)findViewById(R.id.textPromedio2);
        prom2.setTypeface(numeros);
        tacada1 = (TextView)findViewById(R.id.textTacada1);
        tacada1.setTypeface(numeros);
        tacada2 = (TextView)findViewById(R.id.textTacada2);
        tacada2.setTypeface(numeros);

        // Settings come as strings. Distancia and Equilibrio are compared with "true" or "false",
        // and the counts and times are parsed to int below, so a missing or non-numeric value
        // makes Integer.parseInt throw.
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
        tiempoAtaque1 = i.getStringExtra("tiempoAtaque1");
        tiempoOtrosAtaques = i.getStringExtra("tiempoOtrosAtaques");
        tiempoInicialJ1 = i.getStringExtra("tiempoInicialJ1");
        tiempoInicialJ2 = i.getStringExtra("tiempoInicialJ2");

        // actas must be present, since equals is called on it. The value "volver" brings back a
        // match in progress, with every counter as a string and the four inning lists as
        // serializable extras.
        if(actas.equals("volver")){
            arrayPar1 = (ArrayList<String>) i.getSerializableExtra("arrayPar1");
            arrayTot1 = (ArrayList<String>) i.getSerializableExtra("arrayTot1");
            arrayPar2 = (ArrayList<String>) i.getSerializableExtra("arrayPar2");
            arrayTot2 = (ArrayList<String>) i.getSerializableExtra("arrayTot2");
            carambola1String = i.getStringExtra("carambola1");
            carambola2String = i.getStringExtra("carambola2");
            entradas1String = i.getStringExtra("entradas1");
            entradas2String = i.getStringExtra("entradas2");
            contador1 = i.getStringExtra("contadorsmayor1");
            contador2 = i.getStringExtra("contadorsmayor2");
            juegaString = i.getStringExtra("juega1");
            // No clock runs after a restore, so marking the game as paused makes the first press
            // of the pause button start the clock of the side at the table.
            isPause = true;
        }else{
            // The dialog is only shown here. Its button runs after onCreate returns, by which time
            // tAtaque1Int and the clock values have been parsed and turned into milliseconds.
            mostrarDialogoEmpezar();
            entradas1 = 0;
            entradas2 = 0;
            carambola1 = 0;
            carambola2 = 0;
            contadorsmayor1 = 0;
            contadorsmayor2 = 0;
            // A fresh match opens with player one at the table and every counter at zero.
            juega1 = true;
            // entradasInt still holds its default 0 here, since it is parsed further down, so this
            // only sets an initial capacity; the lists grow as innings close.
            arrayPar1 = new ArrayList<>(entradasInt);
            arrayPar2 = new ArrayList<>(entradasInt);
            arrayTot1 = new ArrayList<>(entradasInt);
            arrayTot2 = new ArrayList<>(entradasInt);
        }
        // Parsing comes after both branches because the restored and fresh paths both need the
        // settings. The times stay in seconds until they are multiplied below.
        entradasInt = Integer.parseInt(entradas);
        carambolasInt = Integer.parseInt(carambolas);
        tAtaque1Int = Integer.parseInt(tiempoAtaque1);
        tAtaqueOtrosInt = Integer.parseInt(tiempoOtrosAtaques);
        tInicialJ1Int = Integer.parseInt(tiempoInicialJ1);
        tInicialJ2Int = Integer.parseInt(tiempoInicialJ2);

        if(actas.equals("volver")){
            // The restored counters replace the defaults. The series of the inning in play goes
            // back into contadorsmayor, so the next carom continues it.
            carambola1 = Integer.parseInt(carambola1String);
            carambola2 = Integer.parseInt(carambola2String);
            entradas1 = Integer.parseInt(entradas1String);
            entradas2 = Integer.parseInt(entradas2String);
            contadorsmayor1 = Integer.parseInt(contador1);
            contadorsmayor2 = Integer.parseInt(contador2);
            tacada1.setText(contador1); // Serie en curso de cada jugador
            tacada2.setText(contador2);
            juega1 = Boolean.parseBoolean(juegaString);

            resultCaram1 = String.valueOf(carambola1);
            caram1.setText(resultCaram1);
            resultCaram2 = String.valueOf(carambola2);
            caram2.setText(resultCaram2);
            resultEntra1 = String.valueOf(entradas1);
            entra1.setText(resultEntra1);
            resultEntra2 = String.valueOf(entradas2);
            entra2.setText(resultEntra2);

            // This first pair refreshes the best series and average of the side juega1 names.
            serieMayor();
            promedios();

            // serieMayor and promedios work on one side only, so juega1 is flipped, the other side
            // is refreshed and the flag is restored. For example, with juega1 true the first pair
            // refreshed player one, this branch refreshes player two and leaves juega1 true again.
            if(juega1){
                juega1 = false;
                serieMayor();
                promedios();
                juega1 = true;
            }else{
                juega1 = true;
                serieMayor();
                promedios();
                juega1 = false;
            }

            // Once the state has been restored, actas no longer reads "volver". This string is
            // passed on again when the acta screen is opened from the end-of-match dialogs.
            actas = "false";
        }

        // The restore above uses only the score views found earlier, so the remaining views can be
        // looked up here.
        jug1 = (TextView)findViewById(R.id.textj1);
        jug2 = (TextView)findViewById(R.id.textj2);
        jug3 = (TextView)findViewById(R.id.textj3);
        jug4 = (TextView)findViewById(R.id.textj4);
        layout1 = (LinearLayout)findViewById(R.id.layout1);
        layout2 = (LinearLayout)findViewById(R.id.layout2);
        layoutCentro = (LinearLayout)findViewById(R.id.layoutCentral);
        layoutJug1 = (LinearLayout)findViewById(R.id.layoutjug1);
        layoutJug2 = (LinearLayout)findViewById(R.id.layoutjug2);
        layoutTiempo1 = (LinearLayout)findViewById(R.id.layouttiempo);
        layoutTiempo2 = (LinearLayout)findViewById(R.id.layouttiempo2);
        buttonCarambola = (Button)findViewById(R.id.buttonCaram);
        buttonFallo = (Button)findViewById(R.id.buttonFall);
        buttonPausePlay = (Button) findViewById(R.id.buttonPausePlay);
        textTiempo1 = (TextView) findViewById(R.id.textTiempoac1);
        textTiempo2 = (TextView) findViewById(R.id.textTiempoac2);

        jug1.setText(jugador1);
        jug2.setText(jugador2);
        jug3.setText(jugador3);
        jug4.setText(jugador4);

        // The centre block gets the opaque border, and accionJugador then highlights the name and
        // score blocks of the side at the table.
        layoutCentro.setBackgroundResource(R.drawable.borde_opaco);
        accionJugador();

        // Clock values arrive in seconds and are held in milliseconds from here on. For example,
        // "300" becomes 300000 and shows as 05:00 until a timer starts, and an attack time of "40"
        // becomes 40000.
        mMillisUntilFinish1 = tInicialJ1Int;
        mMillisUntilFinish2 = tInicialJ2Int;
        mMillisUntilFinish1 = mMillisUntilFinish1*1000;
        mMillisUntilFinish2 = mMillisUntilFinish2*1000;
        tAtaque1Int = tAtaque1Int*1000;
        tAtaqueOtrosInt = tAtaqueOtrosInt*1000;

        // updating display
        textTiempo1.setText(""+String.format(FORMAT,
                TimeUnit.MILLISECONDS.toMinutes(mMillisUntilFinish1),
                TimeUnit.MILLISECONDS.toSeconds(mMillisUntilFinish1) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                toMinutes(mMillisUntilFinish1))));
        // updating display
        textTiempo2.setText(""+String.format(FORMAT,
                TimeUnit.MILLISECONDS.toMinutes(mMillisUntilFinish2),
                TimeUnit.MILLISECONDS.toSeconds(mMillisUntilFinish2) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                toMinutes(mMillisUntilFinish2))));


        // Counts one carom for the side at the table, keeps its clock running with added time and
        // then checks for a distance finish.
        buttonCarambola.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aqui lo que hacemos es calcular las carambolas y entradas del jugador1 o del jugador2.
                // Igual con las carambolas de distancia.
                // Luego llamamos a las funciones para calcular promedios y todo eso.
                if(juega1) { // Si te está dando play al jugador uno.
                    // In distance mode a carom only counts while the side is below carambolasInt,
                    // so this button can't take the total past the target.
                    if(Distancia.equals("true")){ // Por distancias.
                        if(carambola1 < carambolasInt){ // Si aún no se ha alcanzado la distancia.
                        carambola1++;
                        contadorsmayor1++;
                        tacadaString1 = String.valueOf(contadorsmayor1);
                        tacada1.setText(tacadaString1);

                        // The carom that reaches the target also closes the inning: acta records
                        // the series before contadorsmayor1 is zeroed, and promedios counts the
                        // inning just added. Player one's clock then stops and player two's
                        // resumes.
                        if(carambola1 == carambolasInt){ // Si hemos llegado al final en distancia
                            entradas1++;
                            acta();
                            serieMayor();
                            promedios();
                            contadorsmayor1 = 0;
                            tacadaString1 = String.valueOf(contadorsmayor1);
                            tacada1.setText(tacadaString1);

                            resultCaram1 = String.valueOf(carambola1);
                            caram1.setText(resultCaram1);
                            resultEntra1 = String.valueOf(entradas1);
                            entra1.setText(resultEntra1);

                            cancelTimer1();
                            // For example, with 95000 ms left on player two's clock and a
                            // first-attack time of 40000 ms, it restarts from 135000 ms.
                            mMillisUntilFinish2 = mMillisUntilFinish2 + tAtaque1Int;
                            initTimer2();
                            isPause = false;
                        } // Cierre carambolas cuando Distancia.
                        }
                    }else{ // Sino por distancia.
                        // Without a distance target every carom counts, and this button ends no
                        // match; the end is checked when an inning closes or after a correction.
                        carambola1++;
                        contadorsmayor1++;
                        tacadaString1 = String.valueOf(contadorsmayor1);
                        tacada1.setText(tacadaString1);
                    }
                    // Each carom below the target restarts player one's clock with the
                    // other-attacks time added; for example, 62000 ms left plus 40000 gives 102000
                    // ms. Once the target is reached the clock is left as it is, and in distance
                    // mode it was already stopped above.
                    if(carambola1 < carambolasInt){ // Si todavía puede meter más carambolas
                        cancelTimer1();
                        mMillisUntilFinish1 = mMillisUntilFinish1 + tAtaqueOtrosInt;
                        initTimer1();
                        isPause = false;
                    }

                }else{ // Si te está dando play al jugador 2.
                    // Player two's caroms follow the same rules. When player two reaches the
                    // distance target, the check below ends the match with a win or a tie.
                    if(Distancia.equals("true")){ // Por distancias.
                        if(carambola2 < carambolasInt) { // Si aún no se ha alcanzado la distancia.
                            carambola2++;
                            contadorsmayor2++;
                            tacadaString2 = String.valueOf(contadorsmayor2);
                            tacada2.setText(tacadaString2);

                            if (carambola2 == carambolasInt) { // Si hemos llegado al final en distancia
                                entradas2++;
                                resultEntra2 = String.valueOf(entradas2);
                                entra2.setText(resultEntra2);
                                acta();
                                serieMayor();
                                promedios();
                                contadorsmayor2 = 0;
                                tacadaString2 = String.valueOf(contadorsmayor2);
                                tacada2.setText(tacadaString2);
                                resultCaram2 = String.valueOf(carambola2);
                                caram2.setText(resultCaram2);
                            }
                        }
                    }else{ // Sino por distancia.
                        carambola2++;
                        contadorsmayor2++;
                        tacadaString2 = String.valueOf(contadorsmayor2);
                        tacada2.setText(tacadaString2);
                    }

                        // Player two's clock restarts with the other-attacks time on each press
                        // while player two is at the table. When the match ends below, the end
                        // dialogs stop both clocks.
                        cancelTimer2();
                        mMillisUntilFinish2 = mMillisUntilFinish2 + tAtaqueOtrosInt;
                        initTimer2();
                        isPause = false;

                }

                // Without Equilibrio, the first side at the target wins. With it, player one
                // reaching the target hands the table to player two for a last inning. For
                // example, with a target of 30 and player two on 27, player two plays on, and
                // reaching 30 gives a tie, since 30 is not greater than 30.
                if(Distancia.equals("true") &&  ( (carambola1 == carambolasInt) || (carambola2 == carambolasInt) )){
                    // Por distancia, la partida acaba cuando un jugador llega a las carambolas.
                     if(Equilibrio.equals("false")){ // Sin igualar entradas
                        // Averiguamos quién ganó con las carambolas.
                         if(carambola1 == carambolasInt) {
                             jugGanador = jugador1;
                         }else{
                             jugGanador = jugador2;
                         }
                         mostrarDialogo();
                    }else{ // Igualando entradas.
                        // Player two's clock was already started with first-attack time when
                        // player one's inning closed, so only the turn and the highlight change
                        // here.
                        if(carambola2 < carambolasInt){ // Si el jugador 2 no ha alcanzado las carambolas
                            juega1 = false;
                            accionJugador();
                        }else{ // Sino hemos ganado, perdido o empatado.
                            if(carambola2 > carambola1){
                                jugGanador = jugador2;
                                mostrarDialogo(); // Ganador el jugador2.
                            }else{ // Sino, empate.
                                mostrarDialogoEmpate();
                            }
                        }
                    }
                }


            }
        });

        // Closes the inning of the side at the table, passes the table and the clock to the other
        // side, and then checks for the end of the match. The order matters: acta stores
        // contadorsmayor before it is zeroed, entradas is raised before promedios so the new
        // inning counts, and promedios runs before juega1 flips because it updates the side juega1
        // names.
        buttonFallo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(juega1) { // Si te está dando play al jugador1.
                    entradas1++;
                    acta();
                    serieMayor();
                    contadorsmayor1 = 0;
                    tacadaString1 = String.valueOf(contadorsmayor1);
                    tacada1.setText(tacadaString1);

                    resultCaram1 = String.valueOf(carambola1);
                    caram1.setText(resultCaram1);
                    resultEntra1 = String.valueOf(entradas1);
                    entra1.setText(resultEntra1);
                    promedios();

                    juega1 = false;
                    accionJugador();

                    cancelTimer1();
                    // The low-time warning border set by onTick is cleared, since the stopped
                    // clock no longer updates it.
                    layoutTiempo1.setBackgroundResource(R.drawable.borde);
                    // Player two's clock resumes from its saved remaining time plus the
                    // first-attack time.
                    mMillisUntilFinish2 = mMillisUntilFinish2 + tAtaque1Int;
                    initTimer2();
                    isPause = false;
                }else{ // Sino te está dando al jugador2.
                    entradas2++;
                    acta();
                    serieMayor();
                    contadorsmayor2 = 0;
                    tacadaString2 = String.valueOf(contadorsmayor2);
                    tacada2.setText(tacadaString2);

                    resultCaram2 = String.valueOf(carambola2);
                    caram2.setText(resultCaram2);
                    resultEntra2 = String.valueOf(entradas2);
                    entra2.setText(resultEntra2);
                    promedios();

                    juega1 = true;
                    accionJugador();

                    cancelTimer2();
                    layoutTiempo2.setBackgroundResource(R.drawable.borde);
                    mMillisUntilFinish1 = mMillisUntilFinish1 + tAtaque1Int;
                    initTimer1();
                    isPause = false;
                    // Comprobar que jugador tienen más carambolas.
                    if(entradas2 == entradasInt){
                        if(carambola1 > carambola2){
                            jugGanador = jugador1;
                            mostrarDialogo();
                        }else{
                            if(carambola2 > carambola1){
                                jugGanador = jugador2;
                                mostrarDialogo();
                            }else{
                                mostrarDialogoEmpate();
                            }
                        }
                        return; // La partida ya ha acabado en la última entrada: no se comprueba otra vez
                    }
                }

                // With Distancia "false", reaching the target ends the match only when an inning
                // closes. With Equilibrio, totals are compared only once both sides have played
                // the same innings. For example, if player one reaches 30 in inning 12 while
                // player two has played 11, no dialog shows until player two's 12th inning closes.
                if(Distancia.equals("false")) {
                    if( (carambola1 >= carambolasInt) || (carambola2 >= carambolasInt) ){
                        if(Equilibrio.equals("false")){ // Sin igualar entradas
                            // Averiguamos quién ganó con las carambolas.
                            if(carambola1 > carambola2) {
                                jugGanador = jugador1;
                            }else{
                                jugGanador = jugador2;
                            }
                            mostrarDialogo();
                        }else{ // Igualando entradas.
                            if(entradas1 == entradas2){
                                if(carambola1 > carambola2){
                                    jugGanador = jugador1;
                                    mostrarDialogo();
                                }else{ // Sino, se mira si gana el jugador2.
                                    if(carambola2 > carambola1){
                                        jugGanador = jugador2;
                                        mostrarDialogo(); // Ganador el jugador2.
                                    }else{ // Sino, empate.
                                        mostrarDialogoEmpate();
                                    }
                                }
                            }
                        }
                    }
                }else{ // Por distancia.
                    // In distance mode, when an inning closes with either side at the target, the
                    // higher total wins and equal totals give a tie. This covers player two
                    // missing in the last inning granted by Equilibrio: player one on 30 against
                    // player two on 28 wins.
                    if( (carambola1 >= carambolasInt) || (carambola2 >= carambolasInt) ){
                        if(carambola1 > carambola2){ // Si el jugador uno tiene más carambolas.
                            jugGanador = jugador1;
                            mostrarDialogo();
                        }else{ // Sino, se mira si gana el jugador2.
                            if(carambola2 > carambola1){
                                jugGanador = jugador2;
                                mostrarDialogo(); // Ganador el jugador2.
                            }else{ // Sino, empate.
                                mostrarDialogoEmpate();
                            }
                        }
                    }
                }

            }
        });

        // Stops or restarts the clock of the side at the table. Cancelling discards the timer but
        // keeps mMillisUntilFinish at its last tick, so the next start resumes from there. isPause
        // is flipped after either action.
        buttonPausePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPause) {
                    if (juega1) {
                        initTimer1();
                    } else {
                        initTimer2();
                    }
                } else {
                    if (juega1) {
                        cancelTimer1();
                    } else {
                        cancelTimer2();
                    }

                }
                isPause = !isPause;
            }
            });




    }

    /**
     * Stops player one's clock and clears the field, so a second call does nothing and a null
     * field means the clock is stopped.
     */
    private void cancelTimer1() {
        if (tiempo1 != null) {
            tiempo1.cancel();
            tiempo1 = null;
        }
    }

    private void cancelTimer2() {
        if (tiempo2 != null) {
            tiempo2.cancel();
            tiempo2 = null;
        }
    }

    /**
     * Starts player one's clock from mMillisUntilFinish1, ticking once a second. The alert sound
     * is created the first time a clock starts and is shared by both clocks. A reference already
     * in tiempo1 is replaced, not stopped, so callers that restart a running clock call
     * cancelTimer1 first.
     */
    private void initTimer1() {
        if (sonidoAlertaFin == null) {
            sonidoAlertaFin = MediaPlayer.create(this, R.raw.alerta_fin);
        }
        tiempo1 = new CountDownTimer(mMillisUntilFinish1, 1000) {
            // The display shows whole minutes and the seconds left over. For example, 125000 ms
            // gives toMinutes 2 and toSeconds 125, and 125 - 120 = 5, so the clock shows "02:05".
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onTick(long millisUntilFinished) {
                // updating display
                textTiempo1.setText(""
                        + String.format(FORMAT, TimeUnit.MILLISECONDS
                        .toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS
                        .toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(millisUntilFinished))));
                // Saving the remaining time on every tick lets a cancel and a later initTimer1
                // resume from here, and lets the acta menu item pass the time on.
                mMillisUntilFinish1 = millisUntilFinished;
                // Under 60000 ms the clock gets the end-of-time border; for example, 59000 ms
                // turns it on. Time added by a carom that lifts the clock above a minute turns it
                // back off on the next tick.
                if(mMillisUntilFinish1<60000){
                    layoutTiempo1.setBackgroundResource(R.drawable.borde_fintiempo);
                }else{
                    layoutTiempo1.setBackgroundResource(R.drawable.borde);
                }
            }

            @Override
            public void onFinish() {
                // The sound plays, the clock shows the out-of-time text and jugGanador is set to
                // player one, the side whose clock ran out; the time dialog prints that name after
                // the perdido text.
                sonidoAlertaFin.start();
                textTiempo1.setText(sintiempo);
                jugGanador = jugador1;
                mostrarDialogoPerdedorTiempo();
            }

        }.start();

    }

    /**
     * Works like initTimer1 for player two's clock and shares the same alert sound; when this
     * clock runs out, player two is the side named in the time dialog.
     */
    private void initTimer2() {
        if (sonidoAlertaFin == null) {
            sonidoAlertaFin = MediaPlayer.create(this, R.raw.alerta_fin);
        }
        tiempo2 = new CountDownTimer(mMillisUntilFinish2, 1000) {
            @TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onTick(long millisUntilFinished) {
                // updating display
                textTiempo2.setText(""
                        + String.format(FORMAT, TimeUnit.MILLISECONDS
                        .toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS
                        .toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(millisUntilFinished))));
                mMillisUntilFinish2 = millisUntilFinished;
                if(mMillisUntilFinish2<60000){
                    layoutTiempo2.setBackgroundResource(R.drawable.borde_fintiempo);
                }else{
                    layoutTiempo2.setBackgroundResource(R.drawable.borde);
                }
            }

            @Override
            public void onFinish() {
                sonidoAlertaFin.start();
                textTiempo2.setText(sintiempo);
                jugGanador = jugador2;
                mostrarDialogoPerdedorTiempo();
            }

        }.start();// la cuenta empieza ya en el init


    }

    /**
     * The average is caroms divided by entries, shown with three decimals. For example, 7 caroms
     * in 4 entries gives 1.750. With 0 entries it is not worked out, and the side keeps showing
     * 0.000.
     */
    public void promedios(){
        // Only the side named by juega1 is refreshed, so callers set juega1 first. String.format
        // uses the default locale, so the decimal separator follows the device language.
        if (juega1 && entradas1 > 0) { // Jugador1
            promedio1 = (double)carambola1 / entradas1;
            resultProm1 = String.format("%.3f", promedio1);
            prom1.setText(resultProm1);
        } else if (!juega1 && entradas2 > 0) { // Jugador2
            promedio2 = (double)carambola2 / entradas2;
            resultProm2 = String.format("%.3f", promedio2);
            prom2.setText(resultProm2);
        }
    }

    /**
     * Finds the best closed inning of the side juega1 names by scanning its arrayPar list from 0,
     * so a side with no closed innings shows 0. The series of the inning still in play is not in
     * the list yet. For example, ["3", "7", "2"] gives 7.
     */
    public void serieMayor(){
        if(juega1){
            seriemayor1 = 0;
            for(int i = 0; i<arrayPar1.size(); i++){ // Si actual es mayor que la guardada, cambio.
                if(Integer.parseInt(arrayPar1.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1.get(i));
                }
            }
            resultSmayor1 = String.valueOf(seriemayor1);
            smayor1.setText(resultSmayor1);
        }else{
            seriemayor2 = 0;
            for(int i = 0; i<arrayPar2.size(); i++){ // Si actual es mayor que la guardada, cambio.
                if(Integer.parseInt(arrayPar2.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2.get(i));
                }
            }
            resultSmayor2 = String.valueOf(seriemayor2);
            smayor2.setText(resultSmayor2);
        }
    }

    /**
     * Appends one entry per closed inning for the side juega1 names: the caroms of that inning and
     * the total after it. It must run before contadorsmayor is reset. For example, a side on 6
     * that makes 4 and then misses adds "4" to arrayPar and "10" to arrayTot.
     */
    public void acta(){
        if(juega1){
            contadorParcial1 = String.valueOf(contadorsmayor1);
            arrayPar1.add(contadorParcial1);
            resultCaram1 = String.valueOf(carambola1);
            arrayTot1.add(resultCaram1);
        }else{
            contadorParcial2 = String.valueOf(contadorsmayor2);
            arrayPar2.add(contadorParcial2);
            resultCaram2 = String.valueOf(carambola2);
            arrayTot2.add(resultCaram2);
        }

    }

    /**
     * Shows the result when a clock runs out, with jugGanador holding the side whose time ended. A
     * jugador3 value means doubles, so the sides are shown as the pairs 1-3 and 2-4. The == test
     * compares references, which match because the timer set jugGanador straight from the jugador1
     * field. The message lists each side's total, innings, average and best series, and the dialog
     * closes only through its buttons.
     */
    public void mostrarDialogoPerdedorTiempo(){
        // Nombres de los equipos (o jugadores) para el resumen.
        if(jugador3 != null){
            equipo1 = jugador1 + "-" + jugador3;
            equipo2 = jugador2 + "-" + jugador4;
        }else{
            equipo1 = jugador1;
            equipo2 = jugador2;
        }
        if(jugGanador == jugador1){
            // Si es el primer jugador, lo pongo, sino el 2º.
            jugGanador = equipo1;
        }else{
            jugGanador = equipo2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(perdido + " " + jugGanador + " " + terminotiempo + ". \n \n- " +
                        equipo1 + ": " + carambola1 + " (" + entradas1 + " " + entrad + ") \n\t\t\t " + prom + " " + resultProm1 + "\n\t\t\t " + serie + " " + seriemayor1 + "" +
                        "\n \n- " +
                        equipo2 + ": " + carambola2 + " (" + entradas2 + " " + entrad + ") \n\t\t\t " + prom + " " + resultProm2 + "\n\t\t\t " + serie + " " + seriemayor2)
                .setTitle(fin)
                .setCancelable(false)
                .setNegativeButton(salir, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mostrarDialogoSalir();
                    }
                })
                .setPositiveButton(veracta, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the acta screen with the inning lists, names and times. If an
                        // ActaJug1 is already in the task, CLEAR_TOP closes the activities above
                        // it instead of stacking a new one.
                        Intent i = new Intent(getApplicationContext(), ActaJug1.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("arrayPar1", arrayPar1);
                        i.putExtra("arrayPar2", arrayPar2);
                        i.putExtra("arrayTot1", arrayTot1);
                        i.putExtra("arrayTot2", arrayTot2);
                        i.putExtra("jugador1", jugador1);
                        i.putExtra("jugador2", jugador2);
                        i.putExtra("jugador3", jugador3);
                        i.putExtra("jugador4", jugador4);
                        i.putExtra("tiempoAtaque1", tiempoAtaque1);
                        i.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
                        i.putExtra("tiempoInicial", tiempoInicialJ1);
                        // actas is passed on as it stands: the launching value, or "false" once a
                        // returned match has been restored.
                        i.putExtra("actas", actas);
                        startActivity(i);
                    }
                });
        // Get the AlertDialog from create()
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Shows the win summary. Stopping both clocks first keeps a running timer from finishing and
     * raising the time dialog over it. jugGanador must be the jugador1 or jugador2 field itself,
     * since == picks the side name by reference.
     */
    public void mostrarDialogo(){
        // La partida ha terminado: se paran los relojes
        cancelTimer1();
        cancelTimer2();
        // Nombres de los equipos (o jugadores) para el resumen.
        if(jugador3 != null){
            equipo1 = jugador1 + "-" + jugador3;
            equipo2 = jugador2 + "-" + jugador4;
        }else{
            equipo1 = jugador1;
            equipo2 = jugador2;
        }
        if(jugGanador == jugador1){
            // Si el primer jugador ha ganado, lo pongo, sino el 2º.
            jugGanador = equipo1;
        }else{
            jugGanador = equipo2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(ganado + " " + jugGanador + ". \n \n- " +
        equipo1 + ": " + carambola1 + " (" + entradas1 + " " + entrad + ") \n\t\t\t " + prom + " " + resultProm1 + "\n\t\t\t " + serie + " " + seriemayor1 + "" +
        "\n \n- " +
        equipo2 + ": " + carambola2 + " (" + entradas2 + " " + entrad + ") \n\t\t\t " + prom + " " + resultProm2 + "\n\t\t\t " + serie + " " + seriemayor2)
                .setTitle(fin)
                .setCancelable(false)
                .setNegativeButton(salir, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mostrarDialogoSalir();
                    }
                })
                .setPositiveButton(veracta, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), ActaJug1.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("arrayPar1", arrayPar1);
                        i.putExtra("arrayPar2", arrayPar2);
                        i.putExtra("arrayTot1", arrayTot1);
                        i.putExtra("arrayTot2", arrayTot2);
                        i.putExtra("jugador1", jugador1);
                        i.putExtra("jugador2", jugador2);
                        i.putExtra("jugador3", jugador3);
                        i.putExtra("jugador4", jugador4);
                        i.putExtra("tiempoAtaque1", tiempoAtaque1);
                        i.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
                        i.putExtra("tiempoInicial", tiempoInicialJ1);
                        i.putExtra("actas", actas);
                        startActivity(i);
                    }
                });
        // Get the AlertDialog from create()
        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Shows the tie summary, built like mostrarDialogo but with no winner line; both clocks stop
     * first so no timer ends behind it.
     */
    public void mostrarDialogoEmpate(){
        // La partida ha terminado: se paran los relojes
        cancelTimer1();
        cancelTimer2();
        // Nombres de los equipos (o jugadores) para el resumen.
        if(jugador3 != null){
            equipo1 = jugador1 + "-" + jugador3;
            equipo2 = jugador2 + "-" + jugador4;
        }else{
            equipo1 = jugador1;
            equipo2 = jugador2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(empate + " \n \n- " +
                equipo1 + ": " + carambola1 + " (" + entradas1 + " " + entrad + ") \n\t\t\t " + prom + " " + resultProm1 + "\n\t\t\t " + serie + " " + seriemayor1 + "" +
                "\n \n- " +
                equipo2 + ": " + carambola2 + " (" + entradas2 + " " + entrad + ") \n\t\t\t " + prom + " " + resultProm2 + "\n\t\t\t " + serie + " " + seriemayor2)
                .setTitle(fin)
                .setCancelable(false)
                .setNegativeButton(salir, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mostrarDialogoSalir();
                    }
                })
                .setPositiveButton(veracta, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), ActaJug1.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("arrayPar1", arrayPar1);
                        i.putExtra("arrayPar2", arrayPar2);
                        i.putExtra("arrayTot1", arrayTot1);
                        i.putExtra("arrayTot2", arrayTot2);
                        i.putExtra("jugador1", jugador1);
                        i.putExtra("jugador2", jugador2);
                        i.putExtra("jugador3", jugador3);
                        i.putExtra("jugador4", jugador4);
                        i.putExtra("tiempoAtaque1", tiempoAtaque1);
                        i.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
                        i.putExtra("tiempoInicial", tiempoInicialJ1);
                        i.putExtra("actas", actas);
                        startActivity(i);
                    }
                });
        // Get the AlertDialog from create()
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Asks whether to play again. "No" goes back to Inicio with the "Exit me" extra set and
     * finishes this screen. "Yes" goes back to Inicio with CLEAR_TOP, which closes the activities
     * above an Inicio already in the task.
     */
    public void mostrarDialogoSalir(){
        AlertDialog.Builder builderSalir = new AlertDialog.Builder(this);
        builderSalir.setMessage(volverjugar)
                .setTitle(fin)
                .setCancelable(false)
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), Inicio.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("Exit me", true);
                        MarcadorTiempoac.this.startActivity(i);
                        MarcadorTiempoac.this.finish();
                    }
                })
                .setPositiveButton(si, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), Inicio.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });
        // Get the AlertDialog from create()
        AlertDialog alert = builderSalir.create();
        alert.show();
    }

    /**
     * Shown when the inning number entered for a correction is empty, 0 or greater than the number
     * of closed innings.
     */
    public void ToastEntradaIncorrecta(){
        // Toast sin formato cual guay!
        Toast.makeText(this, noentra + " \n\n " + entracorrecta, Toast.LENGTH_LONG).show();
    }

    /**
     * Shown when the carom field of a correction is left empty.
     */
    public void ToastCarambolaIncorrecta(){
        // Toast sin formato cual guay!
        Toast.makeText(this, nocaram + " \n\n " + caramcorrecta, Toast.LENGTH_LONG).show();
    }

    /**
     * First step of a correction for the side named in corregirJug, which the menu sets. It asks
     * for an inning number from 1 to the number of closed innings. Invalid input shows the toast
     * and opens the dialog again, and a valid number stays in corregirEntrada for the carom
     * dialog. For example, with 5 closed innings, 6 is refused and 3 selects index 2.
     */
    public void DialogoCorregirJug(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set up the input
        corregirEnt = new EditText(this);
        // Solo se admiten números.
        corregirEnt.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setTitle(entramod + " " + corregirJug);
        builder.setView(corregirEnt);

        // Set up the buttons
        builder.setPositiveButton(modcaram, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                corregirE = corregirEnt.getText().toString();
                // Empty text is tested first, so parseInt is only reached with typed digits. 0 is
                // refused because innings are numbered from 1.
                if(corregirE.equals("") || Integer.parseInt(corregirE) == 0){
                    ToastEntradaIncorrecta();
                    DialogoCorregirJug();
                }else{
                    corregirEntrada = Integer.parseInt(corregirE);
                    if(corregirJug.equals(jugador1)){
                        if(corregirEntrada > arrayPar1.size()){
                            ToastEntradaIncorrecta();
                            DialogoCorregirJug();
                        }else{
                            // Dialogo modificar carambolas.
                            DialogoCorregirCarambolas();
                        }
                    }else{
                        if(corregirEntrada > arrayPar2.size()){
                            ToastEntradaIncorrecta();
                            DialogoCorregirJug();
                        }else{
                            // Dialogo modificar carambolas.
                            DialogoCorregirCarambolas();
                        }
                    }

                }
                }
                });

        // Get the AlertDialog from create()
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Second step of a correction: replaces the caroms of inning corregirEntrada and rebuilds the
     * running totals and the side's total. The new total is the old total minus the old series
     * plus the new one, and in distance mode the new series is cut so the total can't pass
     * carambolasInt.
     */
    public void DialogoCorregirCarambolas(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set up the input
        corregirCaram = new EditText(this);
        // Solo se admiten números.
        corregirCaram.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setTitle(escribecaram);
        builder.setView(corregirCaram);

        // Set up the buttons
        builder.setPositiveButton(confirmar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        corregirC = corregirCaram.getText().toString();
                            if (corregirC.equals("")) {
                                ToastCarambolaIncorrecta();
                                DialogoCorregirCarambolas();
                            } else {
                                corregirCarambola = Integer.parseInt(corregirC);
                                // Operación para saber lo que debe incrementar en función de distancia.
                                // Lo coje de las carambolas que se añadieron en esa entrada menos las
                                // asignadas primeramente.
                                if(corregirJug.equals(jugador1)) { // ES JUGADOR1
                                    sumaTemporal = carambola1 - Integer.parseInt(arrayPar1.get(corregirEntrada - 1));
                                    sumaTemporal = sumaTemporal + corregirCarambola;
                                    if(Distancia.equals("true")) {
                                        // For example, with a target of 30, a total of 28, an old
                                        // series of 2 and a new one of 6: 28 - 2 + 6 = 32, the
                                        // excess is 2, so the stored series is 4 and the total
                                        // ends at 30.
                                        if(sumaTemporal > carambolasInt){
                                            sumaTemporal = sumaTemporal - carambolasInt;
                                            corregirCarambola = corregirCarambola - sumaTemporal;
                                            corregirC = String.valueOf(corregirCarambola);
                                            sumaTemporal = carambolasInt;
                                        }
                                    }
                                    // Modificamos el array.
                                    arrayPar1.set(corregirEntrada-1, corregirC);
                                    // Modificamos totales.
                                    sumaCarambolas = 0;
                                    // Totals are rebuilt from the first inning: index 0 copies its
                                    // series and each later index adds its series to the previous
                                    // total, so ["3", "5", "2"] gives ["3", "8", "10"]. The side's
                                    // total then becomes the sum of the closed series plus the
                                    // caroms of the inning in play.
                                    for(int i = 0; i < arrayPar1.size(); i++){
                                        sumaCarambolas += Integer.parseInt(arrayPar1.get(i));

                                        if(i==0){
                                            arrayTot1.set(i, arrayPar1.get(i));
                                        }else{
                                            sumaTotal = Integer.parseInt(arrayTot1.get(i-1));
                                            sumaTotal += Integer.parseInt(arrayPar1.get(i));
                                            sumaT = String.valueOf(sumaTotal);
                                            arrayTot1.set(i, sumaT);
                                        }
                                    }
                                    // Cambiamos la carambola total del jugador 1;
                                    carambola1 = sumaCarambolas + contadorsmayor1;
                                    resultCaram1 = String.valueOf(carambola1);
                                    caram1.setText(resultCaram1);
                                    // Guardamos el turno actual en juegaTemporal
                                    juegaTemporal = juega1;
                                    juega1 = true; // Cambiamos juega1 para que entre donde queremos
                                    // Sumamos series mayores y promedios..
                                    serieMayor();
                                    promedios();
                                    juega1 = juegaTemporal; // Volvemos a lo que había
                                    // Comprobamos si el jugador ha ganado por las carambolas
                                    if(Equilibrio.equals("false")) {
                                        // Without Equilibrio, a correction that lifts player one
                                        // to the target ends the match at once. With it, the match
                                        // goes on to the checks made after a closed inning.
                                        if (carambola1 >= carambolasInt) {
                                            jugGanador = jugador1;
                                            mostrarDialogo();
                                        }
                                    }
                                }else{ // ES JUGADOR2
                                    // Player two's correction follows the same steps on arrayPar2
                                    // and arrayTot2, with contadorsmayor2 added to rebuild the
                                    // total.
                                    sumaTemporal = carambola2 - Integer.parseInt(arrayPar2.get(corregirEntrada - 1));
                                    sumaTemporal = sumaTemporal + corregirCarambola;
                                    if(Distancia.equals("true")) {
                                        sumaCarambolas = sumaTemporal;
                                        if (sumaTemporal > carambolasInt) {
                                            sumaTemporal = sumaTemporal - carambolasInt;
                                            corregirCarambola = corregirCarambola - sumaTemporal;
                                            corregirC = String.valueOf(corregirCarambola);
                                            sumaTemporal = carambolasInt;
                                        }
                                    }
                                    // Modificamos el array.
                                    arrayPar2.set(corregirEntrada-1, corregirC);
                                    // Modificamos totales.
                                    sumaCarambolas = 0;
                                    for(int i = 0; i < arrayPar2.size(); i++){
                                        sumaCarambolas += Integer.parseInt(arrayPar2.get(i));
                                        if(i==0){
                                            arrayTot2.set(i, arrayPar2.get(i));
                                        }else{
                                            sumaTotal = Integer.parseInt(arrayTot2.get(i-1));
                                            sumaTotal += Integer.parseInt(arrayPar2.get(i));
                                            sumaT = String.valueOf(sumaTotal);
                                            arrayTot2.set(i, sumaT);
                                        }
                                    }
                                    // Cambiamos la carambola total del jugador 2;
                                    carambola2 = sumaCarambolas + contadorsmayor2;
                                    resultCaram2 = String.valueOf(carambola2);
                                    caram2.setText(resultCaram2);
                                    // Guardamos el turno actual en juegaTemporal
                                    juegaTemporal = juega1;
                                    juega1 = false; // Cambiamos juega1 para que entre donde queremos
                                    // Sumamos series mayores y promedios..
                                    serieMayor();
                                    promedios();
                                    juega1 = juegaTemporal; // Volvemos a lo que había
                                    // Comprobamos si el jugador ha ganado por las carambolas: con
                                    // empate o menos que el jugador 1 decide la siguiente jugada
                                    if(carambola2 >= carambolasInt && carambola2 > carambola1) {
                                        jugGanador = jugador2;
                                        mostrarDialogo();
                                    }

                                }


                                }

                }});

        // Get the AlertDialog from create()
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Holds the match until the start button is pressed, since the dialog can't be dismissed any
     * other way. The button adds the first-attack time to player one's clock and starts it; for
     * example, 300000 ms plus 40000 ms starts the clock at 05:40.
     */
    public void mostrarDialogoEmpezar(){
        AlertDialog.Builder builderSalir = new AlertDialog.Builder(this);
        builderSalir.setMessage(pulsainiciar)
                .setTitle(inicio)
                .setCancelable(false)
                .setPositiveButton(iniciar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mMillisUntilFinish1 = mMillisUntilFinish1+tAtaque1Int;
                        initTimer1();
                    }
                });
        // Get the AlertDialog from create()
        AlertDialog alert = builderSalir.create();
        alert.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflamos el menú; esto añade elementos a la barra de acción si está presente.
        getMenuInflater().inflate(R.menu.menu_opciones, menu);
        // Returning true shows the inflated options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // Each correction item stores the side in corregirJug before opening the first
            // correction dialog, which reads it on every step.
            case R.id.mOpcionesC1:
                corregirJug = jugador1;
                DialogoCorregirJug();
                return true;
            case R.id.mOpcionesC2:
                corregirJug = jugador2;
                DialogoCorregirJug();
                return true;
            // This changes the highlighted player manually. A running clock passes to the player
            // now at the table, with no seconds added; paused clocks stay paused.
            case R.id.mOpcionesTurno:
                // The turn flips without closing an inning, so no counters or inning lists change.
                if(juega1){
                    juega1 = false;
                }else{
                    juega1 = true;
                }
                accionJugador();
                // A non-null timer means a clock is running, since the cancel methods clear the
                // fields. Both are cancelled so that only the clock of the new side runs.
                if (tiempo1 != null || tiempo2 != null) {
                    cancelTimer1();
                    cancelTimer2();
                    if (juega1) {
                        initTimer1();
                    } else {
                        initTimer2();
                    }
                }
                return true;
            // Stops both clocks, marks the game as paused and sends the whole match to the acta
            // screen. The extras use the same keys onCreate reads when actas is "volver", so the
            // match can be rebuilt from them.
            case R.id.mOpcionesActa:
                // Los relojes se paran mientras se ve el acta.
                cancelTimer1();
                cancelTimer2();
                isPause = true;

                // Counters go out as strings, matching what onCreate parses on return.
                carambola1String = String.valueOf(carambola1);
                carambola2String = String.valueOf(carambola2);
                entradas1String = String.valueOf(entradas1);
                entradas2String = String.valueOf(entradas2);
                contador1 = String.valueOf(contadorsmayor1);
                contador2 = String.valueOf(contadorsmayor2);
                juegaString = String.valueOf(juega1);
                // Remaining time goes back to whole seconds, dropping any part of a second. For
                // example, 125400 ms becomes 125, which onCreate turns back into 125000 ms.
                tInicialJ1Int = (int)(mMillisUntilFinish1/1000);
                tiempoInicialJ1 = String.valueOf(tInicialJ1Int);
                tInicialJ2Int = (int)(mMillisUntilFinish2/1000);
                tiempoInicialJ2 = String.valueOf(tInicialJ2Int);


                Intent i = new Intent(getApplicationContext(), ActaJug1.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("arrayPar1", arrayPar1);
                i.putExtra("arrayPar2", arrayPar2);
                i.putExtra("arrayTot1", arrayTot1);
                i.putExtra("arrayTot2", arrayTot2);
                i.putExtra("jugador1", jugador1);
                i.putExtra("jugador2", jugador2);
                i.putExtra("jugador3", jugador3);
                i.putExtra("jugador4", jugador4);
                // actas is sent as "true" here, while the end dialogs pass on its current value.
                i.putExtra("actas", "true");
                i.putExtra("carambola1",carambola1String);
                i.putExtra("carambola2",carambola2String);
                i.putExtra("entradas1", entradas1String);
                i.putExtra("entradas2", entradas2String);
                i.putExtra("contadorsmayor1", contador1);
                i.putExtra("contadorsmayor2", contador2);
                i.putExtra("Distancia", Distancia);
                i.putExtra("Equilibrio", Equilibrio);
                i.putExtra("entradas", entradas);
                i.putExtra("carambolas", carambolas);
                i.putExtra("juega1", juegaString);
                i.putExtra("tiempoAtaque1", tiempoAtaque1);
                i.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
                i.putExtra("tiempoInicialJ1", tiempoInicialJ1);
                i.putExtra("tiempoInicialJ2", tiempoInicialJ2);
                startActivity(i);

                return true;

        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows which side is at the table from juega1: its name block gets its colour border and its
     * score block the opaque one, and a resource of 0 removes the other side's backgrounds.
     */
    public void accionJugador(){
        if(!juega1){ // Sino juega el jugador 1, le damos play al jugador2.
            layoutJug2.setBackgroundResource(R.drawable.borde_jug2);
            layoutJug1.setBackgroundResource(0);
            layout2.setBackgroundResource(R.drawable.borde_opaco);
            layout1.setBackgroundResource(0);
        }else{ // Sino le damos play al jugador1.
            layoutJug1.setBackgroundResource(R.drawable.borde_jug1);
            layoutJug2.setBackgroundResource(0);
            layout1.setBackgroundResource(R.drawable.borde_opaco);
            layout2.setBackgroundResource(0);
        }
    }

    /**
     * Back asks before leaving, and returning true stops the default back action from closing the
     * screen. "Yes" goes to Inicio with CLEAR_TOP, and "no" only closes the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(salir)
                    .setMessage(saliractual)
                    .setNegativeButton(no, null)
                    .setPositiveButton(si, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Intent i = new Intent(getApplicationContext(), Inicio.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Un marcador que se cierra no deja ningún reloj en marcha y suelta su sonido de alerta.
    @Override
    protected void onDestroy() {
        cancelTimer1();
        cancelTimer2();
        // The sound is only created the first time a clock starts, so it may still be null here.
        if (sonidoAlertaFin != null) {
            sonidoAlertaFin.release();
        }
        super.onDestroy();
    }
}
