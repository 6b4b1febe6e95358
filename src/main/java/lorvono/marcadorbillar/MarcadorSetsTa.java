/*
 * Keeps the score of a billiards match played in sets between two sides, each a player or a pair,
 * with a countdown for every shot. The Carambola button adds a point to the side at the table. The
 * Fallo button, or a clock that runs out with no time-outs left, closes that side's inning through
 * entradas(). Closing an inning stores the run in the history lists, refreshes the best run and
 * the average, and may end the set. Shared fields hold the whole score, with juega1 marking the
 * side at the table and numSet choosing the per-set lists.
 */
package lorvono.marcadorbillar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

/**
 * Each shot goes through a fixed button cycle. PausePlay starts or pauses the clock and enables
 * Replay. Replay resets the clock and swaps in Carambola and Fallo. Either of those swaps
 * PausePlay and Replay back, with Replay disabled until the clock runs again. Dialogs, the options
 * menu and the back key all work on the same fields, so every path has to leave juega1, numSet and
 * the counters consistent.
 */
public class MarcadorSetsTa extends ActionBarActivity {

    /**
     * jug1 and jug3 name side 1, and jug2 and jug4 name side 2. This matches how mostrarDialogo
     * joins jugador1-jugador3 and jugador2-jugador4 into teams.
     */
    TextView jug1, jug2, jug3, jug4;
    /**
     * buttonTiempo is disabled in onCreate and only shows the clock; its background turns to the
     * warning border in the last seconds.
     */
    Button buttonCarambola, buttonFallo, buttonTiempo, buttonPausePlay, buttonReplay;
    /**
     * Counters shown per side in the LCD font: caram is points in the set, entra is innings in the
     * set, smayor is the best run of the match, prom is the match average, tacada is the run in
     * progress, and sets is sets won.
     */
    TextView caram1, caram2, entra1, entra2, smayor1, smayor2, prom1, prom2, tacada1, tacada2, sets1, sets2;
    LinearLayout layout1, layout2, layoutCentro, layoutJug1, layoutJug2;
    /**
     * carambola1 and carambola2 count points in the current set and are cleared by limpiar().
     * carambolaTotal and entradaTotal run across the whole match and feed promedios().
     * sumaCarambolas, sumaTotal and sumaTemporal are scratch values for the correction methods.
     */
    int carambola1, carambola2, carambolaTotal1, carambolaTotal2, entradaTotal1, entradaTotal2, sumaCarambolas, sumaTotal, sumaTemporal;
    /**
     * contadorsmayor1 and contadorsmayor2 hold the run in progress; it is written to the lists
     * when the inning closes and then reset. seriemayor is the best run over all sets. numSet is
     * the zero-based index of the set being played, and only values 0 to 6 select a per-set list.
     * tMuertos1 and tMuertos2 are the time-outs left.
     */
    int tMuertos1, tMuertos2, tAtaqueInt, entradas1, entradas2, seriemayor1, seriemayor2, contadorsmayor1, contadorsmayor2, sets1Int, sets2Int, setsInt, carambolasInt, numSet;
    double promedio1, promedio2;
    /**
     * juega1 is true while side 1 is at the table. empezar is true when side 1 opened the current
     * set, so side 2 plays the last inning under Equilibrio. isPause is true while no countdown
     * runs. A set menuc or menue flag makes the next Carambola press reload that counter from its
     * result string.
     */
    boolean menuc1 = false, menuc2 = false, menue1 = false, menue2 = false, juega1, empezar = true, juegaTemporal, isPause = true;
    /**
     * For each side, Par lists hold the run of each closed inning and Tot lists hold the set score
     * after that inning, both as decimal strings. arrayPar1 and arrayTot1, and the side 2 pair,
     * cover the whole match. The S1 to S7 lists cover one set each, and index i is inning i+1 of
     * that set.
     */
    ArrayList<String> arrayPar1, arrayTot1, arrayPar2, arrayTot2, arrayPar1S1, arrayTot1S1, arrayPar2S1, arrayTot2S1, arrayPar1S2, arrayTot1S2, arrayPar2S2, arrayTot2S2, arrayPar1S3, arrayTot1S3, arrayPar2S3, arrayTot2S3, arrayPar1S4, arrayTot1S4, arrayPar2S4, arrayTot2S4, arrayPar1S5, arrayTot1S5, arrayPar2S5, arrayTot2S5, arrayPar1S6, arrayTot1S6, arrayPar2S6, arrayTot2S6, arrayPar1S7, arrayTot1S7, arrayPar2S7, arrayTot2S7;
    /**
     * Many of these strings mirror int fields in text form, either for display or as intent
     * extras. The values read in onCreate are parsed once into the int fields and are not read
     * back afterwards.
     */
    String jugGanador, equipo1, equipo2, sumaT, tAtaque, tiempoMuertos1, tiempoMuertos2, Distancia, Equilibrio, serie, tacadaString1, tacadaString2, resultProm1 = "0.000", resultProm2 = "0.000", resultSmayor1, resultSmayor2, resultCaram1, resultCaram2, resultEntra1, resultEntra2, contadorParcial1, contadorParcial2, contador1, contador2, entrad, resultSets1, resultSets2;
    String jugador1, jugador2, jugador3, jugador4, actas, carambolas, sets, carambola1String, carambola2String, carambolaTotal1String, carambolaTotal2String, entradaTotal1String, entradaTotal2String, entrada1String, entrada2String, juegaString, numSetString;
    EditText corregirEnt, corregirCaram;
    private CountDownTimer tiempo;
    private MediaPlayer sonidoAlertaFin; // Se suelta en onDestroy
    /**
     * Milliseconds left on the clock. onTick keeps it current so that a paused clock resumes where
     * it stopped; resetTimer puts it back to tAtaqueInt seconds.
     */
    long mMillisUntilFinish;
    /**
     * Localized texts for dialogs, toasts and the final summary, each read once in onCreate.
     */
    String acta, volverjugar, fin, si, no, veracta, salir, prom, empate, noentra, entracorrecta, nocaram, caramcorrecta, entramod, modcaram, escribecaram, ganado, textosets, confirmar, escogerganador, finset, tiempomuerto, saliractual, corregirJug, corregirC, corregirE, entramodset;
    /**
     * corregirEntrada is the one-based inning number picked in DialogoCorregirJug, and
     * corregirCarambola is the new run for that inning.
     */
    int corregirCarambola, corregirEntrada;

