/*
 * Server-list screen that loads data and reports load errors. onCreate first checks the network
 * and, if there is none, hands off to NoInternetActivity without doing any other setup. Otherwise
 * it wires the refresh and back buttons, shows a bottom loading dialog and starts DataLoader.load
 * with an ErrorCallback that forwards to handleError. handleError either posts a
 * ServerErrorRunnable (code 406) or logs the error, and then always posts a PostedAction on the UI
 * thread. loadingDialog is the shared state that showLoadingDialog checks, and onDestroy sets the
 * stopped flag on the fragment's adapter.
 */
package online.raltalix.vpn.android.client.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import online.raltalix.vpn.android.client.App;
import online.raltalix.vpn.android.client.PostedAction;
import online.raltalix.vpn.android.client.R;
import online.raltalix.vpn.android.client.fragment.SelectServerFragment;

import app.ui.ClickDispatcher;
import app.ui.ActionClickListener;
import util.ActivityUtils;
import task.ServerErrorRunnable;
import kotlin.jvm.functions.Function1;
import util.AppLog;
import api.ApiException;
import app.servers.ServerListAdapter;
import loader.DataLoader;
import kotlin.Unit;

import com.dalridex.pardis.Activity.NoInternetActivity;

public final class SelectCountryActivity extends BaseActivity {
    public ImageView backButton;
    public Dialog loadingDialog;
    public SelectServerFragment serverFragment;

    /**
     * Work that touches the UI goes through runOnUiThread. A null error skips both the 406 branch
     * and the logging but still posts the final PostedAction. For example, an ApiException with
     * code 500 logs "code:500,message:+" followed by its message at level 3.
     */
    public static final void handleError(SelectCountryActivity selectCountryActivity, Throwable error) {
        if (error != null) {
            if (error instanceof ApiException) {
                // Code 406 is the only case that posts ServerErrorRunnable instead of writing a
                // log line.
                if (((ApiException) error).code == 406) {
                    selectCountryActivity.runOnUiThread(new ServerErrorRunnable(selectCountryActivity, 11));
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("code:");
                    builder.append(((ApiException) error).code);
                    builder.append(",message:");
                    builder.append("+");
                    builder.append(error.getMessage());
                    AppLog.log(3, App.tag, builder.toString());
                }
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("message:");
                builder.append("+");
                builder.append(error.getMessage());
                AppLog.log(3, App.tag, builder.toString());
            }
        }
        // Posted on every call, including a null error and the 406 case, after any error-specific
        // step.
        selectCountryActivity.runOnUiThread(new PostedAction(selectCountryActivity, 16));
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        // Local Function1 adapter passed to DataLoader. It casts its argument to Throwable, so a
        // null is passed through unchanged and any other type would throw ClassCastException.
        final class ErrorCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object it) {
                SelectCountryActivity.handleError(SelectCountryActivity.this, (Throwable) it);
                return Unit.INSTANCE;
            }

            public ErrorCallback() {
                super(1);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ActivityUtils.setUp(this);
        // Without network, finish() and the return skip view binding, the dialog and the data
        // load.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(this, NoInternetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }
        this.backButton = (ImageView) findViewById(R.id.server_back);
        ImageView refreshButton = (ImageView) findViewById(R.id.server_refresh);
        // The null checks let the screen open even when the layout lacks these views.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new ClickDispatcher(this, 2));
        }
        ImageView imageView2 = this.backButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new ActionClickListener(this, 1));
        }
        // The dialog is shown before the load is started, so it is already up when handleError
        // runs.
        showLoadingDialog();
        DataLoader.load(new ErrorCallback(), false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Tell the server list to stop once the screen is gone.
        SelectServerFragment fragment = serverFragment;
        if (fragment != null) {
            ServerListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.stopped = true;
            }
        }
    }

    public final void showLoadingDialog() {
        // Once loadingDialog holds a dialog, later calls return without building or showing
        // another.
        if (this.loadingDialog == null) {
            // Stores the shown dialog into loadingDialog; it is invoked directly after show()
            // below.
            final class DialogReadyCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    loadingDialog = (Dialog) it;
                    return Unit.INSTANCE;
                }

                public DialogReadyCallback() {
                    super(1);
                }
            }
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.loading_dialog);
            ((TextView) dialog.findViewById(R.id.text)).setText("Please wait loading servers");
            // getWindow() is fetched again and null-checked before each setting. Together the
            // settings give full width, content height, no background drawable, bottom gravity and
            // a 0.6 dim behind.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawable(null);
            }
            // Not cancelable, so a back press or an outside touch cannot dismiss it while servers
            // load.
            dialog.setCancelable(false);
            Window window3 = dialog.getWindow();
            if (window3 != null) {
                window3.setGravity(Gravity.BOTTOM);
            }
            Window window4 = dialog.getWindow();
            if (window4 != null) {
                window4.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            Window window5 = dialog.getWindow();
            if (window5 != null) {
                window5.setDimAmount(0.6f);
            }
            // Writes the window's current attributes back through setAttributes.
            Window window6 = dialog.getWindow();
            if (window6 != null) {
                Window window7 = dialog.getWindow();
                window6.setAttributes(window7 != null ? window7.getAttributes() : null);
            }
            dialog.show();
            // The dialog is recorded only after show() returns.
            new DialogReadyCallback().invoke(dialog);
        }
    }
}
