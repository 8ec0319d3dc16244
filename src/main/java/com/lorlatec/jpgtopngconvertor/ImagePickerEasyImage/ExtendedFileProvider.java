/*
 * Empty FileProvider subclass that inherits all its URI-sharing behavior unchanged.
 */
package com.lorlatec.jpgtopngconvertor.ImagePickerEasyImage;

import androidx.core.content.FileProvider;

public class ExtendedFileProvider extends FileProvider {
}
