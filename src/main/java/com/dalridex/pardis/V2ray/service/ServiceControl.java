/*
 * Declares start, stop and socket-protect calls, plus access to the Service.
 */
package com.dalridex.pardis.V2ray.service;

import android.app.Service;

public interface ServiceControl {
    void stopService();

    void startService();

    boolean vpnProtect(int socket);

    Service getService();
}
