/*
 * Writes rows into the news and video channel tables through greenDAO's DaoMaster, then reads them
 * back through a second session on the same database. The plain Application config keeps the app's
 * own application class from being created for this test.
 */
package nsin.cwwangss.com.local.dao;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.local.table.NewsVideoTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J15: the news and video channel tables, written and read back through a new session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoMasterTest {

    @Test
    public void channelTablesRoundTrip() {
        // DevOpenHelper opens the database named news-db in the test application, creating it if
        // needed.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "news-db");
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        session.getNewsTypeInfoDao().insertInTx(Arrays.asList(
                new NewsTypeInfo(0L, "1", "推荐", "10", 0, 0, 1),
                new NewsTypeInfo(1L, "2", "娱乐", "11", 1, 0, 2),
                new NewsTypeInfo(2L, "3", "科技", "12", 0, 1, 3)));
        session.getNewsVideoTypeInfoDao().insertInTx(Arrays.asList(
                new NewsVideoTypeInfo(0L, "7", "搞笑", "20", 0, 0, 1),
                new NewsVideoTypeInfo(1L, "8", "影视", "21", 1, 0, 2)));

        // A new session has its own identity scope, so the entities below are built from the
        // stored rows rather than taken from the inserted objects.
        DaoSession reread = new DaoMaster(helper.getWritableDb()).newSession();
        // ChanelType 0 matches the first and third news rows, keys 0 and 2, so two entries come
        // back.
        List<NewsTypeInfo> mine = reread.getNewsTypeInfoDao().queryBuilder()
                .where(NewsTypeInfoDao.Properties.ChanelType.eq(0)).build().list();
        assertEquals(2, mine.size());
        // The query sets no order; the row with key 2 is expected second, as it was inserted.
        NewsTypeInfo tech = mine.get(1);
        // getTypeid is the Long key passed first to the constructor. It is separate from
        // getTypeId, the String that reads back as "12".
        assertEquals(Long.valueOf(2L), tech.getTypeid());
        assertEquals("3|科技|12|0|1|3", tech.getId() + "|" + tech.getName() + "|" + tech.getTypeId() + "|"
                + tech.getChanelType() + "|" + tech.getShield() + "|" + tech.getServer_pos());

        List<NewsVideoTypeInfo> videos = reread.getNewsVideoTypeInfoDao().queryBuilder()
                .where(NewsVideoTypeInfoDao.Properties.ChanelType.eq(0)).build().list();
        // Only the first video row has ChanelType 0.
        assertEquals(1, videos.size());
        assertEquals("搞笑", videos.get(0).getName());
        assertEquals("20", videos.get(0).getTypeId());
    }
}
