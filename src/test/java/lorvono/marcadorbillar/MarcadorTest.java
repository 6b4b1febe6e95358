/*
 * Robolectric tests that play single games on the Marcador scoreboard through its real screens,
 * with Ana as player 1 and Luis as player 2. Each test builds a game from Inicio through
 * PartidaNormal using the statically imported Pantallas helpers. It then presses the carambola and
 * miss buttons and checks the shown texts, dialog messages and toasts. Finished games go on
 * through the ActaJug1 and ActaJug2 score sheets to the replay question.
 */
package lorvono.marcadorbillar;

import static lorvono.marcadorbillar.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarcadorTest {

    /** Abre Marcador desde Inicio con las opciones dadas, la distancia y el límite de entradas. */
    static Marcador partida(String carambolas, String entradas, int... opciones) {
        Inicio inicio = inicio();
        // Options are check boxes on Inicio, such as checkDistMax or checkEquilibrio, ticked
        // before choosing a normal game.
        for (int opcion : opciones) pulsar(inicio, opcion);
        pulsar(inicio, R.id.buttonNormal);
        PartidaNormal partida = siguiente(PartidaNormal.class);
        escribir(partida, R.id.editJugador1, "Ana");
        escribir(partida, R.id.editJugador2, "Luis");
        // Selecting Otros opens a number dialog, so the responder call must come right after it to
        // fill in the distance.
        elegir(partida, R.id.spinnerCaram, 7); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, carambolas);
        // Index 4 of the entries spinner is likewise Otros, answered with the entry limit.
        elegir(partida, R.id.spinnerEntra, 4); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, entradas);
        pulsar(partida, R.id.buttonPNormal);
        return siguiente(Marcador.class);
    }

    /** Una partida a 3 carambolas por distancia se juega hasta el acta final y "¿volver a jugar?". */
    @Test
    public void partidaPorDistanciaHastaElActa() {
        // Trace: Ana makes 2 and misses, Luis makes 1 and misses, and Ana's next carambola reaches
        // 3. Her closing entry counts, giving 2 entries, a best series of 2 and an average of 3/2
        // = 1.5.
        Marcador m = partida("3", "30", R.id.checkDistMax);
        pulsar(m, R.id.buttonCaram, 2);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall);
        assertEquals("2", texto(m, R.id.textCarambolas1));
        assertEquals("1", texto(m, R.id.textEntradas2));
        pulsar(m, R.id.buttonCaram);

        assertEquals("3", texto(m, R.id.textCarambolas1));
        assertEquals("2", texto(m, R.id.textEntradas1));
        assertEquals("2", texto(m, R.id.textMayor1));
        // String.format uses the default locale, so the expected decimal separator matches the
        // app's own formatting.
        assertEquals(String.format("%.3f", 1.5), texto(m, R.id.textPromedio1));
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));
        responder(DialogInterface.BUTTON_POSITIVE, null);
        ActaJug1 acta1 = siguiente(ActaJug1.class);
        // par1 is Ana's first series (2), and tot2 is her running total after entry 2 (3).
        assertEquals("2", texto(acta1, R.id.par1));
        assertEquals("3", texto(acta1, R.id.tot2));
        pulsar(acta1, R.id.buttonActa2);
        ActaJug2 acta2 = siguiente(ActaJug2.class);
        assertEquals("1", texto(acta2, R.id.totJ1));
        pulsar(acta2, R.id.buttonSalir);
        assertEquals("¿Volver a jugar?", mensaje());
        responder(DialogInterface.BUTTON_NEGATIVE, null);
        assertTrue(siguiente(Inicio.class).isFinishing());
    }

    /** Por entradas, la partida acaba cuando el jugador 2 cierra la última: aquí en empate. */
    @Test
    public void limiteDeEntradasTerminaEnEmpate() {
        // With the limit at 2, Ana ends entries on 1 and 1 and Luis on 0 and 1. The game must wait
        // for Luis to close his second entry, which ends it 1–1.
        Marcador m = partida("20", "2");
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall, 2);
        pulsar(m, R.id.buttonFall);
        assertFalse(dialogo().isShowing());
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall);
        assertTrue(mensaje(), mensaje().startsWith("Empate"));
    }

    /** Si Luis cierra la última entrada con la distancia ya alcanzada, el final sale una sola vez. */
    @Test
    public void ultimaEntradaConLaDistanciaAlcanzadaAcabaUnaVez() {
        // Without checkDistMax, Luis reaching 2 does not end the game; the closing miss meets both
        // the distance and the one-entry limit.
        Marcador m = partida("2", "1");
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram, 2);
        int antes = ShadowDialog.getShownDialogs().size();
        pulsar(m, R.id.buttonFall);
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Luis."));
        assertEquals(antes + 1, ShadowDialog.getShownDialogs().size());
    }

    /** Con equilibrio, quien llega primero a la distancia deja al otro igualar sus entradas. */
    @Test
    public void equilibrioDaLaEntradaDeIgualarAlJugador2() {
        // Ana reaches 2 in her first entry, but equilibrium holds the result back until Luis has
        // had one entry as well.
        Marcador m = partida("2", "30", R.id.checkDistMax, R.id.checkEquilibrio);
        pulsar(m, R.id.buttonCaram, 2);
        assertFalse(dialogo().isShowing());
        pulsar(m, R.id.buttonCaram);
        assertEquals("1", texto(m, R.id.textTacada2));
        pulsar(m, R.id.buttonFall);
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));

        // If Luis also reaches the distance in that matching entry, the game ends at once as a
        // tie, with no miss needed.
        m = partida("2", "30", R.id.checkDistMax, R.id.checkEquilibrio);
        pulsar(m, R.id.buttonCaram, 2);
        pulsar(m, R.id.buttonCaram, 2);
        assertTrue(mensaje(), mensaje().startsWith("Empate"));
    }

    /** Menú: corregir una entrada, cambiar el turno, y ver el acta a mitad de partida y volver. */
    @Test
    public void menuCorrigeCambiaTurnoYVuelveDelActa() {
        Marcador m = partida("20", "30");
        pulsar(m, R.id.buttonCaram, 3);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall);

        // Ana has closed only entry 1, so asking for entry 2 gives a toast and the question again.
        // Changing entry 1 from 3 to 5 sets both her total and her best series to 5.
        shadowOf(m).clickMenuItem(R.id.mOpcionesC1);
        responder(DialogInterface.BUTTON_POSITIVE, "2");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Esa entrada no existe"));
        responder(DialogInterface.BUTTON_POSITIVE, "1");
        responder(DialogInterface.BUTTON_POSITIVE, "5");
        assertEquals("5", texto(m, R.id.textCarambolas1));
        assertEquals("5", texto(m, R.id.textMayor1));

        // After Luis's miss it was Ana's turn; the turn change hands it to Luis, so the carambola
        // goes to his series.
        shadowOf(m).clickMenuItem(R.id.mOpcionesTurno);
        pulsar(m, R.id.buttonCaram);
        assertEquals("1", texto(m, R.id.textTacada2));

        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        ActaJug1 acta1 = siguiente(ActaJug1.class);
        assertEquals("5", texto(acta1, R.id.par1));
        pulsar(acta1, R.id.buttonActa2);
        ActaJug2 acta2 = siguiente(ActaJug2.class);
        // A sheet opened mid-game offers Volver instead of Salir, and it rebuilds the scoreboard
        // with Luis's unfinished series of 1.
        assertEquals("Volver", texto(acta2, R.id.buttonSalir));
        pulsar(acta2, R.id.buttonSalir);
        Marcador vuelta = siguiente(Marcador.class);
        assertEquals("5", texto(vuelta, R.id.textCarambolas1));
        assertEquals("2", texto(vuelta, R.id.textCarambolas2));
        assertEquals("1", texto(vuelta, R.id.textEntradas2));
        assertEquals("1", texto(vuelta, R.id.textTacada2));
        // Closing that entry gives Luis a second entry of 1 carambola, so his best series stays 1.
        pulsar(vuelta, R.id.buttonFall);
        assertEquals("2", texto(vuelta, R.id.textEntradas2));
        assertEquals("1", texto(vuelta, R.id.textMayor2));
    }

    /** Atrás pregunta antes de salir de la partida. */
    @Test
    public void atrasPreguntaAntesDeSalir() {
        Marcador m = partida("20", "30");
        // Only a key-down is sent, which shows the confirmation without finishing the activity.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("¿Salir de la partida actual?", mensaje());
        assertFalse(m.isFinishing());
        responder(DialogInterface.BUTTON_POSITIVE, null);
        siguiente(Inicio.class);
    }

    /** El acta abierta a mitad de partida y dejada con Atrás no estropea el acta del final. */
    @Test
    public void actaDelFinalTrasVerLaDeMitadDePartida() {
        // The sheet left with Back mid-game must not leave the final sheet in Volver mode; its
        // button must still lead to the replay question.
        Marcador m = partida("1", "30", R.id.checkDistMax);
        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        siguiente(ActaJug1.class).onBackPressed();
        pulsar(m, R.id.buttonCaram);
        responder(DialogInterface.BUTTON_POSITIVE, null);
        pulsar(siguiente(ActaJug1.class), R.id.buttonActa2);
        ActaJug2 acta2 = siguiente(ActaJug2.class);
        pulsar(acta2, R.id.buttonSalir);
        assertEquals("¿Volver a jugar?", mensaje());
    }

    /** Corregir una entrada mientras el jugador está en racha conserva la serie en curso. */
    @Test
    public void corregirEnMitadDeUnaSerieLaConserva() {
        // Entry 1 is rewritten with its same value 3 while Ana's series of 2 is running. The total
        // becomes 3 + 2 = 5, and the miss then banks that series without counting it twice.
        Marcador m = partida("20", "30");
        pulsar(m, R.id.buttonCaram, 3);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram, 2);
        shadowOf(m).clickMenuItem(R.id.mOpcionesC1);
        responder(DialogInterface.BUTTON_POSITIVE, "1");
        responder(DialogInterface.BUTTON_POSITIVE, "3");
        assertEquals("5", texto(m, R.id.textCarambolas1));
        pulsar(m, R.id.buttonFall);
        assertEquals("5", texto(m, R.id.textCarambolas1));
    }

    /** Al llegar el jugador 2 a la distancia, su marcador muestra el total y la serie a 0. */
    @Test
    public void elJugador2LlegaALaDistancia() {
        // The winning series is moved into Luis's total, so his series display drops back to 0.
        Marcador m = partida("3", "30", R.id.checkDistMax);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram, 3);
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Luis."));
        assertEquals("3", texto(m, R.id.textCarambolas2));
        assertEquals("0", texto(m, R.id.textTacada2));
    }

    /** Quien no ha cerrado ninguna entrada sale con promedio 0.000, también tras ver el acta. */
    @Test
    public void promedioDeUnLadoSinEntradas() {
        // Luis has no closed entries: 0 carambolas over 0 entries must show 0.000, both after
        // returning from the sheet and in the final message.
        Marcador m = partida("2", "30", R.id.checkDistMax);
        pulsar(m, R.id.buttonCaram);
        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1.class), R.id.buttonActa2);
        pulsar(siguiente(ActaJug2.class), R.id.buttonSalir);
        m = siguiente(Marcador.class);
        assertEquals("0.000", texto(m, R.id.textPromedio2));
        pulsar(m, R.id.buttonCaram);
        assertTrue(mensaje(), mensaje().replaceAll("\\s+", " ").contains("Luis: 0 (0 entradas) Promedio 0.000 "));
    }
}
