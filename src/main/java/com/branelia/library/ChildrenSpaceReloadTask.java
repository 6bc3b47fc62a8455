/*
 * Runnable that calls loadWorks(false, false), so that the works load can be handed to anything
 * that runs a Runnable.
 */
package com.branelia.library;

class ChildrenSpaceReloadTask implements Runnable {
  final ChildrenSpaceActivity activity;

  ChildrenSpaceReloadTask(ChildrenSpaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadWorks(false, false);
  }
}
