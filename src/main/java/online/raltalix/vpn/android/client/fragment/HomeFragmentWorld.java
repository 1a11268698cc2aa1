/*
 * Runs a VPN home screen that shows the connect and disconnect buttons, an elapsed-time timer with
 * a countdown toward a one-hour session cap, the chosen country, and an interstitial ad after
 * disconnecting. The flags connected, connecting and disconnectAdPending are written mainly by
 * onVpnStateChanged and read by refreshUi. refreshUi maps them to a ConnectionStatus and passes it
 * to updateStatus, which applies it on the UI thread. startVpn and stopVpnService send
 * ACTION_START and ACTION_STOP intents to GeneralVpnService. showInterstitial loads an ad into
 * adCache when one is missing, then calls itself again to show it, and reports the outcome through
 * its callback. onCreate registers the result launchers, and onCreateView creates the binding and
 * main-thread handler that the timer and the ad callbacks use.
 */
package online.raltalix.vpn.android.client.fragment;

import android.app.Activity;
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

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import host.HostActivityListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.tencent.mmkv.MMKV;

import tasks.WorldStateDisplay;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.internal.disposables.DisposableHelper;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import util.AppLog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.PostedAction;
import online.raltalix.vpn.android.client.activity.SelectCountryActivity;
import online.raltalix.vpn.android.client.service.GeneralVpnService;

import results.NotificationPermissionCallback;
import results.ServerSelectCallback;
import results.VpnPermissionCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.core.content.ContextCompat;

import app.vpn.util.ReviewPrompt;

import cl.CountryInfo;

import app.vpn.service.VpnPreferences;
import app.vpn.service.VpnStartState;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;


import handlers.VpnClickListener;

import servers.DismissResult;
import servers.FailureResult;
import servers.ServerRepository;

import databinding.FragmentHomeWorldBinding;

import connection.ConnectionStatus;

import brarevik.WorldAdLoadCallback;
import brarevik.WorldInterstitialTimeoutJob;

public class HomeFragmentWorld extends AbstractHomeFragment {
    public static final int INITIAL_INDEX = 0;
    public FragmentHomeWorldBinding binding;
    /**
     * Set from the running flag in onVpnStateChanged and cleared by stopVpnService before it sends
     * the stop intent. It blocks server changes and ad loading.
     */
    public boolean connected;
    public HostActivityListener hostListener;


    public ProgressDialog progressDialog;
    public Handler handler;
    public boolean stopRequested;
    public final Object lock = new Object();
    public boolean pendingStart;
    /**
     * Disposed and set back to null by setButtonsVisible whenever the buttons are reset.
     */
    public LambdaObserver<Long> scheduledTask;
    /**
     * Read on each timer tick to choose between VISIBLE and INVISIBLE for the progress view, so
     * the view keeps its layout space while hidden.
     */
    public boolean progressVisible;
    /**
     * Stays true until the first report that the VPN is running. While it is true and the VPN is
     * not connected, refreshUi clears the country selector.
     */
    public boolean firstBind = true;
    /**
     * Maps an ad unit key to a loaded InterstitialAd. A missing key or a null value means no ad is
     * ready. The entry is set to null after dismissal or a failed show, so each loaded ad is shown
     * at most once.
     */
    public LinkedHashMap adCache=new LinkedHashMap();
    /**
     * Keeps onVpnStateChanged from requesting a second disconnect ad while one is still loading or
     * on screen.
     */
    public boolean adShowing;
    /**
     * Once true, refreshUi stops asking ReviewPrompt to show its prompt.
     */
    public boolean reviewShown;
    public ActivityResultLauncher vpnPermissionLauncher;
    public ActivityResultLauncher chooseServer;
    public ActivityResultLauncher notificationPermission;
    /**
     * While set, refreshUi shows CONNECTING. It is cleared when onVpnStateChanged gets
     * START_SUCCESS or START_FAILURE.
     */
    public boolean connecting;
    /**
     * Takes priority over every other state in refreshUi, which shows DISCONNECTING. It is cleared
     * only by the callback that runs after the disconnect ad finishes.
     */
    public boolean disconnectAdPending;
    public ReviewPrompt appReviewHelper;

