package com.priravan.shoppingguide.page.mrbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app12612.R;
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

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ReplacementServer server;

    /**
     * The null check covers a test that fails before it assigns a server.
     */
    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * JumpUtil only starts an intent from a plain host activity, so the recorded intent is then
     * used to build the half-price activity.
     */
    private static HalfFareNewActivity jump() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(JumpUtil.jump(from, "app://half?title=Daily"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
    }

    /**
     * A FragmentPagerAdapter tags each page fragment with the pager's view id and the page index,
     * so this finds the fragment for a round.
     */
    private static HalfFareNewGoodsListFragment list(HalfFareNewActivity half, int index) {
        return (HalfFareNewGoodsListFragment) half.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    /**
     * Waits until the round page exists, has an adapter and shows exactly count goods.
     */
    private static void waitForGoods(HalfFareNewActivity half, int index, int count) throws Exception {
        TestServer.waitFor(() -> list(half, index) != null && list(half, index).getRecyclerView().getAdapter() != null
                && list(half, index).getRecyclerView().getAdapter().getItemCount() == count);
    }

    @Test
    public void jumpShowsRoundsAndGoods() throws Exception {
        server = TestServer.start(context);
        HalfFareNewActivity half = jump();
        waitForGoods(half, 0, 5);
        // The loaded page sets its own title in place of the "Daily" title passed in the jump URL.
        assertEquals("Half Price", HalfFareNewActivity.getTitleView().getText().toString());
        assertTrue(HalfFareNewActivity.getTipView().getText().toString().startsWith("New half-price"));
        // Clicking the second round's tab switches the pager, and that round's page then loads 4
        // goods.
        half.getTabLayout().getTitleView(1).performClick();
        waitForGoods(half, 1, 4);
        half.findViewById(R.id.linear_left_back).performClick();
        assertTrue(half.isFinishing());
    }

    @Test
    public void emptyRoundShowsEmptyView() throws Exception {
        JSONObject data = TestServer.sampleData();
        // Setting current to 2 selects the third round, and the added round with id 99 has no
        // goods, so its page must show the empty view.
        JSONObject page = data.getJSONObject("pages").getJSONObject("half").put("current", 2);
        page.getJSONArray("rounds").put(new JSONObject().put("id", 99).put("round_show", "23:00"));
        server = TestServer.start(context, data);
        HalfFareNewActivity half = jump();
        TestServer.waitFor(() -> list(half, 2) != null && list(half, 2).getEmptyBase().getVisibility() == View.VISIBLE);
        assertEquals(0, list(half, 2).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void failedRoundsLoadShowsErrorAndReloads() throws Exception {
        TestServer.down(context);
        HalfFareNewActivity half = jump();
        TestServer.waitFor(() -> HalfFareNewActivity.getErrorLayout().getVisibility() == View.VISIBLE);
        // With the rounds load failing, the title stays the one passed in the jump URL.
        assertEquals("Daily", HalfFareNewActivity.getTitleView().getText().toString());
        server = TestServer.start(context);
        half.getReloadButton().performClick();
        waitForGoods(half, 0, 5);
    }

    @Test
    public void failedGoodsLoadShowsErrorAndReloads() throws Exception {
        JSONObject data = TestServer.sampleData();
        // Replacing the goods with this array makes the goods request fail while the rounds
        // request still works.
        data.put("goods", new JSONArray().put(0)); // /goods answers 500
        server = TestServer.start(context, data);
        HalfFareNewActivity half = jump();
        TestServer.waitFor(() -> list(half, 0) != null && list(half, 0).getErrorReloadLayout().isShown());
        // The failing server is replaced by one with the plain sample data before the page's
        // reload button is clicked.
        server.stop();
        server = TestServer.start(context);
        list(half, 0).getErrorReloadButton().performClick();
        waitForGoods(half, 0, 5);
    }
}
