/*
 * Opens the gather goods list activity with a fixed title and tag and checks paging, the float
 * button, pull-to-refresh, going back, and recovery after a failed load. Both tests serve data
 * through TestServer and use TestServer.waitFor to wait for the asynchronous loads.
 */
package com.priravan.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;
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
public class NineGatherGoodsListActivityTest {

    /**
     * Passes the same title and tag extras that the nine tab puts on its gather intent.
     */
    private static NineGatherGoodsListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "9.9 Gather").putExtra("intent_tag", "1");
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    @Test
    public void loadsPagesRefreshesAndGoesBack() throws Exception {
        JSONObject data = TestServer.sampleData();
        JSONArray goods = data.getJSONArray("goods");
        // Adds 18 goods to list "gather:1". The second test expects 7 items from the plain sample
        // data for this list, so there are 25 in all: a first page of 20 and a second page of 5.
        for (int i = 0; i < 18; i++) {
            goods.put(new JSONObject().put("id", 900 + i).put("title", "G" + i).put("price", 1)
                    .put("lists", new JSONArray().put("gather:1")));
        }
        ReplacementServer server = TestServer.start(RuntimeEnvironment.getApplication(), data);
        try {
            final NineGatherGoodsListActivity activity = open();
            assertEquals("9.9 Gather", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText());
            final RecyclerView recycler = activity.getGoodsRecycler();
            TestServer.waitFor(() -> recycler.getAdapter().getItemCount() == 20);
            assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());

            // The layout, the scroll to the last loaded row and a second layout bring the end of
            // the list into view, which triggers the next page load.
            recycler.layout(0, 0, 480, 800);
            recycler.scrollToPosition(19);
            recycler.layout(0, 0, 480, 800);
            TestServer.waitFor(() -> recycler.getAdapter().getItemCount() == 25);
            // The float counter shows the number of loaded items, here 20 plus 5.
            assertEquals("25", activity.getFloatBtnNumTotal().getText().toString());
            assertEquals(View.VISIBLE, activity.getFloatBtn().getVisibility());
            activity.getFloatBtnToTop().performClick();
            assertEquals(View.GONE, activity.getFloatBtn().getVisibility());

            // 下拉刷新回到第一页
            activity.getSwipeToLoadLayout().setRefreshing(true);
            TestServer.waitFor(() -> !activity.getSwipeToLoadLayout().isRefreshing());
            // A refresh reloads from the first page, so the list drops back to 20 items.
            assertEquals(20, recycler.getAdapter().getItemCount());

            activity.findViewById(R.id.linear_left_back).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedLoadShowsNetErrorAndReloadLoads() throws Exception {
        TestServer.down(RuntimeEnvironment.getApplication());
        final NineGatherGoodsListActivity activity = open();
        TestServer.waitFor(() -> activity.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        ReplacementServer server = TestServer.start(RuntimeEnvironment.getApplication());
        try {
            activity.getErrorReloadButton().performClick();
            // After the reload the list holds the 7 items the sample data has for this tag.
            TestServer.waitFor(() -> activity.getGoodsRecycler().getAdapter().getItemCount() == 7);
            assertEquals(View.GONE, activity.getErrorReloadLayout().getVisibility());
        } finally {
            server.stop();
        }
    }
}
