package lorvono.marcadorbillar;

import static lorvono.marcadorbillar.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarcadorSetsTest {

    /**
     * Shorthands for the carambola and fail buttons that every test presses.
     */
    private static final int C = R.id.buttonCaram, F = R.id.buttonFall;

    /** Partida por sets de Ana contra Luis desde Inicio; sets: 0, 1 o 2 = 3, 5 o 7 sets. */
    private static MarcadorSets partida(int sets, String carambolas, int... opciones) {
        Inicio inicio = inicio();
        for (int id : opciones) pulsar(inicio, id);
        pulsar(inicio, R.id.buttonSets);
        PartidaSets p = siguiente(PartidaSets.class);
        escribir(p, R.id.editJugador1, "Ana");
        escribir(p, R.id.editJugador2, "Luis");
        elegir(p, R.id.spinnerSets, sets);
        elegir(p, R.id.spinnerCaram, 7); // Otros
        // The custom distance is typed into the dialog that choosing Otros opens.
        responder(DialogInterface.BUTTON_POSITIVE, carambolas);
        pulsar(p, R.id.buttonPSets);
        return siguiente(MarcadorSets.class);
    }

    /** La página del acta en pantalla: nombre del set y primeras filas "serie/total". */
    private static void hoja(Activity a, String set, String... filas) {
        boolean j1 = a instanceof ActaJug1Sets;
        // The two actas name their row views differently. Only two rows are mapped, so passing
        // more than two filas overflows ids.
        int[][] ids = j1 ? new int[][] {{R.id.par1, R.id.tot1}, {R.id.par2, R.id.tot2}}
                : new int[][] {{R.id.parJ1, R.id.totJ1}, {R.id.parJ2, R.id.totJ2}};
        assertEquals(set, texto(a, R.id.textSet));
        for (int i = 0; i < filas.length; i++)
            assertEquals(set + " fila " + (i + 1), filas[i], texto(a, ids[i][0]) + "/" + texto(a, ids[i][1]));
    }

    private static String boton(Activity a, int id) {
        // Labels are compared trimmed, so spaces around a button label do not matter.
        return texto(a, id).trim();
    }

    private static void atras(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        esperar(0);
    }

    /** Job 14: sets ganados, el siguiente set lo abre el otro, se juegan todos los sets y el resumen final. */
    @Test
    public void setsHastaElFinalDeLaPartida() {
        MarcadorSets m = partida(0, "2");
        pulsar(m, C, 2);
        pulsar(m, F); // Ana llega a 2 y falla: set 1 para Ana
        assertEquals("1", texto(m, R.id.textSets1));
        assertEquals("0", texto(m, R.id.textCarambolas1));
        assertEquals("0", texto(m, R.id.textEntradas1));
        pulsar(m, F); // el set 2 lo abre Luis
        assertEquals("1", texto(m, R.id.textEntradas2));
        pulsar(m, C, 2);
        pulsar(m, F);
        assertEquals("2", texto(m, R.id.textSets1)); // 2-0 y se juega el tercer set
        assertFalse(dialogo().isShowing());
        pulsar(m, F); // el set 3 lo abre Ana
        assertEquals("1", texto(m, R.id.textEntradas1));
        // Without checkDistMax a player may pass the distance (3 of 2). The set is decided when
        // the fail closes the entry.
        pulsar(m, C, 3);
        pulsar(m, F);
        assertEquals("1", texto(m, R.id.textSets2));
        // Ana has 2+2+0 carambolas in 3 entries = 1.333. Luis has 0+3 in 2 entries = 1.500.
        assertEquals("Ha ganado Ana. - Ana: 2 sets Promedio 1.333 Serie mayor 2"
                + " - Luis: 1 sets Promedio 1.500 Serie mayor 3", mensaje().replaceAll("\\s+", " "));
        responder(DialogInterface.BUTTON_NEGATIVE, null); // Salir
        assertEquals("¿Volver a jugar?", mensaje());
        responder(DialogInterface.BUTTON_POSITIVE, null);
        // Accepting the replay leaves Inicio running. Declining it finishes Inicio.
        assertFalse(siguiente(Inicio.class).isFinishing());
    }

    /** Job 17: acta a mitad de partida, set a set de los dos jugadores, y Volver recupera el marcador. */
    @Test
    public void actaAMitadDePartidaYVolver() {
        MarcadorSets m = partida(0, "2");
        pulsar(m, C);
        pulsar(m, F);
        pulsar(m, F);
        pulsar(m, C);
        pulsar(m, F); // set 1 para Ana: 1+1 contra 0
        pulsar(m, C);
        pulsar(m, F);
        pulsar(m, F); // set 2: Luis 1, Ana 0; le toca a Luis
        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        ActaJug1Sets a1 = siguiente(ActaJug1Sets.class);
        assertEquals("Acta Ana", texto(a1, R.id.textActaJug1));
        // Rows are serie/total, so Ana's two entries of 1 give running totals of 1 and then 2.
        hoja(a1, "Set 1", "1/1", "1/2");
        assertEquals("Set 2", boton(a1, R.id.buttonActa2));
        pulsar(a1, R.id.buttonActa2);
        hoja(a1, "Set 2", "0/0", "-/-");
        pulsar(a1, R.id.buttonActa2);
        // Set 3 has not started, so even its first row is "-/-".
        hoja(a1, "Set 3", "-/-");
        // After the last set, the same button moves on to the other player's acta.
        assertEquals("Acta Luis", boton(a1, R.id.buttonActa2));
        pulsar(a1, R.id.buttonActa2);
        ActaJug2Sets a2 = siguiente(ActaJug2Sets.class);
        assertEquals("Acta Luis", texto(a2, R.id.textActaJug2));
        hoja(a2, "Set 1", "0/0");
        pulsar(a2, R.id.buttonSalir);
        hoja(a2, "Set 2", "1/1");
        pulsar(a2, R.id.buttonSalir);
        hoja(a2, "Set 3", "-/-");
        // Mid-game the last button reads Volver and brings back a new MarcadorSets. At the end of
        // the game it reads Salir.
        assertEquals("Volver", boton(a2, R.id.buttonSalir));
        pulsar(a2, R.id.buttonSalir);

        m = siguiente(MarcadorSets.class);
        // These are current-set counters plus game-wide averages: Ana 1+1+0 in 3 entries = 0.667,
        // Luis 0+1 in 2 entries = 0.500.
        String[] valores = {"1", "0", "0", "1", "1", "1", "1", "1", "0.667", "0.500"};
        int[] vistas = {R.id.textSets1, R.id.textSets2, R.id.textCarambolas1, R.id.textCarambolas2,
            R.id.textEntradas1, R.id.textEntradas2, R.id.textMayor1, R.id.textMayor2,
            R.id.textPromedio1, R.id.textPromedio2};
        for (int i = 0; i < vistas.length; i++) assertEquals("vista " + i, valores[i], texto(m, vistas[i]));
        pulsar(m, C);
        pulsar(m, F); // sigue Luis en el set 2: llega a 2 y se lo lleva
        assertEquals("1", texto(m, R.id.textSets2));
        assertEquals("0", texto(m, R.id.textCarambolas2));
    }

    /** Job 18: carambolas de cada set por jugador, promedio y serie mayor, a mitad de partida. */
    @Test
    public void resultadoDeLosSets() {
        // Index 1 is 5 sets at a distance of 3. checkDistMax ends a set on the carambola that
        // reaches it, with no fail needed.
        MarcadorSets m = partida(1, "3", R.id.checkDistMax);
        pulsar(m, C, 2);
        pulsar(m, F);
        pulsar(m, C, 3); // set 1: Ana 2, Luis 3
        pulsar(m, C);
        pulsar(m, F);
        pulsar(m, C);
        pulsar(m, F);
        pulsar(m, F);
        pulsar(m, C, 2); // set 2: Luis 1+0, Ana 1+2
        pulsar(m, F); // set 3: Ana 0
        shadowOf(m).clickMenuItem(R.id.mOpcionesResultado);
        ResultadoSets r = siguiente(ResultadoSets.class);
        assertEquals("Ana", texto(r, R.id.textj11));
        assertEquals("Luis", texto(r, R.id.textj22));
        int[] vistas = {R.id.textS1A, R.id.textS1B, R.id.textS2A, R.id.textS2B, R.id.textS3A,
            R.id.textS3B, R.id.textS4A, R.id.textS5B, R.id.textPromedio1, R.id.textPromedio2,
            R.id.textMayor1, R.id.textMayor2};
        // Unplayed sets show "". Ana has 2+3+0 in 1+2+1 entries = 1.250. Luis has 3+1 in 1+2
        // entries = 1.333.
        String[] valores = {"2", "3", "3", "1", "0", "", "", "", "1.250", "1.333", "2", "3"};
        for (int i = 0; i < vistas.length; i++) assertEquals("vista " + i, valores[i], texto(r, vistas[i]));
    }

    /** Arreglo: a 7 sets, el acta (a mitad de partida y tras Volver) conserva los sets 4 y 5. */
    @Test
    public void sieteSetsConservanLosSets4y5() {
        // Index 2 is 7 sets. Each set ends on the fifth carambola, and the opener alternates from
        // set to set.
        MarcadorSets m = partida(2, "5", R.id.checkDistMax);
        for (int set = 1; set <= 5; set++) { // abre y hace set-1, el otro llega a 5
            // In sets 1 to 5 the opener scores 0 to 4. Ana wins sets 2 and 4, and Luis wins 1, 3
            // and 5.
            pulsar(m, C, set - 1);
            pulsar(m, F);
            pulsar(m, C, 5);
        }
        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        ActaJug1Sets a1 = siguiente(ActaJug1Sets.class);
        // Three presses go from Set 1 to Set 4.
        pulsar(a1, R.id.buttonActa2, 3);
        hoja(a1, "Set 4", "5/5", "-/-");
        pulsar(a1, R.id.buttonActa2);
        hoja(a1, "Set 5", "4/4", "-/-");
        pulsar(a1, R.id.buttonActa2);
        hoja(a1, "Set 6", "-/-");
        // Set 7 is also empty, and the second press moves on to Luis's acta.
        pulsar(a1, R.id.buttonActa2, 2);
        ActaJug2Sets a2 = siguiente(ActaJug2Sets.class);
        pulsar(a2, R.id.buttonSalir, 3);
        hoja(a2, "Set 4", "3/3", "-/-");
        pulsar(a2, R.id.buttonSalir);
        hoja(a2, "Set 5", "5/5", "-/-");
        // These presses pass Set 6, then Set 7, then Volver.
        pulsar(a2, R.id.buttonSalir, 3);
        m = siguiente(MarcadorSets.class);
        assertEquals("2", texto(m, R.id.textSets1));
        assertEquals("3", texto(m, R.id.textSets2));
        shadowOf(m).clickMenuItem(R.id.mOpcionesResultado);
        ResultadoSets r = siguiente(ResultadoSets.class);
        // Each pair holds Ana's and Luis's totals for that set, for example set 4: Ana 5, Luis 3.
        assertEquals("2 5", texto(r, R.id.textS3A) + " " + texto(r, R.id.textS3B));
        assertEquals("5 3", texto(r, R.id.textS4A) + " " + texto(r, R.id.textS4B));
        assertEquals("4 5", texto(r, R.id.textS5A) + " " + texto(r, R.id.textS5B));
    }

    /** Arreglo: tras ver el resultado de los sets a mitad de partida, el acta final llega a "¿Volver a jugar?". */
    @Test
    public void actaFinalTrasVerElResultadoAMitadDePartida() {
        // At distance 1 with checkDistMax, each carambola wins a set on the spot.
        MarcadorSets m = partida(0, "1", R.id.checkDistMax);
        pulsar(m, C); // set 1 para Ana
        shadowOf(m).clickMenuItem(R.id.mOpcionesResultado);
        ResultadoSets r = siguiente(ResultadoSets.class);
        assertEquals("1", texto(r, R.id.textS1A));
        // Back must finish ResultadoSets and leave the same scoreboard m in play.
        atras(r);
        assertTrue(r.isFinishing());
        pulsar(m, C); // set 2 para Luis
        pulsar(m, C); // set 3 para Ana
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));
        responder(DialogInterface.BUTTON_POSITIVE, null); // Ver el acta
        ActaJug1Sets a1 = siguiente(ActaJug1Sets.class);
        hoja(a1, "Set 1", "1/1");
        // These presses cover Sets 2 and 3, then move on to Luis's acta.
        pulsar(a1, R.id.buttonActa2, 3);
        ActaJug2Sets a2 = siguiente(ActaJug2Sets.class);
        pulsar(a2, R.id.buttonSalir, 2);
        hoja(a2, "Set 3", "-/-");
        // At the end of the game the last button reads Salir, not Volver, and leads to the replay
        // question.
        assertEquals("Salir", boton(a2, R.id.buttonSalir));
        pulsar(a2, R.id.buttonSalir);
        assertEquals("¿Volver a jugar?", mensaje());
        responder(DialogInterface.BUTTON_NEGATIVE, null);
        assertTrue(siguiente(Inicio.class).isFinishing());
    }

    /**
     * Regla del set tras Volver: con igualar entradas, si abrió Luis el set, Ana tiene su última entrada
     * aunque se haya pasado por el acta a mitad del set.
     */
    @Test
    public void volverDelActaRespetaQuienAbrioElSet() {
        // With checkEquilibrio, reaching the distance does not close the set until the other
        // player has equal entries.
        MarcadorSets m = partida(0, "1", R.id.checkDistMax, R.id.checkEquilibrio);
        pulsar(m, C);
        pulsar(m, F); // set 1 para Ana; el set 2 lo abre Luis
        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1Sets.class), R.id.buttonActa2, 3);
        pulsar(siguiente(ActaJug2Sets.class), R.id.buttonSalir, 3);
        m = siguiente(MarcadorSets.class);
        pulsar(m, C); // Luis llega a la distancia: falta la entrada de Ana
        assertEquals("0", texto(m, R.id.textSets2));
        pulsar(m, C);
        // Both players are at the distance with equal entries, so the set goes to the tie dialog.
        assertTrue(mensaje(), mensaje().startsWith("Empate"));
    }

    /**
     * Job 10 en sets: corregir una entrada del set en curso rehace el marcador y el acta del set, y
     * conserva la serie que el jugador lleva en marcha.
     */
    @Test
    public void corregirUnaEntradaDelSet() {
        // A distance of 20 keeps the set open through the correction.
        MarcadorSets m = partida(0, "20");
        pulsar(m, C, 2);
        pulsar(m, F);
        pulsar(m, F);
        pulsar(m, C, 2);
        shadowOf(m).clickMenuItem(R.id.mOpcionesC1);
        responder(DialogInterface.BUTTON_POSITIVE, "00"); // no hay entrada 0: se vuelve a preguntar
        responder(DialogInterface.BUTTON_POSITIVE, "1");
        // Entry 1 becomes 5 and the running series of 2 is kept, so the total is 5 + 2 = 7.
        responder(DialogInterface.BUTTON_POSITIVE, "5");
        assertEquals("7", texto(m, R.id.textCarambolas1));
        assertEquals("5", texto(m, R.id.textMayor1));
        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        hoja(siguiente(ActaJug1Sets.class), "Set 1", "5/5");
    }
}
