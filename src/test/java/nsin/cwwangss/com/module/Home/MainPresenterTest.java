package nsin.cwwangss.com.module.Home;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainPresenterTest extends TabTest {

    /** With a user logged in, the main screen fetches the share images from the server. */
    @Test
    public void shareImagesPrefetched() throws Exception {
        newUser();
        // Glide's disk cache lives as long as the JVM: empty it, so the images are fetched anew
        Thread clear = new Thread(() -> Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        clear.start();
        clear.join();
        final int before = server.served("img/bg2.png");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.served("img/bg2.png") > before);
    }
}
