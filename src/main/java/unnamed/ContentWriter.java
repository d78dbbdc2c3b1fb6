/*
 * Writes a request body into the connection's output stream for StreamingRequest and turns write
 * errors into a close, a failure report or nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;

import org.apache.http.entity.ContentProducer;

final class ContentWriter implements ContentProducer {
    private StreamingRequest owner;
    
    ContentWriter(StreamingRequest request){
        this.owner = request;
    }

    public final void writeTo(OutputStream output) throws IOException {
        // The stream is stored on the owner before the body is written, so the owner holds it
        // during the write.
        this.owner.outputStream = output;

        try {
            this.owner.body.write(output);
        } catch (Exception exception) {
            // Non-socket exceptions, and socket exceptions after cancellation, fall through with
            // no action; a socket error whose message contains sendto fail closes the stream, and
            // any other socket error calls onWriteFailed.
            if ((exception instanceof SocketException) && !this.owner.cancelled) {
                if ((exception instanceof SocketException) && exception.getMessage() != null && (exception.getMessage().contains("sendto fail"))) {
                    output.close();
                } else {
                    this.owner.onWriteFailed();
                    return;
                }
            }
        }
    }
}
