/*
 * Shows one player's score sheet for a match played in sets, one set at a time, in two columns of
 * 100 TextViews filled from the par and tot lists. onCreate reads the lists and match values from
 * the launching Intent, draws set 1 and wires the single button. Each click calls escribeacta,
 * which uses nextset as a cursor to load the next set's lists into arrayPar2Temp and arrayTot2Temp
 * and redraw the columns. After the last set for setsInt (3, 5 or 7) is shown, the next click
 * either opens mostrarDialogoSalir, when actas is "false", or sends every list and match value
 * back to one of three scoreboard activities.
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

/**
 * The activity holds all its state in fields, so onCreate, the button listener and escribeacta
 * share the same lists, counters and strings; nothing is saved across recreation beyond what the
 * Intent carries.
 */
public class ActaJug2Sets extends Activity {

    /**
     * The S1 to S7 lists hold per-set data; S1 is read in onCreate and the others only when
     * escribeacta reaches that set. The Temp pair for player 2 is what the columns currently show.
     */
    ArrayList<String> arrayPar1,arrayTot1,arrayPar2,arrayTot2,arrayPar1S1,arrayPar1S2,arrayPar1S3,arrayPar1S4,arrayPar1S5,arrayPar1S6,arrayPar1S7,
            arrayTot1S1,arrayTot1S2,arrayTot1S3,arrayTot1S4,arrayTot1S5,arrayTot1S6,arrayTot1S7,arrayPar2S1,arrayPar2S2,arrayPar2S3,arrayPar2S4,arrayPar2S5,
            arrayPar2S6,arrayPar2S7,arrayTot2S1,arrayTot2S2,arrayTot2S3,arrayTot2S4,arrayTot2S5,arrayTot2S6,arrayTot2S7,arrayPar1Temp,arrayPar2Temp,arrayTot1Temp,
            arrayTot2Temp;
    /**
     * Apart from jugador2, jugador4, actas, sets and the resource texts, these values are never
     * shown here; they are read only when actas is "true" and forwarded unchanged on the way back
     * to the scoreboard.
     */
    String sets1,sets2,carambolas,juega1,tAtaque,tiempoMuertos1,tiempoMuertos2,tiempoAtaque1,tiempoOtrosAtaques,tiempoInicialJ1,tiempoInicialJ2,
            carambola1,carambola2,carambolaTotal1String,carambolaTotal2String,entradaTotal1String,entradaTotal2String,entradas1,entradas2,contadorsmayor1,contadorsmayor2,
            Distancia,Equilibrio,entradas,sets,jugador1,jugador2,jugador3,jugador4,numSet,actas,acta,textoset1,textoset2,textoset3,textoset4,textoset5,textoset6,
            textoset7,volver,salir,volverjugar,fin,si,no;
    TextView jug2, nombreSet;
    Button buttonSalir;
    /**
     * Index i of each array is the view id for row i, so a list entry at position i is drawn into
     * row i; both arrays have 100 entries.
     */
    int[] textViewIdPar2, textViewIdTot2;
    /**
     * This counts how many sets past the first have been loaded. It runs from 0 to setsInt - 1, and
     * escribeacta advances it by one per click.
     */
    int nextset = 0;
    /**
     * Parsed once from the "sets" extra and used to decide how many clicks advance the sheet
     * before the button switches to back or exit.
     */
    int setsInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls would find no
        // views.
        setContentView(R.layout.activity_acta2);

