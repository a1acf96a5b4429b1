/*
 * Runs one Redmine REST call at a time from mutable per-call state. setRequestMethod clears the
 * previous call's ids, model, paging, includes, properties, file and temp handler, so it must be
 * called before the other setters. start builds the URL from the manager's host, the command's
 * parameter, the ids, ".json" and a query string. It then sends either a JSON request or a file
 * upload with the connection token. Responses go to the onSucceeded or onFailed callbacks, and
 * errors raised while building or sending are reported as SERVICE_ERROR events on the FX thread.
 */
package norvivex.plugins.ofsV3.redmine;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.event.EventHandler;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAbstractModel;
import norvivex.service.request.Method;
import norvivex.service.request.Request;
import norvivex.service.request.UploadFileRequest;

public class RedmineRESTService {
    private static final Logger logger = LoggerFactory.getLogger(RedmineRESTService.class.getName());

    /**
     * Stored by setProgressHandler but not read anywhere in this class.
     */
    private Consumer<Double> progressHandler;
    private Consumer<HttpResponse> onSucceeded;

    private Consumer<String> onFailed;

    private Method requestMethod;
    private RedmineManager.RedmineRESTCommand command;
    private String id1;
    private String id2;
    private RedmineAbstractModel model;
    private EventHandler<RedmineEvent> resultHandler;
    private EventHandler<RedmineEvent> tempHandler;
    private EventHandler<RedmineEvent> failureHandler;
    private URLPage urlPage;
    private RedmineManager.Include[] propertyInclude;
    private HashMap<RedmineManager.IssueProperty, String> propertyMap;
    private RedmineManager.Operation operation;
    /**
     * Reset to true by setRequestMethod; set to false when start throws or a JSON request gets a
     * non-2xx status.
     */
    private boolean okResult;
    private File file;

    private final RedmineManager redmineManager;

    public RedmineRESTService(RedmineManager redmineManager) {
        this.redmineManager = redmineManager;
    }

    /**
     * find is compiled as a regular expression while replace is inserted literally. The search
     * resumes after the inserted text, so a replacement containing the pattern is not matched
     * again. For example, "a%ID1%b%ID1%" with "7" becomes "a7b7". The caller's builder is changed
     * in place.
     */
    public static void replaceAll(StringBuilder sb, String find, String replace) {
        Pattern p = Pattern.compile(find);
        Matcher matcher = p.matcher(sb);

        int startIndex = 0;
        while (matcher.find(startIndex)) {
            sb = sb.replace(matcher.start(), matcher.end(), replace);
            startIndex = matcher.start() + replace.length();
        }
    }

    public Method getRequestMethod() {
        return requestMethod;
    }

    /**
     * Besides setting the method, this clears all per-call state, so ids or a model set before
     * this call are lost.
     */
    public void setRequestMethod(Method requestMethod) {
        this.requestMethod = requestMethod;
        this.operation = null;
        this.urlPage = null;
        this.model = null;
        this.id1 = null;
        this.id2 = null;
        this.file = null;
        this.propertyMap = null;
        this.propertyInclude = null;
        this.okResult = true;
        this.tempHandler = null;
    }

    public RedmineManager.RedmineRESTCommand getCommand() {
        return command;
    }

