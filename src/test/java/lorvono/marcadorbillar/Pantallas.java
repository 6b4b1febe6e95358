package lorvono.marcadorbillar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ayudas de las pruebas: mueven la app como lo haría un usuario, pantalla a pantalla. */
class Pantallas {

    /**
     * setup takes the activity through create, start and resume, so its views are ready to click.
     */
    static Inicio inicio() {
        return Robolectric.buildActivity(Inicio.class).setup().get();
    }

    /** Abre la pantalla que la anterior ha pedido, con el intent que ella misma envió. */
    static <T extends Activity> T siguiente(Class<T> clase) {
        return abrir(clase).get();
    }

    /** Como siguiente, pero devuelve el controlador, para cerrar la pantalla como haría Android. */
    static <T extends Activity> ActivityController<T> abrir(Class<T> clase) {
        // getNextStartedActivity takes the intent out of the queue, so each call opens the
        // following screen. The class check fails if the app asked for a different one.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(clase.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(clase, i).setup();
    }

    static void pulsar(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs what the click posted to the main looper without moving the clock.
        esperar(0);
    }

    static void pulsar(Activity a, int id, int veces) {
        for (int n = 0; n < veces; n++) pulsar(a, id);
    }

    static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    static void elegir(Activity a, int id, int posicion) {
        ((Spinner) a.findViewById(id)).setSelection(posicion);
        // Lets anything the selection posted run, such as the dialog for "Otros".
        esperar(0);
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AlertDialog dialogo() {
        // The latest dialog may already be closed; callers check isShowing when that matters.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String mensaje() {
        return shadowOf(dialogo()).getMessage().toString();
    }

    /** Pulsa un botón del último diálogo; si tiene un campo de texto, antes lo rellena. */
    static void responder(int boton, String valor) {
        AlertDialog d = dialogo();
        // The dialog's own view is taken to be the EditText.
        if (valor != null) ((EditText) shadowOf(d).getView()).setText(valor);
        d.getButton(boton).performClick();
        esperar(0);
    }

    static void esperar(long segundos) {
        // The main looper is paused under Robolectric: this moves its clock forward and runs every
        // task that falls due, which is what drives the scoreboard timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }
}