    /**
     * Builds the screen, reads the setup from the intent, and either starts a fresh match or
     * rebuilds one that came back from the acta, then wires the buttons. The order matters:
     * setsInt must be known before the set lists are chosen, and the counter views must be found
     * before the restore code writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_setsta);

        getSupportActionBar().setTitle("Marcador Billar");

        // Every text used later is loaded here, so the dialog builders only concatenate fields.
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

        //Mensajes Error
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
        textosets = getResources().getString(R.string.textosets);
        escogerganador = getResources().getString(R.string.escogerganador);
        finset = getResources().getString(R.string.finset);
        entramodset = getResources().getString(R.string.entramodset);
        tiempomuerto = getResources().getString(R.string.tiempomuerto);
        saliractual = getResources().getString(R.string.saliractual);

//Cambio de font en contadores
        Typeface numeros = Typeface.createFromAsset(getAssets(), "fonts/LCD.ttf");

        // Each counter view gets the LCD typeface loaded from the app assets.
        entra1 = (TextView) findViewById(R.id.textEntradas1);
        entra1.setTypeface(numeros);
        caram1 = (TextView) findViewById(R.id.textCarambolas1);
        caram1.setTypeface(numeros);

        entra2 = (TextView) findViewById(R.id.textEntradas2);
        entra2.setTypeface(numeros);
        caram2 = (TextView) findViewById(R.id.textCarambolas2);
        caram2.setTypeface(numeros);

        smayor1 = (TextView) findViewById(R.id.textMayor1);
        smayor1.setTypeface(numeros);
        smayor2 = (TextView) findViewById(R.id.textMayor2);
        smayor2.setTypeface(numeros);

        prom1 = (TextView) findViewById(R.id.textPromedio1);
        prom1.setTypeface(numeros);
        prom2 = (TextView) findViewById(R.id.textPromedio2);
        prom2.setTypeface(numeros);

        tacada1 = (TextView) findViewById(R.id.textTacada1);
        tacada1.setTypeface(numeros);
        tacada2 = (TextView) findViewById(R.id.textTacada2);
        tacada2.setTypeface(numeros);

        sets1 = (TextView) findViewById(R.id.textSets1);
        sets1.setTypeface(numeros);
        sets2 = (TextView) findViewById(R.id.textSets2);
        sets2.setTypeface(numeros);

// Recogemos valores del menu principal
        tAtaque = getIntent().getStringExtra("tAtaque");
        // Every value from the previous screen arrives as a String extra, including numbers and
        // the flags Distancia and Equilibrio, which are later compared with "true" and "false".
        // tAtaque, the two time-out counts, sets and carambolas are parsed with Integer.parseInt,
        // so they must hold decimal integers.
        tiempoMuertos1 = getIntent().getStringExtra("tiempoMuertos1");
        tiempoMuertos2 = getIntent().getStringExtra("tiempoMuertos2");
        Distancia = getIntent().getStringExtra("Distancia");
        Equilibrio = getIntent().getStringExtra("Equilibrio");
        jugador1 = getIntent().getStringExtra("jugador1");
        jugador2 = getIntent().getStringExtra("jugador2");
        jugador3 = getIntent().getStringExtra("jugador3");
        jugador4 = getIntent().getStringExtra("jugador4");
        sets = getIntent().getStringExtra("sets");
        carambolas = getIntent().getStringExtra("carambolas");
        actas = getIntent().getStringExtra("actas");

        // setsInt is parsed here, before the lists exist, because it decides which per-set lists
        // are read back. It is parsed again with the other numbers further down and gets the same
        // value.
        setsInt = Integer.parseInt(sets);

//Crear variables del acta
        if (actas.equals("volver")) {
            // The history lists come back as serializable extras under the same keys that the acta
            // menu item uses to send them.
            arrayPar1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1");
            arrayTot1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1");
            arrayPar2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2");
            arrayTot2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2");
            arrayPar1S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S1");
            arrayTot1S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S1");
            arrayPar2S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S1");
            arrayTot2S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S1");
            arrayPar1S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S2");
            arrayTot1S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S2");
            arrayPar2S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S2");
            arrayTot2S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S2");
            arrayPar1S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S3");
            arrayTot1S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S3");
            arrayPar2S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S3");
            arrayTot2S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S3");

            // Sets 4 and 5 are read back only for a five or seven set match. Otherwise they start
            // empty so that serieMayor and the send-outs never meet a null list.
            if (setsInt == 5 || setsInt == 7) {
                arrayPar1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S4");
                arrayTot1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S4");
                arrayPar2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S4");
                arrayTot2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S4");
                arrayPar1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S5");
                arrayTot1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S5");
                arrayPar2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S5");
                arrayTot2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S5");
            } else {
                // The capacity of 100 only presizes the list; it still grows if a set has more
                // innings.
                arrayPar1S4 = new ArrayList<String>(100);
                arrayPar2S4 = new ArrayList<String>(100);
                arrayTot1S4 = new ArrayList<String>(100);
                arrayTot2S4 = new ArrayList<String>(100);
                arrayPar1S5 = new ArrayList<String>(100);
                arrayPar2S5 = new ArrayList<String>(100);
                arrayTot1S5 = new ArrayList<String>(100);
                arrayTot2S5 = new ArrayList<String>(100);
            }
            // Sets 6 and 7 are read back only in a seven-set match.
            if (setsInt == 7) {
                arrayPar1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S6");
                arrayTot1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S6");
                arrayPar2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S6");
                arrayTot2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S6");
                arrayPar1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S7");
                arrayTot1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S7");
                arrayPar2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S7");
                arrayTot2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S7");
            } else {
                arrayPar1S6 = new ArrayList<String>(100);
                arrayPar2S6 = new ArrayList<String>(100);
                arrayTot1S6 = new ArrayList<String>(100);
                arrayTot2S6 = new ArrayList<String>(100);
                arrayPar1S7 = new ArrayList<String>(100);
                arrayPar2S7 = new ArrayList<String>(100);
                arrayTot1S7 = new ArrayList<String>(100);
                arrayTot2S7 = new ArrayList<String>(100);
            }
            // The score of the set in progress comes back as strings; they are parsed further
            // down, after the settings shared by both paths.
            carambola1String = getIntent().getStringExtra("carambola1");
            carambola2String = getIntent().getStringExtra("carambola2");
            carambolaTotal1String = getIntent().getStringExtra("carambolaTotal1");
            carambolaTotal2String = getIntent().getStringExtra("carambolaTotal2");
            entradaTotal1String = getIntent().getStringExtra("entradaTotal1");
            entradaTotal2String = getIntent().getStringExtra("entradaTotal2");
            entrada1String = getIntent().getStringExtra("entradas1");
            entrada2String = getIntent().getStringExtra("entradas2");
            resultSets1 = getIntent().getStringExtra("sets1");
            resultSets2 = getIntent().getStringExtra("sets2");
            contador1 = getIntent().getStringExtra("contadorsmayor1");
            contador2 = getIntent().getStringExtra("contadorsmayor2");
            juegaString = getIntent().getStringExtra("juega1");
            numSetString = getIntent().getStringExtra("numSet");
        } else {
            // A new match starts in set index 0 with side 1 at the table, nothing won and every
            // list empty; empezar keeps its initial true.
            carambolaTotal1 = 0;
            carambolaTotal2 = 0;
            entradaTotal1 = 0;
            entradaTotal2 = 0;
            entradas1 = 0;
            entradas2 = 0;
            carambola1 = 0;
            carambola2 = 0;
            contadorsmayor1 = 0;
            contadorsmayor2 = 0;
            sets1Int = 0;
            sets2Int = 0;
            numSet = 0;
            juega1 = true;
            // The match-wide lists are presized for 700 entries and the per-set lists for 100;
            // neither capacity limits the size.
            arrayPar1 = new ArrayList<String>(700);
            arrayPar2 = new ArrayList<String>(700);
            arrayTot1 = new ArrayList<String>(700);
            arrayTot2 = new ArrayList<String>(700);
            arrayPar1S1 = new ArrayList<String>(100);
            arrayPar2S1 = new ArrayList<String>(100);
            arrayTot1S1 = new ArrayList<String>(100);
            arrayTot2S1 = new ArrayList<String>(100);
            arrayPar1S2 = new ArrayList<String>(100);
            arrayPar2S2 = new ArrayList<String>(100);
            arrayTot1S2 = new ArrayList<String>(100);
            arrayTot2S2 = new ArrayList<String>(100);
            arrayPar1S3 = new ArrayList<String>(100);
            arrayPar2S3 = new ArrayList<String>(100);
            arrayTot1S3 = new ArrayList<String>(100);
            arrayTot2S3 = new ArrayList<String>(100);
            arrayPar1S4 = new ArrayList<String>(100);
            arrayPar2S4 = new ArrayList<String>(100);
            arrayTot1S4 = new ArrayList<String>(100);
            arrayTot2S4 = new ArrayList<String>(100);
            arrayPar1S5 = new ArrayList<String>(100);
            arrayPar2S5 = new ArrayList<String>(100);
            arrayTot1S5 = new ArrayList<String>(100);
            arrayTot2S5 = new ArrayList<String>(100);
            arrayPar1S6 = new ArrayList<String>(100);
            arrayPar2S6 = new ArrayList<String>(100);
            arrayTot1S6 = new ArrayList<String>(100);
            arrayTot2S6 = new ArrayList<String>(100);
            arrayPar1S7 = new ArrayList<String>(100);
            arrayPar2S7 = new ArrayList<String>(100);
            arrayTot1S7 = new ArrayList<String>(100);
            arrayTot2S7 = new ArrayList<String>(100);
        }
        tAtaqueInt = Integer.parseInt(tAtaque);
        tMuertos1 = Integer.parseInt(tiempoMuertos1);
        tMuertos2 = Integer.parseInt(tiempoMuertos2);
        setsInt = Integer.parseInt(sets);
        // carambolasInt is the target of each set. Under Distancia it is a cap on the set score;
        // otherwise it is a threshold checked each time an inning ends.
        carambolasInt = Integer.parseInt(carambolas);

// Modificaciones si se vuelve de ver el acta
        if (actas.equals("volver")) {
            // This restores the values written by the acta menu item. Each of these extras must be
            // present and numeric, or Integer.parseInt throws.
            carambola1 = Integer.parseInt(carambola1String);
            carambola2 = Integer.parseInt(carambola2String);
            entradaTotal1 = Integer.parseInt(entradaTotal1String);
            entradaTotal2 = Integer.parseInt(entradaTotal2String);
            carambolaTotal1 = Integer.parseInt(carambolaTotal1String);
            carambolaTotal2 = Integer.parseInt(carambolaTotal2String);
            entradas1 = Integer.parseInt(entrada1String);
            entradas2 = Integer.parseInt(entrada2String);
            sets1Int = Integer.parseInt(resultSets1);
            sets2Int = Integer.parseInt(resultSets2);
            contadorsmayor1 = Integer.parseInt(contador1);
            contadorsmayor2 = Integer.parseInt(contador2);
            tacada1.setText(contador1); // Serie en curso de cada jugador
            tacada2.setText(contador2);
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
            // null included, gives false and puts side 2 at the table.
            juega1 = Boolean.parseBoolean(juegaString);
            // The restored numSet sends new entries to the same set lists as before the trip to
            // the acta, and it also drives empezar just below.
            numSet = Integer.parseInt(numSetString);
            // El set lo abre el jugador 1 en los sets 1, 3, 5 y 7, como hace limpiar()
            empezar = (numSet % 2 == 0);

            // The restored counters are written back to their views; the best runs and averages
            // are written by the calls below.
            resultCaram1 = String.valueOf(carambola1);
            caram1.setText(resultCaram1);
            resultCaram2 = String.valueOf(carambola2);
            caram2.setText(resultCaram2);
            sets1.setText(resultSets1);
            sets2.setText(resultSets2);
            entra1.setText(entrada1String);
            entra2.setText(entrada2String);
            // serieMayor and promedios only refresh the side at the table, so they run once for
            // that side and once more with juega1 flipped, and then juega1 returns to its saved
            // value. Example: with juega1 false, the first pair refreshes side 2, the flip to true
            // refreshes side 1, and juega1 ends false again.
            serieMayor();
            promedios();
            if (juega1) {
                juega1 = false;
                serieMayor();
                promedios();
                juega1 = true;
            } else {
                juega1 = true;
                serieMayor();
                promedios();
                juega1 = false;
            }
            // After the restore, actas holds "false", and that is the value the final dialog
            // forwards.
            actas = "false";

        }

        // Name views and the panels that accionJugador recolors.
        jug1 = (TextView) findViewById(R.id.textj1);
        jug2 = (TextView) findViewById(R.id.textj2);
        jug3 = (TextView) findViewById(R.id.textj3);
        jug4 = (TextView) findViewById(R.id.textj4);

        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layoutCentro = (LinearLayout) findViewById(R.id.layoutCentral);
        layoutJug1 = (LinearLayout) findViewById(R.id.layoutjug1);
        layoutJug2 = (LinearLayout) findViewById(R.id.layoutjug2);

        buttonTiempo = (Button) findViewById(R.id.buttonTime);
        buttonPausePlay = (Button) findViewById(R.id.buttonPausePlay);
        buttonReplay = (Button) findViewById(R.id.buttonReplay);
        buttonCarambola = (Button) findViewById(R.id.buttonCaram);
        buttonFallo = (Button) findViewById(R.id.buttonFall);

        jug1.setText(jugador1);
        jug2.setText(jugador2);
        jug3.setText(jugador3);
        jug4.setText(jugador4);

//Configurar botón tiempo

        buttonTiempo.setEnabled(false);
        // The clock face starts with the full shot time taken from the setup string.
        buttonTiempo.setText(tAtaque);
        buttonTiempo.setBackgroundResource(android.R.drawable.btn_default);


        // The centre panel keeps the opaque border throughout; only the side panels change in
        // accionJugador.
        layoutCentro.setBackgroundResource(R.drawable.borde_opaco);

        //Determinar que jugador en que linear layout
        accionJugador();


//Crear y ocultar banFallo
        buttonCarambola.setVisibility(View.INVISIBLE);
        // The shot buttons start hidden and Replay starts disabled, so play always begins with
        // PausePlay.
        buttonFallo.setVisibility(View.INVISIBLE);
        buttonReplay.setEnabled(false);

//Cuando se pulsa el banCarambola

        buttonCarambola.setOnClickListener(new View.OnClickListener() {
            // Each press adds one point to the side at the table. Under Distancia the point is
            // refused once that side is at the target, and reaching the target closes the inning
            // at once and may end the set. Without Distancia, points only accumulate here and the
            // set is judged in entradas().
            @Override
            public void onClick(View v) {
//Fallos al entrar cantidades manualmente

                if (menuc1) {
                    // A flagged counter is reloaded from its result string before this press is
                    // counted, and the flag is cleared so the reload happens only once.
                    carambola1 = Integer.parseInt(resultCaram1);
                    menuc1 = false;
                }
                if (menuc2) {
                    carambola2 = Integer.parseInt(resultCaram2);
                    menuc2 = false;
                }
                if (menue1) {
                    entradas1 = Integer.parseInt(resultEntra1);
                    menue1 = false;
                }
                if (menue2) {
                    entradas2 = Integer.parseInt(resultEntra2);
                    menue2 = false;
                }

//Partida con Distancia
                if (juega1) {
                    // Under Distancia a set score never passes carambolasInt, because the
                    // increment only happens while the score is below it.
                    if (Distancia.equals("true")) {
                        if (carambola1 < carambolasInt) {
                            carambola1++;
                            carambolaTotal1++;
                            contadorsmayor1++;
                            tacadaString1 = String.valueOf(contadorsmayor1);
                            tacada1.setText(tacadaString1);

                            if (carambola1 == carambolasInt) {

                                // Reaching the target exactly ends the inning without a miss. The
                                // inning counts are raised, and the run is stored with acta and
                                // actaSets before serieMayor reads the lists; only then is the run
                                // reset. juega1 is left unchanged here, and the code below decides
                                // who plays next. Example: target 30, score 27 and run 2; three
                                // more points give 30 and store run 5 with total 30.
                                entradas1++;
                                entradaTotal1++;
                                acta();
                                actaSets();
                                serieMayor();
                                promedios();
                                contadorsmayor1 = 0;
                                tacadaString1 = String.valueOf(contadorsmayor1);
                                tacada1.setText(tacadaString1);
                                resultCaram1 = String.valueOf(carambola1);
                                caram1.setText(resultCaram1);
                                resultEntra1 = String.valueOf(entradas1);
                                entra1.setText(resultEntra1);

                            }
                        }
                    } else { //Partida sin Distancia
                        // Without Distancia there is no cap and no automatic close; the set is
                        // checked only when an inning ends in entradas().
                        carambola1++;
                        carambolaTotal1++;
                        contadorsmayor1++;
                        tacadaString1 = String.valueOf(contadorsmayor1);
                        tacada1.setText(tacadaString1);
                    }
                } else {

                    if (Distancia.equals("true")) {
                        if (carambola2 < carambolasInt) {
                            carambola2++;
                            carambolaTotal2++;
                            contadorsmayor2++;
                            tacadaString2 = String.valueOf(contadorsmayor2);
                            tacada2.setText(tacadaString2);

                            if (carambola2 == carambolasInt) {
                                // The same close as for side 1; the inning counter view is written
                                // both before and after the lists are updated.
                                entradas2++;
                                entradaTotal2++;
                                resultEntra2 = String.valueOf(entradas2);
                                entra2.setText(resultEntra2);

                                acta();
                                actaSets();
                                serieMayor();
                                promedios();
                                contadorsmayor2 = 0;
                                tacadaString2 = String.valueOf(contadorsmayor2);
                                tacada2.setText(tacadaString2);
                                resultCaram2 = String.valueOf(carambola2);
                                caram2.setText(resultCaram2);
                                resultEntra2 = String.valueOf(entradas2);
                                entra2.setText(resultEntra2);


                            }
                        }
                    } else { //Partida sin Distancia
                        carambola2++;
                        carambolaTotal2++;
                        contadorsmayor2++;
                        tacadaString2 = String.valueOf(contadorsmayor2);
                        tacada2.setText(tacadaString2);
                    }
                }


                if (Distancia.equals("true")) { //Si no hay distancia no hay cuando es el último
                    // Once either side is at the target and Equilibrio is off, the side at the
                    // target takes the set at once, without waiting for the other side to even the
                    // innings.
                    if (carambola1 == carambolasInt || carambola2 == carambolasInt) {
                        if (Equilibrio.equals("false") ) { //Si no hay equilibrio no hay igualdad
                            if (carambola1 == carambolasInt) {
                                calculoSets1();
                            } else {
                                calculoSets2();
                            }

                        } else if (empezar) { //Con equilibrio

                            // Side 1 opened this set, so side 2 owns the last inning. If side 2 is
                            // still short of the target, it gets the table to even the innings. If
                            // side 2 is already at the target, it just played that last inning and
                            // wins, unless the scores are equal, in which case the tie dialog asks
                            // who takes the set. Example: target 30, side 1 reaches 30 first and
                            // side 2 plays on from 22; if side 2 then also makes 30, the dialog
                            // opens.
                            if (carambola2 < carambolasInt) {
                                juega1 = false;
                                accionJugador();
                            } else {
                                if (carambola2 > carambola1) {
                                    calculoSets2();
                                } else {
                                    mostrarDialogoEmpate();
                                }
                            }

                        } else {
                            // Side 2 opened this set, so side 1 evens the innings; the same three
                            // outcomes apply with the sides swapped.
                            if (carambola1 < carambolasInt) {
                                juega1 = true;
                                accionJugador();
                            } else if (carambola1 > carambola2) {
                                calculoSets1();
                            } else {
                                mostrarDialogoEmpate();
                            }
                        }
                    }
                }

                // Every press ends the shot: the shot buttons hide and PausePlay and Replay
                // return, with Replay disabled until the clock is started again.
                buttonCarambola.setVisibility(View.INVISIBLE);
                buttonFallo.setVisibility(View.INVISIBLE);
                buttonPausePlay.setVisibility(View.VISIBLE);
                buttonReplay.setVisibility(View.VISIBLE);
                buttonReplay.setEnabled(false);

            }
        });

//Cuando se pulsa el banFallo
        buttonFallo = (Button) findViewById(R.id.buttonFall);

        // A miss closes the inning of the side at the table through entradas(), the same path a
        // clock takes when it runs out with no time-outs left.
        buttonFallo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entradas();
            }
        });

        // tAtaqueInt is in seconds, so a value of 40 gives 40000 ms.
        mMillisUntilFinish = (tAtaqueInt * 1000);

// Cuando se pulsa el BotonPausePlay

        buttonPausePlay.setOnClickListener(new View.OnClickListener() {
            // From paused, this starts a countdown from mMillisUntilFinish and unlocks Replay.
            // Otherwise it cancels the countdown and keeps the time left. isPause flips after
            // either branch, so the button alternates.
            @Override
            public void onClick(View v) {
                if (isPause) {
                    initTimer();
                    buttonReplay.setEnabled(true);
                } else {
                    cancelTimer();
                }
                isPause = (isPause) ? false : true;
            }
        });

// Cuando se pulsa el BotonReplay

        buttonReplay.setOnClickListener(new View.OnClickListener() {
            // Replay gives a full clock and hands control to the shot buttons; the clock stays
            // stopped until PausePlay is pressed again.
            @Override
            public void onClick(View v) {
                resetTimer();
                buttonCarambola.setVisibility(View.VISIBLE);
                buttonFallo.setVisibility(View.VISIBLE);
                buttonPausePlay.setVisibility(View.INVISIBLE);
                buttonReplay.setVisibility(View.INVISIBLE);
                buttonReplay.setEnabled(false);

            }

        });
    }

//Controlar tiempo
    private void cancelTimer() {
        // Cancelling leaves mMillisUntilFinish untouched, which is what lets a paused clock
        // resume; tiempo is set to null so later calls know that no countdown exists.
        if (tiempo != null) {
            tiempo.cancel();
            tiempo = null;
        }
    }

    /**
     * Unlike cancelTimer, this refills the time. isPause is forced to true only when a countdown
     * existed, and the face shows the full seconds again on the normal background.
     */
    private void resetTimer() {
        if (tiempo != null) {
            tiempo.cancel();
            tiempo = null;
            isPause = true;
        }
        mMillisUntilFinish = (tAtaqueInt * 1000);
        buttonTiempo.setText("" + mMillisUntilFinish / 1000);
        buttonTiempo.setBackgroundResource(android.R.drawable.btn_default);

    }

