/*
 * Sends one HTTP request asynchronously. The constructor builds an Apache HttpClient request from
 * the method and URL, and records the creation time and the connection service's session epoch.
 * execute() hands a task to the shared executor. That task waits for a usable token, adds default
 * headers, calls the subclass hook onBeforeSend, sends the request and routes the status code to
 * onResponseReceived, to reAuthorize, or to a delayed retry on a single daemon scheduler. Retries
 * and re-authorization come back through execute, sharing the attempt counters and one 30 s
 * deadline counted from construction. If the session epoch changes, the request ends through
 * onError.
 */
package norvivex.service.request;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.reactfx.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.ftutils.FTUtils;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.connection.ConnectionService;

public abstract class Request {

	public static final int TOKEN_LOGGED_LENGTH = 30;

	private final static Logger logger = LoggerFactory.getLogger(Request.class.getName());

	/**
	 * Sent in the Accept header by addDefaultHeaders, giving "application/json;version=0.3".
	 */
	private static final String API_VERSION = "0.3";

	/**
	 * Таймаут по времени для запроса (30 с)
	 */
	private static final long TIMER_EXPIRATION = 30_000L;
	/**
	 * Interval for polling while the token is "TOKEN_REQUESTED", and the base unit that
	 * backoffDelayMs shifts left.
	 */
	private static final long TIMER_RETRY_REQUESTS = 1_000;
	/**
	 * Максимум транзиентных повторов; паузы между ними — см. {@link #backoffDelayMs(int)}.
	 */
	private static final int MAX_TRANSIENT_RETRY_ATTEMPTS = 5;

	/** Лимит попыток re-authorize на 401/403. После исчерпания — терминальная ошибка. */
	private static final int MAX_REAUTH_ATTEMPTS = 3;

	/** Общий шедулер отложенных ретраев (повторы, re-authorize) —
	 *  чтобы не блокировать воркер общего {@code EXECUTOR_SERVICE} паузой backoff'а. */
	private static final ScheduledExecutorService RETRY_SCHEDULER =
			Executors.newSingleThreadScheduledExecutor(r -> {
				final Thread t = new Thread(r, "app-request-retry");
				// As a daemon, pending retries do not keep the JVM alive at shutdown.
				t.setDaemon(true);
				return t;
			});

	private final Method method;
	private final String url;
	/**
	 * Creation time in ms. Both the token wait and the transient-retry deadline are measured from
	 * here, not from each attempt, so a late retry can never extend the 30 s budget.
	 */
	private final long requestInited;
	/**
	 * Shared by every re-entry of execute for this request and never reset, so the limit of 5
	 * covers the whole lifetime.
	 */
	private final AtomicInteger transientRetryAttempts = new AtomicInteger();
	/**
	 * Counts every reAuthorize call, including those the scheduler makes after a failed
	 * authorization, so the 4th call ends the request with onError.
	 */
	private final AtomicInteger reAuthAttempts = new AtomicInteger();
	// Токен авторизации (Bearer token) для запроса (нужен только при запросах к серверу)
	private String token;
	/**
	 * Эпоха сессии ({@link ConnectionService#sessionEpoch()}), в которой запрос был создан.
	 * Если за время его жизни эпоха сменилась, запрос не может дать корректный результат
	 * в текущей сессии — его продолжение и любые точки его завершения обрываются.
	 */
	private final long sessionEpoch;

	/**
	 * Built once in the constructor and reused for every retry, so headers set with setHeader
	 * replace earlier values on each send. It is null when buildHttpUriRequest returns null.
	 */
	protected final HttpUriRequest httpUriRequest;

	public Request (final Method requestMethod, final String requestUri) {
		this(requestMethod, requestUri, null);
	}

	/**
	 * The epoch is captured here, so a request created before a session change is ended at its
	 * next endIfSessionEnded check. buildHttpUriRequest runs last because it reads method and url.
	 */
	public Request (final Method requestMethod, final String requestUri, final String tokenForAuth) {
		this.requestInited = new Date().getTime();
		this.method = requestMethod;
		this.url = requestUri;
		this.token = tokenForAuth;
		this.sessionEpoch = ConnectionPlugin.getConnectionService().sessionEpoch();
		this.httpUriRequest = buildHttpUriRequest();
	}

	/**
	 * Returning false skips both the token gate in execute and the session-epoch check in
	 * sessionEnded.
	 */
	public boolean authTokenIsNeed() {
		return true;
	}

