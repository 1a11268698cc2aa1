/*
 * Drives the home screen of a VPN client. It starts and stops GeneralVpnService through intents
 * and keeps its own connecting, connected and disconnecting flags in step with the reports
 * arriving in onVpnStateChanged. It redraws the screen from those flags in refreshUi, which picks
 * one ConnectionStatus and hands it to setConnectionState. That runs ConnectionStateDisplay on the
 * UI thread to set labels, groups and the wait dialog and to start or cancel the one-second
 * session timer drawn by updateTimer. After a successful start, loadAndShowAd loads an
 * interstitial into adCache and shows it, and connecting stays set until that ad flow ends in
 * DoneCallback.
 */
package online.raltalix.vpn.android.client.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import brarevik.IranInterstitialTimeoutJob;
import brarevik.IranAdLoadCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.tencent.mmkv.MMKV;

import databinding.FragmentHomeWorldBinding;

import results.NotificationPermissionCallback;
import results.ServerSelectCallback;
import results.VpnPermissionCallback;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import host.HostActivityListener;

import cl.CountryInfo;

import brarevik.IranTimerTick;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.activity.SelectCountryActivity;
import online.raltalix.vpn.android.client.service.GeneralVpnService;

import app.vpn.util.ReviewPrompt;
import app.vpn.util.TrafficMonitor;

import handlers.VpnClickListener;

import servers.FailureResult;
import servers.ServerRepository;

import connection.ConnectionStatus;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import util.AppLog;

import app.vpn.service.VpnPreferences;
import app.vpn.service.VpnStartState;


/**
 * Home screen (connection state, server selection, ad lifecycle, VPN permission).
 */
public class HomeFragmentIran extends AbstractHomeFragment {
    /**
     * Subscription to the one-second tick stream that the connected display starts. It is null or
     * disposed when no timer runs, and that is the test the display makes before starting another,
     * so at most one stays live.
     */
    public LambdaObserver<Long> timerJob;
    /**
     * Main-looper handler created in onCreateView. Ad callbacks and updateTimer post through it
     * and skip their posts while it is still null.
     */
    public Handler mainHandler;
    /**
     * True until the first connected report. While it is true and the VPN is not connected,
     * refreshUi clears the country view instead of showing the selected server.
     */
    public boolean freshStart = true;
    /**
     * Set by startVpn and kept through the post-connect ad. refreshUi checks it before connected,
     * so the screen shows Connecting until DoneCallback or a start failure clears it.
     */
    public boolean connecting = false;
    /**
     * Last connected value from onVpnStateChanged; stopVpn clears it when it sends a stop.
     */
    public boolean connected = false;
    /**
     * While set, refreshUi shows the disconnecting state ahead of every other state. It is cleared
     * on a STOP_SUCCESS report while not connected, or in onHomeDestroyed.
     */
    public boolean disconnecting = false;
    /**
     * Binding inflated in onCreateView; ConnectionStateDisplay throws if it runs while this is
     * still null.
     */
    public FragmentHomeWorldBinding binding;
    /**
     * The attached host, cast in onAttach.
     */
    public HostActivityListener hostActivity;

    // OnUIThread
    public final void setConnectionState(ConnectionStatus state) {
        // Without an activity the fragment is detached and there is nothing to draw on.
        if (getActivity() == null) {
            return;
        }

        if (getContext() != null) {
            // getActivity was checked just above on the same thread, so requireActivity returns it
            // here. runOnUiThread runs the display at once when already on the UI thread and posts
            // it otherwise.
            requireActivity().runOnUiThread(new ConnectionStateDisplay(this, state));
        }
    }

