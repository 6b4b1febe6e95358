/*
 * Shows the scoring sheet of the first player, or first pair, for a match played in sets, one set
 * at a time, and then hands everything on to ActaJug2Sets. onCreate reads the lists and match data
 * from the starting Intent, fills the 100-row par and tot columns with set 1 and wires the button.
 * Each click before the last set calls escribeacta, which advances nextset, loads the next set's
 * lists from the same Intent and rewrites the columns. The click after the last set for setsInt
 * packs the per-set lists and match data into a new Intent. escribeacta relies on onCreate having
 * already set nombreSet, buttonActa2, textViewIdPar1 and textViewIdTot1.
 */
package lorvono.marcadorbillar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Actividad para pasar al Acta de Jug1 Sets
 */

public class ActaJug1Sets extends Activity {

    /**
     * Whole-match lists for both sides. They are read in onCreate and only forwarded to the second
     * sheet; this class never puts them on screen.
     */
    ArrayList<String> arrayPar1;
    ArrayList<String> arrayTot1;
    ArrayList<String> arrayPar2;
    ArrayList<String> arrayTot2;

    /**
     * Lists for the set now on screen. onCreate loads them from the set 1 extras, and each
     * escribeacta call replaces them with the next set's extras.
     */
    ArrayList<String> arrayPar1Temp;
    ArrayList<String> arrayTot1Temp;
    ArrayList<String> arrayPar2Temp;
    ArrayList<String> arrayTot2Temp;

    /**
     * Set 1 lists for both sides, read once in onCreate and forwarded unchanged.
     */
    ArrayList<String> arrayPar1S1;
    ArrayList<String> arrayTot1S1;
    ArrayList<String> arrayPar2S1;
    ArrayList<String> arrayTot2S1;

    /**
     * Lists for sets 2 to 7 stay null until escribeacta reaches that set. The final click only
     * comes once nextset is setsInt - 1, so for setsInt 3, 5 or 7 every set up to setsInt has been
     * loaded by then.
     */
    ArrayList<String> arrayPar1S2;
    ArrayList<String> arrayTot1S2;
    ArrayList<String> arrayPar2S2;
    ArrayList<String> arrayTot2S2;

    ArrayList<String> arrayPar1S3;
    ArrayList<String> arrayTot1S3;
    ArrayList<String> arrayPar2S3;
    ArrayList<String> arrayTot2S3;

    ArrayList<String> arrayPar1S4;
    ArrayList<String> arrayTot1S4;
    ArrayList<String> arrayPar2S4;
    ArrayList<String> arrayTot2S4;

    ArrayList<String> arrayPar1S5;
    ArrayList<String> arrayTot1S5;
    ArrayList<String> arrayPar2S5;
    ArrayList<String> arrayTot2S5;

    ArrayList<String> arrayPar1S6;
    ArrayList<String> arrayTot1S6;
    ArrayList<String> arrayPar2S6;
    ArrayList<String> arrayTot2S6;

    ArrayList<String> arrayPar1S7;
    ArrayList<String> arrayTot1S7;
    ArrayList<String> arrayPar2S7;
    ArrayList<String> arrayTot2S7;


    /**
     * jugador3 being null marks a singles match; otherwise jugador1 pairs with jugador3 and
     * jugador2 with jugador4 in the titles and button labels.
     */
    String jugador1;
    String jugador2;
    String jugador3;
    String jugador4;

    /**
     * The starting Intent must carry actas and sets, because actas.equals and Integer.parseInt are
     * called on them without checks.
     */
    String actas;
    String sets;

    /**
     * Timing values are read only when actas is "true" but are always forwarded, so they go on as
     * null otherwise.
     */
    String tAtaque;
    String tiempoMuertos1;
    String tiempoMuertos2;
    String tiempoAtaque1;
    String tiempoOtrosAtaques;
    String tiempoInicialJ1;
    String tiempoInicialJ2;

    /**
     * The statistics strings are read only when actas is "true". The three *String fields are
     * forwarded under the keys they came from, such as carambolaTotal1.
     */
    String carambola1;
    String carambola2;
    String carambolaTotal1String;
    String carambolaTotal2String;
    String entradaTotal1String;
    String entradaTotal2String;

    String entradas1;
    String entradas2;

    String contadorsmayor1;
    String contadorsmayor2;
    String Distancia;
    String Equilibrio;

