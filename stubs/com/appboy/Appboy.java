// Stand-in for the old Appboy entry point of the Braze SDK, which is not served under this name:
// hands each call on to com.braze.Braze (served).
package com.appboy;

import android.content.Context;

import com.braze.Braze;

public final class Appboy {
    private final Braze braze;

    private Appboy(Braze braze) {
        this.braze = braze;
    }

    public static Appboy getInstance(Context context) {
        return new Appboy(Braze.getInstance(context));
    }

    public String getDeviceId() {
        return braze.getDeviceId();
    }

    public void changeUser(String userId) {
        braze.changeUser(userId);
    }
}
