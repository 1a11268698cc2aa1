package app.util;

import android.app.Dialog;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.t_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.tasks.TaskCompletionSource;

import invalidation.ObserverRegistry;
import invalidation.TrackerClient;

import functions.CallbackAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cl.CountryInfo;

import observers.ScheduledTask;

import brarevik.IranDelayedTaskInvoker;

import kotlinsupport.KotlinIntrinsics;
import kotlinsupport.LongHolder;

import kotlincore.UnitValue;

import messages.AppLog;

import app.network.ServerRepository;

import app.vpn.service.VpnPreferences;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.activity.Speed;
import online.raltalix.vpn.android.client.fragment.HomeFragmentIran;

import components.ConsentDispatchTask;

import databinding.FragmentHomeWorldBinding;

import connection.ConnectionStatus;

import execution.TaskQueue;

import arch.ObserverMap;

import futures.ResultFuture;

import workconstants.WorkerTags;

import async.PendingFuture;

import highlight.SyntaxHighlighter;

import inject.ValueProvider;

import events.Event;
import events.EventHandler;

import supplier.ResultSupplier;

import speedtest.SpeedSample;

import rx.EventStream;
import rx.TaskScheduler;

import rxops.ObserveOnStream;
import rxops.TickStream;

import schedulers.DefaultSchedulers;