    String sets1;
    String sets2;
    String carambolas;
    String juega1;
    String numSet;

    String acta;

    /**
     * Parsed from sets; only 3, 5 and 7 enable stepping through later sets.
     */
    int setsInt;
    /**
     * Counts the later sets already shown: 0 means set 1 is on screen, and each escribeacta call
     * raises it by one, so set nextset + 1 is displayed.
     */
    int nextset=0;

    /**
     * Resource ids of the 100 rows per column, in list order, so list element i goes to row i + 1.
     * A list with more than 100 entries would index past the array and throw
     * ArrayIndexOutOfBoundsException.
     */
    int textViewIdPar1[];
    int textViewIdTot1[];

    TextView jug1;
    TextView nombreSet;

    /**
     * Localised set labels used both for the set title and for the button's "next set" text.
     */
    String textoset1;
    String textoset2;
    String textoset3;
    String textoset4;
    String textoset5;
    String textoset6;
    String textoset7;


    /**
     * The button first names the next set. Once the last set is on screen, it names the second
     * player's sheet.
     */
    Button buttonActa2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to provide textActaJug1, textSet, buttonActa2, par1 to par100 and tot1 to
        // tot100, since all of them are looked up by id below.
        setContentView(R.layout.activity_acta);


        arrayPar1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1");
        arrayTot1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1");

        arrayPar2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2");
        arrayTot2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2");


        arrayPar1S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S1");
        arrayTot1S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S1");

        arrayPar2S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S1");
        arrayTot2S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S1");




        // Set 1 is shown first, so the display lists start from the same set 1 extras.
        arrayPar1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S1");
        arrayTot1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S1");


        jugador1 = getIntent().getStringExtra("jugador1");
        jugador2 = getIntent().getStringExtra("jugador2");
        jugador3 = getIntent().getStringExtra("jugador3");
        jugador4 = getIntent().getStringExtra("jugador4");

        actas =getIntent().getStringExtra("actas");
        sets =getIntent().getStringExtra("sets");
        // A value of sets that is not an integer makes parseInt throw NumberFormatException here,
        // before anything is drawn.
        setsInt = Integer.parseInt(sets);

        acta=getResources().getString(R.string.acta);

        textoset1=getResources().getString(R.string.set1);
        textoset2=getResources().getString(R.string.set2);
        textoset3=getResources().getString(R.string.set3);
        textoset4=getResources().getString(R.string.set4);
        textoset5=getResources().getString(R.string.set5);
        textoset6=getResources().getString(R.string.set6);
        textoset7=getResources().getString(R.string.set7);



        // The statistics extras are read only in this case, and the click handler forwards them
        // under the same condition.
        if(actas.equals("true")) {
            carambola1 =getIntent().getStringExtra("carambola1");
            carambola2 =getIntent().getStringExtra("carambola2");
            carambolaTotal1String =getIntent().getStringExtra("carambolaTotal1");
            carambolaTotal2String =getIntent().getStringExtra("carambolaTotal2");
            entradaTotal1String =getIntent().getStringExtra("entradaTotal1");
            entradaTotal2String =getIntent().getStringExtra("entradaTotal2");
            entradas1 =getIntent().getStringExtra("entradas1");
            entradas2 =getIntent().getStringExtra("entradas2");
            contadorsmayor1 =getIntent().getStringExtra("contadorsmayor1");
            contadorsmayor2 =getIntent().getStringExtra("contadorsmayor2");
            Distancia =getIntent().getStringExtra("Distancia");
            Equilibrio =getIntent().getStringExtra("Equilibrio");
            sets1 =getIntent().getStringExtra("sets1");
            sets2 =getIntent().getStringExtra("sets2");
            carambolas =getIntent().getStringExtra("carambolas");
            juega1 =getIntent().getStringExtra("juega1");
            numSet =getIntent().getStringExtra("numSet");
            tAtaque =getIntent().getStringExtra("tAtaque");
            tiempoMuertos1 =getIntent().getStringExtra("tiempoMuertos1");
            tiempoMuertos2 =getIntent().getStringExtra("tiempoMuertos2");
            tiempoAtaque1 =getIntent().getStringExtra("tiempoAtaque1");
            tiempoOtrosAtaques =getIntent().getStringExtra("tiempoOtrosAtaques");
            tiempoInicialJ1 =getIntent().getStringExtra("tiempoInicialJ1");
            tiempoInicialJ2 =getIntent().getStringExtra("tiempoInicialJ2");
        }


