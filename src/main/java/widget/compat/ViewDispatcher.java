/*
 * Implements several interfaces in one class, with the constructor's type value choosing branches
 * in create() and fromBinder(). setVisibility writes a visibility value straight into a View's
 * private flag bits through reflection. It looks the field up once and caches it in static state
 * shared by all instances. encode writes a ByteBuffer to a file and reports success as a boolean.
 * transform copies the bytes behind an animated drawable's decoder into a byte-array resource.
 */
package widget.compat;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.manager.o_2;
import com.google.android.gms.internal.ads.zzcbi;
import com.google.android.gms.internal.measurement.zzmz;
import com.google.android.gms.internal.measurement.zznk;
import com.google.android.gms.internal.measurement.zznw;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzpa;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzps;

import adsclient.AdSharedPreferenceManager;
import bytes.ByteBufferHelper;
import engine.LoadedResource;
import factory.InstanceFactory;
import flags.FlagDefinitions;
import flags.FlagSupplier;
import gif.AnimatedDrawable;
import imageload.DataEncoder;
import imageload.LoadOptions;
import remote.BinderFunction;
import resource.ByteArrayResource;
import transcode.ResourceConverter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class ViewDispatcher implements DataEncoder, ResourceConverter, o_2, BinderFunction, InstanceFactory, FlagSupplier {

    /**
     * Cached reflective handle, shared by every instance; it stays null if the lookup failed.
     */
    public static Field viewFlagsField;
    /**
     * This flag is set even when the lookup fails, so the lookup runs at most once and a missing
     * field turns setVisibility into a no-op.
     */
    public static boolean viewFlagsFetched;

    public void setVisibility(int newVisibility, View view) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                // If access fails, the exception is swallowed and the view's flags stay unchanged.
                int existingFlags = viewFlagsField.getInt(view);
                // Clears the visibility bits (0xc) before applying the new value.
                int newFlags = (existingFlags & ~0xc) | newVisibility;
                // For example, flags 0x1D with newVisibility 0 become 0x11. newVisibility is ORed
                // in unmasked, so any of its bits outside 0xc are set as well.
                viewFlagsField.setInt(view, newFlags);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    @Override
    public final boolean encode(Object data, File file, LoadOptions options) {
        // data must be a ByteBuffer, or this cast throws ClassCastException rather than returning
        // false.
        ByteBuffer byteBuffer = (ByteBuffer) data;
        boolean success = false;
        try {
            ByteBufferHelper.writeToFile(byteBuffer, file);
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag; either way the method returns false.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }
        return success;
    }

    @Override
    public final LoadedResource transform(LoadedResource resource, LoadOptions options) {
        // resource.get() must be an AnimatedDrawable; the decoder's data is exposed as a read-only
        // view so the copy below cannot alter it.
        ByteBuffer asReadOnlyBuffer = ((AnimatedDrawable) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
        // Reading the helper's static state makes sure it is initialized.
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        ByteBufferHelper.ArrayView arrayView;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            arrayView = new ByteBufferHelper.ArrayView(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        } else {
            arrayView = null;
        }
        byte[] bytes;
        // The backing array is used without copying only when it spans exactly the buffer's
        // contents, from offset 0 to the array's full length.
        if (arrayView != null && arrayView.offset == 0 && arrayView.limit == arrayView.data.length) {
            bytes = asReadOnlyBuffer.array();
        } else {
            // A second view gets its own position, so rewinding it below leaves asReadOnlyBuffer
            // untouched.
            ByteBuffer copy = asReadOnlyBuffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }

    /**
     * Chooses the branch taken by create() and fromBinder(); the other methods ignore it.
     */
    public final int type;

    public ViewDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object create() {
        // Reading the flag list first makes sure it is initialized.
        var allowed = FlagDefinitions.all;
        // Types 12 to 28 each pick their own supplier, and any other value, including values below
        // 12, falls to the default case.
        switch(type) {
            case 12:
                return zznx.zzc();
            case 13:
                // Cases 13, 18, 22 and 26 cast the call's result to int before it is boxed and
                // returned.
                return (int) zzmz.zzaf();
            case 14:
                return zzmz.zzy();
            case 15:
                return zzmz.zzr();
            case 16:
                return zzmz.zzo();
            case 17:
                return zzmz.zzu();
            case 18:
                return (int) zzmz.zzal();
            case 19:
                return zznk.zzd();
            case 20:
                return zzpa.zze();
            case 21:
                return zzpa.zza();
            case 22:
                return (int) zzmz.zzm();
            case 23:
                return zzmz.zzap();
            case 24:
                return zzmz.zzas();
            case 25:
                return zzmz.zzv();
            case 26:
                return (int) zzmz.zzag();
            case 27:
                return zzps.zzb();
            case 28:
                return zznw.zzc();
            default:
                return zzpn.zzc();
        }
    }

    @Override
    public final Object fromBinder(Object binder) {
        Object destination;

        AdSharedPreferenceManager settingsService;
        // Only type 7 goes through zzcbi.zzb; every other type uses the default branch.
        switch(type) {
            default:
                // A null binder yields null without any lookup.
                if (binder == null) {
                    settingsService = null;
                } else {
                    // A binder in the same process that already implements
                    // AdSharedPreferenceManager is returned as is; any other binder is wrapped in
                    // a new AdSharedPreferenceManager.
                    IInterface iInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                    if (iInterface instanceof AdSharedPreferenceManager) {
                        settingsService = (AdSharedPreferenceManager) iInterface;
                    } else {
                        settingsService = new AdSharedPreferenceManager((IBinder) binder);
                    }
                }

                return settingsService;
            case 7:
                destination = zzcbi.zzb((IBinder)binder);
                break;
        }
        return destination;
    }
}
