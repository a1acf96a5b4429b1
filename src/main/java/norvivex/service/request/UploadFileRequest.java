/*
 * Uploads one file by POST on top of Request. It builds the body as a multipart part "uploadfile"
 * from a path or from bytes read at construction, or as a raw file body for the full-URL
 * constructor. onBeforeSend adds Accept and an optional Lts header and re-attaches the body before
 * every send. onResponseReceived extracts file_info.id from the JSON reply and reports it to the
 * success or failure callback.
 */
package norvivex.service.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

public class UploadFileRequest extends Request {

	private final static Logger logger = LoggerFactory.getLogger(UploadFileRequest.class.getName());

	/** "Загрузка на ЛТС сервер" */
	private boolean lts = false;
	private BiConsumer<Integer, String> successCallback;
	private Consumer<String> failureCallback;

	private final String filePath;
	/**
	 * True only for the File constructor, which sends the file itself as a FileEntity instead of a
	 * multipart form.
	 */
	private final boolean simpleEntity;

	/**
	 * Set only by the InputStream constructor. Its null filePath makes setFilePathToUpload use
	 * these bytes.
	 */
	private byte[] fileBytes;

	public UploadFileRequest (final String host, final String filePath, final String token) {

		// The three-argument path constructor always uploads with lts set to true.
		this(host, filePath, token, true);
	}

	public UploadFileRequest (final String host, final String filePath, final String token, boolean lts) {

		super (Method.POST, String.format("%s/actions/files", host), token);
		this.filePath = filePath;
		this.lts = lts;
		this.simpleEntity = false;
	}

	public UploadFileRequest (final String host, final InputStream fileStream, final String token, boolean lts) {

		super (Method.POST, String.format("%s/actions/files", host), token);
		try {
			// The whole stream is read into memory here, so the same bytes can be re-sent on every
			// retry.
			this.fileBytes = fileStream.readAllBytes();
		} catch (IOException e) {
			logger.error("Failed to read input stream", e);
			throw new RuntimeException("Failed to read input stream", e);
		}
		this.filePath = null;
		this.lts = lts;
		this.simpleEntity = false;
	}

	public UploadFileRequest (final String completeUrl, final File file, final String token) {

		super (Method.POST, completeUrl, token);
		this.filePath = file.getAbsolutePath();
		this.simpleEntity = true;
	}

	@Override
	protected void onResponseReceived (final HttpResponse httpResponse) {
		try {
			final int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
			String fileInfoId = null;
			// Success expects a JSON object with file_info.id. A missing field or a non-JSON body
			// throws, and the exception message goes to the failure callback.
			if (httpStatusCode < 400) {
				Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
				JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
				final JsonObject fileInfo = jsonObject.getAsJsonObject("file_info");
				fileInfoId = fileInfo.get("id").getAsString();

			} else {
				// The error body is parsed only for logging. If it is not a JSON object, the catch
				// below reports the parse exception message instead.
				JsonObject asJsonObject = new JsonParser().parse(new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8)).getAsJsonObject();
				logger.error("upload error: " + asJsonObject);
			}
			if (fileInfoId != null) {
				if (successCallback != null) {
					successCallback.accept(httpStatusCode, fileInfoId);
				}
			} else {
				if (failureCallback != null) {
					// The message is the code followed by the status line, for example
					// "404:HTTP/1.1 404 Not Found".
					failureCallback.accept(httpStatusCode + ":" + httpResponse.getStatusLine());
				}
			}
		} catch (Exception exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception));
			if (failureCallback != null) {
				failureCallback.accept(exception.getMessage());
			}
		}
	}

	@Override
	protected void onBeforeSend() {

		final Map<String, String> headers = new HashMap<>();
		headers.put(HttpHeaders.ACCEPT, ContentType.APPLICATION_JSON.getMimeType());
		//Загрузка на ЛТС сервер
		if (lts) {
			headers.put("Lts", "true");
		}
		addHeaders(headers);
		// The body is rebuilt before every send because the base class reuses one request across
		// retries. A file path is therefore reopened on each attempt.
		setFilePathToUpload(filePath);
	}

	@Override
	protected void setFilePathToUpload(String filePath) {
		try {
			// Removes the JSON Content-Type that addDefaultHeaders set before this hook ran, so
			// the entity's own type, including the multipart boundary, is used.
			httpUriRequest.removeHeaders(HttpHeaders.CONTENT_TYPE);

			HttpEntity entity;

			if (filePath != null) {
				final File file = new File(filePath);
				if (simpleEntity) {
					entity = new FileEntity(file);
				} else {
					final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
					builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
					builder.addBinaryBody("uploadfile", file, ContentType.DEFAULT_BINARY, file.getName());
					entity = builder.build();
				}
			} else {
				final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
				builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
				// Byte uploads always use this fixed part file name, whatever the stream held.
				builder.addBinaryBody("uploadfile", fileBytes, ContentType.DEFAULT_BINARY, "fptt.json");
				entity = builder.build();
			}

			final HttpEntityEnclosingRequestBase entityHttpUriRequest = (HttpEntityEnclosingRequestBase) httpUriRequest;
			entityHttpUriRequest.setEntity(entity);
		} catch (Exception exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception));
		}
	}

	@Override
	protected void onError(String errorMessage) {
		if (failureCallback != null) {
			// The base class's message is dropped, so the callback receives an empty string,
			// unlike the response path.
			failureCallback.accept("");
		}
	}

	/**
	 * Both callbacks must be set before execute. They are invoked on the executor thread that
	 * handles the response.
	 */
	public void setSuccessCallback(BiConsumer<Integer, String> successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Consumer<String> failureCallback) {
		this.failureCallback = failureCallback;
	}
}
