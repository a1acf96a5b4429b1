/*
 * Serves recorded RTP packets by global index for playback of a recorded track. The constructor
 * walks the analyser's call line once and reads each record's bytes through a reader chosen for
 * the data source. From those bytes it builds DataInfo ranges that map consecutive packet indexes
 * to records. get and getBytes find the range that holds an index, load and cache that record's
 * packets on first use, and return the packet with the record's time offset from the first record.
 * Records come either from one serialized export file or from one file per record, depending on
 * the export's isCacheData flag.
 */
package norvivex.modules.player_video.data;

import de.vontis.vontis.NorvivexProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.logging.Logger;

import norvivex.dc.common.ExceptionUtils;
import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.PlayRecord;
import norvivex.modules.multimedia.data.sample.TasstVideoExport;
import norvivex.modules.multimedia.data.sample.TrackAnaliser;

public class PlayDataProvider implements Provider<RtpPacket> {

    protected static final Logger LOGGER = Logger.getLogger(PlayDataProvider.class.getName());

    /**
     * Packet count taken from the analyser index; it is also set as the media sample's audio
     * length and returned by size().
     */
    private final long size;
    private final TasstVideoExport norvivexSavedData;
    /**
     * Ranges kept in call-line order; getBytes takes the first one that holds an index, so this
     * order decides which range wins where ranges overlap.
     */
    private final List<DataInfo> dataInfoList = new ArrayList<>();
    private final List<PlayRecord> callLine;
    private final TrackAnaliser trackAnaliser;
    private final long trackLength;

    private MediaSample mediaSample;
    /**
     * Packets of currentDataFile; getBytes replaces this list only when it moves to a different
     * DataInfo.
     */
    private List<byte[]> dataList = null;
    private long playPosition = 0;
    private DataInfo currentDataFile = null;
    /**
     * Stream over the export file that localProvider reads in sequence during construction;
     * readDataFromSavedFile reassigns and closes it.
     */
    private ObjectInputStream objectInputStream = null;
    /**
     * Last record bytes read; the constructor's loop parses this field, not the value
     * localProvider returns.
     */
    private byte[] taBytes;
    private Function<PlayRecord, byte[]> localProvider = null;


