/*
 * Robolectric tests walk the preparation screens from Inicio to each scoreboard, checking which
 * screen opens next and the string extras each one passes on. desdeInicio picks singles or doubles
 * and ticks options on Inicio before pressing a mode button. The preparation screens then get
 * names and spinner choices, with custom values typed into the dialog that the Otros positions
 * open. When a name is missing, the tests check that no screen was started. With the time option
 * ticked, the path goes through Tiempo to the attack-time or accumulated-time setup.
 */
package lorvono.marcadorbillar;

import static lorvono.marcadorbillar.Pantallas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pantallas de preparación: de Inicio a cada marcador, con los datos que cada una recoge. */
@RunWith(RobolectricTestRunner.class)
public class PartidasTest {

    /**
     * Peeks at the next started intent without consuming it, so it is null when nothing has been
     * started since the last screen was taken.
     */
    private static Intent pendiente() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static <T extends Activity> T desdeInicio(boolean individual, int boton, Class<T> clase, int... opciones) {
        Inicio inicio = inicio();
        // For doubles, clicks the second child of the radio group that holds radioIndividual; the
        // options are then clicked on Inicio before the mode button.
        if (!individual) {
            ((android.widget.RadioGroup) inicio.findViewById(R.id.radioIndividual).getParent()).getChildAt(1).performClick();
        }
        for (int opcion : opciones) pulsar(inicio, opcion);
        pulsar(inicio, boton);
        return siguiente(clase);
    }

    @Test
    public void inicioAbreLaPreparacionElegidaYSeCierraConExitMe() {
        PartidaNormal normal = desdeInicio(true, R.id.buttonNormal, PartidaNormal.class, R.id.checkDistMax, R.id.checkTiempo);
        // Options reach the preparation screen as the strings true or false, not as booleans.
        assertEquals("true", normal.getIntent().getStringExtra("Distancia"));
        assertEquals("false", normal.getIntent().getStringExtra("Equilibrio"));
        assertEquals("true", normal.getIntent().getStringExtra("Tiempo"));
        desdeInicio(false, R.id.buttonNormal, PartidaNormalDobles.class);
        desdeInicio(true, R.id.buttonSets, PartidaSets.class);
        PartidaSetsDobles dobles = desdeInicio(false, R.id.buttonSets, PartidaSetsDobles.class, R.id.checkEquilibrio);
        assertEquals("true", dobles.getIntent().getStringExtra("Equilibrio"));

        Intent salir = new Intent(RuntimeEnvironment.getApplication(), Inicio.class).putExtra("Exit me", true);
        // An Inicio started with the Exit me extra finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(Inicio.class, salir).setup().get().isFinishing());
    }

