/*
 * Keeps score of a carom billiards match played in sets, between two players or two pairs, on one
 * screen. The carom and miss buttons drive all play: each carom adds to the active side's set
 * score, its match total and its current run, and each miss, or reaching the set target, closes an
 * inning. A closed inning is logged by acta and actaSets, and the best run and average are then
 * worked out again. When a set is decided, calculoSets1 or calculoSets2 counts it, and limpiar
 * resets the set and gives the opening to the other side until every set has been played, after
 * which mostrarDialogo shows the result. All state sits in shared fields, so juega1, numSet and
 * empezar must be right before any logging or correction call. The options menu corrects an
 * inning's points, swaps the turn, or hands the whole state to other screens through intent extras
 * that onCreate can read back.
 */
package lorvono.marcadorbillar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class MarcadorSets extends ActionBarActivity {
	boolean menuc1 = false;
	boolean menuc2 = false;	
	boolean menue1 = false;
	boolean menue2 = false;
	boolean empezar = true;	// Alterna en cada set: indica qué jugador abre el set
	
	/**
	 * Par lists hold the run of each closed inning and Tot lists hold the side's set score after
	 * that inning, both as decimal strings, one entry per inning in order. The lists without a
	 * suffix cover the whole match, and S1 to S7 cover one set each, chosen by numSet. All 32
	 * lists must be non-null, because serieMayor, actaSets and the intents read every one of them.
	 */
	ArrayList<String> arrayPar1, arrayPar2, arrayTot1, arrayTot2, arrayPar1S1, arrayTot1S1, arrayPar2S1, arrayTot2S1,
	arrayPar1S2, arrayTot1S2, arrayPar2S2, arrayTot2S2, arrayPar1S3, arrayTot1S3, arrayPar2S3, arrayTot2S3, arrayPar1S4, arrayTot1S4, 
	arrayPar2S4, arrayTot2S4, arrayPar1S5, arrayTot1S5, arrayPar2S5, arrayTot2S5, arrayPar1S6, arrayTot1S6, arrayPar2S6, arrayTot2S6, 
	arrayPar1S7, arrayTot1S7, arrayPar2S7, arrayTot2S7;
		
	/**
	 * Distancia and Equilibrio are only ever compared with the strings "true" and "false". sets
	 * and carambolas must hold decimal integers: the number of sets to play and the points needed
	 * per set.
	 */
	String Distancia, Equilibrio, jugador1, jugador2, jugador3, jugador4, sets, actas, acta, veracta,
	contador1, contador2, jugGanador, equipo1, equipo2, carambolaTotal1String, entradaTotal1String, carambolaTotal2String,
	entradaTotal2String, carambola1String, carambola2String, entrada1String, entrada2String, 
	juegaString, numSetString;
	
	/**
	 * Localized texts for the dialogs, toasts and buttons, all filled from string resources in
	 * onCreate.
	 */
	String volverjugar, fin, ganado, no, si, serie, salir, noentra, entracorrecta, nocaram, caramcorrecta,
	modcaram, escogerganador, confirmar, saliractual, escribecaram, finset, entramodset, textosets;
	
	String empate, prom, entrad, entramod, sumaT;
	/**
	 * resultProm1 and resultProm2 start at "0.000" and stay there until promedios finds a side
	 * with at least one inning. corregirJug holds the name of the side whose inning is being
	 * corrected.
	 */
	String carambolas, resultCaram1, resultCaram2, resultEntra1, resultEntra2, resultSets1, resultSets2, tacadaString1, tacadaString2,
	resultSmayor1, resultSmayor2, resultProm1 = "0.000", resultProm2 = "0.000", corregirC, corregirE, corregirJug, contadorParcial1, contadorParcial2;
	
	TextView jug1, caram1, entra1, smayor1, prom1, tacada1, jug2, caram2, entra2, smayor2, prom2, tacada2, sets1, sets2,
	jug3, jug4;
	
	/**
	 * carambola1 and carambola2 are the set scores, carambolaTotal the match points, entradas the
	 * innings in this set, entradaTotal the innings in the match, contadorsmayor the run still in
	 * progress, sets1Int and sets2Int the sets won, and numSet the zero-based index of the current
	 * set.
	 */
	int carambola1, carambola2, carambolaTotal1, carambolaTotal2, entradaTotal1, entradaTotal2, entradas1, entradas2,
	setsInt, carambolasInt, sets1Int, sets2Int, seriemayor1 = 0, seriemayor2 = 0, contadorsmayor1, contadorsmayor2,
	sumaCarambolas, corregirCarambola, corregirEntrada, sumaTemporal, sumaTotal, numSet;
	
	double promedio1, promedio2;
	EditText corregirCaram, corregirEnt;
	
	Button buttonCarambola, buttonFallo;
	LinearLayout layoutCentro, layout1, layout2, layoutJug1, layoutJug2;
	
	/**
	 * juega1 is true while side 1 is at the table, and every per-side method acts on the side it
	 * names. juegaTemporal saves juega1 while a correction briefly forces it.
	 */
	boolean juega1, juegaTemporal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marcador_sets);		
        getSupportActionBar().setTitle("Marcador Billar");

        // Every text a dialog or toast shows is read here once, so the later builders only join
        // fields.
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
		entramod = getResources().getString(R.string.entramod);
		nocaram = getResources().getString(R.string.nocaram);
		caramcorrecta = getResources().getString(R.string.caramcorrecta);
		modcaram = getResources().getString(R.string.modcaram);
		escribecaram = getResources().getString(R.string.escribecaram);
		confirmar = getResources().getString(R.string.confirmar);
		salir = getResources().getString(R.string.salir);
		ganado = getResources().getString(R.string.ganado);
		textosets = getResources().getString(R.string.textosets);
		escogerganador = getResources().getString(R.string.escogerganador);
		finset = getResources().getString(R.string.finset);
		entramodset = getResources().getString(R.string.entramodset);
		saliractual = getResources().getString(R.string.saliractual);
		
	     //Creamos una fuente LCD de caracteres a partir de los assets
	     Typeface numeros = Typeface.createFromAsset(getAssets(), 
					"fonts/LCD.ttf");

         // Every numeric counter on the board is drawn with the LCD font loaded just above.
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
         
         sets1 = (TextView)findViewById(R.id.textSets1);
         sets1.setTypeface(numeros);
        
         sets2 = (TextView)findViewById(R.id.textSets2);
         sets2.setTypeface(numeros);
		
		// Each extra is read as a string. sets and carambolas are parsed further down, so a
		// missing one makes Integer.parseInt throw NumberFormatException.
		Distancia = getIntent().getStringExtra("Distancia");	
		Equilibrio = getIntent().getStringExtra("Equilibrio");
		jugador1 = getIntent().getStringExtra("jugador1");
		jugador2 = getIntent().getStringExtra("jugador2");	
		jugador3 = getIntent().getStringExtra("jugador3");
		jugador4 = getIntent().getStringExtra("jugador4");	
		sets = getIntent().getStringExtra("sets");
		carambolas = getIntent().getStringExtra("carambolas");	
		// actas decides the start: "volver" restores a match in progress from the extras, and any
		// other value starts a new one. A null actas would throw at the equals call.
		actas = getIntent().getStringExtra("actas");	
		// setsInt is needed here already, because the restore branch uses it to decide which set
		// lists to read.
		setsInt = Integer.parseInt(sets);

	     // Valores que llegan de ActaJug1Sets
        if (actas.equals("volver")){
    		// These unchecked casts expect the extras to hold the ArrayList<String> objects put
    		// there under the same keys. Sets 1 to 3 are always read.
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
    		
    		// Sets 4 and 5 are read from the intent only in a five or seven set match. Otherwise
    		// they start empty, so serieMayor and actaSets never meet null lists.
    		if (setsInt == 5 || setsInt == 7){
    	   		arrayPar1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S4");
    	   		arrayTot1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S4");
    	   		arrayPar2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S4");
        		arrayTot2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S4");
        		arrayPar1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S5");
        		arrayTot1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S5");
        		arrayPar2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S5");
        		arrayTot2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S5");
    		}
    		else{
    			arrayPar1S4 = new ArrayList<String>(100);
    			arrayPar2S4 = new ArrayList<String>(100);
        		arrayTot1S4 = new ArrayList<String>(100);
        		arrayTot2S4 = new ArrayList<String>(100);
        		arrayPar1S5 = new ArrayList<String>(100);
        		arrayPar2S5 = new ArrayList<String>(100);
        		arrayTot1S5 = new ArrayList<String>(100);
        		arrayTot2S5 = new ArrayList<String>(100);	
    		}
    		// Sets 6 and 7 are read only in a seven set match. Otherwise they get empty lists, for
    		// the same reason as sets 4 and 5.
    		if (setsInt == 7){
    	   		arrayPar1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S6");
    	   		arrayTot1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S6");
    	   		arrayPar2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S6");
        		arrayTot2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S6");
        		arrayPar1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S7");
        		arrayTot1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S7");
        		arrayPar2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S7");
        		arrayTot2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S7");
    		}
    		else{
    			arrayPar1S6 = new ArrayList<String>(100);
    			arrayPar2S6 = new ArrayList<String>(100);
        		arrayTot1S6 = new ArrayList<String>(100);
        		arrayTot2S6 = new ArrayList<String>(100);
        		arrayPar1S7 = new ArrayList<String>(100);
        		arrayPar2S7 = new ArrayList<String>(100);
        		arrayTot1S7 = new ArrayList<String>(100);
        		arrayTot2S7 = new ArrayList<String>(100);	
    		}
    		// The counters come back as strings and are parsed after the branch, together with the
    		// fresh-start values.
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
    	}
		else {
    		// Variables e Inicialización en cero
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
        	
	   		// The capacities are only starting sizes. ArrayList grows past them, so long matches
	   		// are not cut off.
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
    // Pasar a enteros los String convertidos anteriormente 
		
    setsInt = Integer.parseInt(sets);        
            
    // carambolasInt is the set target used by both buttons, by the correction clamp and by the set
    // checks.
    carambolasInt = Integer.parseInt(carambolas);
    
    if (actas.equals("volver")){
    	// When restoring, each of these extras must hold a decimal integer, or Integer.parseInt
    	// throws NumberFormatException and the activity fails to start.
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
		// Boolean.parseBoolean gives true only for "true", ignoring case, so any other value puts
		// side 2 at the table.
		juega1 = Boolean.parseBoolean(juegaString);
		numSet = Integer.parseInt(numSetString);
		// El set lo abre el jugador 1 en los sets 1, 3, 5 y 7, como hace limpiar()
		empezar = (numSet % 2 == 0);
		
		// Resetear las variables que cambian al volver
		resultCaram1 = String.valueOf(carambola1);
	    // The screen is refilled from the restored numbers, because views start empty after
	    // setContentView.
	    caram1.setText(resultCaram1);
	    
	    resultCaram2 = String.valueOf(carambola2);
	    caram2.setText(resultCaram2);
	            
	    sets1.setText(resultSets1);
	    sets2.setText(resultSets2);
	    entra1.setText(entrada1String);	
	    entra2.setText(entrada2String);

		// serieMayor and promedios only update the side named by juega1, so this pair covers the
		// side at the table and the block below covers the other.
		serieMayor();
		promedios();
		
		// Para que se ejecute lo anterior independientemente de que juegue1 o juega2 en el ultimo set
		if (juega1){
			// Flipping juega1, running both methods and flipping it back fills in the other side's
			// best run and average, and leaves the turn as it was restored.
			juega1 = false;
			serieMayor();
			promedios();
			juega1 = true;
		}
		else{
    		juega1 = true;
    		serieMayor();
    		promedios();
    		juega1 = false;
		}
		
		// actas is changed so that this value no longer reads "volver"; mostrarDialogo passes it
		// on as it stands.
		actas = "false";
	}
    // jug3 and jug4 show the pair partners' names as they came in the intent.
    jug1 = (TextView)findViewById(R.id.textj1);
    jug2 = (TextView)findViewById(R.id.textj2);
    jug3 = (TextView)findViewById(R.id.textj3);
    jug4 = (TextView)findViewById(R.id.textj4);
    layout1 = (LinearLayout)findViewById(R.id.layout1);
    layout2 = (LinearLayout)findViewById(R.id.layout2);
    
    layoutCentro = (LinearLayout)findViewById(R.id.layoutCentral);
    layoutJug1 = (LinearLayout)findViewById(R.id.layoutjug1);
    layoutJug2 = (LinearLayout)findViewById(R.id.layoutjug2);

    jug1.setText(jugador1);
    jug2.setText(jugador2);
    jug3.setText(jugador3);
    jug4.setText(jugador4);
    
    layoutCentro.setBackgroundResource(R.drawable.borde_opaco);
    
    // Paints the highlight for the side now at the table, which is side 1 on a new match or the
    // restored side after a return.
    accionJugador();
        
	// Botón carambola. Acción 

    buttonCarambola = (Button)findViewById(R.id.buttonCaram);
    // Carom button: adds one point to the side at the table and, when the set target can end the
    // set, decides whether the set is over or whether the other side still has an inning.
    buttonCarambola.setOnClickListener(new View.OnClickListener() {
        @Override
         public void onClick(View v) {
        	
        	if (menuc1){
        		carambola1 = Integer.parseInt(resultCaram1);
        		menuc1 = false;
        	}	
        	if (menuc2){
        		carambola2 = Integer.parseInt(resultCaram2);
        		menuc2 = false;
        	} 
        	if (menue1){
        		entradas1 = Integer.parseInt(resultEntra1);
        		menue1 = false;
        	}
        	if (menue2){
        		entradas2 = Integer.parseInt(resultEntra2);
        		menue2 = false;
        	}
        	
        	// The side to credit comes only from juega1, which the miss button, limpiar, the turn
        	// menu and the set checks below keep up to date.
        	if (juega1){
        		// With Distancia "true", a carom only counts while the set score is below the
        		// target, so the score never passes carambolasInt and taps after reaching it
        		// change nothing.
        		if (Distancia.equals("true")){
        			if (carambola1 < carambolasInt){
        				carambola1++;
        				carambolaTotal1++;
        				contadorsmayor1++;
        				tacadaString1 = String.valueOf(contadorsmayor1);
            			tacada1.setText(tacadaString1);
            			// The carom that reaches the target also closes the inning. For example,
            			// with a target of 20, going from 19 to 20 counts an inning, and acta and
            			// actaSets log the run before contadorsmayor1 is reset; the other way
            			// round would log 0.
            			if (carambola1 == carambolasInt){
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
        		}
        		else{
        			// With any other Distancia, caroms count without limit and the inning stays
        			// open until the miss button closes it.
        			carambola1++;
        			carambolaTotal1++;
        			contadorsmayor1++;
        			tacadaString1 = String.valueOf(contadorsmayor1);
        			tacada1.setText(tacadaString1);	                				                		        			
        		}
        	}
        	else{
        		if (Distancia.equals("true")){
        			if (carambola2 < carambolasInt){
        				carambola2++;
        				carambolaTotal2++;
        				contadorsmayor2++;
        				tacadaString2 = String.valueOf(contadorsmayor2);
        				tacada2.setText(tacadaString2);
            			if (carambola2 == carambolasInt){
            	       		entradas2++;
				   		   	entradaTotal2++;
				   		    
                			// In the side 2 branch the inning count is shown both before and after
                			// the logging; both writes show the same value.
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
        		}
        		else{
        			carambola2++;
        			carambolaTotal2++;
        			contadorsmayor2++;
        			tacadaString2 = String.valueOf(contadorsmayor2);
        			tacada2.setText(tacadaString2);	                				                		        			
        		}
        	}

     		// Only with Distancia "true" can a carom decide the set. With other values, set
     		// decisions wait for the miss button.
     		if (Distancia.equals("true")){
    			if (carambola1 == carambolasInt || carambola2 == carambolasInt){
    				// Without equalising, the side that reaches the target takes the set at once.
    				if (Equilibrio.equals("false")){	// Sin empate
	            		if (carambola1 == carambolasInt){
	            			calculoSets1();
	            		}
	            		else{
	            			calculoSets2();
	            		}
    				}
    				else{	// Con empate
    					// With equalising and side 1 having opened the set, side 2 gets a last
    					// inning. For example, with a target of 30, side 1 at 30 and side 2 at 25,
    					// the turn passes to side 2; if side 2 then also reaches 30, the scores
    					// are equal and the tie dialog asks who takes the set.
    					if (empezar){
    				   		if (carambola2 < carambolasInt){
    				   			juega1 = false;
    				   			accionJugador();
    				   		}
    				   		else{
    					   		// Reached only when side 2 is at the target. Side 2 wins outright
    					   		// only if side 1 is still below it.
    					   		if (carambola2 > carambola1){
    						   		calculoSets2();
    					   		}else{
    						   		mostrarDialogoEmpate();    					   			
    					   		}
    				   		}
    					}
    					else{
    						// Mirror case for a set opened by side 2: side 1 gets the last inning
    						// and the same comparison follows.
    						if (carambola1 < carambolasInt){
    							juega1 = true;
    				   			accionJugador();
    						}
    						else{
    							if (carambola1 > carambola2){
    								calculoSets1();
    							}else{
    								mostrarDialogoEmpate();    					   			
    							}
    						}
    					}
    				}
    			}
    		}
         }
     });
	
    // Botón Fallo
	buttonFallo = (Button)findViewById(R.id.buttonFall);
	// Miss button: closes the inning of the side at the table, passes the turn, and then checks
	// whether the set is decided.
	buttonFallo.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (juega1){
	    		// The inning is counted before acta and actaSets so that the logged run belongs to
	    		// the inning just closed. promedios runs before juega1 flips, because it averages
	    		// the side that just played.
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

    			// The turn passes only after all of side 1's figures are updated.
    			juega1 = false;
    			accionJugador();
	    	}
		    else{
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
		
    		// With Distancia "false", sets are decided only at a miss, once either side is at or
    		// above the target.
    		if (Distancia.equals("false")){
    			if (carambola1 >= carambolasInt || carambola2 >= carambolasInt){
    				if (Equilibrio.equals("false")){	
	           			// Without equalising the higher score takes the set, and equal scores fall
	           			// to the else branch and give the set to side 2. For example, 31 to 31
	           			// calls calculoSets2.
	           			if (carambola1 > carambola2){
	           				calculoSets1();
	           			}
					   	else{
						   	calculoSets2();
					   	}
    				}	// Con empate
    				else{
    	    	   		// With equalising, the set is decided only when both sides have played the
    	    	   		// same number of innings. For example, side 1 missing at 32 after 10
    	    	   		// innings, while side 2 has 9, leaves play going until side 2's tenth
    	    	   		// inning ends.
    	    	   		if (entradas1 == entradas2){
    				   		if (carambola1 > carambola2){
    				   			calculoSets1();
    				   		}
    				   		else if (carambola2 > carambola1){
    					   		calculoSets2();
    				   		}
    					   	else{
    					   		mostrarDialogoEmpate();			   			
    					   	}
    	    	   		}
    				}
    			}
    		}
    		else{
    			// With Distancia "true", a miss by the side trailing a finished score closes the
    			// set. For example, side 1 on 30 and side 2 missing on 27 gives the set to side 1,
    			// and equal scores open the tie dialog.
    			if (carambola1 >= carambolasInt || carambola2 >= carambolasInt){
					if (carambola1 > carambola2){
						calculoSets1();
					}
				   	else if (carambola2 > carambola1){
					   	calculoSets2();
				   	}
				   	else{
					   mostrarDialogoEmpate();			   			
				   	}
    			}
    		}
		}
	});	
}

	/**
	 * Credits a set to side 1 and advances numSet, so that later logging and corrections use the
	 * next set's lists. The match ends only when the sets played equal setsInt, not on a majority:
	 * with 3 sets, a 2-0 lead still plays a third. At the end the side with more sets wins, and
	 * equal sets, which are possible only when setsInt is even, go to side 1.
	 */
	public void calculoSets1(){
		sets1Int++;
		resultSets1 = String.valueOf(sets1Int);
		sets1.setText(resultSets1);
		numSet++;

		if (sets1Int + sets2Int < setsInt){
			limpiar();
		}
		else{
			if (sets1Int < sets2Int){
				jugGanador = jugador2;
			}
			else{
				jugGanador = jugador1;
			}
			mostrarDialogo();
		}
	}
	
	/**
	 * Same as calculoSets1 but credits side 2, with the same end rule and the same
	 * tie-goes-to-side-1 choice.
	 */
	public void calculoSets2(){
		sets2Int++;
		resultSets2 = String.valueOf(sets2Int);
		sets2.setText(resultSets2);
		numSet++;
		
		if (sets2Int + sets1Int < setsInt){
			limpiar();
		}
		else{
			if (sets1Int < sets2Int){
				jugGanador = jugador2;
			}
			else{
				jugGanador = jugador1;
			}
			mostrarDialogo();
		}
	}
	
	/**
	 * Resets only the per-set counters and their views. Match totals, logs, sets won, best runs
	 * and averages carry over.
	 */
	public void limpiar(){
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
		
		// The opening alternates between sets. For example, after set 1, which side 1 opened,
		// empezar becomes false and side 2 opens set 2, which keeps empezar true exactly when
		// numSet is even.
		if (empezar){
			juega1 = false;
			empezar = false;
		}
		else{
			juega1 = true;
			empezar = true;
		}
		
		accionJugador();
	}

	/**
	 * The average covers the whole match: total points divided by total innings, for the side
	 * named by juega1 only. With zero innings it is not worked out, and the side keeps showing
	 * 0.000. For example, 37 points over 20 innings shows "1.850".
	 */
	public void promedios(){
		if (juega1 && entradaTotal1 > 0){
			promedio1 = (double)carambolaTotal1/entradaTotal1;
			resultProm1 = String.format("%.3f", promedio1);
			prom1.setText(resultProm1);
		}
		else if (!juega1 && entradaTotal2 > 0){
			promedio2 = (double)carambolaTotal2/entradaTotal2;
			resultProm2 = String.format("%.3f", promedio2);
			prom2.setText(resultProm2);
		}
	}

	// Calcular serie mayor entre todos los sets
	public void serieMayor(){
		// Looks for the highest logged run of the side at the table across all seven set lists;
		// sets not played are empty and add nothing. It starts from 0, so a side with no closed
		// inning shows 0, and the run still in progress is not counted. For example, runs [3, 7]
		// in set 1 and [5] in set 2 give 7.
		if (juega1){
			seriemayor1 = 0;
			
			for (int i = 0 ; i < arrayPar1S1.size() ; i++){

				if (Integer.parseInt(arrayPar1S1.get(i)) > seriemayor1){
					seriemayor1 = Integer.parseInt(arrayPar1S1.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar1S2.size() ; i++){

				if (Integer.parseInt(arrayPar1S2.get(i)) > seriemayor1){
					seriemayor1 = Integer.parseInt(arrayPar1S2.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar1S3.size() ; i++){
				if (Integer.parseInt(arrayPar1S3.get(i)) > seriemayor1){
					seriemayor1 = Integer.parseInt(arrayPar1S3.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar1S4.size() ; i++){
				if (Integer.parseInt(arrayPar1S4.get(i)) > seriemayor1){
					seriemayor1 = Integer.parseInt(arrayPar1S4.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar1S5.size() ; i++){
				if (Integer.parseInt(arrayPar1S5.get(i)) > seriemayor1){
					seriemayor1 = Integer.parseInt(arrayPar1S5.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar1S6.size() ; i++){
				if (Integer.parseInt(arrayPar1S6.get(i)) > seriemayor1){
					seriemayor1 = Integer.parseInt(arrayPar1S6.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar1S7.size() ; i++){
				if (Integer.parseInt(arrayPar1S7.get(i)) > seriemayor1){
					seriemayor1 = Integer.parseInt(arrayPar1S7.get(i));
				}
			}
			
			resultSmayor1 = String.valueOf(seriemayor1);
			smayor1.setText(resultSmayor1);
		}
		else{
			seriemayor2 = 0;
		
			for (int i = 0 ; i < arrayPar2S1.size() ; i++){
				if (Integer.parseInt(arrayPar2S1.get(i)) > seriemayor2){
					seriemayor2 = Integer.parseInt(arrayPar2S1.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar2S2.size() ; i++){
				if (Integer.parseInt(arrayPar2S2.get(i)) > seriemayor2){
					seriemayor2 = Integer.parseInt(arrayPar2S2.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar2S3.size() ; i++){
				if (Integer.parseInt(arrayPar2S3.get(i)) > seriemayor2){
					seriemayor2 = Integer.parseInt(arrayPar2S3.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar2S4.size() ; i++){
				if (Integer.parseInt(arrayPar2S4.get(i)) > seriemayor2){
					seriemayor2 = Integer.parseInt(arrayPar2S4.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar2S5.size() ; i++){
				if (Integer.parseInt(arrayPar2S5.get(i)) > seriemayor2){
					seriemayor2 = Integer.parseInt(arrayPar2S5.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar2S6.size() ; i++){
				if (Integer.parseInt(arrayPar2S6.get(i)) > seriemayor2){
					seriemayor2 = Integer.parseInt(arrayPar2S6.get(i));
				}
			}
			for (int i = 0 ; i < arrayPar2S7.size() ; i++){
				if (Integer.parseInt(arrayPar2S7.get(i)) > seriemayor2){
					seriemayor2 = Integer.parseInt(arrayPar2S7.get(i));
				}
			}
			
			resultSmayor2 = String.valueOf(seriemayor2);
			smayor2.setText(resultSmayor2);
		}
	}
	
	// Acta de los 2 jugadores (recopilado)
	public void acta(){
		// Must run before the run counter is reset. The Tot entry stores the set score, not the
		// match total, so after a new set it starts low again.
		if (juega1){
			contadorParcial1 = String.valueOf(contadorsmayor1);
			arrayPar1.add(contadorParcial1);
			
			resultCaram1 = String.valueOf(carambola1);
			arrayTot1.add(resultCaram1);
		}
		else{
			contadorParcial2 = String.valueOf(contadorsmayor2);
			arrayPar2.add(contadorParcial2);
			
			resultCaram2 = String.valueOf(carambola2);
			arrayTot2.add(resultCaram2);
		}
	}
	
	// Acta de cada set
	public void actaSets(){
		// numSet 0 to 6 selects the lists of sets 1 to 7. Any other value appends nothing, so the
		// set log and the match log would then differ.
		if (juega1){
			if (numSet == 0){
				contadorParcial1 = String.valueOf(contadorsmayor1);
				arrayPar1S1.add(contadorParcial1);
				
				resultCaram1 = String.valueOf(carambola1);
				arrayTot1S1.add(resultCaram1);
			}
			else if (numSet == 1){
				contadorParcial1 = String.valueOf(contadorsmayor1);
				arrayPar1S2.add(contadorParcial1);
				
				resultCaram1 = String.valueOf(carambola1);
				arrayTot1S2.add(resultCaram1);
			}
			else if (numSet == 2){
				contadorParcial1 = String.valueOf(contadorsmayor1);
				arrayPar1S3.add(contadorParcial1);
				
				resultCaram1 = String.valueOf(carambola1);
				arrayTot1S3.add(resultCaram1);
			}
			else if (numSet == 3){
				contadorParcial1 = String.valueOf(contadorsmayor1);
				arrayPar1S4.add(contadorParcial1);
				
				resultCaram1 = String.valueOf(carambola1);
				arrayTot1S4.add(resultCaram1);
			}
			else if (numSet == 4){
				contadorParcial1 = String.valueOf(contadorsmayor1);
				arrayPar1S5.add(contadorParcial1);
				
				resultCaram1 = String.valueOf(carambola1);
				arrayTot1S5.add(resultCaram1);
			}
			else if (numSet == 5){
				contadorParcial1 = String.valueOf(contadorsmayor1);
				arrayPar1S6.add(contadorParcial1);
				
				resultCaram1 = String.valueOf(carambola1);
				arrayTot1S6.add(resultCaram1);
			}
			else if (numSet == 6){
				contadorParcial1 = String.valueOf(contadorsmayor1);
				arrayPar1S7.add(contadorParcial1);
				
				resultCaram1 = String.valueOf(carambola1);
				arrayTot1S7.add(resultCaram1);
			}
		}
		else{
			if (numSet == 0){
				contadorParcial2 = String.valueOf(contadorsmayor2);
				arrayPar2S1.add(contadorParcial2);
				
				resultCaram2 = String.valueOf(carambola2);
				arrayTot2S1.add(resultCaram2);
			}
			else if (numSet == 1){
				contadorParcial2 = String.valueOf(contadorsmayor2);
				arrayPar2S2.add(contadorParcial2);
				
				resultCaram2 = String.valueOf(carambola2);
				arrayTot2S2.add(resultCaram2);
			}
			else if (numSet == 2){
				contadorParcial2 = String.valueOf(contadorsmayor2);
				arrayPar2S3.add(contadorParcial2);
				
				resultCaram2 = String.valueOf(carambola2);
				arrayTot2S3.add(resultCaram2);
			}
			else if (numSet == 3){
				contadorParcial2 = String.valueOf(contadorsmayor2);
				arrayPar2S4.add(contadorParcial2);
				
				resultCaram2 = String.valueOf(carambola2);
				arrayTot2S4.add(resultCaram2);
			}
			else if (numSet == 4){
				contadorParcial2 = String.valueOf(contadorsmayor2);
				arrayPar2S5.add(contadorParcial2);
				
				resultCaram2 = String.valueOf(carambola2);
				arrayTot2S5.add(resultCaram2);
			}
			else if (numSet == 5){
				contadorParcial2 = String.valueOf(contadorsmayor2);
				arrayPar2S6.add(contadorParcial2);
				
				resultCaram2 = String.valueOf(carambola2);
				arrayTot2S6.add(resultCaram2);
			}
			else if (numSet == 6){
				contadorParcial2 = String.valueOf(contadorsmayor2);
				arrayPar2S7.add(contadorParcial2);
				
				resultCaram2 = String.valueOf(carambola2);
				arrayTot2S7.add(resultCaram2);
			}
		}
	}	
	
	public void mostrarDialogo(){
		 
	   		// A non-null jugador3 means pairs are playing, and each side is shown as two names
	   		// joined by a hyphen.
	   		if (jugador3 != null){
	   	        equipo1 = jugador1 + "-" + jugador3; 
	   	        equipo2 = jugador2 + "-" + jugador4; 
	   		}
	   		else{
		        equipo1 = jugador1; 
		        equipo2 = jugador2; 
	   		}
	   	        
	   		// jugGanador holds one of the two name fields exactly as calculoSets1 or calculoSets2
	   		// assigned it, so this reference comparison picks side 1 exactly when it was assigned
	   		// from jugador1.
	   		if (jugGanador == jugador1){
	   			jugGanador = equipo1;
	   		}
	   		else{
	   			jugGanador = equipo2;
	   		}
	   		
			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(this);
			// The summary uses the averages and best runs as last worked out, so it relies on
			// promedios and serieMayor having run for both sides.
			builder.setMessage(ganado + " "
					+ jugGanador + "." + " \n \n"
					+ "- " + equipo1 + ": " 
					+ sets1Int + " " + textosets + "  \n\t\t\t "
					+ prom + " " + resultProm1 + "\n\t\t\t "
					+ serie + " " + seriemayor1
					+ "\n \n- " + equipo2 +  ": "
					+ sets2Int + " " + textosets + "  \n\t\t\t "
					+ prom + " " + resultProm2 + "\n\t\t\t "
					+ serie + " " + seriemayor2)
					.setTitle(fin)
					.setCancelable(false)
					.setNegativeButton(salir,
								new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
														int id) {
								mostrarDialogoSalir();
											}})
								.setPositiveButton(veracta,
										new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											// Opens the score sheet with every log, the player
											// names and the set count. CLEAR_TOP closes any
											// activities above an existing instance of the target
											// in the task.
											Intent intent = new Intent(getApplicationContext(),
																ActaJug1Sets.class);
								                                // Borrar todas las activities previas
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
										}});
			AlertDialog alert = builder.create();
			alert.show();
	}
	
	/**
	 * Breaks a tied set by hand. The dialog cannot be cancelled, and the negative button credits
	 * side 1 while the positive one credits side 2, each through the normal set counting.
	 */
	public void mostrarDialogoEmpate(){
		 
		if (jugador3 != null){
			
	        equipo1 = jugador1 + "-" + jugador3; 
	        equipo2 = jugador2 + "-" + jugador4; 
		}
		else{
	        equipo1 = jugador1; 
	        equipo2 = jugador2; 
		}
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setMessage(empate + " \n \n"
				+ escogerganador + " \n\n")
				.setTitle(finset)
				.setCancelable(false)
				.setNegativeButton(equipo1,
							new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
													int id) {
								calculoSets1();						
									}})
							.setPositiveButton(equipo2,
									new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										calculoSets2();
									}});
			AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Ends the match screen. The negative answer starts Inicio with the "Exit me" extra and
	 * finishes this activity; the positive one starts Inicio without the extra and leaves
	 * finishing to the cleared back stack.
	 */
	public  void mostrarDialogoSalir() {
		
		AlertDialog.Builder builderSalir = new AlertDialog.Builder(this);
		builderSalir.setMessage(volverjugar).setTitle(fin)
	
		.setCancelable(false).setNegativeButton(no,
			new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface dialog,
					int id) {
					Intent intent = new Intent(
										getApplicationContext(),
										Inicio.class);
                	// Borrar todas las activities previas
                	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("Exit me", true);
					startActivity(intent);
					finish();
      	       	}
			}).setPositiveButton(si,
				new DialogInterface.OnClickListener() {
				public void onClick(
						DialogInterface dialog,
						int id) {
					Intent intent = new Intent(
						getApplicationContext(),
						Inicio.class);	
                	// Borrar todas las activities previas
                	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
			}
		});
		AlertDialog alert = builderSalir.create();
		alert.show();	
	
	}

	/**
	 * Shown when an inning number is empty, zero or past the last closed inning of the current
	 * set.
	 */
	public  void ToastEntradaIncorrecta(){
		 Toast.makeText(this, noentra + " \n\n " + entracorrecta, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shown when the corrected point count is left empty.
	 */
	public  void ToastCarambolaIncorrecta(){
		 Toast.makeText(this, nocaram + " \n\n " + caramcorrecta, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * First step of a correction: asks which inning, counted from 1, of the current set to change
	 * for corregirJug. A value outside 1 to the number of closed innings shows a toast and opens a
	 * new dialog, so the user stays in the loop until the input is valid. Because the name is
	 * matched with equals, identical names for both sides always select side 1.
	 */
	public void DialogoCorregirJug(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
     	corregirEnt = new EditText(this);
     	corregirEnt.setInputType(InputType.TYPE_CLASS_NUMBER);
     	
		builder.setTitle(entramodset + " " + corregirJug);
		builder.setView(corregirEnt);
	    
		builder.setPositiveButton(modcaram, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {

	    	corregirE = corregirEnt.getText().toString();
	    	// The empty check comes first and short-circuits, so Integer.parseInt never sees an
	    	// empty string. The number input type keeps the text to digits.
	    	if (corregirE.equals("") || Integer.parseInt(corregirE) == 0){
	    		ToastEntradaIncorrecta();
	    		DialogoCorregirJug();
	    	}
	    	else{
		    	corregirEntrada = Integer.parseInt(corregirE);
		    	if (corregirJug.equals(jugador1)){
			    	if (numSet == 0){
			    		if (corregirEntrada > arrayPar1S1.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
			            	DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 1){
			    		if (corregirEntrada > arrayPar1S2.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 2){
			    		if (corregirEntrada > arrayPar1S3.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 3){
			    		if (corregirEntrada > arrayPar1S4.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 4){
			    		if (corregirEntrada > arrayPar1S5.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}		    	
			    	else if (numSet == 5){
			    		if (corregirEntrada > arrayPar1S6.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}	
			    	else if (numSet == 6){
			    		if (corregirEntrada > arrayPar1S7.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
		    	}
		    	else{
			    	if (numSet == 0){
			    		if (corregirEntrada > arrayPar2S1.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 1){
			    		if (corregirEntrada > arrayPar2S2.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 2){
			    		if (corregirEntrada > arrayPar2S3.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 3){
			    		if (corregirEntrada > arrayPar2S4.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
			    	else if (numSet == 4){
			    		if (corregirEntrada > arrayPar2S5.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}		    	
			    	else if (numSet == 5){
			    		if (corregirEntrada > arrayPar2S6.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}	
			    	else if (numSet == 6){
			    		if (corregirEntrada > arrayPar2S7.size()){
				    		ToastEntradaIncorrecta();
				    		DialogoCorregirJug();				    			
				    	}
				    	else{
				            DialogoCorregirCarambolas();
				    	}
			    	}
		    	}
    		}
	    } });
    		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Replaces one inning's run in side 1's current-set lists and rebuilds everything that depends
	 * on it. For example, with a target of 30, a score of 25 and runs [10, 5, 10], correcting
	 * inning 2 to 12 gives 25 - 5 + 12 = 32; with Distancia "true" the 2 points over the target
	 * are removed, the entry becomes "10", the totals become [10, 20, 30] and the score becomes
	 * 30.
	 */
	public void corregirCaramSet1(ArrayList<String> arrayPar, ArrayList<String> arrayTot){

    	sumaTemporal = carambola1 - Integer.parseInt(arrayPar.get(corregirEntrada-1));
    	sumaTemporal += corregirCarambola;
    	if (Distancia.equals("true")){
	    	// The clamp applies only with Distancia "true" and rewrites corregirC, which is
	    	// otherwise the text typed in the dialog and is what goes into the list.
	    	if (sumaTemporal > carambolasInt){
		    	sumaTemporal -= carambolasInt;
		    	corregirCarambola -= sumaTemporal;
		    	corregirC = String.valueOf(corregirCarambola);
		    	
		    	sumaTemporal = carambolasInt;
	    	}
    	}    	    
		arrayPar.set(corregirEntrada-1, corregirC);
		sumaCarambolas = 0;	// Valor temporal para la suma total

		// The old set score leaves the match total here, and the rebuilt score is added back
		// below, so the match total changes only by the difference.
		carambolaTotal1 -= carambola1;
    	
	    // The Tot list is rebuilt as running sums: the first entry equals the first run, and each
	    // later entry is the previous total plus that inning's run. Only the two lists passed in
	    // are rewritten.
	    for(int i = 0 ; i < arrayPar.size() ;i++){
    		sumaCarambolas += Integer.parseInt(arrayPar.get(i));
			if (i == 0){
	    		arrayTot.set(i, arrayPar.get(i));
			}
			else{
				sumaTotal = Integer.parseInt(arrayTot.get(i-1));
				sumaTotal += Integer.parseInt(arrayPar.get(i));
				sumaT = String.valueOf(sumaTotal);
	    		arrayTot.set(i, sumaT);
			}
	    }
		// The run still in progress is not in the list, so it is added on top of the closed
		// innings.
		carambola1 = sumaCarambolas + contadorsmayor1;
		carambolaTotal1 += carambola1;
	    
		resultCaram1 = String.valueOf(carambola1);
		caram1.setText(resultCaram1);
	    
		juegaTemporal = juega1;
		// serieMayor and promedios act on the side named by juega1, so it is forced to side 1 for
		// them and then put back, leaving the turn as it was.
		juega1 = true;
		
		serieMayor();
		promedios();
		juega1 = juegaTemporal;
		
	    // With equalising, the win is checked straight away only when player 2 opened the set,
	    // meaning player 1 already had the last inning. A tie or a lower score is left to the
	    // next carom or miss, which gives the tie dialog or the set to the other side.
	    if (Equilibrio.equals("false") || empezar == false){	// Comprobar si ya ha ganado el Set

    		// The corrected score must reach the target and beat side 2 to close the set.
    		// calculoSets1 also advances numSet.
    		if (carambola1 >= carambolasInt && carambola1 > carambola2){
    			jugGanador = jugador1;
    			calculoSets1();
				
			}
		}
	}

	/**
	 * Mirror of corregirCaramSet1 for side 2's lists, score and totals, with the same clamp,
	 * rebuild and set check.
	 */
	public void corregirCaramSet2(ArrayList<String> arrayPar, ArrayList<String> arrayTot){
    	
    	sumaTemporal = carambola2 - Integer.parseInt(arrayPar.get(corregirEntrada-1));
    	sumaTemporal += corregirCarambola;
    	if (Distancia.equals("true")){
    		sumaCarambolas = sumaTemporal;
	    	if (sumaTemporal > carambolasInt){
		    	sumaTemporal -= carambolasInt;
		    	corregirCarambola -= sumaTemporal;
		    	corregirC = String.valueOf(corregirCarambola);
		    	
		    	sumaTemporal = carambolasInt;
	    	}
    	}    	    
		arrayPar.set(corregirEntrada-1, corregirC);
		sumaCarambolas = 0;	// Valor temporal para la suma total
	    
		carambolaTotal2 -= carambola2;
    	
	    for(int i = 0 ; i < arrayPar.size() ;i++){
    		sumaCarambolas += Integer.parseInt(arrayPar.get(i));
			if (i == 0){
	    		arrayTot.set(i, arrayPar.get(i));
			}
			else{
				sumaTotal = Integer.parseInt(arrayTot.get(i-1));
				sumaTotal += Integer.parseInt(arrayPar.get(i));
				sumaT = String.valueOf(sumaTotal);
	    		arrayTot.set(i, sumaT);
			}
	    }
	    
		carambola2 = sumaCarambolas + contadorsmayor2;
		carambolaTotal2 += carambola2;
	    
		resultCaram2 = String.valueOf(carambola2);
		caram2.setText(resultCaram2);
	    
		juegaTemporal = juega1;
		// Forced to side 2 so that the best run and average refresh side 2, then restored.
		juega1 = false;
		
		serieMayor();
		promedios();
		juega1 = juegaTemporal;
		
	    // With equalising, the win is checked straight away only when player 1 opened the set, so
	    // player 2 had the last inning. A tie or a lower score is left to the next carom or miss.
	    if (Equilibrio.equals("false") || empezar == true){	// Comprobar si ya ha ganado el Set

    		if (carambola2 >= carambolasInt && carambola2 > carambola1){
    			jugGanador = jugador2;
    			calculoSets2();
				
			}
		}
	}
	
	/**
	 * Second step of a correction: reads the new run for the inning chosen before and hands the
	 * current set's lists to the matching correction method. Zero is accepted here, and empty text
	 * shows a toast and asks again.
	 */
	public void DialogoCorregirCarambolas(){
		
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        corregirCaram = new EditText(this);
        corregirCaram.setInputType(InputType.TYPE_CLASS_NUMBER);
      
		builder.setTitle(escribecaram);
		builder.setView(corregirCaram);
	    
	    builder.setPositiveButton(confirmar, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	
	    	corregirC = corregirCaram.getText().toString();
	    	if (corregirC.equals("")){
	    		ToastCarambolaIncorrecta();
	    		DialogoCorregirCarambolas();
	    	}
	    	else{
        		corregirCarambola = Integer.parseInt(corregirC);

	    		if (corregirJug.equals(jugador1)){
			    	if (numSet == 0){
				    	corregirCaramSet1(arrayPar1S1, arrayTot1S1);
			    	}
			    	else if (numSet == 1){
				    	corregirCaramSet1(arrayPar1S2, arrayTot1S2);
			    	}
			    	else if (numSet == 2){
				    	corregirCaramSet1(arrayPar1S3, arrayTot1S3);
			    	}
			    	else if (numSet == 3){
				    	corregirCaramSet1(arrayPar1S4, arrayTot1S4);
			    	}
			    	else if (numSet == 4){
				    	corregirCaramSet1(arrayPar1S5, arrayTot1S5);
			    	}
			    	else if (numSet == 5){
				    	corregirCaramSet1(arrayPar1S6, arrayTot1S6);
			    	}
			    	else if (numSet == 6){
				    	corregirCaramSet1(arrayPar1S7, arrayTot1S7);
			    	}
		    	}
	    		else{
			    	if (numSet == 0){
				    	corregirCaramSet2(arrayPar2S1, arrayTot2S1);
				    }
			    	else if (numSet == 1){
				    	corregirCaramSet2(arrayPar2S2, arrayTot2S2);
			    	}
			    	else if (numSet == 2){
				    	corregirCaramSet2(arrayPar2S3, arrayTot2S3);
			    	}
			    	else if (numSet == 3){
				    	corregirCaramSet2(arrayPar2S4, arrayTot2S4);
			    	}
			    	else if (numSet == 4){
				    	corregirCaramSet2(arrayPar2S5, arrayTot2S5);
			    	}
			    	else if (numSet == 5){
				    	corregirCaramSet2(arrayPar2S6, arrayTot2S6);
			    	}
			    	else if (numSet == 6){
				    	corregirCaramSet2(arrayPar2S7, arrayTot2S7);
			    	}
	    		}
	    	}
	    	
           } });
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
        
        // Corrections always apply to the current set, chosen by numSet, for the side picked here.
        case R.id.mOpcionesC1:
        	corregirJug = jugador1;
    		DialogoCorregirJug();
            return true;
        case R.id.mOpcionesC2:
        	corregirJug = jugador2;
    		DialogoCorregirJug();
            return true;
            
        // Snapshots every counter as a string and sends it with all logs to the score sheet. The
        // keys match the ones onCreate reads, but onCreate restores them only when actas arrives
        // as "volver".
        case R.id.mOpcionesActa:
		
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
			
			Intent intent = new Intent(getApplicationContext(),
					ActaJug1Sets.class);
            	// Borrar todas las activities previas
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
        	
            startActivity(intent);
            
            return true;
        
        // Swaps the side at the table without counting an inning or logging anything.
        case R.id.mOpcionesTurno:
        	if (juega1){
        		juega1 = false;
        	}
        	else{
        		juega1 = true;
        	}
        	accionJugador();
        	
            return true;
        	
        // The results screen gets the per-set logs and the match totals. Current-set counters and
        // sets won are not sent.
        case R.id.mOpcionesResultado:
			carambolaTotal1String = String.valueOf(carambolaTotal1);
			carambolaTotal2String = String.valueOf(carambolaTotal2);
			entradaTotal1String = String.valueOf(entradaTotal1);
			entradaTotal2String = String.valueOf(entradaTotal2);
			
			Intent intent1 = new Intent(getApplicationContext(),
					ResultadoSets.class);
        	// Borrar todas las activities previas
          intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	
          intent1.putExtra("arrayPar1S1", arrayPar1S1);
          intent1.putExtra("arrayPar2S1", arrayPar2S1);
          intent1.putExtra("arrayTot1S1", arrayTot1S1);
          intent1.putExtra("arrayTot2S1", arrayTot2S1);
          intent1.putExtra("arrayPar1S2", arrayPar1S2);
          intent1.putExtra("arrayPar2S2", arrayPar2S2);
          intent1.putExtra("arrayTot1S2", arrayTot1S2);
          intent1.putExtra("arrayTot2S2", arrayTot2S2);
          intent1.putExtra("arrayPar1S3", arrayPar1S3);
          intent1.putExtra("arrayPar2S3", arrayPar2S3);
          intent1.putExtra("arrayTot1S3", arrayTot1S3);
          intent1.putExtra("arrayTot2S3", arrayTot2S3);
          intent1.putExtra("arrayPar1S4", arrayPar1S4);
          intent1.putExtra("arrayPar2S4", arrayPar2S4);
          intent1.putExtra("arrayTot1S4", arrayTot1S4);
          intent1.putExtra("arrayTot2S4", arrayTot2S4);
          intent1.putExtra("arrayPar1S5", arrayPar1S5);
          intent1.putExtra("arrayPar2S5", arrayPar2S5);
          intent1.putExtra("arrayTot1S5", arrayTot1S5);
          intent1.putExtra("arrayTot2S5", arrayTot2S5);  
          intent1.putExtra("arrayPar1S6", arrayPar1S6);
          intent1.putExtra("arrayPar2S6", arrayPar2S6);
          intent1.putExtra("arrayTot1S6", arrayTot1S6);
          intent1.putExtra("arrayTot2S6", arrayTot2S6);
          intent1.putExtra("arrayPar1S7", arrayPar1S7);
          intent1.putExtra("arrayPar2S7", arrayPar2S7);
          intent1.putExtra("arrayTot1S7", arrayTot1S7);
          intent1.putExtra("arrayTot2S7", arrayTot2S7);          
		
          intent1.putExtra("jugador1", jugador1);
          intent1.putExtra("jugador2", jugador2);
          intent1.putExtra("jugador3", jugador3);
          intent1.putExtra("jugador4", jugador4);
		
          intent1.putExtra("carambolaTotal1", carambolaTotal1String);
          intent1.putExtra("carambolaTotal2", carambolaTotal2String);
          intent1.putExtra("entradaTotal1", entradaTotal1String);
          intent1.putExtra("entradaTotal2", entradaTotal2String);
          intent1.putExtra("sets", sets);
          	
        
          startActivity(intent1);
        	return true;         

        default:
            return super.onOptionsItemSelected(item);
        }
    }

	/**
	 * Highlights the name and score areas of the side named by juega1 and clears the other side's
	 * backgrounds, so it must run after every change of juega1.
	 */
	public void accionJugador(){
		if (! juega1){
			layoutJug2.setBackgroundResource(R.drawable.borde_jug2);
		   	layoutJug1.setBackgroundResource(0);
		   	layout2.setBackgroundResource(R.drawable.borde_opaco);
		   	layout1.setBackgroundResource(0);
		  }		
		else{
			layoutJug1.setBackgroundResource(R.drawable.borde_jug1);
		   	layoutJug2.setBackgroundResource(0);
		   	layout1.setBackgroundResource(R.drawable.borde_opaco);
		   	layout2.setBackgroundResource(0);
		}
	}
	
    /**
     * The back key is always consumed and asks first. Answering yes starts Inicio with CLEAR_TOP,
     * and answering no leaves the match as it was; other keys go to the default handling.
     */
    @Override
   	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	    if(keyCode == KeyEvent.KEYCODE_BACK){
   	        //handle this event
   	    	 new AlertDialog.Builder(this)
   	         .setIcon(android.R.drawable.ic_dialog_alert)
   	         .setTitle(salir)
   	         .setMessage(saliractual)
   	         .setNegativeButton(no, null)
   	         .setPositiveButton(si, new DialogInterface.OnClickListener() {

   	             public void onClick(DialogInterface arg0, int arg1) {
   	            	Intent intent = new Intent(
   							getApplicationContext(),
   							Inicio.class);	
   					 // Borrar todas las activities previas
   					  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   					startActivity(intent);
   	             }

   	         })
   	         .show();
   	    	return true;
   	    }
   	    else{
       		return super.onKeyDown(keyCode, event);
       	}
    }
}
