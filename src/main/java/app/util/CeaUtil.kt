/*
 * Groups static helpers in one companion: a config getter, index-aligned tables of long and short
 * reserved parameter names, an activity ViewModel lookup, event logging, an Opus MIME check, and
 * SEI caption parsing. parseSei walks seiBuffer payload by payload and hands only qualifying
 * payloads to readCcData. readCcData relies on parseSei having already read the header fields of
 * that payload. It then copies the same caption bytes to every output from one saved start
 * position.
 */
package app.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelSupport
import com.google.android.gms.internal.ads.b2_2
import com.google.android.gms.internal.ads.gu2
import com.google.android.gms.internal.ads.iv1
import com.google.android.gms.internal.ads.mf2
import com.google.android.gms.internal.ads.r90
import com.google.android.gms.internal.ads.s90
import com.google.android.gms.internal.ads.u62
import com.google.android.gms.internal.measurement.gb_2
import kotlin.reflect.KClass
import model.Qualifier
import q5.FutureResult

open class CeaUtil : ConfigProvider {

    override val config: Any?
        get() {
            // Returns the value at the end of the gb_2 call chain unchanged.
            val flag = gb_2.y.zza().zza()
            return flag
        }

    companion object {
        @JvmField
        val INSTANCE = CeaUtil()

        /**
         * Position i here and position i in SHORT_RESERVED_PARAMS name the same parameter, and
         * both arrays hold 15 entries.
         */
        @JvmField
        val FIREBASE_RESERVED_PARAMS =
            arrayOf(
                "firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer",
                "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement",
                "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id",
                "last_gclid", "session_number", "session_id"
            )

        /**
         * Two long names share "_sno" (ga_session_number and session_number), and two share "_sid"
         * (ga_session_id and session_id).
         */
        @JvmField
        val SHORT_RESERVED_PARAMS =
            arrayOf(
                "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
                "_sno", "_sid", "_lgclid", "_sno", "_sid"
            )

        /**
         * Resolves through ViewModelSupport using iv1.b applied to this activity, and passes every
         * other argument through unchanged.
         */
        @JvmStatic
        fun ComponentActivity.getViewModel(
            key: Qualifier?,
            state: (() -> Any?)?,
            owner: () -> Any?,
            clazz: KClass<out ViewModel>,
            parameters: (() -> Any?)?,
        ): ViewModel =
            ViewModelSupport.getViewModel(iv1.b(this), key, state, owner, clazz, parameters)

        @JvmStatic
        fun parseSei(
            timeUs: Long, seiBuffer: mf2, outputs: Array<b2_2>
        ) {
            // The loop runs only while seiBuffer.c - seiBuffer.b exceeds 1, so a single trailing
            // unit is never parsed as a payload.
            while (seiBuffer.c - seiBuffer.b > 1) {
                // Parse payload type.
                var payloadType = 0
                var b: Int
                // Type and size use a run-length form: each value from l() is added, and a value
                // of 255 means another one follows. Example: 255, 255, 10 gives 520. If c - b
                // reaches 0 partway through, the field becomes -1.
                do {
                    if (seiBuffer.c - seiBuffer.b == 0) {
                        payloadType = -1
                        break
                    }
                    b = seiBuffer.l()
                    payloadType += b
                } while (b == 255)

                // Parse payload size.
                var payloadSize = 0
                do {
                    if (seiBuffer.c - seiBuffer.b == 0) {
                        payloadSize = -1
                        break
                    }
                    b = seiBuffer.l()
                    payloadSize += b
                } while (b == 255)

                // Process the payload.
                var nextPayloadPosition: Int = seiBuffer.b + payloadSize
                // A size of -1, or one larger than c - b, leaves the rest of the unit unreadable,
                // so the next position is set to seiBuffer.c.
                if (payloadSize == -1 || payloadSize > seiBuffer.c - seiBuffer.b) {
                    u62.e("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPayloadPosition = seiBuffer.c
                } else if (payloadType == 4 && payloadSize >= 8) {
                    val ituTT35CountryCode: Int = seiBuffer.l()
                    val terminalProviderCode: Int = seiBuffer.o()
                    var userIdentifier = 0
                    if (terminalProviderCode == 49) {
                        userIdentifier = seiBuffer.g()
                    }
                    val userDataTypeCode: Int = seiBuffer.l()
                    // Provider 49 adds a g() read and provider 47 adds an f(1) call, so the buffer
                    // stands at a different point for each before readCcData.
                    if (terminalProviderCode == 47) {
                        seiBuffer.f(1)
                    }
                    // A payload qualifies only if the country code is 181, the provider is 49 or
                    // 47, and the data type code is 3. Provider 49 must also carry the user
                    // identifier 1195456820.
                    var messageIsSupportedCeaCaption: Boolean =
                        (ituTT35CountryCode == 181
                                && (terminalProviderCode == 49 || terminalProviderCode == 47)
                                && userDataTypeCode == 3)
                    if (terminalProviderCode == 49) {
                        messageIsSupportedCeaCaption =
                            messageIsSupportedCeaCaption and (userIdentifier == 1195456820)
                    }
                    if (messageIsSupportedCeaCaption) {
                        readCcData(timeUs, seiBuffer, outputs)
                    }
                }
                // This runs even after readCcData, so the next iteration starts at the computed
                // payload end whatever readCcData consumed.
                seiBuffer.e(nextPayloadPosition)
            }
        }

        @JvmStatic
        fun readCcData(
            timeUs: Long,
            seiBuffer: mf2,
            outputs: Array<b2_2>
        ) {
            val ccDataHeader: Int = seiBuffer.l()
            // Bit 0x40 of the header gates processing, and when it is clear nothing is written to
            // any output.
            if ((ccDataHeader and 0x40) == 0) {
                return
            }
            // The low five bits give the count, at most 31, and each counts for 3 bytes. Example:
            // header 0x45 gives a count of 5 and 15 bytes.
            val ccCount = ccDataHeader and 0x1F
            seiBuffer.f(1)
            val sizeBytes = 3 * ccCount

            // Each output is fed from the same saved position, so every output sees the same
            // bytes.
            val position: Int = seiBuffer.b
            for (output in outputs) {
                seiBuffer.e(position)
                output.b(sizeBytes, seiBuffer)
                // When timeUs equals -9223372036854775807 (Long.MIN_VALUE + 1), the bytes are
                // still passed but no d call is made.
                if (timeUs != -9223372036854775807L) {
                    output.d(timeUs, 1, sizeBytes, 0, null)
                }
            }
        }

        @JvmStatic
        fun logEvent(
            analytics: FutureResult,
            event: String
        ) {
            val bundle = s90(event)
            gu2.p(analytics, bundle, r90.f)
        }

        @JvmStatic
        fun isOpusMimeType(mimeType: String?): Boolean {
            // Null, and any other string including one in a different letter case, gives false.
            return mimeType?.let { "audio/opus" == it } ?: false
        }
    }
}
