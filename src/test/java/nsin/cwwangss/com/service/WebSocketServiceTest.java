/*
 * Follows the socket service from start to stop. MainActivity requests the service, and the test
 * builds and creates it from the captured intent, then waits until the stub server sees a socket
 * for the user's uid. Each grant makes the server push a reward message. assertPopup waits until
 * the newest view in the screen's content carries the expected title, then checks the gold and
 * change lines. RxBus events then close, reopen and stop the connection, each confirmed through
 * the server or the service shadow.
 */
package nsin.cwwangss.com.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.Home.MainActivity;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.AppSocketEvent;
import nsin.cwwangss.com.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

public class WebSocketServiceTest extends ServerTest {

    /**
     * The main screen starts the service, which connects with the user's uid at the socket
     * address setting; reward messages of types 3, 4 and 5 pop up over the resumed screen; events
     * 1, 0 and 2 close, reconnect, stop.
     */
    @Test
    public void rewardPopups() throws Exception {
        final StubServer.User user = server.userByPhone(PHONE);
        // The uid is stored before the screen starts, because the service connects with it.
        SharePreferenceUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "uid", user.uid);
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start request but does not run the service, so the test creates
        // one itself from the captured intent.
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class, started).create();
        waitFor(() -> server.socketOpen(user.uid));

        // With 10 gold and 0 cents only the gold line shows. The next grant, 0 gold and 50 cents,
        // shows only "+0.50 零钱"; the third, 20 gold and 100 cents, shows both lines.
        server.grant(user, "阅读奖励", "t", 10, 0);
        assertPopup(screen, "阅读奖励", "+10 金币", null);
        server.grant(user, "提现返还", "t", 0, 50);
        assertPopup(screen, "提现返还", null, "+0.50 零钱");
        server.grant(user, "新手答题", "t", 20, 100);
        assertPopup(screen, "新手答题", "+20 金币", "+1.00 零钱");

        RxBus.getInstance().post(new AppSocketEvent(1));
        // Each event is confirmed before the next is posted, so a reconnect is seen as a new
        // socket rather than the old one.
        waitFor(() -> !server.socketOpen(user.uid));
        RxBus.getInstance().post(new AppSocketEvent(0));
        waitFor(() -> server.socketOpen(user.uid));
        RxBus.getInstance().post(new AppSocketEvent(2));
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // Destroying the controller ends the service's lifecycle after it has stopped itself.
        service.destroy();
    }

    private static void assertPopup(Activity screen, String title, String gold, String money) throws Exception {
        final ViewGroup content = screen.findViewById(android.R.id.content);
        // Popups are added asynchronously and an earlier one may still be on top, so the wait
        // matches the title to find the new popup.
        waitFor(() -> top(content).findViewById(R.id.tv_title) != null
                && title.equals(((TextView) top(content).findViewById(R.id.tv_title)).getText().toString()));
        assertLine(top(content).findViewById(R.id.tv_content1), gold);
        assertLine(top(content).findViewById(R.id.tv_content2), money);
    }

    private static View top(ViewGroup content) {
        // The last child of the content view is the one added most recently, which is the newest
        // popup.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void assertLine(TextView line, String text) {
        // A null expectation means the line must be hidden; otherwise it must be visible with
        // exactly that text.
        assertEquals(text != null, line.getVisibility() == View.VISIBLE);
        if (text != null) assertEquals(text, line.getText().toString());
    }
}
