/*
 * Expects AppHelper kinds 6, 8 and 9, given an algorithm name and null, to yield a Cipher, a Mac
 * and a Signature that each report that same name.
 */
package app.session

import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac
import org.junit.Assert.assertEquals
import org.junit.Test

class AppHelperTest {
    @Test
    fun engineKindsMakeTheCallersAlgorithm() {
        assertEquals("AES/GCM/NoPadding", (AppHelper(6).e("AES/GCM/NoPadding", null) as Cipher).algorithm)
        assertEquals("HmacSHA512", (AppHelper(8).e("HmacSHA512", null) as Mac).algorithm)
        assertEquals("SHA512withECDSA", (AppHelper(9).e("SHA512withECDSA", null) as Signature).algorithm)
    }
}
