/*
 * Keeps the score of a two-sided carom match played over a fixed number of sets, with one
 * countdown clock per side. Button presses change the shared counters of the side at the table,
 * chosen by juega1: a carom raises its set score and its current run, and a miss closes the
 * inning. Each closed inning is appended both to the whole-match lists and to the list of the
 * current set, chosen by numSet. A decided set goes to calculoSets1 or calculoSets2, which either
 * reset the board for the next set through limpiar or show the final dialog. Clock time lives in
 * mMillisUntilFinish1 and mMillisUntilFinish2 and grows at every turn change and scored carom; the
 * whole state travels as Intent extras to the sheet screen and is rebuilt in onCreate when it
 * comes back.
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

/**
 * Starts in one of two ways. For a new match it waits for the start dialog before any clock runs.
 * With actas equal to "volver" it rebuilds a match in progress from extras and leaves both clocks
 * stopped until the pause button is pressed.
 */
public class MarcadorSetsTac extends ActionBarActivity {

	Button buttonCarambola, buttonFallo, buttonPausePlay;
	TextView entra1, caram1, entra2, caram2, smayor1, smayor2, prom1, prom2,
			tacada1, tacada2, sets1, sets2, jug1, jug2, jug3, jug4, textTiempo1,
			textTiempo2;
	
	/**
	 * Remaining time of each clock in milliseconds. onTick copies the countdown value here, so a
	 * cancelled clock restarts from its last tick. Turn changes and caroms add bonus milliseconds
	 * here before the clock is restarted.
	 */
	long mMillisUntilFinish1, mMillisUntilFinish2;
	/**
	 * Non-null only while that clock is counting. cancelTimer1 and cancelTimer2 set them back to
	 * null, and the turn menu item reads that to know whether any clock is running.
	 */
	private CountDownTimer tiempo1, tiempo2;
	private MediaPlayer sonidoAlertaFin; // Uno para los dos relojes; se suelta en onDestroy
	/**
	 * Minutes and seconds, both two digits: 125000 ms prints as 02:05.
	 */
	private static final String FORMAT = "%02d:%02d";

