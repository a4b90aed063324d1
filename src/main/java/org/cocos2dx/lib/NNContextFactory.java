/*
 * Creates and destroys the EGL rendering contexts for a GLSurfaceView, first asking for an OpenGL
 * ES 3 context and dropping to ES 2 if the driver refuses it. The version in use is reported to
 * Cocos2dxHelper.setGlVersion. The static glVersion keeps that version, so after one fallback
 * every later createContext call on this class asks for ES 2 straight away.
 */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class NNContextFactory implements GLSurfaceView.EGLContextFactory {
    private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static int glVersion = 3;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        Log.d("nn_gl_es", "creating OpenGL ES " + glVersion + " context");
        // EGL attribute lists are key/value pairs ended by EGL_NONE, so on a first call this reads
        // {client version key, 3, EGL_NONE}.
        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL10.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
        if (context == null || EGL10.EGL_NO_CONTEXT == context) {
            // Fall back to OpenGL ES 2 when an ES 3 context cannot be created
            glVersion = 2;
            Cocos2dxHelper.setGlVersion(glVersion);
            attrib_list = new int[]{ EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL10.EGL_NONE };
            Log.d("nn_gl_es", "creating OpenGL ES " + glVersion + " context");
            // If this second attempt also fails, its result is still returned as it is.
            context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
        } else {
            Cocos2dxHelper.setGlVersion(glVersion);
        }
        return context;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (!egl.eglDestroyContext(display, context))
            Log.e("DefaultContextFactory", "display:" + display + " context: " + context);
    }
}
