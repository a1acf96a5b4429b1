package norvivex.plugins.phone_book.request;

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

/**
 * Удаляет контакты телефонной книги на сервере. Удаляются только записи с
 * известным id; контакты без id просто не попадают в запрос. Удаление — по паре
 * (id, etag). Успехом считаются ответы 200 и 204.
 */
public class DeletePhoneBookContactRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(DeletePhoneBookContactRequest.class);

    private Consumer<Integer> successCallback;

    /** Вызывается при сбое (сетевая ошибка либо код ответа не из списка удачных). */
    private Callback failureCallback;

    public DeletePhoneBookContactRequest(String url, String accessKey, Collection<VCard> cards) {
        super(Method.DELETE, buildUrl(url, cards), accessKey);
    }

    /** Сериализует id/etag удаляемых контактов в query-параметрах адреса запроса. */
    private static String buildUrl(String url, Collection<VCard> cards) {
        // Cards without an id are dropped, so an empty collection or one with no ids leaves params
        // empty. The URL then ends in "book_id=phones&" with no id pairs, and the request is still
        // sent.
        String params = cards.stream()
                .filter(vc -> vc.getId() != null)
                .map(vc -> "id=" + vc.getId() + "&etag=" + vc.getEtag())
                .collect(Collectors.joining("&"));
        // The book is always "phones". Ids and etags are concatenated as they are, without URL
        // encoding. For example, cards with ids 5 and 7 and etags "a" and "b" give
        // "...?book_id=phones&id=5&etag=a&id=7&etag=b".
        return String.format("%s/api/phonebook/v1/contacts?book_id=phones&%s", url, params);
    }

    /** Вызывается при удачном завершении запроса (коды 200 и 204) с полученным кодом. */
    public void setSuccessCallback(Consumer<Integer> successCallback) {
        this.successCallback = successCallback;
    }

    /** Вызывается при сбое запроса. */
    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    @Override
    protected void onBeforeSend() {
        // тело не требуется - все параметры в query
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        // Any exception while reading the status is logged and then routed to the same failure
        // callback as a non-success code.
        try {
            // удачными считаются и 200, и 204
            int code = httpResponse.getStatusLine().getStatusCode();

            // Only 200 and 204 count as success. Redirects and other 2xx codes go to
            // failureCallback.
            if (code == 200 || code == 204) {
                if (successCallback != null) {
                    successCallback.accept(code);
                }
            } else {
                if (failureCallback != null) {
                    failureCallback.call();
                }
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));

            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Network errors carry a message, but failureCallback takes no arguments, so the text is
        // not passed on.
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

}