	/**
	 * sumaCarambolas, sumaTemporal and sumaTotal are scratch values for score corrections. The
	 * four time values arrive as seconds; onCreate turns tAtaque1Int and tAtaqueOtrosInt into
	 * milliseconds, while the two initial times only seed the clocks.
	 */
	int sumaCarambolas, sumaTemporal, sumaTotal, tAtaque1Int, tAtaqueOtrosInt, tInicialJ1Int, tInicialJ2Int;
	/**
	 * carambola1 and carambola2 are the set scores, entradas1 and entradas2 the innings of the
	 * current set, and contadorsmayor1 and contadorsmayor2 the run in progress. The Total fields
	 * sum over the whole match. numSet is the zero-based index of the set being played, setsInt
	 * how many sets are played and carambolasInt the set target.
	 */
	int carambola1, carambola2, entradas1, entradas2,
			seriemayor1, seriemayor2, contadorsmayor1, contadorsmayor2,
			sets1Int, sets2Int, carambolaTotal1, carambolaTotal2, entradaTotal1, entradaTotal2, numSet, setsInt, carambolasInt;
	/**
	 * Most of these hold texts read from string resources in onCreate, or string copies of the
	 * counters sent as extras. The settings Distancia and Equilibrio are compared against the
	 * texts "true" and "false".
	 */
	String Distancia, Equilibrio, jugador1, jugador2, jugador3, jugador4, sumaT,
			resultCaram1, resultCaram2, resultEntra1, resultEntra2,
			contadorParcial1, contadorParcial2, sets,
			actas, carambolas, resultSmayor1, resultSmayor2, resultSets1,
			resultSets2, carambola1String, carambola2String,
			carambolaTotal1String, carambolaTotal2String, entradaTotal1String, entradaTotal2String, resultProm1 = "0.000",
			resultProm2 = "0.000", entrada1String, entrada2String, contador1, contador2, tacadaString1, tacadaString2,
			juegaString, corregirC, corregirE, corregirJug, numSetString, jugGanador, equipo1, equipo2, veracta,
			empate, no, si, volverjugar, fin, acta, prom, entrad, serie, salir, ganado, textosets,
			escogerganador, finset, modcaram, escribecaram, confirmar, noentra,
			entracorrecta, nocaram, caramcorrecta, perdido, terminotiempo,
			entramod, entramodset, saliractual, sintiempo, tiempomuerto, pulsainiciar, iniciar, inicio,
			tiempoAtaque1, tiempoOtrosAtaques, tiempoInicialJ1, tiempoInicialJ2;
	/**
	 * Par lists hold the run of each closed inning and Tot lists the set score after that inning,
	 * both as decimal strings. Lists without a suffix cover the whole match; S1 to S7 hold the
	 * same entries split per set.
	 */
	ArrayList<String> arrayPar1, arrayPar1S1, arrayPar1S2, arrayPar1S3,
			arrayPar1S4, arrayPar1S5, arrayPar1S6, arrayPar1S7,
			arrayTot1, arrayTot1S1, arrayTot1S2, arrayTot1S3, arrayTot1S4, 
			arrayTot1S5, arrayTot1S6, arrayTot1S7, arrayPar2,
			arrayPar2S1, arrayPar2S2, arrayPar2S3, arrayPar2S4, arrayPar2S5,
			arrayPar2S6, arrayPar2S7, arrayTot2, arrayTot2S1, arrayTot2S2, arrayTot2S3,
			arrayTot2S4, arrayTot2S5, arrayTot2S6, arrayTot2S7;
	LinearLayout layout1, layout2, layoutCentro, layoutJug1, layoutJug2, layoutTiempo1, layoutTiempo2;
	EditText corregirEnt, corregirCaram;
	/**
	 * juega1 is true while side 1 is at the table. empezar is true when side 1 opened the current
	 * set and flips in limpiar. isPause records that the clocks were stopped by the user or by the
	 * sheet screen, so the pause button restarts them next. juegaTemporal saves juega1 while a
	 * correction refreshes the other side.
	 */
	boolean juega1, empezar = true, isPause = false, juegaTemporal;
	/**
	 * corregirEntrada is the one-based inning number being corrected, and corregirCarambola the
	 * new run typed for it.
	 */
	int corregirEntrada, corregirCarambola;
	/**
	 * Last averages computed, each as match caroms divided by match innings.
	 */
	double promedio1, promedio2;
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_setstac);
		getSupportActionBar().setTitle("Marcador Billar");
		// Texts for dialogs and toasts are read once here; every dialog method builds its message
		// from these fields.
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
		textosets = getResources().getString(R.string.textosets);
		escogerganador = getResources().getString(R.string.escogerganador);
		finset = getResources().getString(R.string.finset);
		entramodset = getResources().getString(R.string.entramodset);
		tiempomuerto = getResources().getString(R.string.tiempomuerto);
		sintiempo = getResources().getString(R.string.sintiempo);
		perdido = getResources().getString(R.string.perdido);
		terminotiempo = getResources().getString(R.string.terminotiempo);
		pulsainiciar = getResources().getString(R.string.pulsainiciar);
		iniciar = getResources().getString(R.string.iniciar);
		inicio = getResources().getString(R.string.inicio);
		saliractual = getResources().getString(R.string.saliractual);
		// Cargamos la fuente para los resultados LCD
		Typeface numeros = Typeface.createFromAsset(getAssets(),
				"fonts/LCD.ttf");
		// The LCD font goes on the numeric score views only; the player names and the clocks keep
		// the default font.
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
		// Recoger primeros valores para saber que partida es
		Distancia = getIntent().getStringExtra("Distancia");
		Equilibrio = getIntent().getStringExtra("Equilibrio");
		jugador1 = getIntent().getStringExtra("jugador1");
		jugador2 = getIntent().getStringExtra("jugador2");
		jugador3 = getIntent().getStringExtra("jugador3");
		jugador4 = getIntent().getStringExtra("jugador4");
		sets = getIntent().getStringExtra("sets");
		carambolas = getIntent().getStringExtra("carambolas");
		actas = getIntent().getStringExtra("actas");
		// setsInt is needed this early to know which per-set lists were sent back; it is parsed
		// again further down with the same value.
		setsInt = Integer.parseInt(sets);
		tiempoAtaque1 = getIntent().getStringExtra("tiempoAtaque1");
		tiempoOtrosAtaques = getIntent().getStringExtra("tiempoOtrosAtaques");
		tiempoInicialJ1 = getIntent().getStringExtra("tiempoInicialJ1");
		tiempoInicialJ2 = getIntent().getStringExtra("tiempoInicialJ2");

		// Si empezamos de este Activity los valores de las variables y arrays son 0, sino dependera de extras.
		if (actas.equals("volver")) {
			// No clock is started on return. With isPause set, the first press of the pause button
			// starts the clock of the side at the table.
			isPause = true;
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
				arrayPar1S4 = new ArrayList<String>(100);
				arrayPar2S4 = new ArrayList<String>(100);
				arrayTot1S4 = new ArrayList<String>(100);
				arrayTot2S4 = new ArrayList<String>(100);
				arrayPar1S5 = new ArrayList<String>(100);
				arrayPar2S5 = new ArrayList<String>(100);
				arrayTot1S5 = new ArrayList<String>(100);
				arrayTot2S5 = new ArrayList<String>(100);
			}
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
			
			// Counters come back as strings here and are parsed into the int fields once the time
			// settings have been parsed.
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
			// The dialog is only built and shown here. Its button runs after onCreate returns,
			// when tAtaque1Int already holds milliseconds, so it adds the right amount to clock 1
			// before starting it.
			mostrarDialogoEmpezar();
			// A new match starts with side 1 at the table in set index 0 and every counter at
			// zero. The list capacities are only initial sizes and do not limit how many innings
			// can be stored.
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
		// Convertimos los tiempos a int para los Timers
		tAtaque1Int = Integer.parseInt(tiempoAtaque1);
		tAtaqueOtrosInt = Integer.parseInt(tiempoOtrosAtaques);
		tInicialJ1Int = Integer.parseInt(tiempoInicialJ1);
		tInicialJ2Int = Integer.parseInt(tiempoInicialJ2);
		
		//carambolas y sets en int
		setsInt = Integer.parseInt(sets);
		carambolasInt = Integer.parseInt(carambolas);
		
		
		// Rebuilds the board from the restored counters, including the run in progress shown on
		// the run views.
		if (actas.equals("volver")) {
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
			juega1 = Boolean.parseBoolean(juegaString);
			numSet = Integer.parseInt(numSetString);
			// El set lo abre el jugador 1 en los sets 1, 3, 5 y 7, como hace limpiar()
			empezar = (numSet % 2 == 0);
			resultCaram1 = String.valueOf(carambola1);
			caram1.setText(resultCaram1);
			resultCaram2 = String.valueOf(carambola2);
			caram2.setText(resultCaram2);
			sets1.setText(resultSets1);
			sets2.setText(resultSets2);
			entra1.setText(entrada1String);
			entra2.setText(entrada2String);
			// serieMayor and promedios refresh only the side given by juega1. They run once for
			// the side at the table, then once more with juega1 flipped for the other side, and
			// juega1 is then put back.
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
			// From here on actas holds "false", which is the value the final dialog later passes
			// on to the sheet screen.
			actas = "false";
		}
		
		jug1 = (TextView) findViewById(R.id.textj1);
		jug2 = (TextView) findViewById(R.id.textj2);
		jug3 = (TextView) findViewById(R.id.textj3);
		jug4 = (TextView) findViewById(R.id.textj4);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);
		layoutCentro = (LinearLayout) findViewById(R.id.layoutCentral);
		layoutJug1 = (LinearLayout) findViewById(R.id.layoutjug1);
		layoutJug2 = (LinearLayout) findViewById(R.id.layoutjug2);
		layoutTiempo1 = (LinearLayout) findViewById(R.id.layouttiempo);
		layoutTiempo2 = (LinearLayout) findViewById(R.id.layouttiempo2);
		buttonCarambola = (Button) findViewById(R.id.buttonCaram);
		buttonFallo = (Button) findViewById(R.id.buttonFall);
		buttonPausePlay = (Button) findViewById(R.id.buttonPausePlay);
		textTiempo1 = (TextView) findViewById(R.id.textTiempoac1);
		textTiempo2 = (TextView) findViewById(R.id.textTiempoac2);
		jug1.setText(jugador1);
		jug2.setText(jugador2);
		jug3.setText(jugador3);
		jug4.setText(jugador4);
		layoutCentro.setBackgroundResource(R.drawable.borde_opaco);
		// Frames the side at the table before any button is pressed.
		accionJugador();

		// Seconds become milliseconds. An initial time of 300 gives 300000 ms and shows 05:00
		// until the clock starts; an attack time of 40 becomes 40000 ms to be added at each turn.
		mMillisUntilFinish1 = tInicialJ1Int * 1000;
		mMillisUntilFinish2 = tInicialJ2Int * 1000;
		tAtaque1Int = tAtaque1Int * 1000;
		tAtaqueOtrosInt = tAtaqueOtrosInt * 1000;
		// Minutes come from the whole milliseconds, and seconds are what is left after those whole
		// minutes: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds.
		textTiempo1
				.setText(""
						+ String.format(
								FORMAT,
								TimeUnit.MILLISECONDS
										.toMinutes(mMillisUntilFinish1),
								TimeUnit.MILLISECONDS
										.toSeconds(mMillisUntilFinish1)
										- TimeUnit.MINUTES
												.toSeconds(TimeUnit.MILLISECONDS
														.toMinutes(mMillisUntilFinish1))));
		textTiempo2
				.setText(""
						+ String.format(
								FORMAT,
								TimeUnit.MILLISECONDS
										.toMinutes(mMillisUntilFinish2),
								TimeUnit.MILLISECONDS
										.toSeconds(mMillisUntilFinish2)
										- TimeUnit.MINUTES
												.toSeconds(TimeUnit.MILLISECONDS
														.toMinutes(mMillisUntilFinish2))));

		// A carom adds one to the set score, the match total and the run of the side at the table.
		buttonCarambola.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (juega1) {
					// In target mode a carom is ignored once the set score has reached
					// carambolasInt, so the score never passes the target. The carom that reaches
					// it also closes the inning at once: innings, sheet lists, highest run and
					// average are updated before the run is reset, because acta and actaSets
					// record the run that is about to be cleared.
					if (Distancia.equals("true")) {
						if (carambola1 < carambolasInt) {
							carambola1++;
							carambolaTotal1++;
							contadorsmayor1++;
							tacadaString1 = String.valueOf(contadorsmayor1);
							tacada1.setText(tacadaString1);
							if (carambola1 == carambolasInt) {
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
							} else {
								// Any other carom keeps the turn and gives the shooter
								// tAtaqueOtrosInt more on its clock before restarting it.
								resettiempo();
							}
						}
					} else {
						// Outside target mode the score may pass carambolasInt; the set is then
						// settled by the miss button when the inning ends.
						carambola1++;
						carambolaTotal1++;
						contadorsmayor1++;
						tacadaString1 = String.valueOf(contadorsmayor1);
						tacada1.setText(tacadaString1);
						resettiempo();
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
							} else {
								resettiempo();
							}
						}
					} else {
						carambola2++;
						carambolaTotal2++;
						contadorsmayor2++;
						tacadaString2 = String.valueOf(contadorsmayor2);
						tacada2.setText(tacadaString2);
						resettiempo();
					}
				}
				// Set decision after a carom, in target mode only. With Equilibrio "false" the
				// first side to reach the target wins the set at once.
				if (Distancia.equals("true")) {
					if (carambola1 == carambolasInt
							|| carambola2 == carambolasInt) {
						if (Equilibrio.equals("false")) {
							if (carambola1 == carambolasInt) {
								calculoSets1();
							} else {
								calculoSets2();
							}
						} else {
							// Otherwise the side that did not open the set gets a reply. Example
							// with target 20 and side 1 opening: side 1 reaches 20, and the turn
							// and a fresh attack time go to side 2. If side 2 then also reaches 20
							// the tie dialog opens; if it misses, the miss handler gives the set
							// to side 1. When the replying side reaches the target first, its
							// higher score wins directly.
							if (empezar) {
								if (carambola2 < carambolasInt) {
									// Later caroms of side 2 still find side 1 at the target, and
									// this test keeps them from handing the turn back or
									// restarting the reply.
									if (juega1) {
										juega1 = false;
										accionJugador();
										cambiotiempo();
									}
								} else {
									if (carambola2 > carambola1) {
										calculoSets2();
									} else {
										mostrarDialogoEmpate();
									}
								}
							} else {
								if (carambola1 < carambolasInt) {
									if (juega1 == false) {
										juega1 = true;
										accionJugador();
										cambiotiempo();
									}
								} else {
									if (carambola1 > carambola2) {
										calculoSets1();
									} else {
										mostrarDialogoEmpate();
									}
								}
							}
						}
					}
				}
			}

		});

		// The miss button is looked up again; the field ends up pointing at the same view.
		buttonFallo = (Button) findViewById(R.id.buttonFall);
		buttonFallo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int setEnJuego = numSet; // Si el fallo cierra el set o lleva al empate, el primer ataque lo da limpiar()
				// A miss closes the inning of the side at the table. The run is recorded before it
				// is reset, and the turn passes before the set checks below, so entradas1 and
				// entradas2 already count the finished inning.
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
				// Outside target mode the set is checked at each miss once either side has reached
				// carambolasInt. With Equilibrio "false" the higher score wins and equal scores go
				// to side 2. Otherwise the check waits until both sides have played the same
				// number of innings: with target 30, side 1 ending inning 12 on 31 is compared
				// only after side 2 ends its own twelfth inning.
				if (Distancia.equals("false")) {
					if (carambola1 >= carambolasInt
							|| carambola2 >= carambolasInt) {
						if (Equilibrio.equals("false")) {
							if (carambola1 > carambola2) {
								calculoSets1();
							} else {
								calculoSets2();
							}
						} else {
							if (entradas1 == entradas2) {
								if (carambola1 > carambola2) {
									calculoSets1();
								} else {
									if (carambola2 > carambola1) {
										calculoSets2();
									} else {
										setEnJuego = -1; // El set lo decide el diálogo de empate
										mostrarDialogoEmpate();
									}
								}
							}
						}
					}
				} else {
					// In target mode a miss after one side has reached the target settles the set;
					// this is how the other side's reply inning ends.
					if (carambola1 >= carambolasInt
							|| carambola2 >= carambolasInt) {
						if (carambola1 > carambola2) {
							calculoSets1();
						} else {
							if (carambola2 > carambola1) {
								calculoSets2();
							} else {
								setEnJuego = -1; // El set lo decide el diálogo de empate
								mostrarDialogoEmpate();
							}
						}
					}
				}
				// The next side's clock starts only if no set was closed. calculoSets1 and
				// calculoSets2 raise numSet, and by then limpiar has already started a clock or
				// mostrarDialogo has stopped both. When a tie is pending setEnJuego is −1, so the
				// dialog decides instead.
				if (numSet == setEnJuego) {
					cambiotiempo();
				}
			}

		});

		// Stops or resumes only the clock of the side at the table. Resuming restarts it from the
		// last tick value stored in mMillisUntilFinish1 or mMillisUntilFinish2.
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
				// The flag is flipped after acting, so it now describes the clock state just set.
				isPause = (isPause) ? false : true;
			}
		});
			
	}

	/**
	 * Gives a set to side 1, moves numSet to the next set and either prepares that set or ends the
	 * match. The match ends only when the sets played reach setsInt, so with 3 sets a 2–0 lead
	 * still plays the third set. If both set counts are equal, the winner is jugador1.
	 */
	public void calculoSets1() {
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
	 * Same steps as calculoSets1 for side 2. The winner is chosen by comparing set counts, not by
	 * who took the last set.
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

	/**
	 * Clears the set counters and their views for a new set, while the match totals and the sheet
	 * lists are kept. The side that did not open the finished set opens the next one: empezar
	 * flips, both clocks stop, the opener gets tAtaque1Int added and its clock starts, and the
	 * clock now stopped loses its low-time frame.
	 */
	public void limpiar() {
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
			cancelTimer1();
			cancelTimer2();
			layoutTiempo1.setBackgroundResource(R.drawable.borde);
			mMillisUntilFinish2 = mMillisUntilFinish2 + tAtaque1Int;
			initTimer2();
		} else {
			juega1 = true;
			empezar = true;
			cancelTimer1();
			cancelTimer2();
			layoutTiempo2.setBackgroundResource(R.drawable.borde);
			mMillisUntilFinish1 = mMillisUntilFinish1 + tAtaque1Int;
			initTimer1();
		}
		accionJugador();
		isPause = false; // Ha quedado un reloj en marcha
	}

	/**
	 * Average of the side at the table over the whole match, with three decimals in the device's
	 * default locale: 47 caroms in 20 innings shows 2.350. The other side's view keeps its last
	 * value.
	 */
	public void promedios() {
		if (juega1 && entradaTotal1 > 0) { // Sin entradas acabadas se queda en 0.000
			promedio1 = ((double) carambolaTotal1) / entradaTotal1;
			resultProm1 = String.format("%.3f", promedio1);
			prom1.setText(resultProm1);
		} else if (!juega1 && entradaTotal2 > 0) {
			promedio2 = ((double) carambolaTotal2) / entradaTotal2;
			resultProm2 = String.format("%.3f", promedio2);
			prom2.setText(resultProm2);
		}
	}

	/**
	 * Highest run of the side at the table, found by scanning its seven per-set lists. The run in
	 * progress counts only after acta and actaSets have stored it, and with all lists empty the
	 * result is 0.
	 */
	public void serieMayor() {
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

	/**
	 * Appends the closing inning of the side at the table to the whole-match lists: its run, and
	 * its set score after that run. A run of 4 ending on 17 adds "4" and "17". Callers must invoke
	 * it before contadorsmayor is reset.
	 */
	public void acta() {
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

	/**
	 * Same entry as acta, but stored in the list of the set given by numSet. Index 0 maps to S1
	 * and 6 to S7; any other numSet stores nothing.
	 */
	public void actaSets() {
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

	/**
	 * Final result dialog showing sets, average and highest run per side; it cannot be dismissed
	 * without choosing a button.
	 */
	public void mostrarDialogo() {
		// La partida ha terminado: se paran los relojes
		cancelTimer1();
		cancelTimer2();
		// A non-null jugador3 means a doubles match, and each team name joins the two partners
		// with a hyphen.
		if (jugador3 != null) {
			equipo1 = jugador1 + "-" + jugador3;
			equipo2 = jugador2 + "-" + jugador4;
		} else {
			equipo1 = jugador1;
			equipo2 = jugador2;
		}
		// Identity comparison. It matches because calculoSets1, calculoSets2 and the timer
		// handlers store the jugador1 or jugador2 object itself in jugGanador.
		if (jugGanador == jugador1) {
			jugGanador = equipo1;
		} else {
			jugGanador = equipo2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
						ganado + " " + jugGanador + ". \n \n- " + equipo1 + ": "
								+ sets1Int + " " + textosets+ "  \n\t\t\t " + prom
								+ " " + resultProm1 + "\n\t\t\t " + serie + " " + seriemayor1 + "\n \n- "
								+ equipo2 + ": " + sets2Int + " " + textosets+ "  \n\t\t\t " + prom
								+ " " + resultProm2 + "\n\t\t\t " + serie + " "
								+ seriemayor2
			)
				.setTitle(fin).setCancelable(false)
				.setNegativeButton(salir, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						mostrarDialogoSalir();
					}
				})
				.setPositiveButton(veracta, new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {
						// Sends every list, the names, actas and the set count to ActaJug1Sets.
						// The running counters are not included here.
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

	/**
	 * A tied set is settled by hand. Each button carries a side's name and passes the set to that
	 * side, and the dialog cannot be dismissed any other way.
	 */
	public void mostrarDialogoEmpate() {
		if (jugador3 != null) {
			equipo1 = jugador1 + "-" + jugador3;
			equipo2 = jugador2 + "-" + jugador4;
		} else {
			equipo1 = jugador1;
			equipo2 = jugador2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(empate + " \n \n" + escogerganador + " \n\n")
				.setTitle(finset).setCancelable(false)
				.setNegativeButton(equipo1, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						calculoSets1();
					}
				})
				.setPositiveButton(equipo2, new DialogInterface.OnClickListener() {
					
					public void onClick(
							DialogInterface dialog, int id) {
						calculoSets2();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Both answers go back to Inicio with the activities above it cleared. Answering no also adds
	 * the "Exit me" extra and finishes this screen.
	 */
	public void mostrarDialogoSalir() {
		AlertDialog.Builder builderSalir = new AlertDialog.Builder(this);
		builderSalir.setMessage(volverjugar).setTitle(fin)
				.setCancelable(false)
				.setNegativeButton(no, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(getApplicationContext(), Inicio.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("Exit me", true);
						startActivity(intent);
						finish();
					}
				})
				.setPositiveButton(si, new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {
						Intent intent = new Intent(getApplicationContext(), Inicio.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
		AlertDialog alert = builderSalir.create();
		alert.show();
	}

	/**
	 * Shown when an inning number is rejected, just before the prompt opens again.
	 */
	public void ToastEntradaIncorrecta() {
		Toast.makeText(MarcadorSetsTac.this,
				noentra + " \n\n " + entracorrecta, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shown when an empty run value is rejected, just before the prompt opens again.
	 */
	public void ToastCarambolaIncorrecta() {
		Toast.makeText(MarcadorSetsTac.this, nocaram + " \n\n " + caramcorrecta,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * First step of a score correction for corregirJug in the current set. The inning number must
	 * be at least 1 and no more than the innings recorded for that side in that set; otherwise a
	 * toast appears and the prompt reopens. A valid number moves on to DialogoCorregirCarambolas.
	 */
	public void DialogoCorregirJug() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		corregirEnt = new EditText(MarcadorSetsTac.this);
		corregirEnt.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setTitle(entramodset + " " + corregirJug);
		builder.setView(corregirEnt);
		builder.setPositiveButton(modcaram, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						corregirE = corregirEnt.getText().toString();
						// Empty input is tested before parsing. The number input type limits
						// typing to digits.
						if (corregirE.equals("") || Integer.parseInt(corregirE) == 0) {
							ToastEntradaIncorrecta();
							DialogoCorregirJug();
						} else {
							corregirEntrada = Integer.parseInt(corregirE);
							// Side 1's per-set lists are used when corregirJug equals the text of
							// jugador1, and side 2's lists for any other value; numSet picks the
							// set.
							if (corregirJug.equals(jugador1)) {
								if (numSet == 0) {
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
								} else if (numSet == 5) {
									if (corregirEntrada > arrayPar1S6.size()) {
										ToastEntradaIncorrecta();
										DialogoCorregirJug();
									} else {
										DialogoCorregirCarambolas();
									}
								} else if (numSet == 6) {
									if (corregirEntrada > arrayPar1S7.size()) {
										ToastEntradaIncorrecta();
										DialogoCorregirJug();
									} else {
										DialogoCorregirCarambolas();
									}
								}
							} else {
								if (numSet == 0) {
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
								} else if (numSet == 5) {
									if (corregirEntrada > arrayPar2S6.size()) {
										ToastEntradaIncorrecta();
										DialogoCorregirJug();
									} else {
										DialogoCorregirCarambolas();
									}
								} else if (numSet == 6) {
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

	/**
	 * Replaces the run of inning corregirEntrada in side 1's lists for the current set, then
	 * rebuilds every value that depends on it. The new set score is the old one minus the old run
	 * plus the new run, and in target mode a total above the target trims the new run. With target
	 * 20, a score of 18 where inning 3 had 2 and the new value is 6 gives 22, so the excess 2 is
	 * removed and the inning is stored as 4, for a score of 20.
	 */
	public void corregirCaramSet1(ArrayList <String> arrayPar, ArrayList <String> arrayTot) {
		sumaTemporal = carambola1 - Integer.parseInt(arrayPar.get(corregirEntrada - 1));
		sumaTemporal = sumaTemporal + corregirCarambola;
		if (Distancia.equals("true") && sumaTemporal > carambolasInt) {
			sumaTemporal = sumaTemporal - carambolasInt;
			corregirCarambola = corregirCarambola - sumaTemporal;
			corregirC = String.valueOf(corregirCarambola);
			sumaTemporal = carambolasInt;
		}
		// corregirC still holds the typed text unless the trim above replaced it. Only the two
		// per-set lists passed in are rewritten.
		arrayPar.set(corregirEntrada - 1, corregirC);
		sumaCarambolas = 0;

		// The old set score is taken out of the match total here, and the rebuilt score is added
		// back after the loop.
		carambolaTotal1 = carambolaTotal1 - carambola1;

		// Running totals are recomputed from the first inning on: runs 3, 0, 5 make the Tot list
		// 3, 3, 8, and sumaCarambolas ends at 8.
		for (int i = 0; i < (arrayPar).size(); i++) {
			sumaCarambolas = sumaCarambolas + Integer.parseInt(arrayPar.get(i));
			if (i == 0) {
				arrayTot.set(i, arrayPar.get(i));
			} else {
				sumaTotal = Integer.parseInt(arrayTot.get(i - 1));
				sumaTotal = sumaTotal + Integer.parseInt(arrayPar.get(i));
				sumaT = String.valueOf(sumaTotal);
				arrayTot.set(i, sumaT);
			}

		}

		// The run in progress is not in the list yet, so it is added to give the current set
		// score.
		carambola1 = sumaCarambolas + contadorsmayor1;
		carambolaTotal1 = carambolaTotal1 + carambola1;
		resultCaram1 = String.valueOf(carambola1);
		caram1.setText(resultCaram1);
		// serieMayor and promedios work on juega1, so it is forced to side 1 for the refresh and
		// then restored.
		juegaTemporal = juega1;
		juega1 = true;
		serieMayor();
		promedios();
		juega1 = juegaTemporal;
		// The correction closes the set at once only when side 1 is not owed a reply: either there
		// is no Equilibrio, or side 2 opened the set.
		if (Equilibrio.equals("false") || empezar == false) {
			if (carambola1 >= carambolasInt && carambola1 > carambola2) { // Con empate decide la siguiente jugada
				jugGanador = jugador1;
				calculoSets1();
			}
		}
	}

	/**
	 * Mirror of corregirCaramSet1 for side 2, with the same trimming in target mode and the same
	 * rebuild of its set lists, set score and match total.
	 */
	public void corregirCaramSet2(ArrayList <String> arrayPar, ArrayList <String> arrayTot) {
		sumaTemporal = carambola2 - Integer.parseInt(arrayPar.get(corregirEntrada - 1));
		sumaTemporal = sumaTemporal + corregirCarambola;
		if (Distancia.equals("true")) {
			sumaCarambolas = sumaTemporal;
			if (sumaTemporal > carambolasInt) {
				sumaTemporal = sumaTemporal - carambolasInt;
				corregirCarambola = corregirCarambola - sumaTemporal;
				corregirC = String.valueOf(corregirCarambola);
				sumaTemporal = carambolasInt;
			}
		}

		arrayPar.set(corregirEntrada - 1, corregirC);
		sumaCarambolas = 0;
		carambolaTotal2 = carambolaTotal2 - carambola2;

		for (int i = 0; i < (arrayPar).size(); i++) {
			sumaCarambolas = sumaCarambolas + Integer.parseInt(arrayPar.get(i));
			if (i == 0) {
				arrayTot.set(i, arrayPar.get(i));
			} else {
				sumaTotal = Integer.parseInt(arrayTot.get(i - 1));
				sumaTotal = sumaTotal + Integer.parseInt(arrayPar.get(i));
				sumaT = String.valueOf(sumaTotal);
				arrayTot.set(i, sumaT);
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
		// Closes the set at once when there is no Equilibrio, or when side 1 opened the set so
		// that side 2 is the replying side.
		if (Equilibrio.equals("false") || empezar == true ) {
			if (carambola2 >= carambolasInt && carambola2 > carambola1) { // Con empate decide la siguiente jugada
				jugGanador = jugador2;
				calculoSets2();
			}
		}
	}

	/**
	 * Second step of a correction: reads the new run for the inning chosen before. Empty input
	 * reopens the prompt, and 0 is accepted. The value goes to the correction method of
	 * corregirJug's side, together with the lists of the current set.
	 */
	public void DialogoCorregirCarambolas() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		corregirCaram = new EditText(MarcadorSetsTac.this);
		corregirCaram.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setTitle(escribecaram);
		builder.setView(corregirCaram);
		builder.setPositiveButton(confirmar,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						corregirC = corregirCaram.getText().toString();
						if (corregirC.equals("")) {
							ToastCarambolaIncorrecta();
							DialogoCorregirCarambolas();
						} else {
							corregirCarambola = Integer.parseInt(corregirC);
							if (corregirJug.equals(jugador1)) {
								if (numSet == 0) {
									corregirCaramSet1(arrayPar1S1,arrayTot1S1);
								} else if (numSet == 1) {
									corregirCaramSet1(arrayPar1S2,arrayTot1S2);
								} else if (numSet == 2) {
									corregirCaramSet1(arrayPar1S3,arrayTot1S3);
								} else if (numSet == 3) {
									corregirCaramSet1(arrayPar1S4,arrayTot1S4);
								} else if (numSet == 4) {
									corregirCaramSet1(arrayPar1S5,arrayTot1S5);
								} else if (numSet == 5) {
									corregirCaramSet1(arrayPar1S6,arrayTot1S6);
								} else if (numSet == 6) {
									corregirCaramSet1(arrayPar1S7,arrayTot1S7);
								}
							} else {
								if (numSet == 0) {
									corregirCaramSet2(arrayPar2S1,arrayTot2S1);
								} else if (numSet == 1) {
									corregirCaramSet2(arrayPar2S2,arrayTot2S2);
								} else if (numSet == 2) {
									corregirCaramSet2(arrayPar2S3,arrayTot2S3);
								} else if (numSet == 3) {
									corregirCaramSet2(arrayPar2S4,arrayTot2S4);
								} else if (numSet == 4) {
									corregirCaramSet2(arrayPar2S5,arrayTot2S5);
								} else if (numSet == 5) {
									corregirCaramSet2(arrayPar2S6,arrayTot2S6);
								} else if (numSet == 6) {
									corregirCaramSet2(arrayPar2S7,arrayTot2S7);
								}
							}
						}

					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_opciones_set, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// C1 and C2 start a score correction for side 1 or side 2.
		case R.id.mOpcionesC1:
			corregirJug = jugador1;
			DialogoCorregirJug();
			return true;
		case R.id.mOpcionesC2:
			corregirJug = jugador2;
			DialogoCorregirJug();
			return true;
		case R.id.mOpcionesActa:
			// Los relojes se paran mientras se ve el acta.
			cancelTimer1();
			cancelTimer2();
			// Counters are written as strings under the same keys that onCreate reads back when it
			// is started with actas equal to "volver".
			isPause = true;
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
			numSetString = String.valueOf(numSet);
			// Remaining clock time goes out as whole seconds, in place of the initial times: 93700
			// ms becomes 93, so the fraction of a second is lost on return.
			tInicialJ1Int = (int) (mMillisUntilFinish1/1000);
			tiempoInicialJ1 = String.valueOf(tInicialJ1Int);
			tInicialJ2Int = (int) (mMillisUntilFinish2/1000);
			tiempoInicialJ2 = String.valueOf(tInicialJ2Int);
			
			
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
			intent.putExtra("actas", "true");
			intent.putExtra("carambola1", carambola1String);
			intent.putExtra("carambola2", carambola2String);
			intent.putExtra("carambolaTotal1", carambolaTotal1String);
			intent.putExtra("carambolaTotal2", carambolaTotal2String);
			intent.putExtra("entradaTotal1", entradaTotal1String);
			intent.putExtra("entradaTotal2", entradaTotal2String);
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
			intent.putExtra("tiempoAtaque1", tiempoAtaque1);
			intent.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
			intent.putExtra("tiempoInicialJ1", tiempoInicialJ1);
			intent.putExtra("tiempoInicialJ2", tiempoInicialJ2);
			startActivity(intent);
			return true;
		// Hands the turn to the other side by hand.
		case R.id.mOpcionesTurno:
			if (juega1) {
				juega1 = false;
			} else {
				juega1 = true;
			}
			accionJugador();
			// El reloj en marcha pasa al jugador que tiene ahora el turno, sin sumar segundos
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
		// Opens ResultadoSets with the per-set lists and the match totals while the clocks keep
		// running.
		case R.id.mOpcionesResultado:
			carambolaTotal1String = String.valueOf(carambolaTotal1);
			carambolaTotal2String = String.valueOf(carambolaTotal2);
			entradaTotal1String = String.valueOf(entradaTotal1);
			entradaTotal2String = String.valueOf(entradaTotal2);
			Intent intent2 = new Intent(getApplicationContext(), ResultadoSets.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.putExtra("arrayPar1S1", arrayPar1S1);
			intent2.putExtra("arrayPar2S1", arrayPar2S1);
			intent2.putExtra("arrayTot1S1", arrayTot1S1);
			intent2.putExtra("arrayTot2S1", arrayTot2S1);
			intent2.putExtra("arrayPar1S2", arrayPar1S2);
			intent2.putExtra("arrayPar2S2", arrayPar2S2);
			intent2.putExtra("arrayTot1S2", arrayTot1S2);
			intent2.putExtra("arrayTot2S2", arrayTot2S2);
			intent2.putExtra("arrayPar1S3", arrayPar1S3);
			intent2.putExtra("arrayPar2S3", arrayPar2S3);
			intent2.putExtra("arrayTot1S3", arrayTot1S3);
			intent2.putExtra("arrayTot2S3", arrayTot2S3);
			intent2.putExtra("arrayPar1S4", arrayPar1S4);
			intent2.putExtra("arrayPar2S4", arrayPar2S4);
			intent2.putExtra("arrayTot1S4", arrayTot1S4);
			intent2.putExtra("arrayTot2S4", arrayTot2S4);
			intent2.putExtra("arrayPar1S5", arrayPar1S5);
			intent2.putExtra("arrayPar2S5", arrayPar2S5);
			intent2.putExtra("arrayTot1S5", arrayTot1S5);
			intent2.putExtra("arrayTot2S5", arrayTot2S5);
			intent2.putExtra("arrayPar1S6", arrayPar1S6);
			intent2.putExtra("arrayPar2S6", arrayPar2S6);
			intent2.putExtra("arrayTot1S6", arrayTot1S6);
			intent2.putExtra("arrayTot2S6", arrayTot2S6);
			intent2.putExtra("arrayPar1S7", arrayPar1S7);
			intent2.putExtra("arrayPar2S7", arrayPar2S7);
			intent2.putExtra("arrayTot1S7", arrayTot1S7);
			intent2.putExtra("arrayTot2S7", arrayTot2S7);
			intent2.putExtra("jugador1", jugador1);
			intent2.putExtra("jugador2", jugador2);
			intent2.putExtra("jugador3", jugador3);
			intent2.putExtra("jugador4", jugador4);
			intent2.putExtra("carambolaTotal1", carambolaTotal1String);
			intent2.putExtra("carambolaTotal2", carambolaTotal2String);
			intent2.putExtra("entradaTotal1", entradaTotal1String);
			intent2.putExtra("entradaTotal2", entradaTotal2String);
			intent2.putExtra("sets", sets);
			startActivity(intent2);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Frames the name and score panels of the side at the table and clears the other side's. A
	 * background resource of 0 removes the frame.
	 */
	public void accionJugador() {
		if (juega1 == false) {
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

	/**
	 * Stops clock 1, adds tAtaque1Int and restarts it from the new remaining time.
	 */
	public void cambio1() {
		cancelTimer1();
		mMillisUntilFinish1 = mMillisUntilFinish1 + tAtaque1Int;
		initTimer1();
	}

	/**
	 * Same as cambio1 for clock 2.
	 */
	public void cambio2() {
		cancelTimer2();
		mMillisUntilFinish2 = mMillisUntilFinish2 + tAtaque1Int;
		initTimer2();
	}
	
	/**
	 * Called after juega1 has already passed to the new side. It stops the other side's clock,
	 * clears that clock's low-time frame, adds tAtaque1Int to the new side's clock and starts it.
	 * With 05:00 left and an attack time of 40 s, the clock shows 05:40.
	 */
	public void cambiotiempo() {
		if (juega1) {
			cancelTimer2();
			layoutTiempo2.setBackgroundResource(R.drawable.borde);
			mMillisUntilFinish1 = mMillisUntilFinish1 + tAtaque1Int;
			initTimer1();
		} else {
			cancelTimer1();
			layoutTiempo1.setBackgroundResource(R.drawable.borde);
			mMillisUntilFinish2 = mMillisUntilFinish2 + tAtaque1Int;
			initTimer2();
		}
		isPause = false; // Ha quedado un reloj en marcha
	}
	
	/**
	 * After a carom the shooter keeps the turn: its clock is stopped, given tAtaqueOtrosInt more
	 * and restarted.
	 */
	public void resettiempo() {
		if (juega1) {
			cancelTimer1();
			mMillisUntilFinish1 = mMillisUntilFinish1 + tAtaqueOtrosInt;
			initTimer1();
		} else {
			cancelTimer2();
			mMillisUntilFinish2 = mMillisUntilFinish2 + tAtaqueOtrosInt;
			initTimer2();
		}
		isPause = false; // Ha quedado un reloj en marcha
	}

	/**
	 * Setting the field back to null marks the clock as stopped for later null checks.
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
	 * Creates the alert sound on first use and shares it between both clocks. Each call builds a
	 * new CountDownTimer from mMillisUntilFinish1 that ticks once per second. The field is simply
	 * replaced, so a clock already running would keep counting unless cancelTimer1 ran first.
	 */
	private void initTimer1() {
		if (sonidoAlertaFin == null) {
			sonidoAlertaFin = MediaPlayer.create(MarcadorSetsTac.this, R.raw.alerta_fin);
		}
		tiempo1 = new CountDownTimer(mMillisUntilFinish1, 1000) {

			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onTick(long millisUntilFinished) {
				textTiempo1
						.setText(""
								+ String.format(
										FORMAT,
										TimeUnit.MILLISECONDS
												.toMinutes(millisUntilFinished),
										TimeUnit.MILLISECONDS
												.toSeconds(millisUntilFinished)
												- TimeUnit.MINUTES
														.toSeconds(TimeUnit.MILLISECONDS
																.toMinutes(millisUntilFinished))));
				mMillisUntilFinish1 = millisUntilFinished;
				// With under one minute left the clock gets the low-time frame; otherwise it has
				// the normal frame.
				if (mMillisUntilFinish1 < 60000) {
					layoutTiempo1.setBackgroundResource(R.drawable.borde_fintiempo);
				} else {
					layoutTiempo1.setBackgroundResource(R.drawable.borde);
				}
			}

			// When side 1's clock runs out, the alert plays and jugGanador is set to jugador1, the
			// side named in the lost-on-time message.
			public void onFinish() {
				sonidoAlertaFin.start();
				textTiempo1.setText(sintiempo);
				jugGanador = jugador1;
				mostrarDialogoPerdedorTiempo();
			}
		}.start();
	}
	
	/**
	 * Same as initTimer1 for clock 2, sharing the same alert sound.
	 */
	private void initTimer2() {
		if (sonidoAlertaFin == null) {
			sonidoAlertaFin = MediaPlayer.create(MarcadorSetsTac.this, R.raw.alerta_fin);
		}
		tiempo2 = new CountDownTimer(mMillisUntilFinish2, 1000) {

			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onTick(long millisUntilFinished) {
				textTiempo2
						.setText(""
								+ String.format(
										FORMAT,
										TimeUnit.MILLISECONDS
												.toMinutes(millisUntilFinished),
										TimeUnit.MILLISECONDS
												.toSeconds(millisUntilFinished)
												- TimeUnit.MINUTES
														.toSeconds(TimeUnit.MILLISECONDS
																.toMinutes(millisUntilFinished))));
				mMillisUntilFinish2 = millisUntilFinished;
				if (mMillisUntilFinish2 < 60000) {
					layoutTiempo2.setBackgroundResource(R.drawable.borde_fintiempo);
				} else {
					layoutTiempo2.setBackgroundResource(R.drawable.borde);
				}
			}

			// jugGanador names side 2 here, the side whose clock ran out.
			public void onFinish() {
				sonidoAlertaFin.start();
				textTiempo2.setText(sintiempo);
				jugGanador = jugador2;
				mostrarDialogoPerdedorTiempo();
			}
		}.start();
	}

	/**
	 * Lost-on-time dialog. jugGanador holds the side whose clock ran out and follows the perdido
	 * text, followed by the set scores, innings, averages and highest runs of both sides.
	 */
	public void mostrarDialogoPerdedorTiempo() {
		if (jugador3 != null) {
			equipo1 = jugador1 + "-" + jugador3;
			equipo2 = jugador2 + "-" + jugador4;
		} else {
			equipo1 = jugador1;
			equipo2 = jugador2;
		}
		if (jugGanador == jugador1) {
			jugGanador = equipo1;
		} else {
			jugGanador = equipo2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				perdido + " " + jugGanador + " " + terminotiempo
						+ ". \n \n- " + equipo1 + ": " + carambola1 + " ("
						+ entradas1 + " " + entrad + ") \n\t\t\t " + prom
						+ " " + resultProm1 + "\n\t\t\t " + serie + " "
						+ seriemayor1 + "\n \n- " + equipo2 + ": " + carambola2
						+ " (" + entradas2 + " " + entrad + ") \n\t\t\t "
						+ prom + " " + resultProm2 + "\n\t\t\t " + serie + " "
						+ seriemayor2).setTitle(fin).setCancelable(false)
				.setNegativeButton(salir, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						mostrarDialogoSalir();
					}
				})
				.setPositiveButton(veracta, new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {
						// Opens ActaJug1 with the whole-match lists, the names and the time
						// settings, but without the per-set lists.
						Intent intent = new Intent(getApplicationContext(), ActaJug1.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("arrayPar1", arrayPar1);
						intent.putExtra("arrayPar2", arrayPar2);
						intent.putExtra("arrayTot1", arrayTot1);
						intent.putExtra("arrayTot2", arrayTot2);
						intent.putExtra("jugador1", jugador1);
						intent.putExtra("jugador2", jugador2);
						intent.putExtra("jugador3", jugador3);
						intent.putExtra("jugador4", jugador4);
						intent.putExtra("tiempoAtaque1", tiempoAtaque1);
						intent.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
						intent.putExtra("tiempoInicial", tiempoInicialJ1);
						intent.putExtra("actas", actas);
						startActivity(intent);
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Clock 1 is started only from this button, after tAtaque1Int has been added, so no time runs
	 * before the user confirms.
	 */
	public void mostrarDialogoEmpezar() {
		AlertDialog.Builder builderSalir = new AlertDialog.Builder(this);
		builderSalir.setMessage(pulsainiciar).setTitle(inicio)
				.setCancelable(false)
				.setPositiveButton(iniciar, new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int id) {
						mMillisUntilFinish1 = mMillisUntilFinish1 + tAtaque1Int;
						initTimer1();
					}
				});
		AlertDialog alert = builderSalir.create();
		alert.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and asks for confirmation. Yes goes to Inicio with the
		// activities above it cleared; no just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(salir)
					.setMessage(
							saliractual)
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
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// Un marcador que se cierra no deja ningún reloj en marcha y suelta su sonido de alerta.
	@Override
	protected void onDestroy() {
		cancelTimer1();
		cancelTimer2();
		if (sonidoAlertaFin != null) {
			sonidoAlertaFin.release();
		}
		super.onDestroy();
	}
}
