/*
 * Robolectric tests of the favorites tab: signed out it opens login without a request, manage mode
 * selects invalid items and deletes them on the server, and an error is followed by reload and the
 * next page. openTab builds IndexActivity, clicks the collect tab and keeps the fragment's root
 * view and its swipe_target list, which shown, text and layoutList read. tearDown stops the server
 * unconditionally, so every test must have started one by its end.
 */
package com.priravan.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.page.personal.login.UserLoginActivity;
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
public class IndexCollectFragmentTest {

    private ReplacementServer server;
    private ActivityController<IndexActivity> controller;
    private View root;
    private RecyclerView list;

    @After
    public void tearDown() {
        server.stop();
    }

    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_collect).performClick();
        root = controller.get().getTabFragment(IndexActivity.TAB_COLLECT).getView();
        list = (RecyclerView) root.findViewById(R.id.swipe_target);
    }

    private int shown(int id) {
        return root.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void layoutList(int height) {
        // Gives the list an exact 1080 by height size and lays it out, so view holders exist for
        // position lookups and scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    @Test
    public void signedOutOpensLoginWithoutRequestThenLoadsOnReturn() throws Exception {
        server = TestServer.start(RuntimeEnvironment.getApplication());
        openTab();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, shown(R.id.linear_not_login));
        assertEquals(View.GONE, shown(R.id.linear_loading));
        // The sleep and looper idle give a stray request time to fail; the error layout staying
        // hidden shows that none was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shown(R.id.linear_net_error_reload));

        LoginUtil.login(controller.get(), "alice");
        // Logging in followed by pause and resume is what makes the tab load, here 4 favorites.
        controller.pause().resume();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, shown(R.id.linear_not_login));
    }

    @Test
    public void manageSelectsInvalidAndDeletesOnServer() throws Exception {
        server = TestServer.start(RuntimeEnvironment.getApplication());
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        openTab();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4);
        root.findViewById(R.id.linear_collect_manage).performClick();
        // Manage mode turns the button text to Done and counts 1 invalid favorite. A 4000 px list
        // is tall enough to bind row 2, which must show its invalid mark and select box.
        assertEquals("Done", text(R.id.tv_collect_manage));
        assertEquals("1", text(R.id.tv_collect_invalid_num));
        layoutList(4000);
        GoodsListAdapter.ViewHolder row = (GoodsListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, row.invalid.getVisibility());
        assertEquals(View.VISIBLE, row.select.getVisibility());

        // Select-all twice leaves nothing selected, then the invalid checkbox picks the invalid
        // item alone, so delete goes from 4 to 3 and the invalid count drops to 0.
        root.findViewById(R.id.checkbox_collect_all).performClick();
        root.findViewById(R.id.checkbox_collect_all).performClick();
        root.findViewById(R.id.checkbox_collect_invalid).performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));

        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        // A refresh must still give 3, so the deletion reached the server and not only the
        // adapter.
        swipe.setRefreshing(true);
        TestServer.waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void netErrorReloadAndNextPage() throws Exception {
        JSONObject data = TestServer.sampleData();
        JSONArray favs = new JSONArray();
        // Goods ids are i % 24 + 1 for i from 1 to 25, which gives 2 to 24, then 1 for i 24, then
        // 2 again for i 25.
        for (int i = 1; i <= 25; i++) {
            favs.put(new JSONObject().put("id", i).put("goods_id", i % 24 + 1));
        }
        data.getJSONObject("favorites").put("alice", favs);
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        // The server is down while the tab opens, so the first load shows the error layout; it
        // starts only afterwards, with the 25 favorites.
        TestServer.down(RuntimeEnvironment.getApplication());
        openTab();
        TestServer.waitFor(() -> shown(R.id.linear_net_error_reload) == View.VISIBLE);

        server = TestServer.start(RuntimeEnvironment.getApplication(), data);
        root.findViewById(R.id.btn_net_error_reload).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, shown(R.id.linear_net_error_reload));
        // scrollToPosition takes effect on the next layout, hence the second pass. With the first
        // page's end in view, the list must reach 25 items and show the float button with a total
        // of 25.
        layoutList(1000);
        list.scrollToPosition(19);
        layoutList(1000);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(View.VISIBLE, shown(R.id.relative_float_btn));
        assertEquals("25", text(R.id.tv_float_btn_num_total));
    }
}
