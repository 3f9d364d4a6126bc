/*
 * Payment result listener: onSuccess or onFailed, each given an IParameter.
 */
package com.solnenix.player.listener;

public class Callback {
    public interface OnPayFinishListener {
        void onSuccess(IParameter iParameter);

        void onFailed(IParameter iParameter);
    }
}
