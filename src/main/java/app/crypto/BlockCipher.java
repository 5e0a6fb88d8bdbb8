/*
 * A contract for transforming a whole byte array under an integer operation mode, passing checked
 * key, parameter and padding exceptions to callers.
 */
package app.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface BlockCipher {
    byte[] process(byte[] data, int opmode)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
                   BadPaddingException, IllegalBlockSizeException;
}
