/*
 * Applies one ConnectionStatus to the world home screen: it updates the connection view and the
 * progress dialog, then either shows a not-connected message and the buttons, or shows the
 * connected labels and starts a ticker. Two pieces of state are shared across runs. The fragment's
 * scheduledTask field holds the ticker. The connect time saved in VpnPreferences is the moment the
 * ticker counts from.
 */
package tasks;

import android.app.Dialog;
import android.view.View;

import app.vpn.service.VpnPreferences;

import brarevik.WorldTimerTick;

import cl.CountryInfo;

import connection.ConnectionStatus;

import databinding.FragmentHomeWorldBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

import online.raltalix.vpn.android.client.fragment.HomeFragmentWorld;

import servers.ServerRepository;

/**
 * HomeFragmentWorld's state display, run on the UI thread by updateStatus (the counterpart of
 * HomeFragmentIran.ConnectionStateDisplay). Connected starts the once-a-second timer, counting
 * from the stored connect time; every other state stops it.
 */
public final class WorldStateDisplay implements Runnable {
    public final int kind;
    public final HomeFragmentWorld worldFragment;
    public final ConnectionStatus status;

    public WorldStateDisplay(int kind, HomeFragmentWorld worldFragment, ConnectionStatus status) {
        this.kind = kind;
        this.worldFragment = worldFragment;
        this.status = status;
    }

    @Override
    public void run() {
        HomeFragmentWorld fragment = worldFragment;
        FragmentHomeWorldBinding binding = fragment.binding;
        // The connection view receives every state, including CONNECTED, before either branch
        // runs.
        binding.connectionView.setState(status);
        Dialog dialog = fragment.progressDialog;
        // Any exception from show or dismiss is dropped, so the labels and buttons below are still
        // updated.
        try {
            if (status == ConnectionStatus.CONNECTING || status == ConnectionStatus.DISCONNECTING) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        if (status != ConnectionStatus.CONNECTED) {
            binding.statusLabel.setVisibility(View.INVISIBLE);
            binding.connectedGroup.setVisibility(View.GONE);
            // CONNECTING gives "Connecting...", DISCONNECTING gives "Disconnecting...", and any
            // other state, such as a plain disconnect, gives "Not Connected".
            binding.messageText.setText(status == ConnectionStatus.CONNECTING ? "Connecting..."
                    : status == ConnectionStatus.DISCONNECTING ? "Disconnecting..." : "Not Connected");
            fragment.setButtonsVisible(true);
            return;
        }
        CountryInfo server = ServerRepository.getCachedBestServer();
        binding.statusLabel.setText("Connected");
        binding.statusLabel.setVisibility(View.VISIBLE);
        // With no cached best server the message text is set to null, which clears it.
        binding.messageText.setText(server != null ? server.getCountryName() : null);
        binding.connectedGroup.setVisibility(View.VISIBLE);
        LambdaObserver<Long> running = fragment.scheduledTask;
        // A ticker that is still subscribed means an earlier run already started one, so returning
        // here keeps a single interval and its running count.
        if (running != null && !running.isDisposed()) {
            return;
        }
        Ref.LongRef startTime = new Ref.LongRef();
        startTime.element = VpnPreferences.getConnectTime();
        // Zero means no connect time was stored, so the current time is saved. Any later run then
        // counts from that same moment instead of restarting.
        if (startTime.element == 0) {
            startTime.element = System.currentTimeMillis();
            VpnPreferences.setConnectTime(startTime.element);
        }
        Ref.LongRef elapsed = new Ref.LongRef();
        // The tick receives the same two Ref holders, so a value it writes to elapsed is the value
        // this method sees, and the reverse.
        WorldTimerTick invoker = new WorldTimerTick(elapsed, startTime, fragment);
        // Only onNext does work: errors go to RxJava's missing-error handler, while completion and
        // subscription do nothing.
        LambdaObserver<Long> ticker = new LambdaObserver<>(invoker::invoke, Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The interval emits its first value one second after subscribing, and observeOn moves
        // every tick to the main thread, where the views can be touched.
        Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ticker);
        // Storing the observer is what lets the check above find it on the next CONNECTED run.
        fragment.scheduledTask = ticker;
        // The timer is drawn once right away, so the label is filled before the first tick arrives
        // a second later; the value updateTimer returns becomes the shared elapsed count.
        elapsed.element = fragment.updateTimer(startTime.element, elapsed.element);
    }
}