    private void initTimer() {

        // The alert sound is prepared with the first countdown and kept for the later ones; it
        // plays only when a time-out is used up.
        if (sonidoAlertaFin == null) {
            sonidoAlertaFin = MediaPlayer.create(MarcadorSetsTa.this, R.raw.alerta_fin);
        }

        // A new CountDownTimer is built on every start, from the remaining time rather than the
        // full time, so a resumed clock continues instead of restarting.
        tiempo = new CountDownTimer(mMillisUntilFinish, 1000) {
            // The face shows whole seconds, rounded down: 9500 ms left shows 9.
            public void onTick(long millisUntilFinished) {
                buttonTiempo.setText("" + millisUntilFinished / 1000);
                mMillisUntilFinish = millisUntilFinished;

//Modificar el color del botón si quedan pocos segundos
                if (mMillisUntilFinish < 11000) {
                    // Below 11000 ms the face reads 10 or less and switches to the warning
                    // background.
                    buttonTiempo.setBackgroundResource(R.drawable.borde_fintiempo);

                } else {
                    buttonTiempo.setBackgroundResource(android.R.drawable.btn_default);
                }
            }

            // When time is up, a side with time-outs left spends one: the alert plays, a toast
            // shows, and the clock restarts full and running, with isPause false so that the next
            // PausePlay press pauses it. resetTimer has to come before initTimer, because it
            // clears tiempo and refills mMillisUntilFinish so the new countdown starts from the
            // full time.
            public void onFinish() {
                buttonTiempo.setText("0");
                if (juega1) {
                    if (tMuertos1 > 0) {
                        tMuertos1--;
                        sonidoAlertaFin.start();
                        mostrarToasttMuertos();
                        resetTimer();
                        initTimer();
                        isPause = false;
                    } else {
                        // With no time-outs left, the inning closes as a miss, which also hands
                        // the table over; resetTimer then leaves the clock full and stopped.
                        entradas();
                        resetTimer();
                    }
                } else {
                    if (tMuertos2 > 0) {
                        tMuertos2--;
                        sonidoAlertaFin.start();
                        mostrarToasttMuertos();
                        resetTimer();
                        initTimer();
                        isPause = false;
                    } else {
                        entradas();
                        resetTimer();
                    }
                }
            }
        };
        tiempo.start();
    }

// Optimización si se pulsa el banFallo o si el tiempo llega a 0

