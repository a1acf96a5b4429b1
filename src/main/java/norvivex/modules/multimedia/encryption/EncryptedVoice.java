/*
 * Loads a bundled raw audio resource into an in-memory list of byte packets and hands them out by
 * sequence number. The packet list is shared static state, and both methods lock it, so a lookup
 * never sees a half-filled list. Call init before getEncPacket. Until init succeeds, getEncPacket
 * returns null.
 */
package norvivex.modules.multimedia.encryption;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;

public class EncryptedVoice {

    private final static Logger LOGGER = LoggerFactory.getLogger(EncryptedVoice.class.getName());

    /**
     * The value 215 only sets the initial capacity. The list grows to however many packets the
     * resource holds.
     */
    public static ArrayList<byte[]> DATA = new ArrayList<byte[]>(215);

    public static void init() {
        synchronized (DATA) {
            DATA.clear();
            InputStream reader = null;
            try {
                // getResourceAsStream returns null for a missing resource. The read below then
                // throws, the catch logs it, and DATA stays empty.
                reader = EncryptedVoice.class.getResourceAsStream("/audio/evoice.raw");
                int len;
                // Each packet is stored as a single length byte followed by that many data bytes
                while ((len = reader.read()) > 0) {
                    len &= 0xFF;
                    byte[] buff = new byte[len];
                    int read = 0;
                    // A single read may return fewer bytes than asked for, so this keeps reading
                    // until the buffer is full.
                    while ((len - read) > 0) {
                        read += reader.read(buff, read, (len - read));
                    }
                    DATA.add(buff);
                }
            } catch (Exception exception) {
                LOGGER.error(ExceptionUtils.buildStackTrace(exception));
            } finally {
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (IOException exception) {
                        LOGGER.error(ExceptionUtils.buildStackTrace(exception));
                    }
                }
            }
        }
    }

    public static byte[] getEncPacket(int seq) {
        synchronized (DATA) {
            int len = DATA.size();
            if (len > 0) {
                // Sequence numbers wrap around the packet list. For example, with 10 packets, seq
                // 23 gives packet 3.
                len = seq % len;
                return DATA.get(len);
            }
        }
        return null;
    }
}
