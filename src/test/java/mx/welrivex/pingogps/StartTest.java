package mx.welrivex.pingogps;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mx.welrivex.pingogps.activities.MainActivity;
import mx.welrivex.pingogps.activities.registro.LoginActivity;
import mx.welrivex.pingogps.ui.fragments.main.DispositivosFragment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSessionTheStartOpensLogin() throws Exception {
        assertTrue(AppTestSupport.launch() instanceof LoginActivity);
    }

    @Test
    public void withSessionTheStartOpensTheDevicesTab() throws Exception {
        AppTestSupport.signIn("inicio@example.com", "secreto1");
        Activity screen = AppTestSupport.launch();
        assertTrue(screen instanceof MainActivity);
        assertTrue(((MainActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.contentFragment) instanceof DispositivosFragment);
    }
}
