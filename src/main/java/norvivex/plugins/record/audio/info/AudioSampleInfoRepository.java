/*
 * Stores and reads AudioSampleInfo rows through a PersistenceHolder, with one transaction per
 * call. get turns a Restriction into a native SQL query. It adds a session join when a participant
 * condition is present, builds WHERE terms from the known condition codes joined by the
 * restriction's logic type, and always limits rows to the current server hash or to rows with no
 * hash. Parameters are bound in a second pass that must use the same placeholder names as the
 * first. Any failure in get is logged and yields an empty list.
 */
package norvivex.plugins.record.audio.info;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Query;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.CountCondition;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.dc.database.PersistenceHolder;

public class AudioSampleInfoRepository {

    private static final Logger logger = LoggerFactory.getLogger(AudioSampleInfoRepository.class.getName());

    public void create(AudioSampleInfo audioSampleInfo) {
        // Exceptions are not caught here, so a failed persist reaches the caller; the holder is
        // closed either way.
        try (PersistenceHolder persistenceHolder = new PersistenceHolder()) {
            persistenceHolder.begin();
            persistenceHolder.getEntityManager().persist(audioSampleInfo);
            persistenceHolder.commit();
        }
    }

    public List<AudioSampleInfo> getAllHistory() {
        // A null restriction means no conditions, no participant join and no row limit.
        return get(null);
    }

    public List<AudioSampleInfo> get(Restriction<AudioSampleInfo> restriction) {
        try (PersistenceHolder persistenceHolder = new PersistenceHolder()) {
            persistenceHolder.begin();

            StringBuilder queryStringBuilder = new StringBuilder();
            // DISTINCT keeps one row per sample when the join matches several sessions of the same
            // user.
            queryStringBuilder.append("SELECT DISTINCT asi.* FROM audio_sample_info asi");

            Condition<AudioSampleInfo> participantCondition = null;

            StringBuilder conditionStringBuilder = new StringBuilder();
            if (restriction != null) {
                // Only the first participant_user_id condition is used, and it becomes a join
                // filter rather than a WHERE term.
                participantCondition = restriction.getConditions().stream().filter(condition -> condition.getCode().equals("participant_user_id")).findFirst().orElse(null);
                if (participantCondition != null) {
                    queryStringBuilder.append(" JOIN audio_sample_user_sessions asus ON asus.audio_sample_info_id = asi.id AND asus.user_id = :userId");
                }

                // Any logic type other than AND is treated as OR.
                String logicTypeString = (restriction.getLogicType() == LogicType.AND ? "AND" : "OR");

                for (Condition<AudioSampleInfo> condition : restriction.getConditions()) {
                    // Codes not listed here, such as participant and count conditions, add no
                    // WHERE term.
                    switch (condition.getCode()) {
                        case "toChannelId":
                            // The logic word goes only between terms, never before the first one.
                            conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                            conditionStringBuilder.append("(asi.to_channel_id ")
                                .append(condition.getOperation().getCode())
                                .append(" :toChannelId)");
                            break;
                        case "startTimestamp":
                            conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");

                            // The operation code is written before the first value, and AND joins
                            // the two bound values.
                            if (condition.getOperation() instanceof BetweenOperation) {
                                conditionStringBuilder
                                    .append("(asi.start_timestamp ")
                                    .append(condition.getOperation().getCode())
                                    .append(" :startTimestamp1 AND :startTimestamp2)");
                            } else {
                                conditionStringBuilder
                                    .append("(asi.start_timestamp ")
                                    .append(condition.getOperation().getCode())
                                    .append(" :startTimestamp)");
                            }
                            break;
                        case "type":
                            conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                            conditionStringBuilder.append("(asi.type ")
                                .append(condition.getOperation().getCode())
                                .append(" :type)");
                            break;
                    }
                }
            }

            // Rows with no server hash show on every server; other rows show only where their hash
            // matches the current one.
            queryStringBuilder.append(" WHERE (asi.server_hash IS NULL OR asi.server_hash=").append(ConnectionUtil.HOST_HASH).append(')');

            if (StringUtils.isNotBlank(conditionStringBuilder.toString())) {
                // The user terms are wrapped as one group so an OR among them cannot bypass the
                // server-hash test; for example, terms A OR B give WHERE (hash test) AND (A OR B).
                queryStringBuilder.append(" AND (").append(conditionStringBuilder.toString()).append(')');
            }
            // Newest ids come first, so a row limit keeps the latest samples.
            queryStringBuilder.append(" ORDER BY asi.id DESC");

            Query query = persistenceHolder.getEntityManager().createNativeQuery(queryStringBuilder.toString(), AudioSampleInfo.class);
            if (restriction != null) {
                // Without a count condition the limit is Integer.MAX_VALUE, which in practice
                // means no limit.
                int maxCount = getMaxCount(restriction);
                query.setMaxResults(maxCount);

                if (participantCondition != null) {
                    query.setParameter("userId", Integer.parseInt(participantCondition.getStringValue()));
                }

                // Each placeholder written in the first pass gets its value here; if the two
                // switches handled codes differently, the query would fail on an unbound or
                // unknown parameter.
                for (Condition<AudioSampleInfo> condition : restriction.getConditions()) {
                    switch (condition.getCode()) {
                        case "toChannelId":
                            query.setParameter("toChannelId", Integer.valueOf(condition.getStringValue()));
                            break;
                        case "startTimestamp":
                            if (condition.getOperation() instanceof BetweenOperation) {
                                // The upper bound comes from the second string value; a between
                                // condition with only one value throws here, and the whole call
                                // returns an empty list.
                                query.setParameter("startTimestamp1", TimeUtils.getTimeMillis(condition.getStringValue()));
                                query.setParameter("startTimestamp2", TimeUtils.getTimeMillis(condition.getStringValues().get(1)));
                            } else {
                                query.setParameter("startTimestamp", TimeUtils.getTimeMillis(condition.getStringValue()));
                            }
                            break;
                        case "type":
                            // The type value must be an integer string, or parsing throws and an
                            // empty list is returned.
                            query.setParameter("type", Integer.valueOf(condition.getStringValue()));
                            break;
                    }
                }
            }

            List<AudioSampleInfo> audioSampleInfoList = query.getResultList();

            persistenceHolder.commit();
            return audioSampleInfoList;
        } catch (Exception e) {
            // Any exception, including a malformed number in a condition, ends as a logged error
            // and an empty list, so callers cannot tell a failure from no matches.
            logger.error(ExceptionUtils.buildStackTrace(e));
            return new ArrayList<>();
        }
    }

    /**
     * Uses the first CountCondition's value as the row limit; a non-numeric value throws
     * NumberFormatException.
     */
    public static int getMaxCount(Restriction restriction) {
        CountCondition countCondition = (CountCondition) restriction.getConditions().stream().filter(condition -> condition instanceof CountCondition).findFirst().orElse(null);
        return countCondition != null ? Integer.valueOf(countCondition.getStringValue()) : Integer.MAX_VALUE;
    }

}
