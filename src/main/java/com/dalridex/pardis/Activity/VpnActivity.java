/*
 * Base activity that keeps a binding to V2RayVpnService and reports the VPN's connected state to a
 * subclass through onVpnState. onResume binds if no connection exists yet; otherwise it
 * re-registers the state listener. onServiceConnected registers the listener on connection.
 * onPause drops the callback, and onDestroy releases the binding. Registration goes through the
 * static Application.v2RayServiceManager and is skipped while that is null.
 */
package com.dalridex.pardis.Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.dalridex.pardis.AppController.Application;
import com.dalridex.pardis.V2ray.service.V2RayServiceManager;
import com.dalridex.pardis.V2ray.service.V2RayVpnService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class VpnActivity extends AppCompatActivity implements ServiceConnection {
    private boolean isServiceConnected;
    private boolean isServiceBound;
    private final void connectToService() {
        Intent bindIntent = new Intent(this.getBaseContext(), V2RayVpnService.class);
        // The bound flag is set as soon as bindService is called, before onServiceConnected, so
        // onDestroy unbinds even if no connection ever arrived.
        this.bindService(bindIntent, this, 1);
        this.isServiceBound = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding outlives pauses; it is released when the activity goes.
        if (this.isServiceBound) {
            this.unbindService(this);
            this.isServiceBound = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        V2RayServiceManager v2RayServiceManager = Application.v2RayServiceManager;
        if (v2RayServiceManager != null) {
            v2RayServiceManager.removeCallback();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // isServiceConnected is true only from onServiceConnected until onServiceDisconnected. So
        // the first resume binds, and later resumes only re-register the listener that onPause
        // removed.
        if (!this.isServiceConnected) {
            this.connectToService();
        } else {
            this.register();
        }

    }
    public abstract void onVpnState(boolean isConnect2);
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.isServiceConnected = true;
        this.register();
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.isServiceConnected = false;
        // A lost connection leads straight to a new bind, and the flag stays false until the
        // service connects again.
        this.connectToService();

    }
    private final void register() {
        V2RayServiceManager v2RayServiceManager = Application.v2RayServiceManager;
        if (v2RayServiceManager != null) {
            final class StateListener implements Function1<Boolean, Unit> {
                @Override
                public Unit invoke(Boolean isConnect) {
                    onVpnState(isConnect);
                    return Unit.INSTANCE;

                }
            }

            StateListener listener = new StateListener();
            v2RayServiceManager.startListenBroadcast(this, listener);
        }

    }


}
