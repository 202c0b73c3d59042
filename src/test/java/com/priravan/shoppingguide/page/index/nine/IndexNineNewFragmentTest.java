/*
 * Drives the nine tab of the index screen against a local replacement server and checks what it
 * shows and where its clicks lead. Each test starts or takes down the server through TestServer,
 * opens the tab with openTab, and then polls the main looper with TestServer.waitFor until the
 * asynchronous loads land. The first test covers the navigation row, the category pages and push
 * intents, the second covers the network error and reload path, and the third covers the category
 * list's float button and counter.
 */
package com.priravan.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.priravan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.priravan.shoppingguide.stub.server.ReplacementServer;
import com.priravan.shoppingguide.testutil.TestServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    private IndexActivity activity;

    /**
     * Builds and fully sets up the index activity, then clicks the nine tab so the activity
     * creates that tab's fragment; the activity is kept in the field so tests can read the intents
     * it starts.
     */
    private IndexNineNewFragment openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        return (IndexNineNewFragment) activity.getTabFragment(IndexActivity.TAB_NINE);
    }

    @Test
    public void showsNavigationAndCategoriesAndFollowsJumps() throws Exception {
        ReplacementServer server = TestServer.start(RuntimeEnvironment.getApplication());
        try {
            final IndexNineNewFragment fragment = openTab();
            // The pager adapter is only set once the tab's data has loaded, so this waits out the
            // network round trip.
            TestServer.waitFor(() -> fragment.getViewPager().getAdapter() != null);
            assertEquals(View.GONE, fragment.getLoadingLayout().getVisibility());
            assertEquals(2, fragment.getTabLayout().getTabCount());
            assertEquals("Under 19.9", fragment.getTabLayout().getTitleView(1).getText().toString());
            // The pager's own fragment manager must hold both category pages before the first one
            // can be inspected.
            TestServer.waitFor(() -> fragment.getPagerFragmentManager().getFragments().size() == 2);
            HomeCategoryNewFragment page = (HomeCategoryNewFragment) fragment.getPagerFragmentManager()
                    .getFragments().get(0);
            assertEquals("nine:11", page.getCategoryId());
            // The test expects the first category page to show 7 items from the sample data.
            TestServer.waitFor(() -> page.getRecyclerView().getAdapter() != null
                    && page.getRecyclerView().getAdapter().getItemCount() == 7);

            // AppBarLayout展开时可下拉刷新
            assertTrue(fragment.getSwipeToLoadLayout().isRefreshEnabled());
            // Setting refreshing by hand starts a reload, and the wait only passes once the layout
            // finishes it.
            fragment.getSwipeToLoadLayout().setRefreshing(true);
            TestServer.waitFor(() -> !fragment.getSwipeToLoadLayout().isRefreshing());

            RecyclerView navigation = fragment.getNavigationRecycler();
            // Robolectric does not lay out views on its own, so the navigation list needs an
            // explicit layout before it has child views to count and click.
            navigation.layout(0, 0, 480, 400);
            assertEquals(2, navigation.getChildCount());
            navigation.getChildAt(0).performClick();
            // getNextStartedActivity removes the recorded intent it returns, so each later check
            // sees only the intents started after it.
            Intent gather = shadowOf(activity).getNextStartedActivity();
            assertEquals(NineGatherGoodsListActivity.class.getName(), gather.getComponent().getClassName());
            assertEquals("1", gather.getStringExtra("intent_tag"));
            assertEquals("9.9 Gather", gather.getStringExtra("intent_title"));

            // 推送
            IntentDataBean bean = new IntentDataBean();
            bean.setUrl("app://gather?tag=2&title=T");
            fragment.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
            assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_tag"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedLoadShowsNetErrorAndReloadLoads() throws Exception {
        // The app is pointed at a port where nothing listens, so the tab's first load fails.
        TestServer.down(RuntimeEnvironment.getApplication());
        final IndexNineNewFragment fragment = openTab();
        TestServer.waitFor(() -> fragment.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.getLoadingLayout().getVisibility());
        // The server only comes up after the error view is shown, so the reload button's click is
        // what loads the data.
        ReplacementServer server = TestServer.start(RuntimeEnvironment.getApplication());
        try {
            fragment.getErrorReloadButton().performClick();
            TestServer.waitFor(() -> fragment.getViewPager().getAdapter() != null);
            assertEquals(View.GONE, fragment.getErrorReloadLayout().getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void categoryListDrivesTheTabsOwnFloatButton() throws Exception {
        JSONObject data = TestServer.sampleData();
        // These 15 goods are all tagged with the first page's category, making the list long
        // enough to scroll; with the 7 items the first test sees, the counter below expects 22.
        for (int i = 0; i < 15; i++) {
            data.getJSONArray("goods").put(new JSONObject().put("id", 2000 + i).put("title", "n" + i)
                    .put("lists", new JSONArray().put("nine:11")));
        }
        ReplacementServer server = TestServer.start(RuntimeEnvironment.getApplication(), data);
        try {
            final IndexNineNewFragment fragment = openTab();
            TestServer.waitFor(() -> fragment.getPagerFragmentManager().getFragments().size() == 2);
            final RecyclerView list = ((HomeCategoryNewFragment) fragment.getPagerFragmentManager()
                    .getFragments().get(0)).getRecyclerView();
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            // Measuring and laying out the list at a fixed size gives it visible rows, so the
            // scroll below has an effect.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 300);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The float button and its parts are reached through static getters on the fragment
            // class, not through the fragment instance.
            TestServer.waitFor(() -> IndexNineNewFragment.getRelativeFloatBtn().isShown());
            TextView total = (TextView) IndexNineNewFragment.getLinearFloatBtnNum().findViewById(R.id.tv_float_btn_num_total);
            assertEquals("22", total.getText().toString());
            // While the nine tab's own float button shows, the home tab's float button must stay
            // hidden.
            assertEquals(View.GONE, IndexHomeNewFragment.getFloatBtnBase().getVisibility());
            // Clicking to-top scrolls the list back to its start, and the button is expected to
            // hide right away.
            IndexNineNewFragment.getLinearFloatBtnToTop().performClick();
            assertFalse(IndexNineNewFragment.getRelativeFloatBtn().isShown());
            // A second layout applies the pending scroll, so the first visible position reads as
            // 0.
            list.layout(0, 0, 1080, 300);
            assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        } finally {
            server.stop();
        }
    }
}
