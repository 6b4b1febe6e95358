package lorvono.marcadorbillar;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static lorvono.marcadorbillar.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarcadorSetsTiempoTest {

    /**
     * Every MediaPlayer created during a test, recorded by the shadow's create listener.
     */
    private final List<ShadowMediaPlayer> sonidos = new ArrayList<>();

    @Before
    public void sonido() {
        // Registers a default MediaInfo for any data source so that ShadowMediaPlayer can load the
        // alert sound.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((reproductor, sombra) -> sonidos.add(sombra));
    }

    /** Cuántas alertas alerta_fin han llegado a sonar. */
    private long sonadas() {
        // A player still PREPARED never played, and one at END was released. Any other state
        // counts as sounded.
        return sonidos.stream().filter(s -> s.getState() != State.PREPARED && s.getState() != State.END).count();
    }

    /** Inicio con Tiempo y las opciones dadas -> Sets -> Ana contra Luis, a 3 sets de las carambolas dadas. */
    private static Tiempo tiempo(String carambolas, int... opciones) {
        Inicio inicio = inicio();
        for (int opcion : opciones) pulsar(inicio, opcion);
        pulsar(inicio, R.id.checkTiempo);
        pulsar(inicio, R.id.buttonSets);
        PartidaSets p = siguiente(PartidaSets.class);
        escribir(p, R.id.editJugador1, "Ana");
        escribir(p, R.id.editJugador2, "Luis");
        elegir(p, R.id.spinnerCaram, 7); // Otros
        responder(BUTTON_POSITIVE, carambolas);
        pulsar(p, R.id.buttonPSets);
        return siguiente(Tiempo.class);
    }

    /** Tiempo de ataque: 30 seg y 1 tiempo muerto (lo que ofrece la pantalla), a 1 carambola. */
    private static ActivityController<MarcadorSetsTa> ataque() {
        pulsar(tiempo("1"), R.id.buttonAtaque);
        pulsar(siguiente(TiempoAtaque.class), R.id.buttonPNormal);
        // This returns a controller rather than the activity, so tests can pause, stop and destroy
        // it.
        return abrir(MarcadorSetsTa.class);
    }

    /** Tiempo acumulado: 3 min de salida, 30 s el primer ataque y 40 s los demás. */
    private static ActivityController<MarcadorSetsTac> acumulado(String carambolas, int... opciones) {
        pulsar(tiempo(carambolas, opciones), R.id.buttonAcumulado);
        TiempoAcumulado t = siguiente(TiempoAcumulado.class);
        elegir(t, R.id.spinnerOtrosAtaques, 1);
        pulsar(t, R.id.buttonPNormal);
        return abrir(MarcadorSetsTac.class);
    }

    /** Un tiro con reloj de ataque: Play, Turno y el resultado. */
    private static void tiro(Activity m, int resultado) {
        // Turno starts disabled, so each shot presses Play first.
        pulsar(m, R.id.buttonPausePlay);
        pulsar(m, R.id.buttonReplay);
        pulsar(m, resultado);
    }

    private static int fondo(Activity a, int id) {
        // Compares the drawable resource the background came from, not its pixels.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Trabajo 15: reloj de ataque, tiempo muerto, fallo por tiempo y partida a 3 sets. */
    @Test
    public void setsConTiempoDeAtaque() {
        MarcadorSetsTa m = ataque().get();
        assertEquals("30", texto(m, R.id.buttonTime));
        assertFalse(visible(m, R.id.buttonCaram));
        assertFalse(m.findViewById(R.id.buttonReplay).isEnabled());
        pulsar(m, R.id.buttonPausePlay);
        // After 18 s the button reads 11 with the default background. By 9 it has switched to
        // borde_fintiempo.
        esperar(18);
        assertEquals("11", texto(m, R.id.buttonTime));
        assertEquals(android.R.drawable.btn_default, fondo(m, R.id.buttonTime));
        esperar(2);
        assertEquals("9", texto(m, R.id.buttonTime));
        assertEquals(R.drawable.borde_fintiempo, fondo(m, R.id.buttonTime));
        pulsar(m, R.id.buttonPausePlay);
        // While paused, 5 s pass and the count stays at 9.
        esperar(5);
        assertEquals("9", texto(m, R.id.buttonTime));
        pulsar(m, R.id.buttonPausePlay);
        esperar(10); // se acaba: Ana gasta su tiempo muerto y la cuenta vuelve a empezar entera
        assertEquals("Tiempo muerto", ShadowToast.getTextOfLatestToast());
        // The alert sounds once when the count first runs out.
        assertEquals(1, sonadas());
        // The restarted count lasts the full 30 s, so nothing has changed at 29 s.
        esperar(29);
        assertEquals("0", texto(m, R.id.textEntradas1));
        esperar(1); // sin tiempos muertos: la entrada acaba como fallo y el reloj espera a Luis
        assertEquals("1", texto(m, R.id.textEntradas1));
        // No second alert sounds when the count runs out with no timeouts left.
        assertEquals(1, sonadas());
        esperar(5);
        // The count is back to 30 and stays there until Luis presses Play.
        assertEquals("30", texto(m, R.id.buttonTime));

        pulsar(m, R.id.buttonPausePlay);
        pulsar(m, R.id.buttonReplay);
        // Play followed by Turno shows the result buttons and hides PausePlay. A carambola swaps
        // them back for the next shot.
        assertTrue(visible(m, R.id.buttonCaram) && visible(m, R.id.buttonFall));
        assertFalse(visible(m, R.id.buttonPausePlay));
        pulsar(m, R.id.buttonCaram);
        assertTrue(visible(m, R.id.buttonPausePlay) && !visible(m, R.id.buttonCaram));
        // At distance 1 without checkDistMax, each set is decided by the fail that closes the
        // entry.
        tiro(m, R.id.buttonFall); // set 1 para Luis, que abre el 2
        assertEquals("1", texto(m, R.id.textSets2));
        tiro(m, R.id.buttonFall);
        tiro(m, R.id.buttonCaram);
        tiro(m, R.id.buttonFall); // set 2 para Ana, que abre el 3
        tiro(m, R.id.buttonCaram);
        tiro(m, R.id.buttonFall);
        assertEquals("2", texto(m, R.id.textSets1));
        assertEquals("1", texto(m, R.id.textSets2));
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));
    }

    /** Cuando un tiempo muerto relanza la cuenta, Pausa la detiene. */
    @Test
    public void pausaTrasTiempoMuerto() {
        MarcadorSetsTa m = ataque().get();
        pulsar(m, R.id.buttonPausePlay);
        // 35 s is past the 30 s count, so the timeout has already restarted it.
        esperar(35);
        String parado = texto(m, R.id.buttonTime);
        pulsar(m, R.id.buttonPausePlay);
        esperar(10);
        assertEquals(parado, texto(m, R.id.buttonTime));
    }

    /** Una carambola anotada en pausa pone en marcha el reloj; Pausa debe volver a pararlo. */
    @Test
    public void pausaTrasCarambolaEnPausa() {
        MarcadorSetsTac m = acumulado("20").get();
        // Dismisses the Pulsa Iniciar dialog, which starts Ana's clock.
        responder(BUTTON_POSITIVE, null);
        pulsar(m, R.id.buttonPausePlay);
        pulsar(m, R.id.buttonCaram);
        esperar(5);
        pulsar(m, R.id.buttonPausePlay);
        String parado = texto(m, R.id.textTiempoac1);
        esperar(10);
        assertEquals(parado, texto(m, R.id.textTiempoac1));
        pulsar(m, R.id.buttonFall); // el fallo en pausa pone en marcha el reloj de Luis
        esperar(5);
        pulsar(m, R.id.buttonPausePlay);
        parado = texto(m, R.id.textTiempoac2);
        esperar(10);
        assertEquals(parado, texto(m, R.id.textTiempoac2));
    }

    /** Los relojes de un marcador comparten un sonido de alerta, que se suelta al cerrarlo. */
    @Test
    public void unSoloSonidoDeAlertaPorMarcador() {
        ActivityController<MarcadorSetsTac> c = acumulado("20");
        responder(BUTTON_POSITIVE, null);
        pulsar(c.get(), R.id.buttonCaram, 2);
        pulsar(c.get(), R.id.buttonFall, 2);
        // Two carambolas and two fails used both players' clocks, yet only one MediaPlayer was
        // created.
        assertEquals(1, sonidos.size());
        c.pause().stop().destroy();
        // Destroying the activity releases the shared player.
        assertEquals(State.END, sonidos.get(0).getState());
    }

    /** Trabajo 16 y su arreglo: relojes, Iniciar, pausa, segundos por ataque y quién pierde por tiempo. */
    @Test
    public void setsConTiempoAcumulado() {
        MarcadorSetsTac m = acumulado("20").get();
        assertEquals("Pulsa Iniciar para poner en marcha el reloj", mensaje());
        responder(BUTTON_POSITIVE, null);
        // The 3:00 start plus the 30 s first attack gives 03:30.
        assertEquals("03:30", texto(m, R.id.textTiempoac1));
        esperar(10);
        pulsar(m, R.id.buttonPausePlay);
        esperar(5);
        // The clock ran 10 s and then paused 5 s: 03:30 - 10 = 03:20.
        assertEquals("03:20", texto(m, R.id.textTiempoac1));
        pulsar(m, R.id.buttonPausePlay);
        pulsar(m, R.id.buttonCaram);
        // Each later carambola adds 40 s: 03:20 + 40 = 04:00.
        assertEquals("04:00", texto(m, R.id.textTiempoac1));
        pulsar(m, R.id.buttonFall);
        esperar(5);
        // Fall stops Ana's clock and starts Luis's. He also got a first attack: 03:30 - 5 = 03:25.
        assertEquals("04:00", texto(m, R.id.textTiempoac1));
        assertEquals("03:25", texto(m, R.id.textTiempoac2));
        // 205 s more brings Luis from 03:25 to zero.
        esperar(205);
        assertEquals("Sin tiempo", texto(m, R.id.textTiempoac2));
        assertEquals(1, sonadas());
        assertTrue(mensaje(), mensaje().startsWith("Ha perdido Luis al acabarse su tiempo"));

        acumulado("20"); // otra partida: ahora se le acaba el reloj a Ana
        responder(BUTTON_POSITIVE, null);
        // 210 s is Ana's whole 03:30.
        esperar(210);
        assertTrue(mensaje(), mensaje().startsWith("Ha perdido Ana al acabarse su tiempo"));
    }

    /** Acabada la partida, ningún reloj sigue corriendo ni da a nadie por perdedor. */
    @Test
    public void finDePartidaConTiempoAcumulado() {
        MarcadorSetsTac m = acumulado("1").get();
        responder(BUTTON_POSITIVE, null);
        for (int set = 0; set < 3; set++) {
            if (set == 1) pulsar(m, R.id.buttonFall); // Luis abre el set 2
            pulsar(m, R.id.buttonCaram);
            pulsar(m, R.id.buttonFall);
        }
        // The score is 3-0 because every set is played even after the game is decided.
        assertEquals("3", texto(m, R.id.textSets1));
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));
        // Ten minutes is past any clock, yet the win message is still the latest.
        esperar(600);
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));
    }

    /** Cambiar turno desde el menú pasa el reloj en marcha al jugador que tiene ahora el turno. */
    @Test
    public void cambiarTurnoPasaElReloj() {
        MarcadorSetsTac m = acumulado("20").get();
        responder(BUTTON_POSITIVE, null);
        esperar(10);
        shadowOf(m).clickMenuItem(R.id.mOpcionesTurno);
        esperar(10);
        // Ana shows 03:30 - 10. Luis shows 3:00 - 10 = 02:50, so the menu turn change adds no
        // attack seconds.
        assertEquals("03:20", texto(m, R.id.textTiempoac1));
        assertEquals("02:50", texto(m, R.id.textTiempoac2));
        // Pause freezes both clocks.
        pulsar(m, R.id.buttonPausePlay);
        esperar(10);
        assertEquals("03:20", texto(m, R.id.textTiempoac1));
        assertEquals("02:50", texto(m, R.id.textTiempoac2));
    }

    /** El fallo que cierra el set no da el primer ataque: quien abre el set siguiente lo recibe una vez. */
    @Test
    public void elFalloQueCierraElSetNoDaElPrimerAtaque() {
        MarcadorSetsTac m = acumulado("1").get();
        responder(BUTTON_POSITIVE, null);
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall); // set 1 para Ana; abre Luis el set 2
        assertEquals("1", texto(m, R.id.textSets1));
        // Luis opens set 2 with 3:00 + 30 s only once. The closing fail adds nothing on top.
        assertEquals("03:30", texto(m, R.id.textTiempoac2));
    }

    /** Tampoco lo da el fallo que deja el set empatado al diálogo: Ana empieza el 2 sin segundos de más. */
    @Test
    public void elFalloQueEmpataElSetNoDaElPrimerAtaque() {
        MarcadorSetsTac m = acumulado("1", R.id.checkEquilibrio).get();
        responder(BUTTON_POSITIVE, null);
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall);
        String ana = texto(m, R.id.textTiempoac1);
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall); // empate a 1: se elige a Ana y Luis abre el set 2
        responder(BUTTON_NEGATIVE, null);
        assertEquals("1", texto(m, R.id.textSets1));
        // Ana's clock is unchanged by the tie and the new set.
        assertEquals(ana, texto(m, R.id.textTiempoac1));
    }

    /** El marcador con reloj de ataque que se deja por el acta no gasta tiempos muertos ni suena. */
    @Test
    public void ataqueDejadoPorElActaNoSigueContando() {
        ActivityController<MarcadorSetsTa> viejo = ataque();
        // The clock is running when the acta is opened.
        pulsar(viejo.get(), R.id.buttonPausePlay);
        shadowOf(viejo.get()).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1Sets.class), R.id.buttonActa2, 3);
        pulsar(siguiente(ActaJug2Sets.class), R.id.buttonSalir, 3);
        siguiente(MarcadorSetsTa.class);
        // The old scoreboard is destroyed only after the new one is showing.
        viejo.pause().stop().destroy();
        // 70 s covers the count, its timeout restart and a second run-out.
        esperar(70);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, sonadas());
    }

    /** El marcador con tiempo acumulado que se deja por el acta no da a nadie por perdedor. */
    @Test
    public void acumuladoDejadoPorElActaNoSigueContando() {
        ActivityController<MarcadorSetsTac> viejo = acumulado("20");
        responder(BUTTON_POSITIVE, null);
        shadowOf(viejo.get()).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1Sets.class), R.id.buttonActa2, 3);
        pulsar(siguiente(ActaJug2Sets.class), R.id.buttonSalir, 3);
        siguiente(MarcadorSetsTac.class);
        viejo.pause().stop().destroy();
        // 300 s is past the whole 03:30. The same dialog still showing means no loss was declared.
        AlertDialog antes = dialogo();
        esperar(300);
        assertSame(antes, dialogo());
        assertEquals(0, sonadas());
    }
}
