/*
 * Builds a preview node for one attachment on a background thread, as a JavaFX Service whose task
 * fills in a node supplied by the caller. Callers set url, node and previewHolder before starting,
 * and the task reads all three. A url starting with "file:" takes the local path, and any other
 * url is fetched over HTTP with the connection's bearer token. The node's type picks the work: an
 * ImageView gets a scaled image, a WebView or TextArea gets a large preferred size, and a TextArea
 * also has its text loaded into the content field, readable through getContent afterward.
 */
package norvivex.plugins.ofsV3.view.issue.editor.attach;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.scene.Node;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;

import org.apache.commons.io.IOUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.ftutils.FTUtils;
import norvivex.plugins.connection.ConnectionPlugin;

/**
 * Async builder of file preview.
 */
class AttachPreloaderService extends Service<Node> {

	private static final Logger logger = LoggerFactory.getLogger(AttachPreloaderService.class.getName());

	private String url = null;
	/**
	 * Target node, whose concrete type (ImageView, WebView or TextArea) selects the kind of
	 * preview; any other type makes the task's result null.
	 */
	private Node node = null;
	/**
	 * Read only for its current width or height when an image is scaled to fit.
	 */
	private StackPane previewHolder;

	/**
	 * Text of a TextArea preview, set by the task and read through getContent; it has no setter
	 * and is not reset between runs.
	 */
	private String content;

	public AttachPreloaderService() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Node getNode() {
		return node;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public StackPane getPreviewHolder() {
		return previewHolder;
	}

	public void setPreviewHolder(StackPane previewHolder) {
		this.previewHolder = previewHolder;
	}

	public String getContent() {
		return content;
	}

	@Override
	protected Task<Node> createTask() {

		return new Task<Node>() {
			@Override
			protected Node call() throws Exception {
				// Runs on the task's worker thread; a "file:" prefix, e.g. "file:/tmp/a.png",
				// marks a local URI, and anything else is fetched remotely.
				if (url.startsWith("file:")){
					return buildLocalAttachment();
				}else{
					return buildRemoteAttachment();
				}
			}
		};

	}

	private Node buildLocalAttachment() {

		if (node instanceof ImageView) {

			return buildLocalImageView((ImageView) node);

		} else if (node instanceof WebView) {

			return buildWebView((WebView) node);

		} else if (node instanceof TextArea) {

			// Text is loaded before the TextArea is sized; it is null when the file cannot be
			// read.
			content = buildLocalContent(url);

			return buildTextArea((TextArea) node);

		}

		return null;

	}

	private Node buildRemoteAttachment() {

		if (node instanceof ImageView) {

			return buildRemoteImageView((ImageView) node);

		} else if (node instanceof WebView) {

			return buildWebView((WebView) node);

		} else if (node instanceof TextArea) {

			content = buildRemoteContent(url);

			return buildTextArea((TextArea) node);

		}

		return null;

	}

	private ImageView buildRemoteImageView(ImageView imageView) {

		CloseableHttpClient httpClient = FTUtils.getHttpsClient();

		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("Authorization", String.format("Bearer %s",
				ConnectionPlugin.getConnectionService().getToken()));

		// A non-200 status or any exception leaves the view without a new image; the failure is
		// only logged, and the same view is returned.
		try (CloseableHttpResponse response = httpClient.execute(httpGet);) {

			if (response.getStatusLine().getStatusCode() == 200) {

				// A null url tells createImageFrom to build the image from the response stream.
				Image image = createImageFrom(null, response.getEntity().getContent());

				imageView.setImage(image);

				// Landscape images fit the holder's width and others fit its height, so a 1600x900
				// image fits the width; with preserveRatio the other side scales to match.
				if (image.getWidth() > image.getHeight()) {
					imageView.setFitWidth(previewHolder.getWidth());
				} else {
					imageView.setFitHeight(previewHolder.getHeight());
				}

				imageView.setPreserveRatio(true);

				EntityUtils.consume(response.getEntity());
			}

		} catch (Exception exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception));
		}

		return imageView;
	}

	/**
	 * Create image.
	 *
	 * @param url
	 *            File URI to load.
	 * @param content
	 *            Can be null.
	 * @return JavaFx Image object.
	 */
	private Image createImageFrom(String url, InputStream content) {

		// With no url, the stream is passed to AttachmentTempFiles.withTempCopy together with
		// loadImage, which builds the image.
		if (url == null) {
			return AttachmentTempFiles.withTempCopy(content,
					AttachPreloaderService::loadImage);
		} else {
			return loadImage(url);
		}

	}

	/**
	 * Load image from URI, lowering the resolution while loading fails.
	 *
	 * @param url
	 *            File URI to load.
	 * @return Image object.
	 */
	private static Image loadImage(String url) {

		Image image = null;

		int maxRes = 2500;

		// Each try asks for an image bounded by maxRes on both sides, with the ratio kept and no
		// smoothing. After a failure the bound shrinks by a quarter with integer division: 2500,
		// 1875, 1406, 1054, 790, 592, and then 444 ends the loop. That gives at most six tries,
		// and the last result, which may be null or failed, is returned.
		while ((image == null || image.getException() != null) && maxRes > 500) {

			try {

				// This constructor loads synchronously, so a failed load already shows in
				// getException when the loop condition checks it.
				image = new Image(url, maxRes, maxRes, true, false);

			} catch (Throwable ex) {
				image = null;
			}

			maxRes = maxRes * 3 / 4;

		}

		return image;
	}

	private WebView buildWebView(WebView webView) {
		// A 2000 by 2000 preferred size asks the layout for as much room as the parent will give.
		webView.setPrefSize(2000, 2000);
		return webView;
	}

	private TextArea buildTextArea(TextArea textArea) {
		textArea.setPrefSize(2000, 2000);
		return textArea;
	}

	private String buildRemoteContent(String url) {
		CloseableHttpClient httpClient = FTUtils.getHttpsClient();

		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("Authorization", String.format("Bearer %s", ConnectionPlugin.getConnectionService().getToken()));

		try (CloseableHttpResponse response = httpClient.execute(httpGet)) {
			if (response.getStatusLine().getStatusCode() == 200) {
				// The body is decoded as UTF-8, unlike the local path; on a non-200 status the
				// field keeps its earlier value, and that value is returned.
				content = IOUtils.toString(response.getEntity().getContent(), StandardCharsets.UTF_8);
				EntityUtils.consume(response.getEntity());
			}
		} catch (Exception exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception));
		}

		return content;
	}

	private ImageView buildLocalImageView(ImageView imageView) {
		Image image = createImageFrom(url, null);
		imageView.setImage(image);

		if (image.getWidth() > image.getHeight()) {
			imageView.setFitWidth(previewHolder.getWidth());
		} else {
			imageView.setFitHeight(previewHolder.getHeight());
		}

		imageView.setPreserveRatio(true);

		return imageView;
	}

	/**
	 * Returns null when the URI is malformed or the file cannot be opened or read, after logging
	 * the failure as a warning.
	 */
	private String buildLocalContent(String uri) {
		try {
			URL url = new URL(uri);

			// read text from the local file
			try ( InputStream inputStream = url.openStream();
				 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream)) ) {
				StringBuilder data = new StringBuilder();
				String line;
				// readLine drops line terminators, so a newline is appended after each line. The
				// reader uses the platform default charset.
				while ((line = bufferedReader.readLine()) != null) {
					data.append(line).append('\n');
				}

				return data.toString();
			}
		} catch (Exception e) {
			logger.warn(e.toString());
		}

		return null;
	}
}
