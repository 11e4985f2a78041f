/*
 * Tests CommonHtmlActivity with both kinds of extras. A url with a title loads the page in the
 * WebView that is the first child of ft_content, while htmlcontent is loaded as data under the
 * default title. The first test also calls the JavaScript bridge registered as AndroidMethod, as
 * page script would. It then checks that the screen finishes, shows a toast and leaves the user
 * rewarded on the server.
 */
package nsin.cwwangss.com.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CommonHtmlActivityTest extends ServerTest {

    /** A page by url with its title; the page's AndroidMethod.confirm() sends the answer task. */
    @Test
    public void answerTaskPage() throws Exception {
        // The answer task is sent for the logged-in user, so login comes before the screen opens.
        login(PHONE, PASSWORD);
        String url = server.baseUrl() + "html/quiz.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonHtmlActivity.class)
                .putExtra("title", "新手答题").putExtra("htmlurl", url);
        final CommonHtmlActivity screen = Robolectric.buildActivity(CommonHtmlActivity.class, intent).setup().get();
        assertEquals("新手答题", ((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.ft_content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView shadow keeps each object added with addJavascriptInterface under
        // its name. Its type is not visible to the test, so confirm is called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidMethod");
        bridge.getClass().getMethod("confirm").invoke(bridge);
        // The task request answers asynchronously; the screen finishes only after that, so the
        // test waits.
        waitFor(screen::isFinishing);
        assertEquals("恭喜你，答题成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.userByPhone(PHONE).rewarded.contains("novice"));
    }

    /** HTML content instead of a url, with the default title. */
    @Test
    public void htmlContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonHtmlActivity.class)
                .putExtra("htmlcontent", "<p style=\"color:#333\">新手学堂 100%</p>");
        CommonHtmlActivity screen = Robolectric.buildActivity(CommonHtmlActivity.class, intent).setup().get();
        assertEquals("详情", ((TextView) screen.findViewById(R.id.tv_common_title)).getText().toString());
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.ft_content)).getChildAt(0);
        assertEquals("<p style=\"color:#333\">新手学堂 100%</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
