/*
 * Wraps an IntentSenderRequest in an intent for the intent-sender action and hands back the result
 * code and data unchanged as an ActivityResult. The request travels as an extra under a fixed key,
 * so whatever handles that action must read the same key.
 */
package app.activity.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import kotlin.jvm.internal.Intrinsics;

final public class IntentSenderContract extends ActivityResultContract
{
    @Override
    public Intent createIntent(ComponentActivity context, Object o)
    {
        IntentSenderRequest input = (IntentSenderRequest) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
        // putExtra returns the same Intent it was called on, so this check only asserts that it is
        // not null.
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");

        return putExtra;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent)
    {
        return new ActivityResult(resultCode, intent);
    }
}