        jug1 = (TextView)findViewById(R.id.textActaJug1);
        buttonActa2 = (Button)findViewById(R.id.buttonActa2);


        // For a singles match the title is the acta label and jugador1. For pairs it gets a
        // leading space and " - jugador3".
        if (jugador3 == null){
            jug1.setText(acta + " " + jugador1);}
        else {
            jug1.setText(" " + acta + " " + jugador1 + " - " + jugador3);
        }

        nombreSet = (TextView)findViewById(R.id.textSet);
        // The screen always opens on set 1, with the button offering set 2 whatever setsInt is.
        nombreSet.setText(textoset1);


        buttonActa2.setText(textoset2);






        // Built after setContentView so that the ids can be resolved by the findViewById calls
        // below.
        textViewIdPar1 = new int[]{
                R.id.par1, R.id.par2, R.id.par3, R.id.par4, R.id.par5,
                R.id.par6, R.id.par7, R.id.par8, R.id.par9, R.id.par10,
                R.id.par11, R.id.par12, R.id.par13, R.id.par14, R.id.par15,
                R.id.par16, R.id.par17, R.id.par18, R.id.par19, R.id.par20,
                R.id.par21, R.id.par22, R.id.par23, R.id.par24, R.id.par25,
                R.id.par26, R.id.par27, R.id.par28, R.id.par29, R.id.par30,
                R.id.par31, R.id.par32, R.id.par33, R.id.par34, R.id.par35,
                R.id.par36, R.id.par37, R.id.par38, R.id.par39, R.id.par40,
                R.id.par41, R.id.par42, R.id.par43, R.id.par44, R.id.par45,
                R.id.par46, R.id.par47, R.id.par48, R.id.par49, R.id.par50,
                R.id.par51, R.id.par52, R.id.par53, R.id.par54, R.id.par55,
                R.id.par56, R.id.par57, R.id.par58, R.id.par59, R.id.par60,
                R.id.par61, R.id.par62, R.id.par63, R.id.par64, R.id.par65,
                R.id.par66, R.id.par67, R.id.par68, R.id.par69, R.id.par70,
                R.id.par71, R.id.par72, R.id.par73, R.id.par74, R.id.par75,
                R.id.par76, R.id.par77, R.id.par78, R.id.par79, R.id.par80,
                R.id.par81, R.id.par82, R.id.par83, R.id.par84, R.id.par85,
                R.id.par86, R.id.par87, R.id.par88, R.id.par89, R.id.par90,
                R.id.par91, R.id.par92, R.id.par93, R.id.par94, R.id.par95,
                R.id.par96, R.id.par97, R.id.par98, R.id.par99, R.id.par100
        };

        textViewIdTot1 = new int[]{
                R.id.tot1, R.id.tot2, R.id.tot3, R.id.tot4, R.id.tot5,
                R.id.tot6, R.id.tot7, R.id.tot8, R.id.tot9, R.id.tot10,
                R.id.tot11, R.id.tot12, R.id.tot13, R.id.tot14, R.id.tot15,
                R.id.tot16, R.id.tot17, R.id.tot18, R.id.tot19, R.id.tot20,
                R.id.tot21, R.id.tot22, R.id.tot23, R.id.tot24, R.id.tot25,
                R.id.tot26, R.id.tot27, R.id.tot28, R.id.tot29, R.id.tot30,
                R.id.tot31, R.id.tot32, R.id.tot33, R.id.tot34, R.id.tot35,
                R.id.tot36, R.id.tot37, R.id.tot38, R.id.tot39, R.id.tot40,
                R.id.tot41, R.id.tot42, R.id.tot43, R.id.tot44, R.id.tot45,
                R.id.tot46, R.id.tot47, R.id.tot48, R.id.tot49, R.id.tot50,
                R.id.tot51, R.id.tot52, R.id.tot53, R.id.tot54, R.id.tot55,
                R.id.tot56, R.id.tot57, R.id.tot58, R.id.tot59, R.id.tot60,
                R.id.tot61, R.id.tot62, R.id.tot63, R.id.tot64, R.id.tot65,
                R.id.tot66, R.id.tot67, R.id.tot68, R.id.tot69, R.id.tot70,
                R.id.tot71, R.id.tot72, R.id.tot73, R.id.tot74, R.id.tot75,
                R.id.tot76, R.id.tot77, R.id.tot78, R.id.tot79, R.id.tot80,
                R.id.tot81, R.id.tot82, R.id.tot83, R.id.tot84, R.id.tot85,
                R.id.tot86, R.id.tot87, R.id.tot88, R.id.tot89, R.id.tot90,
                R.id.tot91, R.id.tot92, R.id.tot93, R.id.tot94, R.id.tot95,
                R.id.tot96, R.id.tot97, R.id.tot98, R.id.tot99, R.id.tot100
        };




