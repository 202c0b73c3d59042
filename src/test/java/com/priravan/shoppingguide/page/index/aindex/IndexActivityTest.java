package com.priravan.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.priravan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.priravan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.priravan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.priravan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(activity.getTabFragment(IndexActivity.TAB_HOME) instanceof IndexHomeNewFragment);
        int[] tabs = {R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq, R.id.tv_index_tab_collect,
                R.id.tv_index_tab_personal, R.id.tv_index_tab_home};
        Class<?>[] types = {IndexNineNewFragment.class, IndexDdqNewFragment.class, IndexCollectFragment.class,
                IndexPersonalCenterFragment.class, IndexHomeNewFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Fragment shown = activity.getTabFragment(activity.getCurrentTab());
            assertSame(types[i], shown.getClass());
            assertTrue(shown.isVisible());
            assertNotNull(shown.getView());
            assertTrue(shown.getUserVisibleHint());
            for (int j = 0; j < 5; j++) {
                Fragment other = activity.getTabFragment(j);
                if (other != null && other != shown) {
                    assertFalse(other.isVisible());
                    assertFalse(other.getUserVisibleHint());
                }
            }
        }
    }
}
