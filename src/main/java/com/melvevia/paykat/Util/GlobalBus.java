/*
 * The app's bus: EventBus's default instance, the same one EventBus.getDefault() returns
 * everywhere.
 */
package com.melvevia.paykat.Util;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
