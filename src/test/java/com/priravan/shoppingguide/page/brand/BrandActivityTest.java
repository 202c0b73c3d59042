/*
 * Robolectric tests for the brand page opened through a jump string: category tabs, brand and
 * goods lists, pull refresh, back, and failures at page and category level. Each test starts
 * TestServer with sample or edited JSON, or calls TestServer.down so that loads fail, then waits
 * with TestServer.waitFor before asserting; tearDown stops any server that was started. open
 * builds BrandActivity from the intent a host activity started, and first waits for two tabs and
 * takes the first page's fragment.
 */
package com.priravan.shoppingguide.page.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.priravan.shoppingguide.stub.server.ReplacementServer;
import com.priravan.shoppingguide.testutil.TestServer;
import com.priravan.shoppingguide.util.JumpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private ActivityController<BrandActivity> controller;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    // 像用户那样经跳转串打开
    private BrandActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The jump must succeed; the intent it started, which carries the title, is then used to
        // build BrandActivity.
        assertTrue(JumpUtil.jump(host, "app://brand?title=Brand%20Street"));
        controller = Robolectric.buildActivity(BrandActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static BrandCategoryListFragment first(BrandActivity activity) throws Exception {
        TestServer.waitFor(() -> activity.getTabLayout().getTabCount() == 2);
        return (BrandCategoryListFragment) ((android.support.v4.app.FragmentPagerAdapter)
                activity.getViewPager().getAdapter()).getItem(0);
    }

    private static int count(android.support.v7.widget.RecyclerView recycler) {
        // -1 marks a list without an adapter, so a wait for a real count keeps waiting until one
        // is attached.
        return recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    @Test
    public void showsCategoriesBrandsAndGoodsAndRefreshes() throws Exception {
        server = TestServer.start(context);
        BrandActivity activity = open();
        BrandCategoryListFragment fragment = first(activity);
        // With the server up, the header shows the page data's "Brands" rather than the jump
        // string's title.
        assertEquals("Brands", activity.getTitleView().getText().toString());
        assertEquals("Fashion", activity.getTabLayout().getTitleView(0).getText().toString());
        assertEquals("Beauty", activity.getTabLayout().getTitleView(1).getText().toString());
        TestServer.waitFor(() -> count(fragment.getRecyclerList()) == 4 && count(fragment.getBrandRecycler()) == 2);
        assertEquals(View.GONE, fragment.getLoadingLayout().getVisibility());
        assertEquals(View.GONE, fragment.getErrorReloadLayout().getVisibility());

        // The count staying at 4 after a manual refresh shows the goods were replaced, not
        // appended.
        fragment.getSwipeLayout().setRefreshing(true);
        TestServer.waitFor(() -> !fragment.getSwipeLayout().isRefreshing());
        assertEquals(4, count(fragment.getRecyclerList()));

        activity.findViewById(com.dataoke.shoppingguide.app12612.R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the static viewPager must be cleared so it keeps no finished activity's
        // views.
        assertNull(BrandActivity.viewPager);
    }

    @Test
    public void failedPageLoadShowsNetErrorAndReloadLoads() throws Exception {
        TestServer.down(context);
        BrandActivity activity = open();
        // With the server down before opening, the page-level error layout shows and the title
        // falls back to the jump string's value.
        TestServer.waitFor(() -> activity.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals("Brand Street", activity.getTitleView().getText().toString());

        server = TestServer.start(context);
        activity.getErrorReloadButton().performClick();
        first(activity);
        assertEquals(View.GONE, activity.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void failedGoodsLoadShowsNetErrorInCategoryAndReloadLoads() throws Exception {
        JSONObject data = TestServer.sampleData();
        // Removing the page title and adding a non-object goods entry lets the tabs load but makes
        // the category goods load fail; the title again comes from the jump string.
        data.getJSONObject("pages").getJSONObject("brand").remove("title");
        data.getJSONArray("goods").put("broken");
        server = TestServer.start(context, data);
        BrandActivity activity = open();
        BrandCategoryListFragment fragment = first(activity);
        TestServer.waitFor(() -> fragment.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals("Brand Street", activity.getTitleView().getText().toString());
        assertEquals(View.GONE, fragment.getLoadingLayout().getVisibility());

        // Restarting with plain sample data lets the fragment's own reload button fill the list
        // with 4 goods.
        server.stop();
        server = TestServer.start(context);
        fragment.getErrorReloadButton().performClick();
        TestServer.waitFor(() -> count(fragment.getRecyclerList()) == 4);
        assertEquals(View.GONE, fragment.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        JSONObject data = TestServer.sampleData();
        // 21 extra goods in list brand:21 make more than one page: the first load shows 20, and
        // showing item 19 must grow the list to 25.
        for (int i = 0; i < 21; i++) {
            data.getJSONArray("goods").put(new JSONObject().put("id", 100 + i).put("title", "G" + i)
                    .put("lists", new JSONArray().put("brand:21")));
        }
        server = TestServer.start(context, data);
        BrandCategoryListFragment fragment = first(open());
        TestServer.waitFor(() -> count(fragment.getRecyclerList()) == 20);
        fragment.getRecyclerList().scrollToPosition(19);
        TestServer.waitFor(() -> count(fragment.getRecyclerList()) == 25);
    }
}
