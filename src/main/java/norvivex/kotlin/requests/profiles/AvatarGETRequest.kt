/*
 * Fetches one user's avatar data for one server with an HTTP GET. The caller picks the outcome
 * handlers through three optional callbacks. onBeforeSend adds a JSON content-type header.
 * onResponseReceived then sends a 200 body, decoded as UTF-8, to the success consumer and a 404 to
 * the not-found callback. Every other outcome goes to the failure callback, and so does onError.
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

/**
 * With url "base", userId 7 and serverId 3, the request targets base/api/profiles/users/7/3.
 */
class AvatarGETRequest(
	url: String? = null,
	private val userId: Int,
	private val serverId: Int,
	token: String?
) : Request(Method.GET, String.format("%s/api/profiles/users/%d/%d", url, userId, serverId), token)
{

	companion object {
		private val logger = LoggerFactory.getLogger(AvatarGETRequest::class.java.name)
	}

	private var successCallback: BiConsumer<Int, String>? = null
	private var failureCallback: Callback? = null
	private var notFoundCallback: Callback? = null

	fun setSuccessCallback(value: BiConsumer<Int, String>?) { successCallback = value }
	fun setFailureCallback(value: Callback?) { failureCallback = value }
	fun setNotFoundCallback(value: Callback?) { notFoundCallback = value }

	override fun onBeforeSend() {
		val headers = mutableMapOf<String, String>()
		headers["Content-Type"] = "application/json"
		addHeaders(headers)
	}

	/**
	 * A 404 with no not-found callback set falls through to the failure callback, as does any
	 * status other than 200 or 404.
	 */
	override fun onResponseReceived(httpResponse: HttpResponse) {
		var bufferedReader: BufferedInputStream? = null

		try {
			val httpStatusCode = httpResponse.statusLine.statusCode

			when (httpStatusCode) {
				HttpStatus.SC_OK -> {
					// Bytes are collected and decoded as UTF-8 once the body has been read.
					bufferedReader = BufferedInputStream(httpResponse.entity.content)

					val text = ByteArrayOutputStream()
					var inByte: Int
					while (true) {
						inByte = bufferedReader.read()
						if (inByte == -1) break
						text.write(inByte)
					}

					// An exception thrown by the success consumer is caught below, logged, and
					// also reported to the failure callback.
					successCallback?.accept(httpStatusCode, text.toString("UTF-8"))
					// Returning here still runs the finally block, so the stream is closed after
					// the success callback.
					return
				}

				HttpStatus.SC_NOT_FOUND -> {
					if (notFoundCallback != null) {
						notFoundCallback?.call()
						return
					}
				}
			}

			if (failureCallback != null) {
				failureCallback?.call()
			}
		} catch (exception: Exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception))
			if (failureCallback != null) {
				failureCallback?.call()
			}
		} finally {
			// The stream is still null on the non-200 paths, and closeQuietly accepts a null
			// argument.
			IOUtils.closeQuietly(bufferedReader)
		}
	}

	override fun onError(errorMessage: String) {
		if (failureCallback != null) {
			failureCallback?.call()
		}
	}
}
