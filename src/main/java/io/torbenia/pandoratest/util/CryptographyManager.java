/*
 * Keeps one shared instance that encrypts and decrypts a PIN-code string with an RSA key pair held
 * in the Android Keystore, and also offers static hex-digest helpers. The constructor loads the
 * keystore and creates one "RSA/ECB/PKCS1Padding" Cipher; either can end up null if setup fails.
 * Each PIN call goes through checkKeyReady, which creates the key pair under the alias on first
 * use, then re-initializes the shared cipher for the needed mode. Ciphertext travels as Base64
 * NO_WRAP text. Failures are printed and turned into a null result.
 */
package io.torbenia.pandoratest.util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CryptographyManager {

    /**
     * Created eagerly when the class loads, so the keystore load and cipher lookup run once,
     * before getInstance first returns.
     */
    private static CryptographyManager INSTANCE = new CryptographyManager();

    private static final String KEY_STORE_PROVIDER = "AndroidKeyStore";

    /**
     * Every PIN operation uses this one alias. If the entry is deleted, the next call generates a
     * new pair, and text encrypted under the old pair can no longer be decrypted.
     */
    private static final String KEY_ALIAS_PIN_CODE = "mgfoms_pin_code";

    /**
     * encrypt passes the constant's name() unchanged to MessageDigest.getInstance, so renaming a
     * constant changes which algorithm is requested.
     */
    public enum Algorithm {
        MD5,
        SHA256
    }

    /**
     * Null when loading failed; getPrivateKey, getPublicKey, deleteKey and checkKeyReady all test
     * it before use.
     */
    private final KeyStore keyStore;
    /**
     * Encrypt and decrypt both re-initialize this one object, so a Cipher returned by
     * getPinCodeDecryptCipher stays in decrypt mode only until the next encrypt call.
     */
    private final Cipher cipher;

    private CryptographyManager() {
        keyStore = initKeyStore();
        cipher = initCipher();
    }

    @NonNull
    public static CryptographyManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    private static KeyStore initKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KEY_STORE_PROVIDER);
            // An AndroidKeyStore instance must be loaded before getKey, getCertificate or
            // deleteEntry can be called; a null parameter means no stream or password is used.
            keyStore.load(null);

        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }
        return keyStore;
    }

    @Nullable
    private static Cipher initCipher() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    @Nullable
    private Cipher getEncryptCipher(@NonNull Context context, @NonNull String alias) {
        // checkKeyReady may generate the pair first, so the certificate lookup below can find the
        // public key.
        if (cipher != null && checkKeyReady(context, alias)) {
            try {
                PublicKey key = getPublicKey(alias);
                if (key != null) {
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    return cipher;
                }
            } catch (InvalidKeyException e) {
                // Deleting the entry makes the next checkKeyReady find no private key and generate
                // a fresh pair, instead of failing again with the same key.
                e.printStackTrace();
                deleteKey(alias);
            }
        }
        return null;
    }

    @Nullable
    public Cipher getPinCodeDecryptCipher(@NonNull Context context) {
        return getDecryptCipher(context, KEY_ALIAS_PIN_CODE);
    }

    @Nullable
    private Cipher getDecryptCipher(@NonNull Context context, @NonNull String alias) {
        if (cipher != null && checkKeyReady(context, alias)) {
            try {
                PrivateKey key = getPrivateKey(alias);
                if (key != null) {
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    return cipher;
                }
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                deleteKey(alias);
            }
        }
        return null;
    }

    private boolean checkKeyReady(@NonNull Context context, @NonNull String keyAlias) {
        // Short-circuits: an existing private key is enough. Otherwise a new pair is generated. On
        // first run the alias is missing, getPrivateKey returns null, and generateKey's result
        // decides the outcome.
        return (keyStore != null && getPrivateKey(keyAlias) != null) || generateKey(context, keyAlias);
    }

    @Nullable
    private PrivateKey getPrivateKey(@NonNull String alias) {
        if (keyStore != null) {
            try {
                Key key = keyStore.getKey(alias, null);
                // Any other result, including null for a missing alias, leads to deleting the
                // entry so that generateKey can write a fresh pair.
                if (key instanceof PrivateKey) {
                    return (PrivateKey) key;
                } else {
                    deleteKey(alias);
                }
            } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Nullable
    private PublicKey getPublicKey(@NonNull String alias) {
        if (keyStore != null) {
            try {
                // For a Keystore pair, getKey yields the private half; the public half is read
                // from the entry's certificate.
                return keyStore.getCertificate(alias).getPublicKey();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static boolean generateKey(@NonNull Context context, @NonNull String alias) {
        boolean result = false;
        try {
            // With the AndroidKeyStore provider, the pair is stored under the alias by
            // generateKeyPair itself, so its return value is not needed.
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", KEY_STORE_PROVIDER);
            kpg.initialize(buildAlgorithmParameterSpec(context, alias));
            kpg.generateKeyPair();
            result = true;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchProviderException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static AlgorithmParameterSpec buildAlgorithmParameterSpec(
            @NonNull Context context, @NonNull String alias) {
        // Purposes, padding and block mode match the transformation in initCipher. The Keystore
        // restricts a key to the modes authorized here. Without user authentication, the key works
        // without the device being unlocked.
        return new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setUserAuthenticationRequired(false)
                .build();
    }

    private void deleteKey(@NonNull String alias) {
        if (keyStore != null) {
            try {
                keyStore.deleteEntry(alias);
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    public String encryptPinCode(@NonNull Context context, @Nullable String text) {
        return encryptString(context, text, KEY_ALIAS_PIN_CODE);
    }

    @Nullable
    private String encryptString(@NonNull Context context, @Nullable String text, @NonNull String alias) {
        String result = null;
        try {
            Cipher cipher = getEncryptCipher(context, alias);
            if (cipher != null && text != null) {
                // RSA with PKCS#1 v1.5 padding accepts at most the key's byte length minus 11
                // bytes. Longer text throws IllegalBlockSizeException, which is caught below, so
                // the result is null. The bytes use the platform default charset, the same one
                // decryptString decodes with.
                byte[] bytes = cipher.doFinal(text.getBytes());
                // NO_WRAP keeps the result on one line with no line breaks. Decoding uses the same
                // flag.
                result = new String(Base64.encode(bytes, Base64.NO_WRAP));
            }
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    public String decryptPinCode(@NonNull Context context, @Nullable String text) {
        return decryptString(context, text, KEY_ALIAS_PIN_CODE);
    }

    @Nullable
    private String decryptString(@NonNull Context context, @Nullable String text, @NonNull String alias) {
        String result = null;
        try {
            Cipher cipher = getDecryptCipher(context, alias);
            if (cipher != null && text != null) {
                // A wrong key or corrupted input surfaces as BadPaddingException, which yields
                // null.
                byte[] bytes = cipher.doFinal(Base64.decode(text.getBytes(), Base64.NO_WRAP));
                result = new String(bytes);
            }
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    public static String decrypt(@Nullable Cipher cipher, @Nullable String text) {
        String result = null;
        try {
            if (cipher != null && text != null) {
                byte[] bytes = cipher.doFinal(Base64.decode(text.getBytes(), Base64.NO_WRAP));
                result = new String(bytes);
            }
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String hex(byte[] array) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xFF reads each byte as unsigned 0–255, and the loop left-pads to two
        // lowercase digits. For example, byte -1 becomes "ff" and byte 10 becomes "a", then "0a",
        // so the output is twice the byte count.
        for (byte anArray : array) {
            String str = Integer.toHexString(anArray & 0xFF);
            while (str.length() < 2) {
                str = "0" + str;
            }
            sb.append(str);
        }
        return sb.toString();
    }

    @Nullable
    public static String md5(@Nullable final String text) {
        // An MD5 digest is 16 bytes, so a successful call returns 32 hex characters.
        return encrypt(text, Algorithm.MD5);
    }

    @Nullable
    public static String sha256(@Nullable final String text) {
        return encrypt(text, Algorithm.SHA256);
    }

    /**
     * Never returns null: an empty string comes back when text or algorithm is null or the
     * algorithm lookup fails.
     */
    @NonNull
    private static String encrypt(@Nullable final String text, @Nullable final Algorithm algorithm) {
        String result = "";
        if (text != null && algorithm != null) {
            try {
                final MessageDigest sha256 = MessageDigest.getInstance(algorithm.name());
                // Hashes the default-charset bytes of the text, so the same text on platforms with
                // different default charsets can hash differently.
                sha256.update(text.getBytes());
                result = hex(sha256.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
