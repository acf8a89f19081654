package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The config server protocol's cipher: the server sends Base64 text of AES with the key below.
 * Text that is not such a cipher text throws.
 */
public class Decryptor {
    /**
     * The key's byte length sets the AES key size, so it must stay 16, 24 or 32 bytes.
     */
    private static final byte[] KEY = "u7Qp2LxV9cRm4TbK".getBytes();

    public byte[] decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // Text decrypted with another key, or corrupted text, fails the padding check and throws.
        return cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
    }
}
