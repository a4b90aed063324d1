/*
 * Stand-in for the cocos2d-x engine's GL view: a plain GLSurfaceView that asks the project's
 * NNContextFactory for its EGL context and takes the focus (touch and keys go to the game), as the
 * engine's view does. No renderer runs here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setEGLContextFactory(new NNContextFactory());
        setFocusableInTouchMode(true);
        requestFocus();
    }
}
