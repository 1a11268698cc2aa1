package app.activity.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Inputs arrive as Object, and each subclass casts them itself. An input of the wrong type fails
 * with ClassCastException.
 */
public abstract class ActivityResultContract<I, O>
{
    public abstract Intent createIntent(ComponentActivity context, Object p2);
    public abstract O parseResult(int p1, Intent p2);

    /**
     * The value is cast without a check, so its type is not verified here.
     */
    static final public class ContractResult<T> {
        public ContractResult(Serializable value) {
            this.value = (T) value;
        }
        public final T value;
    }

    /**
     * Returns a result that is already available for the given input,
     * or null when the contract has to launch an activity to get one.
     */
    public ContractResult<O> getSynchronousResult(ComponentActivity context, Object input)
    {
        Intrinsics.checkNotNullParameter(context, "context");

        return null;
    }
}
