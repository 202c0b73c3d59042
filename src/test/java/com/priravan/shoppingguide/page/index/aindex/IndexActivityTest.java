/*
 * Robolectric tests of the main index activity. Tab clicks swap the visible fragment, and keys,
 * login state, personal-center entries and push intents must lead to the right tab or started
 * activity. The first test needs no server; the second starts TestServer and stops it in finally,
 * since this class has no tearDown.
 */
package com.priravan.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app12612.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.priravan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.priravan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.priravan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.priravan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.priravan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.priravan.shoppingguide.page.point.SignInActivity;
import com.priravan.shoppingguide.stub.server.ReplacementServer;
import com.priravan.shoppingguide.testutil.TestServer;
import com.priravan.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(activity.getTabFragment(IndexActivity.TAB_HOME) instanceof IndexHomeNewFragment);
        // Clicks go through four tabs and end on home again; types holds, index by index, the
        // fragment class each click must show.
        int[] tabs = {R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq, R.id.tv_index_tab_collect,
                R.id.tv_index_tab_personal, R.id.tv_index_tab_home};
        Class<?>[] types = {IndexNineNewFragment.class, IndexDdqNewFragment.class, IndexCollectFragment.class,
                IndexPersonalCenterFragment.class, IndexHomeNewFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Fragment shown = activity.getTabFragment(activity.getCurrentTab());
            assertSame(types[i], shown.getClass());
            // The shown fragment must be visible, have a view and a true hint; every other tab
            // fragment created so far must be hidden with a false hint.
            assertTrue(shown.isVisible());
            assertNotNull(shown.getView());
            assertTrue(shown.getUserVisibleHint());
            for (int j = 0; j < 5; j++) {
                Fragment other = activity.getTabFragment(j);
                // Tabs not yet opened may have no fragment, so null entries are skipped.
                if (other != null && other != shown) {
                    assertFalse(other.isVisible());
                    assertFalse(other.getUserVisibleHint());
                }
            }
        }
    }

    @Test
    public void keysReturnsMeEntriesAndPushReachTheRightTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ReplacementServer server = TestServer.start(app);
        try {
            ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
            IndexActivity activity = controller.get();
            IndexHomeNewFragment home = (IndexHomeNewFragment) activity.getTabFragment(IndexActivity.TAB_HOME);
            // Volume up is not handled, so onKeyDown must return false and let the key pass on.
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            // Signed out, home shows the not-signed view. After login, the activity goes through
            // pause, stop, restart and resume, and then home must show the sign view and the
            // message dot.
            TestServer.waitFor(() -> home.getNotSignView().isShown());
            LoginUtil.login(app, "alice");
            controller.pause().stop().restart().resume();
            TestServer.waitFor(() -> home.getSignView().isShown() && home.getMsgPointView().isShown());

            activity.findViewById(R.id.tv_index_tab_personal).performClick();
            activity.findViewById(R.id.linear_personal_sign_in).performClick();
            // The personal tab's sign-in entry starts SignInActivity, while its collect entry
            // switches tabs inside this activity.
            assertEquals(SignInActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            activity.findViewById(R.id.linear_to_collect).performClick();
            assertEquals(IndexActivity.TAB_COLLECT, activity.getCurrentTab());

            activity.findViewById(R.id.tv_index_tab_nine).performClick();
            IntentDataBean bean = new IntentDataBean();
            bean.setType(6);
            bean.setUrl("app://gather?tag=2&title=T");
            // A push of type 6 with a gather jump string, arriving while the nine tab is current,
            // keeps that tab and starts an activity whose intent_tag extra is the url's tag value
            // "2".
            controller.newIntent(new Intent(app, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push")
                    .putExtra("intentBean", bean));
            assertEquals(IndexActivity.TAB_NINE, activity.getCurrentTab());
            assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_tag"));
        } finally {
            server.stop();
        }
    }
}
