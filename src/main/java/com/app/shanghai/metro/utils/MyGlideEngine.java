package com.app.shanghai.metro.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine the picture picker is given, so its thumbnails load with the app's Glide.
 */
public class MyGlideEngine implements ImageEngine {
}