    public void entradas(){
        // Closes the inning of the side at the table. It counts the inning in the set and match
        // totals, stores the run in both history lists, and recomputes the best run and average
        // while juega1 still points at that side. It then resets the run and passes the table to
        // the other side. Only after that is the end of the set checked, so the equal-innings test
        // sees the updated counts.
        if (juega1) {
            entradas1++;
            entradaTotal1++;
            acta();
            actaSets();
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
        } else {
            entradas2++;
            entradaTotal2++;
            acta();
            actaSets();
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

        }
        // Without Distancia, a set is decided only when an inning ends with a side at or past the
        // target. Without Equilibrio, the higher score wins and an equal score falls to side 2
        // through the else branch. Example: target 30, side 1 ends an inning with 31 against 25
        // and takes the set at once.
        if (Distancia.equals("false")) {
            if (carambola1 >= carambolasInt || carambola2 >= carambolasInt) {
                if (Equilibrio.equals("false")) {
                    if (carambola1 > carambola2) {
                        calculoSets1();
                    } else {
                        calculoSets2();
                    }
                } else {
                    // With Equilibrio, nothing is decided until both sides have the same number of
                    // innings in the set; then the higher score wins and a tie opens the choice
                    // dialog. Example: side 1 ends inning 12 at 31 against 25, and side 2 still
                    // plays its inning 12 before the check can pass.
                    if (entradas1 == entradas2) {
                        if (carambola1 > carambola2) {
                            calculoSets1();
                        } else if (carambola2 > carambola1) {
                            calculoSets2();
                        } else {
                            mostrarDialogoEmpate();
                        }
                    }
                }
            }
        } else {
            // Under Distancia, this decides the set when the inning just closed leaves a side at
            // the target, for example a miss by the side evening the innings after the other side
            // reached it. The higher score wins, and a tie asks for a choice.
            if (carambola1 >= carambolasInt || carambola2 >= carambolasInt) {
                if (carambola1 > carambola2) {
                    calculoSets1();
                } else if (carambola2 > carambola1) {
                    calculoSets2();
                } else {
                    mostrarDialogoEmpate();
                }
            }
        }
        // As after a point, the shot buttons hide and PausePlay and Replay come back, with Replay
        // disabled.
        buttonCarambola.setVisibility(View.INVISIBLE);
        buttonFallo.setVisibility(View.INVISIBLE);
        buttonPausePlay.setVisibility(View.VISIBLE);
        buttonReplay.setVisibility(View.VISIBLE);
        buttonReplay.setEnabled(false);

    }

//Mostrar mensaje resumen de tiempo muerto restantes
    public void mostrarToasttMuertos() {
        // The message is the fixed tiempomuerto text; it does not include the number of time-outs
        // left.
        Toast.makeText(this, tiempomuerto, Toast.LENGTH_LONG).show();
    }

//Sumar set ganado y pasar al siguiente set o terminar la partida
    public void calculoSets1() {
        // Gives side 1 the set and moves numSet to the next set index. It then either clears the
        // board or, once sets1Int plus sets2Int reaches setsInt, shows the final dialog. All
        // setsInt sets are played: with 3 sets, a 2-0 score still leads to a third set. The winner
        // is the side with more sets, and with equal counts the else branch names jugador1.
        sets1Int++;
        resultSets1 = String.valueOf(sets1Int);
        sets1.setText(resultSets1);
        numSet++;
        if (sets1Int + sets2Int < setsInt) {
            limpiar();
        } else {
            if (sets1Int < sets2Int) {
                jugGanador = jugador2;
            } else {
                jugGanador = jugador1;
            }
            mostrarDialogo();
        }

    }

