// Stand-in for Baidu's game SDK, which cannot be had here: told when the player confirms exit.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
