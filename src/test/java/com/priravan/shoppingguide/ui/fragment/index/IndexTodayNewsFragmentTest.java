package com.priravan.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.stub.server.ReplacementServer;
import com.priravan.shoppingguide.testutil.TestServer;
import com.priravan.shoppingguide.ui.activity.GoodsSearchActivity;
import com.priravan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private ReplacementServer server;
    private FragmentActivity activity;
    private View root;
    private ViewPager pager;

    private void serve() throws Exception {
        server = TestServer.start(RuntimeEnvironment.getApplication());
    }

    private void host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexTodayNewsFragment fragment = IndexTodayNewsFragment.newInstance("today");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        root = fragment.getView();
        pager = (ViewPager) root.findViewById(R.id.viewpager);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsTitleHintAndCategoriesAndOpensSearch() throws Exception {
        serve();
        host();
        CustomTabLayout tabs = (CustomTabLayout) root.findViewById(R.id.custom_smart_text_tab);
        TestServer.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Daily needs", tabs.getTitleView(1).getText().toString());
        assertEquals("Sneakers", ((TextView) root.findViewById(R.id.tv_title_today_hot_search_desc)).getHint());
        assertTrue(root.findViewById(R.id.image_title_today_logo).getTag() instanceof Request);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("today:31", adapter.getItem(0).getArguments().getString("page_id"));
        RecyclerView goods = (RecyclerView) pager.getChildAt(0).findViewById(R.id.swipe_target);
        TestServer.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 5);

        root.findViewById(R.id.linear_title_today_search).performClick();
        assertEquals(GoodsSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deployGridSelectsPageAndBackKeyClosesIt() throws Exception {
        serve();
        host();
        TestServer.waitFor(() -> pager.getAdapter() != null);
        View pop = root.findViewById(R.id.layout_today_pop);
        GridView grid = (GridView) root.findViewById(R.id.grid_today_deploy_pop);
        root.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        assertEquals("Daily needs", grid.getAdapter().getItem(1));
        grid.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pop.isShown());

        root.findViewById(R.id.linear_today_deploy).performClick();
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_VOLUME_UP, null));
        assertTrue(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pop.isShown());
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));

        // 关闭后静态视图不再持有旧页面
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        assertNull(IndexTodayNewsFragment.getFloatBtnLayout());
    }

    @Test
    public void failedLoadShowsErrorViewAndReloadLoadsAgain() throws Exception {
        TestServer.down(RuntimeEnvironment.getApplication());
        host();
        View error = root.findViewById(R.id.linear_error_reload);
        TestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        serve();
        root.findViewById(R.id.btn_error_reload).performClick();
        TestServer.waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
