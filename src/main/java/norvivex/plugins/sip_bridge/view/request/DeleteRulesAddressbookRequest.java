/*
 * Deletes several contacts in one HTTP DELETE whose query string lists each contact's id and etag,
 * using the same timeouts as the create/update request. A 200 status passes that status code to
 * the success callback. Any other status, an exception while handling the response, or a transport
 * error calls the failure callback with no details.
 */
package norvivex.plugins.sip_bridge.view.request;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DeleteRulesAddressbookRequest extends Request {
    private static final Logger logger = LoggerFactory.getLogger(DeleteRulesAddressbookRequest.class.getName());

    private Consumer<Integer> successCallback;
    private Callback failureCallback;

    /**
     * The cards are used only to build the URL and are not kept.
     */
    public DeleteRulesAddressbookRequest(String url, String accessKey, Collection<VCard> cards){
        super(Method.DELETE, buildUrl( url, cards ), accessKey);
    }

    /**
     * Each card gives id=...&etag=... and the pairs are joined with &, so ids 1 and 2 with etags a
     * and b give ?id=1&etag=a&id=2&etag=b. Values are not URL-encoded, and an empty collection
     * leaves a bare ? at the end.
     */
    private static String buildUrl (String url, Collection<VCard> vCards){
        return String.format("%s/api/phonebook/v1/contacts?%s",url, vCards.stream()
                .map(vc -> "id=" + vc.getId() + "&etag=" + vc.getEtag())
                .collect(Collectors.joining("&")));
    }

    public void setSuccessCallback (Consumer<Integer> successCallback) {this.successCallback = successCallback;}

    public void setFailureCallback (Callback failureCallback) {this.failureCallback = failureCallback;}

    @Override
    protected void onBeforeSend(){
        applyRequestTimeouts(CreateUpdateRuleRequest.TIMEOUT_MS, CreateUpdateRuleRequest.TIMEOUT_MS);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == 200) {
                // The success callback always receives 200 here and is not null-checked; if it is
                // unset, the exception goes to the catch, which makes a failure call.
                successCallback.accept(httpStatusCode);
            } else {
                    failureCallback.call();
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            // failureCallback is null-checked only here and in onError.
            if (failureCallback != null) {failureCallback.call();}
        }
    }

    @Override
    protected void onError(String error) {
        if (failureCallback != null) {
            failureCallback.call();
        }
    }
}
