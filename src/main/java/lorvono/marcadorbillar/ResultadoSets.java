/*
 * Builds a match summary screen from values handed over in the launching Intent: per-set lists for
 * each side, player names, the number of sets, and each side's total carambolas and entradas.
 * onCreate first reads every extra. It then picks the one-player or two-player-per-side layout
 * depending on whether jugador3 is present. Next it computes each side's promedio, calls
 * serieMayor for the highest serie, and finally fills up to seven set rows. serieMayor relies on
 * fields that onCreate has already assigned, so it only works after the Par lists and the smayor
 * TextViews are set.
 */
package lorvono.marcadorbillar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ResultadoSets extends Activity {

    /**
     * Fourteen lists, named by side (1 or 2) and set (S1 to S7). For each set, only the last
     * element of a list is shown, as that side's figure in the set row.
     */
    ArrayList<String> arrayTot1S1, arrayTot2S1, arrayTot1S2, arrayTot2S2, arrayTot1S3, arrayTot2S3, arrayTot1S4, arrayTot2S4, arrayTot1S5, arrayTot2S5, arrayTot1S6, arrayTot2S6, arrayTot1S7, arrayTot2S7;
    /**
     * Par lists hold numeric strings for each side and set, and serieMayor parses every element
     * and keeps the largest. All fourteen must be present, even for sets beyond the sets count,
     * because serieMayor calls size() on each of them.
     */
    ArrayList<String> arrayPar1S1, arrayPar2S1, arrayPar1S2, arrayPar2S2, arrayPar1S3, arrayPar2S3, arrayPar1S4, arrayPar2S4, arrayPar1S5, arrayPar2S5, arrayPar1S6, arrayPar2S6, arrayPar1S7, arrayPar2S7;
    String carambola1, carambola2, entradas1, entradas2, contadorsmayor1, contadorsmayor2;
    String actas, sets, Distancia, Equilibrio;

    String jugador1, jugador2, jugador3, jugador4;
    /**
     * setsInt decides how many set rows are filled (3, 5 or 7), while seriemayor1 and seriemayor2
     * hold the running maximum for each side.
     */
    int setsInt, seriemayor1, seriemayor2, carambolaTotal1, carambolaTotal2, entradaTotal1, entradaTotal2;
    String carambolas, carambolaTotal1String, carambolaTotal2String, entradaTotal1String, entradaTotal2String, seriemayor1String, seriemayor2String, juega1, promedio1String, promedio2String;

    double promedio1, promedio2;
    TextView jug1, jug2, jug3, jug4, prom1, prom2, smayor1, smayor2, set1A, set1B, set2A, set2B, set3A, set3B, set4A, set4B, set5A, set5B, set6A, set6B, set7A, set7B;
    LinearLayout layoutA1jugador, layoutA2jugadores, layoutB1jugador, layoutB2jugadores;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado);

        // Recogemos variables del Activity anterior
        arrayTot1S1 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1S1");
        arrayTot2S1 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2S1");

        arrayTot1S2 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1S2");
        arrayTot2S2 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2S2");

        arrayTot1S3 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1S3");
        arrayTot2S3 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2S3");

        arrayTot1S4 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1S4");
        arrayTot2S4 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2S4");

        arrayTot1S5 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1S5");
        arrayTot2S5 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2S5");

        arrayTot1S6 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1S6");
        arrayTot2S6 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2S6");

        arrayTot1S7 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot1S7");
        arrayTot2S7 = (ArrayList<String>)getIntent().getSerializableExtra("arrayTot2S7");

        arrayPar1S1 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1S1");
        arrayPar2S1 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2S1");

        arrayPar1S2 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1S2");
        arrayPar2S2 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2S2");

        arrayPar1S3 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1S3");
        arrayPar2S3 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2S3");

        arrayPar1S4 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1S4");
        arrayPar2S4 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2S4");

        arrayPar1S5 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1S5");
        arrayPar2S5 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2S5");

        arrayPar1S6 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1S6");
        arrayPar2S6 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2S6");

        arrayPar1S7 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar1S7");
        arrayPar2S7 = (ArrayList<String>)getIntent().getSerializableExtra("arrayPar2S7");

        jugador1 = getIntent().getStringExtra("jugador1");
        jugador2 = getIntent().getStringExtra("jugador2");
        jugador3 = getIntent().getStringExtra("jugador3");
        jugador4 = getIntent().getStringExtra("jugador4");

        sets = getIntent().getStringExtra("sets");
        // parseInt throws NumberFormatException if the sets extra is missing or not a number, so
        // the activity cannot start without it. Values other than 3, 5 or 7 leave every set row
        // untouched.
        setsInt = Integer.parseInt(sets);

        // The totals arrive as strings and are only parsed further down, after the layout setup,
        // so a missing or non-numeric value throws there rather than here.
        carambolaTotal1String = getIntent().getStringExtra("carambolaTotal1");
        carambolaTotal2String = getIntent().getStringExtra("carambolaTotal2");

        entradaTotal1String = getIntent().getStringExtra("entradaTotal1");
        entradaTotal2String = getIntent().getStringExtra("entradaTotal2");

        // Obtenemos los layouts de uno y dos jugadores por lado
        layoutA1jugador = (LinearLayout) findViewById(R.id.layoutA1);
        layoutB1jugador = (LinearLayout) findViewById(R.id.layoutB1);
        layoutA2jugadores = (LinearLayout) findViewById(R.id.layoutA2);
        layoutB2jugadores = (LinearLayout) findViewById(R.id.layoutB2);

       // Si no hay dobles se usa el layout de un jugador por lado
        if (jugador3 == null){
            // Obtenemos los TextView
            jug1 = (TextView) findViewById(R.id.textj11);
            jug2 = (TextView) findViewById(R.id.textj22);

            // Insertamos valores
            jug1.setText(jugador1);
            jug2.setText(jugador2);

            // Manejamos el layout
            layoutA1jugador.setEnabled(true);
            layoutB1jugador.setEnabled(true);
            layoutA2jugadores.setEnabled(false);
            layoutB2jugadores.setEnabled(false);
            layoutA2jugadores.setVisibility(View.GONE); // Solo se ve el layout de un jugador por lado
            layoutB2jugadores.setVisibility(View.GONE);

        }
        else{ // En caso contrario se muestra en un layout diferente

            // Obtenemos los TextViews
            jug1 = (TextView) findViewById(R.id.textj1);
            jug2 = (TextView) findViewById(R.id.textj2);
            jug3 = (TextView) findViewById(R.id.textj3);
            jug4 = (TextView) findViewById(R.id.textj4);

            //Insertamos valores
            jug1.setText(jugador1);
            jug2.setText(jugador2);
            jug3.setText(jugador3);
            jug4.setText(jugador4);

            // Manejamos el layout
            layoutA1jugador.setEnabled(false);
            layoutB1jugador.setEnabled(false);
            layoutA1jugador.setVisibility(View.GONE); // Solo se ve el layout de dos jugadores por lado
            layoutB1jugador.setVisibility(View.GONE);
            layoutA2jugadores.setEnabled(true);
            layoutB2jugadores.setEnabled(true);

        }

        // Cogemos los TextView para los promedios y serie mayor
        prom1 = (TextView) findViewById(R.id.textPromedio1);
        prom2 = (TextView) findViewById(R.id.textPromedio2);
        smayor1 = (TextView) findViewById(R.id.textMayor1);
        smayor2 = (TextView) findViewById(R.id.textMayor2);

        carambolaTotal1 = Integer.parseInt(carambolaTotal1String);
        carambolaTotal2 = Integer.parseInt(carambolaTotal2String);

        entradaTotal1 = Integer.parseInt(entradaTotal1String);
        entradaTotal2= Integer.parseInt(entradaTotal2String);

        // Promedio = carambolas totales / entradas totales
        promedio1 = (double)carambolaTotal1/entradaTotal1;
        promedio2 = (double)carambolaTotal2/entradaTotal2;

        // Para que el promedio muestre solo 3 decimales es necesario transformar la variable double a String
        promedio1String = String.format("%.3f",promedio1);
        prom1.setText(promedio1String);
        promedio2String = String.format("%.3f",promedio2);
        prom2.setText(promedio2String);

        // Llamamos a la función de la serie mayor
        serieMayor();

        // Obtenemos las 7 posibles TextView de los sets
        set1A= (TextView) findViewById(R.id.textS1A);
        set1B= (TextView) findViewById(R.id.textS1B);
        set2A= (TextView) findViewById(R.id.textS2A);
        set2B= (TextView) findViewById(R.id.textS2B);
        set3A= (TextView) findViewById(R.id.textS3A);
        set3B= (TextView) findViewById(R.id.textS3B);
        set4A= (TextView) findViewById(R.id.textS4A);
        set4B= (TextView) findViewById(R.id.textS4B);
        set5A= (TextView) findViewById(R.id.textS5A);
        set5B= (TextView) findViewById(R.id.textS5B);
        set6A= (TextView) findViewById(R.id.textS6A);
        set6B= (TextView) findViewById(R.id.textS6B);
        set7A= (TextView) findViewById(R.id.textS7A);
        set7B= (TextView) findViewById(R.id.textS7B);


        // The three ifs are cumulative, not else-if. With setsInt 7 all three blocks run and fill
        // sets 1 to 7, with 5 the first two fill sets 1 to 5, and with 3 only sets 1 to 3 are
        // filled. An empty list leaves that TextView with its layout text.
        if (setsInt == 3 || setsInt == 5 || setsInt == 7){
            if (arrayTot1S1.size() > 0) set1A.setText(arrayTot1S1.get(arrayTot1S1.size()-1));
            if (arrayTot2S1.size() > 0) set1B.setText(arrayTot2S1.get(arrayTot2S1.size()-1));

            if (arrayTot1S2.size() > 0) set2A.setText(arrayTot1S2.get(arrayTot1S2.size()-1));
            if (arrayTot2S2.size() > 0) set2B.setText(arrayTot2S2.get(arrayTot2S2.size()-1));

            if (arrayTot1S3.size() > 0) set3A.setText(arrayTot1S3.get(arrayTot1S3.size()-1));
            if (arrayTot2S3.size() > 0) set3B.setText(arrayTot2S3.get(arrayTot2S3.size()-1));

        }
        if (setsInt == 5 || setsInt == 7) { // En caso de ser 5 sets o más

            // Insertamos los sets 4 y 5
            if (arrayTot1S4.size() > 0) set4A.setText(arrayTot1S4.get(arrayTot1S4.size()-1));
            if (arrayTot2S4.size() > 0) set4B.setText(arrayTot2S4.get(arrayTot2S4.size()-1));

            if (arrayTot1S5.size() > 0) set5A.setText(arrayTot1S5.get(arrayTot1S5.size()-1));
            if (arrayTot2S5.size() > 0) set5B.setText(arrayTot2S5.get(arrayTot2S5.size()-1));


        }
        if (setsInt == 7){ // En caso de ser 7

            // Insertamos los sets 6 y 7
            if (arrayTot1S6.size() > 0) set6A.setText(arrayTot1S6.get(arrayTot1S6.size()-1));
            if (arrayTot2S6.size() > 0) set6B.setText(arrayTot2S6.get(arrayTot2S6.size()-1));

            if (arrayTot1S7.size() > 0) set7A.setText(arrayTot1S7.get(arrayTot1S7.size()-1));
            if (arrayTot2S7.size() > 0) set7B.setText(arrayTot2S7.get(arrayTot2S7.size()-1));

        }




    }

    // Función para obtener las series mayor de cada jugador
    public void serieMayor(){
        // Inicializamos serie mayor a 0
        seriemayor1 = 0;

        // The maximum starts at 0 and is replaced only by a strictly greater value, so with no
        // entries the result is 0 and negative entries never count. All seven sets are scanned in
        // order regardless of setsInt. For example, side 1 with S1 holding "3" and "7" and S2
        // holding "5" ends with 7.
        for (int j=0; j < arrayPar1S1.size(); j++){
            // Revisamos cada serie de cada jugador hasta sacar la mayor de cada jugador
            if (Integer.parseInt(arrayPar1S1.get(j)) > seriemayor1){
                seriemayor1 = Integer.parseInt(arrayPar1S1.get(j));
            }
        }

        for (int j=0; j < arrayPar1S2.size(); j++){
            if (Integer.parseInt(arrayPar1S2.get(j)) > seriemayor1){
                seriemayor1 = Integer.parseInt(arrayPar1S2.get(j));
            }
        }

        for (int j=0; j < arrayPar1S3.size(); j++){
            if (Integer.parseInt(arrayPar1S3.get(j)) > seriemayor1){
                seriemayor1 = Integer.parseInt(arrayPar1S3.get(j));
            }
        }

        for (int j=0; j < arrayPar1S4.size(); j++){
            if (Integer.parseInt(arrayPar1S4.get(j)) > seriemayor1){
                seriemayor1 = Integer.parseInt(arrayPar1S4.get(j));
            }
        }

        for (int j=0; j < arrayPar1S5.size(); j++){
            if (Integer.parseInt(arrayPar1S5.get(j)) > seriemayor1){
                seriemayor1 = Integer.parseInt(arrayPar1S5.get(j));
            }
        }

        for (int j=0; j < arrayPar1S6.size(); j++){
            if (Integer.parseInt(arrayPar1S6.get(j)) > seriemayor1){
                seriemayor1 = Integer.parseInt(arrayPar1S6.get(j));
            }
        }

        for (int j=0; j < arrayPar1S7.size(); j++){
            if (Integer.parseInt(arrayPar1S7.get(j)) > seriemayor1){
                seriemayor1 = Integer.parseInt(arrayPar1S7.get(j));
            }
        }


        // The serie is shown as a plain integer string, unlike the three-decimal promedio.
        seriemayor1String = String.valueOf(seriemayor1);
        smayor1.setText(seriemayor1String);

        // Misma operación para el segundo contendiente, con arrayPar2

        seriemayor2 = 0;

        // Side 2 repeats the scan from its own zero start, so the two maxima never influence each
        // other.
        for (int j=0; j < arrayPar2S1.size(); j++){
            if (Integer.parseInt(arrayPar2S1.get(j)) > seriemayor2){
                seriemayor2 = Integer.parseInt(arrayPar2S1.get(j));
            }
        }

        for (int j=0; j < arrayPar2S2.size(); j++){
            if (Integer.parseInt(arrayPar2S2.get(j)) > seriemayor2){
                seriemayor2 = Integer.parseInt(arrayPar2S2.get(j));
            }
        }

        for (int j=0; j < arrayPar2S3.size(); j++){
            if (Integer.parseInt(arrayPar2S3.get(j)) > seriemayor2){
                seriemayor2 = Integer.parseInt(arrayPar2S3.get(j));
            }
        }

        for (int j=0; j < arrayPar2S4.size(); j++){
            if (Integer.parseInt(arrayPar2S4.get(j)) > seriemayor2){
                seriemayor2 = Integer.parseInt(arrayPar2S4.get(j));
            }
        }

        for (int j=0; j < arrayPar2S5.size(); j++){
            if (Integer.parseInt(arrayPar2S5.get(j)) > seriemayor2){
                seriemayor2 = Integer.parseInt(arrayPar2S5.get(j));
            }
        }

        for (int j=0; j < arrayPar2S6.size(); j++){
            if (Integer.parseInt(arrayPar2S6.get(j)) > seriemayor2){
                seriemayor2 = Integer.parseInt(arrayPar2S6.get(j));
            }
        }

        for (int j=0; j < arrayPar2S7.size(); j++){
            if (Integer.parseInt(arrayPar2S7.get(j)) > seriemayor2){
                seriemayor2 = Integer.parseInt(arrayPar2S7.get(j));
            }
        }


        seriemayor2String = String.valueOf(seriemayor2);
        smayor2.setText(seriemayor2String);

    }
}
