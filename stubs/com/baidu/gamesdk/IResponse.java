// Stand-in for Baidu's game SDK, which cannot be had here: the answer to an SDK call.
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
