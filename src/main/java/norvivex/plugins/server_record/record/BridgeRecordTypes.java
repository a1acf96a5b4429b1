package norvivex.plugins.server_record.record;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.function.BooleanSupplier;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.sip_bridge.BridgeHistoryType;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.data.SipHistoryData;

/**
 * Классификация bridge-записей журнала event_journal по типу и данным звонка.
 */
public final class BridgeRecordTypes {

   /**
    * Classifies bridge journal rows by type and call data; parse failures give null rather than an
    * exception.
    */
   private static final Gson GSON = new GsonBuilder().create();

   private BridgeRecordTypes() {
   }

   /**
    * Класс записи по журнальной строке; наличие TETRA-бриджа проверяется через плагин.
    */
   public static BridgeHistoryType.Kind kindOf(UserJournal journal) {
      return kindOf(journal, BridgeRecordTypes::tetraBridgePresent);
   }

   /**
    * Класс записи с заданной проверкой наличия TETRA-бриджа. SIP-записи дополнительно
    * уточняются по client-блоку данных и технологии пользователя.
    */
   static BridgeHistoryType.Kind kindOf(UserJournal journal, BooleanSupplier tetraBridgePresent) {
      if (journal == null) {
         return null;
      }

      // Only SIP kinds are refined through the client block and the user's technology; other kinds
      // are returned as parsed.
      BridgeHistoryType.Kind own = BridgeHistoryType.parse(journal.getType());
      if (own == null || own.technology() != BridgeHistoryType.Technology.SIP) {
         return own;
      }

      // The TETRA presence check is passed in so it can be swapped out in place of the plugin
      // lookup.
      return BridgeHistoryType.kindOf(journal.getType(), clientOf(journal),
            BridgeRecordTypes::technologyOfUser, tetraBridgePresent);
   }

   /**
    * Направление bridge-звонка для строки журнала.
    */
   public enum RowDirection {
      /** Бридж-исходящий вызов, независимо от того дозвонился или нет. */
      OUTGOING,
      /** Бридж-входящий вызов, на который мы ответили. */
      INCOMING,
      /** Бридж-входящий вызов, на который мы не ответили. */
      INCOMING_MISSED
   }

   /**
    * Направление строки журнала, или {@code null}, если класс записи не определён
    * или это SEL-вызов.
    */
   public static RowDirection directionOf(UserJournal journal) {
      BridgeHistoryType.Kind kind = kindOf(journal);
      if (kind == null || kind.isSelCall()) {
         return null;
      }

      if (!kind.isIncoming()) {
         return RowDirection.OUTGOING;
      }

      return isConnectedCall(kind, journal)
            ? RowDirection.INCOMING
            : RowDirection.INCOMING_MISSED;
   }

   /** {@link SipHistoryData} журнальной строки, или {@code null}, когда data нет или она не разбирается. */
   static SipHistoryData dataOf(UserJournal journal) {
      String data = journal.getData();
      if (data == null || data.isEmpty()) {
         return null;
      }

      // Malformed JSON is treated the same as missing data.
      try {
         return GSON.fromJson(data, SipHistoryData.class);
      } catch (RuntimeException ex) {
         return null;
      }
   }

   /** Сырой {@code client}-блок журнальной строки, или {@code null}. */
   static Map<String, String> clientOf(UserJournal journal) {
      SipHistoryData data = dataOf(journal);
      return data == null ? null : data.getClient();
   }

   /**
    * Состоялся ли звонок по данным журнальной строки.
    */
   public static boolean isConnectedCall(UserJournal journal) {
      return isConnectedCall(kindOf(journal), journal);
   }

   /**
    * Относится ли строка к состоявшемуся звонку; для SEL-вызовов берётся признак из данных.
    */
   public static boolean isOfConnectedCall(UserJournal journal) {
      BridgeHistoryType.Kind kind = kindOf(journal);
      if (kind == null) {
         return false;
      }
      if (!kind.isSelCall()) {
         return isConnectedCall(kind, journal);
      }
      SipHistoryData data = dataOf(journal);
      return data != null && data.isOfConnectedCall();
   }

   /**
    * {@link #isConnectedCall(UserJournal)} по уже известному классу записи.
    */
   private static boolean isConnectedCall(BridgeHistoryType.Kind kind, UserJournal journal) {
      // SEL calls never count as connected here; isOfConnectedCall reads their own flag instead.
      if (kind == null || kind.isSelCall()) {
         return false;
      }

      SipHistoryData data = dataOf(journal);
      return data != null && data.isConnected();
   }

   /**
    * Длительность разговора в миллисекундах; {@code 0} для несостоявшихся звонков.
    */
   public static long talkTimeMillis(UserJournal journal) {
      if (!isConnectedCall(journal)) {
         return 0;
      }
      // dataOf is not null here because isConnectedCall returned true only with parsed data;
      // seconds become ms, e.g. 75 gives 75000.
      return dataOf(journal).getDurationSeconds() * 1000L;
   }

   /**
    * Тип записи: тип класса, если он определён, иначе тип из журнала.
    */
   public static String typeOf(UserJournal journal) {
      BridgeHistoryType.Kind kind = kindOf(journal);
      // Falls back to the raw journal type when the kind is unknown, and to null for a null
      // journal.
      return kind == null ? (journal == null ? null : journal.getType()) : kind.type();
   }

   static boolean tetraBridgePresent() {
      if (Globals.SERVICE.getPluginManager() == null) {
         return false;
      }
      SipBridgePlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
      return plugin != null
            && plugin.getController() != null
            && plugin.getController().getTetraMainChannel() != null;
   }

   /**
    * Технология бриджа пользователя по его конфигу {@code br}, или {@code null}, если она неизвестна.
    */
   static BridgeHistoryType.Technology technologyOfUser(int userId) {
      if (userId <= 0 || Globals.SERVICE.getUserManager() == null) {
         return null;
      }
      User user = Globals.SERVICE.getUserManager().getUser(userId);
      if (user == null) {
         return null;
      }

      // The LXR gate check comes first and maps to ANALOG before the br config is read.
      if (SipCallBridgeController.UserCheckAsLxrGate(user)) {
         return BridgeHistoryType.Technology.ANALOG;
      }
      String provider = user.getConfig("br");
      if (provider == null) {
         return null;
      }
      // Any br value starting with TETRA counts as TETRA; ANALOG must match exactly.
      if (provider.startsWith("TETRA")) {
         return BridgeHistoryType.Technology.TETRA;
      }
      if ("ANALOG".equals(provider)) {
         return BridgeHistoryType.Technology.ANALOG;
      }
      return null;
   }
}
