/*
 * Applies a scene category response to the main activity. A successful response replaces the
 * category groups and saves the group purchase value. On any delivered response, a sort id is
 * taken from the per-user saved value or from the groups, that category is selected, and welcome
 * data is requested two seconds later. Failures only hide the loading state.
 */
package com.branelia.library;

import android.text.TextUtils;

import com.branelia.AppState;
import com.branelia.network.model.SceneCategoryGroupModel;
import com.branelia.network.model.SceneCategoryModel;
import com.branelia.network.response.SceneCategoryResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class MainCategoryCallback extends HttpCallback<SceneCategoryResponse> {
    final MainActivity activity;

    MainCategoryCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleCategoryResponse(SceneCategoryResponse data) {
        long mSortId = 0;
        this.activity.showLoading(false);
        // Teacher info is saved on any successful response, even when no category groups came
        // back.
        if (data.isSuccessWithoutToast()) {
            AppState.getInstance().setTeacherInfo(data.teacherInfo);
            AppState.getInstance().saveAppParams();
        }
        if (data.isSuccess() && data.categoryGroupModels != null && data.categoryGroupModels.size() > 0) {
            this.activity.groupPurchase = data.groupPurchase;
            SharedPreferencesUtils.putString("groupPurchase", this.activity.groupPurchase);
            this.activity.categoryGroups.clear();
            for (SceneCategoryGroupModel g : data.categoryGroupModels) {
                this.activity.categoryGroups.add(g);
            }
            // Either pending flag leads to one reloadCategories call. Both flags are cleared
            // first, so this response triggers the reload only once.
            if (this.activity.needCategoryRefresh || this.activity.needCategoryReload) {
                this.activity.needCategoryRefresh = false;
                this.activity.needCategoryReload = false;
                this.activity.reloadCategories();
            }
        }
        this.activity.categoryResponse = data;
        // The saved value keeps the sort id before the first underscore, so '12_345' selects sort
        // id 12. parseLong throws if that part is not a number.
        String sortSceneId = SharedPreferencesUtils.getString(AppState.getInstance().getCurrentUserId() + "_sortid_sceneid", "");
        if (TextUtils.isEmpty(sortSceneId)) {
            // Use the default category of the last group that has one, else the very first category.
            for (SceneCategoryGroupModel c : this.activity.categoryGroups) {
                for (SceneCategoryModel m : c.categories) {
                    if (m.isDefault == 1) {
                        mSortId = m.sortId;
                        // This break exits only the inner loop, so later groups can still replace
                        // mSortId.
                        break;
                    }
                }
            }
            if (mSortId == 0 && !this.activity.categoryGroups.isEmpty()) {
                // Requires the first group to have at least one category.
                mSortId = ((SceneCategoryGroupModel) this.activity.categoryGroups.get(0)).categories.get(0).sortId;
            }
        } else {
            mSortId = Long.parseLong(sortSceneId.split("_")[0]);
        }
        // This also runs when the response was not a success; it then works from the groups kept
        // from an earlier response.
        this.activity.selectCategory(mSortId, false);
        if (data.isSuccess()) {
            // redShow 1 shows the dot and any other value hides it. The raw value becomes
            // redState, which the book list click reads.
            this.activity.redDot.setVisibility(data.redShow == 1 ? 0 : 8);
            this.activity.redState = data.redShow;
        }
        this.activity.getHandler().postDelayed(new MainCategoryDelayRunnable(this), 2000);
    }

    public void handleCategoryError(SceneCategoryResponse data, Throwable t) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(SceneCategoryResponse data, Throwable t) {
        handleCategoryError(data, t);
    }

    @Override
    public void onSuccess(SceneCategoryResponse data) {
        handleCategoryResponse(data);
    }
}
