/*
 * Fetches the profile schemas collection with an HTTP GET. It passes the status code and the UTF-8
 * body to a success consumer. Any non-200 status, any exception while reading and any request
 * error signal the failure callback. onBeforeSend adds a JSON content-type header and applies the
 * shared timeout constant to both timeout arguments. Callbacks that are left unset are skipped.
 */
package norvivex.kotlin.requests.profiles

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.util.function.BiConsumer

import org.apache.commons.io.IOUtils
import org.apache.http.HttpResponse
import org.apache.http.HttpStatus
import org.slf4j.LoggerFactory

import norvivex.dc.common.Callback
import norvivex.dc.common.ExceptionUtils
import norvivex.service.request.Method
import norvivex.service.request.Request

class SchemaIdRequest(
	url: String? = null,
	token: String?
) : Request(Method.GET, String.format("%s/api/profiles/users/schemas", url), token)
{
	companion object {
		/**
		 * SchemaByIdRequest also reads this constant, and it uses it for both of its timeout
		 * arguments too.
		 */
		const val SCHEMA_REQUEST_TIMEOUT_MS = 15000
		private val logger = LoggerFactory.getLogger(SchemaIdRequest::class.java.name)
	}

	private var successCallback: BiConsumer<Int, String>? = null
	private var failureCallback: Callback? = null

	fun setSuccessCallback(value: BiConsumer<Int, String>?) { successCallback = value }
	fun setFailureCallback(value: Callback?) { failureCallback = value }

	override fun onBeforeSend() {
		val headers = mutableMapOf<String, String>()
		headers["Content-Type"] = "application/json"
		addHeaders(headers)

		applyRequestTimeouts(SCHEMA_REQUEST_TIMEOUT_MS, SCHEMA_REQUEST_TIMEOUT_MS)
	}

	/**
	 * Exceptions thrown while reading, including any from the success consumer, are logged and
	 * then reported to the failure callback.
	 */
	override fun onResponseReceived(httpResponse: HttpResponse) {
		var bufferedReader: BufferedInputStream? = null

		try {
			val httpStatusCode = httpResponse.statusLine.statusCode
			if (httpStatusCode == HttpStatus.SC_OK) {
				bufferedReader = BufferedInputStream(httpResponse.entity.content)

				val text = ByteArrayOutputStream()

				var inByte: Int
				while (true) {
					inByte = bufferedReader.read()
					if (inByte == -1) break
					// Bytes are collected and decoded as UTF-8 once the body is read.
					text.write(inByte)
				}

				// Charsets.UTF_8.name() yields "UTF-8", the same charset name that
				// SchemaByIdRequest passes as a literal.
				successCallback?.accept(httpStatusCode, text.toString(Charsets.UTF_8.name()))
			} else {
				failureCallback?.call()
			}
		} catch (exception: Exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception))
			failureCallback?.call()
		} finally {
			// The stream is still null when the status is not 200, and closeQuietly accepts a null
			// argument.
			IOUtils.closeQuietly(bufferedReader)
		}
	}

	override fun onError(errorMessage: String) {
		if (failureCallback != null) {
			failureCallback!!.call()
		}
	}
}
