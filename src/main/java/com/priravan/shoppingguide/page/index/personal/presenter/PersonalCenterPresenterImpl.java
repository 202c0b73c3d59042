/*
 * Drives the personal center fragment. initView wires the login, sign-in and collection clicks and
 * hides the three entry sections. onResume shows the stored login name and, when a user is signed
 * in, fetches sign-in, points and estimate figures from the 'user' endpoint. loadData fetches the
 * 'page' configuration named personal for the activity banner and the three entry grids. Both
 * callbacks return early when the fragment's view is gone, and errors leave the screen unchanged.
 * showEntries binds each grid and its title.
 */
package com.priravan.shoppingguide.page.index.personal.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.EntryBean;
import com.priravan.shoppingguide.page.index.aindex.IndexActivity;
import com.priravan.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.priravan.shoppingguide.page.personal.login.UserLoginActivity;
import com.priravan.shoppingguide.page.point.SignInActivity;
import com.priravan.shoppingguide.ui.widget.MyGridView;
import com.priravan.shoppingguide.util.JumpUtil;
import com.priravan.shoppingguide.util.common.LoginUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 个人中心逻辑
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    private final IndexPersonalCenterView view;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        // The tap opens the login screen only while nobody is signed in; once a user is signed in,
        // the label shows the user name and the tap does nothing.
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.isLogin(v.getContext())) {
                    v.getContext().startActivity(new Intent(v.getContext(), UserLoginActivity.class));
                }
            }
        });
        view.getSignInLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), SignInActivity.class));
            }
        });
        // 我的收藏：切到首页的收藏标签
        view.getCollectLayout().setOnClickListener(new View.OnClickListener() {
            // The host activity is cast to IndexActivity, so this click assumes the fragment is
            // hosted there.
            @Override
            public void onClick(View v) {
                ((IndexActivity) view.asFragment().getActivity()).switchTab(IndexActivity.TAB_COLLECT);
            }
        });
        // 没有条目的板块隐藏
        showEntries(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), null);
        showEntries(view.getActivityBaseLayout(), view.getActivityGrid(), null);
        showEntries(view.getPersonalCenterToolsBase(), view.getToolsGrid(), null);
    }

    // 用户状态：未登录显示登录·注册，已登录显示用户名、签到、积分与预估
    @Override
    public void onResume() {
        // An empty stored name means signed out, and isEmpty is called on it directly, so a
        // non-null name is expected.
        String user = LoginUtil.getUserName(view.getHostActivity());
        boolean login = !user.isEmpty();
        view.getLoginRegisterView().setText(login ? user : view.getHostActivity().getString(R.string.personal_login_register));
        view.getSignBaseLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getPointInfoLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        // Signed-out users get no request, so the sign and point widgets keep their last values
        // while hidden.
        if (!login) {
            return;
        }
        ApiClient.get(view.getHostActivity(), "user", Collections.singletonMap("user", user), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject data = body.optJSONObject("data");
                // The fragment's view can be gone by the time the reply arrives; returning then
                // avoids writing to detached widgets.
                if (data == null || view.asFragment().getView() == null) {
                    return;
                }
                // If the user signed in today, the label shows "Signed N days" from sign_days and
                // the not-signed reminder is hidden. Otherwise the sign-in prompt and the reminder
                // show. Missing fields read as false or 0, and missing estimates read as NaN.
                boolean signed = data.optBoolean("signed_today");
                view.getSignRemindView().setText(signed ? "Signed " + data.optInt("sign_days") + " days"
                        : view.getHostActivity().getString(R.string.personal_sign_in));
                view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
                view.getPointNumView().setText(String.valueOf(data.optInt("points")));
                // Locale.US keeps the dot as the decimal separator; for example 3.14159 shows as
                // 3.14.
                view.getEstimateThisMonthView().setText(String.format(Locale.US, "%.2f", data.optDouble("estimate_this_month")));
                view.getEstimateLastMonthView().setText(String.format(Locale.US, "%.2f", data.optDouble("estimate_last_month")));
            }

            // Failures are ignored, so the previous figures remain.
            @Override
            public void onError(String message) {
            }
        });
    }

    // 配置的活动图与三个板块
    @Override
    public void loadData() {
        ApiClient.get(view.getHostActivity(), "page", Collections.singletonMap("name", "personal"), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject data = body.optJSONObject("data");
                if (data == null || view.asFragment().getView() == null) {
                    return;
                }
                final JSONObject act = data.optJSONObject("activity");
                // The banner shows only when an activity object with a non-empty image URL is
                // present; tapping it passes that object's jump value to JumpUtil.
                boolean hasAct = act != null && !act.optString("image").isEmpty();
                view.getPersonalCenterConfigActBase().setVisibility(hasAct ? View.VISIBLE : View.GONE);
                if (hasAct) {
                    Glide.with(view.getHostActivity()).load(act.optString("image"))
                            .placeholder(R.drawable.icon_goods_placeholder).into(view.getPersonalCenterConfigActImage());
                    view.getPersonalCenterConfigActImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtil.jump(view.getHostActivity(), act.optString("jump"));
                        }
                    });
                }
                // Each section gets a new adapter built from its array, and a section whose list
                // comes back empty is hidden along with its title.
                showEntries(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), data.optJSONArray("tk_tools"));
                showEntries(view.getActivityBaseLayout(), view.getActivityGrid(), data.optJSONArray("activities"));
                showEntries(view.getPersonalCenterToolsBase(), view.getToolsGrid(), data.optJSONArray("tools"));
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Parses one list, shows or hides the title and grid together, and installs a fresh
     * BaseAdapter. Each call replaces the grid's adapter and item click listener, so repeated
     * loads do not stack listeners. Cell views are inflated only when no recycled view is given
     * and are rebound on every call.
     */
    private void showEntries(View title, MyGridView grid, JSONArray array) {
        final List<EntryBean> entries = EntryBean.listFromJson(array);
        int visibility = entries.isEmpty() ? View.GONE : View.VISIBLE;
        title.setVisibility(visibility);
        grid.setVisibility(visibility);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public EntryBean getItem(int position) {
                return entries.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entry_grid, parent, false);
                }
                EntryBean entry = entries.get(position);
                ((TextView) convertView.findViewById(R.id.tv_entry_title)).setText(entry.getTitle());
                Glide.with(parent.getContext()).load(entry.getImage()).placeholder(R.drawable.icon_goods_placeholder)
                        .into((ImageView) convertView.findViewById(R.id.img_entry_pic));
                return convertView;
            }
        });
        // Positions index the same list the adapter shows, so a click opens the tapped entry's
        // jump.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                JumpUtil.jump(view.getHostActivity(), entries.get(position).getJump());
            }
        });
    }
}
