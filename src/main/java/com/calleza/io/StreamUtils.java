/*
 * Lets cleanup code, such as the finally block in ShaderProgram.readRawResource, close a stream
 * without a checked exception to handle.
 */
package com.calleza.io;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Closes the stream, if any, ignoring any IOException.
     */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
