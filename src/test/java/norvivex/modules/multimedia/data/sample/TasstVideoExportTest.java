package norvivex.modules.multimedia.data.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class TasstVideoExportTest {

    @Test
    void anExportWithACallRecordSerializesAndReadsBack() throws Exception {
        PlayRecord call = new PlayRecord(3, "Dispatch", 1000, 5000, "3.proto", PlayRecord.RecordType.GROUP_CALL_VIDEO);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new TasstVideoExport("export.tve", call));
        }
        TasstVideoExport read = (TasstVideoExport) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("3.proto", read.callLine.get(0).getFileName());
    }
}
