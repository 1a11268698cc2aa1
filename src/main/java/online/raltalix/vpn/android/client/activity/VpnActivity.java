/*
 * Abstract base for screens that follow VPN state. onResume binds GeneralVpnService and registers
 * statusReceiver for a custom action, and onPause undoes both. State arrives two ways: on binding,
 * onServiceConnected asks the binder's isConnected; afterwards, broadcasts with an int "key" extra
 * (31, 32 or 41) are mapped to a VpnStartState. Both paths go through updateStatus, which stores
 * connected and calls the subclass's onVpnStateChanged.
 */
package online.raltalix.vpn.android.client.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import online.raltalix.vpn.android.client.service.GeneralVpnService;

import vpn.IVpnService;
import app.vpn.service.VpnStartState;

/**
 * Base activity that binds to the VPN service and tracks its connection state.
 */

public abstract class VpnActivity extends AppCompatActivity implements ServiceConnection {
    public final BroadcastReceiver statusReceiver;
    public boolean connected;

    public final void updateStatus(boolean value, VpnStartState state) {
        connected = value;
        onVpnStateChanged(value, state);
    }

    public abstract void onVpnStateChanged(boolean checked, VpnStartState currentState);

    @Override 
    public void onPause() {
        super.onPause();
        // Mirrors onResume. unregisterReceiver throws IllegalArgumentException if the receiver was
        // not registered.
        unbindService(this);
        unregisterReceiver(statusReceiver);
    }

    @Override 
    public void onResume() {
        super.onResume();
        bindService(new Intent(getBaseContext(), GeneralVpnService.class), this, BIND_AUTO_CREATE);
        // RECEIVER_NOT_EXPORTED, available from API 33, keeps broadcasts from other apps away from
        // the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, new IntentFilter("online.raltalix.vpn.android.client.action.activity"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, new IntentFilter("online.raltalix.vpn.android.client.action.activity"));
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // A null binder, or one that yields no interface, leaves the state untouched.
        IVpnService vpnService = service == null ? null : IVpnService.Stub.asInterface(service);
        if (vpnService == null) {
            return;
        }
        try {
            if (vpnService.isConnected()) {
                updateStatus(true, VpnStartState.CONNECTED);
            } else {
                updateStatus(false, VpnStartState.NOT_CONNECTED);
            }
        } catch (RemoteException e) {
            // A failed remote call only prints the trace, so connected keeps its previous value.
            e.printStackTrace();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        // Binds again with BIND_AUTO_CREATE, which creates the service if it is not running.
        bindService(new Intent(getBaseContext(), GeneralVpnService.class), this, BIND_AUTO_CREATE);
    }

    public VpnActivity() {
        statusReceiver = new BroadcastReceiver() {
            @Override 
            public final void onReceive(Context context, Intent intent) {
                // A null intent gives null, and a missing extra defaults to 0. Both, like any
                // value other than 31, 32 or 41, are ignored.
                Integer valueOf = intent != null ? Integer.valueOf(intent.getIntExtra("key", 0)) : null;
                if (valueOf == null || valueOf.intValue() != 31) {
                    if (valueOf == null || valueOf.intValue() != 32) {
                        if (valueOf != null && valueOf.intValue() == 41) {
                            updateStatus(false, VpnStartState.STOP_SUCCESS);
                            return;
                        }
                        return;
                    } else {
                        updateStatus(false, VpnStartState.START_FAILURE);
                        return;
                    }
                }
                // Reached only for key 31.
                updateStatus(true, VpnStartState.START_SUCCESS);
            }
        };
    }
}
