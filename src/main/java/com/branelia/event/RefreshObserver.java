package com.branelia.event;

public interface RefreshObserver<T> extends SongEventListener<T> {
}
