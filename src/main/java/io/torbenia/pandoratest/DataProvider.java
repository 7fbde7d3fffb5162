/*
 * Exposes app files for sharing via androidx FileProvider under a fixed AUTHORITY string.
 */
package io.torbenia.pandoratest;

import androidx.core.content.FileProvider;

/**
 * Для шаринга файлов
 */
public class DataProvider extends FileProvider {

    public static final String AUTHORITY = "ru.mgfoms.pandora.provider";

}
