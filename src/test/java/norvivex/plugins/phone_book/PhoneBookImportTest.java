package norvivex.plugins.phone_book;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.FxToolkit;
import norvivex.StandIn;
import norvivex.plugins.phone_book.request.SavePhoneBookContactRequest;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.plugins.sip_bridge.request.AddressBookLoader;
import norvivex.service.connection.StandInLogin;

/** A CSV file imported into the phone book on the stand-in, read back and called from. */
class PhoneBookImportTest {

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
    void importedContactsComeBackAndOnlyThoseWithANumberCanBeCalled() throws Exception {
        CsvContacts csv = CsvContacts.read(("Category;Description;Name;Additional info;Numbers\n"
                + "Fire;Station 1;Fire Station One;24h;0301111111, 0301111112\n"
                + "Police;;Police Desk;;110\n"
                + "Utility;Water;Water Works;;\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(csv.readable());
        assertEquals(3, csv.contacts().accepted().size());

        CompletableFuture<Integer> saved = new CompletableFuture<>();
        SavePhoneBookContactRequest save = new SavePhoneBookContactRequest(standIn.url(), token,
                PhoneBookService.BOOK_ID, csv.contacts().accepted());
        save.setOutcome((ok, code, message) -> saved.complete(ok ? code : -code));
        save.execute();
        assertEquals(201, saved.get(30, TimeUnit.SECONDS));

        CompletableFuture<List<VCard>> loaded = new CompletableFuture<>();
        AddressBookLoader loader = new AddressBookLoader(standIn.url(), token, PhoneBookService.BOOK_ID);
        loader.setSuccessCallback(loaded::complete);
        loader.setFailureCallback(() -> loaded.completeExceptionally(new AssertionError("the phone book was not read")));
        loader.execute();
        List<VCard> contacts = loaded.get(30, TimeUnit.SECONDS);

        assertEquals(List.of("Fire Station One", "Police Desk", "Water Works"), contacts.stream().map(vc -> vc.fn).toList());
        // the contact without a number offers nothing to call
        Map<String, List<String>> targets = PhoneBookTargets.of(contacts).stream().collect(Collectors.groupingBy(
                PhoneBookTargets.Target::name, Collectors.mapping(PhoneBookTargets.Target::number, Collectors.toList())));
        assertEquals(Map.of("Fire Station One", List.of("0301111111", "0301111112"), "Police Desk", List.of("110")), targets);
    }

    @Test
    void aRowWithoutANameIsRefused() {
        CsvContacts csv = CsvContacts.read(("Category;Description;Name;Additional info;Numbers\n"
                + "Police;;Police Desk;;110\n"
                + ";;;a row without a name;0309\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(csv.contacts().hasRejected());
        assertEquals(List.of(new ImportedContacts.Rejection(2, ImportedContacts.Reason.NO_NAME)), csv.contacts().rejections());
    }
}
