package com.valvoro.lxm.util;

import android.util.Base64;

/**
 * Base64 text of the RSA-encrypted passwords that MerchantApi sends.
 */
public class Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
