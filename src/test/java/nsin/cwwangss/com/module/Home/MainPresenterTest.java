package nsin.cwwangss.com.module.Home;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainPresenterTest extends TabTest {

    /** C12: with a user logged in, the main screen fetches the share images into the image cache. */
    @Test
    public void shareImagesPrefetched() throws Exception {
        newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Glide 3 keeps a downloaded source under the SHA-256 of its url
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest((server.baseUrl() + "img/bg2.png").getBytes(StandardCharsets.UTF_8));
        final File cached = new File(main.getCacheDir(),
                "image_manager_disk_cache/" + String.format("%064x", new BigInteger(1, key)) + ".0");
        waitFor(cached::exists);
    }
}