        // When the set 1 list is missing the columns keep the layout's own text. arrayTot1Temp is
        // read without its own null check, so it must come with arrayPar1Temp. Unlike escribeacta,
        // rows past the list's length are not reset to "-" here.
        if (arrayPar1Temp != null){
            for (int i=0; i < arrayPar1Temp.size(); i++) {
                TextView par1 = (TextView) findViewById(textViewIdPar1[i]);
                par1.setText(arrayPar1Temp.get(i).toString());
            }

            for (int i=0; i < arrayTot1Temp.size(); i++) {
                TextView tot1 = (TextView) findViewById(textViewIdTot1[i]);
                tot1.setText(arrayTot1Temp.get(i).toString());
            }

        }




        // Each click either steps to the next set through escribeacta or, after the last set,
        // opens the second player's sheet.
        buttonActa2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // setsInt is the match length in sets and nextset counts how many later sets have
                // been shown. A click shows the next set until the last one is reached. For setsInt
                // 5, nextset runs 0, 1, 2, 3 and reaches 4 after the fifth set, so the next click
                // falls through to the second player's sheet. Any other setsInt value goes straight
                // to the second player's sheet on the first click.
                if (setsInt == 3 && nextset < 2) {
                    escribeacta();
                }
                else if (setsInt == 5 && nextset < 4) {
                    escribeacta();
                }

                else if (setsInt == 7 && nextset < 6) {
                    escribeacta();
                }

