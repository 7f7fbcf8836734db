package com.app.shanghai.metro.widget.update;

import androidx.core.content.FileProvider;

/**
 * The provider of the authority "com.app.shanghai.metro.provider" that DownloadBroadcast hands the
 * downloaded update to the installer through. A FileProvider under a name of its own: this androidx
 * version serves one authority per provider, and "<package>.fileprovider" is the other one.
 */
public class DownloadFileProvider extends FileProvider {
}
