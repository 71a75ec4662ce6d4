package execution;

import com.google.mlkit.common.sdkinternal.i_2;

import scanner.BarcodeScannerProvider;

public class ExecutionOptionsFactory {
    /**
     * Each call asks for a new scanner; nothing is cached here.
     */
    public static BarcodeScanner newBuilder() {
        return i_2.c().a(BarcodeScannerProvider.class).newScanner();
    }

}
