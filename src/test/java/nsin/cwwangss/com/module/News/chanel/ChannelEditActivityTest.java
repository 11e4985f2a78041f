package nsin.cwwangss.com.module.News.chanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.local.dao.NewsTypeInfoDao;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.module.News.NewsTest;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.RefreshMainlistEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;

public class ChannelEditActivityTest extends NewsTest {

    private static String names(List<NewsTypeInfo> list) {
        List<String> names = new ArrayList<>();
        for (NewsTypeInfo info : list) {
            names.add(info.getName());
        }
        return names.toString();
    }

    private static String mine() {
        return names(AndroidApplication.getmDaoSession().getNewsTypeInfoDao().queryBuilder()
                .where(NewsTypeInfoDao.Properties.ChanelType.eq(0)).orderAsc(NewsTypeInfoDao.Properties.Typeid).list());
    }

    /** A touch at the middle of the view, moved right by dx. */
    private static void touch(RecyclerView rv, int action, View at, float dx) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, at.getX() + at.getWidth() / 2f + dx, at.getY() + at.getHeight() / 2f, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drag a channel to a new place, remove one, add it back; the order is stored and the news tab is told. */
    @Test
    public void editChannels() throws Exception {
        AndroidApplication.getContext().getMapplicationPresent().getNewsType(true);
        until(() -> AndroidApplication.getmDaoSession().getNewsTypeInfoDao().count() == 4);
        final List<RefreshMainlistEvent> events = new ArrayList<>();
        Subscription s = RxBus.getInstance().toObservable(RefreshMainlistEvent.class).subscribe(events::add);

        ActivityController<ChannelEditActivity> controller = Robolectric.buildActivity(ChannelEditActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        final RecyclerView grid = root.findViewById(R.id.recy);
        until(() -> grid.getChildCount() == 6);
        assertEquals("频道管理", text(root, R.id.tv_common_title));

        // long press 科技 and drag it onto 体育
        View tech = grid.getChildAt(2);
        touch(grid, MotionEvent.ACTION_DOWN, tech, 0);
        tech.performLongClick();
        assertEquals("完成", text(grid.getChildAt(0), R.id.tv_btn_edit));
        advance(50);
        View sport = grid.getChildAt(3);
        // past 体育's right edge, as a finger would go
        touch(grid, MotionEvent.ACTION_MOVE, sport, sport.getWidth() * 0.6f);
        touch(grid, MotionEvent.ACTION_MOVE, sport, sport.getWidth() * 0.6f);
        advance(50);
        touch(grid, MotionEvent.ACTION_UP, sport, sport.getWidth() * 0.6f);
        advance(400);
        assertEquals("体育", text(grid.getChildAt(2), R.id.tv));

        // in edit mode a tap moves 生活 to the other channels; back stores the order
        grid.getChildAt(4).performClick();
        advance(500);
        assertEquals("生活", text(grid.getChildAt(5), R.id.tv));
        root.findViewById(R.id.iv_common_back).performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals("[推荐, 体育, 科技]", mine());
        assertEquals("[推荐, 体育, 科技]", names(events.get(0).getItemlist()));
        assertEquals(-1, events.get(0).getPos());

        // next time 生活 is added back; a tap on 推荐 leaves and opens that tab
        final RecyclerView grid2 = Robolectric.buildActivity(ChannelEditActivity.class).setup().get().findViewById(R.id.recy);
        until(() -> grid2.getChildCount() == 6);
        grid2.getChildAt(5).performClick();
        advance(500);
        grid2.getChildAt(1).performClick();
        assertEquals("[推荐, 体育, 科技, 生活]", mine());
        assertEquals(0, events.get(1).getPos());
        s.unsubscribe();
    }
}