    public PlayDataProvider(long trackLength, MediaSample srcMediaSample) {
        this.trackAnaliser = srcMediaSample.getTrackAnaliser();
        this.trackLength = trackLength;

        mediaSample = srcMediaSample;
        callLine = trackAnaliser.getCallLine();
        norvivexSavedData = trackAnaliser.getTasstVideoExport();
        size = trackAnaliser.getIndex();

        if (mediaSample == null) {
            mediaSample = new MediaSample(0);
        }
        mediaSample.setAudioLen(size);

        FileInputStream inputStream = null;

        // Only a non-cache export is read as one serialized stream; otherwise each record is read
        // from its own file.
        if (norvivexSavedData != null && !norvivexSavedData.isCacheData) {
            try {
                inputStream = new FileInputStream(norvivexSavedData.fileExport);
                objectInputStream = new ObjectInputStream(inputStream);
                // Первый объект файла экспорта определяет его формат
                Object fileName = objectInputStream.readObject();
                // With a String first object, each later object should be one record's byte array;
                // any other object yields null and leaves taBytes unchanged.
                if (fileName instanceof String) {
                    localProvider = (playRecordData)-> {
                       try {
                           Object o = objectInputStream.readObject();
                           if (!(o instanceof byte[])) return null;
                           taBytes = (byte[]) o;
                           return taBytes;
                       }
                       catch (Exception exLocal) {
                           LOGGER.severe(exLocal.getMessage());
                       }
                        return null;

                    };
                } else {
                    // Other formats carry two more leading objects, which are read here only to
                    // move the stream past them.
                    Object dm = objectInputStream.readObject();
                    Object am = objectInputStream.readObject();

                    localProvider =  (playRecordData)-> {
                        try {
                            taBytes = (byte[]) objectInputStream.readObject();
                            return  taBytes;
                         }
                        catch (Exception exLocal) {
                          LOGGER.severe(exLocal.getMessage());
                         }
                        return null;
                    };
                }
            }
            catch (Exception ex) {
              LOGGER.severe(ex.getMessage() + " : " + ExceptionUtils.buildStackTrace(ex));
            }

        } else {
            // Whole-file reads keyed by each record's file name, used when there is no export or
            // the export is cache data.
            localProvider = (playRecord) -> getCurrentTrackBytes(playRecord);
        } //else

        long from = 0;

        NorvivexProto.TAMessage taMessage = null;
        long compTime = 0;

        PlayRecord baseCall = null;

        if (callLine.size() > 0) {
            baseCall = callLine.get(0);
        }

        for (PlayRecord playRecord : callLine) {

            String filename = playRecord.getFileName();

            // Called for every record, including .aud ones, so with an export stream one object is
            // consumed per record and the stream stays in step with the call line.
            localProvider.apply(playRecord);

            // .aud records are indexed from 0 and are not added to from, so their range overlaps
            // other ranges; with an empty audio list the range is open-ended.
            if (playRecord.getFileName().endsWith(".aud")) {
                DataInfo dataInfo = new DataInfo(filename, 0,
                        mediaSample.getAudio().size() == 0 ? Integer.MAX_VALUE : mediaSample.getAudio().size() - 1,
                        playRecord, 0);
                dataInfoList.add(dataInfo);
                continue;
            }

            try {
                taMessage = NorvivexProto.TAMessage.parseFrom(taBytes);

                if (baseCall != null) {
                    // Example: a first record starting at 1000 and this one at 4500 give an offset
                    // of 3500.
                    compTime = playRecord.getStart() - baseCall.getStart();
                }

                // Example: records holding 3 and 5 packets get ranges 0..2 and 3..7, and from ends
                // at 8.
                DataInfo dataInfo = new DataInfo(filename, from, from + taMessage.getAudioList().size() - 1, playRecord, compTime);
                dataInfoList.add(dataInfo);
                from += taMessage.getAudioList().size();
            }
            catch (Throwable e) {

                LOGGER.severe(ExceptionUtils.buildStackTrace(e));
                // A parse failure stops indexing, so later records get no range and getBytes
                // returns null for their indexes.
                break;
            }


        }//for_callLine

    }//PlayDataProvider


