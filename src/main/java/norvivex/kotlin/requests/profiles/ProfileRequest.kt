/*
 * Updates an existing profile by PUTting caller-supplied JSON to that user's per-server path. The
 * outcome goes to a success callback or to a failure consumer that takes a nullable status code.
 * onBeforeSend sets the body and timeouts, and onResponseReceived and onError choose the callback.
 */
package norvivex.kotlin.requests.profiles

import java.io.BufferedInputStream
import java.util.function.Consumer

import org.apache.http.HttpResponse
import org.apache.http.HttpStatus

import norvivex.dc.common.Callback
import norvivex.service.request.Method
import norvivex.service.request.Request

/**
 * With url "base", userId 7 and serverId 3, the PUT targets base/api/profiles/users/7/3.
 */
class ProfileRequest(

	url: String?,

	userId: Int,
	serverId: Int,
	token: String?,

	private val json: String

) : Request(Method.PUT, String.format("%s/api/profiles/users/%d/%d", url, userId, serverId), token)
{

	private var successCallback: Callback? = null
	private var failureCallback: Consumer<Int?>? = null

	fun setSuccessCallback(value: Callback?) { successCallback = value }
	fun setFailureCallback(value: Consumer<Int?>?) { failureCallback = value }

	override fun onBeforeSend() {
		setData(json)

		applyRequestTimeouts(15000, 15000)
	}

	override fun onResponseReceived(httpResponse: HttpResponse?) {
		// The response must be non-null, because !! throws otherwise.
		val status = httpResponse!!.statusLine.statusCode

		// A 200 with no success callback set reaches the failure consumer with status 200.
		if (status == HttpStatus.SC_OK && successCallback != null) {
			successCallback!!.call()
		}
		else {

			if (failureCallback != null) {
				val bufferedReader = BufferedInputStream(httpResponse.entity.content)
				var inByte: Int
				val text = StringBuilder()

				while (true) {
					inByte = bufferedReader.read()
					if (inByte == -1) {
						break
					}

					// convert to char and collect it
					text.append(inByte.toChar())
				}

				// The body has been read to the end of the stream, but only the status code is
				// passed on.
				failureCallback!!.accept(status)
			}
		}
	}

	override fun onError(errorMessage: String?) {
		// Null here separates a request error from an HTTP status reply.
		if (failureCallback != null) {
			failureCallback!!.accept(null)
		}
	}
}
