/*
 * Fetches one profile schema by numeric id with an HTTP GET. It hands the status code and the
 * UTF-8 body to a success consumer. onBeforeSend adds a JSON content-type header and applies
 * timeouts from a constant owned by SchemaIdRequest. onResponseReceived sends any non-200 status
 * or any exception to the failure callback, and onError does the same. Callbacks that are left
 * unset are skipped.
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
 * With url "base" and id 5, the request targets base/api/profiles/users/schemas/5.
 */
class SchemaByIdRequest(
	url: String? = null,
	private val id: Int,
	token: String?
) : Request(Method.GET, String.format("%s/api/profiles/users/schemas/%d", url, id), token)
{

	companion object {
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

		// The value comes from SchemaIdRequest, so changing that constant also changes this
		// request's timeouts.
		applyRequestTimeouts(SchemaIdRequest.SCHEMA_REQUEST_TIMEOUT_MS, SchemaIdRequest.SCHEMA_REQUEST_TIMEOUT_MS)
	}

	override fun onResponseReceived(httpResponse: HttpResponse) {
		var bufferedReader: BufferedInputStream? = null

		// Exceptions thrown while reading, including any from the success consumer, are logged and
		// turned into a failure callback.
		try {
			val httpStatusCode = httpResponse.statusLine.statusCode
			if (httpStatusCode == HttpStatus.SC_OK) {
				bufferedReader = BufferedInputStream(httpResponse.entity.content)

				val text = ByteArrayOutputStream()

				var inByte: Int
				while (true) {
					inByte = bufferedReader.read()
					if (inByte == -1) break
					// Bytes are collected and decoded as UTF-8 once the body has been read.
					text.write(inByte)
				}

				successCallback?.accept(httpStatusCode, text.toString("UTF-8"))
			} else {
				failureCallback?.call()
			}
		} catch (exception: Exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception))
			failureCallback?.call()
		} finally {
			// The stream is still null on the non-200 path, and closeQuietly ignores a null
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
