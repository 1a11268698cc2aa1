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

import androidx.activity.h;
import androidx.fragment.app.p_2;

import ads.AdLoadCoroutine;
import brarevik.IranAdLoadCallback;

import bk.e0_2;
import bk.w1_2;

import c7.b_2;

import com.tencent.mmkv.MMKV;

import databinding.FragmentHomeWorldBinding;

import gd.b0_2;
import gd.e_2;

import gk.o_2;

import i0.g_2;

import java.util.LinkedHashMap;

import kh.j_2;
import kh.v_2;

import listener.HostActivityListener;

import model.CountryInfo;

import nf.w_2;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.activity.SelectCountryActivity;
import online.raltalix.vpn.android.client.service.GeneralVpnService;

import app.vpn.util.ReviewPrompt;

import s0.f_2;

import server.CallbackRunnable;
import server.ServerRepository;

import status.ConnectionStatus;

import app.ui.ActionClickListener;
import ui.ClickDispatcher;

import util.AppLog;

import vpn.VpnPreferences;
import vpn.VpnStartState;

import wg.l_2;

/**
 * Home screen (connection state, server selection, ad lifecycle, VPN permission).
 */
public class HomeFragmentIran extends AbstractHomeFragment {
    public gg.d_2 timerJob;
    public Handler mainHandler;
    public boolean freshStart = true;
    public boolean connecting = false;
    public boolean connected = false;
    public boolean disconnecting = false;
    public FragmentHomeWorldBinding binding;
    public HostActivityListener hostActivity;

    // OnUIThread
    public final void setConnectionState(ConnectionStatus state) {
        // The state change is posted to the UI thread and skipped once the fragment is detached,
        // since requireActivity would throw.
        if (getActivity() == null) {
            return;
        }

        if (getContext() != null) {
            requireActivity().runOnUiThread(new g_2(10, this, state));
        }
    }

    @Override
    public final void onHomeDestroyed() {
        try {
            Dialog dialog = progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        // Tearing down mid-connect stops the VPN unless an ad is on screen, whose callbacks still
        // expect the connection.
        if (connecting && !adInFlight) stopVpn();
        // The disconnecting flag is kept while an ad or a queued stop could still complete the
        // disconnect.
        if (disconnecting && !adInFlight && !pendingStop) disconnecting = false;
    }

    @Override
    public final void onHomeHidden() {
        // Leaving the home screen while an ad is displayed aborts the connection.
        if (adShowing) {
            stopVpn();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (HostActivityListener) context;
    }

    @Override
    public final void onVpnStateChanged(boolean connected, VpnStartState startState) {
        if (connected) {
            freshStart = false;
        }
        this.connected = connected;
        if (!connected) resetElapsed();

        // Start results are acted on only once per connect attempt: adRequested blocks a second ad
        // when another success arrives.
        if (connecting && !adRequested) {
            if (this.connected && startState == VpnStartState.START_SUCCESS) {
                adRequested = true;
                // The tunnel must already be up before the ad is requested, because loading only
                // proceeds while connected.
                loadAndShowAd(true, "ca-app-pub-0000000000000000/0000000000",
                        new ShownAction(), new DoneCallback());
            } else if (startState == VpnStartState.START_FAILURE) {
                AppLog.show(3, App.context, "Cant Connect, Please Try Again..!!");

                connecting = false;
                stopVpn();
            }
        }

        // The disconnecting flag clears only on a confirmed stop, so the UI stays in DISCONNECTING
        // until the service reports it.
        if (disconnecting && !this.connected && startState == VpnStartState.STOP_SUCCESS) {
            disconnecting = false;
        }

        refreshUi();
    }

    @Override
    public final void C() {
        I = true;
        cancelTimer(false);
    }

    @Override
    public final void E() {
        I = true;
        refreshUi();
    }

    public p_2 notificationPermission;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        notificationPermission = (p_2) Q(new b0_2(12), new e.c_2());

        vpnPermissionLauncher = (p_2) Q(new gd.w_2(this, 14), new e.d_2());

        chooseServerLauncher = (p_2) Q(new e_2(this, 13), new e.d_2());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Use the generated binding class
        this.binding = FragmentHomeWorldBinding.inflate(getLayoutInflater(), container);

        mainHandler = new Handler(Looper.getMainLooper());

        binding.connectLayout.setOnClickListener(new ma.g_2(this, 7));

        binding.countdownLayout.setOnClickListener(new ua.a_2(this, 7));

        binding.countryView.setOnClickListener(new ClickDispatcher(this, 3));

        binding.actionButton.setOnClickListener(new ActionClickListener(this, 3));

        appReviewHelper = new ReviewPrompt(requireActivity());

        // Notification permission is needed from API 33 to post the VPN notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.a(android.Manifest.permission.POST_NOTIFICATIONS);
        }

        return binding.root; // Return the root view
    }

