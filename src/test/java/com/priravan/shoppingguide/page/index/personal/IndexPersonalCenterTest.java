/*
 * Checks the personal center tab, first signed out and then signed in through the login screen.
 * The test serves sample data with an empty tools list from TestServer, opens the index activity
 * on the personal tab, and follows each click through the intent Robolectric records. It then
 * finishes a login in a separately built login activity and resumes the index activity so the tab
 * loads the signed-in user's data.
 */
package com.priravan.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.page.brand.BrandActivity;
import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.page.personal.login.UserLoginActivity;
import com.priravan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.priravan.shoppingguide.stub.server.ReplacementServer;
import com.priravan.shoppingguide.testutil.TestServer;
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
public class IndexPersonalCenterTest {

    private ReplacementServer server;
    private IndexActivity activity;

    /**
     * Stops the server that the test started, so the next test can bind a fresh one.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the controller rather than the activity so the test can later drive lifecycle steps
     * such as pause and resume.
     */
    private ActivityController<IndexActivity> openTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        return controller;
    }

    /**
     * Reads a TextView's text by resource id from the index activity, for use in assertions.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent and returns its target class name, so each call uses up one
     * recorded intent.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutThenSignInThroughLoginScreen() throws Exception {
        JSONObject data = TestServer.sampleData();
        // With an empty tools list the tab is expected to hide its tools section, which the test
        // checks below.
        data.getJSONObject("pages").getJSONObject("personal").put("tk_tools", new JSONArray());
        server = TestServer.start(RuntimeEnvironment.getApplication(), data);
        ActivityController<IndexActivity> controller = openTab();
        final GridView tools = (GridView) activity.findViewById(R.id.grid_personal_center_tools);
        // The tools grid is filled asynchronously, and the test expects two entries from the
        // sample data.
        TestServer.waitFor(() -> tools.getAdapter().getCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_center_tk_tools_base).getVisibility());
        assertEquals("Login / Register", text(R.id.tv_personal_login_register));
        assertEquals(View.GONE, activity.findViewById(R.id.relative_sign_base).getVisibility());
        activity.findViewById(R.id.img_personal_center_config_act).performClick();
        assertEquals(BrandActivity.class.getName(), started());
        // Clicking position 1 opens that tool's web address, which the test reads back as the
        // intent's data string.
        tools.performItemClick(null, 1, 1);
        assertEquals("https://example.com/help", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), started());

        activity.findViewById(R.id.tv_personal_login_register).performClick();
        // Robolectric only records started activities, so the recorded intent is used to build the
        // login screen by hand.
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
        TextView name = (TextView) login.findViewById(R.id.edit_login_user_name);
        // With an empty user name the login must neither finish the screen nor mark the user as
        // logged in.
        login.findViewById(R.id.btn_login).performClick();
        assertFalse(login.isFinishing() || LoginUtil.isLogin(login));
        name.setText("alice");
        login.findViewById(R.id.btn_login).performClick();

        // Pausing and resuming the index activity makes the personal tab reload, now as the
        // signed-in user.
        controller.pause().resume();
        // The points figure arrives from the server, so the test waits for it before checking the
        // other signed-in fields.
        TestServer.waitFor(() -> text(R.id.tv_personal_module_point_info_num).equals("120"));
        assertEquals("alice", text(R.id.tv_personal_login_register));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_sign_base).getVisibility());
        assertEquals("Signed 5 days", text(R.id.tv_sign_remind));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_not_sign_remind).getVisibility());
        assertEquals("12.50", text(R.id.tv_personal_module_point_info_estimate_this_month));
    }
}
