package app.vpn.util;

import com.tencent.mmkv.MMKV;

import functions.NoArgFunction;

import runtime.KotlinLambda;

/**
 * Supplies the MMKV instance for SplitTunnelStore's lazy field, so it is created on first use
 * only.
 */
public final class MmkvInitializer extends KotlinLambda implements NoArgFunction {
    public static final MmkvInitializer INSTANCE = new MmkvInitializer();

    public MmkvInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return MMKV.h("ID_SPLIT_TUNNEL");
    }
}
