/*
 * Encodes the "qr" string extra as a square QR bitmap and shows it. Done finishes with RESULT_OK.
 * A missing extra becomes an empty string before encoding.
 */
package com.app.mylibrary.ui.activities.sacn_qr_activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.mylibrary.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import dagger.hilt.android.AndroidEntryPoint

// Shows the wallet payment's QR code for the shopper to scan with a wallet app
@AndroidEntryPoint
class QrActivity : Hilt_QrActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        findViewById<ImageView>(R.id.ivQr).setImageBitmap(qrBitmap(intent.getStringExtra("qr").orEmpty()))
        findViewById<TextView>(R.id.btnDone).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun qrBitmap(content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        // The pixel array is row-major, so index i maps to column i % 512 and row i / 512. For
        // example, i = 513 reads cell (1, 1).
        val pixels = IntArray(QR_SIZE * QR_SIZE) { if (matrix[it % QR_SIZE, it / QR_SIZE]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565)
    }

    private companion object {
        /**
         * Width and height of both the encoded matrix and the bitmap, so 512 × 512 = 262144
         * pixels.
         */
        const val QR_SIZE = 512
    }
}
