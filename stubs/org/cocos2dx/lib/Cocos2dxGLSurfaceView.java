/*
 * Stand-in for the cocos2d-x engine's GL view: a plain GLSurfaceView that asks the project's
 * NNContextFactory for its EGL context, as the engine does. No renderer runs here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setEGLContextFactory(new NNContextFactory());
    }
}