    @Override
    public final void onPause() {
        super.onPause();

        // Passing false only disposes the scheduled task and leaves the button visibility as it
        // is.
        setButtonsVisible(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Redraws the status and the country from the current flags each time the fragment returns
        // to the foreground.
        refreshUi();
    }


    /**
     * Formats the time elapsed since startTime as zero-padded HH:MM:SS. For example, 3,725,000 ms
     * gives 3725 s, so hours 1, minutes (3725−3600)/60 = 2, seconds 5, shown as "01:02:05". Hours
     * of 100 or more print with all their digits. It returns tickCount + 1 so the caller can count
     * ticks.
     */
    public final long updateTimer(final long startTime, final long tickCount) {
        final long timeDifference = System.currentTimeMillis() - startTime;
        final long seconds = timeDifference / 1000L;
        final int hours = (int) (seconds / 3600L);
        final int minutes = (int) (seconds - hours * 3600L) / 60;
        final int remainingSeconds = (int) (seconds - hours * 3600L) - minutes * 60;
        final StringBuilder hoursBuilder = new StringBuilder();
        if (hours < 10) {
            hoursBuilder.append('0').append(hours).append("");
        } else {
            hoursBuilder.append(hours).append("");
        }
        final String strHours = hoursBuilder.toString();
        final StringBuilder minutesBuilder = new StringBuilder();
        if (minutes < 10) {
            minutesBuilder.append('0').append(minutes).append("");
        } else {
            minutesBuilder.append(minutes).append("");
        }
        final String strMinutes = minutesBuilder.toString();
        final StringBuilder secondsBuilder = new StringBuilder();
        if (remainingSeconds < 10) {
            secondsBuilder.append('0').append(remainingSeconds).append("");
        } else {
            secondsBuilder.append(remainingSeconds).append("");
        }
        final String strSeconds = secondsBuilder.toString();
        this.binding.timerText.setText(strHours + ":" + strMinutes + ":" + strSeconds);
        // The countdown and the disconnect button appear only when the session-limit flag stored
        // in MMKV is set and the VPN is connected.
        if (VpnPreferences.getMmkv().decodeBool(VpnPreferences.KEY_SESSION_LIMIT) && connected) {
            // Subtracts the elapsed milliseconds from one hour (3,600,000 ms), then divides by
            // 1000, so the value is in seconds despite its name. For example, 125 s elapsed gives
            // 3475 s left: 0 h, 57 min, 55 s.
            long leftTimeMs = (1 * 60 * 60 * 1000 - seconds * 1000L) / 1000L;
            // Once more than an hour has passed, the countdown stays at 00:00 instead of going
            // negative.
            if (leftTimeMs < 0L) {
                leftTimeMs = 0L;
            }
            final int leftHours = (int) (leftTimeMs / 3600L);
            final int leftMinutes = (int) (leftTimeMs - leftHours * 3600L) / 60;
            final int leftRemainingSeconds = (int) (leftTimeMs - leftHours * 3600L) - leftMinutes * 60;

            final StringBuilder hbuilder = new StringBuilder();
            if (leftHours < 10) {
                hbuilder.append('0').append(leftHours).append("");
            } else {
                hbuilder.append(leftHours).append("");
            }
            final String leftStrHours = hbuilder.toString();
            final StringBuilder mbuilder = new StringBuilder();
            if (leftMinutes < 10) {
                mbuilder.append('0').append(leftMinutes).append("");
            } else {
                mbuilder.append(leftMinutes).append("");
            }
            final String leftStrMinutes = mbuilder.toString();
            final StringBuilder sbuilder = new StringBuilder();
            if (leftRemainingSeconds < 10) {
                sbuilder.append('0').append(leftRemainingSeconds).append("");
            } else {
                sbuilder.append(leftRemainingSeconds).append("");
            }

            final String leftSeconds = sbuilder.toString();
            String interValTime = leftStrMinutes + ":" + leftSeconds;
            // The hours field is added only when at least one full hour is left. That happens only
            // at zero elapsed seconds, giving "01:00:00". The 3475 s example shows "57:55".
            if (leftHours > 0) {
                interValTime = leftStrHours + ":" + interValTime;
            }

            this.binding.disconnectingText.setText("Disconnecting in " + interValTime);
            binding.disconnectButton.setVisibility(View.VISIBLE);
            binding.connectButton.setVisibility(View.GONE);

        } else {
            // Without an active limit, the connect button is shown and the disconnect button is
            // hidden.
            binding.disconnectButton.setVisibility(View.GONE);
            this.binding.connectButton.setVisibility(View.VISIBLE);

        }
        if (progressVisible) {
            binding.progressView.setVisibility(View.VISIBLE);
        } else {
            binding.progressView.setVisibility(View.INVISIBLE);
        }
        final long updatedTime = tickCount + 1L;
        // The speed labels are refreshed on every tick, so each reading covers one second. The
        // handler is null until onCreateView runs, so nothing is posted before the view exists.
        final Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(new PostedAction(this, 19), 20L);
        }
        return updatedTime;
    }

