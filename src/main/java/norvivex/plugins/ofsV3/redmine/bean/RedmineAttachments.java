package norvivex.plugins.ofsV3.redmine.bean;

import java.io.File;

/**
 * One attachment of an issue. A stored attachment has an id and a content_url; a file just
 * uploaded has only the upload token until the issue is saved with it under "uploads".
 */
public class RedmineAttachments {
    private Long id;
    private String token;
    private String filename;
    private Long filesize;
    private String content_url;
    /**
     * The local file an upload came from; transient, so it is never sent to the server.
     */
    private transient File sourceFile;

    public Long getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(Long filesize) {
        this.filesize = filesize;
    }

    public String getContentUrl() {
        return content_url;
    }

    public File getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    /**
     * Shown in the attachment list.
     */
    @Override
    public String toString() {
        return filename;
    }

    /**
     * Reply of an upload: {"upload": {"token": ..}}, or {"errors": [..]} when it was refused.
     */
    public static class RedmineUploadSingle extends RedmineAbstractModel {
        private RedmineAttachments upload;
        private String[] errors;

        public RedmineAttachments getUpload() {
            return upload;
        }

        public String[] getErrors() {
            return errors;
        }
    }
}