    /**
     * Shows the cached interstitial for adKey, or loads one and retries once with refreshIfMissing
     * false; onFinished gets false whenever nothing can be shown.
     */
    public final void loadAndShowAd(boolean refreshIfMissing, String adKey,
                                    jh.a_2<l_2> onAdShown,
                                    jh.l_2<? super Boolean, l_2> onFinished) {
        if (getActivity() == null) {
            onFinished.invoke(Boolean.FALSE);
            return;
        }

        if (adCache.get(adKey) != null) {
            q7.a_2 cachedAd = (q7.a_2) adCache.get(adKey);

            if (cachedAd != null) {
                // Callbacks clear the showing and in-flight flags and drop the cache entry, so
                // each loaded ad is shown at most once.
                cachedAd.setFullScreenContentCallback(new c7.j_2() {
                    @Override
                    public void d() {
                        adInFlight = false;
                    }

                    @Override
                    public void c() {
                        adShowing = false;
                    }

                    @Override
                    public void a() {
                        adShowing = false;
                        adCache.put(adKey, null);
                        // Completion is posted only while the activity is alive, so refreshUi does
                        // not touch a dead view.
                        if (!requireActivity().isDestroyed()) {
                            Handler handler = mainHandler;
                            if (handler != null) {
                                jh.l_2<? super Boolean, l_2> callback = onFinished;
                                handler.post(new g0.a_2(callback, 15));
                            }
                        }
                    }

                    @Override
                    public void b(b_2 error) {
                        adShowing = false;
                        adInFlight = false;
                        adCache.put(adKey, null);
                        Handler handler = mainHandler;
                        if (handler != null) {
                            jh.l_2<? super Boolean, l_2> callback = onFinished;
                            handler.post(new CallbackRunnable(1, callback));
                        }
                    }
                });
            }

            if (onAdShown != null) {
                onAdShown.invoke();
            }

            // Flags are set before show so the lifecycle handlers see the ad as active even if
            // show returns at once.
            adShowing = true;
            adInFlight = true;
            q7.a_2 activeAd = (q7.a_2) adCache.get(adKey);
            if (activeAd != null) {
                activeAd.show(requireActivity());
            }
            return;
        }

        if (refreshIfMissing) {
            jh.l_2 loadCallback = new jh.l_2() {
                @Override
                public final Object invoke(Object obj) {
                    if(((Boolean) obj).booleanValue()) {
                        loadAndShowAd(false, adKey, onAdShown, onFinished);
                    }
                    else onFinished.invoke(Boolean.FALSE);
                    return l_2.a;
                }

                    };
            // Loading requires an active tunnel; when disconnected the chain ends with false
            // immediately.
            if (getContext() != null) {
                if (!connected) {
                    loadCallback.invoke(Boolean.FALSE);
                    return;
                }

                // An ad cached after the first check is shown directly instead of starting a
                // second load.
                if (adCache.get(adKey) != null) {
                    loadCallback.invoke(Boolean.TRUE);
                    return;
                }

                v_2 requestWrapper = new v_2();
                String adUnitId = adKey;
                // Coroutine and load callback share requestWrapper so whichever finishes first
                // settles the load.
                w1_2 coroutineScope = w_2.N(e0_2.a(o_2.a), null, new AdLoadCoroutine(this, loadCallback, requestWrapper, null), 3);

                Context context = requireContext();
                c7.g_2.a_2 adBuilder = new c7.g_2.a_2();
                q7.a_2.load(context, adUnitId, new c7.g_2(adBuilder),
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
     * timer reflect the attempt before the service replies.
     */
    public final void startVpn() {
        connecting = true;
        setConnectionState(ConnectionStatus.CONNECTING);
        MMKV sp = VpnPreferences.storage();
        if (sp != null) sp.f(true);
        VpnPreferences.setStartTime(0L);

        Intent it;
        it = new Intent(getContext(), GeneralVpnService.class);
        it.setAction("ACTION_START");
        // From API 26 the service is started through the foreground helper; older versions use
        // plain startService.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Context context = getContext();
            if (context != null) {
                f_2.f(context, it);
            }
        } else {
            Context context = getContext();
            if (context != null) {
                context.startService(it);
            }
        }


    }

    /**
     * Cancels any running timer job; resetUi also restores the connect button over the countdown.
     */
    public final void cancelTimer(boolean resetUi) {
        if (this.timerJob != null) dg.b_2.g(this.timerJob);
        this.timerJob = null;
        if (resetUi) {
            binding.countdownLayout.setVisibility(View.GONE);
            binding.connectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stop intent is sent only if the fragment believes it is connected, and connected is
     * cleared first so repeated calls send one stop.
     */
    public final void stopVpn() {
        connecting = false;
        if (getContext() != null && connected) {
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
     * The server cannot change while connected; the user must disconnect first.
     */
    public final void openServerPicker() {
        if (connected) {
            AppLog.show(4, App.context, "To change the server, please disconnect your connection");
            return;
        }

        chooseServerLauncher.a(new Intent(requireActivity(), SelectCountryActivity.class));
    }

    /**
     * The stored start time is zeroed only while the activity is neither finishing nor destroyed.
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
     * Renders elapsed time since start as HH:MM:SS, e.g. diff 3725000 ms gives 01:02:05, and
     * returns tick + 1 so the caller can count frames.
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

            // The countdown replaces the connect button only while the stored flag is set and the
            // tunnel is up; otherwise the connect button is restored.
            if (VpnPreferences.storage().a() && connected) {
                // Remaining time counts down from one hour in whole seconds; at 3725000 ms elapsed
                // this goes negative and every field is clamped to zero below.
                long remainingMillis = 3600000 - (diff / 1000) * 1000;

                int hourse = (int) (remainingMillis / 1000 / 3600);
                int minute = (int) ((remainingMillis / 1000 - hourse * 3600) / 60);
                int secos = (int) ((remainingMillis / 1000 - hourse * 3600) - minute * 60);

                if (remainingMillis < 0) {
                    hourse = 0;
                    minute = 0;
                    secos = 0;
                }

                String hours = hourse < 10 ? "0" + hourse : hourse + "";
                String minut = minute < 10 ? "0" + minute : minute + "";
                String scond = secos < 10 ? "0" + secos : secos + "";

                String timeLeft = minut + ":" + scond;
                // The hour part is shown only when at least one hour remains, so 3599000 ms reads
                // "59:59".
                if (hourse > 0) {
                    timeLeft = hours + ":" + timeLeft;
                }

                binding.countdownText.setText("Disconnecting in " + timeLeft);
                binding.countdownLayout.setVisibility(View.VISIBLE);
                binding.connectLayout.setVisibility(View.GONE);
            } else {
                binding.countdownLayout.setVisibility(View.GONE);
                binding.connectLayout.setVisibility(View.VISIBLE);
            }


            if (showIndicator) {
                binding.indicator.setVisibility(View.VISIBLE);

            } else {
                binding.indicator.setVisibility(View.INVISIBLE);
            }

            // tick / 5 is zero only for ticks 0 through 4, so the extra 20 ms repost happens just
            // for the first five calls.
            if (tick / 5 == 0) {
                Handler handler = mainHandler;
                if (handler != null) {
                    handler.postDelayed(new h(this, 13), 20);
                }
            }

            return tick + 1;
    }

    /**
     * State priority is disconnecting, then connecting, then connected, then not connected.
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
            // The review prompt is requested at most once per fragment instance after a
            // connection.
            if (!reviewRequested && getContext() != null) {
                reviewRequested = appReviewHelper.showReviewPrompt();
            }
            setConnectionState(ConnectionStatus.CONNECTED);
        } else {
            setConnectionState(ConnectionStatus.NOT_CONNECTED);
        }

        final boolean hasServer = (ServerRepository.getSelectedCountry() != null);
        final boolean connectedOrStarted = connected;

        if (hasServer) {
            // On a fresh start with no connection yet, a stored server is not shown as selected.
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

    public boolean reviewRequested = false;
    public boolean adInFlight = false;
    public boolean adShowing = false;
    public boolean pendingStop = false, showIndicator = false;
    public boolean adRequested = false;

    public LinkedHashMap adCache = new LinkedHashMap();

    public final Object lock = new Object();

    public p_2 chooseServerLauncher;

    public p_2 vpnPermissionLauncher;

    public ProgressDialog progressDialog;

    public ReviewPrompt appReviewHelper; // Helper for showing review prompts
    public static final int zero = 0;


    private final class ShownAction extends j_2 implements jh.a_2<l_2> {
        @Override
        public final l_2 invoke() {
            resetElapsed();
            return l_2.a;
        }

        ShownAction() {
            super(0);
        }
    }

    /**
     * Called when the post-connect ad finishes, shown or not; the connect attempt ends and the UI
     * refreshes regardless of the result.
     */
    private final class DoneCallback extends j_2 implements jh.l_2 {
        @Override
        public final Object invoke(Object obj) {
            ((Boolean) obj).booleanValue();
            resetElapsed();
            connecting = false;
            refreshUi();
            return l_2.a;
        }

        DoneCallback() {
            super(1);
        }
    }

}
