/*
 * Launches the app under Robolectric with native graphics, starting whatever activity the manifest
 * marks as launcher. It then draws that activity's window into a bitmap and writes it to
 * target/inicio.png as a PNG, relative to the working directory.
 */
package lorvono.marcadorbillar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Arranque de la app con Robolectric como anfitrión: abre la actividad de inicio del manifiesto y
 * guarda en target/inicio.png lo que muestra la pantalla.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows the manifest's
        // launcher entry instead of naming an activity class.
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> clase =
                Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        // The window must be visible and laid out before drawing; with a zero width or height,
        // createBitmap below would throw.
        Activity pantalla = Robolectric.buildActivity(clase, lanzador).setup().visible().get();
        View vista = pantalla.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(imagen));
        try (FileOutputStream png = new FileOutputStream("target/inicio.png")) {
            // PNG is lossless, so the quality argument 100 has no effect; try-with-resources
            // closes the file even if compress fails.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