                else {

                        // FLAG_ACTIVITY_CLEAR_TOP means that if an ActaJug2Sets instance is
                        // already in the task, the activities above it are removed and it receives
                        // this Intent.
                        Intent in = new Intent(getApplicationContext(), ActaJug2Sets.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The second player's whole-match lists and names go first, followed by
                        // the first player's whole-match lists.
                        in.putExtra("arrayPar2", arrayPar2);
                        in.putExtra("arrayTot2", arrayTot2);
                        in.putExtra("jugador2", jugador2);
                        in.putExtra("jugador4", jugador4);
                        in.putExtra("actas", actas);
                        in.putExtra("sets", sets);

                        in.putExtra("arrayPar1", arrayPar1);
                        in.putExtra("arrayTot1", arrayTot1);
                    
                        // The set 1 to 3 lists are always sent, because every accepted match
                        // length has at least three sets.
                        in.putExtra("arrayPar1S1", arrayPar1S1);
                        in.putExtra("arrayPar2S1", arrayPar2S1);
                        in.putExtra("arrayTot1S1", arrayTot1S1);
                        in.putExtra("arrayTot2S1", arrayTot2S1);
                    
                        in.putExtra("arrayPar1S2", arrayPar1S2);
                        in.putExtra("arrayPar2S2", arrayPar2S2);
                        in.putExtra("arrayTot1S2", arrayTot1S2);
                        in.putExtra("arrayTot2S2", arrayTot2S2);

                        in.putExtra("arrayPar1S3", arrayPar1S3);
                        in.putExtra("arrayPar2S3", arrayPar2S3);
                        in.putExtra("arrayTot1S3", arrayTot1S3);
                        in.putExtra("arrayTot2S3", arrayTot2S3);

                        // Sets 4 and 5 are sent for 5 and 7 set matches, sets 6 and 7 only for 7
                        // set matches.
                        if (setsInt == 5 || setsInt == 7) {
                            in.putExtra("arrayPar1S4", arrayPar1S4);
                            in.putExtra("arrayPar2S4", arrayPar2S4);
                            in.putExtra("arrayTot1S4", arrayTot1S4);
                            in.putExtra("arrayTot2S4", arrayTot2S4);

                            in.putExtra("arrayPar1S5", arrayPar1S5);
                            in.putExtra("arrayPar2S5", arrayPar2S5);
                            in.putExtra("arrayTot1S5", arrayTot1S5);
                            in.putExtra("arrayTot2S5", arrayTot2S5);
                        }


                        if (setsInt == 7) {
                            in.putExtra("arrayPar1S6", arrayPar1S6);
                            in.putExtra("arrayPar2S6", arrayPar2S6);
                            in.putExtra("arrayTot1S6", arrayTot1S6);
                            in.putExtra("arrayTot2S6", arrayTot2S6);

                            in.putExtra("arrayPar1S7", arrayPar1S7);
                            in.putExtra("arrayPar2S7", arrayPar2S7);
                            in.putExtra("arrayTot1S7", arrayTot1S7);
                            in.putExtra("arrayTot2S7", arrayTot2S7);
                        }

                        // Timing values are sent whether or not actas is "true".
                        in.putExtra("tAtaque", tAtaque);
                        in.putExtra("tiempoMuertos1", tiempoMuertos1);
                        in.putExtra("tiempoMuertos2", tiempoMuertos2);
                        in.putExtra("tiempoAtaque1", tiempoAtaque1);
                        in.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
                        in.putExtra("tiempoInicialJ1", tiempoInicialJ1);
                        in.putExtra("tiempoInicialJ2", tiempoInicialJ2);

                        // The names jugador1 and jugador3 travel only with the statistics, so they
                        // are absent from the new Intent when actas is not "true".
                        if (actas.equals("true")){

                        in.putExtra("jugador1", jugador1);
                        in.putExtra("jugador3", jugador3);
                        in.putExtra("carambola1", carambola1);
                        in.putExtra("carambola2", carambola2);
                        in.putExtra("carambolaTotal1", carambolaTotal1String);
                        in.putExtra("carambolaTotal2", carambolaTotal2String);
                        in.putExtra("entradaTotal1", entradaTotal1String);
                        in.putExtra("entradaTotal2", entradaTotal2String);
                        in.putExtra("entradas1", entradas1);
                        in.putExtra("entradas2", entradas2);
                        in.putExtra("contadorsmayor1", contadorsmayor1);
                        in.putExtra("contadorsmayor2", contadorsmayor2);
                        in.putExtra("Distancia", Distancia);
                        in.putExtra("Equilibrio", Equilibrio);
                        in.putExtra("sets1", sets1);
                        in.putExtra("sets2", sets2);
                        in.putExtra("carambolas", carambolas);
                        in.putExtra("juega1", juega1);
                        in.putExtra("numSet", numSet);

                    }

                        // This activity is not finished, so it stays on the back stack below the
                        // second sheet.
                        startActivity(in);

                    }




            }
        });

    } // cierre del oncreate



    /**
     * Moves the display on by one set. The branch is chosen by nextset: it sets the title, reloads
     * the display lists, keeps both sides' lists for forwarding, raises nextset and relabels the
     * button. For example, with setsInt 3 and nextset 1, set 3 is shown, nextset becomes 2 and the
     * button now names the second player, so the next click leaves this screen.
     */
    public void escribeacta () {


        // nextset 0 means set 1 is on screen, so this branch shows set 2.
        if(nextset == 0) {
            nombreSet.setText(textoset2);

            arrayPar1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S2");
            arrayTot1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S2");

            // Both sides' set 2 lists are kept so that they can be forwarded; the display lists
            // come from the same keys.
            arrayPar1S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S2");
            arrayTot1S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S2");

            arrayPar2S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S2");
            arrayTot2S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S2");

            // Raised inside the branch, so one call advances exactly one set.
            nextset = 1;
            buttonActa2.setText(textoset3);

        }

        else if(nextset == 1) {
            nombreSet.setText(textoset3);

            arrayPar1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S3");
            arrayTot1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S3");

            arrayPar1S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S3");
            arrayTot1S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S3");

            arrayPar2S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S3");
            arrayTot2S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S3");


            nextset = 2;
            // In a 3-set match set 3 is the last set, so the button switches to naming the second
            // sheet. Otherwise it offers set 4.
            if (setsInt ==3) {

                if (jugador3 == null) {
                    // Singles label with padding spaces; pairs use "jugador2-jugador4" without
                    // spaces around the dash.
                    buttonActa2.setText(" " + acta + " " +jugador2 + "   ");}
                else {
                    buttonActa2.setText(" " + acta + " " + jugador2 + "-" + jugador4 + " ");
                }

            }

            else {
                buttonActa2.setText(textoset4);
            }

        }

        else if(nextset == 2) {
            // Reached only when setsInt is 5 or 7, because a 3-set match leaves through the click
            // handler once nextset is 2.
            nombreSet.setText(textoset4);


            arrayPar1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S4");
            arrayTot1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S4");

            arrayPar1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S4");
            arrayTot1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S4");

            arrayPar2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S4");
            arrayTot2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S4");


            // Always followed by set 5, so no match-length check is needed here.
            nextset = 3;
            buttonActa2.setText(textoset5);


        }


        else if(nextset == 3) {
            nombreSet.setText(textoset5);

            arrayPar1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S5");
            arrayTot1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S5");

            arrayPar1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S5");
            arrayTot1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S5");

            arrayPar2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S5");
            arrayTot2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S5");


            nextset = 4;
            // In a 5-set match set 5 is the last set, so the button names the second sheet. In a
            // 7-set match it offers set 6.
            if (setsInt ==5) {

                if (jugador3 == null) {
                    buttonActa2.setText(" " + acta + " " +jugador2 + "   ");}
                else {
                    buttonActa2.setText(" " + acta + " " + jugador2 + "-" + jugador4 + " ");
                }

            }

            else {
                buttonActa2.setText(textoset6);

            }
        }

        else if(nextset == 4) {
            // Reached only in a 7-set match, since the click handler stops calling this at nextset
            // 4 when setsInt is 5.
            nombreSet.setText(textoset6);

            arrayPar1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S6");
            arrayTot1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S6");

            arrayPar1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S6");
            arrayTot1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S6");

            arrayPar2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S6");
            arrayTot2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S6");



            // Set 6 is never the last set, so the button always offers set 7.
            nextset = 5;
            buttonActa2.setText(textoset7);
        }

        else if(nextset == 5) {
            // Last branch: nextset 6 has no branch, and the click handler never calls this method
            // once nextset reaches 6.
            nombreSet.setText(textoset7);

            arrayPar1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S7");
            arrayTot1Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S7");

            arrayPar1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S7");
            arrayTot1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S7");

            arrayPar2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S7");
            arrayTot2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S7");


            nextset = 6;
            // Set 7 is always the last set. When setsInt is 7 the button leads to the second
            // player's sheet. The button text is left as it was for any other setsInt.
            if (setsInt ==7) {

                if (jugador3 == null) {
                    buttonActa2.setText(" " + acta + " " +jugador2 + "   ");}
                else {
                    buttonActa2.setText(" " + acta + " " + jugador2 + "-" + jugador4 + " ");
                }

            }

        }



        // If the Intent has no list for this set, the display list is null and the columns keep
        // the previous set's values, while the title and nextset have already moved on.
        if (arrayPar1Temp != null){
            // Copies each entry into its row; element 0 goes to par1.
            for (int i=0; i < arrayPar1Temp.size(); i++) {
                TextView par1 = (TextView) findViewById(textViewIdPar1[i]);
                par1.setText(arrayPar1Temp.get(i).toString());
            }

            // The tot column is filled from its own list and is bounded by that list's size, not
            // by the size of the par list.
            for (int i=0; i < arrayTot1Temp.size(); i++) {
                TextView tot1 = (TextView) findViewById(textViewIdTot1[i]);
                tot1.setText(arrayTot1Temp.get(i).toString());
            }


            // Resets every row past the new list to "-", so a shorter set does not leave rows from
            // a longer earlier set. Example: set 2 had 12 entries and set 3 has 8; indices 8 to 99
            // become "-", which wipes the four leftover set 2 values.
            for (int i=arrayPar1Temp.size(); i<100; i++){
                TextView par1 = (TextView) findViewById(textViewIdPar1[i]);
                par1.setText("-");
            }

            // Padding for the tot column, done separately because its list can differ in length
            // from the par list.
            for (int i=arrayTot1Temp.size(); i<100; i++){
                TextView tot1 = (TextView) findViewById(textViewIdTot1[i]);
                tot1.setText("-");
            }
        }


    }
}
