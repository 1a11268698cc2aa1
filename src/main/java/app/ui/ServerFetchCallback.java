package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import online.raltalix.vpn.android.client.activity.SelectCountryActivity;

/**
 * The server list screen's refresh result: handled like the screen's first load (errors logged or
 * shown, then the list reloaded and the loading dialog closed).
 */
public final class ServerFetchCallback implements Function1<Throwable, Unit> {
    public final SelectCountryActivity activity;

    public ServerFetchCallback(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Throwable error) {
        // The Throwable is passed on unchanged, null included, and the result is always Unit,
        // whatever handleError does.
        SelectCountryActivity.handleError(activity, error);
        return Unit.INSTANCE;
    }
}
