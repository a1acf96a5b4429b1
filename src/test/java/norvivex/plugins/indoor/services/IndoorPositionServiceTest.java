package norvivex.plugins.indoor.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.plugins.indoor.position.IndoorPosition;

/**
 * The indoor positions of all users, downloaded in batches.
 */
class IndoorPositionServiceTest {

    @Test
    void aCallWhileTheDownloadRunsIsNotAnsweredWithTheFirstBatchAlone() throws Exception {
        IndoorPositionService service = new IndoorPositionService(null);
        // the first batch of a download has come in, the next ones have not
        set(service, "positionsCache", new ArrayList<>(List.of(new IndoorPosition())));
        set(service, "positionsCacheDownloading", true);
        List<Integer> answers = new ArrayList<>();
        service.getAllIndoorPositions((code, positions) -> answers.add(positions.size()), message -> { });
        assertEquals(List.of(), answers);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
