package norvivex.plugins.sip_bridge.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.plugins.sip_bridge.request.AddressBookLoader;
import norvivex.plugins.sip_bridge.view.request.CreateUpdateRuleRequest;
import norvivex.plugins.sip_bridge.view.request.DeleteRulesAddressbookRequest;
import norvivex.service.connection.StandInLogin;

/** Roles added and removed in the catalog are stored on the stand-in and read back. */
class RoleCatalogSaveTest {

    @TempDir
    static Path tls;
    private static StandIn standIn;
    private static String token;

    @BeforeAll
    static void logIn() throws Exception {
        FxToolkit.start();
        standIn = StandIn.start(tls);
        token = StandInLogin.logIn(standIn, 101, "alice");
    }

    @AfterAll
    static void stop() {
        standIn.close();
    }

    @Test
    void savedRolesComeBackAndARemovedOneIsGone() throws Exception {
        save(SipRoleCatalog.diff(List.of(new SipRoleItem("Control room", "4711"), new SipRoleItem("Night desk", "4712")), Map.of()));
        Map<Integer, VCard> catalog = catalog();
        assertEquals(Map.of("Control room", "4711", "Night desk", "4712"), numbers(catalog));

        // the night desk row is dropped from the table
        List<SipRoleItem> rows = catalog.values().stream().filter(vc -> vc.fn.equals("Control room")).map(SipRoleItem::new).toList();
        save(SipRoleCatalog.diff(rows, catalog));
        assertEquals(Map.of("Control room", "4711"), numbers(catalog()));
    }

    private void save(SipRoleCatalog.Changes changes) throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        SipRoleCatalog.send(changes, this, done::complete, this::delete, this::create);
        assertNull(done.get(30, TimeUnit.SECONDS));
    }

    private void create(List<VCard> cards, Consumer<String> answered) {
        CreateUpdateRuleRequest request = new CreateUpdateRuleRequest(standIn.url(), token, cards);
        request.setCallback((ok, message) -> answered.accept(ok ? null : message));
        request.execute();
    }

    private void delete(List<VCard> cards, Consumer<String> answered) {
        DeleteRulesAddressbookRequest request = new DeleteRulesAddressbookRequest(standIn.url(), token, cards);
        request.setSuccessCallback(code -> answered.accept(null));
        request.setFailureCallback(() -> answered.accept("delete failed"));
        request.execute();
    }

    private static Map<Integer, VCard> catalog() throws Exception {
        CompletableFuture<List<VCard>> loaded = new CompletableFuture<>();
        AddressBookLoader loader = new AddressBookLoader(standIn.url(), token, null);
        loader.setSuccessCallback(loaded::complete);
        loader.setFailureCallback(() -> loaded.completeExceptionally(new AssertionError("the role catalog was not read")));
        loader.execute();
        Map<Integer, VCard> catalog = new TreeMap<>();
        loaded.get(30, TimeUnit.SECONDS).forEach(vc -> catalog.put(vc.getId(), vc));
        return catalog;
    }

    private static Map<String, String> numbers(Map<Integer, VCard> catalog) {
        Map<String, String> numbers = new TreeMap<>();
        catalog.values().forEach(vc -> numbers.put(vc.fn, vc.getTelOne()));
        return numbers;
    }
}
