package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The plain HTTP GET of the config and house-ads fetches; call it off the main thread.
 */
final class HttpGet {
    private HttpGet() {
    }

    /** The body of a 200 answer; anything else, or an interrupted thread, throws. */
    static byte[] fetch(String address, int timeoutMs) throws IOException {
        // Cancellation is seen only here, before connecting; a fetch already under way is not cut
        // short.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("cancelled");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(timeoutMs);
        // Both timeouts apply separately, and the read timeout applies to each read, so one fetch
        // can run well past timeoutMs.
        connection.setReadTimeout(timeoutMs);
        try {
            int code = connection.getResponseCode();
            // A redirect that HttpURLConnection does not follow, such as one from http to https,
            // arrives here as a 3xx and throws.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is collected in memory, so large media costs its full size in heap.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
