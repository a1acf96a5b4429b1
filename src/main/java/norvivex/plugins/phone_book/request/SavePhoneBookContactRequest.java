package norvivex.plugins.phone_book.request;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

/**
 * Сохраняет контакты телефонной книги на сервере. Контакты отправляются целиком.
 *
 * Если указанная телефонная книга на сервере не найдена (ответ 404), запрос не
 * пытается создать её и повторить: исход рапортуется вызывающему коду через
 * результат запроса, а он сам принимает решение.
 *
 * Любой иной сбой (не-404 статус, исключение разбора ответа, сетевая ошибка) тоже
 * рапортуется через результат, так что вызывающий код всегда узнает исход сохранения.
 * Сбои ответа сервера и исключения дополнительно логируются.
 */
public class SavePhoneBookContactRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(SavePhoneBookContactRequest.class);

    /** Код ответа сервера, означающий что телефонная книга не найдена. */
    private static final int BOOK_NOT_FOUND = 404;

    private final Collection<VCard> vCards;

    /** Вызывается по исходу сохранения (null - не нужен). */
    private Outcome outcome;

    public SavePhoneBookContactRequest(String url, String accessKey, Collection<VCard> vCards) {
        this(url, accessKey, "phones", vCards);
    }

    /**
     * @param bookId идентификатор сохраняемой телефонной книги
     */
    public SavePhoneBookContactRequest(String url, String accessKey, String bookId, Collection<VCard> vCards) {
        super(Method.PUT, String.format("%s/api/phonebook/v1/contacts?book_id=%s", url, bookId), accessKey);

        this.vCards = vCards;
    }

    /**
     * Устанавливает упрощенный обратный вызов по исходу сохранения: признак успеха и
     * текст ошибки (null при успехе), без кода ответа. null - исход не нужен.
     */
    public void setCallback(BiConsumer<Boolean, String> callback) {
        // Wraps the two-argument callback as an Outcome that discards httpCode. Passing null
        // clears any outcome set earlier through setOutcome, because both setters write the same
        // field.
        this.outcome = callback == null ? null : (isSuccess, httpCode, errorMessage) -> callback.accept(isSuccess, errorMessage);
    }

    /**
     * Устанавливает обратный вызов по исходу сохранения. isSuccess - сохранено ли
     * успешно; httpCode - код ответа сервера, для сетевых сбоев и исключений 0;
     * errorMessage - текст ошибки, null при успехе. null - исход не нужен.
     */
    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    @Override
    protected void onBeforeSend() {
        // The JSON is assembled by hand. The id and etag are inserted unquoted and as they are,
        // and only the serialized vCard string goes through VCard.escape. A card with no id is
        // sent without id and etag fields.
        String body = vCards.stream()
                .map(vCard -> "{"
                        // контакты с известным id идут с id/etag, прочие - без этих полей
                        + (vCard.getId() != null ? "\"id\":" + vCard.getId() + ",\"etag\":" + vCard.getEtag() + "," : "")
                        + "\"vcard\":\"" + VCard.escape(vCard.serialize()) + "\"}")
                .collect(Collectors.joining(","));

        // Two cards produce {"contacts":[{...},{...}]}. An empty collection still sends
        // {"contacts":[]}.
        setData("{\"contacts\":[" + body + "]}");
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpCode = httpResponse.getStatusLine().getStatusCode();

            // 200/201 - успех
            if (httpCode == 200 || httpCode == 201) {
                if (outcome != null) {
                    outcome.at(true, httpCode, null);
                }
            } else {
                // любой не-успешный статус рапортуется вызывающему коду, плюс логируется
                String httpCodeResponse = EntityUtils.toString(httpResponse.getEntity());

                // A 404 is only logged as a warning. The outcome itself is the same as for any
                // other failure, and the caller tells them apart by httpCode.
                if (httpCode == BOOK_NOT_FOUND) {
                    logger.warn("Phonebook book not found ({}), the caller decides what to do: {}", httpCode,
                            httpCodeResponse);
                } else {
                    logger.error("Save phonebook contact failed: {} {}", httpCode, httpCodeResponse);
                }

                if (outcome != null) {
                    outcome.at(false, httpCode, httpCodeResponse);
                }
            }
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));

            if (outcome != null) {
                // Code 0 marks "no usable HTTP status". getMessage may be null here, so
                // errorMessage is not guaranteed to be non-null on failure.
                outcome.at(false, 0, e.getMessage());
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // сетевой сбой - рапортуем исход вызывающему коду
        if (outcome != null) {
            // Transport failures also report 0, so callers cannot tell them apart from parse
            // exceptions by the code alone.
            outcome.at(false, 0, errorMessage);
        }
    }

    /** Исход сохранения телефонной книги. */
    public interface Outcome {

        /**
         * @param isSuccess    сохранено ли успешно.
         * @param httpCode     код ответа сервера, для сетевых сбоев и исключений 0.
         * @param errorMessage текст ошибки, null при успехе.
         */
        void at(boolean isSuccess, int httpCode, String errorMessage);
    }

}