    /**
     * Same steps as calculoSets1 for side 2. The winner test is written the same way, so the
     * outcome depends only on the set counts and not on which side took the last set.
     */
    public void calculoSets2() {
        sets2Int++;
        resultSets2 = String.valueOf(sets2Int);
        sets2.setText(resultSets2);
        numSet++;
        if (sets2Int + sets1Int < setsInt) {
            limpiar();
        } else {
            if (sets1Int < sets2Int) {
                jugGanador = jugador2;
            } else {
                jugGanador = jugador1;
            }
            mostrarDialogo();
        }

    }

//Limpiar texto en partida parcial y conmutar turno
    public void limpiar() {
        // Clears every per-set counter and its display, then swaps the opener through empezar, so
        // the side that did not open the finished set opens the next one, and recolors the board.
        // Match totals, best runs, averages and all lists are kept. Example: side 1 opened set 1
        // (empezar true), so set 2 starts with juega1 false and empezar false.
        carambola1 = 0;
        resultCaram1 = String.valueOf(carambola1);
        caram1.setText(resultCaram1);
        carambola2 = 0;
        resultCaram2 = String.valueOf(carambola2);
        caram2.setText(resultCaram2);
        entradas1 = 0;
        resultEntra1 = String.valueOf(entradas1);
        entra1.setText(resultEntra1);
        entradas2 = 0;
        resultEntra2 = String.valueOf(entradas2);
        entra2.setText(resultEntra2);
        tacada1.setText("0");
        tacada2.setText("0");
        contadorsmayor1 = 0;
        contadorsmayor2 = 0;
        if (empezar) {
            juega1 = false;
            empezar = false;
        } else {
            juega1 = true;
            empezar = true;
        }
        accionJugador();
    }



//Cálculo de promedios
    public void promedios() {
        // Refreshes only the average of the side at the table, computed as match points over match
        // innings with three decimals; callers that need both sides flip juega1 around the call.
        // Example: 25 points in 10 innings shows 2.500. String.format without a locale uses the
        // device default, so the separator may be a comma.
        if (juega1 && entradaTotal1 > 0) { // Sin entradas acabadas se queda en 0.000
            promedio1 = (double) carambolaTotal1 / entradaTotal1;
            resultProm1 = String.format("%.3f", promedio1);
            prom1.setText(resultProm1);
        } else if (!juega1 && entradaTotal2 > 0) {
            promedio2 = (double) carambolaTotal2 / entradaTotal2;
            resultProm2 = String.format("%.3f", promedio2);
            prom2.setText(resultProm2);
        }
    }
//Cál para obtener la serie más alta de todas los sets
    public void serieMayor() {
        // Recomputes from scratch the best run of the side at the table by scanning its seven
        // per-set Par lists. A run therefore counts only once actaSets has stored it, and a
        // corrected entry changes the result. Every list must be non-null and hold integer
        // strings; empty lists leave the value at 0.
        if (juega1) {
            seriemayor1 = 0;
            for (int i = 0; i < arrayPar1S1.size(); i++) {
                if (Integer.parseInt(arrayPar1S1.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1S1.get(i));
                }
            }
            for (int i = 0; i < arrayPar1S2.size(); i++) {
                if (Integer.parseInt(arrayPar1S2.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1S2.get(i));
                }
            }
            for (int i = 0; i < arrayPar1S3.size(); i++) {
                if (Integer.parseInt(arrayPar1S3.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1S3.get(i));
                }
            }
            for (int i = 0; i < arrayPar1S4.size(); i++) {
                if (Integer.parseInt(arrayPar1S4.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1S4.get(i));
                }
            }
            for (int i = 0; i < arrayPar1S5.size(); i++) {
                if (Integer.parseInt(arrayPar1S5.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1S5.get(i));
                }
            }
            for (int i = 0; i < arrayPar1S6.size(); i++) {
                if (Integer.parseInt(arrayPar1S6.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1S6.get(i));
                }
            }
            for (int i = 0; i < arrayPar1S7.size(); i++) {
                if (Integer.parseInt(arrayPar1S7.get(i)) > seriemayor1) {
                    seriemayor1 = Integer.parseInt(arrayPar1S7.get(i));
                }
            }
            // The best run shown is the maximum over all sets played so far, not only the current
            // set.
            resultSmayor1 = String.valueOf(seriemayor1);
            smayor1.setText(resultSmayor1);


        } else {
            seriemayor2 = 0;
            for (int i = 0; i < arrayPar2S1.size(); i++) {
                if (Integer.parseInt(arrayPar2S1.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2S1.get(i));
                }
            }
            for (int i = 0; i < arrayPar2S2.size(); i++) {
                if (Integer.parseInt(arrayPar2S2.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2S2.get(i));
                }
            }
            for (int i = 0; i < arrayPar2S3.size(); i++) {
                if (Integer.parseInt(arrayPar2S3.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2S3.get(i));
                }
            }
            for (int i = 0; i < arrayPar2S4.size(); i++) {
                if (Integer.parseInt(arrayPar2S4.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2S4.get(i));
                }
            }
            for (int i = 0; i < arrayPar2S5.size(); i++) {
                if (Integer.parseInt(arrayPar2S5.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2S5.get(i));
                }
            }
            for (int i = 0; i < arrayPar2S6.size(); i++) {
                if (Integer.parseInt(arrayPar2S6.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2S6.get(i));
                }
            }
            for (int i = 0; i < arrayPar2S7.size(); i++) {
                if (Integer.parseInt(arrayPar2S7.get(i)) > seriemayor2) {
                    seriemayor2 = Integer.parseInt(arrayPar2S7.get(i));
                }
            }

            resultSmayor2 = String.valueOf(seriemayor2);
            smayor2.setText(resultSmayor2);
        }
    }

// Crear variables para el acta
    public void acta() {
        // Appends the run and the set score of the side at the table to the match-wide lists. It
        // must run before contadorsmayor is reset and before juega1 flips, as entradas() and the
        // Carambola handler do.
        if (juega1) {
            contadorParcial1 = String.valueOf(contadorsmayor1);
            arrayPar1.add(contadorParcial1);
            resultCaram1 = String.valueOf(carambola1);
            arrayTot1.add(resultCaram1);
        } else {
            contadorParcial2 = String.valueOf(contadorsmayor2);
            arrayPar2.add(contadorParcial2);
            resultCaram2 = String.valueOf(carambola2);
            arrayTot2.add(resultCaram2);
        }
    }

//Crear variables para el acta y resultado final
    public void actaSets() {
        // Stores the same two values as acta(), but in the lists of set numSet+1. If numSet is
        // outside 0 to 6, no branch matches and nothing is stored.
        if (juega1) {
            if (numSet == 0) {
                contadorParcial1 = String.valueOf(contadorsmayor1);
                arrayPar1S1.add(contadorParcial1);
                resultCaram1 = String.valueOf(carambola1);
                arrayTot1S1.add(resultCaram1);
            } else if (numSet == 1) {
                contadorParcial1 = String.valueOf(contadorsmayor1);
                arrayPar1S2.add(contadorParcial1);
                resultCaram1 = String.valueOf(carambola1);
                arrayTot1S2.add(resultCaram1);
            } else if (numSet == 2) {
                contadorParcial1 = String.valueOf(contadorsmayor1);
                arrayPar1S3.add(contadorParcial1);
                resultCaram1 = String.valueOf(carambola1);
                arrayTot1S3.add(resultCaram1);
            } else if (numSet == 3) {
                contadorParcial1 = String.valueOf(contadorsmayor1);
                arrayPar1S4.add(contadorParcial1);
                resultCaram1 = String.valueOf(carambola1);
                arrayTot1S4.add(resultCaram1);
            } else if (numSet == 4) {
                contadorParcial1 = String.valueOf(contadorsmayor1);
                arrayPar1S5.add(contadorParcial1);
                resultCaram1 = String.valueOf(carambola1);
                arrayTot1S5.add(resultCaram1);
            } else if (numSet == 5) {
                contadorParcial1 = String.valueOf(contadorsmayor1);
                arrayPar1S6.add(contadorParcial1);
                resultCaram1 = String.valueOf(carambola1);
                arrayTot1S6.add(resultCaram1);
            } else if (numSet == 6) {
                contadorParcial1 = String.valueOf(contadorsmayor1);
                arrayPar1S7.add(contadorParcial1);
                resultCaram1 = String.valueOf(carambola1);
                arrayTot1S7.add(resultCaram1);
            }
        } else {
            if (numSet == 0) {
                contadorParcial2 = String.valueOf(contadorsmayor2);
                arrayPar2S1.add(contadorParcial2);
                resultCaram2 = String.valueOf(carambola2);
                arrayTot2S1.add(resultCaram2);
            } else if (numSet == 1) {
                contadorParcial2 = String.valueOf(contadorsmayor2);
                arrayPar2S2.add(contadorParcial2);
                resultCaram2 = String.valueOf(carambola2);
                arrayTot2S2.add(resultCaram2);
            } else if (numSet == 2) {
                contadorParcial2 = String.valueOf(contadorsmayor2);
                arrayPar2S3.add(contadorParcial2);
                resultCaram2 = String.valueOf(carambola2);
                arrayTot2S3.add(resultCaram2);
            } else if (numSet == 3) {
                contadorParcial2 = String.valueOf(contadorsmayor2);
                arrayPar2S4.add(contadorParcial2);
                resultCaram2 = String.valueOf(carambola2);
                arrayTot2S4.add(resultCaram2);
            } else if (numSet == 4) {
                contadorParcial2 = String.valueOf(contadorsmayor2);
                arrayPar2S5.add(contadorParcial2);
                resultCaram2 = String.valueOf(carambola2);
                arrayTot2S5.add(resultCaram2);
            } else if (numSet == 5) {
                contadorParcial2 = String.valueOf(contadorsmayor2);
                arrayPar2S6.add(contadorParcial2);
                resultCaram2 = String.valueOf(carambola2);
                arrayTot2S6.add(resultCaram2);
            } else if (numSet == 6) {
                contadorParcial2 = String.valueOf(contadorsmayor2);
                arrayPar2S7.add(contadorParcial2);
                resultCaram2 = String.valueOf(carambola2);
                arrayTot2S7.add(resultCaram2);
            }
        }
    }

//Cuando se acaban los sets sale un cuadro de dialogo para decir el ganador, ver acta volver
    public void mostrarDialogo() {

        // Builds the team names, turns jugGanador from a player name into a team name, and shows a
        // summary that cannot be dismissed, with a choice to leave or to view the acta. A non-null
        // jugador3 means pairs; otherwise each side is one player.
        if (jugador3 != null) {
            equipo1 = jugador1 + "-" + jugador3;
            equipo2 = jugador2 + "-" + jugador4;
        } else {
            equipo1 = jugador1;
            equipo2 = jugador2;
        }

        // The == test matches because calculoSets stored the very jugador1 object. Any other
        // value, jugador2 included, selects equipo2.
        if (jugGanador == jugador1) {
            jugGanador = equipo1;
        } else {
            jugGanador = equipo2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Final summary: sets, average and best series of each side. resultProm values are the
        // last computed averages, 0.000 if promedios never ran for that side.
        builder.setMessage(ganado + " " + jugGanador + ". \n \n- " + equipo1 + ": " + sets1Int + " " + textosets + "  \n\t\t\t " + prom + " " + resultProm1 + "\n\t\t\t " + serie + " " + seriemayor1 + "\n \n- " + equipo2 + ": " + sets2Int + " " + textosets + "  \n\t\t\t " + prom + " " + resultProm2 + "\n\t\t\t " + serie + " " + seriemayor2)
                .setTitle(fin)
                .setCancelable(false)
                .setNegativeButton(salir, new DialogInterface.OnClickListener() {
                    // Leaving goes through a second question, handled by mostrarDialogoSalir.
                    public void onClick(DialogInterface dialog, int id) {
                        mostrarDialogoSalir();
                    }
                })
                .setPositiveButton(veracta, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The acta receives every list, the player names, the current actas value
                        // and the sets count. Unlike the menu item, it is not sent the live score
                        // strings or the clock settings.
                        Intent intent = new Intent(getApplicationContext(), ActaJug1Sets.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("arrayPar1", arrayPar1);
                        intent.putExtra("arrayPar2", arrayPar2);
                        intent.putExtra("arrayTot1", arrayTot1);
                        intent.putExtra("arrayTot2", arrayTot2);
                        intent.putExtra("arrayPar1S1", arrayPar1S1);
                        intent.putExtra("arrayPar2S1", arrayPar2S1);
                        intent.putExtra("arrayTot1S1", arrayTot1S1);
                        intent.putExtra("arrayTot2S1", arrayTot2S1);
                        intent.putExtra("arrayPar1S2", arrayPar1S2);
                        intent.putExtra("arrayPar2S2", arrayPar2S2);
                        intent.putExtra("arrayTot1S2", arrayTot1S2);
                        intent.putExtra("arrayTot2S2", arrayTot2S2);
                        intent.putExtra("arrayPar1S3", arrayPar1S3);
                        intent.putExtra("arrayPar2S3", arrayPar2S3);
                        intent.putExtra("arrayTot1S3", arrayTot1S3);
                        intent.putExtra("arrayTot2S3", arrayTot2S3);
                        intent.putExtra("arrayPar1S4", arrayPar1S4);
                        intent.putExtra("arrayPar2S4", arrayPar2S4);
                        intent.putExtra("arrayTot1S4", arrayTot1S4);
                        intent.putExtra("arrayTot2S4", arrayTot2S4);
                        intent.putExtra("arrayPar1S5", arrayPar1S5);
                        intent.putExtra("arrayPar2S5", arrayPar2S5);
                        intent.putExtra("arrayTot1S5", arrayTot1S5);
                        intent.putExtra("arrayTot2S5", arrayTot2S5);
                        intent.putExtra("arrayPar1S6", arrayPar1S6);
                        intent.putExtra("arrayPar2S6", arrayPar2S6);
                        intent.putExtra("arrayTot1S6", arrayTot1S6);
                        intent.putExtra("arrayTot2S6", arrayTot2S6);
                        intent.putExtra("arrayPar1S7", arrayPar1S7);
                        intent.putExtra("arrayPar2S7", arrayPar2S7);
                        intent.putExtra("arrayTot1S7", arrayTot1S7);
                        intent.putExtra("arrayTot2S7", arrayTot2S7);
                        intent.putExtra("jugador1", jugador1);
                        intent.putExtra("jugador2", jugador2);
                        intent.putExtra("jugador3", jugador3);
                        intent.putExtra("jugador4", jugador4);
                        intent.putExtra("actas", actas);
                        intent.putExtra("sets", sets);

                        startActivity(intent);

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

// Cuadro de dialogo si se empata carambola totales
    public void mostrarDialogoEmpate() {

        // Asks who takes a tied set. The dialog cannot be dismissed, so play continues only
        // through calculoSets1 or calculoSets2. The negative button names side 1 and the positive
        // button names side 2.
        if (jugador3 != null) {
            equipo1 = jugador1 + "-" + jugador3;
            equipo2 = jugador2 + "-" + jugador4;
        } else {
            equipo1 = jugador1;
            equipo2 = jugador2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(empate + " \n \n" + escogerganador + " \n\n")
                .setTitle(finset)
                .setCancelable(false)
                .setNegativeButton(equipo1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        calculoSets1();
                    }
                })
                .setPositiveButton(equipo2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        calculoSets2();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

//Cuadro de dialogo salir
    public void mostrarDialogoSalir() {
        // Both answers return to Inicio with CLEAR_TOP. No adds the "Exit me" extra and also
        // finishes this activity; Yes only starts Inicio.
        AlertDialog.Builder builderSalir = new AlertDialog.Builder(this);
        builderSalir.setMessage(volverjugar)
                .setTitle(fin)
                .setCancelable(false)
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), Inicio.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("Exit me", true);
                        startActivity(intent);
                        finish();
                    }
                })
                .setPositiveButton(si, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), Inicio.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

        AlertDialog alert = builderSalir.create();
        alert.show();

    }

//ToasEntrada incorrecta en corregir entrada
public void ToastEntradaIncorrecta() {
    // Shown when the inning number is empty, zero, or beyond the innings recorded for that side in
    // the current set.
    Toast.makeText(this, noentra + " \n\n " + entracorrecta, Toast.LENGTH_LONG).show();
}

//ToasCarambola incorrecta en corregir entrada
    public void ToastCarambolaIncorrecta() {
        // Shown when the new run is left empty.
        Toast.makeText(this, nocaram + " \n\n " + caramcorrecta, Toast.LENGTH_LONG).show();
    }

//Cuadro de dialogo para corregir nº entrada manualmente
    public void DialogoCorregirJug() {
        // Asks which inning to correct, one-based, within the current set of the side named by
        // corregirJug. An empty entry or 0 shows a toast and reopens the dialog, as does a number
        // above the innings that side has in set numSet+1. A valid number moves on to
        // DialogoCorregirCarambolas. Example: side 1 has closed 4 innings in set 2, so 1 to 4 pass
        // and 5 is refused.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        corregirEnt = new EditText(this);
        // TYPE_CLASS_NUMBER limits the keyboard to digits, so the text is either empty or an
        // unsigned number.
        corregirEnt.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setTitle(entramodset + " " + corregirJug);
        builder.setView(corregirEnt);

        builder.setPositiveButton(modcaram, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                corregirE = corregirEnt.getText().toString();

                // The empty test comes first, so parseInt never sees empty text.
                if (corregirE.equals("") || Integer.parseInt(corregirE) == 0) {
                    ToastEntradaIncorrecta();
                    DialogoCorregirJug();
                } else {
                    corregirEntrada = Integer.parseInt(corregirE);
                    // The side is found by comparing corregirJug with jugador1 by content; any
                    // other name is treated as side 2.
                    if (corregirJug.equals(jugador1)) {
                        if(numSet == 0) {
                            if (corregirEntrada > arrayPar1S1.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 1) {
                            if (corregirEntrada > arrayPar1S2.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 2) {
                            if (corregirEntrada > arrayPar1S3.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 3) {
                            if (corregirEntrada > arrayPar1S4.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 4) {
                            if (corregirEntrada > arrayPar1S5.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        }else if (numSet == 5) {
                            if (corregirEntrada > arrayPar1S6.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        }else if (numSet == 6) {
                            if (corregirEntrada > arrayPar1S7.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        }


                    } else {
                        if(numSet == 0) {
                            if (corregirEntrada > arrayPar2S1.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 1) {
                            if (corregirEntrada > arrayPar2S2.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 2) {
                            if (corregirEntrada > arrayPar2S3.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 3) {
                            if (corregirEntrada > arrayPar2S4.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        } else if (numSet == 4) {
                            if (corregirEntrada > arrayPar2S5.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        }else if (numSet == 5) {
                            if (corregirEntrada > arrayPar2S6.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        }else if (numSet == 6) {
                            if (corregirEntrada > arrayPar2S7.size()) {
                                ToastEntradaIncorrecta();
                                DialogoCorregirJug();
                            } else {
                                DialogoCorregirCarambolas();
                            }
                        }

                    }
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

//corregir entrada setjug1
    public void corregirCaramSet1(ArrayList<String> arrayPar, ArrayList<String> arrayTot) {

        // Replaces the run of inning corregirEntrada in side 1's list for the current set and
        // rebuilds everything that depends on it. The trial set score is the current score, minus
        // the old run, plus the new run.
        sumaTemporal = (carambola1 - Integer.parseInt(arrayPar.get(corregirEntrada - 1)) + corregirCarambola);

        // Under Distancia, a new run that would push the score past the target is cut so that the
        // score lands exactly on it. Example: target 30, score 28, old run 3 and new run 7 give
        // 32, so the run is cut by 2 to 5 and corregirC becomes "5".
        if (Distancia.equals("true")) {
            if (sumaTemporal > carambolasInt) {
                sumaTemporal = sumaTemporal - carambolasInt;
                corregirCarambola = corregirCarambola - sumaTemporal;
                corregirC = String.valueOf(corregirCarambola);
                sumaTemporal = carambolasInt;
            }
        }

        // corregirC, either the typed text or the cut value, replaces the entry. corregirEntrada -
        // 1 turns the one-based inning into a list index, and DialogoCorregirJug keeps that index
        // inside the list.
        arrayPar.set(corregirEntrada - 1, corregirC);

        sumaCarambolas = 0;
        // The old set score is taken out of the match total here and the rebuilt score is added
        // back below, so the total moves by the net change. Example: total 50, with a set score of
        // 28 rebuilt to 30, gives 52.
        carambolaTotal1 = carambolaTotal1 - carambola1;

        // The set score is rebuilt as the sum of all runs, and the Tot list as running sums of the
        // Par list. Example: runs 3, 0, 5 give totals 3, 3, 8. Only the per-set lists passed in
        // change; arrayPar1 and arrayTot1 keep what acta() stored.
        for (int z = 0; z < arrayPar.size(); z++) {
            sumaCarambolas = sumaCarambolas + Integer.parseInt(arrayPar.get(z));
            if (z == 0) {
                arrayTot.set(z, arrayPar.get(z));
            } else {
                sumaTotal = Integer.parseInt(arrayTot.get(z - 1));
                sumaTotal = sumaTotal + Integer.parseInt(arrayPar.get(z));
                sumaT = String.valueOf(sumaTotal);
                arrayTot.set(z, sumaT);
            }
        }

        // The run still in progress is not in the list yet, so it is added on top of the stored
        // runs.
        carambola1 = sumaCarambolas + contadorsmayor1;
        carambolaTotal1 = carambolaTotal1 + carambola1;
        resultCaram1 = String.valueOf(carambola1);
        caram1.setText(resultCaram1);

        // serieMayor and promedios act on the side at the table, so juega1 is forced to side 1 for
        // these calls and then restored.
        juegaTemporal = juega1;
        juega1 = true;
        serieMayor();
        promedios();
        juega1 = juegaTemporal;

        //Si hay partida parcial y cambia el resultado
        if ((Equilibrio.equals("false") || !empezar) && carambola1 >= carambolasInt && carambola1 > carambola2) {
            // A correction gives side 1 the set only if side 1 is at or past the target and ahead,
            // and either equal innings are not required or side 2 opened the set, which leaves
            // side 1 with the last inning. calculoSets1 sets jugGanador again if the match ends.
            jugGanador = jugador1;
            calculoSets1();
        }
    }

//corregir entrada setjug2
    public void corregirCaramSet2(ArrayList<String> arrayPar, ArrayList<String> arrayTot) {

        // Mirror of corregirCaramSet1 for side 2, with the same cut, rebuild and set check. Here
        // sumaCarambolas briefly holds the trial score before it is reset to 0 for the sum.
        sumaTemporal = (carambola2 - Integer.parseInt(arrayPar.get(corregirEntrada - 1)) + corregirCarambola);

        if (Distancia.equals("true")) {
            sumaCarambolas = sumaTemporal;

            if (sumaCarambolas > carambolasInt) {
                sumaTemporal = sumaCarambolas - carambolasInt;
                corregirCarambola = corregirCarambola - sumaTemporal;
                corregirC = String.valueOf(corregirCarambola);
                sumaTemporal = carambolasInt;
            }
        }
        arrayPar.set(corregirEntrada - 1, corregirC);

        sumaCarambolas = 0;
        carambolaTotal2 = carambolaTotal2 - carambola2;

        for (int z = 0; z < arrayPar.size(); z++) {
            sumaCarambolas = sumaCarambolas + Integer.parseInt(arrayPar.get(z));
            if (z == 0) {
                arrayTot.set(z, arrayPar.get(z));
            } else {
                sumaTotal = Integer.parseInt(arrayTot.get(z - 1));
                sumaTotal = sumaTotal + Integer.parseInt(arrayPar.get(z));
                sumaT = String.valueOf(sumaTotal);
                arrayTot.set(z, sumaT);
            }
        }

        carambola2 = sumaCarambolas + contadorsmayor2;
        carambolaTotal2 = carambolaTotal2 + carambola2;
        resultCaram2 = String.valueOf(carambola2);
        caram2.setText(resultCaram2);

        juegaTemporal = juega1;
        juega1 = false;
        serieMayor();
        promedios();
        juega1 = juegaTemporal;

        //Si hay partida parcial y cambia el resultado
        if ((Equilibrio.equals("false") || empezar) && carambola2 >= carambolasInt && carambola2 > carambola1) {
            // Side 2 takes the set through a correction only when equal innings are not required
            // or side 1 opened the set, so that side 2 holds the last inning.
            jugGanador = jugador2;
            calculoSets2();
        }
    }

//cuadro de dialogo para corregir carambola manualmente
    public void DialogoCorregirCarambolas() {
        // Asks for the new run of the chosen inning, and empty input shows a toast and reopens the
        // dialog. Any number, 0 included, is accepted and passed, with the Par and Tot lists of
        // set numSet+1, to that side's correction method.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        corregirCaram = new EditText(this);
        corregirCaram.setInputType(InputType.TYPE_CLASS_NUMBER);

        builder.setTitle(escribecaram);
        builder.setView(corregirCaram);

        builder.setPositiveButton(confirmar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                corregirC = corregirCaram.getText().toString();

                if (corregirC.equals("")) {
                    ToastCarambolaIncorrecta();
                    DialogoCorregirCarambolas();

                } else {

                    corregirCarambola = Integer.parseInt(corregirC);
                    // If numSet is outside 0 to 6, no branch matches and the correction changes
                    // nothing.
                    if (corregirJug.equals(jugador1)) {
                        if(numSet == 0) {
                            corregirCaramSet1(arrayPar1S1, arrayTot1S1);
                        } else if (numSet == 1) {
                            corregirCaramSet1(arrayPar1S2, arrayTot1S2);
                        } else if (numSet == 2) {
                            corregirCaramSet1(arrayPar1S3, arrayTot1S3);
                        } else if (numSet == 3) {
                            corregirCaramSet1(arrayPar1S4, arrayTot1S4);
                        } else if (numSet == 4) {
                            corregirCaramSet1(arrayPar1S5, arrayTot1S5);
                        }else if (numSet == 5) {
                            corregirCaramSet1(arrayPar1S6, arrayTot1S6);
                        }else if (numSet == 6) {
                            corregirCaramSet1(arrayPar1S7, arrayTot1S7);
                        }

                    } else {
                        if(numSet == 0) {
                            corregirCaramSet2(arrayPar2S1, arrayTot2S1);
                        } else if (numSet == 1) {
                            corregirCaramSet2(arrayPar2S2, arrayTot2S2);
                        } else if (numSet == 2) {
                            corregirCaramSet2(arrayPar2S3, arrayTot2S3);
                        } else if (numSet == 3) {
                            corregirCaramSet2(arrayPar2S4, arrayTot2S4);
                        } else if (numSet == 4) {
                            corregirCaramSet2(arrayPar2S5, arrayTot2S5);
                        }else if (numSet == 5) {
                            corregirCaramSet2(arrayPar2S6, arrayTot2S6);
                        }else if (numSet == 6) {
                            corregirCaramSet2(arrayPar2S7, arrayTot2S7);
                        }
                    }
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

//Menú Opciones
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu offers the acta, a correction for each side, a manual change of turn and the
        // results screen.
        getMenuInflater().inflate(R.menu.menu_opciones_set, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item handled here returns true; any other item goes to the superclass.
        switch (item.getItemId()) {

            case R.id.mOpcionesActa:
                // El reloj se para mientras se ve el acta.
                cancelTimer();
                // isPause is set so that the next PausePlay press starts a countdown from the time
                // left.
                isPause = true;
                // The live score is turned into strings under the keys that onCreate reads back,
                // together with the setup values that onCreate parses on every start, so the
                // scoreboard can be rebuilt on return.
                carambola1String = String.valueOf(carambola1);
                carambola2String = String.valueOf(carambola2);
                entrada1String = String.valueOf(entradas1);
                entrada2String = String.valueOf(entradas2);
                resultSets1 = String.valueOf(sets1Int);
                resultSets2 = String.valueOf(sets2Int);
                contador1 = String.valueOf(contadorsmayor1);
                contador2 = String.valueOf(contadorsmayor2);
                juegaString = String.valueOf(juega1);
                carambolaTotal1String = String.valueOf(carambolaTotal1);
                carambolaTotal2String = String.valueOf(carambolaTotal2);
                entradaTotal1String = String.valueOf(entradaTotal1);
                entradaTotal2String = String.valueOf(entradaTotal2);
                tiempoMuertos1 = String.valueOf(tMuertos1);
                tiempoMuertos2 = String.valueOf(tMuertos2);
                numSetString = String.valueOf(numSet);

                Intent intent = new Intent(getApplicationContext(), ActaJug1Sets.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("arrayPar1", arrayPar1);
                intent.putExtra("arrayPar2", arrayPar2);
                intent.putExtra("arrayTot1", arrayTot1);
                intent.putExtra("arrayTot2", arrayTot2);
                intent.putExtra("arrayPar1S1", arrayPar1S1);
                intent.putExtra("arrayPar2S1", arrayPar2S1);
                intent.putExtra("arrayTot1S1", arrayTot1S1);
                intent.putExtra("arrayTot2S1", arrayTot2S1);
                intent.putExtra("arrayPar1S2", arrayPar1S2);
                intent.putExtra("arrayPar2S2", arrayPar2S2);
                intent.putExtra("arrayTot1S2", arrayTot1S2);
                intent.putExtra("arrayTot2S2", arrayTot2S2);
                intent.putExtra("arrayPar1S3", arrayPar1S3);
                intent.putExtra("arrayPar2S3", arrayPar2S3);
                intent.putExtra("arrayTot1S3", arrayTot1S3);
                intent.putExtra("arrayTot2S3", arrayTot2S3);
                intent.putExtra("arrayPar1S4", arrayPar1S4);
                intent.putExtra("arrayPar2S4", arrayPar2S4);
                intent.putExtra("arrayTot1S4", arrayTot1S4);
                intent.putExtra("arrayTot2S4", arrayTot2S4);
                intent.putExtra("arrayPar1S5", arrayPar1S5);
                intent.putExtra("arrayPar2S5", arrayPar2S5);
                intent.putExtra("arrayTot1S5", arrayTot1S5);
                intent.putExtra("arrayTot2S5", arrayTot2S5);
                intent.putExtra("arrayPar1S6", arrayPar1S6);
                intent.putExtra("arrayPar2S6", arrayPar2S6);
                intent.putExtra("arrayTot1S6", arrayTot1S6);
                intent.putExtra("arrayTot2S6", arrayTot2S6);
                intent.putExtra("arrayPar1S7", arrayPar1S7);
                intent.putExtra("arrayPar2S7", arrayPar2S7);
                intent.putExtra("arrayTot1S7", arrayTot1S7);
                intent.putExtra("arrayTot2S7", arrayTot2S7);
                intent.putExtra("jugador1", jugador1);
                intent.putExtra("jugador2", jugador2);
                intent.putExtra("jugador3", jugador3);
                intent.putExtra("jugador4", jugador4);
                // actas is sent as "true". The restore branch in onCreate runs only when it
                // receives "volver", not this value.
                intent.putExtra("actas", "true");
                intent.putExtra("carambola1", carambola1String);
                intent.putExtra("carambola2", carambola2String);
                intent.putExtra("carambolaTotal1", carambolaTotal1String);
                intent.putExtra("carambolaTotal2", carambolaTotal2String);
                intent.putExtra("entradaTotal1",entradaTotal1String );
                intent.putExtra("entradaTotal2",entradaTotal2String );
                intent.putExtra("entradas1", entrada1String);
                intent.putExtra("entradas2", entrada2String);
                intent.putExtra("sets1", resultSets1);
                intent.putExtra("sets2", resultSets2);
                intent.putExtra("contadorsmayor1", contador1);
                intent.putExtra("contadorsmayor2", contador2);
                intent.putExtra("Distancia", Distancia);
                intent.putExtra("Equilibrio", Equilibrio);
                intent.putExtra("sets", sets);
                intent.putExtra("numSet", numSetString);
                intent.putExtra("carambolas", carambolas);
                intent.putExtra("juega1", juegaString);

                // The clock settings and the time-outs left are sent, so a restart keeps them.
                intent.putExtra("tAtaque", tAtaque);
                intent.putExtra("tiempoMuertos1", tiempoMuertos1);
                intent.putExtra("tiempoMuertos2", tiempoMuertos2);

                startActivity(intent);
                break;

            case R.id.mOpcionesC1:
                // Each correction item stores its side's name in corregirJug, which the dialogs
                // compare with jugador1.
                corregirJug = jugador1;
                DialogoCorregirJug();
                break;

            case R.id.mOpcionesC2:
                corregirJug = jugador2;
                DialogoCorregirJug();
                break;

            case R.id.mOpcionesTurno:
                // Changing the turn by hand flips only juega1 and the colors; no inning is counted
                // and the clock is left as it is.
                if (juega1) {
                    juega1 = false;
                } else {
                    juega1 = true;
                }
                accionJugador();

                break;

            case R.id.mOpcionesResultado:

                // The results screen gets the per-set lists, the names, the match totals and the
                // sets count, but not the current set score as a separate value.
                carambolaTotal1String = String.valueOf(carambolaTotal1);
                carambolaTotal2String = String.valueOf(carambolaTotal2);
                entradaTotal1String = String.valueOf(entradaTotal1);
                entradaTotal2String = String.valueOf(entradaTotal2);

                Intent intentResut = new Intent(getApplicationContext(), ResultadoSets.class);
                intentResut.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentResut.putExtra("arrayPar1S1", arrayPar1S1);
                intentResut.putExtra("arrayPar2S1", arrayPar2S1);
                intentResut.putExtra("arrayTot1S1", arrayTot1S1);
                intentResut.putExtra("arrayTot2S1", arrayTot2S1);
                intentResut.putExtra("arrayPar1S2", arrayPar1S2);
                intentResut.putExtra("arrayPar2S2", arrayPar2S2);
                intentResut.putExtra("arrayTot1S2", arrayTot1S2);
                intentResut.putExtra("arrayTot2S2", arrayTot2S2);
                intentResut.putExtra("arrayPar1S3", arrayPar1S3);
                intentResut.putExtra("arrayPar2S3", arrayPar2S3);
                intentResut.putExtra("arrayTot1S3", arrayTot1S3);
                intentResut.putExtra("arrayTot2S3", arrayTot2S3);
                intentResut.putExtra("arrayPar1S4", arrayPar1S4);
                intentResut.putExtra("arrayPar2S4", arrayPar2S4);
                intentResut.putExtra("arrayTot1S4", arrayTot1S4);
                intentResut.putExtra("arrayTot2S4", arrayTot2S4);
                intentResut.putExtra("arrayPar1S5", arrayPar1S5);
                intentResut.putExtra("arrayPar2S5", arrayPar2S5);
                intentResut.putExtra("arrayTot1S5", arrayTot1S5);
                intentResut.putExtra("arrayTot2S5", arrayTot2S5);
                intentResut.putExtra("arrayPar1S6", arrayPar1S6);
                intentResut.putExtra("arrayPar2S6", arrayPar2S6);
                intentResut.putExtra("arrayTot1S6", arrayTot1S6);
                intentResut.putExtra("arrayTot2S6", arrayTot2S6);
                intentResut.putExtra("arrayPar1S7", arrayPar1S7);
                intentResut.putExtra("arrayPar2S7", arrayPar2S7);
                intentResut.putExtra("arrayTot1S7", arrayTot1S7);
                intentResut.putExtra("arrayTot2S7", arrayTot2S7);
                intentResut.putExtra("jugador1", jugador1);
                intentResut.putExtra("jugador2", jugador2);
                intentResut.putExtra("jugador3", jugador3);
                intentResut.putExtra("jugador4", jugador4);
                intentResut.putExtra("carambolaTotal1", carambolaTotal1String);
                intentResut.putExtra("carambolaTotal2", carambolaTotal2String);
                intentResut.putExtra("entradaTotal1",entradaTotal1String );
                intentResut.putExtra("entradaTotal2",entradaTotal2String );
                intentResut.putExtra("sets", sets);

                startActivity(intentResut);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

// Cambiar colores según jugador
    public void accionJugador() {
        // Colors the side at the table: its name panel gets its own border and its counter panel
        // the opaque one, while the other side's backgrounds are cleared with resource 0. It must
        // be called after every change of juega1 for the board to show the right side.
        if (!juega1) {
            layoutJug2.setBackgroundResource(R.drawable.borde_jug2);
            layoutJug1.setBackgroundResource(0);
            layout2.setBackgroundResource(R.drawable.borde_opaco);
            layout1.setBackgroundResource(0);

        } else {
            layoutJug1.setBackgroundResource(R.drawable.borde_jug1);
            layoutJug2.setBackgroundResource(0);
            layout1.setBackgroundResource(R.drawable.borde_opaco);
            layout2.setBackgroundResource(0);
        }
    }

//Ir al menú inicial si se pulsa la telca atras
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only shows a confirmation. No does nothing, and Yes starts Inicio
        // with CLEAR_TOP. Returning true keeps the default back handling from closing this
        // activity; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(salir)
                    .setMessage(saliractual)
                    .setNegativeButton(no, null)
                    .setPositiveButton(si, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), Inicio.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Un marcador que se cierra no deja ningún reloj en marcha y suelta su sonido de alerta.
    @Override
    protected void onDestroy() {
        // The clock is cancelled first, so no finish callback can reach the alert sound after it
        // has been released.
        cancelTimer();
        if (sonidoAlertaFin != null) {
            sonidoAlertaFin.release();
        }
        super.onDestroy();
    }
}
