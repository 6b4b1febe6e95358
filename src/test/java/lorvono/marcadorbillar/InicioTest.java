package lorvono.marcadorbillar;

import static org.junit.Assert.*;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {
    @Test
    public void normalAbrePartidaNormal() {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        inicio.findViewById(R.id.buttonNormal).performClick();
        Intent i = Shadows.shadowOf(inicio).getNextStartedActivity();
        assertEquals(PartidaNormal.class.getName(), i.getComponent().getClassName());
    }
}
