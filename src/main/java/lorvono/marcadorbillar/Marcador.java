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

public class Marcador extends ActionBarActivity {

    int carambola1, carambola2, carambolasInt, entradasInt, entradas1, entradas2, contadorsmayor1, contadorsmayor2, seriemayor1, seriemayor2, corregirEntrada, corregirCarambola, sumaTemporal, sumaCarambolas, sumaTotal;
    double promedio1, promedio2;
    TextView jug1, jug2, jug3, jug4;
    TextView entra1, entra2, caram1, caram2, prom1, prom2, smayor1, smayor2, tacada1, tacada2;
    LinearLayout layout1, layout2, layoutCentro, layoutJug1, layoutJug2;
    String Distancia, Equilibrio, jugador1, jugador2, jugador3, jugador4, actas, contadorParcial1, contadorParcial2,
    carambolas, entradas, resultProm1 = "0.000", resultProm2 = "0.000", resultCaram1, resultCaram2, resultEntra1, resultEntra2, resultSmayor1, resultSmayor2,
            tacadaString1, tacadaString2, acta, volverjugar, jugGanador, fin, si, no, prom, entrad, serie, equipo1, equipo2, veracta, empate, noentra, entracorrecta,
            nocaram, modcaram, corregirJug, corregirE, corregirC, escribecaram, confirmar, caramcorrecta, entramod, ganado, salir, saliractual, carambola1String, carambola2String,
            entradas1String, entradas2String, contador1, contador2, juegaString, sumaT;
    EditText corregirEnt, corregirCaram;
    boolean juega1, menuc1 = false, menuc2 = false, menue1 = false, menue2 = false, juegaTemporal;
    Button buttonCarambola, buttonFallo;
    ArrayList<String> arrayPar1, arrayPar2, arrayTot1, arrayTot2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marcador);

        Typeface numeros = Typeface.createFromAsset(getAssets(), "fonts/LCD.ttf");  //Recoge la fuente del asset

        getSupportActionBar().setTitle("Marcador Billar"); //Título de la barra superior


        //Obtención de los Strings desde los recursos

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
        saliractual = getResources().getString(R.string.saliractual);

        //Enganche de TextView a las variables con seleccion del sistema nums a usar

        entra1 = (TextView)findViewById(R.id.textEntradas1); //Entradas del jugador 1
        entra1.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        caram1 = (TextView)findViewById(R.id.textCarambolas1);//Carambolas del jugador 1
        caram1.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        entra2 = (TextView)findViewById(R.id.textEntradas2);//Entradas del jugador 2
        entra2.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        caram2 = (TextView)findViewById(R.id.textCarambolas2);//Carambolas del jugador 2
        caram2.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        smayor1 = (TextView)findViewById(R.id.textMayor1);//Serie Mayor del jugador 1
        smayor1.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        smayor2 = (TextView)findViewById(R.id.textMayor2);//Serie Mayor del jugador 2
        smayor2.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        prom1 = (TextView)findViewById(R.id.textPromedio1);//Promedio del jugador 1
        prom1.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        prom2 = (TextView)findViewById(R.id.textPromedio2); //Promedios del jugador 2
        prom2.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        tacada1 = (TextView)findViewById(R.id.textTacada1); // Tiradas del jugador 1
        tacada1.setTypeface(numeros);// Se selecciona el sistema de números elegidos

        tacada2 = (TextView)findViewById(R.id.textTacada2); // Tiradas del jugador 2
        tacada2.setTypeface(numeros);// Se selecciona el sistema de números elegidos


        //Recogida de datos desde la activity INICIO
        Distancia = getIntent().getStringExtra("Distancia"); //Tipo de marcador distancia o por entradas
        Equilibrio = getIntent().getStringExtra("Equilibrio"); // Control de equilibrio de entradas
        jugador1 = getIntent().getStringExtra("jugador1");  // Nombre jugador1
        jugador2 = getIntent().getStringExtra("jugador2");  // Nombre jugador2
        jugador3 = getIntent().getStringExtra("jugador3");  // Nombre jugador3
        jugador4 = getIntent().getStringExtra("jugador4");  // Nombre jugador4

        entradas = getIntent().getStringExtra("entradas"); // Valor de la entrada
        carambolas = getIntent().getStringExtra("carambolas"); // Valor de la distancia

        actas = getIntent().getStringExtra("actas"); // Para recoger el estado del oncreate
        // "volver" means the activity is being reopened from ActaJug1. In that case every state
        // extra read below must be present and hold a number, because each one is parsed after the
        // limits are read.
        if (actas.equals("volver")){ // Si se clica desde el ActaJug1 se vuelve a esta activity y se recogen los datos de los arrayList
            arrayPar1 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1"); // Entradas parciales jugador 1
            arrayTot1 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1"); // Entradas totales jugador 1
            arrayPar2 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2"); // Entradas parciales jugador 2
            arrayTot2 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2"); // Entradas totales jugador 2
            carambola1String = getIntent().getStringExtra("carambola1");     // Carambolas jugador 1
            carambola2String = getIntent().getStringExtra("carambola2");     // Carambolas jugador 2
            entradas1String = getIntent().getStringExtra("entradas1");     // Entradas jugador 1
            entradas2String = getIntent().getStringExtra("entradas2");     // Entradas jugador 2
            contador1 = getIntent().getStringExtra("contadorsmayor1");  // Contador de Series Parciales jugador 1
            contador2 = getIntent().getStringExtra("contadorsmayor2");  // Contador de Series Parciales jugador 2
            juegaString = getIntent().getStringExtra("juega1");
        }else{
            entradas1 = 0; // Se resetea a 0 el valor entradas del jugador 1
            entradas2 = 0; // Se resetea a 0 el valor entradas del jugador 2

            carambola1 = 0; // Se resetea a 0 el valor carambolas del jugador 1
            carambola2 = 0; // Se resetea a 0 el valor carambolas del jugador 2

            contadorsmayor1 = 0; // Se resetea el contador a 0 del jugador 1
            contadorsmayor2 = 0; // Se resetea el contador a 0 del jugador 2

            juega1 = true;

            // These lists are the score sheets. They grow by one entry per finished inning.
            arrayPar1 = new ArrayList<>(entradasInt); // ArrayList que va guardando las entradas parciales del jugador 1
            arrayPar2 = new ArrayList<>(entradasInt); // ArrayList que va guardando las entradas parciales del jugador 2
            arrayTot1 = new ArrayList<>(entradasInt); // ArrayList que va guardando las entradas totales del jugador 1
            arrayTot2 = new ArrayList<>(entradasInt); // ArrayList que va guardando las entradas totales del jugador 2
        }
        //Parse del tipo de datos recibidos Entradas y Carambolas para transformarlos en tipo int y recogida de datos desde el ActaJug1
        entradasInt = Integer.parseInt(entradas); // Valor int de las entradas recibido en el inicio
        carambolasInt = Integer.parseInt(carambolas); // Valor int de la distancia recibido en inicio

        if (actas.equals("volver")){ //Si se clica desde el ActaJug1 se vuelve a esta activity y se recogen los datos de los arrayList;

            carambola1 = Integer.parseInt(carambola1String);     // Carambolas jugador 1
            carambola2 = Integer.parseInt(carambola2String);     // Carambolas jugador 2
            entradas1 = Integer.parseInt(entradas1String);     // Entradas jugador 1
            entradas2 = Integer.parseInt(entradas2String);     // Entradas jugador 2
            contadorsmayor1 = Integer.parseInt(contador1);  // Contador de Series Parciales jugador 1
            contadorsmayor2 = Integer.parseInt(contador2);  // Contador de Series Parciales jugador 2
            tacada1.setText(contador1); // Serie en curso de cada jugador
            tacada2.setText(contador2);

            juega1 = Boolean.parseBoolean(juegaString);

            resultCaram1 = String.valueOf(carambola1); // Se convierten los valores int en String para poder volcarlos en los TextViews
            caram1.setText(resultCaram1);// Seteo de los valores seleccionados para la carambolas del jugador 1

            resultCaram2 = String.valueOf(carambola2); // Se convierten los valores int en String para poder volcarlos en los TextViews
            caram2.setText(resultCaram2);// Seteo de los valores seleccionados para la carambolas del jugador 2

            resultEntra1 = String.valueOf(entradas1); // Se convierten los valores int en String para poder volcarlos en los TextViews
            entra1.setText(resultEntra1);// Seteo de los valores seleccionados para la entrada del jugador 1

            resultEntra2 = String.valueOf(entradas2); // Se convierten los valores int en String para poder volcarlos en los TextViews
            entra2.setText(resultEntra2);// Seteo de los valores seleccionados para la entrada del jugador 2

            serieMayor(); // Se llama al metodo para calcular el valor de la serie mayor
            promedios(); // Se llama al metodo para calcular el promedio

            // serieMayor() and promedios() only update the player that juega1 selects. Each branch
            // sets juega1 to the other player, refreshes that player, then puts back the saved
            // turn, so both sides are shown again.
            if (juega1 == true){
                juega1 = false; //Va cambiando de estado hasta llegar al estado en que habia dejado el jugador
                serieMayor(); // Se llama al metodo para calcular el valor de la serie mayor
                promedios(); // Se llama al metodo para calcular el promedio
                juega1 = true;
            }else{
                juega1 = true;
                serieMayor(); // Se llama al metodo para calcular el valor de la serie mayor
                promedios(); // Se llama al metodo para calcular el promedio
                juega1 = false;
            }
            // After the restore, actas no longer holds "volver". If ActaJug1 is opened again from
            // the final dialog, it receives "false" instead of the return marker.
            actas = "false";
        }

        //Enganche y personalizacion de la vista
        jug1 = (TextView)findViewById(R.id.textj1); // Enganche del TextView Jugador1
        jug2 = (TextView)findViewById(R.id.textj2); // Enganche del TextView Jugador2
        jug3 = (TextView)findViewById(R.id.textj3); // Enganche del TextView Jugador3
        jug4 = (TextView)findViewById(R.id.textj4); // Enganche del TextView Jugador4
        layout1 = (LinearLayout)findViewById(R.id.layout1); // LayoutPar1
        layout2 = (LinearLayout)findViewById(R.id.layout2); // LayoutPar2
        layoutCentro = (LinearLayout)findViewById(R.id.layoutCentral); // LayoutCentral
        layoutJug1 = (LinearLayout)findViewById(R.id.layoutjug1);// Layout parte Jugador1
        layoutJug2 = (LinearLayout)findViewById(R.id.layoutjug2);// Layout parte Jugador2

        jug1.setText(jugador1); // Seteo del nombre del Jugador 1
        jug2.setText(jugador2); // Seteo del nombre del Jugador 2
        jug3.setText(jugador3); // Seteo del nombre del Jugador 3
        jug4.setText(jugador4); // Seteo del nombre del Jugador 4

        layoutCentro.setBackgroundResource(R.drawable.borde_opaco); // Seteo del bordeado del LayoutCentral

        accionJugador();


        //Enganche del boton Carambola
        buttonCarambola = (Button)findViewById(R.id.buttonCaram); //Enganche del boton Carambolas

        //Onclick y acciones a seguir en el boton Carambola
        buttonCarambola.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When one of these flags is set, the counter is reloaded from the string last
                // shown for it before the point is added. Each flag is cleared after use so the
                // reload happens only once.
                if (menuc1) {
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
                if (juega1 == true) { //Si la cariable tipo boolean juega1 es TRUE significaria que juega 1

                    if (Distancia.equals("true")) { //Si el tipo de marcador es por distancia

                        // In distance mode a point is only added while the player is below the
                        // distance, so a count never goes past carambolasInt.
                        if (carambola1 < carambolasInt) { //Si la cariable tipo int carambola1 es menor a la cariable tipo int carambolasInt sumará 1

                            carambola1++;
                            contadorsmayor1++; //La tiradas sin cambiar entradas se van sumando al contador utilizado para la serie mayor
                            tacadaString1 = String.valueOf(contadorsmayor1); // Se convierten los valores int en String para poder volcarlos en los TextViews
                            tacada1.setText(tacadaString1); //Seteo de los valores seleccionados en el jugador 1

                            // Reaching the distance also closes the inning. The inning count goes
                            // up, and acta() records the series before serieMayor() reads the
                            // list, so the final series is included.
                            if (carambola1 == carambolasInt) { //Si la cariable tipo int carambola1 es igual a la cariable tipo int carambolasInt sumará 1

                                entradas1++;
                                acta();
                                serieMayor();
                                promedios();
                                // The series counter is reset only after acta() has stored it.
                                contadorsmayor1 = 0; // Después de cambiar entradas se setea a 0 el contador de serie mayor
                                tacadaString1 = String.valueOf(contadorsmayor1); // Se convierten los valores int en String para poder volcarlos en los TextViews
                                tacada1.setText(tacadaString1); //Seteo de los valores seleccionados en el jugador 1
                                resultCaram1 = String.valueOf(carambola1); // Se convierten los valores int en String para poder volcarlos en los TextViews
                                caram1.setText(resultCaram1);// Seteo de los valores seleccionados para la carambolas del jugador 1
                                resultEntra1 = String.valueOf(entradas1); // Se convierten los valores int en String para poder volcarlos en los TextViews
                                entra1.setText(resultEntra1);// Seteo de los valores seleccionados para la entrada del jugador 1
                            }
                        }
                    } else { //Si el tipo de marcador es por entradas
                        // In innings mode there is no upper limit on points. The game ends on the
                        // innings count in the miss handler.
                        carambola1++;
                        contadorsmayor1++; //La tiradas sin cambiar entradas se van sumando al contador utilizado para la serie mayor
                        tacadaString1 = String.valueOf(contadorsmayor1); // Se convierten los valores int en String para poder volcarlos en los TextViews
                        tacada1.setText(tacadaString1); //Seteo de los valores seleccionados en el jugador 1
                    }
                }else { // Si la cariable tipo boolean juega1 es FALSE significaria que juega 2
                    if (Distancia.equals("true")) { //Si el tipo de marcador es por distancia
                        if (carambola2 < carambolasInt) { //Si la cariable tipo int carambola2 es menor a la cariable tipo int carambolasInt sumará 1
                            carambola2++;
                            contadorsmayor2++; //La tiradas sin cambiar entradas se van sumando al contador utilizado para la serie mayor
                            tacadaString2 = String.valueOf(contadorsmayor2); // Se convierten los valores int en String para poder volcarlos en los TextViews
                            tacada2.setText(tacadaString2); //Seteo de los valores seleccionados en el jugador 2
                            // On reaching the distance, player 2's inning is closed, recorded and
                            // shown the same way as player 1's.
                            if (carambola2 == carambolasInt) { //Si la cariable tipo int carambola2 es igual a la cariable tipo int carambolasInt sumará 1
                                entradas2++;
                                resultEntra2 = String.valueOf(entradas2); // Se convierten los valores int en String para poder volcarlos en los TextViews
                                entra2.setText(resultEntra2); //Seteo de los valores seleccionados para la entrada del jugador 2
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
                    } else { //Si el tipo de marcador es por entradas
                        carambola2++;
                        contadorsmayor2++; //La tiradas sin cambiar entradas se van sumando al contador utilizado para la serie mayor
                        tacadaString2 = String.valueOf(contadorsmayor2); // Se convierten los valores int en String para poder volcarlos en los TextViews
                        tacada2.setText(tacadaString2); //Seteo de los valores seleccionados en el jugador 2
                    }
                }
                // Control del final de partida en el tipo de marcador por carambolas
                if (Distancia.equals("true")) { //Si el tipo de marcador es por distancia
                    // This end check runs after every point, for whichever player just scored.
                    if ((carambola1 == carambolasInt) || (carambola2 == carambolasInt)) { //Se comprueba después de cada carambola si alguno de los jugadores ha alcanzado en numero fijado en las carambolas
                        // Without balance control, the first player to reach the distance wins
                        // straight away.
                        if (Equilibrio.equals("false")) { //Si el switch equilibrio es false no existira control de equilibrio y se fijará el ganado tras la primera comprobación
                            if (carambola1 == carambolasInt) {
                                jugGanador = jugador1;
                            } else {
                                jugGanador = jugador2;
                            }
                            mostrarDialogo();
                        } else { //Si el switch equilibrio es true sí existira control de equilibrio
                            // With balance control, if player 1 reached the distance first, player
                            // 2 gets the turn so both players end with the same number of innings.
                            if (carambola2 < carambolasInt) { //Si la cariable tipo int carambola2 es menor a la cariable tipo int carambolasInt hará que juege el jugador 2
                                juega1 = false; // Al no cumplirse la condicion el jugador 2 puede seguir tirando
                                accionJugador();
                            }else{ //Si la cariable tipo int carambola2 es mayor o igual a la cariable tipo int carambolasInt hará diferentes acciones
                                // When player 2 also reaches the distance, player 2 wins only by
                                // having more points. Otherwise the game is a draw.
                                if (carambola2 > carambola1){ //Si la cariable tipo int carambola2 es mayor a la cariable tipo int carambola1 finaliza el juego enseñando los datos de partida
                                    jugGanador = jugador2;
                                    mostrarDialogo();
                                } else {
                                    mostrarDialogoEmpate(); //Si no entonces habrá empate por lo tanto se mostrará la ventana para comunicarlo
                                }
                            }
                        }
                    }
                }
            }
        });
        //Enganche del boton Fallo
        buttonFallo = (Button)findViewById(R.id.buttonFall);

        buttonFallo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //Como su propio nombre indica se ejecutará al clicar en Fallo
                if (juega1 == true) { //Si la variable juega1 es TRUE entonces se considera el número de entradas del jugador 1
                    // A miss closes the inning. acta() has to run while contadorsmayor1 still
                    // holds the series that just ended, which is why the reset comes after it.
                    entradas1++; // Se suma una entrada al jugador 1 y mediante el metodo acta se vuelca toda la información de carambolas y entradas hasta la fecha
                    acta();
                    serieMayor();// Se llama al metodo para calcular el valor de la serie mayor
                    contadorsmayor1 = 0; // Se resetea el contador tras la entrada atrás
                    tacadaString1 = String.valueOf(contadorsmayor1); // Se convierte el entero en text para poder ser mostrado en el TextView
                    tacada1.setText(tacadaString1);//Seteo de los valores seleccionados en el jugador 1
                    resultCaram1 = String.valueOf(carambola1); // Se convierten los valores int en String para poder volcarlos en los TextViews
                    caram1.setText(resultCaram1);// Seteo de los valores seleccionados para la carambolas del jugador 1
                    resultEntra1 = String.valueOf(entradas1); // Se convierten los valores int en String para poder volcarlos en los TextViews
                    entra1.setText(resultEntra1);// Seteo de los valores seleccionados para la entrada del jugador 1
                    promedios(); // Se llama al metodo para calcular el promedio
                    // The turn passes to the other player only after promedios() has run, because
                    // promedios() reads juega1 to know which average to update.
                    juega1 = false; // Se cambia de jugador para realizar las comprobaciones
                    accionJugador(); //Se cambia el decorado de la vista a imagen del jugador 2
                }else {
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

                    // In innings mode the game is decided when player 2 completes the last inning.
                    // Player 2 plays second, so by then both players have the same number of
                    // innings.
                    if (entradas2 == entradasInt) { //Si la cariable tipo int entradas2 es igual a la cariable tipo int entradasInt realiza otras acciones
                        if (carambola1 > carambola2) { //Si la cariable tipo int carambola1 es mayor a la cariable tipo int carambola2 se fija el ganador y se finaliza el juego
                            jugGanador = jugador1;
                            mostrarDialogo();
                        } else if (carambola2 > carambola1) { //Si la cariable tipo int carambola2 es mayor a la cariable tipo int carambola1,
                            // se fija el ganador y se finaliza el juego
                            jugGanador = jugador2;
                            mostrarDialogo();
                        } else {
                            mostrarDialogoEmpate(); //Si no entonces habrá empate por lo tanto se mostrará la ventana para comunicarlo
                        }
                        return; // La partida ya ha acabado en la última entrada: no se comprueba otra vez
                    }
                }
                //Control del final de partida en el tipo de marcador por entradas
                if (Distancia.equals("false")){ //Si el tipo de marcador es el de por entadas se activará el switch que determina el equilibrio
                    // In innings mode, reaching the target number of points also ends the game.
                    // With balance control the game only ends once both players have the same
                    // number of innings.
                    if ((carambola1>=carambolasInt)||(carambola2>=carambolasInt)){
                        if (Equilibrio.equals("false")){//Si el switch equilibrio es false no existira control de equilibrio y se fijará el ganador tras realizar la primera comparación
                            // Without balance control, a draw in points is given to player 2 here.
                            if (carambola1 > carambola2){
                                jugGanador = jugador1;
                            }else{
                                jugGanador = jugador2;
                            }
                            mostrarDialogo();
                        }else { //Si el switch equilibrio es true sí existira control de equilibrio
                            if (entradas1 == entradas2) { //Si la cariable tipo int entradas1 es igual a la cariable tipo int entradas2 y entonces empezará las comprobaciones
                                if (carambola1 > carambola2) { //Si la cariable tipo int carambola1 es mayor a la cariable tipo int carambola2 se fija el ganador y se finaliza el juego
                                    jugGanador = jugador1;
                                    mostrarDialogo();
                                } else if (carambola2 > carambola1) { //Si la cariable tipo int carambola2 es mayor a la cariable tipo int carambola1,
                                    // se fija el ganador y se finaliza el juego
                                    jugGanador = jugador2;
                                    mostrarDialogo();
                                } else {
                                    mostrarDialogoEmpate(); // Si no entonces habrá empate y se mostrará la ventana para comunicarlo
                                }
                            }
                        }
                    }
                }else{ //Si el tipo de marcador es el de por distancia
                    // A miss in distance mode also checks whether someone has reached the
                    // distance, and compares points to pick the winner or a draw.
                    if ((carambola1>=carambolasInt)||(carambola2>=carambolasInt)){ //Si alguno de los jugadores ha alcanzado la distancia se finaliza el juego
                        if (carambola1 > carambola2){ //Si la cariable tipo int carambola1 es mayor a la cariable tipo int carambola2 se fija el ganador y se finaliza el juego
                            jugGanador = jugador1;
                            mostrarDialogo();
                        }else if (carambola2 > carambola1){  //Si la cariable tipo int carambola2 es mayor a la cariable tipo int carambola1,
                            // se fija el ganador y se finaliza el juego
                            jugGanador = jugador2;
                            mostrarDialogo();
                        }else{
                            mostrarDialogoEmpate(); // Si no entonces habrá empate y se mostrará la ventana para comunicarlo
                        }
                    }
                }
            }
        });
    }

    //Metodo que calcula el promedio
    public void promedios(){

        if (juega1 == true && entradas1 > 0) { // Sin entradas acabadas se queda en 0.000
            // Average is points divided by innings. For example, 12 points over 8 innings shows
            // 1.500.
            promedio1 = (double)carambola1 / entradas1;
            // String.format uses the device's default locale, so the decimal separator may be a
            // comma.
            resultProm1 = String.format("%.3f", promedio1); // Recoge y convierte el promedio1 en un String y lo formatea para solo tener 3 números decimales
            prom1.setText(resultProm1);
        } else if (!juega1 && entradas2 > 0) {
            promedio2 = (double)carambola2 / entradas2;
            resultProm2 = String.format("%.3f", promedio2);  // Recoge y convierte el promedio2 en un String y lo formatea para solo tener 3 números decimales
            prom2.setText(resultProm2);
        }
    }

    //Metodo que calcula la serie Mayor
    public void serieMayor(){
        if (juega1 == true){
            seriemayor1 = 0; // Se resetea  a 0 el valor seriemayor1
            // The best series is the largest value in the partial list. It is 0 when the list is
            // empty.
            for (int i=0;i<arrayPar1.size();i++) {
                if(Integer.parseInt(arrayPar1.get(i)) > seriemayor1){
                    seriemayor1 = Integer.parseInt(arrayPar1.get(i));
                }
            }
            resultSmayor1 = String.valueOf(seriemayor1);
            smayor1.setText(resultSmayor1);
        }else{
            seriemayor2 = 0; // Se resetea  a 0 el valor seriemayor2
            for (int i=0;i<arrayPar2.size();i++) {
                if(Integer.parseInt(arrayPar2.get(i)) > seriemayor2){
                    seriemayor2 = Integer.parseInt(arrayPar2.get(i));
                }
            }
            resultSmayor2 = String.valueOf(seriemayor2);
            smayor2.setText(resultSmayor2);
        }
    }

    //Metodo que convierte valores int en conjuntos String que se añaden a un ArrayList y se utilizarán posteriormente para mostrar el acta
    public void acta(){
        if (juega1 == true){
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
     * Shows the final report with the winner and then offers the exit or the score sheet.
     */
    public void mostrarDialogo(){

        // A non-null jugador3 means team play. Each side is then shown as two joined names.
        if (jugador3 != null){
            equipo1 = jugador1 + "-"+ jugador3;
            equipo2 = jugador2 + "-"+ jugador4;
        }else{
            equipo1 = jugador1;
            equipo2 = jugador2;
        }

        // This compares references. jugGanador is always assigned from the jugador1 or jugador2
        // field itself, so the comparison picks the right side.
        if (jugGanador==jugador1){
            jugGanador = equipo1;
        }else{
            jugGanador = equipo2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(ganado+" "+ jugGanador +". \n \n- "+ equipo1 + ": " + carambola1 + " (" + entradas1 + " " + entrad + ")" +" \n\t\t\t " + prom + " "+ resultProm1+"\n\t\t\t "+ serie+" "+seriemayor1 +"\n \n- "+ equipo2 + ":"+" " + carambola2 + " (" + entradas2 + " " + entrad+ ")" +" \n\t\t\t " + prom + " " + resultProm2+"\n\t\t\t "+ serie+" "+seriemayor2) //Informe final de partida
                .setTitle(fin) //Titulo del Dialog
                .setCancelable(false)
                .setNegativeButton(salir, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) { //Cuando se clica en "Salir" se muestra el diálogo de salida

                        mostrarDialogoSalir();
                    }
                })
                .setPositiveButton(veracta, new DialogInterface.OnClickListener() { //Cuando se clica en "El Acta", la action jecutará la apertura de la activity ActaJug1

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                            Intent inActa = new Intent(getApplicationContext(), ActaJug1.class);
                            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ActaJug1 in the task and
                            // removes the activities above it.
                            inActa.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            inActa.putExtra("arrayPar1", arrayPar1); // Se pasan los datos de las entradas parciales del jugador 1 a la activity ActaJug1
                            inActa.putExtra("arrayPar2", arrayPar2); // Se pasan los datos de las entradas parciales del jugador 2 a la activity ActaJug1
                            inActa.putExtra("arrayTot1", arrayTot1); // Se pasan los datos de las entradas totales del jugador 1 a la activity ActaJug1
                            inActa.putExtra("arrayTot2", arrayTot2); // Se pasan los datos de las entradas totales del jugador 2 a la activity ActaJug1
                            inActa.putExtra("jugador1", jugador1); // Se pasan los datos del nombre del jugador 1 a la activity ActaJug1
                            inActa.putExtra("jugador2", jugador2); // Se pasan los datos del nombre del jugador 2 a la activity ActaJug1
                            inActa.putExtra("jugador3", jugador3); // Se pasan los datos del nombre del jugador 3 a la activity ActaJug1
                            inActa.putExtra("jugador4", jugador4); // Se pasan los datos del nombre del jugador 4 a la activity ActaJug1
                            inActa.putExtra("actas", actas); // Se pasan los datos sobre la situación en la que se encontraba el oncreate a la activity ActaJug1
                            startActivity(inActa); //Ejecuta la apertura de la activity ActaJug1
                    }
                });

        AlertDialog alert = builder.create(); //Un metodo de AlertDialog utilizado para construir el cuadro con los datos añadidos en el builder.
        alert.show(); //Muestra el cuadro del AlertDialog por pantalla
    }

    /**
     * Same report as mostrarDialogo(), but without a winner.
     */
    public void mostrarDialogoEmpate(){

        if (jugador3 != null){
            equipo1 = jugador1 + "-"+ jugador3;
            equipo2 = jugador2 + "-"+ jugador4;
        }else{
            equipo1 = jugador1;
            equipo2 = jugador2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(empate+" \n \n- "+ equipo1 + ": " + carambola1 + " (" + entradas1 + " " + entrad + ")" +" \n\t\t\t " + prom + " "+ resultProm1+"\n\t\t\t "+ serie+" "+seriemayor1 +"\n \n- "+ equipo2 + ":"+" " + carambola2 + " (" + entradas2 + " " + entrad+ ")" +" \n\t\t\t " + prom + " " + resultProm2+"\n\t\t\t "+ serie+" "+seriemayor2)
                .setTitle(fin)    //Titulo del Dialog
                .setCancelable(false)
                .setNegativeButton(salir, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) { //Cuando se clica en "Salir" se muestra el diálogo de salida

                        mostrarDialogoSalir();
                    }
                })
                .setPositiveButton(veracta, new DialogInterface.OnClickListener() { //Cuando se clica en "El Acta", la action jecutará la apertura de la activity ActaJug1

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                            Intent inActa = new Intent(getApplicationContext(), ActaJug1.class);
                            inActa.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            inActa.putExtra("arrayPar1", arrayPar1); // Se pasan los datos de las entradas parciales del jugador 1 a la activity ActaJug1
                            inActa.putExtra("arrayPar2", arrayPar2); // Se pasan los datos de las entradas parciales del jugador 2 a la activity ActaJug1
                            inActa.putExtra("arrayTot1", arrayTot1); // Se pasan los datos de las entradas totales del jugador 1 a la activity ActaJug1
                            inActa.putExtra("arrayTot2", arrayTot2); // Se pasan los datos de las entradas totales del jugador 2 a la activity ActaJug1
                            inActa.putExtra("jugador1", jugador1); // Se pasan los datos del nombre del jugador 1 a la activity ActaJug1
                            inActa.putExtra("jugador2", jugador2); // Se pasan los datos del nombre del jugador 2 a la activity ActaJug1
                            inActa.putExtra("jugador3", jugador3); // Se pasan los datos del nombre del jugador 3 a la activity ActaJug1
                            inActa.putExtra("jugador4", jugador4); // Se pasan los datos del nombre del jugador 4 a la activity ActaJug1
                            inActa.putExtra("actas", actas); // Se pasan los datos sobre la situación en la que se encontraba el oncreate a la activity ActaJug1
                            startActivity(inActa); //Ejecuta la apertura de la activity ActaJug1
                    }
                });

        AlertDialog alert = builder.create(); //Un metodo de AlertDialog utilizado para construir el cuadro con los datos añadidos en el builder.
        alert.show(); //Muestra el cuadro del AlertDialog por pantalla
    }

    /**
     * Asks whether to play again. Both answers go back to Inicio.
     */
    public void mostrarDialogoSalir(){

        AlertDialog.Builder builderSalir = new AlertDialog.Builder(this);

        builderSalir.setMessage(volverjugar) // Mensaje del Builder
                .setTitle(fin) //Titulo del Dialog
                .setCancelable(false) //Metodo para definir si el Dialog puede se cerrado clicando fueta del cuadro si ponemos un false no se cerrará si ponemos true se cerrará
                .setNegativeButton(no, new DialogInterface.OnClickListener() { //Boton negativo

                    @Override
                    public void onClick(DialogInterface dialog, int id) { // Si se clica en "No"

                        Intent inAlerta = new Intent(getApplicationContext(), Inicio.class);
                        inAlerta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Only the "No" answer sends this extra and finishes this activity.
                        inAlerta.putExtra("Exit me", true);
                        startActivity(inAlerta);
                        finish();
                    }
                })
                //Boton Positivo
                .setPositiveButton(si, new DialogInterface.OnClickListener() { //Cuando se clica en "Si" la action jecutará la apertura de la activity Inicio

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        Intent inAlerta = new Intent(getApplicationContext(), Inicio.class);
                        inAlerta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(inAlerta);
                    }
                });
        AlertDialog alert = builderSalir.create(); //Un metodo de AlertDialog utilizado para construir el cuadro con los datos añadidos en el builder.

        alert.show();//Muestra el cuadro del AlertDialog por pantalla
    }

    public void ToastEntradaIncorrecta(){
        //Metodo Toast para mostrar cuando se haya introducido un numero de jugada incorrecto
        Toast.makeText(this, noentra + " \n\n "+ entracorrecta , Toast.LENGTH_LONG).show();
    }

    public void ToastCarambolaIncorrecta(){
        //Metodo Toast para mostrar cuando se haya introducido un numero de carambolas incorrectas de la jugada
        Toast.makeText(this, nocaram+" \n\n "+ caramcorrecta, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks which inning to correct for the player held in corregirJug. Invalid input reopens the
     * dialog.
     */
    public void DialogoCorregirJug(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        corregirEnt = new EditText(this);
        corregirEnt.setInputType(InputType.TYPE_CLASS_NUMBER); // El tipo de datos solo podrá ser numeros
        builder.setTitle(entramod +" "+ corregirJug);
        builder.setView(corregirEnt);
        builder.setPositiveButton(modcaram, new DialogInterface.OnClickListener(){ // Si se clica en Modificar Carambolas

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                corregirE = corregirEnt.getText().toString(); // Recoge el texto del EditText y lo transforma en un String
                // Innings are numbered from 1, so 0 and empty input are rejected.
                if (corregirE.equals("") || Integer.parseInt(corregirE) == 0){ // Se comprueba si el String es 0 o está vacío
                    ToastEntradaIncorrecta();
                    DialogoCorregirJug();
                }else {
                    corregirEntrada = Integer.parseInt(corregirE);
                    if (corregirJug.equals(jugador1)) { //Se comprueba si el String que se recoje al clicar el boton es igual al nombre asignado al Jugador 1
                        // The inning must already be in that player's score sheet.
                        if (corregirEntrada > arrayPar1.size()) { //Se comprueba si la entrada indicada existe en el acta del Jugador 1
                            ToastEntradaIncorrecta();
                            DialogoCorregirJug();
                        }else{
                            DialogoCorregirCarambolas();
                        }
                    } else { //En caso de ser jugador 2
                        if (corregirEntrada > arrayPar2.size()) { //Se comprueba si la entrada indicada existe en el acta del Jugador 2
                            ToastEntradaIncorrecta();
                            DialogoCorregirJug();
                        } else {
                            DialogoCorregirCarambolas();
                            }
                        }
                    }
                }
            });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks for the new point count of the chosen inning and recalculates that player's totals.
     */
    public void DialogoCorregirCarambolas(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        corregirCaram = new EditText(this);
        corregirCaram.setInputType(InputType.TYPE_CLASS_NUMBER); // El tipo de datos solo podrá ser numeros
        builder.setTitle(escribecaram);
        builder.setView(corregirCaram);
        builder.setPositiveButton(confirmar, new DialogInterface.OnClickListener(){ // Si se clica en Confirmar

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                corregirC = corregirCaram.getText().toString(); // Recoge el texto del EditText y lo transforma en un String
                // Only empty input is rejected here. 0 is a valid inning score.
                if (corregirC.equals("")){ // Se comprueba si el String está vacío
                    ToastCarambolaIncorrecta();
                    DialogoCorregirCarambolas();
                }else {
                    corregirCarambola = Integer.parseInt(corregirC);
                    if (corregirJug.equals(jugador1)) { //Se comprueba si el String que se recoje al clicar el boton es igual al nombre asignado al Jugador 1
                        // The current total minus the old value of the chosen inning plus the new
                        // value gives the total the correction would produce.
                        sumaTemporal = carambola1 - Integer.parseInt(arrayPar1.get(corregirEntrada-1));
                        sumaTemporal += corregirCarambola;

                        // In distance mode the corrected inning is trimmed so the total lands
                        // exactly on the distance. For example, with distance 30, total 28, old
                        // inning 5 and new value 10: 28 - 5 + 10 = 33, the excess is 3, so the
                        // inning is stored as 7 and the total becomes 30.
                        if(Distancia.equals("true")&&sumaTemporal>carambolasInt) { // Se limita la corrección para no superar la distancia
                            sumaTemporal = sumaTemporal-carambolasInt;
                            corregirCarambola = corregirCarambola-sumaTemporal;
                            corregirC = String.valueOf(corregirCarambola);
                            sumaTemporal = carambolasInt;
                        }

                        // corregirEntrada is 1-based, as the user typed it, so the list index is
                        // one less.
                        arrayPar1.set(corregirEntrada-1, corregirC);
                        sumaCarambolas = 0;

                        // This loop rebuilds both the player's total and the running totals from
                        // the partial list. Partials 3, 0, 5 give totals 3, 3, 8 and a total of 8.
                        // Each running total depends on the previous entry, so the order from
                        // index 0 upward must stay.
                        for (int i=0;i<arrayPar1.size();i++){

                            sumaCarambolas += Integer.parseInt(arrayPar1.get(i));

                            if (i==0){
                                arrayTot1.set(i,arrayPar1.get(i));
                            }else {

                                sumaTotal = Integer.parseInt(arrayTot1.get(i-1));
                                sumaTotal += Integer.parseInt(arrayPar1.get(i));
                                sumaT = String.valueOf(sumaTotal);
                                arrayTot1.set(i, sumaT);
                            }

                        }
                        carambola1 = sumaCarambolas + contadorsmayor1;
                        resultCaram1 = String.valueOf(carambola1);
                        caram1.setText(resultCaram1);
                        // The refresh methods act on the player chosen by juega1. The turn is
                        // forced to player 1 for the refresh and then restored, so correcting a
                        // score never changes who is playing.
                        juegaTemporal = juega1;
                        juega1 = true;
                        serieMayor();
                        promedios();
                        juega1 = juegaTemporal;
                        // Reaching the limit through a correction ends the game for player 1 only
                        // when there is no balance control.
                        if (Equilibrio.equals("false")) {
                            if (carambola1>=carambolasInt){
                                jugGanador = jugador1;
                                mostrarDialogo();
                            }
                        }
                    } else { //En caso de ser jugador 2

                        // Same recalculation for player 2: the old inning value is removed and the
                        // new one added.
                        sumaTemporal = carambola2 - Integer.parseInt(arrayPar2.get(corregirEntrada-1));
                        sumaTemporal += corregirCarambola;
                        // Same trim as for player 1, so a correction never takes player 2 past the
                        // distance.
                        if (Distancia.equals("true")){
                            sumaCarambolas = sumaTemporal;
                            if(sumaTemporal>carambolasInt) {
                                sumaTemporal = sumaTemporal-carambolasInt;
                                corregirCarambola = corregirCarambola-sumaTemporal;
                                corregirC = String.valueOf(corregirCarambola);
                                sumaTemporal = carambolasInt;
                            }
                        }
                        // Player 2's partials and running totals are rebuilt the same way as
                        // player 1's.
                        arrayPar2.set(corregirEntrada-1, corregirC);
                        sumaCarambolas = 0;
                        for (int i=0;i<arrayPar2.size();i++){

                            sumaCarambolas += Integer.parseInt(arrayPar2.get(i));

                            if (i==0){
                                arrayTot2.set(i,arrayPar2.get(i));
                            }else {
                                sumaTotal = Integer.parseInt(arrayTot2.get(i-1));
                                sumaTotal += Integer.parseInt(arrayPar2.get(i));
                                sumaT = String.valueOf(sumaTotal);

                                arrayTot2.set(i, sumaT);
                            }
                        }
                        carambola2 = sumaCarambolas + contadorsmayor2;
                        resultCaram2 = String.valueOf(carambola2);
                        caram2.setText(resultCaram2);
                        // The turn is forced to player 2 so the refresh updates player 2's fields,
                        // then the saved turn is restored.
                        juegaTemporal = juega1;
                        juega1 = false;
                        serieMayor();
                        promedios();
                        juega1 = juegaTemporal;
                        // Player 2 plays the last inning: reaching the limit through a correction
                        // ends the game at once when player 2 then has more points than player 1.
                        // A tie or fewer points is left to the next carom or miss, as in play.
                        if (carambola2>=carambolasInt && carambola2 > carambola1){
                            jugGanador = jugador2;
                            mostrarDialogo();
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
        getMenuInflater().inflate(R.menu.menu_opciones, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.mOpcionesC1:
                // corregirJug holds the name of the player being corrected. Later steps compare it
                // with jugador1 to pick the player, so two players with the same name are both
                // treated as player 1.
                corregirJug = jugador1;
                DialogoCorregirJug();
                break;
            case R.id.mOpcionesC2:
                corregirJug = jugador2;
                DialogoCorregirJug();
                break;
            case R.id.mOpcionesActa:
                // "true" tells ActaJug1 that the game is still in progress. The whole game state
                // is sent as strings so it can be sent back with "volver" and restored in
                // onCreate.
                carambola1String = String.valueOf(carambola1);     // Carambolas jugador 1
                carambola2String = String.valueOf(carambola2);     // Carambolas jugador 2
                entradas1String = String.valueOf(entradas1);     // Entradas jugador 1
                entradas2String = String.valueOf(entradas2);     // Entradas jugador 2
                contador1 = String.valueOf(contadorsmayor1);  // Contador de Series Parciales jugador 1
                contador2 = String.valueOf(contadorsmayor2);  // Contador de Series Parciales jugador 2
                juegaString = String.valueOf(juega1);

                Intent inActa = new Intent(getApplicationContext(), ActaJug1.class);
                inActa.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inActa.putExtra("arrayPar1", arrayPar1); // Se pasan los datos de las entradas parciales del jugador 1 a la activity ActaJug1
                inActa.putExtra("arrayPar2", arrayPar2); // Se pasan los datos de las entradas parciales del jugador 2 a la activity ActaJug1
                inActa.putExtra("arrayTot1", arrayTot1); // Se pasan los datos de las entradas totales del jugador 1 a la activity ActaJug1
                inActa.putExtra("arrayTot2", arrayTot2); // Se pasan los datos de las entradas totales del jugador 2 a la activity ActaJug1
                inActa.putExtra("jugador1", jugador1); // Se pasan los datos del nombre del jugador 1 a la activity ActaJug1
                inActa.putExtra("jugador2", jugador2); // Se pasan los datos del nombre del jugador 2 a la activity ActaJug1
                inActa.putExtra("jugador3", jugador3); // Se pasan los datos del nombre del jugador 3 a la activity ActaJug1
                inActa.putExtra("jugador4", jugador4); // Se pasan los datos del nombre del jugador 4 a la activity ActaJug1
                inActa.putExtra("actas", "true"); // Se pasan los datos sobre la situación en la que se encontraba el oncreate a la activity ActaJug1
                inActa.putExtra("carambola1", carambola1String);     // Carambolas jugador 1
                inActa.putExtra("carambola2", carambola2String);     // Carambolas jugador 2
                inActa.putExtra("entradas1", entradas1String);     // Entradas jugador 1
                inActa.putExtra("entradas2", entradas2String);     // Entradas jugador 2
                inActa.putExtra("contadorsmayor1", contador1);  // Contador de Series Parciales jugador 1
                inActa.putExtra("contadorsmayor2", contador2);  // Contador de Series Parciales jugador 2
                inActa.putExtra("Distancia", Distancia);
                inActa.putExtra("Equilibrio", Equilibrio);
                inActa.putExtra("entradas", entradas); // Valor de la entrada
                inActa.putExtra("carambolas", carambolas); // Valor de la distancia
                inActa.putExtra("juega1", juegaString);
                startActivity(inActa); //Ejecuta la apertura de la activity ActaJug1
                break;
            case R.id.mOpcionesTurno:
                // Changes the turn by hand without closing an inning or touching any count.
                if (juega1){
                    juega1 = false;
                }else{
                    juega1 = true;
                }
                accionJugador();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Highlights the side whose turn it is. Background resource 0 clears the other side.
     */
    public void accionJugador(){
        if (juega1 == false){
            layoutJug2.setBackgroundResource(R.drawable.borde_jug2);
            layoutJug1.setBackgroundResource(0);
            layout2.setBackgroundResource(R.drawable.borde_opaco); // Seteo de la imagen jugadores de LayoutPar2
            layout1.setBackgroundResource(0); // Seteo de la imagen jugadores de LayoutPar1
        }else{
            layoutJug1.setBackgroundResource(R.drawable.borde_jug1);
            layoutJug2.setBackgroundResource(0);
            layout1.setBackgroundResource(R.drawable.borde_opaco); // Seteo de la imagen jugadores de LayoutPar1
            layout2.setBackgroundResource(0); // Seteo de la imagen jugadores de LayoutPar2
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // The back key asks for confirmation instead of leaving. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(salir)
                    .setMessage(saliractual)
                    .setNegativeButton(no, null)
                    .setPositiveButton(si, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Intent inAlerta = new Intent(getApplicationContext(), Inicio.class);
                            inAlerta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(inAlerta);
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
