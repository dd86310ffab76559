package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/** Stand-in for the engine's GL view: a plain focusable view; the last one made is the instance. */
public class Cocos2dxGLSurfaceView extends View {

	private static Cocos2dxGLSurfaceView instance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}
}
