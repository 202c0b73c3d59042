/*
 * Shows the logged-in user's favorites as a paged goods list and lets the user select and delete
 * them. The ids list and the adapter's data stay aligned by position, so ids.get(i) is the
 * favorite in row i, and invalidIds marks some of them. requestData loads pages of 20, replacing
 * the list except on next-page loads; delete posts the selected ids and removes their rows
 * locally. Every selection change goes through syncChecks, which recomputes both select-all boxes
 * and redraws. initPage must run before requestData.
 */
package com.priravan.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.common.net.ApiClient;
import com.priravan.shoppingguide.model.GoodsBean;
import com.priravan.shoppingguide.page.favorite.CollectView;
import com.priravan.shoppingguide.page.personal.login.UserLoginActivity;
import com.priravan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.priravan.shoppingguide.util.common.LoginUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 收藏逻辑
 */
public class CollectPresenterImpl implements CollectPresenter {

    /**
     * Rows per request; also used to turn the number of rows held into the next page number.
     */
    private static final int PAGE_SIZE = 20;

    private final CollectView view;
    // 收藏id，与适配器中的商品一一对应
    private final List<Integer> ids = new ArrayList<>();
    /**
     * Ids the server marked invalid; drives each row's invalid badge and the invalid select-all
     * box.
     */
    private final Set<Integer> invalidIds = new HashSet<>();
    /**
     * Ids ticked for deletion; trimmed to ids after each load and cleared whenever edit mode
     * changes.
     */
    private final Set<Integer> selected = new HashSet<>();
    /**
     * Adds the invalid badge and the checkbox to the shared row binding, looked up through the id
     * at the same position in ids.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter() {
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final Integer id = ids.get(position);
            holder.invalid.setVisibility(invalidIds.contains(id) ? View.VISIBLE : View.GONE);
            holder.select.setVisibility(editing ? View.VISIBLE : View.GONE);
            holder.select.setChecked(selected.contains(id));
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: remove returns false when the id was not selected, and it is then
                    // added.
                    if (!selected.remove(id)) {
                        selected.add(id);
                    }
                    syncChecks();
                }
            });
        }
    };
    /**
     * editing shows the checkboxes and bulk controls; loading drops further requests while one is
     * in flight; total is the server's count of all favorites, which stops next-page loads.
     */
    private boolean editing;
    private boolean loading;
    private int total;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        view.getGoodsListRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListRecycler().setAdapter(adapter);
        // One listener serves all six controls registered below, dispatching on view id.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.linear_collect_manage:
                        setEditing(!editing);
                        break;
                    case R.id.checkbox_collect_all:
                        // A checkbox has already toggled when onClick runs, so its new state says
                        // whether to select or clear the whole group.
                        select(ids, view.getCollectAllCheckbox().isChecked());
                        break;
                    case R.id.checkbox_collect_invalid:
                        select(invalidIds, view.getInvalidCheckbox().isChecked());
                        break;
                    case R.id.linear_collect_delete:
                        delete();
                        break;
                    // Retry uses 70002 so the loading layout shows again.
                    case R.id.btn_net_error_reload:
                        requestData(70002);
                        break;
                    case R.id.btn_to_login:
                        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                        break;
                }
            }
        };
        // The login button is found inside the not-logged-in layout, not through the view
        // interface.
        for (View v : new View[]{view.getCollectManageLayout(), view.getCollectAllCheckbox(), view.getInvalidCheckbox(),
                view.getCollectDeleteLayout(), view.getErrorReloadButton(), view.getNotLoginLayout().findViewById(R.id.btn_to_login)}) {
            v.setOnClickListener(clicks);
        }
    }

    // 70002 首次加载(加载视图)，70001 刷新，70003 下一页
    @Override
    public void requestData(final int type) {
        // An empty user name means logged out: the list is emptied, edit mode ends, counts drop to
        // zero and the not-logged-in layout shows.
        String user = LoginUtil.getUserName(view.getHostActivity());
        boolean login = !user.isEmpty();
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            // No request will follow to stop a running refresh, so it is stopped here.
            view.getSwipeToLoadLayout().setRefreshing(false);
            clear();
            setEditing(false);
            showCounts(0, 0);
            return;
        }
        // One request at a time; a next-page load is also skipped once every favorite is held,
        // e.g. 40 rows with total 40.
        if (loading || (type == 70003 && ids.size() >= total)) {
            return;
        }
        loading = true;
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only the first load shows the loading layout; other types leave it hidden.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("user", user);
        // The next page comes from the rows held: 40 rows at 20 per page asks for page 3; every
        // other type asks for page 1.
        params.put("page", String.valueOf(type == 70003 ? ids.size() / PAGE_SIZE + 1 : 1));
        params.put("size", String.valueOf(PAGE_SIZE));
        ApiClient.get(view.getHostActivity(), "favorites", params, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                // loaded() clears the loading flag first, so it is released even when the view is
                // gone.
                if (loaded()) {
                    JSONObject data = body.optJSONObject("data");
                    // First load and refresh replace the list only once the response is in, so the
                    // old rows stay visible until then; only next-page results are appended.
                    if (type != 70003) {
                        clear();
                    }
                    JSONArray list = data.optJSONArray("list");
                    // e.g. 20 rows held and 2 deleted leaves 18, so the next page is 18/20+1 = 1;
                    // the server's page 1 now holds those 18 plus 2 new ones, and only the 2 new
                    // ones are added.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        // 删除后页码前移，跳过已有的
                        if (ids.contains(item.optInt("id"))) {
                            continue;
                        }
                        // ids, invalidIds and adapter data grow together here, keeping row
                        // positions aligned.
                        ids.add(item.optInt("id"));
                        if (item.optBoolean("invalid")) {
                            invalidIds.add(item.optInt("id"));
                        }
                        JSONObject goods = item.optJSONObject("goods");
                        // A missing goods object still adds a row of default values, so the
                        // adapter stays aligned with ids.
                        adapter.getData().add(GoodsBean.fromJson(goods == null ? new JSONObject() : goods));
                    }
                    // Drops selections for favorites that are no longer listed after a reload.
                    selected.retainAll(ids);
                    // The counts are the server's totals, not the number of rows held.
                    showCounts(data.optInt("total"), data.optInt("invalid"));
                }
            }

            @Override
            public void onError(String message) {
                // A failed next-page load shows no error and keeps the rows already loaded.
                if (loaded() && type != 70003) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 请求结束：视图已销毁时返回false
    private boolean loaded() {
        // The flag is reset before the view check, so a response after teardown does not leave
        // loading stuck at true.
        loading = false;
        if (view.getGoodsListRecycler() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return true;
    }

    /**
     * Clears the three aligned collections together; selected is left to the callers to trim or
     * clear.
     */
    private void clear() {
        ids.clear();
        invalidIds.clear();
        adapter.getData().clear();
    }

    /**
     * Entering or leaving edit mode always drops the selection and shows or hides the bulk
     * controls.
     */
    private void setEditing(boolean edit) {
        editing = edit;
        selected.clear();
        view.getCollectManageText().setText(edit ? "Done" : view.getHostActivity().getString(R.string.collect_manage));
        for (View v : new View[]{view.getAllBaseLayout(), view.getInvalidBaseLayout(), view.getCollectDeleteLayout()}) {
            v.setVisibility(edit ? View.VISIBLE : View.GONE);
        }
        syncChecks();
    }

    /**
     * Adds or removes a whole group; unticking the invalid box leaves valid selections in place.
     */
    private void select(Collection<Integer> which, boolean on) {
        if (on) {
            selected.addAll(which);
        } else {
            selected.removeAll(which);
        }
        syncChecks();
    }

    private void syncChecks() {
        // An empty group never shows as checked, since containsAll of an empty set is always true.
        view.getCollectAllCheckbox().setChecked(!ids.isEmpty() && selected.containsAll(ids));
        view.getInvalidCheckbox().setChecked(!invalidIds.isEmpty() && selected.containsAll(invalidIds));
        adapter.notifyDataSetChanged();
    }

    /**
     * total also bounds next-page loads and is passed to the adapter.
     */
    private void showCounts(int all, int invalid) {
        total = all;
        adapter.setTotal(total);
        view.getCollectAllNum().setText(String.valueOf(total));
        view.getInvalidNumText().setText(String.valueOf(invalid));
        syncChecks();
    }

    /**
     * Works on a copy of the selection, so only these ids are removed when the reply comes back,
     * even if the user ticks others meanwhile.
     */
    private void delete() {
        if (selected.isEmpty()) {
            return;
        }
        final Set<Integer> deleting = new HashSet<>(selected);
        Map<String, String> params = new HashMap<>();
        params.put("user", LoginUtil.getUserName(view.getHostActivity()));
        // The ids go as one comma-separated value, e.g. "3,7,12", in hash-set order.
        params.put("ids", TextUtils.join(",", deleting));
        ApiClient.post(view.getHostActivity(), "favorites/delete", params, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Same teardown check as loaded(); delete never sets loading, so that method is
                // not used here.
                if (view.getGoodsListRecycler() == null) {
                    return;
                }
                // Walks backward so removing index i does not shift the indexes still to visit;
                // ids.remove(i) removes by index and returns the id, which is then removed from
                // invalidIds too.
                for (int i = ids.size() - 1; i >= 0; i--) {
                    if (deleting.contains(ids.get(i))) {
                        adapter.getData().remove(i);
                        invalidIds.remove(ids.remove(i));
                    }
                }
                selected.removeAll(deleting);
                JSONObject data = body.optJSONObject("data");
                showCounts(data.optInt("total"), data.optInt("invalid"));
                // When every loaded row was deleted but the server still reports favorites, a
                // refresh fetches page 1 again.
                if (ids.isEmpty() && total > 0) {
                    requestData(70001);
                }
            }

            // A failed delete changes nothing; the rows and the selection stay as they were.
            @Override
            public void onError(String message) {
            }
        });
    }
}
