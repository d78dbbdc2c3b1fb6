package unnamed;

import java.io.Serializable;

/**
 * One byte range of a multi-thread download; the list of blocks is cached so the download can resume.
 */
final class DownloadBlock implements Serializable {
    int blockIndex;
    int startOffset;
    int endOffset;
    int downloaded;
    String url;

    DownloadBlock(int blockIndex, int startOffset, int endOffset, int downloaded, String url) {
        this.blockIndex = blockIndex;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.downloaded = downloaded;
        this.url = url;
    }
}