    /**
     * Does nothing once the fragment is detached. The display step is posted to the UI thread, so
     * callers may be on any thread.
     */
    public final void updateStatus(final ConnectionStatus connectionStatus) {
        if (this.getActivity() != null && this.getContext() != null) {
            this.requireActivity().runOnUiThread(new WorldStateDisplay(7, this, connectionStatus));
        }
    }

    /**
     * Clears the stored start time only while the fragment is attached to an activity that is
     * neither finishing nor destroyed.
     */
    public final void resetStartTime() {
        if (this.getContext() == null) {
            return;
        }
        if (this.getActivity() == null) {
            return;
        }
        if (this.getActivity() != null && (this.getActivity().isFinishing() || this.getActivity().isDestroyed())) {
            return;
        }
        VpnPreferences.setStartTime(0L);
    }

    /**
     * While connected, it only logs a message. Otherwise it opens SelectCountryActivity, and the
     * result goes to the ServerSelectCallback registered in onCreate.
     */
    public final void openServerList() {
        if (connected) {
            AppLog.log(4, App.context, "To change the server, please disconnect your connection");
        } else {
            chooseServer.launch(new Intent(requireActivity(), SelectCountryActivity.class));
        }
    }

    /**
     * With no cached ad and setAdToCache false, the callback gets false at once. With setAdToCache
     * true, it loads an ad unless connected, and a connected call ends straight away in
     * callback(false). A cached ad gets dismissal and failure handlers, onShown runs, and then the
     * ad is shown.
     */
    public final void showInterstitial(final boolean setAdToCache, final String adKey, final Function0<Unit> onShown, final Function1<? super Boolean, Unit> callback) {
        if (getActivity() == null) {
            callback.invoke(false);
            return;
        }
        if (this.adCache.get(adKey) == null) {
            if (setAdToCache) {

                class AdLoadRetry extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        // The retry calls back in with setAdToCache false. If the cache is still
                        // empty, that second call ends in callback(false) instead of starting
                        // another load.
                        if ((Boolean) o) {
                            int initialIndex = HomeFragmentWorld.INITIAL_INDEX;
                            HomeFragmentWorld.this.showInterstitial(false, adKey, onShown, callback);
                        } else {
                            callback.invoke(false);
                        }
                        return Unit.INSTANCE;
                    }

                    public AdLoadRetry() {
                        super(1);
                    }
                }

                final AdLoadRetry retry = new AdLoadRetry();
                if (getContext() == null) {
                    return;
                }
                if (this.connected) {
                    retry.invoke(false);

                } else {
                    if (this.adCache.get(adKey) != null) {
                        retry.invoke(true);
                    } else {
                        Ref.BooleanRef loadRef = new Ref.BooleanRef();

                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        // The timeout job and the load callback share the same retry and loadRef.
                        // They are tied to the same request through these objects, and the load
                        // callback also receives the job.
                        Job loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WorldInterstitialTimeoutJob(this, retry, loadRef));
                        Context context = requireContext();
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        InterstitialAd.load(context, adKey, requestBuilder.build(), new WorldAdLoadCallback(this, adKey, retry, loadRef, loadJob));
                    }

                }
            } else {
                callback.invoke(false);
            }
        } else {
            // The content callback is attached before show so that both dismissal and failure
            // clear the cache entry and report back through the main handler.
            InterstitialAd adData = (InterstitialAd) adCache.get(adKey);
            if (adData != null) {
                adData.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        // Clearing the entry means the next showInterstitial call has to load a
                        // fresh ad.
                        HomeFragmentWorld.this.adCache.put(adKey, null);
                        // Results are posted through the main handler; after dismissal they are
                        // skipped if the fragment is detached or the activity already destroyed.
                        Activity activity = HomeFragmentWorld.this.getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            Handler handler = HomeFragmentWorld.this.handler;
                            if (handler != null) {
                                handler.post(new DismissResult(1, callback));
                            }
                        }
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show is reported through the handler without checking the
                        // activity, unlike dismissal.
                        HomeFragmentWorld.this.adCache.put(adKey, null);
                        Handler handler = HomeFragmentWorld.this.handler;
                        if (handler != null) {
                            handler.post(new FailureResult(2, callback));
                        }
                    }
                });
            }
            // onShown runs just before the ad is displayed, not after it closes.
            if (onShown != null) {
                onShown.invoke();
            }
            InterstitialAd showAdData = (InterstitialAd) adCache.get(adKey);
            if (showAdData != null) {
                showAdData.show(requireActivity());
            }
        }
    }

    /**
     * Sets the session-limit flag so the timer shows the countdown, sets the start time to zero,
     * and then sends ACTION_START. From Android 8.0 (API 26, above N_MR1) the service has to be
     * started as a foreground service.
     */
    public final void startVpn() {

        final MMKV prefs = VpnPreferences.getMmkv();
        if (prefs != null) {
            prefs.encode(VpnPreferences.KEY_SESSION_LIMIT, true);
        }
        VpnPreferences.setStartTime(0L);
        final Intent launchIntent = new Intent(getContext(), GeneralVpnService.class);
        launchIntent.setAction("ACTION_START");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Context context = getContext();
            if (context != null) {
                ContextCompat.startForegroundService(context, launchIntent);
            }
        } else {
            Context context = getContext();
            if (context != null) {
                context.startService(launchIntent);
            }
        }
    }

    /**
     * Disposes any pending scheduled task first, so an old task cannot change the buttons after
     * they are reset. Passing true also shows the connect button and hides the disconnect button.
     */
    public final void setButtonsVisible(final boolean setVisible) {
        final LambdaObserver<Long> checkTask = this.scheduledTask;
        if (checkTask != null) {
            DisposableHelper.dispose(checkTask);
        }
        this.scheduledTask = null;
        if (setVisible) {
            binding.disconnectButton.setVisibility(View.GONE);
            binding.connectButton.setVisibility(View.VISIBLE);
        }
    }

    public final void stopVpnService() {
        if (this.getContext() == null) {
            return;
        }
        // The stop intent is sent only while connected. connected is cleared first, so repeated
        // calls send just one stop.
        if (connected) {
            connected = false;
            final Intent launchIntent = new Intent(this.getContext(), GeneralVpnService.class);
            launchIntent.setAction("ACTION_STOP");
            Context context = getContext();
            if (context != null) {
                context.startService(launchIntent);
            }

        }
    }

    public final void refreshUi() {
        if (this.getContext() == null) {
            return;
        }
        if (this.getActivity() == null) {
            return;
        }
        if (this.getActivity() != null && (this.getActivity().isFinishing() || this.getActivity().isDestroyed())) {
            return;
        }
        // States are checked in priority order: disconnect ad pending, then connecting, then
        // connected, then not connected.
        if (disconnectAdPending) {
            updateStatus(ConnectionStatus.DISCONNECTING);
        } else if (connecting) {
            this.updateStatus(ConnectionStatus.CONNECTING);
        } else if (connected) {
            // The review prompt is requested only while connected. Its return value is stored, so
            // a prompt that reports it was shown is not requested again.
            if (!reviewShown && getContext() != null) {
                reviewShown = appReviewHelper.showReviewPrompt();
            }
            this.updateStatus(ConnectionStatus.CONNECTED);

        } else {
            updateStatus(ConnectionStatus.NOT_CONNECTED);

        }
        // The stored country is shown only after the VPN has run at least once or while it is
        // connected. Before that, the selector is cleared even if a country is stored.
        if (ServerRepository.getSelectedCountry() != null && (!firstBind || connected)) {
            CountryInfo country = ServerRepository.getSelectedCountry();
            if (country != null) {
                String selectedCountryName = country.getCountry();
                if (selectedCountryName != null) {
                    this.binding.countrySelector.setCountry(selectedCountryName);
                }
            }
        } else {
            binding.countrySelector.clear();
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host activity must implement HostActivityListener, or this cast throws a
        // ClassCastException.
        this.hostListener = (HostActivityListener) context;

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The dialog cannot be cancelled by the user. onHomeDestroyed dismisses it.
        this.progressDialog = new ProgressDialog(this.getContext());
        this.progressDialog.setCancelable(false);
        ProgressDialog mProgressDialog = this.progressDialog;
        if (mProgressDialog != null) {
            mProgressDialog.setMessage("Please wait...");
        }

        // AndroidX requires registerForActivityResult to run before the fragment is created, so
        // all three launchers are registered here rather than when they are used.
        RequestPermission requestPermissionContract = new RequestPermission();
        notificationPermission = registerForActivityResult(requestPermissionContract, new NotificationPermissionCallback(14));
        StartActivityForResult startActivityContract = new StartActivityForResult();
        vpnPermissionLauncher = registerForActivityResult(startActivityContract, new VpnPermissionCallback(this, 14));
        StartActivityForResult startActivityContract2 = new StartActivityForResult();
        chooseServer = registerForActivityResult(startActivityContract2, new ServerSelectCallback(this, 15));


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = FragmentHomeWorldBinding.inflate(getLayoutInflater(), viewGroup);
        // The handler runs on the main looper. Timer reposts and ad results are delivered through
        // it, so they reach the views on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        binding.connectButton.setOnClickListener(new ma.ClickDispatcher(this, 8));

        binding.disconnectButton.setOnClickListener(new VpnClickListener(this, 8));
        this.binding.countrySelector.setOnClickListener(new ClickDispatcher(this, 4));
        binding.helpButton.setOnClickListener(new ActionClickListener(this, 4));
        appReviewHelper = new ReviewPrompt(requireActivity());
        // Android 13 (TIRAMISU) needs the POST_NOTIFICATIONS runtime permission. It is requested
        // every time the view is created, and the result goes to NotificationPermissionCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launch(android.Manifest.permission.POST_NOTIFICATIONS);
        }
        return binding.root;
    }


    @Override
    public final void onHomeHidden() {

    }

    @Override
    public final void onHomeDestroyed() {
        // Any exception thrown while dismissing the dialog is swallowed so that teardown
        // continues.
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        } catch (final Exception ex) {
        }
    }

    @Override
    public final void onShownWhileConnected() {
        // Marks the review as already shown so no prompt appears, then goes through the normal
        // connected-state path.
        reviewShown = true;
        onVpnStateChanged(true, VpnStartState.CONNECTED);
    }

    @Override
    public final void onVpnStateChanged(boolean running, VpnStartState status) {
        if (running) {
            firstBind = false;
        }
        connected = running;
        if (!running) {
            resetStartTime();
        }

        if (connecting && status == VpnStartState.START_SUCCESS) {
            connecting = false;
        }

        if (connecting && status == VpnStartState.START_FAILURE) {
            connecting = false;
        }

        // The disconnect ad is requested only after the service reports it has stopped and no ad
        // is already in progress. adShowing is set before the request so a second report cannot
        // start a second request.
        if (disconnectAdPending && !connected && !adShowing) {
            adShowing = true;
            class AdDismissCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object obj) {
                    ((Boolean) obj).booleanValue();
                    HomeFragmentWorld.this.adShowing = false;
                    HomeFragmentWorld.this.disconnectAdPending = false;
                    Activity activity = HomeFragmentWorld.this.getActivity();
                    // The redraw is skipped only when the activity is missing or finishing and is
                    // also missing or destroyed. Both flags are reset in every case.
                    if (!(activity != null && !activity.isFinishing())) {
                        Activity activity2 = HomeFragmentWorld.this.getActivity();
                        if (!(activity2 != null && !activity2.isDestroyed())) {
                            return Unit.INSTANCE;
                        }
                    }
                    HomeFragmentWorld.this.refreshUi();
                    return Unit.INSTANCE;
                }

                AdDismissCallback() {
                    super(1);
                }
            }

            showInterstitial(true, "YOUR_AD_UNIT_ID", null, new AdDismissCallback());
        }
        // Runs straight away, so while the ad loads or shows, the status stays DISCONNECTING until
        // the callback clears disconnectAdPending.
        refreshUi();
    }
}
