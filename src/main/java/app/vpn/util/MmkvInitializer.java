/*
 * Opens the MMKV store "ID_SPLIT_TUNNEL" when invoked; SplitTunnelStore hands INSTANCE to a Kotlin
 * lazy, so opening happens once, on first use.
 */
package app.vpn.util;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MmkvInitializer extends Lambda implements Function0 {
    public static final MmkvInitializer INSTANCE = new MmkvInitializer();

    public MmkvInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return MMKV.mmkvWithID("ID_SPLIT_TUNNEL");
    }
}
