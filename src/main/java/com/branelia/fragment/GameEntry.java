/*
 * One game list row: its kind, and a model that PlayGameListAdapter casts according to that kind.
 */
package com.branelia.fragment;

class GameEntry {

    final PlayFragment fragment;

    GameType type;
    Object model;

    GameEntry(PlayFragment fragment, GameType type, Object model) {
        this.fragment = fragment;
        this.type = type;
        this.model = model;
    }
}
