/*
 * Plays an article's video in the video detail screen under Robolectric and checks what the screen
 * reports to the stub server. The network tip must be dismissed before playback starts. Since
 * nothing plays media here, the test then drives the shadow VideoView by hand: it feeds it a
 * prepared MediaPlayer with a 10 s clip, seeks to 9 s and fires completion. A comment is sent
 * through the bottom bar, and finally the activity is torn down so the read record's play_time can
 * be checked.
 */
package nsin.cwwangss.com.module.News.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import java.net.URLDecoder;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.News.NewsTest;
import nsin.cwwangss.com.widget.LandLayoutVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

public class VideoDetailActivityTest extends NewsTest {

    /** Off wifi the tip waits for "继续播放"; 80 % watched and the end are reported; a comment. */
    @Test
    public void watchVideo() throws Exception {
        final String uid = signIn(PHONE);
        final StubServer.User me = server.userByPhone(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("aid", "203");
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        final View root = controller.get().getWindow().getDecorView();
        until(() -> "三分钟学会番茄炒蛋".equals(text(root, R.id.top_title)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_wifi_tips).getVisibility());

        root.findViewById(R.id.btn_continuance).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.rl_wifi_tips).getVisibility());
        VideoView video = (VideoView) ((LandLayoutVideo) root.findViewById(R.id.detail_player)).getChildAt(0);
        ShadowVideoView player = Shadow.extract(video);
        assertEquals(server.baseUrl() + "video/203.mp4", player.getVideoURIString());
        assertTrue(video.isPlaying());

        // the player is prepared with 10 s of video and has played 9 s
        DataSource source = DataSource.toDataSource("clip");
        // MediaInfo registers a duration of 10000 ms and a preparation delay of 0 for data source
        // clip, so the prepared player reports a 10 s length.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource("clip");
        mp.prepare();
        // The VideoView's own prepared listener is invoked by hand with this player, because the
        // shadow view never prepares media itself.
        player.getOnPreparedListener().onPrepared(mp);
        video.seekTo(9000);
        advance(1000);
        // The wait is on percent becoming non-empty rather than on a value, so the exact number is
        // asserted separately once it has arrived.
        until(() -> !server.reads(uid, "203").get(0).get("percent").toString().isEmpty());
        // Position 9000 of a 10000 ms clip gives the reported percent: 9000 / 10000 = 90.
        assertEquals("90", server.reads(uid, "203").get(0).get("percent"));
        player.getOnCompletionListener().onCompletion(mp);
        until(() -> me.rewarded.contains("video:203"));

        root.findViewById(R.id.and_text_comment).performClick();
        advance(50);
        ((EditText) root.findViewById(R.id.and_edt_comment)).setText("学会了");
        root.findViewById(R.id.and_btn_send).performClick();
        until(() -> server.comments("203").size() == 1);
        assertEquals("学会了", URLDecoder.decode(server.comments("203").get(0).content, "UTF-8"));

        // play_time is only awaited after the activity has been paused, stopped and destroyed; the
        // test expects it in the read record from that point on.
        controller.pause().stop().destroy();
        until(() -> !server.reads(uid, "203").get(0).get("play_time").toString().isEmpty());
        assertEquals("1", server.reads(uid, "203").get(0).get("play_time"));
    }
}
