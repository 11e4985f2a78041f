/*
 * Tests inviting phone contacts by SMS. A fake contacts provider answers the screen's query with
 * three numbers in mixed formats. The first test grants the permission and checks the pinyin sort
 * order, a pinyin search, one choice, and the resulting SMSTO intent with the invite text and a
 * normalised number. The second test checks the permission flow. The deny helper answers
 * Robolectric's recorded permission request with a denial, once while Android would still show its
 * dialog and once after "don't ask again".
 */
package nsin.cwwangss.com.module.User.Shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.ServerTest;
import nsin.cwwangss.com.module.User.Shitu.contactui.ycontact.model.SortModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InviteContactActivityActivityTest extends ServerTest {

    /** The phone's contacts, as Android's contacts provider answers a query for phone numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the screen asks for. Each row has three values in
            // the order id, number, name, so the projection must have three columns in that order;
            // MatrixCursor throws if the counts differ.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"1", "+86 138-0000-0001", "张三"});
            c.addRow(new Object[]{"2", "139 0000 0002", "李四"});
            c.addRow(new Object[]{"3", "86-13700000003", "Tom"});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Contacts by pinyin letter, a search by pinyin, one chosen, the SMS with the invite text. */
    @Test
    public void inviteContactBySms() throws Exception {
        // Registers the provider under the contacts authority, so the screen's queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // With the permission already granted, the screen reads contacts at once instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InviteContactActivityActivity.class)
                .putExtra("content", "注册填我的邀请码");
        final InviteContactActivityActivity screen = Robolectric.buildActivity(InviteContactActivityActivity.class, start).setup().get();
        final ListView list = screen.findViewById(R.id.list_view_user_list);
        waitFor(() -> list.getAdapter() != null);
        // Rows are sorted by the pinyin initial of the name, L then T then Z, so 李四 comes first
        // and 张三 is last at index 2.
        assertEquals("李四", ((SortModel) list.getAdapter().getItem(0)).getName());
        assertEquals("Tom", ((SortModel) list.getAdapter().getItem(1)).getName());
        assertEquals("/3）", ((TextView) screen.findViewById(R.id.text_all_num)).getText().toString());

        ((EditText) screen.findViewById(R.id.txt_filter_edit)).setText("zhang");
        assertEquals(1, list.getAdapter().getCount());
        // The row view is made from the adapter, because the filtered list may not yet have laid
        // out its children.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("1", ((TextView) screen.findViewById(R.id.text_already_choose)).getText().toString());

        screen.findViewById(R.id.text_invite_for_msg).performClick();
        waitFor(screen::isFinishing);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The number loses its "+86" prefix, spaces and dashes, so "+86 138-0000-0001" becomes
        // 13800000001.
        assertEquals("smsto:13800000001", sms.getDataString());
        assertEquals("注册填我的邀请码", sms.getStringExtra("sms_body"));
    }

    /** A denied permission is asked for again while Android still offers its dialog, and not after "don't ask again". */
    @Test
    public void deniedContactsPermission() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InviteContactActivityActivity.class).putExtra("content", "注册填我的邀请码");
        InviteContactActivityActivity screen = Robolectric.buildActivity(InviteContactActivityActivity.class, start).setup().get();
        // With a rationale still offered, the screen is expected to start a new request after the
        // denial, which the next deny call consumes.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        deny(screen);
        // "don't ask again": Android would deny each new request at once
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false);
        deny(screen);
        // After the denial with no rationale, no new request is started.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    /** Answers the screen's pending permission request as the user's denial. */
    private static void deny(Activity screen) {
        // Robolectric records a permission request as an activity started for a result. The reply
        // uses the platform's request-permission extras to name the permission and report it
        // denied. The call needs a pending request to exist.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
    }
}
