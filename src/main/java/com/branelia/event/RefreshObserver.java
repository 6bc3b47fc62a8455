package com.branelia.event;

/** Told when a sheet is collected or uncollected (CollectChangedListener's posts). */
public interface RefreshObserver<T> extends SongEventListener<T>, CollectChangedListener<T> {
}
