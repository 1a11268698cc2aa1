/*
 * Launches the caller's own Intent and wraps the returned code and data in an ActivityResult.
 */
package app.activity.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

final public class PassthroughIntentContract extends ActivityResultContract
{
    @Override
    public Intent createIntent(ComponentActivity context, Object input)
    {
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");

        // The input is returned as it is, so the caller's Intent object is the one that gets
        // launched.
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent)
    {
        return new ActivityResult(resultCode, intent);
    }
}
