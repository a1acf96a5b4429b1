/*
 * Wraps LocalMediaSampleRepository for callers. getByName never throws: it logs only the exception
 * message and returns an empty MediaSample(0) carrying the requested name. getByPath passes
 * IOException through unchanged, so its callers must handle InvalidRecordFileException themselves.
 */
package norvivex.modules.player_video.data.sample;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.modules.multimedia.data.sample.MediaSample;

public class MediaSampleService {
    private static final Logger logger = LoggerFactory.getLogger(MediaSampleService.class.getName());

    private final LocalMediaSampleRepository repository;

    public MediaSampleService(LocalMediaSampleRepository repository) {
        this.repository = repository;
    }

    public MediaSample getByName(String name) {
        try {
            return repository.getByName(name);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            MediaSample mediaSample = new MediaSample(0);
            mediaSample.setName(name);
            return mediaSample;
        }
    }

    public MediaSample getByPath(String path) throws IOException {
        return repository.getByPath(path);
    }

}
