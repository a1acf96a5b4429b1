/*
 * Pages through all indoor positions matching a filter, issuing one GetIndoorPositionsRequest per
 * page of up to MAX_BATCH_SIZE and forwarding each page to the success callback. Each page request
 * reads the callback fields when it is built, so they should be set before execute(). stop()
 * suppresses further pages and deliveries.
 */
package norvivex.plugins.indoor.position.request;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.position.IndoorPosition;

public class IndoorPositionsCollector {
	public static final Integer MAX_BATCH_SIZE = 1000;
	private static final Logger logger = LoggerFactory.getLogger(IndoorPositionsCollector.class);
	private final String url;
	private final String token;
	private final String filter;
	private boolean stopped;
	private BiConsumer<Integer, List<IndoorPosition>> successCallback;
	private Consumer<String> failureCallback;

	public IndoorPositionsCollector(String url, String token, String filter) {
		this.token = token;
		this.url = url;
		this.filter = filter;
	}

	public void setSuccessCallback(BiConsumer<Integer, List<IndoorPosition>> successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Consumer<String> failureCallback) {
		this.failureCallback = failureCallback;
	}

	public void execute() {
		getIndoorPositions(1);
	}

	private void getIndoorPositions(int page) {
		String batchInfo = String.format("page=%d&per_page=%d", page, MAX_BATCH_SIZE);
		try {
			GetIndoorPositionsRequest request = new GetIndoorPositionsRequest(url, token, batchInfo, filter);
			// The next page is requested before the current batch is handed on. With 2500 matching
			// positions, pages 1 and 2 return 1000 each and page 3 returns 500, which ends the
			// chain. With exactly 1000, page 2 delivers an empty list.
			request.setSuccessCallback((code, positionList) -> {
				if (!stopped) {
					// A full batch means more pages may follow
					if (positionList.size() >= MAX_BATCH_SIZE) {
						getIndoorPositions(page + 1);
					}

					successCallback.accept(code, positionList);
				}
			});
			// Failures are not gated by stopped, so they still reach the caller after stop().
			request.setFailureCallback(failureCallback);
			request.execute();
		} catch (Exception ex) {
			logger.error(ExceptionUtils.buildStackTrace(ex));
			if (failureCallback != null) {
				failureCallback.accept(ex.toString());
			}
		}
	}

	/**
	 * Responses already in flight still arrive but are dropped, and no new page is requested.
	 */
	public void stop() {
		this.stopped = true;
	}

}
