/*
 * Receives the child-detail response for ChildrenSpaceActivity. On success it fills the page and
 * starts the load of the child's works.
 */
package com.branelia.library;

import com.branelia.network.response.ChildrenResponse;
import com.cyrerex.lib.http.HttpCallback;

class ChildrenInfoCallback extends HttpCallback {
  final ChildrenSpaceActivity activity;

  ChildrenInfoCallback(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object response) {
    handleChildren((ChildrenResponse) response);
  }

  @Override
  public void onFailed(Object response, Throwable e) {
    handleChildrenFailure((ChildrenResponse) response, e);
  }

  public void handleChildren(ChildrenResponse response) {
    // The loading indicator is hidden first, on success and failure alike.
    activity.showLoading(false);
    // A failed response leaves the page as it was and shows no toast. On success the works reload
    // with loadWorks(true, true) and the page name becomes home_ plus the id, so child 42 gives
    // home_42, before jhPage runs.
    if (response.isSuccessWithoutToast()) {
      activity.showChild(response.hdChildrenModel);
      activity.loadWorks(true, true);
      // 页面pageName
      activity.setPageName("home_" + response.hdChildrenModel.childrenId);
      activity.jhPage();
      // The rank model is stored on the activity before showMedal is called.
      activity.rankModel = response.hdChildrenModel.militaryRankModel;
      activity.showMedal();
    }
  }

  public void handleChildrenFailure(ChildrenResponse response, Throwable e) {
    activity.showLoading(false);
  }
}
