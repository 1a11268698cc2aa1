/*
 * Requests a set of runtime permissions and reports the outcome as a map from permission name to a
 * granted flag. getSynchronousResult answers without launching anything when every permission is
 * already held. Otherwise the caller launches the intent from createIntent, and parseResult pairs
 * the returned names with their grant codes. Permission names use the same extra key in both
 * directions.
 */
package app.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyMap;
import kotlin.collections.MapsKt;

import maps.MapSizes;

final public class RequestPermissionsContract extends ActivityResultContract
{
    @Override
    public Intent createIntent(ComponentActivity context, Object o) {
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");

        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");

        return putExtra;
    }

    @Override
    public ContractResult<Map<String, Boolean>> getSynchronousResult(ComponentActivity context, Object o)
    {
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");

        boolean allPermissionsGranted;
        // An empty request returns an empty map right away, so nothing is launched.
        if (input.length == 0)
            return new ContractResult<Map<String, Boolean>>(EmptyMap.INSTANCE);
        else
        {
            allPermissionsGranted = true;

            int length = input.length;
            int i = 0;
            // The loop stops at the first permission that is not held, because one missing
            // permission is enough to send the whole request through the launched activity.
            while (i < length)
            {
                String permission = input[i];
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
                    allPermissionsGranted = true;
                else
                {
                    allPermissionsGranted = false;
                    break;
                }
                ++i;
            }
        }

        if (allPermissionsGranted)
        {
            int capacity = MapSizes.mapCapacity(input.length);
            // Capacities below 16 are raised to 16.
            LinkedHashMap<String, Boolean> map = new LinkedHashMap<String, Boolean>(capacity < 16 ? 16 : capacity);
            for (String permission : input)
            {
                map.put(permission, (allPermissionsGranted = true));
            }
            return new ContractResult<Map<String, Boolean>>(map);
        }
        // Null tells the caller that no result is ready yet and the intent must be launched.
        return null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent)
    {
        // A cancelled or failed request yields an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK)
        {
            return (Map) EmptyMap.INSTANCE;
        }
        if (intent == null)
        {
            return (Map) EmptyMap.INSTANCE;
        }
        String[] stringArray3 = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || stringArray3 == null)
        {
            return (Map) EmptyMap.INSTANCE;
        }
        ArrayList<Boolean> arrayList = new ArrayList<Boolean>(grantResults.length);
        for (int i : grantResults)
        {
            arrayList.add(i == PackageManager.PERMISSION_GRANTED);
        }
        // zip stops at the shorter list, so names without a code and codes without a name are
        // dropped; names [A, B] with results [0, -1] give {A=true, B=false}.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.toList(stringArray3), arrayList));
    }
}
