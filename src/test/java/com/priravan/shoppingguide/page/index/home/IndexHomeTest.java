/*
 * Robolectric tests of the home tab inside IndexActivity: entry buttons, the category picker and
 * back key, the pick list, category sorting and empty pages, load errors, sign views that follow
 * login, and push intents. start builds the activity from an optional intent and keeps the
 * activity and the home fragment in fields the helpers read. loaded waits for a tab count, list
 * waits for the visible page's RecyclerView to reach a count, and started checks the simple class
 * name of the next started activity.
 */
package com.priravan.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.priravan.shoppingguide.common.data.HomeStateStore;
import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.priravan.shoppingguide.stub.server.ReplacementServer;
import com.priravan.shoppingguide.testutil.TestServer;
import com.priravan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.priravan.shoppingguide.util.common.LoginUtil;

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
public class IndexHomeTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ReplacementServer server;
    private IndexActivity activity;
    private IndexHomeNewFragment home;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private ActivityController<IndexActivity> start(Intent intent) {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        activity = controller.get();
        home = (IndexHomeNewFragment) activity.getTabFragment(IndexActivity.TAB_HOME);
        return controller;
    }

    private void loaded(int tabs) throws Exception {
        TestServer.waitFor(() -> home.getTabLayout().getTabCount() == tabs);
    }

    private void click(int id) {
        home.getView().findViewById(id).performClick();
    }

    private void started(String name) {
        // The regex strips everything up to the last dot, so a full class name becomes e.g.
        // GoodsSearchActivity.
        assertEquals(name, shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
    }

    private RecyclerView list(int count) throws Exception {
        TestServer.waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == count);
        return list();
    }

    private RecyclerView list() {
        return (RecyclerView) current().getView().findViewById(R.id.swipe_target);
    }

    private Fragment current() {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // The page on screen is the first child fragment with a true user-visible hint and a
            // created view; null if none matches.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    private void scrollToEnd(RecyclerView list) {
        // scrollToPosition is applied on the next layout, so the second round of 1080 by 300
        // layout is the one that shows the end of the list.
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 300);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
    }

    @Test
    public void homeLoadsPagesGridAndEntries() throws Exception {
        server = TestServer.start(app);
        start(null);
        // The sample data gives 4 tabs, with tab 2 titled Food, and T-shirt as the recommended
        // search word.
        loaded(4);
        assertEquals("Food", home.getTabLayout().getTitleView(2).getText().toString());
        assertEquals("T-shirt", home.getSearchRecommendView().getText().toString());
        click(R.id.linear_index_home_search_base);
        started("GoodsSearchActivity");
        home.getStrategyBtn().performClick();
        started("HalfFareNewActivity");
        home.getFloatImageView().performClick();
        started("NineGatherGoodsListActivity");
        home.getFloatCloseView().performClick();
        // Closing the float image must hide its whole base.
        assertFalse(home.getFloatBase().isShown());

        click(R.id.linear_index_home_category_pick_open);
        assertEquals(4, home.getCategoryGridView().getCount());
        // Picking grid item 3 of the 4 categories selects pager page 3 and closes the picker.
        home.getCategoryGridView().performItemClick(null, 3, 3);
        assertEquals(3, home.getViewPager().getCurrentItem());
        assertFalse(IndexHomeNewFragment.categoryOpen);
        click(R.id.linear_index_home_category_pick_open);
        // The static onKeyDown passes other keys on; with the picker open, back is consumed by the
        // activity and closes the picker.
        assertFalse(IndexHomeNewFragment.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.categoryOpen);
        click(R.id.linear_index_home_pick_fixation_base);
        assertEquals(0, home.getViewPager().getCurrentItem());
    }

    @Test
    public void pickRefreshesAndFollowsScroll() throws Exception {
        server = TestServer.start(app);
        start(null);
        // The pick page holds 11 goods; scrolled to its end, the static float button base shows
        // and headerVisible is false.
        RecyclerView pick = list(11);
        scrollToEnd(pick);
        assertTrue(IndexHomeNewFragment.getFloatBtnBase().isShown());
        assertFalse(IndexHomeNewFragment.headerVisible);

        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) pick.getParent();
        swipe.setRefreshing(true);
        TestServer.waitFor(() -> !swipe.isRefreshing());
        assertEquals("0", HomeStateStore.get());
    }

    @Test
    public void refreshAfterClosedPageRunsOnLiveActivity() throws Exception {
        server = TestServer.start(app);
        ActivityController<IndexActivity> controller = start(null);
        loaded(4);
        // HalfFareNewActivity is opened and destroyed while home is stopped, then home resumes;
        // later work must reach this still-live activity.
        home.getStrategyBtn().performClick();
        Intent half = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop();
        Robolectric.buildActivity(HalfFareNewActivity.class, half).setup().pause().stop().destroy();
        controller.restart().resume();

        // The new search word lets the refresh prove it updated the live views: Socks must appear
        // and the strategy entry must still start an activity.
        server.stop();
        JSONObject data = TestServer.sampleData();
        data.getJSONObject("pages").getJSONObject("home").put("search_word", "Socks");
        server = TestServer.start(app, data);
        ((SwipeToLoadLayout) list(11).getParent()).setRefreshing(true);
        TestServer.waitFor(() -> home.getSearchRecommendView().getText().toString().equals("Socks"));
        home.getStrategyBtn().performClick();
        started("HalfFareNewActivity");

        // 关闭后静态视图不再持有旧活动
        controller.pause().stop().destroy();
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexHomeNewFragment.getFloatBtnBase());
    }

    @Test
    public void categorySortsPagesAndShowsEmpty() throws Exception {
        JSONObject data = TestServer.sampleData();
        // Adds 20 goods to list home:1 with sales from 10000 to 10019, plus a fifth category with
        // id 9 and no goods. Page 1 then shows 20, grows to 25 at its end, and the second order
        // option must put g19, the highest sales value, first.
        for (int i = 0; i < 20; i++) {
            data.getJSONArray("goods").put(new JSONObject().put("id", 1000 + i).put("title", "g" + i)
                    .put("sales", 10000 + i).put("lists", new JSONArray().put("home:1")));
        }
        data.getJSONObject("pages").getJSONObject("home").getJSONArray("categories").put(new JSONObject().put("id", 9).put("name", "None"));
        server = TestServer.start(app, data);
        start(null);
        loaded(5);
        home.getTabLayout().getTitleView(1).performClick();
        HomeCategoryNewFragment page = (HomeCategoryNewFragment) current();
        // The loading layout must show right after the tab click, before the first page arrives.
        assertTrue(page.getLoadingLayout().isShown());
        RecyclerView list = list(20);
        scrollToEnd(list);
        list(25);
        ((View) page.getOrderView().getChildAt(1)).performClick();
        list(20);
        assertEquals("g19", ((GoodsListAdapter) list.getAdapter()).getData().get(0).getTitle());

        home.getTabLayout().getTitleView(4).performClick();
        final HomeCategoryNewFragment empty = (HomeCategoryNewFragment) current();
        // An empty result counts as success: loading ends with 0 items and the error layout stays
        // hidden.
        TestServer.waitFor(() -> !empty.getLoadingLayout().isShown());
        assertEquals(0, empty.getRecyclerView().getAdapter().getItemCount());
        assertFalse(empty.getErrorLayout().isShown());
    }

    @Test
    public void failedLoadShowsErrorAndReloads() throws Exception {
        TestServer.down(app);
        start(null);
        // With the server down, both the home-level error view and the pick page's own error
        // layout appear; each reload button is tested, the page-level one first.
        TestServer.waitFor(() -> home.getErrorReloadView().isShown());
        final View pickError = current().getView().findViewById(R.id.linear_net_error_reload);
        TestServer.waitFor(() -> pickError.getVisibility() == View.VISIBLE);
        server = TestServer.start(app);
        home.getErrorReloadView().findViewById(R.id.btn_net_error_reload).performClick();
        loaded(4);
        assertFalse(home.getErrorReloadView().isShown());
        pickError.findViewById(R.id.btn_net_error_reload).performClick();
        list(11);
    }

    @Test
    public void userStateAndSignEntries() throws Exception {
        server = TestServer.start(app);
        LoginUtil.login(app, "alice");
        start(null);
        TestServer.waitFor(() -> home.getSignView().isShown() && home.getMsgPointView().isShown());
        click(R.id.relative_index_home_sign_base);
        started("SignInActivity");
        // Clearing the "user" preferences signs the user out for home; switching away and back
        // must show the not-signed view and hide the message dot.
        app.getSharedPreferences("user", 0).edit().clear().commit();
        activity.findViewById(R.id.tv_index_tab_collect).performClick();
        activity.findViewById(R.id.tv_index_tab_home).performClick();
        assertTrue(home.getNotSignView().isShown());
        assertFalse(home.getMsgPointView().isShown());
    }

    private Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        // Builds the push intent: INTENT_FROM_TYPE "push" plus an IntentDataBean with the given
        // type and jump url.
        return new Intent(app, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void pushIntentsJump() throws Exception {
        server = TestServer.start(app);
        // A push at launch starts BrandActivity at once; a later push of type 13 resets the home
        // pager from page 2 to 0 and starts HalfFareNewActivity.
        ActivityController<IndexActivity> controller = start(push(6, "app://brand?title=B"));
        started("BrandActivity");
        loaded(4);
        home.getViewPager().setCurrentItem(2, false);
        controller.newIntent(push(13, "app://half?title=H"));
        assertEquals(0, home.getViewPager().getCurrentItem());
        started("HalfFareNewActivity");
    }
}