	/**
	 * Entered on 401/403 or when no token exists. Before authorizing again, it first tries any
	 * different token the connection service already holds. httpResponse is only passed along to
	 * rescheduled calls.
	 */
	public void reAuthorize (final CloseableHttpResponse httpResponse, final Integer responseCode, final ConnectionService.ReconnectType toFullReconnect) {
		if (endIfSessionEnded()) {
			return;
		}

		final int attempt = reAuthAttempts.incrementAndGet();
		if (attempt > MAX_REAUTH_ATTEMPTS) {
			final String message = String.format("Re-authorization attempts exhausted (%d) for url: %s", MAX_REAUTH_ATTEMPTS, url);
			logger.error(message);
			onError(message);
			return;
		}
		final ConnectionService connectionService = ConnectionPlugin.getConnectionService();

		// The connection service already holds another valid token: retry with it
		// instead of authorizing again.
		final String controllerToken = connectionService.getToken();
		// "TOKEN_REQUESTED" and "TOKEN_ERROR" are treated as non-tokens. A value equal to the
		// current token is the one that just failed, so only a different real token is retried
		// directly.
		if (controllerToken != null
				&& !controllerToken.equals(token)
				&& !"TOKEN_REQUESTED".equals(controllerToken)
				&& !"TOKEN_ERROR".equals(controllerToken)) {
			logger.warn(String.format("Token was refreshed meanwhile (attempt %d, code %s) - retrying: %s", attempt, responseCode, url));
			this.token = controllerToken;
			// execute() passes this::reAuthorize again, so another 401/403 counts toward the same
			// reAuthAttempts limit.
			execute();
			return;
		}

		logger.warn(String.format("Try to authorise (attempt %d, code %s) for url: %s", attempt, responseCode, url));
		// On success it stores the token and resends unless the application context reports no
		// services. On failure it schedules another reAuthorize with ConnectWithoutToken after
		// backoffDelayMs(attempt); for example, attempt 2 waits 2 s.
		connectionService.authorize(newToken -> {
			this.token = newToken;
			if (!NorvivexDC.APPLICATION_CONTEXT.isNoServices()) {
				execute();
			}
		}, () -> {
			// Re-authorization failed this attempt: schedule another one with exponential backoff.
			logger.error("Token Expired and it's not updateable. Retrying with backoff...");
			RETRY_SCHEDULER.schedule(() -> reAuthorize(httpResponse, responseCode, ConnectionService.ReconnectType.ConnectWithoutToken),
					backoffDelayMs(attempt), TimeUnit.MILLISECONDS);
		}, toFullReconnect);
	}

	/** Backoff: 1с, 2с, 4с, 8с, потолок 16с. */
	private static long backoffDelayMs (final int attempt) {
		// The shift is clamped to 0..4. Attempt 1 gives 1000 << 0 = 1000 ms, attempt 3 gives 1000
		// << 2 = 4000 ms, and attempt 7 gives 1000 << 4 = 16000 ms. Attempt 0 also gives 1000 ms.
		return TIMER_RETRY_REQUESTS << Math.min(Math.max(attempt - 1, 0), 4);
	}

	/**
	 * Public entry point. Passing this::reAuthorize lets 401/403 responses trigger
	 * re-authorization instead of being delivered as is.
	 */
	public void execute () {
		execute(this::reAuthorize);
	}

