/*
 * Reads a contactless card under the direction of a remote server. readCard opens an HTTP session
 * and keeps its cookie. It then fetches a first batch of hex APDU commands, sends each one to the
 * card over IsoDep, and posts the card's hex replies back for the next batch, repeating while the
 * status code is "0010". transceiveCommand converts between hex text and bytes at the card, and a
 * null from it ends the read with null. The companion routes every URL and the Host header through
 * hostFor, so one system property redirects all requests.
 */
package app.nfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.util.Log

import api.ApiClient
import api.CallbackWrapper

import app.cards.DeviceIdentity

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.calrofen.interurbanos.data.card.TTPCardReadResponse
import com.calrofen.interurbanos.data.card.TTPReadingRequestBody
import com.calrofen.interurbanos.data.card.TTPSessionBody
import com.calrofen.interurbanos.data.card.error.InitTTPCardSessionError
import com.calrofen.interurbanos.data.card.error.NFCWriteException
import com.calrofen.interurbanos.data.card.error.TTPCardCommandsError
import com.calrofen.interurbanos.data.card.error.TTPCardInitCommandsError
import com.calrofen.interurbanos.data.card.error.TTPParseError
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse
import com.calrofen.interurbanos.data.model.CardErrorReport

import java.io.IOException
import java.util.ArrayList
import java.util.UUID

import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.suspendCancellableCoroutine

import app.reporting.CrashReporter

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * api is used only to send parse-error reports, and userCache supplies the device id that goes
 * into those reports and into each TTPParseError.
 */
