/*
 * Hosts the five bottom-tab pages of the main screen in one container. Each tab fragment is
 * created the first time its tab is selected, and after that it is only hidden and shown. The
 * fragments and tabs arrays are indexed by the TAB_ constants, so the order of TAB_IDS must match
 * those values. Back presses and push intents go to whichever tab is current, and onPostCreate
 * runs switchTab before handlePushIntent so a current fragment exists.
 */
package com.priravan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.data.HomeStateStore;
import com.priravan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.priravan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.priravan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.priravan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.priravan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页：底部标签切换首页、9.9、限时抢购、收藏、个人中心
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tab indices; each is a position in TAB_IDS, fragments and tabs.
     */
    public static final int TAB_HOME = 0, TAB_NINE = 1, TAB_DDQ = 2, TAB_COLLECT = 3, TAB_PERSONAL = 4;
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_collect, R.id.tv_index_tab_personal};

    /**
     * Filled lazily by switchTab; an entry stays null until its tab is first selected.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private final TextView[] tabs = new TextView[TAB_IDS.length];
    /**
     * -1 means no tab has been shown yet; after the first switch it is always a valid index.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Shows Home only when no tab has been chosen yet, then hands over the launch intent,
        // which needs a current fragment.
        if (currentTab < 0) {
            switchTab(TAB_HOME);
        }
        handlePushIntent(getIntent());
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view back to its tab index by its position in TAB_IDS.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                switchTab(i);
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getTabFragment(int index) {
        return fragments[index];
    }

    // 切换标签：隐藏当前标签，显示(首次则添加)目标标签，并告知其可见性
    public void switchTab(int index) {
        // Reselecting the current tab does nothing, so no transaction or visibility call is
        // repeated.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        // index must be in 0..4. A null slot means the fragment was never added, so it is created
        // and added under the tag "tab_<index>" instead of shown.
        boolean added = fragments[index] != null;
        if (!added) {
            fragments[index] = createTab(index);
            transaction.add(R.id.frame_index_content, fragments[index], "tab_" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the hide and add synchronously, so the new fragment is attached before
        // setUserVisibleHint runs below.
        transaction.commitNow();
        if (!added) {
            // Only a newly added fragment gets the visible hint here; a re-shown one gets none
            // from this method.
            fragments[index].setUserVisibleHint(true);
        }
        // Exactly one tab view ends up selected.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentTab = index;
    }

    private Fragment createTab(int index) {
        // Any index other than 1 to 4 falls through to the default and yields the home page.
        switch (index) {
            case TAB_NINE:
                return IndexNineNewFragment.newInstance("tab_nine");
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("tab_ddq");
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance("tab_collect");
            case TAB_PERSONAL:
                return IndexPersonalCenterFragment.newInstance("tab_personal");
            default:
                return IndexHomeNewFragment.newInstance("tab_home");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 只有返回键交给各标签处理
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean handled;
        // Each tab's static helper decides whether the back key is consumed; the collect tab and
        // any other value count as not handled.
        switch (currentTab) {
            case TAB_HOME:
                handled = IndexHomeNewFragment.onKeyDown(keyCode, event);
                break;
            case TAB_NINE:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_DDQ:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                handled = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        // If no tab consumed the key, the default Activity back handling runs.
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        handlePushIntent(intent);
    }

    // 推送：9.9在前台时交给9.9，否则交给首页二次分发
    private void handlePushIntent(Intent intent) {
        // Only intents carrying an INTENT_FROM_TYPE extra are treated as pushes; all others are
        // ignored.
        if (intent != null && intent.getStringExtra("INTENT_FROM_TYPE") != null) {
            // Any tab other than 9.9 is switched to Home first, so the target fragment exists. The
            // cast below requires that fragment to extend BaseFragment.
            if (currentTab != TAB_NINE) {
                switchTab(TAB_HOME);
            }
            ((BaseFragment) fragments[currentTab]).onNewIntent(intent);
        }
    }

    // 从其他页面返回时，首页重新读取用户状态
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every return to the activity, but refreshHomeData acts only when Home is
        // current.
        refreshHomeData();
    }

    // 首页下拉刷新时，首页重新走一遍可见流程（用户状态、悬浮广告）
    public void refreshHomeData() {
        // When Home is current, its fragment is non-null because switchTab created it. Sending the
        // visible hint again reruns that fragment's visibility logic.
        if (currentTab == TAB_HOME) {
            fragments[TAB_HOME].setUserVisibleHint(true);
        }
    }

    // 记录首页当前所在的页面
    public void refreshHomeState() {
        // Reads the home fragment's static pager and saves nothing when it is null. The item index
        // is stored as a string, e.g. page 2 becomes "2".
        if (IndexHomeNewFragment.viewPager != null) {
            HomeStateStore.save(String.valueOf(IndexHomeNewFragment.viewPager.getCurrentItem()));
        }
    }
}