	/**
	 * @param reAuthorize Колбек переавторизации на 401/403, или {@code null} —
	 *   тогда переавторизация не выполняется.
	 */
	private void execute (final TriConsumer<CloseableHttpResponse, Integer, ConnectionService.ReconnectType> reAuthorize) {
		// Runs on an executor thread. Each retry builds and submits a fresh task, but all tasks
		// share this request's fields and counters.
		final Runnable runTask = () -> {
			if (endIfSessionEnded()) {
				return;
			}
			// Гейт сессии: не бьём сервер, пока токен запрашивается или не установлен —
			// перепланируем отправку через TIMER_RETRY_REQUESTS, отдаём воркер пулу.
			// Токен берём от сервиса соединения, он держит актуальный.
			if (authTokenIsNeed()) {
				// Re-read on every run, so a retry picks up the token the connection service holds
				// now rather than the one from construction.
				token = ConnectionPlugin.getConnectionService().getToken();
				if ("TOKEN_REQUESTED".equals(token)) {
					// Polls every 1 s while the token is being requested. A request created at t=0
					// stops polling at t=30 s and reports through onError.
					if (new Date().getTime() < requestInited + TIMER_EXPIRATION) {
						RETRY_SCHEDULER.schedule(() -> execute(reAuthorize), TIMER_RETRY_REQUESTS,
							TimeUnit.MILLISECONDS);
					} else {
						final String err = String.format("No auth token, Request is expired. %s : %s", method, url);
						logger.error(err);
						onError(err);
					}
					return;
				}
				// A missing token is handled like a 403 with a CloasablehttpResponseFake in place
				// of a real response, so re-authorization starts without contacting the server.
				if (token == null) {
					// Токена нет — запускаем переавторизацию.
					reAuthorize.accept(new CloasablehttpResponseFake(), 403,
						ConnectionService.ReconnectType.ConnectByToken);
					return;
				}
			}
			final CloseableHttpClient httpClient = FTUtils.getHttpsClient();
			CloseableHttpResponse httpResponse = null;
			try {
				// Default headers go in before onBeforeSend, so a hook that sets the same header
				// name overrides them. On the first send the entity is usually not attached yet,
				// so the JSON Content-Type is added here and must be removed by a hook that
				// attaches a multipart body.
				addDefaultHeaders();
				onBeforeSend();
				httpResponse = httpClient.execute(httpUriRequest);
				// The session may have ended while the request was in flight. In that case only
				// onError is called and the response is just closed.
				if (!endIfSessionEnded()) {
					final int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
					logger.warn("{}: {} : {}  th:{}", httpStatusCode, method, url, (StringUtils.isEmpty(token) ? "-" : token.hashCode()));

					// Терминальные ошибки логического уровня (404/405/500/462/400/425/409) не повторяются,
					// а сразу уходят в onResponseReceived. 401/403 обрабатывает переавторизация.
					final boolean nonRetryableLogical = httpStatusCode == 404
							|| httpStatusCode == 405 || httpStatusCode == 500
							|| httpStatusCode == 462 || httpStatusCode == 400
							|| httpStatusCode == 425 || httpStatusCode == 409;
					// Delivered as is for a success status, a terminal code, a blank token, no
					// re-authorization callback, or a passed deadline. For example, a 502 at 10 s
					// is retried, but the same 502 at 31 s goes to onResponseReceived.
					if (httpStatusCode < 300 || nonRetryableLogical || StringUtils.isBlank(token)
						|| reAuthorize == null || new Date().getTime() >= requestInited + TIMER_EXPIRATION) {
						onResponseReceived(httpResponse);
					} else if (httpStatusCode == 401 || httpStatusCode == 403) {
						// 401/403 — переавторизация
						reAuthorize.accept(httpResponse, httpStatusCode, ConnectionService.ReconnectType.ConnectByToken);
					} else {
						// Транзиентный сбой: повтор с backoff через планировщик (не тратя воркер).
						// По исчерпании бюджета/дедлайна — отдаём ответ как есть.
						final int attempt = transientRetryAttempts.incrementAndGet();
						// With 5 retries allowed, the 6th transient failure is delivered to
						// onResponseReceived.
						if (attempt > MAX_TRANSIENT_RETRY_ATTEMPTS || new Date().getTime() >= requestInited + TIMER_EXPIRATION) {
							onResponseReceived(httpResponse);
						} else {
							// Retries 1 to 5 wait 1, 2, 4, 8 and 16 s. The 30 s deadline usually
							// stops the sequence first.
							RETRY_SCHEDULER.schedule(() -> execute(reAuthorize), backoffDelayMs(attempt),
									TimeUnit.MILLISECONDS);
						}
					}
				}
			} catch (Exception exception) {
				// Covers failures in header setup, in onBeforeSend, in sending and in
				// onResponseReceived. Cleanup below still runs.
				logger.error(String.format("Server error during request: %s\nThe error message: %s", url, exception.getMessage()));
				onError(exception.getMessage());
			}
			// The response is closed after every attempt, including when a retry was scheduled.
			// onResponseReceived must therefore read the body before returning.
			try {
				if (httpResponse != null) {
					httpResponse.close();
				}
			} catch (Exception exception) {
				logger.error(ExceptionUtils.buildStackTrace(exception));
			}
			try {
				// Each attempt obtains its own client from FTUtils and closes it here.
				httpClient.close();
			} catch (Exception exception) {
				logger.error(exception.getMessage());
			}
		};

		try {
			// If submission throws, the error is only logged and no callback is invoked.
			Globals.EXECUTOR_SERVICE.execute(runTask);
		} catch (Exception exception) {
			logger.error(exception.getMessage());
		}
	}

	/**
	 * Сессия, при которой создан запрос, закончилась (сменилась эпоха сессии)?
	 * Токен-независимые запросы эпохе не подвержены и никогда не считаются оборванными.
	 */
	private boolean sessionEnded() {
		return authTokenIsNeed()
				&& sessionEpoch != ConnectionPlugin.getConnectionService().sessionEpoch();
	}

