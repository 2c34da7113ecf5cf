package com.telvelia.util.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringParser {

    /** Reads the stream to its end as UTF-8 text; what was read before an error is returned. */
    public static String fromStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // keeps what was read
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
