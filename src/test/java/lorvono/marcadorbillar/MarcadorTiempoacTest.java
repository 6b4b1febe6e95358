package lorvono.marcadorbillar;

import static lorvono.marcadorbillar.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MarcadorTiempoacTest {

    @Before
    public void sonido() {
        // Every sound source gets an empty media description, so the scoreboard's MediaPlayer
        // calls have something to load under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Partida normal con 60 s por jugador y 30 s por ataque, empezada con Iniciar. */
    private static MarcadorTiempoac partida(String carambolas, int... opciones) {
        return marcador(carambolas, opciones).get();
    }

    private static ActivityController<MarcadorTiempoac> marcador(String carambolas, int... opciones) {
        Inicio inicio = inicio();
        // Inicio options are pressed as clicks, so passing the same id twice cancels it.
        for (int opcion : opciones) pulsar(inicio, opcion);
        pulsar(inicio, R.id.checkTiempo);
        pulsar(inicio, R.id.buttonNormal);
        PartidaNormal partida = siguiente(PartidaNormal.class);
        escribir(partida, R.id.editJugador1, "Ana");
        escribir(partida, R.id.editJugador2, "Luis");
        elegir(partida, R.id.spinnerCaram, 7); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, carambolas);
        pulsar(partida, R.id.buttonPNormal);
        pulsar(siguiente(Tiempo.class), R.id.buttonAcumulado);
        TiempoAcumulado tiempo = siguiente(TiempoAcumulado.class);
        // Position 3 is "Otros", which opens a dialog for the number of seconds.
        elegir(tiempo, R.id.spinnerTInicial, 3); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, "60");
        pulsar(tiempo, R.id.buttonPNormal);
        ActivityController<MarcadorTiempoac> m = abrir(MarcadorTiempoac.class);
        // The scoreboard opens with this dialog, and accepting it starts the clock. There is no
        // text field, so null is passed.
        assertEquals("Pulsa Iniciar para poner en marcha el reloj", mensaje());
        responder(DialogInterface.BUTTON_POSITIVE, null);
        return m;
    }

    /**
     * Cada reloj corre en su turno, se para y sigue, suma segundos, vuelve igual del acta y pierde
     * quien lo agota.
     */
    @Test
    public void relojesPorJugadorHastaPerderPorTiempo() {
        MarcadorTiempoac m = partida("20");
        esperar(10);
        // Ana starts at 60 s plus 30 s for her attack, 01:30, and 10 s later shows 01:20.
        assertEquals("01:20", texto(m, R.id.textTiempoac1));
        pulsar(m, R.id.buttonPausePlay);
        esperar(10);
        assertEquals("01:20", texto(m, R.id.textTiempoac1));
        // 01:20 + 30 s = 01:50.
        pulsar(m, R.id.buttonCaram); // la carambola suma 30 s y vuelve a poner el reloj en marcha
        assertEquals("01:50", texto(m, R.id.textTiempoac1));
        esperar(5);
        pulsar(m, R.id.buttonPausePlay);
        esperar(10);
        assertEquals("01:45", texto(m, R.id.textTiempoac1));
        pulsar(m, R.id.buttonPausePlay);
        pulsar(m, R.id.buttonFall);
        assertEquals("01:45", texto(m, R.id.textTiempoac1));
        // The miss leaves Ana's clock as it was and gives Luis 60 + 30 s = 01:30.
        assertEquals("01:30", texto(m, R.id.textTiempoac2));

        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1.class), R.id.buttonActa2);
        pulsar(siguiente(ActaJug2.class), R.id.buttonSalir);
        m = siguiente(MarcadorTiempoac.class);
        // Both the clock and the caroms come back unchanged from the score sheet.
        assertEquals("01:45", texto(m, R.id.textTiempoac1));
        assertEquals("1", texto(m, R.id.textCarambolas1));
        // The returning scoreboard needs play pressed before Luis's clock runs.
        pulsar(m, R.id.buttonPausePlay);
        // 91 s is one more than Luis's 90 s.
        esperar(91);
        assertEquals("Sin tiempo", texto(m, R.id.textTiempoac2));
        assertTrue(mensaje(), mensaje().startsWith("Ha perdido Luis al acabarse su tiempo."));
    }

    /** Si se agota el reloj del jugador 1, el perdedor es el jugador 1. */
    @Test
    public void elRelojDelJugador1LoPierdeElJugador1() {
        MarcadorTiempoac m = partida("20");
        // 91 s is one more than Ana's 90 s.
        esperar(91);
        assertEquals("Sin tiempo", texto(m, R.id.textTiempoac1));
        assertTrue(mensaje(), mensaje().startsWith("Ha perdido Ana al acabarse su tiempo."));
    }

    /** Acabada la partida, el reloj que pasó al jugador 2 no sigue corriendo. */
    @Test
    public void alAcabarLaPartidaSeParanLosRelojes() {
        MarcadorTiempoac m = partida("1");
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall);
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));
        // 120 s is more than Luis's 90 s, so a clock still running would replace the winner's
        // message with a loss.
        esperar(120);
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));

        m = partida("1", R.id.checkDistMax);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram); // Luis llega a la distancia
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Luis."));
        // 200 s is more than either clock holds, so the winner's message must still be the latest
        // one.
        esperar(200);
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Luis."));
    }

    /** Igualando entradas, la corrección que deja a Luis empatado con Ana en la meta no le da la partida. */
    @Test
    public void corregirHastaEmpatarNoDaLaPartidaAlJugador2() {
        MarcadorTiempoac m = partida("2", R.id.checkEquilibrio);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonFall);
        pulsar(m, R.id.buttonCaram, 2);
        pulsar(m, R.id.buttonFall); // Ana llega a 2 y Luis juega la entrada de igualar
        shadowOf(m).clickMenuItem(R.id.mOpcionesC2);
        responder(DialogInterface.BUTTON_POSITIVE, "1");
        // The correction goes through two dialogs. Afterwards the latest dialog is closed, so no
        // end-of-game dialog was opened by it.
        responder(DialogInterface.BUTTON_POSITIVE, "2");
        assertEquals("2", texto(m, R.id.textCarambolas2));
        assertFalse(dialogo().isShowing());
        pulsar(m, R.id.buttonFall);
        // Only the miss that ends Luis's equalizing inning settles the game, and it ends in a tie.
        assertTrue(mensaje(), mensaje().startsWith("Empate"));
    }

    /** Cambiar turno desde el menú pasa el reloj en marcha al jugador que tiene ahora el turno. */
    @Test
    public void cambiarTurnoPasaElReloj() {
        MarcadorTiempoac m = partida("20");
        esperar(10);
        shadowOf(m).clickMenuItem(R.id.mOpcionesTurno);
        esperar(10);
        assertEquals("01:20", texto(m, R.id.textTiempoac1));
        // Ana stays at 01:20. Luis had 60 s with no attack seconds added by the menu change, and
        // 10 s later shows 00:50.
        assertEquals("00:50", texto(m, R.id.textTiempoac2));
        pulsar(m, R.id.buttonPausePlay);
        esperar(10);
        // Pausing stops whichever clock holds the turn.
        assertEquals("01:20", texto(m, R.id.textTiempoac1));
        assertEquals("00:50", texto(m, R.id.textTiempoac2));
    }

    /** El marcador que se deja por el acta no sigue contando: su reloj no da a nadie por perdedor. */
    @Test
    public void elMarcadorDejadoPorElActaNoSigueContando() {
        ActivityController<MarcadorTiempoac> viejo = marcador("20");
        shadowOf(viejo.get()).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1.class), R.id.buttonActa2);
        pulsar(siguiente(ActaJug2.class), R.id.buttonSalir);
        siguiente(MarcadorTiempoac.class);
        viejo.pause().stop().destroy();
        AlertDialog antes = dialogo();
        // 120 s is more than the 90 s on the running clock. A loss dialog from the old screen
        // would be a new dialog, not the same one.
        esperar(120);
        assertSame(antes, dialogo());
    }
}
