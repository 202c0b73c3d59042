/*
 * Robolectric tests of the ddq tab: rounds in a ViewPager with a RecyclerIndicatorView, one list
 * fragment per round, an empty round, and failures at page and list level. openTab builds
 * IndexActivity and clicks the ddq tab. list finds a round's fragment by its pager tag, and
 * waitForGoods waits until that fragment exists with the given goods count. The @After method
 * stops the server when a test started one.
 */
package com.priravan.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.stub.server.ReplacementServer;
import com.priravan.shoppingguide.testutil.TestServer;
import com.priravan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private IndexDdqNewFragment openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        return (IndexDdqNewFragment) activity.getTabFragment(IndexActivity.TAB_DDQ);
    }

    private static IndexDdqNewListFragment list(IndexDdqNewFragment page, int index) {
        return (IndexDdqNewListFragment) page.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    private static void waitForGoods(IndexDdqNewFragment page, int index, int count) throws Exception {
        TestServer.waitFor(() -> list(page, index) != null && list(page, index).getRecyclerGoodsList().getAdapter() != null
                && list(page, index).getRecyclerGoodsList().getAdapter().getItemCount() == count);
    }

    @Test
    public void showsRoundsAndIndicatorFollowsPager() throws Exception {
        server = TestServer.start(context);
        IndexDdqNewFragment page = openTab();
        // The sample data opens on round 1, with 5 goods, out of 3 rounds, and the indicator must
        // mark child 1 as selected.
        waitForGoods(page, 1, 5);
        assertEquals(3, page.getViewPager().getAdapter().getCount());
        RecyclerIndicatorView indicator = page.getIndicatorView();
        TestServer.waitFor(() -> indicator.getChildCount() == 3 && indicator.getChildAt(1).isSelected());
        // Clicking an indicator child moves the pager, and moving the pager moves the selection,
        // so both directions are checked.
        indicator.getChildAt(2).performClick();
        assertEquals(2, page.getViewPager().getCurrentItem());
        waitForGoods(page, 2, 3);
        page.getViewPager().setCurrentItem(0);
        TestServer.waitFor(() -> indicator.getChildAt(0).isSelected() && !indicator.getChildAt(2).isSelected());
        // Collapsing the static AppBarLayout without animation must disable pull refresh on the
        // round list; expanding it must enable it again.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        TestServer.waitFor(() -> !list(page, 2).getSwipeLayout().isRefreshEnabled());
        // 新手势的位移从按下处算起：按下后上推不展开顶部
        View swipe = list(page, 2).getSwipeLayout();
        View.OnTouchListener touch = shadowOf(swipe).getOnTouchListener();
        // Going from y 500 to y 490 is a 10 px upward move. Idling the main looper for one second
        // runs delayed work before scrollOffset is checked to be negative.
        touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        touch.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 490, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
        IndexDdqNewFragment.getAppBarLayout().setExpanded(true, false);
        TestServer.waitFor(() -> list(page, 2).getSwipeLayout().isRefreshEnabled());
    }

    @Test
    public void emptyRoundShowsEmptyView() throws Exception {
        JSONObject data = TestServer.sampleData();
        // Round index 3 becomes current, and a fourth round with id 99 and no goods is added, so
        // its list must show the empty layout with 0 items.
        JSONObject ddq = data.getJSONObject("pages").getJSONObject("ddq").put("current", 3);
        ddq.getJSONArray("rounds").put(new JSONObject().put("id", 99).put("round_show", "23:00"));
        server = TestServer.start(context, data);
        IndexDdqNewFragment page = openTab();
        TestServer.waitFor(() -> list(page, 3) != null && list(page, 3).getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertEquals(0, list(page, 3).getRecyclerGoodsList().getAdapter().getItemCount());
    }

    @Test
    public void failedRoundsLoadShowsErrorAndReloads() throws Exception {
        // With the server down the rounds request fails at page level; after the server starts,
        // the page reload button must bring round 1's 5 goods.
        TestServer.down(context);
        IndexDdqNewFragment page = openTab();
        TestServer.waitFor(() -> page.getLinearErrorReload().getVisibility() == View.VISIBLE);
        server = TestServer.start(context);
        page.getBtnErrorReload().performClick();
        waitForGoods(page, 1, 5);
    }

    @Test
    public void failedRefreshShowsErrorAndReloads() throws Exception {
        server = TestServer.start(context);
        IndexDdqNewFragment page = openTab();
        waitForGoods(page, 1, 5);
        // Stopping the server after a good load makes only the next refresh fail. The list must
        // show its own error and stop refreshing, and its reload button must hide both error and
        // loading and restore 5 goods.
        server.stop();
        TestServer.down(context);
        IndexDdqNewListFragment list = list(page, 1);
        list.getSwipeLayout().setRefreshing(true);
        TestServer.waitFor(() -> list.getLinearErrorReload().getVisibility() == View.VISIBLE);
        assertFalse(list.getSwipeLayout().isRefreshing());
        server = TestServer.start(context);
        list.getBtnErrorReload().performClick();
        TestServer.waitFor(() -> list.getLinearErrorReload().getVisibility() == View.GONE
                && list.getLinearLoading().getVisibility() == View.GONE);
        assertEquals(5, list.getRecyclerGoodsList().getAdapter().getItemCount());
    }
}
