package execution;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.internal.zzg;

public class ExecutionOptionsFactory {
    /**
     * Each call asks ML Kit's barcode scanner factory (zzg, as BarcodeScanning.getClient() does)
     * for a new scanner; nothing is cached here.
     */
    public static BarcodeScanner newBuilder() {
        return MlKitContext.getInstance().get(zzg.class).zza();
    }

}