    @Test
    public void partidaNormalPideNombresYNumerosYAbreElMarcador() {
        PartidaNormal p = desdeInicio(true, R.id.buttonNormal, PartidaNormal.class);
        escribir(p, R.id.editJugador1, "Ana");
        pulsar(p, R.id.buttonPNormal);
        // With one name missing, a toast is shown and no screen is started.
        assertEquals("Escribe el nombre de cada jugador", ShadowToast.getTextOfLatestToast());
        assertNull(pendiente());

        escribir(p, R.id.editJugador2, "Luis");
        // Position 3 means no limit, which reaches the scoreboard as 100 entries.
        elegir(p, R.id.spinnerEntra, 3); // Sin limite
        elegir(p, R.id.spinnerCaram, 7); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, "0");
        // A target of 0 is rejected with a toast; the latest dialog is then answered again with
        // 12.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Número incorrecto"));
        responder(DialogInterface.BUTTON_POSITIVE, "12");
        pulsar(p, R.id.buttonPNormal);
        // Without the time option, the preparation opens Marcador directly.
        Marcador m = siguiente(Marcador.class);
        assertEquals("100", m.getIntent().getStringExtra("entradas"));
        assertEquals("12", m.getIntent().getStringExtra("carambolas"));
        assertEquals("Luis", texto(m, R.id.textj2));
    }

    @Test
    public void partidaNormalDoblesPideCuatroNombres() {
        PartidaNormalDobles p = desdeInicio(false, R.id.buttonNormal, PartidaNormalDobles.class, R.id.checkTiempo);
        // Only three of the four names are filled, so pressing the button must start nothing.
        for (int i = 0; i < 3; i++) escribir(p, new int[] {R.id.editJugador1, R.id.editJugador2, R.id.editJugador3}[i], "J" + (i + 1));
        pulsar(p, R.id.buttonPNormal);
        assertNull(pendiente());
        escribir(p, R.id.editJugador4, "J4");
        elegir(p, R.id.spinnerEntra, 4); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, "25");
        pulsar(p, R.id.buttonPNormal);
        // With checkTiempo ticked, the next screen is Tiempo, which receives the fourth name and
        // the custom 25 entries.
        Tiempo t = siguiente(Tiempo.class);
        assertEquals("J4", t.getIntent().getStringExtra("jugador4"));
        assertEquals("25", t.getIntent().getStringExtra("entradas"));
    }

    @Test
    public void partidasPorSetsMandanElNumeroDeSets() {
        PartidaSets p = desdeInicio(true, R.id.buttonSets, PartidaSets.class);
        escribir(p, R.id.editJugador1, "Ana");
        escribir(p, R.id.editJugador2, "Luis");
        // Position 2 gives 7 sets; the carom target keeps its default of 20.
        elegir(p, R.id.spinnerSets, 2);
        pulsar(p, R.id.buttonPSets);
        MarcadorSets m = siguiente(MarcadorSets.class);
        assertEquals("7", m.getIntent().getStringExtra("sets"));
        assertEquals("20", m.getIntent().getStringExtra("carambolas"));

        PartidaSetsDobles d = desdeInicio(false, R.id.buttonSets, PartidaSetsDobles.class, R.id.checkTiempo);
        escribir(d, R.id.editJugador1, "A");
        escribir(d, R.id.editJugador2, "B");
        escribir(d, R.id.editJugador3, "C");
        pulsar(d, R.id.buttonPSets);
        assertNull(pendiente());
        escribir(d, R.id.editJugador4, "D");
        // Position 1 gives 5 sets.
        elegir(d, R.id.spinnerSets, 1);
        pulsar(d, R.id.buttonPSets);
        Tiempo t = siguiente(Tiempo.class);
        assertEquals("5", t.getIntent().getStringExtra("sets"));
        assertEquals("C", t.getIntent().getStringExtra("jugador3"));
    }

    /**
     * Ticks the time option and fills both names, so the preparation screen for normal or sets
     * play leads to Tiempo.
     */
    private static Tiempo tiempo(boolean sets) {
        Class<? extends Activity> clase = sets ? PartidaSets.class : PartidaNormal.class;
        Activity p = desdeInicio(true, sets ? R.id.buttonSets : R.id.buttonNormal, clase, R.id.checkTiempo);
        escribir(p, R.id.editJugador1, "Ana");
        escribir(p, R.id.editJugador2, "Luis");
        pulsar(p, sets ? R.id.buttonPSets : R.id.buttonPNormal);
        return siguiente(Tiempo.class);
    }

    @Test
    public void tiempoAcumuladoAbreElMarcadorDeSuModalidad() {
        Tiempo t = tiempo(false);
        pulsar(t, R.id.buttonAcumulado);
        TiempoAcumulado ta = siguiente(TiempoAcumulado.class);
        // Position 1 sets 300 seconds for player 2. Position 3 of the first attack opens a dialog
        // answered with 45, and position 1 of the other attacks gives 40.
        elegir(ta, R.id.spinnerTInicial, 1);
        elegir(ta, R.id.spinnerTAtaque1, 3);
        responder(DialogInterface.BUTTON_POSITIVE, "45");
        elegir(ta, R.id.spinnerOtrosAtaques, 1);
        pulsar(ta, R.id.buttonPNormal);
        Intent i = siguiente(MarcadorTiempoac.class).getIntent();
        assertEquals("300", i.getStringExtra("tiempoInicialJ2"));
        assertEquals("45", i.getStringExtra("tiempoAtaque1"));
        assertEquals("40", i.getStringExtra("tiempoOtrosAtaques"));

        pulsar(tiempo(true), R.id.buttonAcumulado);
        pulsar(siguiente(TiempoAcumulado.class), R.id.buttonPNormal);
        // Left at defaults, the sets path opens MarcadorSetsTac with 3 sets.
        assertEquals("3", siguiente(MarcadorSetsTac.class).getIntent().getStringExtra("sets"));
    }

    @Test
    public void tiempoDeAtaqueAbreElMarcadorDeSuModalidad() {
        Tiempo t = tiempo(false);
        pulsar(t, R.id.buttonAtaque);
        TiempoAtaque ta = siguiente(TiempoAtaque.class);
        elegir(ta, R.id.spinnerTAtaque, 2);
        // Position 3 of the time outs opens a dialog, answered with 0 time outs for player 2.
        elegir(ta, R.id.spinnerTMuertos, 3);
        responder(DialogInterface.BUTTON_POSITIVE, "0");
        pulsar(ta, R.id.buttonPNormal);
        MarcadorTiempo m = siguiente(MarcadorTiempo.class);
        // Position 2 of the attack spinner gives 50 seconds, which the scoreboard also shows on
        // its time button.
        assertEquals("50", m.getIntent().getStringExtra("tAtaque"));
        assertEquals("0", m.getIntent().getStringExtra("tiempoMuertos2"));
        assertEquals("50", texto(m, R.id.buttonTime));

        pulsar(tiempo(true), R.id.buttonAtaque);
        pulsar(siguiente(TiempoAtaque.class), R.id.buttonPNormal);
        // With default choices, sets play opens MarcadorSetsTa with a 30-second attack.
        assertEquals("30", siguiente(MarcadorSetsTa.class).getIntent().getStringExtra("tAtaque"));
    }
}