    public void setCommand(RedmineManager.RedmineRESTCommand command) {
        this.command = command;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public void setId1(long id1) {
        this.id1 = String.valueOf(id1);
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public void setId2(long id2) {
        this.id2 = String.valueOf(id2);
    }

    public void setModel(RedmineAbstractModel model) {
        this.model = model;
    }

    public EventHandler<RedmineEvent> getResultHandler() {
        return resultHandler;
    }

    public void setResultHandler(EventHandler<RedmineEvent> resultHandler) {
        this.resultHandler = resultHandler;
    }

    public EventHandler<RedmineEvent> getTempHandler() {
        return tempHandler;
    }

    public void setTempHandler(EventHandler<RedmineEvent> tempHandler) {
        this.tempHandler = tempHandler;
    }

    public void setOnSucceeded(Consumer<HttpResponse> callback) {
        this.onSucceeded = callback;
    }

    public EventHandler<RedmineEvent> getFailureHandler() {
        return failureHandler;
    }

    public void setFailureHandler(EventHandler<RedmineEvent> failureHandler) {
        this.failureHandler = failureHandler;
    }

    public void setUrlPage(URLPage urlPage) {
        this.urlPage = urlPage;
    }

    /**
     * Each include becomes its own "include=" query parameter, in the given order.
     */
    public void setPropertyInclude(RedmineManager.Include... propertyInclude) {
        this.propertyInclude = propertyInclude;
    }

    public void setPropertyMap(HashMap<RedmineManager.IssueProperty, String> propertyMap) {
        this.propertyMap = propertyMap;
    }

    public RedmineManager.Operation getOperation() {
        return operation;
    }

    public void setOperation(RedmineManager.Operation operation) {
        this.operation = operation;
    }

    public boolean isOKResult() {
        return okResult;
    }

    public void setUploadFile(File file) {
        this.file = file;
    }


    public void setProgressHandler(Consumer<Double> progressHandler) {
        this.progressHandler = progressHandler;
    }

    /**
     * Rebuilds the URL and resends using whatever state is currently set.
     */
    public void restart() {
        start();
    }

    /**
     * onSucceeded and onFailed must be set first, because the requests call them without a null
     * check.
     */
    public void start() {
        try {
            StringBuilder urlStr = new StringBuilder(redmineManager.getRedmineHost())
                    .append(command.getParameter());

            // If the command path has no "%ID1%" placeholder, the id is appended as a path
            // segment. For example, with a command parameter "/issues" and id1 "42", the path
            // becomes "/issues/42" before ".json" is added.
            if (id1 != null) {
                if (urlStr.lastIndexOf("%ID1%") >= 0) {
                    replaceAll(urlStr, "%ID1%", id1);
                } else {
                    urlStr.append('/').append(id1);
                }
            }
            // id2 is used only where a "%ID2%" placeholder exists; otherwise it is ignored.
            if (id2 != null) {
                if (urlStr.lastIndexOf("%ID2%") >= 0) {
                    replaceAll(urlStr, "%ID2%", id2);
                }
            }

            urlStr.append(".json");

            // The first query parameter gets '?' and every later one '&', whichever of paging,
            // includes or properties comes first.
            char divider = '?';

            if (urlPage != null) {
                urlStr.append(divider + urlPage.toString());
                divider = '&';
            }

            if (propertyInclude != null) {
                for (RedmineManager.Include include : propertyInclude) {
                    urlStr.append(divider).append("include=").append(include.getParameter());
                    divider = '&';
                }
            }

            if (propertyMap != null && propertyMap.size() > 0) {
                for (RedmineManager.IssueProperty key : propertyMap.keySet()) {
                    // Property values are appended as given, without URL encoding, in the
                    // HashMap's iteration order.
                    urlStr.append(divider).append(key.getParameter()).append("=").append(propertyMap.get(key));
                    divider = '&';
                }
            }

            logger.info("REQUEST/"+getRequestMethod() +": "+ urlStr);

            final Request request;
            // Uploads send the stored file; every other command sends a request whose JSON body,
            // if any, is added in onBeforeSend.
            if(getCommand().equals(RedmineManager.RedmineRESTCommand.UPLOADS)) {
                request = new RedmineUploadFileRequest(urlStr.toString(), file, ConnectionPlugin.getConnectionService().getToken());
            } else {
                request = new RedmineRequest(requestMethod, urlStr.toString(), ConnectionPlugin.getConnectionService().getToken());
            }
            request.execute();
        } catch (Exception e) {
            logger.warn(e.toString());
            okResult = false;
            // Handlers run on the FX thread, result handler first and then the failure handler,
            // each only if set.
            Platform.runLater(() -> {
                if (resultHandler != null) {
                    resultHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
                }
                if (failureHandler != null) {
                    failureHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
                }
            });
        }
    }

    public void setOnFailed(Consumer<String> o) {
        this.onFailed = o;
    }

    public class RedmineRequest extends Request {

        public RedmineRequest(Method method, String url, String apiToken) {
            super(method, url, apiToken);
        }

        /**
         * The JSON body is set only for POST or PUT with a model, and the headers are added after
         * the body is set.
         */
        @Override protected void onBeforeSend() {
            final Map<String, String> defaultHeaders = new HashMap<>();
            defaultHeaders.put("Content-Type", "application/json;charset=utf-8");
            defaultHeaders.put("X-Requested-With", "XMLHttpRequest");
            defaultHeaders.put("Accept-Encoding", "gzip, deflate");
            defaultHeaders.put("Accept", "application/json");
            defaultHeaders.put("Authorization", String.format("Bearer %s", ConnectionPlugin.getConnectionService().getToken()));

            if ((getRequestMethod().equals(Method.POST) || getRequestMethod().equals(Method.PUT))
                    && model != null) {

                String json = RedmineManager.gson.toJson(model);
                setData(json);
            }

            addHeaders(defaultHeaders);
        }

        @Override protected void onResponseReceived(HttpResponse httpResponse) {
            // A missing response or status line counts as status 0 and so takes the failure path.
            int statusCode = (httpResponse != null && httpResponse.getStatusLine() != null) ?
                    httpResponse.getStatusLine().getStatusCode() : 0;

            if (statusCode >= 200 && statusCode < 300) {
                // Called directly on the calling thread, unlike the failure callback, which is
                // posted to the FX thread.
                onSucceeded.accept(httpResponse);

            } else {
                okResult = false;

                logger.warn("Redmine request failed: HTTP {} {} {}",
                        new Object[] {statusCode, requestMethod, httpUriRequest.getURI()});

                onError(String.format("HTTP %d: %s %s", statusCode, requestMethod, httpUriRequest.getURI()));
            }
        }

        @Override protected void onError(String errorMessage) {
            // The message passed to onFailed is built from the method and URI; the errorMessage
            // argument does not appear in it.
            Platform.runLater(() -> onFailed.accept(String.format("Request error: %s %s", requestMethod, httpUriRequest.getURI())));
        }
    }

    public class RedmineUploadFileRequest extends UploadFileRequest {

        public RedmineUploadFileRequest(String url, File file, String apiToken) {
            super(url, file, apiToken);
        }

        /**
         * Every received response is passed to onSucceeded without checking the status code, and
         * okResult is left unchanged.
         */
        @Override protected void onResponseReceived(HttpResponse httpResponse) {
            onSucceeded.accept(httpResponse);
        }

        @Override protected void onError(String errorMessage) {
            Platform.runLater(() -> onFailed.accept(String.format("Request error: %s %s", requestMethod, httpUriRequest.getURI())));
        }
    }

}