        // These casts assume each extra was put as an ArrayList of String; an extra that is absent
        // comes back as null.
        arrayPar1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1");
        arrayTot1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1");
        arrayPar2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2");
        arrayTot2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2");
        arrayPar1S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S1");
        arrayTot1S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S1");
        arrayPar2S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S1");
        arrayTot2S1 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S1");
        // The displayed pair starts as the set 1 lists for player 2, read by the same keys as
        // arrayPar2S1 and arrayTot2S1.
        arrayPar2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S1");
        arrayTot2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S1");
        jugador2 = getIntent().getStringExtra("jugador2");
        jugador4 = getIntent().getStringExtra("jugador4");
        actas = getIntent().getStringExtra("actas");
        sets = getIntent().getStringExtra("sets");
        // The "sets" extra must be present and numeric; parseInt throws on null or non-digit text,
        // and the activity would fail to start.
        setsInt=Integer.parseInt(sets);
        // All user-visible texts are read from string resources once here so the listener and
        // escribeacta can reuse them without further lookups.
        acta = getResources().getString(R.string.acta);
        textoset1=getResources().getString(R.string.set1);
        textoset2=getResources().getString(R.string.set2);
        textoset3=getResources().getString(R.string.set3);
        textoset4=getResources().getString(R.string.set4);
        textoset5=getResources().getString(R.string.set5);
        textoset6=getResources().getString(R.string.set6);
        textoset7=getResources().getString(R.string.set7);
        volver=getResources().getString(R.string.volver);
        salir=getResources().getString(R.string.salir);
        volverjugar=getResources().getString(R.string.volverjugar);
        fin=getResources().getString(R.string.fin);
        si=getResources().getString(R.string.si);
        no=getResources().getString(R.string.no);

        jug2 = (TextView) findViewById(R.id.textActaJug2);
        // The heading shows only jugador2 unless a jugador4 extra was sent, in which case both
        // names are joined with " - ".
        if(jugador4==null) {
            jug2.setText(acta + " " + jugador2);
        }else{jug2.setText(acta + " " + jugador2 + " - " + jugador4);}
        nombreSet = (TextView) findViewById(R.id.textSet);
        buttonSalir  = (Button) findViewById(R.id.buttonSalir);
        // The sheet opens on set 1 and the button is labelled with the set the next click will
        // show, which is always set 2 at this point.
        nombreSet.setText(textoset1);
        buttonSalir.setText(textoset2);
        // The "actas" extra must be present, since equals is called on it here and in the
        // listener. Only when it is "true" are the scoreboard values read, because only that path
        // later sends them back.
        if(actas.equals("true")) {
            numSet = getIntent().getStringExtra("numSet");
            carambola1 = getIntent().getStringExtra("carambola1");
            carambola2 = getIntent().getStringExtra("carambola2");
            carambolaTotal1String = getIntent().getStringExtra("carambolaTotal1");
            carambolaTotal2String = getIntent().getStringExtra("carambolaTotal2");
            entradaTotal1String = getIntent().getStringExtra("entradaTotal1");
            entradaTotal2String = getIntent().getStringExtra("entradaTotal2");
            entradas1 = getIntent().getStringExtra("entradas1");
            entradas2 = getIntent().getStringExtra("entradas2");
            contadorsmayor1 = getIntent().getStringExtra("contadorsmayor1");
            contadorsmayor2 = getIntent().getStringExtra("contadorsmayor2");
            Distancia = getIntent().getStringExtra("Distancia");
            Equilibrio =  getIntent().getStringExtra("Equilibrio");
            sets1 = getIntent().getStringExtra("sets1");
            sets2 = getIntent().getStringExtra("sets2");
            carambolas = getIntent().getStringExtra("carambolas");
            juega1 = getIntent().getStringExtra("juega1");
            jugador1 = getIntent().getStringExtra("jugador1");
            jugador3 = getIntent().getStringExtra("jugador3");
            tAtaque = getIntent().getStringExtra("tAtaque");
            tiempoMuertos1 = getIntent().getStringExtra("tiempoMuertos1");
            tiempoMuertos2 = getIntent().getStringExtra("tiempoMuertos2");
            tiempoAtaque1 = getIntent().getStringExtra("tiempoAtaque1");
            tiempoOtrosAtaques = getIntent().getStringExtra("tiempoOtrosAtaques");
            tiempoInicialJ1 = getIntent().getStringExtra("tiempoInicialJ1");
            tiempoInicialJ2 = getIntent().getStringExtra("tiempoInicialJ2");
        }