/**
 * One Runnable type for many small deferred actions. kind picks the action and fixes the runtime
 * types of target and argument, and a mismatched pair fails with ClassCastException only when run.
 * Any kind above 9 takes the connection-state path in the default branch.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = null;
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ResourcesHelper.FontCallback) target).dispatchTypeface((Typeface) argument);
                return;
            case 1:
                // Kind 1: target is a TrackerClient and argument the table names. Both must be
                // non-null or the checks below throw.
                TrackerClient client = (TrackerClient) target;
                String[] tables = (String[]) argument;
                int ignored = TrackerClient.Holder.value;
                KotlinIntrinsics.checkNotNullParam(client, "this$0");
                KotlinIntrinsics.checkNotNullParam(tables, "$tables");
                ObserverRegistry registry = client.tracker;
                // The names are copied so every observer sees the same array, even if the caller's
                // array changes after this was posted.
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                registry.getClass();
                KotlinIntrinsics.checkNotNullParam(tableNames, "tables");
                // Iteration holds the observer map's lock, so registrations and removals wait
                // until every wrapper has been notified.
                synchronized (registry.observers) {
                    Iterator<Map.Entry<ObserverRegistry.Observer, ObserverRegistry.ObserverWrapper>> iterator = registry.observers.iterator();
                    while (true) {
                        ObserverMap.EntryIterator entries = (ObserverMap.EntryIterator) iterator;
                        if (!entries.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        KotlinIntrinsics.checkNotNullValue(entry, "(observer, wrapper)");
                        ObserverRegistry.Observer observer = (ObserverRegistry.Observer) entry.getKey();
                        ObserverRegistry.ObserverWrapper wrapper = (ObserverRegistry.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        // The client's own SelfObserver is skipped and never called back for these
                        // tables.
                        if (!(observer instanceof TrackerClient.SelfObserver)) {
                            wrapper.notifyTables(tableNames);
                        }
                    }
                    UnitValue unit = UnitValue.INSTANCE;
                }
                return;
            case 2:
                // Kind 2: forwards the new layout info to the wrapper's consumer c. Both must be
                // non-null.
                t_2.b_2 callbackWrapper = (t_2.b_2) target;
                WindowLayoutInfo layoutInfo = (WindowLayoutInfo) argument;
                KotlinIntrinsics.checkNotNullParam(callbackWrapper, "this$0");
                KotlinIntrinsics.checkNotNullParam(layoutInfo, "$newLayoutInfo");
                callbackWrapper.c.accept(layoutInfo);
                return;
            case 3:
                // Kind 3: target is the worker, argument the future it was waiting on.
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                PendingFuture innerFuture = (PendingFuture) argument;
                KotlinIntrinsics.checkNotNullParam(constraintTrackingWorker, "this$0");
                KotlinIntrinsics.checkNotNullParam(innerFuture, "$innerFuture");
                // The flag read and the completion both happen under the worker's lock field f, so
                // a change to m made under the same lock cannot fall between them.
                synchronized (constraintTrackingWorker.f) {
                    // When m is set the inner result is ignored and n completes with a fresh b_2
                    // result; otherwise n takes on innerFuture's outcome.
                    if (constraintTrackingWorker.m) {
                        ResultFuture<androidx.work.c_2.a_2> future = constraintTrackingWorker.n;
                        KotlinIntrinsics.checkNotNullValue(future, "future");
                        String tag = WorkerTags.TAG;
                        future.complete(new androidx.work.c_2.a_2.b_2());
                    } else {
                        constraintTrackingWorker.n.completeFrom(innerFuture);
                    }
                    UnitValue unit = UnitValue.INSTANCE;
                }
                return;
            case 4:
                // Kind 4: spans reach onResult only while the highlighter's executor is still
                // running. After shutdown they are dropped without notice.
                SyntaxHighlighter highlighter = (SyntaxHighlighter) target;
                List list = (List) argument;
                KotlinIntrinsics.checkNotNullParam(highlighter, "this$0");
                KotlinIntrinsics.checkNotNullParam(list, "$syntaxHighlightSpans");
                if (!highlighter.executor.isShutdown()) {
                    highlighter.onResult.invoke(list);
                    return;
                }
                return;
            case 5:
                // Kind 5: locked on the task itself. Until values exists, providers are queued
                // unresolved; after that each provider is resolved at once and only its value is
                // kept.
                ConsentDispatchTask consentDispatchTask = (ConsentDispatchTask) target;
                ValueProvider provider = (ValueProvider) argument;
                synchronized (consentDispatchTask) {
                    if (consentDispatchTask.values == null) {
                        consentDispatchTask.providers.add(provider);
                    } else {
                        consentDispatchTask.values.add(provider.get());
                    }
                }
                return;
            case 6:
                // Kind 6: target is a map entry whose key is the handler. The entry's value is not
                // used.
                Map.Entry entry2 = (Map.Entry) target;
                Event event = (Event) argument;
                ((EventHandler) entry2.getKey()).handle(event);
                return;
            case 7:
                // Kind 7: argument must be a TaskQueue.DefaultListener, though the cast only
                // happens on the failure path.
                Runnable runnable = (Runnable) target;
                TaskQueue.Listener listener = (TaskQueue.Listener) argument;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskQueue.DefaultListener) listener).owner.onFailure(e);
                    // The owner is told first, then the exception is rethrown so the thread
                    // running this still sees the failure.
                    throw e;
                }
            case 8:
                // Kind 8 never throws: either the supplier's value or its exception ends up on the
                // completion source.
                ResultSupplier resultSupplier = (ResultSupplier) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                resultSupplier.getClass();
                try {
                    taskCompletionSource.setResult(resultSupplier.compute());
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                    return;
                }
            case 9:
                // Kind 9: writes the sample rate in Mbps to the activity's speed label.
                Speed.SpeedListener speedListener = (Speed.SpeedListener) target;
                SpeedSample sample = (SpeedSample) argument;
                TextView textView = speedListener.activity.speedText;
                StringBuilder sb = new StringBuilder();
                NumberFormat numberFormat = speedListener.activity.numberFormat;
                double speed = 0.0d;
                BigDecimal decimal;
                try {
                    // A rate that BigDecimal cannot take shows as 0 through the same format and
                    // suffix.
                    decimal = new BigDecimal(sample.rate);
                } catch (Exception unused2) {
                    textView.setText(sb.append(numberFormat.format(speed)).append(" Mbps").toString());
                    return;
                }
                // Rounded half-up to two places before formatting, e.g. 7.456 becomes 7.46.
                speed = decimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
                textView.setText(sb.append(numberFormat.format(speed)).append(" Mbps").toString());
                return;
            default:
                // Default kind: target is the fragment and argument the new connection state. The
                // connection view always gets the state first. Ordinals 0, 3, 2 and 1 then each
                // rebuild the labels; any other ordinal changes nothing else.
                HomeFragmentIran homeFragmentIran = (HomeFragmentIran) target;
                ConnectionStatus connectionStatus = (ConnectionStatus) argument;
                int number = HomeFragmentIran.zero;
                KotlinIntrinsics.checkNotNullParam(homeFragmentIran, "this$0");
                KotlinIntrinsics.checkNotNullParam(connectionStatus, "$connectionState");
                FragmentHomeWorldBinding fragmentHomeWorldBinding = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding == null) {
                    // throwUninitialized always throws, so the throw null after it never runs. The
                    // binding is re-read before every use below, and the same check repeats each
                    // time.
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding.connectionView.setState(connectionStatus);
                int ordinal = connectionStatus.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Any ordinal other than 0 to 3 stops here, after only the connection
                            // view was updated.
                            if (ordinal != 0) {
                                return;
                            }
                            // Ordinal 0 ("Connected"). Dialog failures are swallowed so the labels
                            // below still update.
                            try {
                                Dialog dialog = homeFragmentIran.progressDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception unused3) {
                            }
                            // The message shows the cached best server's country, or null text
                            // when no server is cached.
                            CountryInfo cachedBestServer = ServerRepository.getCachedBestServer();
                            if (cachedBestServer != null) {
                                str = cachedBestServer.getCountryName();
                            }
                            FragmentHomeWorldBinding fragmentHomeWorldBinding2 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding2 == null) {
                                KotlinIntrinsics.throwUninitialized("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding2.statusLabel.setText("Connected");
                            FragmentHomeWorldBinding fragmentHomeWorldBinding3 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding3 == null) {
                                KotlinIntrinsics.throwUninitialized("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding3.messageText.setText(str);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding4 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding4 == null) {
                                KotlinIntrinsics.throwUninitialized("binding");
                                throw null;
                            }
                            // 0 is View.VISIBLE; the other branches use 4 for INVISIBLE and 8 for
                            // GONE.
                            fragmentHomeWorldBinding4.statusLabel.setVisibility(0);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding5 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding5 == null) {
                                KotlinIntrinsics.throwUninitialized("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding5.messageText.setVisibility(0);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding6 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding6 == null) {
                                KotlinIntrinsics.throwUninitialized("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding6.connectedDetails.setVisibility(0);
                            FragmentHomeWorldBinding fragmentHomeWorldBinding7 = homeFragmentIran.binding;
                            if (fragmentHomeWorldBinding7 == null) {
                                KotlinIntrinsics.throwUninitialized("binding");
                                throw null;
                            }
                            fragmentHomeWorldBinding7.connectedGroup.setVisibility(0);
                            ScheduledTask scheduledTask = homeFragmentIran.timerJob;
                            // A new ticker starts only when none is live (null or disposed), so
                            // repeated Connected states never stack timers.
                            if (scheduledTask == null || !(!scheduledTask.isDisposed())) {
                                LongHolder startTime = new LongHolder();
                                long savedTime = VpnPreferences.getConnectTime();
                                startTime.value = savedTime;
                                // A stored connect time of 0 means none was recorded. The current
                                // time is then saved, so later Connected states keep counting from
                                // the same start.
                                if (savedTime == 0) {
                                    startTime.value = System.currentTimeMillis();
                                    VpnPreferences.setConnectTime(startTime.value);
                                }
                                LongHolder elapsed = new LongHolder();
                                // One tick per second, delivered on DefaultSchedulers.primary. A
                                // null scheduler throws before anything subscribes.
                                TickStream ticks = EventStream.ticks(TimeUnit.SECONDS);
                                TaskScheduler scheduler = DefaultSchedulers.primary;
                                if (scheduler == null) {
                                    throw new NullPointerException("scheduler is null");
                                }
                                EventStream stream = new ObserveOnStream<>(ticks, scheduler);
                                IranDelayedTaskInvoker iranDelayedTaskInvoker = new IranDelayedTaskInvoker(elapsed, startTime, homeFragmentIran);
                                CallbackAdapter callbackAdapter = new CallbackAdapter(iranDelayedTaskInvoker, 2);
                                ScheduledTask scheduledTask2 = new ScheduledTask<>(callbackAdapter);
                                stream.subscribe(scheduledTask2);
                                // Stored so the next Connected state sees a live job and
                                // cancelTimer can stop it.
                                homeFragmentIran.timerJob = scheduledTask2;
                                // Drawn once right away so the display does not wait a second for
                                // the first tick. The returned count becomes the new elapsed
                                // value.
                                elapsed.value = homeFragmentIran.updateTimer(startTime.value, elapsed.value);
                            }
                            // adRequested yields one toast per request and is cleared after it.
                            if (homeFragmentIran.adRequested) {
                                AppLog.show(1, App.instance, "Vpn Connected!");
                                homeFragmentIran.adRequested = false;
                                return;
                            }
                            return;
                        }
                        // Ordinal 3: the dialog is dismissed when a stop is pending and shown
                        // otherwise. Dialog failures are ignored.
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
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding8.statusLabel.setText("");
                        FragmentHomeWorldBinding fragmentHomeWorldBinding9 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding9 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding9.messageText.setText("Disconnecting...");
                        FragmentHomeWorldBinding fragmentHomeWorldBinding10 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding10 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding10.messageText.setVisibility(0);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding11 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding11 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding11.statusLabel.setVisibility(4);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding12 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding12 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding12.connectedDetails.setVisibility(4);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding13 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding13 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding13.connectedGroup.setVisibility(8);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding14 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding14 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding14.optionsGroup.setVisibility(8);
                        FragmentHomeWorldBinding fragmentHomeWorldBinding15 = homeFragmentIran.binding;
                        if (fragmentHomeWorldBinding15 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        fragmentHomeWorldBinding15.progressGroup.setVisibility(0);
                        // The timer is cancelled in every state except 0.
                        homeFragmentIran.cancelTimer(true);
                        return;
                    }
                    // Ordinal 2 ("Not Connected").
                    try {
                        Dialog dialog4 = homeFragmentIran.progressDialog;
                        if (dialog4 != null) {
                            dialog4.dismiss();
                        }
                    } catch (Exception unused5) {
                    }
                    FragmentHomeWorldBinding fragmentHomeWorldBinding16 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding16 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding16.statusLabel.setText("");
                    FragmentHomeWorldBinding fragmentHomeWorldBinding17 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding17 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    // Clears any compound drawables left on the message.
                    fragmentHomeWorldBinding17.messageText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null, null, null);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding18 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding18 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding18.messageText.setText("Not Connected");
                    FragmentHomeWorldBinding fragmentHomeWorldBinding19 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding19 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding19.messageText.setVisibility(0);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding20 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding20 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding20.connectedDetails.setVisibility(4);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding21 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding21 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding21.statusLabel.setVisibility(4);
                    FragmentHomeWorldBinding fragmentHomeWorldBinding22 = homeFragmentIran.binding;
                    if (fragmentHomeWorldBinding22 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    fragmentHomeWorldBinding22.connectedGroup.setVisibility(8);
                    homeFragmentIran.cancelTimer(true);
                    return;
                }
                // Ordinal 1 ("Connecting..."): same layout as ordinal 3, but the dialog is always
                // shown.
                try {
                    Dialog dialog5 = homeFragmentIran.progressDialog;
                    if (dialog5 != null) {
                        dialog5.show();
                    }
                } catch (Exception unused6) {
                }
                FragmentHomeWorldBinding fragmentHomeWorldBinding23 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding23 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding23.statusLabel.setText("");
                FragmentHomeWorldBinding fragmentHomeWorldBinding24 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding24 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding24.messageText.setText("Connecting...");
                FragmentHomeWorldBinding fragmentHomeWorldBinding25 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding25 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding25.messageText.setVisibility(0);
                FragmentHomeWorldBinding fragmentHomeWorldBinding26 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding26 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding26.statusLabel.setVisibility(4);
                FragmentHomeWorldBinding fragmentHomeWorldBinding27 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding27 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding27.connectedDetails.setVisibility(4);
                FragmentHomeWorldBinding fragmentHomeWorldBinding28 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding28 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding28.connectedGroup.setVisibility(8);
                FragmentHomeWorldBinding fragmentHomeWorldBinding29 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding29 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding29.optionsGroup.setVisibility(8);
                FragmentHomeWorldBinding fragmentHomeWorldBinding30 = homeFragmentIran.binding;
                if (fragmentHomeWorldBinding30 == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                fragmentHomeWorldBinding30.progressGroup.setVisibility(0);
                homeFragmentIran.cancelTimer(true);
                return;
        }
    }
}
