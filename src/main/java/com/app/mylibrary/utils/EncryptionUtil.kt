package com.app.mylibrary.utils

import java.security.MessageDigest

object EncryptionUtil {
    // Lowercase hex SHA-256 of the UTF-8 text: the signature Fawry's API checks
    fun encryptToSHA256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