        // Row ids run in order from 1 to 100, so position 0 of a list lands in the first row.
        textViewIdPar2=new int[]{R.id.parJ1,R.id.parJ2,R.id.parJ3,R.id.parJ4,R.id.parJ5,R.id.parJ6,R.id.parJ7,R.id.parJ8,R.id.parJ9,R.id.parJ10,
                R.id.parJ11,R.id.parJ12,R.id.parJ13,R.id.parJ14,R.id.parJ15,R.id.parJ16,R.id.parJ17,R.id.parJ18,R.id.parJ19,R.id.parJ20,R.id.parJ21,
                R.id.parJ22,R.id.parJ23,R.id.parJ24,R.id.parJ25,R.id.parJ26,R.id.parJ27,R.id.parJ28,R.id.parJ29,R.id.parJ30,R.id.parJ31,R.id.parJ32,
                R.id.parJ33,R.id.parJ34,R.id.parJ35,R.id.parJ36,R.id.parJ37,R.id.parJ38,R.id.parJ39,R.id.parJ40,R.id.parJ41,R.id.parJ42,R.id.parJ43,
                R.id.parJ44,R.id.parJ45,R.id.parJ46,R.id.parJ47,R.id.parJ48,R.id.parJ49,R.id.parJ50,R.id.parJ51,R.id.parJ52,R.id.parJ53,R.id.parJ54,
                R.id.parJ55,R.id.parJ56,R.id.parJ57,R.id.parJ58,R.id.parJ59,R.id.parJ60,R.id.parJ61,R.id.parJ62,R.id.parJ63,R.id.parJ64,R.id.parJ65,
                R.id.parJ66,R.id.parJ67,R.id.parJ68,R.id.parJ69,R.id.parJ70,R.id.parJ71,R.id.parJ72,R.id.parJ73,R.id.parJ74,R.id.parJ75,R.id.parJ76,
                R.id.parJ77,R.id.parJ78,R.id.parJ79,R.id.parJ80,R.id.parJ81,R.id.parJ82,R.id.parJ83,R.id.parJ84,R.id.parJ85,R.id.parJ86,R.id.parJ87,
                R.id.parJ88,R.id.parJ89,R.id.parJ90,R.id.parJ91,R.id.parJ92,R.id.parJ93,R.id.parJ94,R.id.parJ95,R.id.parJ96,R.id.parJ97,R.id.parJ98,
                R.id.parJ99,R.id.parJ100};
        textViewIdTot2=new int[]{R.id.totJ1,R.id.totJ2,R.id.totJ3,R.id.totJ4,R.id.totJ5,R.id.totJ6,R.id.totJ7,R.id.totJ8,R.id.totJ9,R.id.totJ10,
                R.id.totJ11,R.id.totJ12,R.id.totJ13,R.id.totJ14,R.id.totJ15,R.id.totJ16,R.id.totJ17,R.id.totJ18,R.id.totJ19,R.id.totJ20,R.id.totJ21,
                R.id.totJ22,R.id.totJ23,R.id.totJ24,R.id.totJ25,R.id.totJ26,R.id.totJ27,R.id.totJ28,R.id.totJ29,R.id.totJ30,R.id.totJ31,R.id.totJ32,
                R.id.totJ33,R.id.totJ34,R.id.totJ35,R.id.totJ36,R.id.totJ37,R.id.totJ38,R.id.totJ39,R.id.totJ40,R.id.totJ41,R.id.totJ42,R.id.totJ43,
                R.id.totJ44,R.id.totJ45,R.id.totJ46,R.id.totJ47,R.id.totJ48,R.id.totJ49,R.id.totJ50,R.id.totJ51,R.id.totJ52,R.id.totJ53,R.id.totJ54,
                R.id.totJ55,R.id.totJ56,R.id.totJ57,R.id.totJ58,R.id.totJ59,R.id.totJ60,R.id.totJ61,R.id.totJ62,R.id.totJ63,R.id.totJ64,R.id.totJ65,
                R.id.totJ66,R.id.totJ67,R.id.totJ68,R.id.totJ69,R.id.totJ70,R.id.totJ71,R.id.totJ72,R.id.totJ73,R.id.totJ74,R.id.totJ75,R.id.totJ76,
                R.id.totJ77,R.id.totJ78,R.id.totJ79,R.id.totJ80,R.id.totJ81,R.id.totJ82,R.id.totJ83,R.id.totJ84,R.id.totJ85,R.id.totJ86,R.id.totJ87,
                R.id.totJ88,R.id.totJ89,R.id.totJ90,R.id.totJ91,R.id.totJ92,R.id.totJ93,R.id.totJ94,R.id.totJ95,R.id.totJ96,R.id.totJ97,R.id.totJ98,
                R.id.totJ99,R.id.totJ100};