    /**
     * Reads the whole record file into taBytes; after an IO error the previous taBytes is
     * returned.
     */
    private byte[] getCurrentTrackBytes(PlayRecord playRecord) {

        try {

            String filename = playRecord.getFileName();

            File trackFile = new File(filename);
            taBytes = Files.readAllBytes(Paths.get(trackFile.getPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return taBytes;
    }


    @Override
    public RtpPacket get(long index) {

        // Filled in by getBytes, which acts as an out-parameter for the record's offset.
        AtomicLong compensationTime = new AtomicLong(0);
        byte[] bytes = getBytes(index, compensationTime);
        RtpPacket result = null;
        // Null means no range covers the index or the packet could not be loaded.
        if (bytes == null) return null;
        result = RtpPacket.parse(bytes, bytes.length, compensationTime.get(), false);
        return result;
    }


    public byte[] getBytes(long index, AtomicLong compensationTime) {

        // Reset first, so a null result or an .aud packet carries no offset.
        compensationTime.set(0);
        DataInfo dataInfo = null;
        for (DataInfo item : dataInfoList) {
            if (index >= item.from && index <= item.to) {
                dataInfo = item;
                break;
            }
        }

        if (dataInfo == null) return null;

        if (dataInfo.filename.endsWith(".aud")) {
            if (dataInfo != currentDataFile) {
                currentDataFile = dataInfo;
                dataList = readDataFromAudFile(dataInfo);
            }
            // An offset past the loaded packets gives null rather than an exception, since an
            // empty audio list makes the .aud range open-ended.
            return index - dataInfo.from < dataList.size() ? dataList.get((int) (index - dataInfo.from)) : null;
        }

        if (dataInfo != currentDataFile) {

            currentDataFile = dataInfo;

            try {

                // A fresh MediaSample is used only to turn the parsed audio list into packet byte
                // arrays; the mediaSample field is left as it is.
                MediaSample mediaSample = new MediaSample(0);
                byte[] taBytes;

                if (norvivexSavedData != null && !norvivexSavedData.isCacheData) {

                    taBytes = readDataFromSavedFile(dataInfo, dataInfo.filename.endsWith(".aud"));
                } else {
                    taBytes = readDataFromCacheFile(dataInfo);
                }

                NorvivexProto.TAMessage taMessage = NorvivexProto.TAMessage.parseFrom(taBytes);
                mediaSample.setAudioProto(taMessage.getAudioList());

                dataList = mediaSample.getAudio();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (dataList == null)
            return null;

        compensationTime.set(dataInfo.compensationTime);

        // Index minus range start gives the position inside the record; for example, index 4 in
        // range 3..7 is packet 1.
        return dataList.get((int) (index - currentDataFile.from));

    }

    /**
     * Reopens the export from the start on each call and skips its three leading objects. It then
     * reads one byte array per DataInfo in list order and stops at the entry whose filename
     * matches, or returns null if none does.
     */
    private byte[] readDataFromSavedFile(DataInfo dataInfo, boolean isAudio) throws ClassNotFoundException, IOException {

        byte[] taBytes = null;
        FileInputStream inputStream = null;
        objectInputStream = null;

        try {
            inputStream = new FileInputStream(norvivexSavedData.fileExport);
            objectInputStream = new ObjectInputStream(inputStream);
            Object mediaMetaData = objectInputStream.readObject();
            Object audioFile = objectInputStream.readObject();
            Object audioMetaData = objectInputStream.readObject();

            for (DataInfo item : dataInfoList) {

                taBytes = (byte[]) objectInputStream.readObject();
                if (item.filename.equals(dataInfo.filename)) {
                    break;
                }
                taBytes = null;
             }

             return taBytes;

        }
        catch (Exception e) {

             LOGGER.severe(ExceptionUtils.buildStackTrace(e));
             throw e;
        }
        finally {
            try {
                objectInputStream.close();
            } catch (IOException e) {
                LOGGER.warning(ExceptionUtils.buildStackTrace(e));
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                LOGGER.warning(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    /** The packets of a local record file: the byte arrays that follow its name, up to its end marker. */
    private List<byte[]> readDataFromAudFile(DataInfo dataInfo) {

        List<byte[]> packets = new ArrayList<>();
        try (ObjectInputStream audInputStream = new ObjectInputStream(new FileInputStream(dataInfo.filename))) {
            audInputStream.readObject();
            // The loop ends at the first object that is not a byte array; a read error also ends
            // it, and the packets gathered so far are still returned.
            for (Object o = audInputStream.readObject(); o instanceof byte[]; o = audInputStream.readObject()) {
                packets.add((byte[]) o);
            }
        }
        catch (Exception e) {
            LOGGER.severe(ExceptionUtils.buildStackTrace(e));
        }
        return packets;
    }

    private byte[] readDataFromCacheFile(DataInfo dataInfo) throws IOException {

        // Cache data keeps each record in its own file, so the record's file is read whole.
        return getCurrentTrackBytes(dataInfo.playRecord);

    }


    /**
     * Only stored and returned by this class.
     */
    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public long size() {

        return size;
    }

    public List<PlayRecord> getCallLine() {
        return callLine;
    }

    public MediaSample getMediaSample() {
        return mediaSample;
    }

    public long getTrackLength() {
        return trackLength;
    }

    /**
     * One record's inclusive packet index range, its source record and its start offset from the
     * first record in the call line.
     */
    class DataInfo {
        public String filename;
        public long from;
        public long to;
        public PlayRecord playRecord;
        public long compensationTime;

        DataInfo(String filename, long from, long to, PlayRecord playRecord, long compensationTime) {
            this.filename = filename;
            this.from = from;
            this.to = to;
            this.playRecord = playRecord;
            this.compensationTime = compensationTime;
        }
    }

} //class PlayDataProvider
