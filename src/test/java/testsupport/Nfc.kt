package testsupport

import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.Tag
import android.os.Bundle
import java.lang.reflect.Proxy

/**
 * An NDEF tag that keeps in [written] what the phone writes on it. Robolectric's tag-technology
 * shadow only flags connect(); the tag keeps the connected technology (6, NDEF) as the NFC service would.
 */
fun ndefTag(written: MutableList<NdefMessage>): Tag {
    val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, method, args ->
        when (method.name) {
            "ndefWrite" -> { written.add(args[1] as NdefMessage); 0 }
            "isNdef", "isTagUpToDate" -> true
            else -> null
        }
    } as INfcTag
    val extras = Bundle().apply {
        putInt("ndefmaxlength", 888)
        putInt("ndefcardstate", 2) // read-write
        putInt("ndeftype", 2)
    }
    return Tag(byteArrayOf(1, 2, 3, 4), intArrayOf(6), arrayOf(extras), 1, 0L, service).apply { setConnectedTechnology(6) }
}