        // Set 1 is drawn without blanking the unused rows, since the grid starts from the layout.
        // The tot list must be non-null whenever the par list is, and each list may hold at most
        // 100 entries, one per row id.
        if (arrayPar2Temp != null) {
            for (int i = 0; i < arrayPar2Temp.size(); i++) {
                TextView par2 = (TextView) findViewById(textViewIdPar2[i]);
                par2.setText(arrayPar2Temp.get(i).toString());
            }
            for (int i = 0; i < arrayTot2Temp.size(); i++) {
                TextView tot2 = (TextView) findViewById(textViewIdTot2[i]);
                tot2.setText(arrayTot2Temp.get(i).toString());
            }
        }
        buttonSalir = (Button) findViewById(R.id.buttonSalir);
        // Each click either advances to the next set or, once every set has been shown, leaves the
        // sheet.
        buttonSalir.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each branch lets escribeacta run setsInt - 1 times. Example for 3 sets:
                        // click 1 shows set 2 (nextset 1), click 2 shows set 3 (nextset 2), and
                        // click 3 fails nextset<2 and falls through to leaving. For any setsInt
                        // other than 3, 5 or 7 the first click leaves at once.
                        if (setsInt==3&&nextset<2) {
                            escribeacta();
                        } else if (setsInt==5&&nextset<4) {
                            escribeacta();
                        } else if (setsInt==7&&nextset<6) {
                            escribeacta();
                        } else if (actas.equals("false")) {
                            mostrarDialogoSalir();
                        } else {
                            // The outgoing actas value is changed to "volver" rather than "true",
                            // so the receiving activity gets a different marker from the one this
                            // sheet was opened with.
                            actas = "volver";
                            Intent intent;
                            // The target is chosen from which attack-time extras arrived: both
                            // tAtaque and tiempoAtaque1 null picks MarcadorSets, only
                            // tiempoAtaque1 null picks MarcadorSetsTa, and tiempoAtaque1 present
                            // picks MarcadorSetsTac.
                            if (tAtaque == null && tiempoAtaque1 == null) {
                                intent = new Intent(getApplicationContext(), MarcadorSets.class);
                            } else if (tiempoAtaque1 == null) {
                                intent = new Intent(getApplicationContext(), MarcadorSetsTa.class);
                            } else {
                                intent = new Intent(getApplicationContext(), MarcadorSetsTac.class);
                            }
                            // CLEAR_TOP means that if the target activity is already in the task,
                            // the activities above it, this sheet included, are removed instead of
                            // stacking a new copy on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("actas", actas);
                            // This branch is reached only after escribeacta has run for every set
                            // of a 3, 5 or 7 set match, so the S2 onward lists for those sets have
                            // been read from the Intent by the time they are forwarded here.
                            intent.putExtra("arrayPar2", arrayPar2);
                            intent.putExtra("arrayTot2", arrayTot2);
                            intent.putExtra("arrayPar1", arrayPar1);
                            intent.putExtra("arrayTot1", arrayTot1);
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
                            // The lists for sets 4 and 5 exist only in 5 and 7 set matches, so
                            // they are sent only then.
                            if (setsInt == 5 || setsInt == 7) {
                                intent.putExtra("arrayPar1S4", arrayPar1S4);
                                intent.putExtra("arrayPar2S4", arrayPar2S4);
                                intent.putExtra("arrayTot1S4", arrayTot1S4);
                                intent.putExtra("arrayTot2S4", arrayTot2S4);
                                intent.putExtra("arrayPar1S5", arrayPar1S5);
                                intent.putExtra("arrayPar2S5", arrayPar2S5);
                                intent.putExtra("arrayTot1S5", arrayTot1S5);
                                intent.putExtra("arrayTot2S5", arrayTot2S5);
                            }
                            // Sets 6 and 7 are forwarded only in a 7 set match, the only case
                            // where escribeacta reaches them.
                            if (setsInt == 7) {
                                intent.putExtra("arrayPar1S6", arrayPar1S6);
                                intent.putExtra("arrayPar2S6", arrayPar2S6);
                                intent.putExtra("arrayTot1S6", arrayTot1S6);
                                intent.putExtra("arrayTot2S6", arrayTot2S6);
                                intent.putExtra("arrayPar1S7", arrayPar1S7);
                                intent.putExtra("arrayPar2S7", arrayPar2S7);
                                intent.putExtra("arrayTot1S7", arrayTot1S7);
                                intent.putExtra("arrayTot2S7", arrayTot2S7);
                            }

                            // The same keys that were read in onCreate are used again so the
                            // receiving scoreboard gets back exactly the values it sent.
                            intent.putExtra("numSet", numSet);
                            intent.putExtra("jugador1", jugador1);
                            intent.putExtra("jugador2", jugador2);
                            intent.putExtra("jugador3", jugador3);
                            intent.putExtra("jugador4", jugador4);
                            intent.putExtra("carambola1", carambola1);
                            intent.putExtra("carambola2", carambola2);
                            intent.putExtra("carambolaTotal1", carambolaTotal1String);
                            intent.putExtra("carambolaTotal2", carambolaTotal2String);
                            intent.putExtra("entradaTotal1", entradaTotal1String);
                            intent.putExtra("entradaTotal2", entradaTotal2String);
                            intent.putExtra("entradas1", entradas1);
                            intent.putExtra("entradas2", entradas2);
                            intent.putExtra("contadorsmayor1", contadorsmayor1);
                            intent.putExtra("contadorsmayor2", contadorsmayor2);
                            intent.putExtra("Distancia", Distancia);
                            intent.putExtra("Equilibrio", Equilibrio);
                            intent.putExtra("sets", sets);
                            intent.putExtra("sets1", sets1);
                            intent.putExtra("sets2", sets2);
                            intent.putExtra("carambolas", carambolas);
                            intent.putExtra("juega1", juega1);

                            // The time values are forwarded even when null; the chosen target
                            // class already reflects which of them were present.
                            intent.putExtra("tAtaque", tAtaque);
                            intent.putExtra("tiempoMuertos1", tiempoMuertos1);
                            intent.putExtra("tiempoMuertos2", tiempoMuertos2);
                            intent.putExtra("tiempoAtaque1", tiempoAtaque1);
                            intent.putExtra("tiempoOtrosAtaques", tiempoOtrosAtaques);
                            intent.putExtra("tiempoInicialJ1", tiempoInicialJ1);
                            intent.putExtra("tiempoInicialJ2", tiempoInicialJ2);
                            // No finish call follows, so this sheet is left to the CLEAR_TOP flag
                            // when the target is already in the task.
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * This advances the sheet by one set. It loads that set's lists from the Intent, shows its
     * name, and relabels the button with the following set. When the set loaded is the last one
     * for setsInt, the label becomes the back or exit text instead.
     */
    public void escribeacta(){
        // Each branch handles one set: it shows that set's name, swaps the displayed pair to that
        // set's lists, loads the set's four lists for the later return, advances nextset by one
        // and relabels the button with the set that follows.
        if (nextset==0) {
            nombreSet.setText(textoset2);
            arrayPar2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S2");
            arrayTot2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S2");
            arrayPar1S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S2");
            arrayTot1S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S2");
            arrayPar2S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S2");
            arrayTot2S2 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S2");
            nextset=1;
            // The label names set 3 because the next click will show it; whether it exists is not
            // checked here, since every match with this sheet has at least 3 sets.
            buttonSalir.setText(textoset3);
        }
        else if (nextset==1) {
            nombreSet.setText(textoset3);
            arrayPar2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S3");
            arrayTot2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S3");
            arrayPar1S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S3");
            arrayTot1S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S3");
            arrayPar2S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S3");
            arrayTot2S3 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S3");
            nextset=2;
            // Set 3 is the last one in a 3 set match, so the label switches to the back text when
            // a scoreboard is waiting (actas "true") or to the exit text otherwise. The padding
            // spaces are part of the label.
            if(setsInt==3) {
                if (actas.equals("true")) {
                    buttonSalir.setText(" " + volver + " ");
                } else {
                    buttonSalir.setText(" " + salir + " ");
                }
            }
            else{buttonSalir.setText(textoset4);}
        }
        else if (nextset==2) {
            nombreSet.setText(textoset4);
            arrayPar2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S4");
            arrayTot2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S4");
            arrayPar1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S4");
            arrayTot1S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S4");
            arrayPar2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S4");
            arrayTot2S4 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S4");
            // Reached only for 5 and 7 set matches, because the listener stops calling escribeacta
            // at nextset 2 when setsInt is 3.
            nextset=3;
            buttonSalir.setText(textoset5);
        }
        else if (nextset==3) {
            nombreSet.setText(textoset5);
            arrayPar2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S5");
            arrayTot2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S5");
            arrayPar1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S5");
            arrayTot1S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S5");
            arrayPar2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S5");
            arrayTot2S5 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S5");
            nextset=4;
            // Same rule as for set 3: in a 5 set match set 5 is the last, so the label becomes
            // back or exit instead of naming set 6.
            if(setsInt==5) {
                if (actas.equals("true")) {
                    buttonSalir.setText(" " + volver + " ");
                } else {
                    buttonSalir.setText(" " + salir + " ");
                }
            }
            else{buttonSalir.setText(textoset6);}
        }   else if (nextset==4) {
            nombreSet.setText(textoset6);
            arrayPar2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S6");
            arrayTot2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S6");
            arrayPar1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S6");
            arrayTot1S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S6");
            arrayPar2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S6");
            arrayTot2S6 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S6");
            // Reached only in a 7 set match, since the listener stops calling at nextset 4 when
            // setsInt is 5.
            nextset=5;
            buttonSalir.setText(textoset7);
        }else if (nextset==5) {
            nombreSet.setText(textoset7);
            arrayPar2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S7");
            arrayTot2Temp = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S7");
            arrayPar1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar1S7");
            arrayTot1S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot1S7");
            arrayPar2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayPar2S7");
            arrayTot2S7 = (ArrayList<String>) getIntent().getSerializableExtra("arrayTot2S7");
            nextset=6;
            // Set 7 is always the last, so unlike the earlier branches there is no set to name
            // when setsInt is not 7.
            if(setsInt==7) {
                if (actas.equals("true")) {
                    buttonSalir.setText(" " + volver + " ");
                } else {
                    buttonSalir.setText(" " + salir + " ");
                }
            }
        }


        // If the newly loaded par list is null, the columns keep whatever set was drawn before.
        // The tot list must be non-null whenever the par list is.
        if (arrayPar2Temp != null) {
            for (int i = 0; i < arrayPar2Temp.size(); i++) {
                TextView par1 = (TextView) findViewById(textViewIdPar2[i]);
                par1.setText(arrayPar2Temp.get(i).toString());
            }
            for (int i = 0; i < arrayTot2Temp.size(); i++) {
                TextView tot1 = (TextView) findViewById(textViewIdTot2[i]);
                tot1.setText(arrayTot2Temp.get(i).toString());
            }
            // Rows past the new set's length are reset to "-" so a shorter set does not leave the
            // previous set's values showing. Example: set 1 filled 12 rows and set 2 has 8
            // entries, so rows 8 to 99 become "-". Each list must hold no more than 100 entries,
            // or the loops that fill rows would index past the id arrays.
            for ( int i=arrayPar2Temp.size(); i < 100;i++){
                TextView par1 = (TextView) findViewById(textViewIdPar2[i]);
                par1.setText("-");
            }
            for ( int i=arrayTot2Temp.size(); i < 100;i++){
                TextView tot1 = (TextView) findViewById(textViewIdTot2[i]);
                tot1.setText("-");
            }
        }
    }

    /**
     * Shown only when the sheet has no scoreboard to return to. The dialog cannot be dismissed by
     * back or an outside tap, so one of its two buttons must be chosen.
     */
    public void mostrarDialogoSalir() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Añadir los botones
        builder.setMessage(volverjugar)
                .setTitle(fin)
                .setCancelable(false)
                .setNegativeButton(no,
                        new DialogInterface.OnClickListener() {
                            // The no button returns to Inicio with the "Exit me" flag set to true
                            // and finishes this sheet itself as well as relying on CLEAR_TOP.
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(getApplicationContext(), Inicio.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("Exit me", true);
                                startActivity(intent);
                                finish();
                            }
                        })
                .setPositiveButton(si,
                        new DialogInterface.OnClickListener() {
                            // The yes button returns to Inicio without the "Exit me" extra and
                            // without calling finish; CLEAR_TOP removes this sheet only when
                            // Inicio is already in the task.
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(getApplicationContext(), Inicio.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
        // Crear el AlertDialog
        AlertDialog alert = builder.create();
        // Mostrar el mensaje
        alert.show();}
}
