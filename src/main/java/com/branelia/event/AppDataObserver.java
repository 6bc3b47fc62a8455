package com.branelia.event;

/**
 * App data changed (after login, or when the login guide is skipped).
 */
public interface AppDataObserver extends DownloadStatusObserver {
}
