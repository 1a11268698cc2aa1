/*
 * Runs one small deferred action chosen by an integer kind, for callers that need a plain Runnable
 * to carry a target object and one argument across a thread or queue boundary. run reads the three
 * final fields once, casts target and argument to the types the kind expects, and forwards to
 * them. Some branches lock the target's own monitor or field, so they respect the same locking as
 * other code using those objects. The instance holds no mutable state and can be run more than
 * once.
 */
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

import brarevik.IranTimerTick;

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
 * Kinds above 8 do nothing: the speed label (kind 9) is in Speed.SpeedListener.show, the
 * connection-state display (kind 10) in HomeFragmentIran.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run; 0 to 8 have actions, and any other value makes run return
     * without doing anything.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on kind, such as a TrackerClient for kind
     * 1 or a Runnable for kind 7.
     */
    public final Object target;
    /**
     * Second operand, passed to the target or used alongside it; its type is likewise fixed by
     * kind.
     */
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
            // Passes the loaded typeface to the font callback.
            case 0:
                ((ResourcesHelper.FontCallback) target).dispatchTypeface((Typeface) argument);
                return;
            // Tells every registered observer, except the client's own SelfObserver, that the
            // given tables changed.
            case 1:
                TrackerClient client = (TrackerClient) target;
                String[] tables = (String[]) argument;
                int ignored = TrackerClient.Holder.value;
                KotlinIntrinsics.checkNotNullParam(client, "this$0");
                KotlinIntrinsics.checkNotNullParam(tables, "$tables");
                ObserverRegistry registry = client.tracker;
                // The observers receive a copy, so later changes to the caller's array do not
                // reach them.
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                registry.getClass();
                KotlinIntrinsics.checkNotNullParam(tableNames, "tables");
                // Iterates while holding the observers lock, so no observer can be added or
                // removed between hasNext and next.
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
                        // Skips the client's own observer, so the client is not told about changes
                        // it reported itself.
                        if (!(observer instanceof TrackerClient.SelfObserver)) {
                            wrapper.notifyTables(tableNames);
                        }
                    }
                    UnitValue unit = UnitValue.INSTANCE;
                }
                return;
            // Forwards the new window layout info to the consumer held in the wrapper's c field.
            case 2:
                t_2.b_2 callbackWrapper = (t_2.b_2) target;
                WindowLayoutInfo layoutInfo = (WindowLayoutInfo) argument;
                KotlinIntrinsics.checkNotNullParam(callbackWrapper, "this$0");
                KotlinIntrinsics.checkNotNullParam(layoutInfo, "$newLayoutInfo");
                callbackWrapper.c.accept(layoutInfo);
                return;
            // Settles the worker's future n under lock f: when m is true, n completes with a new
            // androidx.work.c_2.a_2.b_2 value; otherwise n takes its outcome from innerFuture.
            case 3:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                PendingFuture innerFuture = (PendingFuture) argument;
                KotlinIntrinsics.checkNotNullParam(constraintTrackingWorker, "this$0");
                KotlinIntrinsics.checkNotNullParam(innerFuture, "$innerFuture");
                synchronized (constraintTrackingWorker.f) {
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
            // Delivers the computed highlight spans only while the highlighter's executor is still
            // running; after shutdown, the result is dropped.
            case 4:
                SyntaxHighlighter highlighter = (SyntaxHighlighter) target;
                List list = (List) argument;
                KotlinIntrinsics.checkNotNullParam(highlighter, "this$0");
                KotlinIntrinsics.checkNotNullParam(list, "$syntaxHighlightSpans");
                if (!highlighter.executor.isShutdown()) {
                    highlighter.onResult.invoke(list);
                    return;
                }
                return;
            // Under the task's monitor, a provider that arrives before values exists is queued in
            // providers; once values is non-null, the provider's value is fetched at once and
            // appended.
            case 5:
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
            // Only the entry's key is used, as the handler for the event; the entry's value is
            // ignored.
            case 6:
                Map.Entry entry2 = (Map.Entry) target;
                Event event = (Event) argument;
                ((EventHandler) entry2.getKey()).handle(event);
                return;
            // Runs the wrapped task; on an exception, the listener's owner is told first and then
            // the same exception is rethrown to the caller of run.
            case 7:
                Runnable runnable = (Runnable) target;
                TaskQueue.Listener listener = (TaskQueue.Listener) argument;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskQueue.DefaultListener) listener).owner.onFailure(e);
                    throw e;
                }
            // Computes the supplier's result and settles the completion source with it; an
            // Exception from compute becomes setException, so it never escapes run.
            case 8:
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
        }
    }
}