    /**
     * Dismisses the wait dialog and leaves no half-finished attempt behind. A connect still in
     * progress is stopped unless an ad is in flight, because the ad flow clears connecting itself
     * through DoneCallback. A disconnecting flag is dropped unless an ad or a pending stop still
     * needs it.
     */
    @Override
    public final void onHomeDestroyed() {
        // Any exception from dismiss is swallowed, so the flag cleanup below still runs.
        try {
            Dialog dialog = progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        if (connecting && !adInFlight) stopVpn();
        if (disconnecting && !adInFlight && !pendingStop) disconnecting = false;
    }

    /**
     * stopVpn sends a stop only when connected or connecting is set, so this call does nothing
     * otherwise.
     */
    @Override
    public final void onHomeHidden() {
        if (adShowing) {
            stopVpn();
        }
    }

    /**
     * The host activity must implement HostActivityListener; any other host makes this cast throw
     * ClassCastException during attach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (HostActivityListener) context;
    }

    /**
     * Setting reviewRequested before the state update makes refreshUi skip its review prompt.
     * CONNECTED is neither START_SUCCESS nor START_FAILURE, so this call never requests an ad or
     * stops the VPN; it only updates the flags and redraws.
     */
    @Override
    public final void onShownWhileConnected() {
        reviewRequested = true;
        onVpnStateChanged(true, VpnStartState.CONNECTED);
    }

    /**
     * Folds one state report into the flags, then always redraws through refreshUi. Example: after
     * startVpn, a report of (true, START_SUCCESS) with no ad yet requested sets adRequested and
     * starts the ad flow while connecting stays set. DoneCallback later clears connecting, and
     * only then does refreshUi show the connected screen.
     */
    @Override
    public final void onVpnStateChanged(boolean connected, VpnStartState startState) {
        if (connected) {
            freshStart = false;
        }
        this.connected = connected;
        // A disconnect clears the stored start time so the next session counts from zero.
        if (!connected) resetElapsed();

        // Only the first success or failure of an attempt is acted on; adRequested keeps a later
        // START_SUCCESS from starting a second ad.
        if (connecting && !adRequested) {
            if (this.connected && startState == VpnStartState.START_SUCCESS) {
                adRequested = true;
                // ShownAction runs as the cached ad is shown. DoneCallback runs when the ad flow
                // reports its result and ends the connecting state.
                loadAndShowAd(true, "ca-app-pub-0000000000000000/0000000000",
                        new ShownAction(), new DoneCallback());
            } else if (startState == VpnStartState.START_FAILURE) {
                AppLog.show(3, App.context, "Cant Connect, Please Try Again..!!");

                // connecting is cleared before stopVpn reads it, so stopVpn sends a stop here only
                // when connected is still true.
                connecting = false;
                stopVpn();
            }
        }

        // Disconnecting ends only on a STOP_SUCCESS report while not connected; any other report
        // leaves it set.
        if (disconnecting && !this.connected && startState == VpnStartState.STOP_SUCCESS) {
            disconnecting = false;
        }

        refreshUi();
    }

    /**
     * Pausing disposes the ticker without touching the layouts. On resume, refreshUi restarts it
     * through the connected display, which reads the saved connect time, so the elapsed time
     * continues rather than restarting from zero.
     */
    @Override
    public final void onPause() {
        super.onPause();
        cancelTimer(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshUi();
    }

    /**
     * Launcher for the notification permission; it is registered in onCreate and launched from
     * onCreateView.
     */
    public ActivityResultLauncher notificationPermission;

    /**
     * The launchers are registered here, before the fragment starts, as the activity-result API
     * requires. chooseServerLauncher is used by openServerList and notificationPermission by
     * onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait dialog is built once per fragment and made non-cancelable, so only the
        // connection display and onHomeDestroyed close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        notificationPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NotificationPermissionCallback(12));

        vpnPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VpnPermissionCallback(this, 14));

        chooseServerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ServerSelectCallback(this, 13));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Use the generated binding class
        this.binding = FragmentHomeWorldBinding.inflate(getLayoutInflater(), container);

        // Created before the click listeners are set, so every posting path has a handler once the
        // view exists.
        mainHandler = new Handler(Looper.getMainLooper());

        binding.connectLayout.setOnClickListener(new ma.ClickDispatcher(this, 7));

        binding.countdownLayout.setOnClickListener(new VpnClickListener(this, 7));

        binding.countryView.setOnClickListener(new ClickDispatcher(this, 3));

        binding.actionButton.setOnClickListener(new ActionClickListener(this, 3));

        // Built against the host activity; refreshUi calls it while connected until it reports
        // success.
        appReviewHelper = new ReviewPrompt(requireActivity());

        // The runtime notification permission exists only from API 33, so older versions skip the
        // request. On newer versions it is requested each time the view is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launch(android.Manifest.permission.POST_NOTIFICATIONS);
        }

        return binding.root; // Return the root view
    }

    /**
     * Shows the interstitial cached under adKey. With refreshIfMissing it first loads one, then
     * calls itself once more with refreshIfMissing false, so each call loads at most once.
     * onFinished gets FALSE when there is no activity, when the VPN is not connected, when the
     * load reports failure, or when nothing is cached and loading is not allowed. It gets TRUE on
     * dismissal, posted to the main handler.
     */
    public final void loadAndShowAd(boolean refreshIfMissing, String adKey,
                                    Function0<Unit> onAdShown,
                                    Function1<? super Boolean, Unit> onFinished) {
        if (getActivity() == null) {
            onFinished.invoke(Boolean.FALSE);
            return;
        }

        // A key mapped to null counts as missing; dismissal and failure retire a used ad this way.
        if (adCache.get(adKey) != null) {
            InterstitialAd cachedAd = (InterstitialAd) adCache.get(adKey);

            if (cachedAd != null) {
                // The callback is attached before show, so every event of this showing reaches the
                // flags below.
                cachedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdImpression() {
                        adInFlight = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        adShowing = false;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adShowing = false;
                        // Retiring the used ad means the next call finds nothing cached and loads
                        // a fresh one.
                        adCache.put(adKey, null);
                        // Completion is posted only while the fragment is attached to a live
                        // activity, so refreshUi does not touch a dead view.
                        Activity activity = getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            Handler handler = mainHandler;
                            if (handler != null) {
                                Function1<? super Boolean, Unit> callback = onFinished;
                                handler.post(() -> callback.invoke(Boolean.TRUE));
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        // Both ad flags are cleared and the ad is retired, then a FailureResult
                        // wrapping onFinished is posted to the main handler.
                        adShowing = false;
                        adInFlight = false;
                        adCache.put(adKey, null);
                        Handler handler = mainHandler;
                        if (handler != null) {
                            Function1<? super Boolean, Unit> callback = onFinished;
                            handler.post(new FailureResult(1, callback));
                        }
                    }
                });
            }

            // onAdShown is optional; it runs before the flags are set and before show is called.
            if (onAdShown != null) {
                onAdShown.invoke();
            }

            // adInFlight stays true until an impression or a failure, and while it is set
            // onHomeDestroyed leaves a connect running. adShowing makes onHomeHidden stop the VPN.
            adShowing = true;
            adInFlight = true;
            InterstitialAd activeAd = (InterstitialAd) adCache.get(adKey);
            if (activeAd != null) {
                activeAd.show(requireActivity());
            }
            return;
        }

        if (refreshIfMissing) {
            // TRUE from the load re-enters with refreshIfMissing false, so the now-cached ad is
            // shown, or onFinished gets FALSE if nothing is cached; FALSE from the load passes
            // straight to onFinished.
            Function1 loadCallback = new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    if(((Boolean) obj).booleanValue()) {
                        loadAndShowAd(false, adKey, onAdShown, onFinished);
                    }
                    else onFinished.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }

                    };
            // Without a context the method returns with no callback, so onFinished is not called
            // in that case.
            if (getContext() != null) {
                // Ads load only while connected; a disconnected VPN ends the flow at once with
                // FALSE.
                if (!connected) {
                    loadCallback.invoke(Boolean.FALSE);
                    return;
                }

                if (adCache.get(adKey) != null) {
                    loadCallback.invoke(Boolean.TRUE);
                    return;
                }

                // The timeout coroutine and the load callback receive the same BooleanRef and
                // loadCallback, and the load callback also receives the timeout Job. The coroutine
                // runs in a new main-dispatcher scope and starts at once.
                Ref.BooleanRef requestWrapper = new Ref.BooleanRef();
                String adUnitId = adKey;
                Job coroutineScope = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IranInterstitialTimeoutJob(this, loadCallback, requestWrapper));

                Context context = requireContext();
                // A new default request is built for each load.
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                InterstitialAd.load(context, adUnitId, adBuilder.build(),
                        new IranAdLoadCallback(this, adUnitId, loadCallback, requestWrapper, coroutineScope));
            }
            return;
        } else {
            onFinished.invoke(Boolean.FALSE);
            return;
        }
    }

    /**
     * Connecting state and a zeroed start time are set before the service intent, so the UI and
     * timer reflect the attempt before the service replies. adRequested is cleared, since an
     * attempt that ended before its Connected state leaves it set.
     */
    public final void startVpn() {
        connecting = true;
        adRequested = false;
        setConnectionState(ConnectionStatus.CONNECTING);
        // Setting KEY_SESSION_LIMIT is what makes updateTimer show the countdown in place of the
        // connect button.
        MMKV sp = VpnPreferences.getMmkv();
        if (sp != null) sp.encode(VpnPreferences.KEY_SESSION_LIMIT, true);
        VpnPreferences.setStartTime(0L);

        Intent it;
        it = new Intent(getContext(), GeneralVpnService.class);
        it.setAction("ACTION_START");
        // From API 26 a background service start must go through startForegroundService; N_MR1 is
        // API 25, so this test selects API 26 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Context context = getContext();
            if (context != null) {
                ContextCompat.startForegroundService(context, it);
            }
        } else {
            Context context = getContext();
            if (context != null) {
                context.startService(it);
            }
        }


    }

    /**
     * Disposing stops the tick stream; with resetUi, the connect button is shown in place of the
     * countdown. onPause calls it with false, and the not-connected, connecting and disconnecting
     * displays call it with true.
     */
    public final void cancelTimer(boolean resetUi) {
        if (this.timerJob != null) DisposableHelper.dispose(this.timerJob);
        this.timerJob = null;
        if (resetUi) {
            binding.countdownLayout.setVisibility(View.GONE);
            binding.connectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stop intent is sent only if the fragment believes it is connected or connecting, and
     * both flags are cleared first so repeated calls send one stop.
     */
    public final void stopVpn() {
        boolean wasConnecting = connecting;
        connecting = false;
        if (getContext() != null && (connected || wasConnecting)) {
            connected = false;
            Intent it;
            it = new Intent(getContext(), GeneralVpnService.class);

            it.setAction("ACTION_STOP");
            Context context = getContext();
            if (context != null) {
                context.startService(it);
            }
        }
    }

    /**
     * Server changes are refused while connected; the choice comes back through
     * chooseServerLauncher and its ServerSelectCallback.
     */
    public final void openServerList() {
        if (connected) {
            AppLog.show(4, App.context, "To change the server, please disconnect your connection");
            return;
        }

        chooseServerLauncher.launch(new Intent(requireActivity(), SelectCountryActivity.class));
    }

    /**
     * Clears the stored start time, but only while the fragment has a context and an activity that
     * is neither finishing nor destroyed; otherwise it does nothing.
     */
    public final void resetElapsed() {
        if (getContext() == null) return;
        if (getActivity() == null) return;

        Activity activity = getActivity();
        boolean z = activity != null && activity.isFinishing();

        if (!z) {
            Activity activity2 = getActivity();
            boolean z2 = activity2 != null && activity2.isDestroyed();
            if (!z2) {
                VpnPreferences.setStartTime(0L);
                return;
            }
        }
    }

    /**
     * Draws one timer tick from start, in epoch milliseconds, and returns tick plus one. Elapsed
     * time is split into whole hours, minutes and seconds with two-digit padding. Example: 125,400
     * ms is 125 s, which gives h 0, m 2, s 5 and the text 00:02:05. Hours above 99 print in full.
     */
    public final long updateTimer(long start, long tick) {
            long diff = System.currentTimeMillis() - start;

            int h = (int)(diff / 1000 / 3600);
            int m = (int)((diff / 1000 - h * 3600) / 60);
            int s = (int)((diff / 1000 - h * 3600) - m * 60);

            String hr = h < 10 ? "0" + h : h + "";
            String mn = m < 10 ? "0" + m : m + "";
            String sc = s < 10 ? "0" + s : s + "";

            binding.durationText.setText(hr + ":" + mn + ":" + sc);

            // The countdown runs down from one hour in whole seconds. Example: with 125 s elapsed,
            // remaining is 3,600,000 − 125,000 = 3,475,000 ms, or 0 h 57 min 55 s, shown as
            // "Disconnecting in 57:55".
            if (VpnPreferences.getMmkv().decodeBool(VpnPreferences.KEY_SESSION_LIMIT) && connected) {
                long remainingMillis = 3600000 - (diff / 1000) * 1000;

                int hoursLeft = (int) (remainingMillis / 1000 / 3600);
                int minutesLeft = (int) ((remainingMillis / 1000 - hoursLeft * 3600) / 60);
                int secondsLeft = (int) ((remainingMillis / 1000 - hoursLeft * 3600) - minutesLeft * 60);

                // Past the hour, remaining turns negative and every part is clamped to zero,
                // giving 00:00.
                if (remainingMillis < 0) {
                    hoursLeft = 0;
                    minutesLeft = 0;
                    secondsLeft = 0;
                }

                String hoursLeftText = hoursLeft < 10 ? "0" + hoursLeft : hoursLeft + "";
                String minutesLeftText = minutesLeft < 10 ? "0" + minutesLeft : minutesLeft + "";
                String secondsLeftText = secondsLeft < 10 ? "0" + secondsLeft : secondsLeft + "";

                String timeLeft = minutesLeftText + ":" + secondsLeftText;
                // The hours part appears only when a full hour remains, which happens only while
                // less than one second has elapsed, as 01:00:00.
                if (hoursLeft > 0) {
                    timeLeft = hoursLeftText + ":" + timeLeft;
                }

                binding.countdownText.setText("Disconnecting in " + timeLeft);
                binding.countdownLayout.setVisibility(View.VISIBLE);
                binding.connectLayout.setVisibility(View.GONE);
            } else {
                binding.countdownLayout.setVisibility(View.GONE);
                binding.connectLayout.setVisibility(View.VISIBLE);
            }


            // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
            // when it toggles.
            if (showIndicator) {
                binding.indicator.setVisibility(View.VISIBLE);

            } else {
                binding.indicator.setVisibility(View.INVISIBLE);
            }

            // The speed labels are refreshed 20 ms after every tick, so each reading covers one
            // second.
            Handler handler = mainHandler;
            if (handler != null) {
                handler.postDelayed(() -> {
                    binding.downloadSpeedText.setText(TrafficMonitor.instance.downloadSpeed());
                    binding.uploadSpeedText.setText(TrafficMonitor.instance.uploadSpeed());
                }, 20);
            }

            // The caller keeps the returned value as its tick count; it does not affect what is
            // drawn.
            return tick + 1;
    }

    /**
     * Redraws from the flags and returns early when the fragment has no context or its activity is
     * missing, finishing or destroyed. One state wins in the order disconnecting, connecting,
     * connected, not connected, so a connected VPN still shows Connecting while connecting is set.
     */
    public final void refreshUi() {
        final Context ctx = getContext();
        if (ctx == null) return;
        final android.app.Activity act = getActivity();
        final boolean isFinishingOrDestroyed =
                (act == null) || act.isFinishing() || act.isDestroyed();
        if (isFinishingOrDestroyed) return;

        if (disconnecting) {
            setConnectionState(ConnectionStatus.DISCONNECTING);
        } else if (connecting) {
            setConnectionState(ConnectionStatus.CONNECTING);
        } else if (connected) {
            if (!reviewRequested && getContext() != null) {
                // reviewRequested takes the prompt's result, so a false return leaves it clear and
                // the prompt is tried again on the next connected redraw.
                reviewRequested = appReviewHelper.showReviewPrompt();
            }
            setConnectionState(ConnectionStatus.CONNECTED);
        } else {
            setConnectionState(ConnectionStatus.NOT_CONNECTED);
        }

        final boolean hasServer = (ServerRepository.getSelectedCountry() != null);
        final boolean connectedOrStarted = connected;

        if (hasServer) {
            // Example: right after launch with a saved server but no connection, freshStart is
            // true and connected is false, so the view is cleared. After the first connected
            // report, freshStart stays false and the saved country shows even when disconnected.
            if (freshStart && !connectedOrStarted) {
                binding.countryView.clearCountry();
            } else {
                CountryInfo g = ServerRepository.getSelectedCountry();
                if (g != null) {
                    String n = g.getCountry();
                    if (n != null) binding.countryView.setCountry(n);
                }
            }
        } else {
            binding.countryView.clearCountry();
        }
    }

    /**
     * Becomes true once the prompt reports success or onShownWhileConnected forces it; nothing in
     * this class sets it back to false.
     */
    public boolean reviewRequested = false;
    /**
     * True from show until an impression or a failure.
     */
    public boolean adInFlight = false;
    /**
     * Set when an ad is shown; while it is set, onHomeHidden stops the VPN.
     */
    public boolean adShowing = false;
    public boolean pendingStop = false, showIndicator = false;
    /**
     * Marks that the current attempt has already started its ad. startVpn clears it, and so does
     * the connected display, which logs "Vpn Connected!" as it clears it.
     */
    public boolean adRequested = false;

    /**
     * Maps an ad key to its loaded interstitial; a null value counts as empty, and entries are set
     * to null here once an ad is used up.
     */
    public LinkedHashMap adCache = new LinkedHashMap();

    public final Object lock = new Object();

    /**
     * Opens SelectCountryActivity from openServerList.
     */
    public ActivityResultLauncher chooseServerLauncher;

    public ActivityResultLauncher vpnPermissionLauncher;

    /**
     * Shown for connecting and, unless pendingStop is set, for disconnecting. It is dismissed for
     * connected and not connected and in onHomeDestroyed.
     */
    public ProgressDialog progressDialog;

    public ReviewPrompt appReviewHelper; // Helper for showing review prompts
    public static final int zero = 0;


    /**
     * Passed as onAdShown from onVpnStateChanged; it clears the stored start time through
     * resetElapsed, which does nothing once the activity is finishing or destroyed.
     */
    private final class ShownAction extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public final Unit invoke() {
            resetElapsed();
            return Unit.INSTANCE;
        }

        ShownAction() {
            super(0);
        }
    }

    /**
     * Passed as onFinished. It ignores whether the ad was shown and in every case clears the start
     * time, ends the connecting state and redraws. This is the point where refreshUi first shows
     * the connected screen after a start.
     */
    private final class DoneCallback extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object obj) {
            ((Boolean) obj).booleanValue();
            resetElapsed();
            connecting = false;
            refreshUi();
            return Unit.INSTANCE;
        }

        DoneCallback() {
            super(1);
        }
    }

    /**
     * Shows a connection state on the home screen; setConnectionState runs it on the UI thread.
     * (Moved here from app.util.ActionRunnable's default branch, kind 10.)
     */
    static final class ConnectionStateDisplay implements Runnable {
        /**
         * Both fields are typed Object and cast in run, so target must be a HomeFragmentIran and
         * argument a ConnectionStatus, or run throws ClassCastException.
         */
        final Object target;
        final Object argument;

        ConnectionStateDisplay(Object target, Object argument) {
            this.target = target;
            this.argument = argument;
        }

        /**
         * Branches on the status ordinal, so it depends on the declaration order of
         * ConnectionStatus. Ordinal 0 shows the connected screen and starts the timer, 1 the
         * connecting screen, 2 not connected and 3 disconnecting. Any other ordinal only updates
         * connectionView.
         */
        @Override
        public final void run() {
        String str = null;
        Object argument = this.argument;
        Object target = this.target;
                HomeFragmentIran homeFragmentIran = (HomeFragmentIran) target;
                ConnectionStatus connectionStatus = (ConnectionStatus) argument;
                int number = HomeFragmentIran.zero;
                // These checks throw if either value is null, before any view is touched.
                Intrinsics.checkNotNullParameter(homeFragmentIran, "this$0");
                Intrinsics.checkNotNullParameter(connectionStatus, "$connectionState");
                FragmentHomeWorldBinding fragmentHomeWorldBinding = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it never runs. The binding is re-read before every use below, and the
                    // same check repeats each time.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // connectionView receives every status before the branch, including ordinals the
                // branches ignore.
                fragmentHomeWorldBinding.connectionView.setState(connectionStatus);
                int ordinal = connectionStatus.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 0) {
                                return;
                            }
                            try {
                                Dialog dialog = homeFragmentIran.progressDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception unused3) {
                            }
                            // A missing cached server or a null name leaves the message text
                            // empty, since TextView treats null as empty text.
                            CountryInfo cachedBestServer = ServerRepository.getCachedBestServer();
                            if (cachedBestServer != null) {
                                str = cachedBestServer.getCountryName();
                            }
                            FragmentHomeWorldBinding fragmentHomeWorldBinding2 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding2.statusLabel.setText("Connected");
                            FragmentHomeWorldBinding fragmentHomeWorldBinding3 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding3.messageText.setText(str);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding4 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding4.statusLabel.setVisibility(View.VISIBLE);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding5 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding5.messageText.setVisibility(View.VISIBLE);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding6 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding6.connectedDetails.setVisibility(View.VISIBLE);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding7 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding7.connectedGroup.setVisibility(View.VISIBLE);
                            LambdaObserver<Long> scheduledTask = homeFragmentIran.timerJob;
                            // True when no ticker exists or the old one is disposed, so repeated
                            // connected redraws keep a single ticker.
                            if (scheduledTask == null || !(!scheduledTask.isDisposed())) {
                                Ref.LongRef startTime = new Ref.LongRef();
                                // A saved connect time of 0 means none is stored, so the current
                                // time is saved and used. Otherwise a resumed screen continues
                                // from the saved time.
                                long savedTime = VpnPreferences.getConnectTime();
                                startTime.element = savedTime;
                                if (savedTime == 0) {
                                    startTime.element = System.currentTimeMillis();
                                    VpnPreferences.setConnectTime(startTime.element);
                                }
                                Ref.LongRef elapsed = new Ref.LongRef();
                                // interval emits its first value after one second on a background
                                // scheduler; observeOn moves each tick to the main thread, where
                                // views may be touched.
                                Observable<Long> ticks = Observable.interval(1, TimeUnit.SECONDS);
                                Scheduler scheduler = AndroidSchedulers.mainThread();
                                if (scheduler == null) {
                                    throw new NullPointerException("scheduler is null");
                                }
                                Observable<Long> stream = ticks.observeOn(scheduler);
                                IranTimerTick iranTimerTick = new IranTimerTick(elapsed, startTime, homeFragmentIran);
                                Consumer<Long> callbackAdapter = iranTimerTick::invoke;
                                // Keeping this LambdaObserver in timerJob is what lets cancelTimer
                                // dispose the stream later.
                                LambdaObserver<Long> scheduledTask2 = new LambdaObserver<>(callbackAdapter, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                stream.subscribe(scheduledTask2);
                                homeFragmentIran.timerJob = scheduledTask2;
                                // The first draw happens now rather than after the first
                                // one-second tick, and its returned count seeds elapsed, which the
                                // tick object shares.
                                elapsed.element = homeFragmentIran.updateTimer(startTime.element, elapsed.element);
                            }
                            // Clearing adRequested makes the message appear once per attempt; both
                            // paths return with no further drawing.
                            if (homeFragmentIran.adRequested) {
                                AppLog.show(1, App.instance, "Vpn Connected!");
                                homeFragmentIran.adRequested = false;
                                return;
                            }
                            return;
                        }
                        // With pendingStop set, the dialog is closed instead of shown, so the
                        // disconnecting screen appears without the wait dialog.
                        boolean pendingStop = homeFragmentIran.pendingStop;
                        try {
                            if (pendingStop) {
                                Dialog dialog2 = homeFragmentIran.progressDialog;
                                if (dialog2 != null) {
                                    dialog2.dismiss();
                                }
                            } else {
                                Dialog dialog3 = homeFragmentIran.progressDialog;
                                if (dialog3 != null) {
                                    dialog3.show();
                                }
                            }
                        } catch (Exception unused4) {
                        }
                        FragmentHomeWorldBinding fragmentHomeWorldBinding8 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding8.statusLabel.setText("");
                        FragmentHomeWorldBinding fragmentHomeWorldBinding9 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding9.messageText.setText("Disconnecting...");
                        FragmentHomeWorldBinding fragmentHomeWorldBinding10 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding10.messageText.setVisibility(View.VISIBLE);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding11 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding11.statusLabel.setVisibility(View.INVISIBLE);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding12 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding12.connectedDetails.setVisibility(View.INVISIBLE);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding13 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding13.connectedGroup.setVisibility(View.GONE);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding14 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding14.optionsGroup.setVisibility(View.GONE);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding15 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding15.progressGroup.setVisibility(View.VISIBLE);
                        // Leaving the connected state stops the ticker and brings back the connect
                        // button.
                        homeFragmentIran.cancelTimer(true);
                        return;
                    }
                    // Not connected: closes the dialog, clears the status label and the message
                    // icon, shows "Not Connected" and hides the connected details. optionsGroup
                    // and progressGroup are left as they were.
                    try {
                        Dialog dialog4 = homeFragmentIran.progressDialog;
                        if (dialog4 != null) {
                            dialog4.dismiss();
                        }
                    } catch (Exception unused5) {
                    }
                    FragmentHomeWorldBinding fragmentHomeWorldBinding16 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding16.statusLabel.setText("");
                    FragmentHomeWorldBinding fragmentHomeWorldBinding17 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding17.messageText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null, null, null);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding18 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding18.messageText.setText("Not Connected");
                    FragmentHomeWorldBinding fragmentHomeWorldBinding19 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding19.messageText.setVisibility(View.VISIBLE);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding20 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding20.connectedDetails.setVisibility(View.INVISIBLE);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding21 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding21.statusLabel.setVisibility(View.INVISIBLE);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding22 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding22.connectedGroup.setVisibility(View.GONE);
                    homeFragmentIran.cancelTimer(true);
                    return;
                }
                // Connecting: shows the wait dialog and the progress group, hides the connected
                // and options groups, and stops the timer with the connect button restored.
                try {
                    Dialog dialog5 = homeFragmentIran.progressDialog;
                    if (dialog5 != null) {
                        dialog5.show();
                    }
                } catch (Exception unused6) {
                }
                FragmentHomeWorldBinding fragmentHomeWorldBinding23 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding23.statusLabel.setText("");
                FragmentHomeWorldBinding fragmentHomeWorldBinding24 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding24.messageText.setText("Connecting...");
                FragmentHomeWorldBinding fragmentHomeWorldBinding25 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding25.messageText.setVisibility(View.VISIBLE);
                FragmentHomeWorldBinding fragmentHomeWorldBinding26 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding26.statusLabel.setVisibility(View.INVISIBLE);
                FragmentHomeWorldBinding fragmentHomeWorldBinding27 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding27.connectedDetails.setVisibility(View.INVISIBLE);
                FragmentHomeWorldBinding fragmentHomeWorldBinding28 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding28.connectedGroup.setVisibility(View.GONE);
                FragmentHomeWorldBinding fragmentHomeWorldBinding29 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding29.optionsGroup.setVisibility(View.GONE);
                FragmentHomeWorldBinding fragmentHomeWorldBinding30 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentHomeWorldBinding30.progressGroup.setVisibility(View.VISIBLE);
                homeFragmentIran.cancelTimer(true);
                return;
        }
    }
}
