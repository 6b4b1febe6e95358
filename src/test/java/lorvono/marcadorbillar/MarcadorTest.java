package lorvono.marcadorbillar;

import static lorvono.marcadorbillar.Pantallas.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarcadorTest {

    /** Partida normal a 3 carambolas por distancia: se juega desde Inicio hasta el acta final. */
    @Test
    public void partidaPorDistanciaHastaElActa() {
        Inicio inicio = inicio();
        pulsar(inicio, R.id.checkDistMax);
        pulsar(inicio, R.id.buttonNormal);
        PartidaNormal partida = siguiente(PartidaNormal.class);
        escribir(partida, R.id.editJugador1, "Ana");
        escribir(partida, R.id.editJugador2, "Luis");
        elegir(partida, R.id.spinnerCaram, 7); // Otros
        responder(DialogInterface.BUTTON_POSITIVE, "3");
        pulsar(partida, R.id.buttonPNormal);
        Marcador m = siguiente(Marcador.class);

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
        assertTrue(mensaje(), mensaje().startsWith("Ha ganado Ana."));
        responder(DialogInterface.BUTTON_POSITIVE, null);
        ActaJug1 acta1 = siguiente(ActaJug1.class);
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
}