	/** Если сессия закончилась — терминально завершает запрос и сообщает true. */
	private boolean endIfSessionEnded() {
		// Checked at the start of reAuthorize, at the start of each run and after each response.
		// On the first detection the request ends with one onError call.
		if (!sessionEnded()) {
			return false;
		}
		final String message = String.format("%s %s: the session it was sent in has ended", method, url);
		logger.warn(message);
		onError(message);
		return true;
	}

	protected abstract void onBeforeSend ();

	protected abstract void onResponseReceived (final HttpResponse httpResponse);

	protected abstract void onError (final String errorMessage);

	/**
	 * Copies the FTUtils default config and overrides only the two timeouts. It affects sends made
	 * after the call, including retries, because the request object is reused.
	 */
	protected void applyRequestTimeouts (final int socketTimeoutMs, final int connectTimeoutMs) {
		if (httpUriRequest instanceof HttpRequestBase) {
			final RequestConfig requestConfig = RequestConfig.copy(FTUtils.defaultRequestConfig())
					.setSocketTimeout(socketTimeoutMs)
					.setConnectTimeout(connectTimeoutMs)
					.build();
			((HttpRequestBase) httpUriRequest).setConfig(requestConfig);
		}
	}

	/** Тот же бюджет и на сокет, и на коннект. */
	public void limitTo (final int timeoutMs) {
		applyRequestTimeouts(timeoutMs, timeoutMs);
	}

	/**
	 * setHeader replaces any existing header of the same name, so the last call for a name wins.
	 */
	protected void addHeaders (final Map<String, String> headers) {
		for (final Map.Entry<String, String> header: headers.entrySet()) {
			httpUriRequest.setHeader(header.getKey(), header.getValue());
		}
	}

	/**
	 * Only request types that carry a body accept it. For GET, DELETE and OPTIONS the data is
	 * silently ignored.
	 */
	protected void setData (final String data) {
		if (httpUriRequest instanceof HttpEntityEnclosingRequestBase) {
			try {
				final StringEntity entity = new StringEntity(data, StandardCharsets.UTF_8);
				final HttpEntityEnclosingRequestBase entityHttpUriRequest = (HttpEntityEnclosingRequestBase) httpUriRequest;
				entityHttpUriRequest.setEntity(entity);
			} catch (Exception exception) {
				logger.error(ExceptionUtils.buildStackTrace(exception));
			}
		}
	}

	/**
	 * Removes Content-Type so the multipart entity supplies its own type with the boundary. For a
	 * request without a body, the cast throws and the failure is only logged.
	 */
	protected void setFilePathToUpload (final String filePath) {
		try {
			httpUriRequest.removeHeaders("Content-Type");
			final File file = new File(filePath);
			final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
			builder.addBinaryBody("file", file, ContentType.DEFAULT_BINARY, file.getName());
			final HttpEntity entity = builder.build();
			final HttpEntityEnclosingRequestBase entityHttpUriRequest = (HttpEntityEnclosingRequestBase) httpUriRequest;
			entityHttpUriRequest.setEntity(entity);
		} catch (Exception exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception));
		}
	}

	private void addDefaultHeaders () {
		final Map<String, String> defaultHeaders = new HashMap<>();
		defaultHeaders.put(HttpHeaders.ACCEPT, "application/json;version=" + API_VERSION);
		// A multipart body keeps its own Content-Type with the boundary.
		final HttpEntity body = httpUriRequest instanceof HttpEntityEnclosingRequestBase
				? ((HttpEntityEnclosingRequestBase) httpUriRequest).getEntity() : null;
		// Uses the JSON type unless the attached body is multipart. A multipart Content-Type set
		// here would lack the boundary the server needs.
		if (body == null || body.getContentType() == null
				|| !StringUtils.startsWith(body.getContentType().getValue(), "multipart/")) {
			defaultHeaders.put(HttpHeaders.CONTENT_TYPE, ContentType.APPLICATION_JSON.getMimeType());
		}
		// A blank token sends no Authorization header. This is how token-independent requests go
		// out without a bearer header.
		if (StringUtils.isNotBlank(token)) {
			defaultHeaders.put(HttpHeaders.AUTHORIZATION, String.format("Bearer %s", token));
		}
		addHeaders(defaultHeaders);
	}

	/**
	 * Returns null for any Method constant not listed, and after a construction exception, such as
	 * a malformed URL.
	 */
	private HttpUriRequest buildHttpUriRequest () {
		try {
			switch (method) {
				case GET: {
					return new HttpGet(url);
				}
				case POST: {
					return new HttpPost(url);
				}
				case PUT: {
					return new HttpPut(url);
				}
				case DELETE: {
					return new HttpDelete(url);
				}
				case OPTIONS: {
					return new HttpOptions(url);
				}
				default: {
					return null;
				}
			}
		} catch (Exception exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception));
		}
		return null;
	}
}
