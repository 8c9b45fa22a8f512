/*
 * Compiles both shader sources from the subclass and links them. Only after a successful link does
 * it hand the program to fetchLocations, where the subclass looks up its locations. build must run
 * on a thread with a current GL context before use, which binds the stored program. Any compile or
 * link failure throws with the GL info log.
 */
package com.calleza.engine;

import com.calleza.io.StreamUtils;

import java.io.InputStream;
import java.util.Scanner;

import static android.opengl.GLES20.*;

/**
 * A vertex and fragment shader pair linked into one program. Needs a current GL context.
 */
public abstract class ShaderProgram {
    /**
     * 0 until build succeeds, so use before then binds no program.
     */
    private int program;

    public abstract String getVertexShader();

    public abstract String getFragmentShader();

    public abstract void fetchLocations(int program);

    public void build() {
        int vertexShader = compile(GL_VERTEX_SHADER, getVertexShader());
        int fragmentShader = compile(GL_FRAGMENT_SHADER, getFragmentShader());
        program = glCreateProgram();
        glAttachShader(program, vertexShader);
        glAttachShader(program, fragmentShader);
        glLinkProgram(program);
        int[] status = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            throw new RuntimeException("Error linking program: " + glGetProgramInfoLog(program));
        }
        fetchLocations(program);
    }

    private int compile(int type, String source) {
        int shader = glCreateShader(type);
        glShaderSource(shader, source);
        glCompileShader(shader);
        int[] status = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            throw new RuntimeException("Error compiling shader: " + glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public void use() {
        glUseProgram(program);
    }

    protected String readRawResource(int id) {
        InputStream in = AppContext.get().getResources().openRawResource(id);
        try {
            // The pattern \A matches only at the start of input, so next returns the whole stream
            // as one token; an empty resource makes next throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
