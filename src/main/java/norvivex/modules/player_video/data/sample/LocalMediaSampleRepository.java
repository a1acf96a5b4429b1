/*
 * Loads recorded media samples from local files in one of two layouts: a Java object stream
 * holding a name string followed by byte-array RTP frames, or an older JSON document parsed
 * through Gson with MediaSampleSerializer. getByPath first checks the file's leading bytes to pick
 * the layout and hands JSON files to getByPathLegacy; both paths end with a sample marked
 * Downloaded. Names are turned into paths under the shared static DEFAULT_SAVE_PATH, so
 * setDefaultSavePath must run before name-based lookups. Files that match neither layout, or whose
 * stream holds classes the filter rejects, surface as InvalidRecordFileException.
 */
package norvivex.modules.player_video.data.sample;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.sample.PlayRecord;
import norvivex.modules.multimedia.data.sample.TasstVideoExport;
import norvivex.modules.multimedia.data.sample.TrackAnaliser;

public class LocalMediaSampleRepository {

    /**
     * Base directory used by trackNameToPath; until setDefaultSavePath is called it is null, and
     * String.format then writes the text "null" as the directory.
     */
    public static String DEFAULT_SAVE_PATH;

    private static final Logger logger = LoggerFactory.getLogger(LocalMediaSampleRepository.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(MediaSample.class, new MediaSampleSerializer())
            .create();

    // The signature of the serialization format. It corresponds to
    // <code>ObjectOutputStream.STREAM_MAGIC</code> followed by the serialized stream protocol
    // version <code>ObjectOutputStream.PROTOCOL_VERSION_5</code>. See Java Object Serialization
    // Specification, "6 - Object Serialization Stream Protocol".
    private static final byte[] SERIALIZED_SIGNATURE = { (byte) 0xac, (byte) 0xed, 0x00, 0x05 };
    /**
     * Number of leading bytes read by detectFormat; the signature check uses the first four, and
     * the JSON check scans the whole prefix for the first non-whitespace byte.
     */
    private static final int SIGNATURE_PREFIX_LENGTH = 64;

    private enum RecordFormat {
        SERIALIZED,
        LEGACY_JSON,
        UNKNOWN,
    }

    public static void setDefaultSavePath(String defaultSavePath) {
        DEFAULT_SAVE_PATH = defaultSavePath;
    }

    /**
     * Names already ending in ".aud" are taken as full paths and returned unchanged, colons
     * included; other names get colons replaced by underscores and are placed under
     * DEFAULT_SAVE_PATH, so "ch:1" becomes DEFAULT_SAVE_PATH + "/ch_1.aud".
     */
    public static String trackNameToPath(String name) {
        return name.endsWith(".aud")?
                name : String.format("%s/%s.aud", DEFAULT_SAVE_PATH, name.replace(":", "_"));
    }

    /** Окончание имени канала может быть представлено как с суффикс ".aud", так и без его */
    public static boolean mediaNameEquals(String n1, String n2) {
        // Concatenating with an empty string turns null into "null" instead of failing; both names
        // get the same colon replacement and suffix, so "a:b" and "a_b.aud" compare equal.
        n1 = ("" + n1).replace(":", "_");
        n1 = n1.endsWith(".aud")? n1 : n1 + ".aud";

        n2 = ("" + n2).replace(":", "_");
        n2 = n2.endsWith(".aud")? n2 : n2 + ".aud";

        return n1.equals(n2);
    }

    public MediaSample getByName(String name) throws IOException {
            return getByPath(trackNameToPath(name));
    }

    /**
     * Synchronized on the repository instance, so reads through one repository run one at a time,
     * including the legacy branch.
     */
    public synchronized MediaSample getByPath(String path) throws IOException {
        RecordFormat format = detectFormat(path);
        if (format == RecordFormat.UNKNOWN) {
            throw notARecord(path, null);
        }
        if (format == RecordFormat.LEGACY_JSON) {
           return getByPathLegacy(path);
        }

        MediaSample mediaSample = null;
        TrackAnaliser trackAnaliser = null;
        List<byte[]> media = new ArrayList<>();

        Exception readFailure = null;
        try (FileInputStream inputStream = new FileInputStream(path);
             ObjectInputStream objectInputStream = new ObjectInputStream(inputStream)) {
            // Only String, byte[] and checks without a class pass the filter; any other class
            // makes readObject throw InvalidClassException, which is turned into
            // InvalidRecordFileException after the catch.
            objectInputStream.setObjectInputFilter(LocalMediaSampleRepository::filterRecordClass);
            String fileName = (String) objectInputStream.readObject();

            mediaSample = new MediaSample(0);
            mediaSample.setName(fileName);

            PlayRecord playRecord = new PlayRecord(0, mediaSample.getName(), 0,
                    mediaSample.getDuration().getTime(), path, mediaSample.getCallType());

            trackAnaliser = new TrackAnaliser(-1, Collections.singletonList(playRecord));
            trackAnaliser.setTasstVideoExport(new TasstVideoExport(playRecord.getFileName(), playRecord));

            mediaSample.setTrackAnaliser(trackAnaliser);

            // Вначале считываем аудио, если таковое имеется.
            // В случае наличия видео, отбрасываем считанное аудио
            boolean videoRecord = false;
            // The loop stops when readObject returns anything other than a byte[] (null included),
            // because continue jumps to the while test with rtpFrame set to null. Reaching the end
            // of the stream instead throws EOFException, which the catch logs while keeping the
            // frames read so far.
            byte[] rtpFrame = null;
            do {
                Object o = objectInputStream.readObject();
                if (!(o instanceof byte[])) {
                    rtpFrame = null;
                    continue;
                }

                rtpFrame = ((byte[]) o);

                // A negative payload type skips the frame entirely: it is neither kept nor given
                // to the analyser.
                int type = RtpPacket.getVideoPacketPayloadType(rtpFrame, rtpFrame.length, new AtomicInteger(0));
                if (type >= 0) {
                    // Frames of types other than 96 are kept only until the first type-96 frame;
                    // that frame clears the list and is not added, and nothing is added after it.
                    // Example: types 0, 0, 96, 0 leave media empty, while all four frames reach
                    // the analyser.
                    if (type != 96 && !videoRecord) {
                        media.add(rtpFrame);
                    } else if (!videoRecord) {
                        videoRecord = true;
                        media.clear();
                    }

                    trackAnaliser.doAnaliseOne(rtpFrame);
                }
            } while (rtpFrame != null);
        } catch (Exception e) {
            // The failure is stored rather than rethrown, so a partly read stream still yields a
            // sample built from the frames read before it.
            readFailure = e;
            logger.error(ExceptionUtils.buildStackTrace(e));
        }

        // A null sample means not even the name was read; InvalidClassException comes from the
        // class filter or a class mismatch in the stream.
        if (mediaSample == null || readFailure instanceof InvalidClassException) {
            throw notARecord(path, readFailure);
        }

        if (trackAnaliser != null) {
            // The duration is taken from the analyser only after every frame has been fed to it,
            // replacing the value the sample held.
            trackAnaliser.doFinishAndFixLength();
            mediaSample.setDuration(new Date(trackAnaliser.getDuration()));
        }

        mediaSample.setAudio(media);
        mediaSample.setState(MediaSampleState.Downloaded);

        return mediaSample;
    }

    /**
     * Reads the whole file as UTF-8 JSON through the Gson instance that uses
     * MediaSampleSerializer. Any runtime parse error, or a null result such as Gson returns for
     * empty content, becomes InvalidRecordFileException. The name comes from the file name without
     * its extension, because the serializer reads no name.
     */
    public synchronized MediaSample getByPathLegacy(String path) throws IOException {
        File file = new File(path);
        byte[] audioContent = Files.readAllBytes(file.toPath());
        MediaSample mediaSample;
        try {
            mediaSample = gson.fromJson(new String(audioContent, StandardCharsets.UTF_8), MediaSample.class);
        } catch (RuntimeException e) {
            throw notARecord(path, e);
        }
        if (mediaSample == null) {
            throw notARecord(path,null);
        }

        mediaSample.setName(FilenameUtils.removeExtension(file.getName()));
        mediaSample.setState(MediaSampleState.Downloaded);

        return mediaSample;
    }

    /**
     * Directories are rejected up front with NoSuchFileException, and a missing file fails with an
     * IOException when it is opened. Files shorter than the signature go straight to the JSON
     * check. Otherwise the first non-whitespace byte decides: '{' means LEGACY_JSON and anything
     * else UNKNOWN; an empty or all-whitespace prefix is also UNKNOWN.
     */
    private static RecordFormat detectFormat(String path) throws IOException {
        Path file = Paths.get(path);
        if (Files.isDirectory(file)) {
            throw new NoSuchFileException(path, null, "is a directory");
        }

        byte[] prefix;
        try (InputStream in = Files.newInputStream(file)) {
            prefix = in.readNBytes(SIGNATURE_PREFIX_LENGTH);
        }
        if (prefix.length >= SERIALIZED_SIGNATURE.length) {
            boolean serialized = true;
            for (int i = 0; i < SERIALIZED_SIGNATURE.length; i++) {
                if (prefix[i] != SERIALIZED_SIGNATURE[i]) {
                    serialized = false;
                    break;
                }
            }
            if (serialized) {
                return RecordFormat.SERIALIZED;
            }
        }

        for (byte b : prefix) {
            if (b == ' ' || b == '\t' || b == '\n' || b == '\r') {
                // skip whitespace
                continue;
            }
            return b == '{' ? RecordFormat.LEGACY_JSON : RecordFormat.UNKNOWN;
        }

        return RecordFormat.UNKNOWN;
    }

    private static ObjectInputFilter.Status filterRecordClass(ObjectInputFilter.FilterInfo info) {
        Class<?> type = info.serialClass();
        // A null serial class marks checks on depth, references or array length rather than on a
        // class, so those are allowed.
        if (type == null || type == String.class || type == byte[].class) {
            return ObjectInputFilter.Status.ALLOWED;
        }
        return ObjectInputFilter.Status.REJECTED;
    }

    private static InvalidRecordFileException notARecord(String path, Throwable cause) {
        // Only the file name, without its directory, goes into the message.
        String message = String.format("%s is not a T.Rodon record", new File(path).getName());
        return cause == null? new InvalidRecordFileException(message) : new InvalidRecordFileException(message, cause);
    }

}
