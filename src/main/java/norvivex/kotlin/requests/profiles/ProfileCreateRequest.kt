/*
 * Creates a profile by POSTing caller-supplied JSON. It reports the HTTP outcome through a success
 * callback or through a failure consumer that takes a nullable status code. onBeforeSend sets the
 * JSON body and applies both timeouts. onResponseReceived and onError choose which callback runs.
 */
package norvivex.kotlin.requests.profiles

import java.io.BufferedInputStream
import java.util.function.Consumer

import org.apache.http.HttpResponse
import org.apache.http.HttpStatus

import norvivex.dc.common.Callback
import norvivex.service.request.Method
import norvivex.service.request.Request

class ProfileCreateRequest(

	url: String?,

	userId: Int,
	serverId: Int,
	token: String?,

	private val json: String

) : Request(Method.POST, String.format("%s/api/profiles/users", url), token)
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

		// A 200 with no success callback set falls to the else branch, so the failure consumer
		// receives 200.
		if (status == HttpStatus.SC_OK && successCallback != null) {
			successCallback!!.call()
		}
			else
			{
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

				// The body is read to the end of the stream first, but the consumer gets only the
				// status code.
				failureCallback!!.accept(status)
			}
		}
	}

	override fun onError(errorMessage: String?) {
		// The consumer receives null here instead of the status code that onResponseReceived
		// passes.
		if (failureCallback != null) {
			failureCallback!!.accept(null)
		}
	}
}
