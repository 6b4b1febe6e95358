/*
 * Robolectric tests drive the attack-time scoreboard MarcadorTiempo through the helpers in
 * Pantallas. Those helpers click views, answer dialogs, open each screen from the intent the
 * previous one started, and move the main looper's clock forward by whole seconds. Each test first
 * builds the same match from Inicio through the preparation and time screens. The tests then check
 * the countdown and its pause, the time-out and turn-pass rules, the trip through the record
 * screens and the final result.
 */
package lorvono.marcadorbillar;

import static lorvono.marcadorbillar.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarcadorTiempoTest {

    @Before
    public void sonido() {
        // Robolectric's media player shadow needs media info for each data source; answering every
        // source with a default MediaInfo lets the scoreboard prepare and play its sounds without
        // real audio.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo());
    }

    private static int fondo(View v) {
        // Returns the drawable resource id the background was created from, so it can be compared
        // with R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Inicio con Distancia y Tiempo -> Ana contra Luis a 2 carambolas, 30 seg y 1 tiempo muerto. */
    private static ActivityController<MarcadorTiempo> marcador() {
        Inicio inicio = inicio();
        pulsar(inicio, R.id.checkDistMax);
        pulsar(inicio, R.id.checkTiempo);
        pulsar(inicio, R.id.buttonNormal);
        PartidaNormal partida = siguiente(PartidaNormal.class);
        escribir(partida, R.id.editJugador1, "Ana");
        escribir(partida, R.id.editJugador2, "Luis");
        // This position opens a number dialog, answered on the next line with the 2-carom target.
        elegir(partida, R.id.spinnerCaram, 7); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, "2");
        pulsar(partida, R.id.buttonPNormal);
        pulsar(siguiente(Tiempo.class), R.id.buttonAtaque);
        pulsar(siguiente(TiempoAtaque.class), R.id.buttonPNormal); // 30 seg, 1 tiempo muerto
        // Returns the controller rather than the activity so a test can later run its lifecycle
        // through to destruction.
        return abrir(MarcadorTiempo.class);
    }

    /** Partida normal con tiempo de ataque, de Inicio a su final, gastando un tiempo muerto. */
    @Test
    public void partidaConTiempoDeAtaque() {
        MarcadorTiempo m = marcador().get();
        assertEquals("30", texto(m, R.id.buttonTime));
        assertEquals(View.INVISIBLE, m.findViewById(R.id.buttonCaram).getVisibility());

        // The clock starts stopped: the first press starts it and the second stops it, so the
        // shown value must hold while 5 more seconds pass.
        pulsar(m, R.id.buttonPausePlay);
        esperar(5);
        pulsar(m, R.id.buttonPausePlay);
        String parado = texto(m, R.id.buttonTime);
        esperar(5);
        assertEquals(parado, texto(m, R.id.buttonTime));
        pulsar(m, R.id.buttonPausePlay);
        esperar(20);
        // After 25 running seconds the countdown is near its end and the button shows the warning
        // border.
        assertEquals(R.drawable.borde_fintiempo, fondo(m.findViewById(R.id.buttonTime)));
        esperar(10);
        // At 35 running seconds the 30-second count has run out; Ana's one time out is spent and a
        // new count starts, so the entry counter stays at 0.
        assertEquals("Tiempo muerto", ShadowToast.getTextOfLatestToast());
        assertEquals("0", texto(m, R.id.textEntradas1));
        pulsar(m, R.id.buttonPausePlay); // la cuenta nueva también se para
        parado = texto(m, R.id.buttonTime);
        esperar(40);
        assertEquals(parado, texto(m, R.id.buttonTime));
        pulsar(m, R.id.buttonPausePlay);
        // With no time out left, 31 seconds exhaust the count: the entry is closed for Ana and the
        // turn border moves to Luis.
        esperar(31);
        assertEquals("1", texto(m, R.id.textEntradas1));
        assertEquals(R.drawable.borde_jug2, fondo(m.findViewById(R.id.layoutjug2)));

        pulsar(m, R.id.buttonPausePlay);
        // Pausing and then pressing replay resets the count to 30 and shows the carom button.
        pulsar(m, R.id.buttonReplay);
        assertEquals("30", texto(m, R.id.buttonTime));
        assertEquals(View.VISIBLE, m.findViewById(R.id.buttonCaram).getVisibility());
        pulsar(m, R.id.buttonCaram);
        assertEquals(View.VISIBLE, m.findViewById(R.id.buttonPausePlay).getVisibility());

        shadowOf(m).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1.class), R.id.buttonActa2);
        pulsar(siguiente(ActaJug2.class), R.id.buttonSalir);
        // Leaving the record screens starts a fresh MarcadorTiempo. Its intent carries the
        // remaining time outs, 0 for Ana and 1 for Luis, and the entry count is kept.
        m = siguiente(MarcadorTiempo.class);
        assertEquals("0", m.getIntent().getStringExtra("tiempoMuertos1"));
        assertEquals("1", m.getIntent().getStringExtra("tiempoMuertos2"));
        assertEquals("1", texto(m, R.id.textEntradas1));

        pulsar(m, R.id.buttonPausePlay);
        pulsar(m, R.id.buttonReplay);
        pulsar(m, R.id.buttonCaram);
        pulsar(m, R.id.buttonPausePlay);
        pulsar(m, R.id.buttonReplay);
        pulsar(m, R.id.buttonCaram);
        // Two caroms bring Luis to the 2-carom target; the dialog text is passed as the failure
        // message.
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Luis."));
    }

    /** El marcador que se deja por el acta no sigue contando: no gasta tiempos muertos ni suena. */
    @Test
    public void elMarcadorDejadoPorElActaNoSigueContando() {
        ActivityController<MarcadorTiempo> viejo = marcador();
        // A single press starts the old screen's countdown, so it is running when the screen is
        // left.
        pulsar(viejo.get(), R.id.buttonPausePlay);
        shadowOf(viejo.get()).clickMenuItem(R.id.mOpcionesActa);
        pulsar(siguiente(ActaJug1.class), R.id.buttonActa2);
        pulsar(siguiente(ActaJug2.class), R.id.buttonSalir);
        siguiente(MarcadorTiempo.class);
        // The left screen goes through pause, stop and destroy as Android would do. Seventy
        // seconds would cover two full 30-second counts, so any toast would show it kept counting.
        viejo.pause().stop().destroy();
        esperar(70);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