class TtpCardReader constructor (
    private val api: ApiClient,
    private val userCache: DeviceIdentity
) {

    /**
     * One Gson instance serializes every request body and parses every server response.
     */
    private val gson: Gson = Gson()

    /**
     * One client is shared by all requests, and each call is made synchronously with execute on
     * the caller's thread.
     */
    private val httpClient: OkHttpClient = OkHttpClient()

    /**
     * Keeps the name=value part before the first ';' of the first two Set-Cookie values, so ["A=1;
     * path=/", "B=2; HttpOnly"] becomes "A=1; B=2". readCard calls it only after checking that
     * exactly two values arrived.
     */
    fun joinCookies(cookies: List<String>): String {
        val phpSession = cookies[0].split(";")
        val jsSession = cookies[1].split(";")
        return "%s; %s".format(phpSession[0], jsSession[0])
    }

    /**
     * Returns the card's reply as lowercase hex. Returns null when the tag is not connected or the
     * check itself throws. Throws InitTTPCardSessionError for an odd-length command and
     * NFCWriteException when transceive fails with IOException.
     */
    private fun transceiveCommand(command: String, techNfc: IsoDep): String? {
        CrashReporter.logEvent(TAG, "Writing command to Card $command")

        CrashReporter.logEvent(TAG, "Building command...")
        // Two hex digits make one byte, so "00A4" yields two bytes; odd lengths are rejected in
        // the else branch below.
        val data = ByteArray(command.length / 2)
        var i2: Int
        val commandBytes = command.toByteArray(Charsets.UTF_8)

        if (command.length % 2 == 0) {
            i2 = 0
            while ((i2.toLong()) < command.length.toLong() / 2) {
                // i3 is the index of the high digit of byte i2.
                val i3 = i2 * 2
                // Each pair of hex digits (either case) becomes one byte
                data[i2] = (("0123456789ABCDEF0123456789abcdef".indexOf(commandBytes[i3].toInt().toChar()) % 16) shl 4).toByte()
                // The low nibble is ORed into the byte that already holds the high nibble, so "1f"
                // gives 0x10 | 15 = 0x1F.
                data[i2] = (("0123456789ABCDEF0123456789abcdef".indexOf(commandBytes[i3 + 1].toInt().toChar()) % 16) or data[i2].toInt()).toByte()
                i2++
            }
            CrashReporter.logEvent(TAG, "Command built $data")

            try {
                // A tag that is gone yields null here instead of an exception, and readCard turns
                // that null into a null read result.
                if (!techNfc.isConnected) {
                    CrashReporter.logEvent(TAG, "NFC no longer connected or coulnd't build command")
                    return null
                }
            } catch (e: Exception) {
                return null
            }
            val transceive = try {
                techNfc.transceive(data)
            } catch (exception: IOException) {
                CrashReporter.logEvent(TAG, "Failed writing command")

                throw NFCWriteException(exception)
            }
            CrashReporter.logEvent(TAG, "Succeeded writing command")
            CrashReporter.logEvent(TAG, "response ${transceive?.let { toHex(it) }}")

            // The reply goes through toHex, so every entry readCard collects is a lowercase hex
            // string.
            return transceive?.let { toHex(it) }
        } else {
            CrashReporter.logEvent(TAG, "Failed Building command from $command")
            throw InitTTPCardSessionError("Failed Building command from $command")
        }
    }

    /**
     * Sends the raw response text with a new random UUID and the device id. enqueue means the
     * report is not awaited. The id is returned so the caller can put the same id into its
     * TTPParseError.
     */
    private fun reportParseError(responseStr: String): String {
        val reportId = UUID.randomUUID().toString()
        api.service.reportCardError(
            CardErrorReport(
                reportId,
                userCache.getDeviceId(),
                responseStr
            )
        ).enqueue(CallbackWrapper(null) as retrofit2.Callback<Void>)
        CrashReporter.logEvent(TAG, "Parse response failed")

        return reportId
    }

    /**
     * Works in three phases: session, first commands, then the command loop. Each HTTP call blocks
     * inside suspendCancellableCoroutine, and resumeWithException makes every failure throw out of
     * readCard. Null is returned only when a card command yields null.
     */
    suspend fun readCard(tag: Tag): TTPReadResponse? {
        //Inicializar tarjeta
        CrashReporter.logEvent(TAG, "Begin NFC Card read")
        // Succeeds only on a 2xx response carrying exactly two Set-Cookie values. Any other
        // outcome, including a network exception, throws.
        val cookie = suspendCancellableCoroutine<String?> { continuation ->
            val initSession = Request.Builder().url(hostFor("https://latsecu-redu.comunidad.madrid/middlelat/midd/device/init/conn"))
                .post(
                    gson.toJson(initCardSessionBody).toRequestBody("application/json".toMediaTypeOrNull())
                ).headers(headers).build()
            try {
                CrashReporter.logEvent(TAG, "Requesting session")
                httpClient.newCall(initSession).execute().use { response ->
                    if (response.isSuccessful) {
                        val cookies = response.headers.values("Set-Cookie")
                        if (cookies.size == 2) {
                            CrashReporter.logEvent(TAG, "Session request success")
                            Log.d("TTP", "Cookie received")
                            continuation.resume(joinCookies(cookies))
                        } else {
                            CrashReporter.logEvent(TAG, "Session request failed")
                            continuation.resumeWithException(InitTTPCardSessionError("Received cookie doesn't meet criteria"))
                        }
                    } else {
                        CrashReporter.logEvent(TAG, "Session request failed")
                        continuation.resumeWithException(InitTTPCardSessionError("Init card request failed"))
                    }
                }
            } catch (exception: Exception) {
                CrashReporter.logEvent(TAG, "Session request failed")
                continuation.resumeWithException(exception)
            }
        }
        if (cookie == null) {
            CrashReporter.logEvent(TAG, "Fail: session cookie = null")

            return null
        }

        //Empezar leer tarjeta
        val body = suspendCancellableCoroutine<TTPReadResponse> { continuation ->
            val fetchCardCommands = Request.Builder().url(hostFor("https://latsecu-redu.comunidad.madrid/middlelat/device/front/CardReading"))
                .post(
                    gson.toJson(requestCardInitCommandsBody).toRequestBody("application/json".toMediaTypeOrNull())
                ).headers(headers).addHeader("Cookie", cookie).build()
            // The body is parsed before the status is checked, so a non-2xx response with
            // malformed JSON surfaces as a parse error rather than TTPCardInitCommandsError.
            try {
                CrashReporter.logEvent(TAG, "Requesting Init commands")
                httpClient.newCall(fetchCardCommands).execute().use { response ->
                    val json = response.body?.charStream()!!.readText()
                    try {
                        val initCommands = gson.fromJson(json, TTPReadResponse::class.java)
                        if (!response.isSuccessful) {
                            CrashReporter.logEvent(TAG, "Init commands request failed")
                            continuation.resumeWithException(TTPCardInitCommandsError("Init commands request failed"))
                        } else if (initCommands.capdu == null) {
                            continuation.resumeWithException(TTPParseError(reportParseError(json), userCache.getDeviceId(), json))
                        } else {
                            CrashReporter.logEvent(TAG, "Init commands request succeeded")
                            continuation.resume(initCommands)
                        }
                    } catch (e: JsonSyntaxException) {
                        continuation.resumeWithException(TTPParseError(reportParseError(json), userCache.getDeviceId(), json))
                    }
                }
            } catch (exception: Exception) {
                CrashReporter.logEvent(TAG, "Init commands request failed")
                // Network failures in this phase become TTPCardInitCommandsError carrying the
                // stack trace text.
                continuation.resumeWithException(TTPCardInitCommandsError(exception.stackTraceToString()))
            }
        }

        // Holds the hex replies to the current batch, in command order, until they are posted.
        val arrayList = ArrayList<String>()
        val nfcCard: IsoDep = IsoDep.get(tag)
        // The finally block closes the tag on every exit, including null returns and exceptions,
        // and runCatching drops any error from close.
        try {
            // Connecting blocks, so it runs on its own thread
            suspendCoroutine<Unit> { continuation ->
                thread {
                    // connect's result or its exception resumes the coroutine, so a failed connect
                    // throws from readCard.
                    continuation.resumeWith(runCatching { nfcCard.connect() })
                }
            }
            // capdu was checked for null before body was resumed. Any null reply aborts the read.
            for (s4 in body.capdu!!) {
                transceiveCommand(s4, nfcCard)?.let { arrayList.add(it) } ?: return null
            }

            var response: TTPReadResponse
            // Each pass posts the collected replies and receives a response. It then clears the
            // list and runs the response's commands. The loop continues only while the status code
            // is "0010".
            do {
                response = suspendCancellableCoroutine { continuation ->
                    val sessionBody = TTPCardReadResponse(arrayList)
                    val readCard = Request.Builder().url(hostFor("https://latsecu-redu.comunidad.madrid/middlelat/device/front/CardReading"))
                        .post(
                            gson.toJson(sessionBody).toRequestBody("application/json".toMediaTypeOrNull())
                        ).headers(headers).addHeader("Cookie", cookie).build()
                    try {
                        CrashReporter.logEvent(TAG, "Requesting cards next commands")
                        httpClient.newCall(readCard).execute().use { response2 ->
                            val json = response2.body?.charStream()!!.readText()
                            try {
                                val nextCommands = gson.fromJson(json, TTPReadResponse::class.java)
                                // Unlike the first request, a response without capdu is accepted
                                // here and simply sends nothing to the card.
                                if (response2.isSuccessful) {
                                    CrashReporter.logEvent(TAG, "Next commands $nextCommands")
                                    continuation.resume(nextCommands)
                                } else {
                                    CrashReporter.logEvent(TAG, "Next commands failed")
                                    continuation.resumeWithException(TTPCardCommandsError("Init commands request failed"))
                                }
                            } catch (e: JsonSyntaxException) {
                                continuation.resumeWithException(TTPParseError(reportParseError(json), userCache.getDeviceId(), json))
                            }
                        }
                    } catch (e2: Exception) {

                        CrashReporter.logEvent(TAG, "Next commands failed")

                        // Exceptions in this phase are also raised as TTPCardInitCommandsError.
                        continuation.resumeWithException(TTPCardInitCommandsError(e2.stackTraceToString()))
                    }
                }

                // Clearing after the post means the next request carries only the replies to the
                // batch just received.
                arrayList.clear()
                CrashReporter.logEvent(TAG, "Response received $response")

                // A null or empty capdu skips the card and goes straight to the status check.
                if (!response.capdu.isNullOrEmpty()) {
                    for (s22 in response.capdu!!) {
                        val result = transceiveCommand(s22, nfcCard)
                        if (result == null) {
                            CrashReporter.logEvent(TAG, "Failed obtaining a result")
                            return null
                        }
                        arrayList.add(result)
                    }
                }
            } while (response.status.code == "0010")

            // The response that ended the loop is returned as the read result.
            return response
        } finally {
            runCatching { nfcCard.close() }
        }
    }

    @Suppress("PropertyName")
    companion object {
        /**
         * Tag used for every CrashReporter event in this class.
         */
        private const val TAG = "TTPCardReader"

        /**
         * The setting that points the card-reading server at another base URL (a server on this
         * machine); without it the host named here stays.
         */
        const val HOST_PROPERTY = "interurbanos.ttp.url"

        /** The URL on the host the setting names, when it is set. */
        fun hostFor(url: String): String =
            System.getProperty(HOST_PROPERTY)?.let { url.replace("https://latsecu-redu.comunidad.madrid/", it) } ?: url

        /**
         * Built for each request, so that its Host follows the setting.
         */
        private val headers get() = Headers.Builder().apply {
            add("Host", hostFor("https://latsecu-redu.comunidad.madrid/").substringAfter("://").trimEnd('/'))
            add("Connection", "keep-alive")
            add("Accept", "*/*")
            // A fixed user agent is sent with every request.
            add("User-Agent", "CRTM%20Recarga/1.5 CFNetwork/1331.0.7 Darwin/21.4.0")
            add("Accept-Language", "es-ES,es;q=0.9")
            add("Content-Type", "application/json")
        }.build()

        /**
         * Sent as the JSON body of the session request.
         */
        private val initCardSessionBody = TTPSessionBody(
            "15.4.1",
            "iPhone",
            "iOS",
            "375x667",
            "DEVICE_ID_PLACEHOLDER"
        )

        /**
         * Sent as the JSON body of the first CardReading request; later requests send
         * TTPCardReadResponse instead.
         */
        private val requestCardInitCommandsBody =
            TTPReadingRequestBody(
                "010201000010",
                "COMMON",
                "WRAPPED"
            )

        /**
         * Two lowercase hex digits per byte, so bytes 0x90 0x00 give "9000"; %02x prints a
         * negative Byte as its unsigned value.
         */
        fun toHex(bytes: ByteArray): String =
            bytes.joinToString(separator = "") { String.format("%02x", it) }
    }

}
