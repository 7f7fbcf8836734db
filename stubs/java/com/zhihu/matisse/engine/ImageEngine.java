// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (not served by any registry): the
// image loader a selection is given (the app's MyGlideEngine). The system picker draws its own
// thumbnails, so nothing is called on it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
