// Stand-in for TalkingData's statistics SDK: records the context that started it.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static Context context;

    public static void init(Context context) {
        // Records only; TalkingData's starts the SDK.
        TCAgent.context = context;
    }
}
